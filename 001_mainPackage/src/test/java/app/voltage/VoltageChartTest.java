/*
 * Tests the voltage chart by painting it into an off-screen image and counting trace pixels, and
 * by sending it mouse events at its buttons and plot. One test also runs the real sampling thread
 * against pin voltages read from a vehicle file. Each test paints the chart before it clicks or
 * drags, so the button shapes and plot fields it reads come from a painted chart.
 */
package app.voltage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import J2534.J2534Device;
import core.AppState;
import core.Channel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import mainPackage.reader.ReaderTask;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The voltage tab: the chart on a series that the sampling fills from the device stand-in. */
class VoltageChartTest {

    /**
     * The primary trace's colour; the gap test, where only the primary has samples, finds it
     * alone.
     */
    static final int ORANGE = 0xFF6100;
    static final int BLUE = 0x0000FF;

    final Font font = new Font(Font.SANS_SERIF, Font.PLAIN, 14);

    VoltageChart chart(Channel series) {
        // The chart is built with a 24 by 24 image and a plain and a bold font, then sized 900 by
        // 600 so the plot fields get real sizes when it paints.
        VoltageChart chart = new VoltageChart(series, new BufferedImage(24, 24, BufferedImage.TYPE_INT_RGB), font, font.deriveFont(Font.BOLD));
        chart.setSize(900, 600);
        return chart;
    }

    static BufferedImage paint(VoltageChart chart) {
        BufferedImage image = new BufferedImage(chart.getWidth(), chart.getHeight(), BufferedImage.TYPE_INT_RGB);
        // Painting calls paintComponent directly, so no window has to be shown.
        chart.paintComponent(image.createGraphics());
        return image;
    }

    /** pixels of the colour in the columns x0..x1 of the plot area */
    static int count(BufferedImage image, int rgb, int x0, int x1) {
        // Colour is compared without alpha. Rows above an eighth of the height are not counted: on
        // a 600 pixel image that means rows 75 to 599. Columns are clamped to the image.
        int n = 0;
        for (int x = Math.max(0, x0); x < Math.min(image.getWidth(), x1); x++) {
            for (int y = image.getHeight() / 8; y < image.getHeight(); y++) {
                if ((image.getRGB(x, y) & 0xFFFFFF) == rgb) {
                    n++;
                }
            }
        }
        return n;
    }

    static void click(VoltageChart chart, int button) {
        // Clicks the centre of the given button's shape. The tests use index 0 for the pin choice,
        // 1 for details, 2 for the axis scale, 3 for limits, and 4, 6 and 7 for history paging.
        Rectangle bounds = chart.buttonShapes[button].getBounds();
        chart.dispatchEvent(new MouseEvent(chart, MouseEvent.MOUSE_CLICKED, 0, 0, (int) bounds.getCenterX(), (int) bounds.getCenterY(), 1, false));
    }

    @Test
    void samplesFromTheDeviceArePlottedAndThePinChoiceReachesTheSampling(@TempDir Path dir) throws Exception {
        Path vehicle = dir.resolve("vehicle.txt");
        // Each pin line gives a pin and its voltage in millivolts, which the later asserts expect
        // the sampling to read back. Pins 6 and 14 match the series' first pins, and 16 is the
        // battery.
        Files.write(vehicle, "device 11 2 MDI\npin 6 2600\npin 14 2400\npin 3 3100\npin 11 1900\npin 16 12500\n".getBytes(StandardCharsets.UTF_8));
        System.setProperty("vehicle.file", vehicle.toString());
        AppState state = new AppState();
        J2534Device device = new J2534Device(state);
        Channel series = state.voltageData.createSeries(6, 14);
        ReaderTask sampling = new ReaderTask(state, device);
        sampling.start();
        VoltageChart chart = chart(series);
        // Wired the same way ChartListener does it, so a pin choice on the chart reaches the
        // sampling thread.
        chart.addPinListener(e -> sampling.setPins(e.getPrimaryPin(), e.getSecondaryPin()));
        try {
            // Waits up to 2 s until more than 50 of the shown samples carry pin 6's 2600 mV.
            assertTrue(waitFor(() -> java.util.Arrays.stream(series.currentItems).filter(item -> item.iPinVoltage == 2600).count() > 50));
            assertEquals(2400, series.secondaryThirdStat);
            assertEquals(12500, state.batteryVoltage);
            assertEquals(2600, series.primaryFirstStat);
            BufferedImage image = paint(chart);
            assertTrue(count(image, ORANGE, chart.plotLeft, chart.plotLeft + chart.plotWidth) > 20);
            assertTrue(count(image, BLUE, chart.plotLeft, chart.plotLeft + chart.plotWidth) > 20);

            paint(chart);
            // Button 0 moves the series to pins 3 and 11, and the next sampling pass reads their
            // 3100 and 1900 mV.
            click(chart, 0);
            assertEquals(3, series.primaryPin);
            assertEquals(11, series.secondaryPin);
            assertTrue(waitFor(() -> series.primaryVoltage == 3100 && series.secondaryVoltage == 1900));
        } finally {
            // Setting closing ends the sampling loop, which checks isWindowClosing on each pass.
            // join gives it up to 1 s.
            state.setClosing(true);
            sampling.join(1000);
        }
    }

    static boolean waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Polls at most 200 times 10 ms, then reports the condition once more.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
        return condition.getAsBoolean();
    }

    @Test
    void missingSamplesLeaveAGapAndOutOfRangeOnesAreClamped() {
        Channel series = new Channel(6, 14);
        int n = Channel.sampleCount;
        // Fills a full page: the first third at 2500 mV, the middle third missing (-1), the last
        // third at 9000 mV. The secondary is always missing.
        for (int i = 0; i < n; i++) {
            series.add(i < n / 3 ? 2500 : i < 2 * n / 3 ? -1 : 9000, -1);
        }
        VoltageChart chart = chart(series);
        BufferedImage image = paint(chart);
        double xScale = chart.plotWidth / (n - 1.0);
        // The columns of the missing third, inset 3 pixels on each side so the line ends at the
        // third boundaries are not counted.
        int gapStart = chart.plotLeft + (int) (n / 3 * xScale) + 3;
        int gapEnd = chart.plotLeft + (int) (2 * n / 3 * xScale) - 3;
        assertEquals(0, count(image, ORANGE, gapStart, gapEnd));
        // The plot's top row. 9000 mV lies above the default 5 V axis, so it must be drawn clamped
        // onto this row.
        int top = chart.getHeight() - chart.bottomMargin - chart.plotHeight;
        int clampedX = chart.plotLeft + (int) (5 * n / 6 * xScale);
        assertEquals(ORANGE, image.getRGB(clampedX, top) & 0xFFFFFF);
        int inRangeX = chart.plotLeft + (int) (n / 6 * xScale);
        // 2500 mV is half of the 5000 mV span, so it lands half the plot height above the bottom
        // margin.
        int y2500 = chart.getHeight() - chart.bottomMargin - (int) Math.round(2500 * chart.plotHeight / 5000.0);
        assertTrue(count(image, ORANGE, inRangeX - 1, inRangeX + 2) > 0);
        assertEquals(ORANGE, image.getRGB(inRangeX, y2500) & 0xFFFFFF);
    }

    @Test
    void previousAndNextStopAtTheEndsOfTheHistory() {
        Channel series = new Channel(6, 14);
        // Adds two full pages plus one sample, after which the shown history index is 2, the
        // newest.
        for (int i = 0; i < 2 * Channel.sampleCount + 1; i++) {
            series.add(1000, 2000);
        }
        VoltageChart chart = chart(series);
        paint(chart);
        assertEquals(2, series.historyIndex);
        // Next at the newest page leaves the index at 2.
        click(chart, 7);
        assertEquals(2, series.historyIndex);
        click(chart, 6);
        click(chart, 6);
        // The third Previous hits the oldest page and stays at 0.
        click(chart, 6);
        assertEquals(0, series.historyIndex);
        // Same reference: the oldest page's own array is shown.
        assertTrue(series.currentItems == series.primaryHistory.get(0));
        series.add(1000, 2000);
        // A new sample keeps the view on the oldest page rather than jumping.
        assertEquals(0, series.historyIndex);
        click(chart, 4);
        assertEquals(2, series.historyIndex);
    }

    @Test
    void axisScaleAndLimits() throws Exception {
        Channel series = new Channel(6, 14);
        VoltageChart chart = chart(series);
        paint(chart);
        // The scale button switches from the default 0 to 5 V axis to the series' own 6 to 14 V,
        // and back.
        click(chart, 2);
        assertEquals(6.0, chart.minVolts);
        assertEquals(14.0, chart.maxVolts);
        click(chart, 2);
        assertEquals(0.0, chart.minVolts);
        assertEquals(5.0, chart.maxVolts);

        enterLimits(chart, "1 4");
        assertEquals(1.0, chart.minVolts);
        assertEquals(4.0, chart.maxVolts);
        // Reversed limits are not taken, so the axis keeps 1 to 4 V.
        enterLimits(chart, "4 1");
        assertEquals(1.0, chart.minVolts);
        assertEquals(4.0, chart.maxVolts);
    }

    static void enterLimits(VoltageChart chart, String text) throws Exception {
        // The limits button opens a modal dialog, so it is clicked later on the event thread. The
        // test then polls up to 3 s for a visible dialog.
        SwingUtilities.invokeLater(() -> click(chart, 3));
        JDialog dialog = null;
        for (int i = 0; i < 300 && dialog == null; i++) {
            Thread.sleep(10);
            for (Window window : Window.getWindows()) {
                if (window instanceof JDialog && window.isVisible()) {
                    dialog = (JDialog) window;
                }
            }
        }
        assertNotNull(dialog);
        JDialog open = dialog;
        SwingUtilities.invokeAndWait(() -> {
            // Fills the first text field and presses the first button found depth first.
            find(open, JTextField.class).setText(text);
            find(open, JButton.class).doClick();
        });
        for (int i = 0; i < 300 && open.isVisible(); i++) {
            Thread.sleep(10);
        }
        // An empty task drains the event queue, so the dialog's result has been applied before the
        // asserts.
        SwingUtilities.invokeAndWait(() -> { });
    }

    static <T extends Component> T find(Container container, Class<T> type) {
        // Depth first; returns the first match, or null when there is none.
        for (Component child : container.getComponents()) {
            if (type.isInstance(child)) {
                return type.cast(child);
            }
            if (child instanceof Container) {
                T found = find((Container) child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    void detailsButtonOpensTheDialogWhenThereIsAReading() throws Exception {
        Channel series = new Channel(6, 14);
        VoltageChart chart = chart(series);
        paint(chart);
        // With no reading yet, the details button opens nothing.
        SwingUtilities.invokeAndWait(() -> click(chart, 1));
        assertFalse(chart.dialogShown);
        series.add(2500, 2500);
        SwingUtilities.invokeAndWait(() -> click(chart, 1));
        assertTrue(chart.dialogShown);
        assertTrue(chart.dialog.isVisible());
        SwingUtilities.invokeAndWait(() -> chart.dialog.dispose());
    }

    @Test
    void dragMovesTheCursorIndex() {
        Channel series = new Channel(6, 14);
        VoltageChart chart = chart(series);
        paint(chart);
        // A drag at the middle of the plot sets the cursor index to about half the samples, within
        // 1.
        Point middle = new Point(chart.plotLeft + chart.plotWidth / 2, chart.getHeight() / 2);
        chart.dispatchEvent(new MouseEvent(chart, MouseEvent.MOUSE_DRAGGED, 0, 0, middle.x, middle.y, 0, false));
        assertEquals((Channel.sampleCount - 1) / 2, series.cursorIndex, 1);
        // x = 0 lies left of the plot and clamps to index 0. The full width clamps to the last
        // index.
        chart.dispatchEvent(new MouseEvent(chart, MouseEvent.MOUSE_DRAGGED, 0, 0, 0, middle.y, 0, false));
        assertEquals(0, series.cursorIndex);
        chart.dispatchEvent(new MouseEvent(chart, MouseEvent.MOUSE_DRAGGED, 0, 0, chart.getWidth(), middle.y, 0, false));
        assertEquals(Channel.sampleCount - 1, series.cursorIndex);
    }

    @Test
    void yCursorFindsTheTraceOnAnAxisAboveZeroVoltsAndKeepsItsVoltageWhenTheScaleChanges() {
        Channel series = new Channel(6, 14);
        for (int i = 0; i < Channel.sampleCount; i++) {
            series.add(2300, -1);
        }
        series.yCursorEnabled = true;
        VoltageChart chart = chart(series);
        chart.minVolts = 1.5;
        chart.maxVolts = 3.5;
        paint(chart);
        // The plot top, two rows below the chart's top edge.
        int top = 2 * chart.rowHeight;
        // On a 1.5 to 3.5 V axis, 2300 mV is 1200 mV below the top of a 2000 mV span: 0.6 of the
        // plot height down.
        int y = top + (int) Math.round(chart.plotHeight * (3500 - 2300) / 2000.0);
        // A drag just left of the plot, at that height, lands the Y cursor on the trace and its
        // voltage.
        chart.dispatchEvent(new MouseEvent(chart, MouseEvent.MOUSE_DRAGGED, 0, 0, chart.plotLeft - 2, y, 0, false));
        assertEquals(2300, series.cursorVoltage, 20);
        assertTrue(series.cursorOnPrimary);
        chart.maxVolts = 4.5;
        paint(chart);
        // After the axis top moves to 4.5 V, the cursor redraws at 2200 of 3000 mV down. It keeps
        // its voltage, not its pixel.
        assertEquals(top + chart.plotHeight * (4500 - 2300) / 3000.0, chart.cursorY, 2);
    }
}
