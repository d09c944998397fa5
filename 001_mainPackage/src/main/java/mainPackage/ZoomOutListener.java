package mainPackage;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Smaller text, down to minFontSize. */
final class ZoomOutListener implements ActionListener {
    private final MainFrame frame;

    ZoomOutListener(MainFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        zoom(frame, -2);
    }

    /** Steps the font size within the limits, applies the fonts and disables a button at its limit. */
    static void zoom(MainFrame frame, int step) {
        frame.state.fontSize = Math.max(frame.minFontSize, Math.min(frame.maxFontSize, frame.state.fontSize + step));
        frame.state.updateFonts();
        frame.applyFonts();
        frame.zoomInButton.setEnabled(frame.state.fontSize < frame.maxFontSize);
        frame.zoomOutButton.setEnabled(frame.state.fontSize > frame.minFontSize);
    }
}
