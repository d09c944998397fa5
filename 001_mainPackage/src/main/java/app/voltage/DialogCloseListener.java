/*
 * Clears the chart's detailsShown flag and stops the dialog's refresh timer when the details
 * dialog closes. DialogResizeListener sets the flag again and restarts the timer when the dialog
 * is next shown.
 */
package app.voltage;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.Timer;

/** Stops the details dialog's timer when the dialog is closed. */
final class DialogCloseListener extends WindowAdapter
{
    private final VoltageChart chart;
    private final Timer timer;

    DialogCloseListener(VoltageChart chart, Timer timer)
    {
        this.chart = chart;
        this.timer = timer;
    }

    @Override
    public void windowClosing(WindowEvent e)
    {
        close();
    }

    @Override
    public void windowDeactivated(WindowEvent e)
    {
        // Deactivation also happens when focus merely moves to another window, so the timer is
        // stopped only if the dialog has really been hidden.
        if (!e.getWindow().isVisible())
        {
            close();
        }
    }

    private void close()
    {
        chart.detailsShown = false;
        timer.stop();
    }
}
