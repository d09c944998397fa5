package mainPackage;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import mainPackage.reader.MessageReaderThread;

/** Start: a scan by a reader on the state and the device, in the chosen mode; pressed again, stop. */
final class StartListener implements ActionListener {
    private final MainFrame frame;

    StartListener(MainFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (!frame.state.isStopped()) {
            frame.state.setStopped(true);
        } else if (!frame.state.readerRunning && frame.device != null) {
            frame.state.setStopped(false);
            frame.tabTime = System.currentTimeMillis();
            frame.readerThread = new MessageReaderThread(frame.state, frame.device);
            frame.readerThread.start();
        }
    }
}
