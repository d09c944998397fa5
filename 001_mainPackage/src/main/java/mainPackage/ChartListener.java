package mainPackage;

import app.voltage.PinEvent;
import app.voltage.PinListener;

/** The pins chosen on the chart go to the sampling. */
final class ChartListener implements PinListener {
    private final MainFrame frame;

    ChartListener(MainFrame frame) {
        this.frame = frame;
    }

    @Override
    public void pinEventOccurred(PinEvent e) {
        if (frame.readerTask != null) {
            frame.readerTask.setPins(e.getPrimaryPin(), e.getSecondaryPin());
        }
    }
}
