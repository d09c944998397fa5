/*
 * Turns a mouse click on the chart into a change of the chart's or its session's state. The first
 * button shape that contains the click point picks the action, and indices 5 and 9 are never
 * matched. Each branch edits fields on the chart or calls select on the session. Every click ends
 * in a repaint, even one that hits nothing, so the chart redraws from the changed fields.
 */
package app.voltage;

import core.Channel;
import core.OpenFlags;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;

/**
 * Does what the chart's buttons are drawn for: 0 oscilloscope (the next pin pair, told through a
 * PinEvent), 1 details dialog, 2 axis scale, 3 axis limits, 4 playback (back to the newest
 * sweep), 6 previous and 7 next sweep, 8 status. A click left of the plot, off the buttons,
 * switches the Y cursor on or off.
 */
final class ClickListener extends MouseAdapter
{
    /** the pin pairs the oscilloscope button steps through */
    static final int[][] PIN_PAIRS = { { 6, 14 }, { 3, 11 }, { 12, 13 }, { 1, 5 }, { 2, 5 } };

    private final VoltageChart chart;

    ClickListener(VoltageChart chart)
    {
        this.chart = chart;
    }

    @Override
    public void mouseClicked(MouseEvent e)
    {
        Channel session = chart.session;
        // -1 means no button was hit. The loop stops at the first match, so where shapes overlap
        // the lower index wins.
        int button = -1;
        for (int i = 0; i < chart.buttonShapes.length && button == -1; i++)
        {
            if (i != 5 && i != 9 && chart.buttonShapes[i].contains(e.getPoint()))
            {
                button = i;
            }
        }
        switch (button)
        {
            case 0:
                // If the session's current pair is not in the table, next stays 0 and the first
                // pair is chosen. The modulo wraps the last pair, {2, 5}, back to {6, 14}.
                int next = 0;
                for (int i = 0; i < PIN_PAIRS.length; i++)
                {
                    if (PIN_PAIRS[i][0] == session.primaryPin && PIN_PAIRS[i][1] == session.secondaryPin)
                    {
                        next = (i + 1) % PIN_PAIRS.length;
                    }
                }
                chart.firePinEvent(new PinEvent(chart, PIN_PAIRS[next][0], PIN_PAIRS[next][1]));
                break;
            case 1:
                if (chart.buttonEnabled[1])
                {
                    chart.detailsShown = true;
                    chart.showDialog();
                }
                break;
            case 2:
                // Toggles between the session's scale and a fixed 0 to 5 range. Exact double
                // equality decides which one is current.
                if (chart.minVolts == session.scaleMin && chart.maxVolts == session.scaleMax)
                {
                    chart.minVolts = 0;
                    chart.maxVolts = 5;
                }
                else
                {
                    chart.minVolts = session.scaleMin;
                    chart.maxVolts = session.scaleMax;
                }
                break;
            case 3:
                String limits = JOptionPane.showInputDialog(chart, OpenFlags.axisLimitsText, chart.minVolts + " " + chart.maxVolts);
                if (limits != null)
                {
                    try
                    {
                        // Input such as "1.5 4" gives min 1.5 and max 4, and any extra tokens are
                        // ignored. Empty input, a single value, a bad number, or a min not below
                        // max leaves the limits unchanged.
                        String[] values = limits.trim().split("\\s+");
                        double min = Double.parseDouble(values[0]);
                        double max = Double.parseDouble(values[1]);
                        if (min < max)
                        {
                            chart.minVolts = min;
                            chart.maxVolts = max;
                        }
                    }
                    catch (NumberFormatException | ArrayIndexOutOfBoundsException ex)
                    {
                        // the limits stay as they were
                    }
                }
                break;
            case 4:
                if (session.primaryVoltage != -1)
                {
                    // Jumps to the newest history entry, but only when a primary voltage is
                    // present.
                    session.select(session.primaryHistory.size() - 1);
                }
                break;
            case 6:
                // No range check is made here; select receives the index one below the current one
                // as it is.
                session.select(session.historyIndex - 1);
                break;
            case 7:
                session.select(session.historyIndex + 1);
                break;
            case 8:
                chart.useAlternateDraw = !chart.useAlternateDraw;
                break;
            default:
                // A click that hits no button acts only when it lies left of plotLeft.
                if (e.getX() < chart.plotLeft)
                {
                    session.yCursorEnabled = !session.yCursorEnabled;
                }
                break;
        }
        chart.repaint();
    }
}
