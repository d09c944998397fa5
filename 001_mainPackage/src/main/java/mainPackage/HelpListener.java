/*
 * Shows the help text, a blank line, then the program title and version in one information dialog
 * that carries the help title and is owned by the frame.
 */
package mainPackage;

import core.OpenFlags;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/** Help: the help text and the version. */
final class HelpListener implements ActionListener {
    private final MainFrame frame;

    HelpListener(MainFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        JOptionPane.showMessageDialog(frame, OpenFlags.helpText + "\n\n" + OpenFlags.title + " " + OpenFlags.version,
                OpenFlags.helpTitle, JOptionPane.INFORMATION_MESSAGE);
    }
}
