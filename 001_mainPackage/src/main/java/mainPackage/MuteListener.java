/*
 * Flips the state's muted flag and puts muted.gif or unmuted.gif on the mute button to match the
 * new value.
 */
package mainPackage;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Sound off or on, with the icon to match. */
final class MuteListener implements ActionListener {
    private final MainFrame frame;

    MuteListener(MainFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        frame.state.muted = !frame.state.muted;
        frame.setButtonIcon(frame.state.muted ? "muted.gif" : "unmuted.gif", frame.muteButton);
    }
}
