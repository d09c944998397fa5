/*
 * Lets the user pick a language from a modal list. On a pick it stores the language code in the
 * state, passes it to OpenFlags.load and refreshes the window's texts.
 */
package mainPackage;

import core.OpenFlags;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/** Language: one of the languages shipped, for every text of the window. */
final class LanguageListener implements ActionListener {
    private final MainFrame frame;

    LanguageListener(MainFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // languages and languageNames are read as parallel arrays. A code missing from the list
        // gives -1, so the first name is preselected.
        int current = java.util.Arrays.asList(OpenFlags.languages).indexOf(frame.state.language);
        Object chosen = JOptionPane.showInputDialog(frame, OpenFlags.languageTitle, OpenFlags.languageTitle,
                JOptionPane.QUESTION_MESSAGE, null, OpenFlags.languageNames, OpenFlags.languageNames[Math.max(0, current)]);
        // Cancel yields null, which matches no name, so nothing changes.
        int index = java.util.Arrays.asList(OpenFlags.languageNames).indexOf(chosen);
        if (index >= 0) {
            frame.state.language = OpenFlags.languages[index];
            OpenFlags.load(frame.state.language);
            frame.refreshTexts();
        }
    }
}
