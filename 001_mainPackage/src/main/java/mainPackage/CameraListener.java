package mainPackage;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The camera: a picture of the window, always. */
final class CameraListener implements ActionListener {
    private final MainFrame frame;

    CameraListener(MainFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        frame.captureScreen(1);
    }
}
