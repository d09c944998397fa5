package mainPackage;

import core.OpenFlags;
import core.Shared;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The window's 50 ms timer. Its first tick starts the device; after that it keeps the battery
 * voltage, the status and, every tenth tick, the tables current.
 */
final class TimerListener implements ActionListener {
    private final MainFrame frame;

    TimerListener(MainFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (frame.firstStart) {
            frame.firstStart = false;
            frame.startDevice();
            return;
        }
        int millivolts = frame.state.batteryVoltage;
        frame.voltageLabel.setText(millivolts < 0 ? "---" : String.format("%.2f", millivolts / 1000.0));
        frame.statusLabel.setText(frame.state.keepAliveLost ? OpenFlags.keepAliveLostText
                : frame.state.isStopped() ? OpenFlags.stoppedText : OpenFlags.scanningText);
        if (Shared.counter++ % 10 == 0) {
            frame.state.messageModel.fireTableDataChanged();
            frame.state.dataModel.fireTableDataChanged();
            frame.state.infoModel.fireTableDataChanged();
        }
    }
}
