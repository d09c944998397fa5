/*
 * Raises the font size by 2 through ZoomOutListener.zoom, which clamps the size and updates both
 * zoom buttons.
 */
package mainPackage;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Larger text, up to maxFontSize. */
final class ZoomInListener implements ActionListener {
    private final MainFrame frame;

    ZoomInListener(MainFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ZoomOutListener.zoom(frame, 2);
    }
}
