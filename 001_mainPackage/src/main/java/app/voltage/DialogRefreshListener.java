/*
 * On each tick of the details dialog's timer, copies the chart session's latest readings, sweep
 * statistics and pin numbers into the dialog's ten labels. Each label gets its caption from
 * OpenFlags, so a language switch shows on the next tick. Readings are stored in millivolts and
 * shown in volts through the chart's valueFormat.
 */
package app.voltage;

import core.Channel;
import core.OpenFlags;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;

/** Keeps the details dialog's labels on the current pins, readings and statistics. */
final class DialogRefreshListener implements ActionListener
{
    private final VoltageChart chart;
    private final JLabel[] labels;

    /** The voltage and the three statistics of each pin, then the two pin titles. */
    DialogRefreshListener(VoltageChart chart, JLabel primaryVoltage, JLabel secondaryVoltage, JLabel primaryFirst,
            JLabel secondaryFirst, JLabel primarySecond, JLabel secondarySecond, JLabel primaryThird, JLabel secondaryThird,
            JLabel primaryPin, JLabel secondaryPin)
    {
        this.chart = chart;
        // The order fixes each label's index. Even indexes belong to the primary pin and odd ones
        // to the secondary. Indexes 0–1 hold the voltages, 2–7 the three statistics and 8–9 the
        // pin titles.
        this.labels = new JLabel[] { primaryVoltage, secondaryVoltage, primaryFirst, secondaryFirst, primarySecond,
                secondarySecond, primaryThird, secondaryThird, primaryPin, secondaryPin };
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        Channel s = chart.session;
        labels[0].setText(OpenFlags.voltageLabel + " " + volts(s.primaryVoltage));
        labels[1].setText(OpenFlags.voltageLabel + " " + volts(s.secondaryVoltage));
        // In core.Channel the first, second and third statistics are the minimum, maximum and
        // average of the newest sweep. Each is -1 while that sweep has no reading.
        labels[2].setText(OpenFlags.firstStatLabel + " " + volts(s.primaryFirstStat));
        labels[3].setText(OpenFlags.firstStatLabel + " " + volts(s.secondaryFirstStat));
        labels[4].setText(OpenFlags.secondStatLabel + " " + volts(s.primarySecondStat));
        labels[5].setText(OpenFlags.secondStatLabel + " " + volts(s.secondarySecondStat));
        labels[6].setText(OpenFlags.thirdStatLabel + " " + volts(s.primaryThirdStat));
        labels[7].setText(OpenFlags.thirdStatLabel + " " + volts(s.secondaryThirdStat));
        labels[8].setText(OpenFlags.pinLabel + " " + s.primaryPin);
        labels[9].setText(OpenFlags.pinLabel + " " + s.secondaryPin);
    }

    private String volts(int millivolts)
    {
        // The division is done in floating point. For example, 12345 mV becomes 12.345 before
        // formatting, and a missing reading of -1 becomes -0.001.
        return chart.valueFormat.format(millivolts / 1000.0);
    }
}
