package app.voltage;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The chart's 5 ms timer: repaints it while it is shown. */
final class RefreshListener implements ActionListener
{
    private final VoltageChart chart;

    RefreshListener(VoltageChart chart)
    {
        this.chart = chart;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        chart.repaint();
    }
}
