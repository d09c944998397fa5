/*
 * Builds a settings panel and shows it in an OK/Cancel dialog. The file button calls chooseFile at
 * once and relabels the path. The mode, auto capture and beep edits take effect only on OK, so
 * Cancel keeps a new file but drops the other edits.
 */
package mainPackage;

import core.OpenFlags;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Settings: the output file (chosen at once), and on OK the mode (scan or keep-alive watch),
 * the automatic capture and the beep on OK.
 */
final class SettingsListener implements ActionListener {
    /** the reader's mode for each entry of OpenFlags.modeNames */
    static final int[] MODES = { 0, 2 };

    private final MainFrame frame;

    SettingsListener(MainFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        JLabel file = new JLabel(fileText());
        JButton choose = new JButton(OpenFlags.outputFileText);
        choose.addActionListener(event -> {
            frame.chooseFile();
            file.setText(fileText());
        });
        JComboBox<String> mode = new JComboBox<>(OpenFlags.modeNames);
        // Maps the stored mode back to a list index: mode 2 selects entry 1, and any other mode, 0
        // included, selects entry 0.
        mode.setSelectedIndex(frame.state.mode == 2 ? 1 : 0);
        // The box shows the inverse of autoCaptureDisabled, and OK stores the inverse back.
        JCheckBox autoCapture = new JCheckBox(OpenFlags.autoCaptureText, !frame.state.autoCaptureDisabled);
        JCheckBox beep = new JCheckBox(OpenFlags.beepOnOkText, frame.state.alwaysBeepOnOk);
        JPanel panel = new JPanel(new GridLayout(0, 1));
        panel.add(choose);
        panel.add(file);
        panel.add(new JLabel(OpenFlags.modeText));
        panel.add(mode);
        panel.add(autoCapture);
        panel.add(beep);
        if (JOptionPane.showConfirmDialog(frame, panel, OpenFlags.settingsTitle, JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION) {
            // Index 1 stores MODES[1], which is 2, and index 0 stores 0.
            frame.state.mode = MODES[mode.getSelectedIndex()];
            frame.state.autoCaptureDisabled = !autoCapture.isSelected();
            frame.state.alwaysBeepOnOk = beep.isSelected();
        }
    }

    private String fileText() {
        // Until an output file is chosen, the label shows noFileText.
        return frame.state.outputFile == null ? OpenFlags.noFileText : frame.state.outputFile.getPath();
    }
}
