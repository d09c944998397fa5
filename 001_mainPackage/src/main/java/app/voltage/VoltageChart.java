/*
 * Plots two pin-voltage traces from the current history frame against sample index, with a left
 * column of toolbar buttons, draggable X/Y cursor markers and previous/status/next buttons under
 * the axis. paintComponent clears to white, then drawChart computes the layout fields (rowHeight,
 * plotLeft, plotWidth, plotHeight, scales, cursor positions), and drawButtons then reads them, so
 * that order must hold. Button and cursor outlines are rebuilt in place inside buttonShapes on
 * every paint, and this component is passed to the mouse listeners created in addListeners. A
 * repeating 5 ms timer runs only while the component is shown, and showDialog opens a non-modal
 * details window kept current by its own timer.
 */
package app.voltage;

import J2534.VCIPinVoltageItem;

import core.Channel;
import core.OpenFlags;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.Timer;
import javax.swing.event.EventListenerList;

/**
 * A Java Swing component to plot Voltage vs. Time.
 */
public final class VoltageChart extends JComponent implements ComponentListener
{
    /** selects the alternate icon on the status button */
    public boolean useAlternateDraw = false;
    private static final long serialVersionUID = 1L;
    /**
     * Created but not started in the constructor; componentShown starts it and componentHidden
     * stops it.
     */
    private javax.swing.Timer refreshTimer; // repeats every 5 ms while the chart is shown
    private EventListenerList listenerList;
    Channel session;
    Font labelFont;
    Font titleFont;
    /**
     * Scratch value overwritten twice per paint in drawChart, first for row height and then for
     * label width.
     */
    private java.awt.Rectangle textBounds; // bounds of a string according to given Graphics2D
    DecimalFormat valueFormat;
    int bottomMargin; // bottom margin for plotting area
    private int leftMargin; // left margin for plotting area
    /**
     * Recomputed on every paint in drawChart; drawButtons and the cursor math depend on the latest
     * value.
     */
    int plotLeft; // distance from left edge of component to plotting area
    int plotWidth; // width of plotting area in pixels
    int plotHeight; // height of plotting area in pixels
    private int cellSize; // size of a toolbar button
    /**
     * -1 means not yet placed; the first drawChart puts it on the right edge of the plot, and
     * later paints move it only when xScale changes.
     */
    int cursorX = -1; // position of X cursor in pixels of VoltageChart component
    /**
     * -1 means not yet placed; drawButtons centres it vertically the first time the Y cursor is
     * enabled.
     */
    int cursorY = -1; // position of Y cursor in pixels of VoltageChart component
    // min and max values of Y axis in volts
    double minVolts = 0, maxVolts = 5;
    int rowHeight; // height of a text row
    // screenDpi is for scaling up for screens above 96 dpi standard
    private int screenDpi = Toolkit.getDefaultToolkit().getScreenResolution();
    private int tickLength;
    // for determining sizes of strings to be drawn
    private FontMetrics fontMetrics;
    private double xScale; // scale of X axis
    private double yScale; // scale of Y axis
    boolean detailsShown = false;
    boolean dialogShown = false; // true once the details dialog has been created
    int currentIndex = -1;
    private boolean valid = true; // if false, an error message is drawn instead of the plot
    JDialog dialog;
    /**
     * Six ticks give five equal intervals, so the default 0–5 V range is labelled 5.00, 4.00,
     * 3.00, 2.00, 1.00, 0.00 from top to bottom.
     */
    private static int tickCount = 6; // number of y axis ticks
    /**
     * All four start true; in this class only index 1 is read, to grey the detail-panel button
     * outline.
     */
    boolean[] buttonEnabled; // array indicates whether left-hand toolbar buttons are enabled
    /**
     * Allocated once and reset on each paint: 0–3 are the left toolbar, 4 the image button, 5 the
     * X cursor, 6 previous, 7 next, 8 status and 9 the Y cursor.
     */
    Polygon[] buttonShapes; // array of polygons for toolbar buttons and cursor markers
    private Image icon = null;

    /**
     * All pixel sizes scale from a 96 dpi base. At 96 dpi cellSize is 43 and bottomMargin is
     * (int)(10 + 64.5) = 74; at 144 dpi cellSize is round(64.5) = 65 and bottomMargin is (int)(15
     * + 97.5) = 112.
     */
    public VoltageChart(Channel session, Image icon, Font labelFont, Font titleFont)
    {
        this.session = session;
        this.labelFont = labelFont;
        this.titleFont = titleFont;
        listenerList = new EventListenerList();
        // cellSize is size of a button bounding box
        cellSize = (int)Math.round(43 * screenDpi / 96.0);
        bottomMargin = (int)(Math.round(10 * screenDpi / 96.0) + 1.5 * cellSize);
        // Locale-default number format fixed at exactly two decimals, so 2.5 formats as 2.50 and
        // 3.456 as 3.46.
        valueFormat = (DecimalFormat)NumberFormat.getInstance();
        valueFormat.setMaximumFractionDigits(2);
        valueFormat.setMinimumFractionDigits(2);
        // white space on left edge
        leftMargin = (int)(Math.round(10 * screenDpi / 96.0));
        buttonShapes = new Polygon[10];
        buttonEnabled = new boolean[4];
        for (int i = 0; i < buttonShapes.length; i++)
        {
            buttonShapes[i] = new Polygon();
        }
        for (int i = 0; i < buttonEnabled.length; i++)
        {
            buttonEnabled[i] = true;
        }
        this.icon = icon;
        addListeners();
        // Builds the 5 ms repeating timer without starting it; it is driven by the component show
        // and hide events registered below.
        refreshTimer = new javax.swing.Timer(5, new RefreshListener(this));
        refreshTimer.setRepeats(true);
        // Registering itself is what links componentShown and componentHidden to the refresh
        // timer.
        this.addComponentListener(this);
    } // end Constructor


    /**
     * drawChart reads labelFont on every paint and derives rowHeight and plotLeft from it, so the
     * repaint here also redoes the layout.
     */
    public final void setFonts(Font labelFont, Font titleFont)
    {
        this.labelFont = labelFont;
        this.titleFont = titleFont;
        repaint();
    }


    private void addListeners()
    {
        this.addMouseMotionListener(new DragListener(this));
        this.addMouseListener(new ClickListener(this));
    } // end addListeners


    /**
     * Returns without showing anything while there is no primary reading (-1). After the first
     * call, the same dialog is only made visible again.
     */
    public final void showDialog()
    {
        if (session.primaryVoltage == -1) return;

        if (dialogShown)
        {
            dialog.setVisible(true);
            return;
        }

        JLabel primaryPinLabel = new JLabel(OpenFlags.pinLabel + " " + session.primaryPin);
        JLabel secondaryPinLabel = new JLabel(OpenFlags.pinLabel + " " + session.secondaryPin);

        // Session values are millivolts and are divided by 1000 for display, so 3300 is shown as
        // 3.30.
        JLabel primaryVoltageLabel = new JLabel(OpenFlags.voltageLabel + " " + valueFormat.format(session.primaryVoltage / 1000.0));
        JLabel secondaryVoltageLabel = new JLabel(OpenFlags.voltageLabel + " " + valueFormat.format(session.secondaryVoltage / 1000.0));

        JLabel primaryFirstStatLabel = new JLabel(OpenFlags.firstStatLabel + " " + valueFormat.format(session.primaryFirstStat / 1000.0));
        JLabel secondaryFirstStatLabel = new JLabel(OpenFlags.firstStatLabel + " " + valueFormat.format(session.secondaryFirstStat / 1000.0));

        JLabel primarySecondStatLabel = new JLabel(OpenFlags.secondStatLabel + " " + valueFormat.format(session.primarySecondStat / 1000.0));
        JLabel secondarySecondStatLabel = new JLabel(OpenFlags.secondStatLabel + " " + valueFormat.format(session.secondarySecondStat / 1000.0));

        JLabel primaryThirdStatLabel = new JLabel(OpenFlags.thirdStatLabel + " " + valueFormat.format(session.primaryThirdStat / 1000.0));
        JLabel secondaryThirdStatLabel = new JLabel(OpenFlags.thirdStatLabel + " " + valueFormat.format(session.secondaryThirdStat / 1000.0));

        // Orange for primary and blue for secondary, the same colours as the plotted traces.
        primaryPinLabel.setForeground(new java.awt.Color(255, 97, 0));
        primaryPinLabel.setFont(titleFont);
        secondaryPinLabel.setForeground(java.awt.Color.blue);
        secondaryPinLabel.setFont(titleFont);

        primaryVoltageLabel.setFont(labelFont);
        secondaryVoltageLabel.setFont(labelFont);
        primaryFirstStatLabel.setFont(labelFont);
        secondaryFirstStatLabel.setFont(labelFont);
        secondaryThirdStatLabel.setFont(labelFont);
        primarySecondStatLabel.setFont(labelFont);
        secondarySecondStatLabel.setFont(labelFont);
        primaryThirdStatLabel.setFont(labelFont);

        // JOptionPane stacks an array of components vertically; the blank label is a spacer
        // between the primary and secondary groups.
        JComponent[] labels = { primaryPinLabel, primaryVoltageLabel, primaryFirstStatLabel, primarySecondStatLabel, primaryThirdStatLabel, new JLabel(" "), secondaryPinLabel, secondaryVoltageLabel, secondaryFirstStatLabel, secondarySecondStatLabel, secondaryThirdStatLabel };
        JOptionPane pane = new JOptionPane(labels, JOptionPane.INFORMATION_MESSAGE);

        dialog = pane.createDialog(OpenFlags.detailsTitle);
        // Non-modal, so the chart stays usable while the details window is open.
        dialog.setModal(false);
        dialog.setVisible(true);
        dialogShown = true;

        // The label objects are handed to the timer's listener so their text can be refreshed
        // every 5 ms while the dialog exists.
        javax.swing.Timer dialogTimer = new javax.swing.Timer(5, new DialogRefreshListener(this, primaryVoltageLabel, secondaryVoltageLabel, primaryFirstStatLabel, secondaryFirstStatLabel, primarySecondStatLabel, secondarySecondStatLabel, primaryThirdStatLabel, secondaryThirdStatLabel, primaryPinLabel, secondaryPinLabel));
        dialogTimer.setRepeats(true);
        dialogTimer.start();

        // The resize and close listeners both get the same dialog timer, so they can act on the
        // refresh that was started above.
        dialog.addComponentListener(new DialogResizeListener(this, pane, dialogTimer));

        dialog.addWindowListener(new DialogCloseListener(this, dialogTimer));
    } // end showDialog


    private void drawChart(Graphics2D g)
    {
        g.setFont(labelFont);
        fontMetrics = g.getFontMetrics();

        // The sample text mixes ascenders and descenders so the measured height covers a full
        // line.
        textBounds = OpenFlags.getStringBounds(g, "PqTrvg9 Bus Voltage"); // sample string to get rowHeight
        // 1.3 factor approximates line spacing
        rowHeight = (int)(1.3 * textBounds.height * screenDpi / 96.0);

        textBounds = OpenFlags.getStringBounds(g, "555.55"); // longest label for Y axis to get plotLeft
        // Leaves room for the toolbar column and the widest Y label plus 10 percent: with cellSize
        // 43, label width 40 and leftMargin 10, plotLeft is (int)(83 × 1.1) + 10 = 101.
        plotLeft = (int)((cellSize + textBounds.width) * 1.1) + leftMargin;
        // minus 10 pixels for right-hand margin
        plotWidth = this.getWidth() - plotLeft - 10 * screenDpi / 96;
        // minus 2*rowHeight for top margin
        plotHeight = this.getHeight() - (bottomMargin + 2 * rowHeight);

        // The previous scales are kept so that a change, as after a resize or a new Y range, can
        // be detected.
        double tempXScale = xScale;
        double tempYScale = yScale;
        // x axis spans sampleCount - 1 intervals
        xScale = ((double)plotWidth / (Channel.sampleCount - 1));
        // Pixels per millivolt: with the default 0–5 V (5000 mV) and plotHeight 400, yScale is
        // 0.08.
        yScale = (plotHeight / (1000 * maxVolts - 1000 * minVolts));

        // if yScale changed, keep cursors graphically static on screen
        // by calculating new cursorY position that corresponds to cursor value
        if (tempYScale != yScale && cursorY != -1)
        {
            // Example: cursorVoltage 2500 mV, range 0–5 V, plotHeight 400, rowHeight 20 gives 400
            // - 200 + 40 = 240.
            cursorY = (int)(this.plotHeight - (session.cursorVoltage - 1000 * minVolts) * this.plotHeight / (1000.0 * (this.maxVolts - this.minVolts)) + 2 * rowHeight);
        }
        if (cursorX != -1)
        {
            if (xScale != tempXScale)
            {
                // Example: cursorIndex 250 of 501 samples, plotWidth 500, plotLeft 100 gives
                // cursorX 350.
                cursorX = (int)(session.cursorIndex * plotWidth / (Channel.sampleCount - 1.0) + plotLeft);
            }
        }
        else // cursorX == -1
        {
            cursorX = (plotWidth + plotLeft);
        }

        // X values are offsets measured leftward from the right edge of the plot; -1 in the Y
        // values marks a missing point.
        double tempX = -1, lastX = 0;
        int tempPrimary = -1, tempSecondary = -1, lastPrimary = -1, lastSecondary = -1;
        // 10 px on 96 dpi screen for short tick
        tickLength = (int)Math.round(10 * screenDpi / 96.0);

        g.setColor(Color.BLACK);

        // The Y axis runs from the top of the plot (2 × rowHeight) down to the baseline; the X
        // axis runs along the baseline.
        g.drawLine(plotLeft, 2 * rowHeight, plotLeft, this.getHeight() - bottomMargin);
        g.drawLine(plotLeft, this.getHeight() - bottomMargin, plotWidth + plotLeft, this.getHeight() - bottomMargin);
        // build and draw tick marks and interval labels
        for (int i = 0; i < tickCount; i++)
        {
            // Ticks are spaced evenly over plotHeight with i = 0 at the top; its label is
            // maxVolts, counting down to minVolts at the bottom.
            int row = 2 * rowHeight + (plotHeight * i / (tickCount - 1));
            g.drawLine(plotLeft - tickLength / 2, row, tickLength / 2 + plotLeft, row);
            // Adding a third of the font height lowers the text so it sits roughly centred on the
            // tick.
            g.drawString(valueFormat.format(maxVolts - (((maxVolts - minVolts) / (tickCount - 1)) * i)), 2 * leftMargin + cellSize, row + fontMetrics.getHeight() / 3);
        } // end for

        // When invalid, the axes and ticks are still drawn and the layout fields are still set for
        // drawButtons; only the readout and traces are replaced by the message.
        if (!valid)
        {
            g.setColor(Color.red);
            g.drawString(OpenFlags.invalidMessage, 20 * screenDpi / 96, rowHeight);
            g.setColor(Color.black);
            return;
        }

        // primary and secondary voltage printed at top of chart
        if (session.currentItems[session.cursorIndex].iPinVoltage != -1)
        {
            // The readout appears only when the current item at cursorIndex has a reading (not
            // -1). Primary is drawn at half the plot width and secondary at three quarters.
            g.setColor(new java.awt.Color(255, 97, 0));
            g.drawString("(" + OpenFlags.pinLabel + " " + session.primaryPin + ")  " + valueFormat.format(session.primaryVoltage / 1000.0), plotWidth / 2, rowHeight);

            // Pins 1 and 2 get neither a secondary readout nor a blue trace.
            if (session.primaryPin != 1 && session.primaryPin != 2)
            {
                g.setColor(java.awt.Color.blue);
                g.drawString("(" + OpenFlags.pinLabel + " " + session.secondaryPin + ")  " + valueFormat.format(session.secondaryVoltage / 1000.0), 3 * plotWidth / 4, rowHeight);
            }
        }

        // Nothing is plotted until a history frame exists; both histories are read at the same
        // historyIndex, so the secondary history needs an entry there too.
        if (session.primaryHistory.size() > 0)
        {
            VCIPinVoltageItem[] secondItem = session.secondaryHistory.get(session.historyIndex);
            VCIPinVoltageItem[] firstItem = session.primaryHistory.get(session.historyIndex);
            // iterate over each point in the currently selected plot, drawn from the right edge
            for (int i = Channel.sampleCount - 1; i >= 0; i--)
            {
                // In range, a value maps to pixels above the baseline, for example 1250 mV with
                // min 0 and yScale 0.08 gives 100. Below the range it clamps to 0 (baseline),
                // above it to plotHeight (top). The -1 check is in the else branch, so it applies
                // only when -1 mV lies outside minVolts..maxVolts.
                if (firstItem[i].iPinVoltage >= minVolts * 1000 && firstItem[i].iPinVoltage <= maxVolts * 1000)
                {
                    tempPrimary = (int)Math.round((firstItem[i].iPinVoltage - minVolts * 1000) * yScale);
                }
                else
                {
                    if (firstItem[i].iPinVoltage == -1)
                    {
                        tempPrimary = -1;
                    }
                    else if (firstItem[i].iPinVoltage < minVolts * 1000)
                    {
                        tempPrimary = 0;
                    }
                    else
                    {
                        tempPrimary = plotHeight;
                    }
                } // end if

                // For pins 1 and 2 tempSecondary is never assigned and stays at its initial -1, so
                // no blue segment can be drawn.
                if (session.primaryPin != 1 && session.primaryPin != 2) // no blue line for these pins
                {
                    if (secondItem[i].iPinVoltage >= minVolts * 1000 && secondItem[i].iPinVoltage <= maxVolts * 1000)
                    {
                        tempSecondary = (int)Math.round((secondItem[i].iPinVoltage - minVolts * 1000) * yScale);
                    }
                    else
                    {
                        if (secondItem[i].iPinVoltage == -1)
                        {
                            tempSecondary = -1;
                        }
                        else if (secondItem[i].iPinVoltage < minVolts * 1000)
                        {
                            tempSecondary = 0;
                        }
                        else
                        {
                            tempSecondary = plotHeight;
                        }
                    } // end else
                } // end if

                // The first sample visited (the right-most) has no earlier point, so its segment
                // is drawn on the next pass.
                if (i != Channel.sampleCount - 1)
                {
                    if (lastPrimary != -1 && tempPrimary != -1)
                    {
                        g.setColor(new java.awt.Color(255, 97, 0));
                        // Here lastX is the offset of sample i and tempX that of sample i + 1,
                        // paired with tempPrimary and lastPrimary. Subtracting from getHeight() -
                        // bottomMargin turns height above the baseline into a screen Y.
                        g.drawLine(plotLeft + plotWidth - (int)lastX, this.getHeight() - tempPrimary - bottomMargin, plotLeft + plotWidth - (int)tempX, this.getHeight() - lastPrimary - bottomMargin);

                        if (session.primaryPin != -1)
                        {
                            if (lastSecondary != -1 && tempSecondary != -1 && session.primaryPin != 1 && session.primaryPin != 2)
                            {
                                g.setColor(java.awt.Color.blue);
                                g.drawLine(plotLeft + plotWidth - (int)lastX, this.getHeight() - tempSecondary - bottomMargin, plotLeft + plotWidth - (int)tempX, this.getHeight() - lastSecondary - bottomMargin);
                            }
                        }
                    } // end ifs
                } // end if

                // Shifts the current point into the previous slot; lastX grows by xScale each
                // pass, so sample 0 ends up at the left edge.
                tempX = lastX;
                lastX += xScale;
                lastPrimary = tempPrimary;
                lastSecondary = tempSecondary;
            } // end for
        }
    } // end drawChart


    /**
     * drawChart reads this flag on the next paint; no repaint is requested here.
     */
    private void setValid(boolean v)
    {
        valid = v;
    }


    /**
     * No repaint is triggered; the new channel is used from the next paint on.
     */
    public final void setSession(Channel session)
    {
        this.session = session;
    }


    /**
     * drawChart must run before drawButtons because the button, cursor and status positions are
     * computed from the layout fields it sets.
     */
    @Override
    public final void paintComponent(Graphics g0)
    {
        super.paintComponent(g0);
        Graphics2D g = (Graphics2D)g0;

        g.setColor(Color.white);
        g.fillRect(0, 0, getWidth(), getHeight());
        drawChart(g);
        drawButtons(g);
    } // end paintComponent


    private void drawButtons(Graphics2D g)
    {
        // The five left buttons are spaced 1.5 cells apart, and the stack is centred using six
        // cells of height. Example: plotHeight 400, cellSize 43, rowHeight 20 gives a top of 20 +
        // (400 - 258) / 2 = 91.
        int numberOfButtons = 5;
        g.setColor(Color.black);

        int oscilloscopeControlX = leftMargin;
        int oscilloscopeControlY = (int)(rowHeight + (plotHeight - (numberOfButtons * cellSize) - (1 * cellSize)) / 2.0);
        ButtonIcons.buildButtonShape(oscilloscopeControlX, oscilloscopeControlY, cellSize, buttonShapes[0]);
        g.drawPolygon(buttonShapes[0]);
        ButtonIcons.drawOscilloscopeIcon(oscilloscopeControlX, oscilloscopeControlY, cellSize, g);

        int detailPanelControlX = oscilloscopeControlX;
        int detailPanelControlY = (int)(oscilloscopeControlY + 1.5 * cellSize);
        // Only the outline colour is chosen here from buttonEnabled[1].
        if (buttonEnabled[1] == true)
        {
            g.setColor(Color.black);
        }
        else
        {
            g.setColor(Color.gray);
        }
        ButtonIcons.buildButtonShape(detailPanelControlX, detailPanelControlY, cellSize, buttonShapes[1]);
        g.drawPolygon(buttonShapes[1]);
        ButtonIcons.drawDetailPanelIcon(detailPanelControlX, detailPanelControlY, cellSize, g);

        int axisScaleControlX = detailPanelControlX;
        int axisScaleControlY = (int)(detailPanelControlY + 1.5 * cellSize);
        // Resets the colour after a possible grey for the detail button.
        g.setColor(Color.black);
        ButtonIcons.buildButtonShape(axisScaleControlX, axisScaleControlY, cellSize, buttonShapes[2]);
        g.drawPolygon(buttonShapes[2]);
        ButtonIcons.drawAxisScaleIcon(axisScaleControlX, axisScaleControlY, cellSize, g);

        int axisLimitsControlX = axisScaleControlX;
        int axisLimitsControlY = (int)(axisScaleControlY + 1.5 * cellSize);
        ButtonIcons.buildButtonShape(axisLimitsControlX, axisLimitsControlY, cellSize, buttonShapes[3]);
        g.drawPolygon(buttonShapes[3]);
        ButtonIcons.drawAxisLimitsIcon(axisLimitsControlX, axisLimitsControlY, cellSize, g);

        int playbackControlX = axisLimitsControlX;
        int playbackControlY = (int)(axisLimitsControlY + 1.5 * cellSize);

        // Centres the icon in a cell. Image.getWidth and getHeight return -1 while the size is not
        // yet known, so these paddings assume the icon is loaded.
        int imagePaddingX = (cellSize - icon.getWidth(this)) / 2;

        playbackControlX += imagePaddingX;
        int imagePaddingY = (cellSize - icon.getHeight(null)) / 2;

        // Integer halving can shrink the region below cellSize: a 32-pixel icon in a 43 cell gives
        // padding 5 and region 42.
        int regionWidth = icon.getWidth(null) + 2 * imagePaddingX;
        int regionHeight = icon.getHeight(null) + 2 * imagePaddingY;
        // rectangle around the image button
        Polygon playbackShape = buttonShapes[4];
        int regionX = playbackControlX - imagePaddingX;
        playbackShape.reset();
        playbackShape.addPoint(regionX, playbackControlY);
        playbackShape.addPoint(regionX + regionWidth, playbackControlY);
        playbackShape.addPoint(regionX + regionWidth, playbackControlY + regionHeight);
        playbackShape.addPoint(regionX, playbackControlY + regionHeight);
        // Greyed with a light fill while there is no primary reading, the same condition under
        // which showDialog returns without showing anything.
        if (session.primaryVoltage != -1)
        {
            g.setColor(Color.black);
        }
        else
        {
            g.setColor(new Color(238, 238, 238));
            g.fillPolygon(buttonShapes[4]);
            g.setColor(new Color(194, 194, 194));
        }
        g.drawPolygon(buttonShapes[4]);
        g.drawImage(icon, playbackControlX, playbackControlY + imagePaddingY, icon.getWidth(null), icon.getHeight(null), null);

        int xCursorX = cursorX;
        int theBaseline = getHeight() - bottomMargin;

        g.setColor(Color.black);
        // A half-cell triangle whose tip touches the baseline; with cellSize 43 it is 21 wide and
        // 10 tall.
        int xSize = cellSize / 2;
        // upward-pointing triangle below the X axis
        Polygon xCursorShape = buttonShapes[5];
        xCursorShape.reset();
        xCursorShape.addPoint(xCursorX, theBaseline);
        xCursorShape.addPoint(xCursorX + xSize / 2, theBaseline + xSize / 2);
        xCursorShape.addPoint(xCursorX - xSize / 2, theBaseline + xSize / 2);
        g.fillPolygon(buttonShapes[5]);
        g.setColor(Color.LIGHT_GRAY);
        // A light guide line is drawn one pixel left of the marker, through the full plot height.
        g.drawLine(xCursorX - 1, theBaseline, xCursorX - 1, theBaseline - plotHeight);

        if (session.yCursorEnabled)
        {
            int yCursorX = plotLeft;
            // drawChart moves cursorY only once it is set, so the first placement is the middle of
            // the plot.
            if (cursorY == -1)
            {
                cursorY = plotHeight / 2 + 2 * rowHeight;
            }
            int yCursorY = cursorY;
            int ySize = cellSize / 2;
            // right-pointing triangle left of the Y axis
            Polygon yCursorShape = buttonShapes[9];
            yCursorShape.reset();
            yCursorShape.addPoint(yCursorX, yCursorY);
            yCursorShape.addPoint(yCursorX - ySize / 2, yCursorY + ySize / 2);
            yCursorShape.addPoint(yCursorX - ySize / 2, yCursorY - ySize / 2);

            g.setColor(Color.black);
            g.fillPolygon(buttonShapes[9]);

            // Orange when the cursor is on primary or on neither trace; blue only when it is on
            // secondary alone.
            if (session.cursorOnPrimary || (!session.cursorOnPrimary && !session.cursorOnSecondary))
            {
                g.setColor(new java.awt.Color(255, 97, 0));
            }
            else
            {
                g.setColor(java.awt.Color.blue);
            }
            g.drawLine(plotLeft, cursorY, plotLeft + plotWidth, cursorY);
        } // end if

        g.setColor(Color.black);
        // (2 × plotLeft + plotWidth) / 2 is the centre of the plot; minus half a cell centres the
        // button, for example 350 - 21.5 gives 328.
        int statusControlX = (int)(((plotLeft << 1) + plotWidth) / 2 - 0.5 * cellSize);
        int statusControlY = this.getHeight() - bottomMargin + cellSize / 3;

        // Antialiasing is switched on only for the bottom row of buttons and switched off again at
        // the end of this method.
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        ButtonIcons.buildButtonShape(statusControlX, statusControlY, cellSize, buttonShapes[8]);
        g.drawPolygon(buttonShapes[8]);
        if (useAlternateDraw)
        {
            ButtonIcons.drawAlternateStatusIcon(statusControlX, statusControlY, cellSize, g);
        }
        else
        {
            ButtonIcons.drawStatusIcon(statusControlX, statusControlY, cellSize, g);
        }

        // Previous is drawn in black only when an earlier history frame exists.
        if (session.historyIndex > 0 && session.primaryHistory.size() > 0)
        {
            g.setColor(Color.black);
        }
        else
        {
            g.setColor(new Color(194, 194, 194));
        }

        // Previous sits 1.5 cells left of the status button; adding 3 cells puts next 1.5 cells to
        // its right.
        int tempX = (int)(statusControlX - 1.5 * cellSize);
        ButtonIcons.buildButtonShape(tempX, statusControlY, cellSize, buttonShapes[6]);
        g.drawPolygon(buttonShapes[6]);
        ButtonIcons.drawPreviousIcon(tempX, statusControlY, cellSize, g);

        tempX += cellSize * 3;

        // Next is greyed at the last frame or when the history is empty.
        if (session.historyIndex >= session.primaryHistory.size() - 1 || session.primaryHistory.size() == 0)
        {
            g.setColor(new Color(194, 194, 194));
        }
        else
        {
            g.setColor(Color.black);
        }
        ButtonIcons.buildButtonShape(tempX, statusControlY, cellSize, buttonShapes[7]);
        g.drawPolygon(buttonShapes[7]);
        ButtonIcons.drawNextIcon(tempX, statusControlY, cellSize, g);

        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
    } // end drawButtons


    /**
     * Stops the refresh timer so nothing repaints on its schedule while the chart is hidden.
     */
    public final void componentHidden(ComponentEvent e)
    {
        refreshTimer.stop();
    }


    public final void componentMoved(ComponentEvent e)
    {
    }


    /**
     * Nothing to do here, because drawChart re-derives the layout and scales from the current size
     * on every paint.
     */
    public final void componentResized(ComponentEvent e)
    {
    }


    /**
     * Restarts the refresh timer each time the component becomes visible.
     */
    public final void componentShown(ComponentEvent e)
    {
        refreshTimer.start();
    }


    public final void addPinListener(PinListener listener)
    {
        listenerList.add(PinListener.class, listener);
    }


    /**
     * Delivers the event to every registered PinListener in turn on the calling thread.
     */
    protected final void firePinEvent(PinEvent e)
    {
        for (PinListener listener : listenerList.getListeners(PinListener.class))
        {
            listener.pinEventOccurred(e);
        }
    }
} // end class VoltageChart
