package mainPackage;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Clear: forgets the modules, the VIN and the warnings, so the tables start empty for a fresh scan. */
final class ClearListener implements ActionListener {
    private final MainFrame frame;

    ClearListener(MainFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        frame.state.channelSet.clear();
        frame.state.vinReadPending = true;
        frame.state.scanStartTime = null;
        frame.state.messageModel.clear();
        frame.state.dataModel.clear();
        frame.state.infoModel.fireTableDataChanged();
    }
}
