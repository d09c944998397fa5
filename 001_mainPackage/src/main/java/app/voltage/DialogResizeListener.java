package app.voltage;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JOptionPane;
import javax.swing.Timer;

/** Lays the details out again when the dialog is resized, and runs its timer while it is shown. */
final class DialogResizeListener extends ComponentAdapter
{
    private final VoltageChart chart;
    private final JOptionPane pane;
    private final Timer timer;

    DialogResizeListener(VoltageChart chart, JOptionPane pane, Timer timer)
    {
        this.chart = chart;
        this.pane = pane;
        this.timer = timer;
    }

    @Override
    public void componentResized(ComponentEvent e)
    {
        pane.revalidate();
    }

    @Override
    public void componentShown(ComponentEvent e)
    {
        chart.detailsShown = true;
        timer.start();
    }
}
