/*
 * Builds the application's main window: a three-tab view (an info table above a message table in a
 * split pane, a voltage chart, and a data table), with a toolbar of icon buttons and voltage and
 * status labels below it. All tables and the chart read from models held in one AppState. That
 * state also carries the settings, per-tab time totals and the busy, stopped and closing flags
 * shared by this class, its listeners and its workers. The constructor lays out the window under a
 * wait cursor and starts a 50 ms repeating timer; startDevice opens the J2534 device and launches
 * a StartupWorker, and addListeners wires the buttons, chart and window events. Tab switches and
 * closing add elapsed time to per-tab totals and take screenshots through captureScreen; closing
 * also writes the settings file before ending the process.
 */
package mainPackage;

import J2534.J2534Device;
import app.voltage.OverlayPanel;
import app.voltage.VoltageChart;
import core.AppState;
import core.Config;
import core.OpenFlags;
import core.Shared;
import mainPackage.reader.MessageReaderThread;
import mainPackage.reader.ReaderTask;

import java.awt.AWTException;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.awt.image.BufferedImage;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.regex.PatternSyntaxException;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.RowFilter;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;
import javax.swing.Timer;
import javax.swing.table.TableRowSorter;

/**
 * Receives its own window and component events once addListeners registers it; every other event
 * goes to separate listener classes that are handed this frame.
 */
public final class MainFrame extends JFrame implements ComponentListener, WindowListener {
    private static final long serialVersionUID = 2782382913893804712L;

    /**
     * Created in the constructor before any table, because every table model and the chart series
     * come from it; it is then passed to the device, listeners and workers.
     */
    AppState state;
    J2534Device device;
    /**
     * Starts true, and startDevice sets it true again when opening the device throws.
     */
    boolean noDevice = true;
    boolean firstStart = true;
    MessageReaderThread readerThread;
    ReaderTask readerTask;

    long startTime;
    /**
     * While a tab is shown this holds the start timestamp in ms; onTabChanged and windowClosing
     * briefly turn it into an elapsed span before adding it to a per-tab total.
     */
    long tabTime;
    /**
     * Screen resolution used to scale sizes given for 96 dpi by dpi/96.
     */
    int dpi;
    /**
     * Font size bounds that addListeners checks to disable the zoom buttons at either end.
     */
    int minFontSize = 12;
    int maxFontSize = 30;
    JButton startButton;
    JButton clearButton;
    JButton muteButton;
    JButton settingsButton;
    JButton helpButton;
    JButton zoomInButton;
    JButton zoomOutButton;
    JButton languageButton;
    JButton cameraButton;
    JLabel voltageLabel;
    JLabel statusLabel;
    VoltageChart voltageChart;
    private JPanel toolbar;
    JSplitPane splitPane;
    JTabbedPane tabs;
    private JTable spareTable;
    JTable infoTable;
    JTable dataTable;
    JTable messageTable;
    private JScrollPane messageScroll;
    private JScrollPane infoScroll;
    JScrollPane dataScroll;
    OverlayPanel overlay;
    private Image meterImage;
    private Timer timer;
    /**
     * Tab whose time is being counted; onTabChanged credits the elapsed span to it before
     * replacing it.
     */
    int lastTab = 0;
    SwingWorker worker;
    private int savedWidth;
    private int savedHeight;
    /**
     * Raised by captureScreen; windowClosing waits while it stays true.
     */
    boolean capturing = false;
    /**
     * Frame size at the last resize or move event, so componentMoved can tell whether the size
     * really changed.
     */
    private int lastWidth = 0;
    private int lastHeight = 0;

    public MainFrame() {
        // Timer events queue on the Swing thread, and the constructor also runs there, so
        // TimerListener first fires only after the constructor returns.
        this.timer = new Timer(50, new TimerListener(this));
        this.timer.setRepeats(true);
        this.timer.start();
        // startDevice restores the default cursor.
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        loadImage("voltMeter.gif");
        this.startTime = System.currentTimeMillis();
        this.dpi = Toolkit.getDefaultToolkit().getScreenResolution();
        // Minimum size is 950 x 550 at 96 dpi, scaled by resolution; at 144 dpi, 950 * 144 / 96 =
        // 1425 and 550 * 144 / 96 = 825.
        setMinimumSize(new Dimension((this.dpi * 950) / 96, (this.dpi * 550) / 96));
        getContentPane().setBackground(Color.white);
        // The frame becomes visible before its contents exist; the repaint at the end of the
        // constructor shows the finished layout.
        setVisible(true);
        try {
            // A missing window icon is ignored, and the frame keeps the default one.
            setIconImage(loadImage("logo2.gif"));
        } catch (Exception e) {
        }
        this.state = new AppState();
        setBackground(Color.white);
        this.tabs = new JTabbedPane();
        this.tabs.setBackground(Color.white);
        GridBagConstraints constraints = new GridBagConstraints();
        JPanel summaryPanel = new JPanel();
        // The split pane stretches in both directions.
        constraints.fill = GridBagConstraints.BOTH;
        summaryPanel.setLayout(new GridBagLayout());
        summaryPanel.setBackground(Color.white);
        this.infoTable = new JTable(this.state.infoModel);
        this.infoTable.setGridColor(Color.white);
        this.infoTable.setBackground(Color.white);
        // The info table is display only: disabled, with white grid lines, so it reads as plain
        // text.
        this.infoTable.setEnabled(false);
        this.infoTable.setDefaultRenderer(Object.class, new TableRenderer(this, this.infoTable.getTableHeader()));
        TableRowSorter infoSorter = new TableRowSorter(this.state.infoModel);
        this.infoTable.setRowSorter(infoSorter);
        try {
            // regexFilter matches with find, so notFilter hides every row whose model column 1
            // contains "-1" anywhere in its text.
            infoSorter.setRowFilter(RowFilter.notFilter(RowFilter.regexFilter("-1", new int[]{1})));
        } catch (PatternSyntaxException e2) {
        }
        this.infoScroll = new JScrollPane(this.infoTable);
        this.infoScroll.getViewport().setBackground(Color.white);
        this.infoScroll.setBackground(Color.white);
        this.messageTable = new JTable(this.state.messageModel);
        // The auto-created sorter is replaced by the filtered one set just below, and clicking a
        // header still sorts through that replacement.
        this.messageTable.setAutoCreateRowSorter(true);
        this.messageTable.setColumnSelectionAllowed(false);
        this.messageTable.getTableHeader().setReorderingAllowed(false);
        this.messageTable.setDefaultRenderer(Object.class, new TableRenderer(this, this.messageTable.getTableHeader()));
        TableRowSorter rowSorter = new TableRowSorter(this.state.messageModel);
        this.messageTable.setRowSorter(rowSorter);
        try {
            // Hides every message row whose model column 3 contains a question mark; the backslash
            // escapes it because ? is a regex quantifier.
            rowSorter.setRowFilter(RowFilter.notFilter(RowFilter.regexFilter("\\?", new int[]{3})));
        } catch (PatternSyntaxException e3) {
            System.out.println(e3.getMessage());
            e3.printStackTrace();
        }
        this.messageScroll = new JScrollPane(this.messageTable);
        this.messageScroll.getViewport().setBackground(Color.white);
        this.messageScroll.setBackground(Color.white);
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.anchor = GridBagConstraints.NORTH;
        // With the split pane alone in one grid cell, the nonzero weights give it the spare space,
        // and fill BOTH stretches it.
        constraints.weighty = 0.25d;
        constraints.weightx = 1.0d;
        // The info table sits above the message table.
        this.splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, this.infoScroll, this.messageScroll);
        // Divider sits four text lines down: the height of "1230qp" in the state font shifted left
        // by 2, so a 16 px line gives 64 px for the info pane.
        this.splitPane.setDividerLocation((int) OpenFlags.textBounds(this.state.font, "1230qp").getHeight() << 2);
        summaryPanel.add(this.splitPane, constraints);
        this.tabs.addTab(OpenFlags.tabTitles[0], summaryPanel);
        // The chart scale is fixed at 6 to 14 before the series is created from it.
        this.state.scaleMin = 6;
        this.state.scaleMax = 14;
        this.voltageChart = new VoltageChart(this.state.voltageData.createSeries(this.state.scaleMin, this.state.scaleMax), loadImage("voltMeter.gif"), this.state.font, this.state.chartFont);
        this.tabs.addTab(OpenFlags.tabTitles[1], this.voltageChart);
        this.dataTable = new JTable(this.state.dataModel);
        this.dataTable.setAutoCreateRowSorter(true);
        this.dataTable.setColumnSelectionAllowed(false);
        this.dataTable.getTableHeader().setReorderingAllowed(false);
        this.dataTable.setDefaultRenderer(Object.class, new TableRenderer(this, this.dataTable.getTableHeader()));
        TableRowSorter dataSorter = new TableRowSorter(this.state.dataModel);
        this.dataTable.setRowSorter(dataSorter);
        try {
            // Same rule as the message table: data rows whose model column 3 contains "?" are
            // hidden.
            dataSorter.setRowFilter(RowFilter.notFilter(RowFilter.regexFilter("\\?", new int[]{3})));
        } catch (PatternSyntaxException e4) {
            System.out.println(e4.getMessage());
            e4.printStackTrace();
        }
        this.dataScroll = new JScrollPane(this.dataTable);
        this.dataScroll.getViewport().setBackground(Color.white);
        this.dataScroll.setBackground(Color.white);
        this.tabs.addTab(OpenFlags.tabTitles[2], this.dataScroll);
        // The listener is given this frame so tab changes can reach the frame's state.
        this.tabs.addChangeListener(new TabChangeListener(this));
        add(this.tabs);
        // The info table is shown without its header row.
        this.infoScroll.getColumnHeader().setVisible(false);
        this.overlay = new OverlayPanel();
        // Layer 2 is above the default layer 0 and the frame's content layer, so the overlay draws
        // over the tabs.
        getLayeredPane().add(this.overlay, Integer.valueOf(2));
        this.toolbar = new JPanel();
        this.toolbar.setBackground(Color.white);
        this.startButton = new JButton();
        // Start begins disabled, and nothing in this class enables it.
        this.startButton.setEnabled(false);
        setButtonIcon("start.gif", this.startButton);
        this.toolbar.add(this.startButton);
        this.clearButton = new JButton();
        setButtonIcon("clear.gif", this.clearButton);
        this.toolbar.add(this.clearButton);
        // Gap of 20 px at 96 dpi, scaled by resolution; at 144 dpi it is 30 px.
        this.toolbar.add(Box.createHorizontalStrut((int) (this.dpi * 20.0d / 96.0d)));
        this.zoomOutButton = new JButton();
        setButtonIcon("zoomOut2.gif", this.zoomOutButton);
        this.toolbar.add(this.zoomOutButton);
        this.zoomInButton = new JButton();
        setButtonIcon("zoomIn2.gif", this.zoomInButton);
        this.toolbar.add(this.zoomInButton);
        this.toolbar.add(Box.createHorizontalStrut((int) (this.dpi * 20.0d / 96.0d)));
        this.muteButton = new JButton();
        setButtonIcon("unmuted.gif", this.muteButton);
        this.toolbar.add(this.muteButton);
        this.toolbar.add(Box.createHorizontalStrut((int) (this.dpi * 20.0d / 96.0d)));
        this.cameraButton = new JButton();
        setButtonIcon("camera.gif", this.cameraButton);
        this.toolbar.add(this.cameraButton);
        this.settingsButton = new JButton();
        setButtonIcon("settings.gif", this.settingsButton);
        this.toolbar.add(this.settingsButton);
        this.languageButton = new JButton();
        setButtonIcon("language.gif", this.languageButton);
        this.toolbar.add(this.languageButton);
        this.toolbar.add(Box.createHorizontalStrut((int) (this.dpi * 20.0d / 96.0d)));
        this.helpButton = new JButton();
        setButtonIcon("help.gif", this.helpButton);
        this.toolbar.add(this.helpButton);
        this.toolbar.add(Box.createHorizontalStrut((int) (this.dpi * 20.0d / 96.0d)));
        JLabel voltageIcon;
        Image img = loadImage("voltage.gif");
        // Without the voltage image, a text label stands in front of the reading.
        if (img != null) {
            voltageIcon = new JLabel("", new ImageIcon(img), SwingConstants.CENTER);
        } else {
            voltageIcon = new JLabel("Vbatt:");
        }
        this.toolbar.add(voltageIcon);
        // Placeholder text until a voltage reading is set; the "V" unit label follows it.
        this.voltageLabel = new JLabel("---");
        this.toolbar.add(this.voltageLabel);
        this.toolbar.add(new JLabel("V    "));
        this.statusLabel = new JLabel("---");
        this.toolbar.add(this.statusLabel);
        // The tabs added without a constraint take the center.
        add(this.toolbar, BorderLayout.SOUTH);
        toFront();
        repaint();
    }

    /**
     * Pushes the current state fonts to the chart, to all three tables and their headers, and to
     * the tabs. It must run after state.font changes, because nothing else here reapplies it. The
     * divider is recomputed so the info pane keeps four text lines at the new size.
     */
    void applyFonts() {
        this.voltageChart.setFonts(this.state.font, this.state.chartFont);
        this.messageTable.setFont(this.state.font);
        this.messageTable.getTableHeader().setFont(this.state.font);
        this.dataTable.setFont(this.state.font);
        this.dataTable.getTableHeader().setFont(this.state.font);
        this.splitPane.setDividerLocation((int) OpenFlags.textBounds(this.state.font, "1230qp").getHeight() << 2);
        this.infoTable.setFont(this.state.font);
        this.infoTable.getTableHeader().setFont(this.state.font);
        this.tabs.setFont(this.state.font);
        // The info header is hidden, but its column widths are still fixed against user resizing.
        this.infoTable.getTableHeader().setResizingAllowed(false);
    }

    /**
     * Applies the flag to every tab, then re-enables the selected one so the view being shown
     * never turns disabled; for example, setTabsEnabled(false) while tab 1 is shown leaves only
     * tab 1 enabled.
     */
    void setTabsEnabled(boolean enabled) {
        if (this.tabs != null) {
            for (int i = 0; i < this.tabs.getTabCount(); i++) {
                this.tabs.setEnabledAt(i, enabled);
            }
            this.tabs.setEnabledAt(this.tabs.getSelectedIndex(), true);
        }
    }

    /**
     * Ends the wait cursor set by the constructor, then opens the device from the shared state.
     * Catching Error as well as Exception means link and class-loading errors from the device
     * constructor also end in the load error dialog rather than escaping the Swing thread.
     */
    public final void startDevice() {
        setCursor(Cursor.getDefaultCursor());
        try {
            this.device = new J2534Device(this.state);
        } catch (Exception e) {
            System.out.println("exception loading J2534");
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, OpenFlags.loadErrorText, OpenFlags.loadErrorTitle, JOptionPane.ERROR_MESSAGE);
            this.noDevice = true;
        } catch (Error e2) {
            System.out.println("error loading j2534");
            e2.printStackTrace();
            JOptionPane.showMessageDialog(null, OpenFlags.loadErrorText, OpenFlags.loadErrorTitle, JOptionPane.ERROR_MESSAGE);
            this.noDevice = true;
        }
        // The StartupWorker runs whether or not the device opened, and reads noDevice through this
        // frame.
        new StartupWorker(this).execute();
    }

    /**
     * Repeats the constructor's tab setup: the same tables, sorters, row filters, divider height,
     * chart scale and overlay. It assigns new components to the fields, registers a new
     * TabChangeListener and adds the tabs to the frame, but builds no toolbar.
     */
    private void buildTabs() {
        setBackground(Color.white);
        this.tabs = new JTabbedPane();
        this.tabs.setBackground(Color.white);
        GridBagConstraints constraints = new GridBagConstraints();
        JPanel summaryPanel = new JPanel();
        constraints.fill = GridBagConstraints.BOTH;
        summaryPanel.setLayout(new GridBagLayout());
        summaryPanel.setBackground(Color.white);
        this.infoTable = new JTable(this.state.infoModel);
        this.infoTable.setGridColor(Color.white);
        this.infoTable.setBackground(Color.white);
        this.infoTable.setEnabled(false);
        this.infoTable.setDefaultRenderer(Object.class, new TableRenderer(this, this.infoTable.getTableHeader()));
        TableRowSorter infoSorter = new TableRowSorter(this.state.infoModel);
        this.infoTable.setRowSorter(infoSorter);
        try {
            infoSorter.setRowFilter(RowFilter.notFilter(RowFilter.regexFilter("-1", new int[]{1})));
        } catch (PatternSyntaxException e) {
        }
        this.infoScroll = new JScrollPane(this.infoTable);
        this.infoScroll.getViewport().setBackground(Color.white);
        this.infoScroll.setBackground(Color.white);
        this.messageTable = new JTable(this.state.messageModel);
        this.messageTable.setAutoCreateRowSorter(true);
        this.messageTable.setColumnSelectionAllowed(false);
        this.messageTable.getTableHeader().setReorderingAllowed(false);
        this.messageTable.setDefaultRenderer(Object.class, new TableRenderer(this, this.messageTable.getTableHeader()));
        TableRowSorter rowSorter = new TableRowSorter(this.state.messageModel);
        this.messageTable.setRowSorter(rowSorter);
        try {
            rowSorter.setRowFilter(RowFilter.notFilter(RowFilter.regexFilter("\\?", new int[]{3})));
        } catch (PatternSyntaxException e2) {
            System.out.println(e2.getMessage());
            e2.printStackTrace();
        }
        this.messageScroll = new JScrollPane(this.messageTable);
        this.messageScroll.getViewport().setBackground(Color.white);
        this.messageScroll.setBackground(Color.white);
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.anchor = GridBagConstraints.NORTH;
        constraints.weighty = 0.25d;
        constraints.weightx = 1.0d;
        this.splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, this.infoScroll, this.messageScroll);
        this.splitPane.setDividerLocation((int) OpenFlags.textBounds(this.state.font, "1230qp").getHeight() << 2);
        summaryPanel.add(this.splitPane, constraints);
        this.tabs.addTab(OpenFlags.tabTitles[0], summaryPanel);
        this.state.scaleMin = 6;
        this.state.scaleMax = 14;
        this.voltageChart = new VoltageChart(this.state.voltageData.createSeries(this.state.scaleMin, this.state.scaleMax), loadImage("voltMeter.gif"), this.state.font, this.state.chartFont);
        this.tabs.addTab(OpenFlags.tabTitles[1], this.voltageChart);
        this.dataTable = new JTable(this.state.dataModel);
        this.dataTable.setAutoCreateRowSorter(true);
        this.dataTable.setColumnSelectionAllowed(false);
        this.dataTable.getTableHeader().setReorderingAllowed(false);
        this.dataTable.setDefaultRenderer(Object.class, new TableRenderer(this, this.dataTable.getTableHeader()));
        TableRowSorter dataSorter = new TableRowSorter(this.state.dataModel);
        this.dataTable.setRowSorter(dataSorter);
        try {
            dataSorter.setRowFilter(RowFilter.notFilter(RowFilter.regexFilter("\\?", new int[]{3})));
        } catch (PatternSyntaxException e3) {
            System.out.println(e3.getMessage());
            e3.printStackTrace();
        }
        this.dataScroll = new JScrollPane(this.dataTable);
        this.dataScroll.getViewport().setBackground(Color.white);
        this.dataScroll.setBackground(Color.white);
        this.tabs.addTab(OpenFlags.tabTitles[2], this.dataScroll);
        this.tabs.addChangeListener(new TabChangeListener(this));
        add(this.tabs);
        this.infoScroll.getColumnHeader().setVisible(false);
        this.overlay = new OverlayPanel();
        getLayeredPane().add(this.overlay, Integer.valueOf(2));
    }

    /**
     * Handles a tab switch: it resets the shared counter, takes an automatic screenshot and marks
     * the switch in the state. Then it records the new selection and, while running, credits the
     * time spent on the previous tab.
     */
    void onTabChanged() {
        Shared.counter = 0;
        // Param 2 marks an automatic capture, which captureScreen drops when auto-capture is
        // disabled.
        captureScreen(2);
        this.state.setTabSwitched(true);
        // Tab 1, the chart, leaves chartActive as it is, and tabs 0, 2 and 3 clear it. Any other
        // index, such as -1 with nothing selected, returns at once and skips the selection and
        // time bookkeeping.
        switch (this.tabs.getSelectedIndex()) {
            case 0:
                this.state.chartActive = false;
                break;
            case 1:
                break;
            case 2:
                this.state.chartActive = false;
                break;
            case 3:
                this.state.chartActive = false;
                break;
            default:
                return;
        }
        this.state.selectedTab = this.tabs.getSelectedIndex();
        if (!this.state.isStopped()) {
            // add the time spent on the previous tab
            this.tabTime = System.currentTimeMillis() - this.tabTime;
            if (this.lastTab == 2) {
                this.state.tab2Time += this.tabTime;
            } else if (this.lastTab == 1) {
                this.state.tab1Time += this.tabTime;
            } else if (this.lastTab == 0) {
                this.state.tab0Time += this.tabTime;
            }
            this.tabTime = System.currentTimeMillis();
        }
        // Updated even while stopped, so the next span is credited to the tab now shown.
        this.lastTab = this.state.selectedTab;
    }

    /**
     * Repeats the constructor's toolbar setup: buttons with their icons, scaled gaps, the voltage
     * icon or its text fallback, and the voltage and status labels. It replaces the button and
     * label fields and adds the new toolbar to the frame's south edge.
     */
    private void buildToolbar() {
        this.toolbar = new JPanel();
        this.toolbar.setBackground(Color.white);
        this.startButton = new JButton();
        this.startButton.setEnabled(false);
        setButtonIcon("start.gif", this.startButton);
        this.toolbar.add(this.startButton);
        this.clearButton = new JButton();
        setButtonIcon("clear.gif", this.clearButton);
        this.toolbar.add(this.clearButton);
        this.toolbar.add(Box.createHorizontalStrut((int) (this.dpi * 20.0d / 96.0d)));
        this.zoomOutButton = new JButton();
        setButtonIcon("zoomOut2.gif", this.zoomOutButton);
        this.toolbar.add(this.zoomOutButton);
        this.zoomInButton = new JButton();
        setButtonIcon("zoomIn2.gif", this.zoomInButton);
        this.toolbar.add(this.zoomInButton);
        this.toolbar.add(Box.createHorizontalStrut((int) (this.dpi * 20.0d / 96.0d)));
        this.muteButton = new JButton();
        setButtonIcon("unmuted.gif", this.muteButton);
        this.toolbar.add(this.muteButton);
        this.toolbar.add(Box.createHorizontalStrut((int) (this.dpi * 20.0d / 96.0d)));
        this.cameraButton = new JButton();
        setButtonIcon("camera.gif", this.cameraButton);
        this.toolbar.add(this.cameraButton);
        this.settingsButton = new JButton();
        setButtonIcon("settings.gif", this.settingsButton);
        this.toolbar.add(this.settingsButton);
        this.languageButton = new JButton();
        setButtonIcon("language.gif", this.languageButton);
        this.toolbar.add(this.languageButton);
        this.toolbar.add(Box.createHorizontalStrut((int) (this.dpi * 20.0d / 96.0d)));
        this.helpButton = new JButton();
        setButtonIcon("help.gif", this.helpButton);
        this.toolbar.add(this.helpButton);
        this.toolbar.add(Box.createHorizontalStrut((int) (this.dpi * 20.0d / 96.0d)));
        JLabel voltageIcon;
        Image img = loadImage("voltage.gif");
        if (img != null) {
            voltageIcon = new JLabel("", new ImageIcon(img), SwingConstants.CENTER);
        } else {
            voltageIcon = new JLabel("Vbatt:");
        }
        this.toolbar.add(voltageIcon);
        this.voltageLabel = new JLabel("---");
        this.toolbar.add(this.voltageLabel);
        this.toolbar.add(new JLabel("V    "));
        this.statusLabel = new JLabel("---");
        this.toolbar.add(this.statusLabel);
        add(this.toolbar, BorderLayout.SOUTH);
    }

    /**
     * Cancel or error clears outputFile but keeps savedOutputFile for the next dialog and for the
     * config file.
     */
    void chooseFile() {
        JFileChooser fileChooser = new JFileChooser();
        // The last saved file is offered as the starting choice.
        if (this.state.savedOutputFile != null) {
            fileChooser.setSelectedFile(this.state.savedOutputFile);
        }
        int returnValue = fileChooser.showSaveDialog(this);
        // Cancel and dialog errors both land here, and the extension handling below runs only on
        // approval.
        if (returnValue != JFileChooser.APPROVE_OPTION) {
            this.state.outputFile = null;
        } else if (!fileChooser.getSelectedFile().getPath().contains(".csv")) {
            this.state.outputFile = new File(fileChooser.getSelectedFile().getPath().replace("\\", "\\\\") + ".csv");
            this.state.savedOutputFile = new File(fileChooser.getSelectedFile().getPath().replace("\\", "\\\\") + ".csv");
        } else {
            this.state.outputFile = new File(fileChooser.getSelectedFile().getPath());
            this.state.savedOutputFile = new File(fileChooser.getSelectedFile().getPath());
        }
    }

    /**
     * Registers this frame for window and component events and syncs the mute icon with
     * state.muted. It then disables the zoom buttons at the font bounds and attaches one listener
     * object per button plus the chart pin listener, each given this frame. Calling it twice would
     * register every listener twice.
     */
    public final void addListeners() {
        addWindowListener(this);
        addComponentListener(this);
        if (!this.state.muted) {
            setButtonIcon("unmuted.gif", this.muteButton);
        } else {
            setButtonIcon("muted.gif", this.muteButton);
        }
        if (this.state != null) {
            // For example, fontSize 12 disables zoom out and 30 disables zoom in, so zooming
            // cannot pass either bound.
            if (this.state.fontSize <= this.minFontSize) {
                this.zoomOutButton.setEnabled(false);
            }
            if (this.state.fontSize >= this.maxFontSize) {
                this.zoomInButton.setEnabled(false);
            }
        }
        this.voltageChart.addPinListener(new ChartListener(this));
        this.startButton.addActionListener(new StartListener(this));
        this.clearButton.addActionListener(new ClearListener(this));
        this.zoomOutButton.addActionListener(new ZoomOutListener(this));
        this.zoomInButton.addActionListener(new ZoomInListener(this));
        this.muteButton.addActionListener(new MuteListener(this));
        this.languageButton.addActionListener(new LanguageListener(this));
        this.cameraButton.addActionListener(new CameraListener(this));
        this.settingsButton.addActionListener(new SettingsListener(this));
        this.helpButton.addActionListener(new HelpListener(this));
    }

    /**
     * Reloads every language-dependent text from OpenFlags: the title, tooltips, table column
     * names and tab titles. It must run again after those texts change, since nothing else here
     * reapplies them.
     */
    void refreshTexts() {
        setTitle(OpenFlags.title);
        this.startButton.setToolTipText(OpenFlags.startTip);
        this.clearButton.setToolTipText(OpenFlags.clearTip);
        this.zoomInButton.setToolTipText(OpenFlags.zoomInTip);
        this.zoomOutButton.setToolTipText(OpenFlags.zoomOutTip);
        this.muteButton.setToolTipText(OpenFlags.muteTip);
        this.cameraButton.setToolTipText(OpenFlags.cameraTip);
        this.settingsButton.setToolTipText(OpenFlags.settingsTip);
        this.languageButton.setToolTipText(OpenFlags.languageTip);
        this.helpButton.setToolTipText(OpenFlags.helpTip);
        this.voltageLabel.setToolTipText(OpenFlags.voltageTip);
        // The wider of the two header texts in the current font becomes the info table's first
        // column name. A font-sized filler name and the fixed string "55:55:555+" fill the other
        // two columns.
        if (OpenFlags.textBounds(this.state.font, OpenFlags.headerText).getWidth() > OpenFlags.textBounds(this.state.font, OpenFlags.altHeaderText).getWidth()) {
            this.state.infoModel.setColumnNames(new String[]{OpenFlags.headerText, OpenFlags.fillerText(this.state.font), "55:55:555+"});
        } else {
            this.state.infoModel.setColumnNames(new String[]{OpenFlags.altHeaderText, OpenFlags.fillerText(this.state.font), "55:55:555+"});
        }
        this.state.messageModel.setColumnNames(OpenFlags.messageColumns);
        this.state.extraModel.setColumnNames(OpenFlags.extraColumns);
        this.state.dataModel.setColumnNames(OpenFlags.dataColumns);
        // Only the info model is told to refresh here, after its column names change.
        this.state.infoModel.fireTableDataChanged();
        this.tabs.setTitleAt(0, OpenFlags.tabTitles[0]);
        this.tabs.setTitleAt(1, OpenFlags.tabTitles[1]);
        this.tabs.setTitleAt(2, OpenFlags.tabTitles[2]);
    }

    /**
     * Sets a button's icon from a file in the icon folder, or, when no usable image results, shows
     * the file name as the button's text.
     */
    final void setButtonIcon(String str, JButton jButton) {
        Image img = null;
        try {
            img = loadImage(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A missing file still gives an image, one that never loads and has no width.
        ImageIcon icon = (img == null) ? null : new ImageIcon(img);
        // The ImageIcon constructor waits for loading, so a failed load shows up here as a width
        // of zero or less.
        if (icon != null && icon.getIconWidth() > 0) {
            jButton.setIcon(icon);
        } else {
            jButton.setText(str);
        }
    }

    /**
     * Param 2 marks an automatic capture and is dropped while autoCaptureDisabled is set; any
     * other value always captures.
     */
    void captureScreen(int param) {
        if (param != 2 || !this.state.autoCaptureDisabled) {
            // Raised before the grab so windowClosing can wait for the ScreenshotWorker.
            this.capturing = true;
            repaint();
            try {
                // Grabs the screen area under the frame's current bounds on the calling thread,
                // then passes the image to a worker.
                BufferedImage image = new Robot().createScreenCapture(new Rectangle(getBounds()));
                new ScreenshotWorker(this, image).execute();
            } catch (AWTException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void windowClosing(WindowEvent windowEvent) {
        // Closing is flagged and the frame disabled first, so no further input starts work during
        // shutdown.
        this.state.setClosing(true);
        setEnabled(false);
        // If still running, it stops and credits the final span to the selected tab, as
        // onTabChanged does.
        if (!this.state.isStopped()) {
            this.state.setStopped(true);
            this.tabTime = System.currentTimeMillis() - this.tabTime;
            if (this.state.selectedTab == 0) {
                this.state.tab0Time += this.tabTime;
            } else if (this.state.selectedTab == 1) {
                this.state.tab1Time += this.tabTime;
            } else if (this.state.selectedTab == 2) {
                this.state.tab2Time += this.tabTime;
            }
        }
        // Takes a final automatic screenshot, which waits for capturing to clear before exit.
        captureScreen(2);
        // write the settings to Config.cfg
        Config config = this.state;
        BufferedWriter writer = null;
        try {
            // Chooses the settings file's folder: ProgramData when set, otherwise AllUsersProfile
            // plus Application Data, the same fallback as loadImage.
            if (System.getenv("ProgramData") == null) {
                writer = new BufferedWriter(new FileWriter(System.getenv("AllUsersProfile") + "\\Application Data\\CAN Bus Test\\Config.cfg", false));
            } else {
                writer = new BufferedWriter(new FileWriter(System.getenv("ProgramData") + "\\CAN Bus Test\\Config.cfg", false));
            }
            // Each setting is one "key value" line ending in CRLF, and fontSize is written last
            // without a line ending.
            if (config.muted) {
                writer.write("mute true\r\n");
            } else {
                writer.write("mute false\r\n");
            }
            // The output file is written only when its absolute path is longer than four
            // characters.
            if (config.savedOutputFile != null && config.savedOutputFile.getAbsolutePath().length() > 4) {
                writer.write("outputFile " + config.savedOutputFile.getAbsolutePath() + "\r\n");
            }
            if (config.alwaysBeepOnOk) {
                writer.write("alwaysBeepOnOk true\r\n");
            } else {
                writer.write("alwaysBeepOnOk false\r\n");
            }
            writer.write("stringVersion " + config.stringVersion + "\r\n");
            writer.write("DIDVersion " + config.didVersion + "\r\n");
            writer.write("lastVersion " + OpenFlags.version + "\r\n");
            writer.write("language " + config.language + "\r\n");
            writer.write("fontSize " + config.fontSize);
        } catch (IOException e) {
            System.out.println("save exception");
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    System.out.println("bw close exception");
                    e.printStackTrace();
                }
            }
        }
        // Waits at most about 2000 ms, in 5 ms steps (400 sleeps), for busy and capturing to
        // clear, then another 100 ms.
        try {
            int i = 0;
            while (i < 2000 && (this.state.busy || this.capturing)) {
                i += 5;
                Thread.sleep(5);
            }
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // The order is: hide the window, run the shutdown tasks with the state, release the frame,
        // then end the process.
        setVisible(false);
        shutdown.ShutdownTasks.run(this.state);
        dispose();
        System.exit(0);
    }

    @Override
    public final void windowOpened(WindowEvent windowEvent) {
    }

    @Override
    public final void windowIconified(WindowEvent windowEvent) {
    }

    @Override
    public final void windowClosed(WindowEvent windowEvent) {
    }

    @Override
    public final void windowDeiconified(WindowEvent windowEvent) {
    }

    @Override
    public final void windowActivated(WindowEvent windowEvent) {
    }

    @Override
    public final void windowDeactivated(WindowEvent windowEvent) {
    }

    @Override
    public final void componentHidden(ComponentEvent componentEvent) {
    }

    @Override
    public final void componentResized(ComponentEvent componentEvent) {
        // Records the size without revalidating, so a move that follows at the same size does no
        // layout work.
        this.lastWidth = getWidth();
        this.lastHeight = getHeight();
    }

    @Override
    public final void componentMoved(ComponentEvent componentEvent) {
        // Revalidates only when the size differs from the last one recorded, which catches size
        // changes that arrive without a resize event.
        if (!(getWidth() == this.lastWidth && getHeight() == this.lastHeight)) {
            invalidate();
            validate();
        }
        this.lastWidth = getWidth();
        this.lastHeight = getHeight();
    }

    @Override
    public final void componentShown(ComponentEvent componentEvent) {
    }

    /**
     * The start: builds the window on the Swing thread.
     */
    public static void main(String[] args) {
        javax.swing.SwingUtilities.invokeLater(MainFrame::new);
    }

    /**
     * Builds the image path from the ProgramData folder, or from AllUsersProfile plus Application
     * Data when ProgramData is unset, followed by the ico subfolder and the file name.
     * Toolkit.getImage loads lazily, so a missing file shows up only when the image is measured or
     * drawn.
     */
    private static Image loadImage(String filename) {
		String path = System.getenv("ProgramData");
		if (path == null) {
			String profile = System.getenv("AllUsersProfile");
			return Toolkit.getDefaultToolkit().getImage(profile + "\\Application Data\\CAN Bus Test\\ico\\" + filename);
		} else
			return Toolkit.getDefaultToolkit().getImage(path + "\\CAN Bus Test\\ico\\" + filename);
	}
}
