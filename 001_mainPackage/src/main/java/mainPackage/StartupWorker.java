package mainPackage;

import javax.swing.SwingWorker;

import mainPackage.reader.ReaderTask;

/**
 * Finishes the start after the device load: joins the controls, sets the texts, starts the
 * voltage sampling and enables Start when a device is present.
 */
final class StartupWorker extends SwingWorker<Void, Void> {
    private final MainFrame frame;

    StartupWorker(MainFrame frame) {
        this.frame = frame;
    }

    @Override
    protected Void doInBackground() {
        frame.noDevice = frame.device == null;
        if (!frame.noDevice) {
            frame.readerTask = new ReaderTask(frame.state, frame.device);
            frame.readerTask.start();
        }
        return null;
    }

    @Override
    protected void done() {
        frame.addListeners();
        frame.refreshTexts();
        frame.startButton.setEnabled(!frame.noDevice);
        frame.setTabsEnabled(!frame.noDevice);
        frame.tabTime = System.currentTimeMillis();
    }
}
