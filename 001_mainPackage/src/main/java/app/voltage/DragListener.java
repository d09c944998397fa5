package app.voltage;

import core.Channel;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Drags the cursors: left of the Y axis the Y cursor (while it is enabled), elsewhere the X
 * cursor, which picks the sample whose reading the chart shows.
 */
final class DragListener extends MouseMotionAdapter
{
    private final VoltageChart chart;

    DragListener(VoltageChart chart)
    {
        this.chart = chart;
    }

    @Override
    public void mouseDragged(MouseEvent e)
    {
        Channel session = chart.session;
        if (chart.plotWidth <= 0 || chart.plotHeight <= 0)
        {
            return;
        }
        if (e.getX() < chart.plotLeft && session.yCursorEnabled)
        {
            int top = 2 * chart.rowHeight;
            chart.cursorY = Math.max(top, Math.min(e.getY(), top + chart.plotHeight));
            // the inverse of the chart's cursorY formula
            session.cursorVoltage = (int) ((chart.plotHeight + top - chart.cursorY) * 1000.0 * (chart.maxVolts - chart.minVolts) / chart.plotHeight + 1000 * chart.minVolts);
            int primary = session.currentItems[session.cursorIndex].iPinVoltage;
            session.cursorOnPrimary = primary != -1 && Math.abs(primary - session.cursorVoltage) < 100;
            int secondary = session.secondaryHistory.get(session.historyIndex)[session.cursorIndex].iPinVoltage;
            session.cursorOnSecondary = secondary != -1 && Math.abs(secondary - session.cursorVoltage) < 100;
        }
        else
        {
            chart.cursorX = Math.max(chart.plotLeft, Math.min(e.getX(), chart.plotLeft + chart.plotWidth));
            session.cursorIndex = (int) Math.round((chart.cursorX - chart.plotLeft) * (Channel.sampleCount - 1.0) / chart.plotWidth);
        }
        chart.repaint();
    }
}
