/*
 * Tests the full window as main would build it, with device data read from a vehicle file named by
 * the vehicle.file property. Each test opens a frame on the event thread and waits until startup
 * has attached the listeners. It then drives buttons and modal dialogs from the test thread, and
 * stops the reader, sampling and timer afterwards. The last test runs the program in a child JVM
 * to check that settings survive a close and restart.
 */
package mainPackage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import core.Config;
import core.OpenFlags;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The window as the start builds it, with the device stand-in, under Xvfb. */
class MainFrameTest {

    static final String VIN = "1G1YY22G965104112";
    /**
     * Device, VIN, battery and two pin voltages, plus two module lines, which produce the two
     * message rows that scans expect. Pin 16 at 12650 mV shows as "12.65".
     */
    static final String VEHICLE = "device 1234567 3 MDI 2\nvin " + VIN + "\npin 16 12650\npin 6 2600\npin 14 2400\n"
            + "module can6-14 E8 00 01 00 00 vin\nmodule can6-14 41 01 00 00 00\n";

    /**
     * Static, so one folder serves every test in the class.
     */
    @TempDir
    static Path dir;
    MainFrame frame;

    @BeforeAll
    static void folders() throws Exception {
        // Creates the config folder, which screenshots and the saved settings are written into.
        Files.createDirectories(Config.configFile().getParentFile().toPath());
        Files.write(dir.resolve("vehicle.txt"), VEHICLE.getBytes(StandardCharsets.UTF_8));
    }

    MainFrame open(String vehicleFile) throws Exception {
        // Set before the frame is built, because the device load at start reads it.
        System.setProperty("vehicle.file", vehicleFile);
        AtomicReference<MainFrame> created = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> created.set(new MainFrame()));
        frame = created.get();
        return frame;
    }

    MainFrame open() throws Exception {
        open(dir.resolve("vehicle.txt").toString());
        // StartupWorker.done attaches the listeners, so listeners on Start mean startup has
        // finished. This waits up to 10 s.
        assertTrue(await(() -> frame.startButton != null && frame.startButton.getActionListeners().length > 0, 10000));
        return frame;
    }

    @AfterEach
    void close() throws Exception {
        if (frame != null) {
            // The reader is stopped and awaited first. Setting closing then ends the sampling
            // loop.
            frame.state.setStopped(true);
            await(() -> !frame.state.readerRunning, 5000);
            frame.state.setClosing(true);
            // stops the timer as the program's exit does: the next window's timer shares Shared.counter
            java.lang.reflect.Field timer = MainFrame.class.getDeclaredField("timer");
            timer.setAccessible(true);
            ((javax.swing.Timer) timer.get(frame)).stop();
            SwingUtilities.invokeAndWait(frame::dispose);
        }
    }

    static boolean await(BooleanSupplier condition, long millis) throws InterruptedException {
        // Polls every 20 ms until the deadline. The final check still counts a condition that
        // turns true at the deadline.
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }

    static void onEdt(Runnable action) throws Exception {
        SwingUtilities.invokeAndWait(action);
    }

    /** Presses the button later, so that a modal dialog it opens does not block the test. */
    static void pressLater(JButton button) {
        SwingUtilities.invokeLater(button::doClick);
    }

    static JDialog dialog(Predicate<JDialog> which) throws InterruptedException {
        AtomicReference<JDialog> found = new AtomicReference<>();
        // Scans all windows until a visible dialog matches, for up to 5 s. The last match found
        // wins, and the test fails with "no dialog" if none appears.
        await(() -> {
            for (Window window : Window.getWindows()) {
                if (window instanceof JDialog && window.isVisible() && which.test((JDialog) window)) {
                    found.set((JDialog) window);
                }
            }
            return found.get() != null;
        }, 5000);
        assertNotNull(found.get(), "no dialog");
        return found.get();
    }

    static <T extends Component> T find(Container container, Class<T> type, Predicate<T> which) {
        // Depth first with a filter; returns the first match, or null.
        for (Component child : container.getComponents()) {
            if (type.isInstance(child) && which.test(type.cast(child))) {
                return type.cast(child);
            }
            if (child instanceof Container) {
                T found = find((Container) child, type, which);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static String message(JDialog dialog) {
        // The option pane's message as text, found anywhere inside the dialog.
        return String.valueOf(find(dialog, JOptionPane.class, p -> true).getMessage());
    }

    static JButton button(Container container, String text) {
        // A button whose text equals the given text exactly, or null.
        return find(container, JButton.class, b -> text.equals(b.getText()));
    }

    @Test
    void windowOpensWithThreeTabsAndTheDevice() throws Exception {
        open();
        assertEquals(3, frame.tabs.getTabCount());
        assertEquals(OpenFlags.tabTitles[1], frame.tabs.getTitleAt(1));
        assertTrue(frame.startButton.isEnabled());
        assertEquals(OpenFlags.title, frame.getTitle());
        // Row 0 shows the device name from the vehicle file. The label shows 12650 mV divided by
        // 1000 and formatted to two decimals.
        assertTrue(await(() -> "MDI 2".equals(frame.infoTable.getValueAt(0, 1)) && frame.voltageLabel.getText().equals("12.65"), 3000));
        assertEquals("1234567", frame.infoTable.getValueAt(1, 1));
    }

    @Test
    void withoutADeviceTheLoadErrorShowsAndTheWindowRunsOn() throws Exception {
        // The vehicle file does not exist, so the load error dialog appears. Once it is closed,
        // startup still finishes without a device.
        open(dir.resolve("no-such-vehicle.txt").toString());
        JDialog error = dialog(d -> message(d).equals(OpenFlags.loadErrorText));
        onEdt(error::dispose);
        assertTrue(await(() -> frame.startButton.getActionListeners().length > 0, 5000));
        assertEquals(3, frame.tabs.getTabCount());
        // StartupWorker disables Start and the tabs when no device was loaded.
        assertFalse(frame.startButton.isEnabled());
        assertTrue(frame.noDevice);
    }

    @Test
    void startFindsTheModulesAndTheVinAndPressedAgainStops() throws Exception {
        open();
        // Four info rows before a scan; the row for the not yet read VIN stays hidden.
        assertTrue(await(() -> frame.infoTable.getRowCount() == 4, 3000), "the unknown VIN row is hidden");
        onEdt(frame.startButton::doClick);
        // A scan finds both modules and reads the VIN into a fifth info row.
        assertTrue(await(() -> frame.messageTable.getRowCount() == 2, 5000));
        assertTrue(await(() -> frame.infoTable.getRowCount() == 5 && VIN.equals(frame.infoTable.getValueAt(4, 1)), 3000));
        // Pressed while running, Start only sets stopped. The reader then ends on its own, which
        // is awaited.
        onEdt(frame.startButton::doClick);
        assertTrue(frame.state.isStopped());
        assertTrue(await(() -> !frame.state.readerRunning, 3000));

        // Clear empties the message model and marks the VIN for a new read, which hides its row
        // again.
        onEdt(frame.clearButton::doClick);
        assertEquals(0, frame.messageTable.getRowCount());
        assertEquals(4, frame.infoTable.getRowCount());
    }

    @Test
    void rowsWithAQuestionMarkAreHidden() throws Exception {
        open();
        // A row whose last cell is "?" is counted by the model, yet the table filters it out.
        onEdt(() -> frame.state.messageModel.addWarning(new String[] {"HS CAN", "--", "x", "?"}));
        assertEquals(1, frame.state.messageModel.getRowCount());
        assertEquals(0, frame.messageTable.getRowCount());
        onEdt(() -> frame.state.messageModel.addWarning(new String[] {OpenFlags.warningRow[0], OpenFlags.duplicateMessage, "-", "-"}));
        assertEquals(1, frame.messageTable.getRowCount());
    }

    @Test
    void zoomStopsAtItsLimits() throws Exception {
        open();
        for (int i = 0; i < 20; i++) {
            // Twenty steps of -2 from the start size run well past the limit. The size stops at
            // 12, and the table font follows it.
            onEdt(frame.zoomOutButton::doClick);
        }
        assertEquals(12, frame.state.fontSize);
        assertFalse(frame.zoomOutButton.isEnabled());
        assertEquals(12, frame.messageTable.getFont().getSize());
        for (int i = 0; i < 20; i++) {
            // The same number of steps up stops at 30, which disables only zoom in.
            onEdt(frame.zoomInButton::doClick);
        }
        assertEquals(30, frame.state.fontSize);
        assertFalse(frame.zoomInButton.isEnabled());
        assertTrue(frame.zoomOutButton.isEnabled());
    }

    @Test
    void muteToggles() throws Exception {
        open();
        boolean muted = frame.state.muted;
        onEdt(frame.muteButton::doClick);
        assertEquals(!muted, frame.state.muted);
        onEdt(frame.muteButton::doClick);
        assertEquals(muted, frame.state.muted);
    }

    @Test
    void theCameraSavesAPicture() throws Exception {
        open();
        File folder = Config.configFile().getParentFile();
        // The config file's name with Config.cfg replaced, giving the "Screenshot " prefix the
        // worker writes with.
        String prefix = Config.configFile().getName().replace("Config.cfg", "Screenshot ");
        onEdt(frame.cameraButton::doClick);
        // The worker's done clears capturing after writing, so this waits for the file.
        assertTrue(await(() -> !frame.capturing, 5000));
        File[] shots = folder.listFiles((d, name) -> name.startsWith(prefix) && name.endsWith(".png"));
        assertTrue(shots.length > 0);
        // ImageIO.read gives null for a file it cannot decode, so this checks that a real PNG was
        // written.
        assertNotNull(javax.imageio.ImageIO.read(shots[0]));
    }

    @Test
    void languageSwitchChangesTheTitleAndTheTabs() throws Exception {
        open();
        try {
            switchLanguage("Deutsch");
            assertEquals("CAN-Bus-Test", frame.getTitle());
            assertEquals("Übersicht", frame.tabs.getTitleAt(0));
            assertEquals("de", frame.state.language);
        } finally {
            // OpenFlags holds the texts in static fields shared by all tests, so English is
            // restored even when an assert fails.
            switchLanguage("English");
        }
        assertEquals("CAN Bus Test", frame.getTitle());
    }

    void switchLanguage(String name) throws Exception {
        // The language dialog is modal, so the button is pressed later and the dialog is found by
        // its combo box.
        pressLater(frame.languageButton);
        JDialog chooser = dialog(d -> find(d, JComboBox.class, c -> true) != null);
        onEdt(() -> {
            find(chooser, JComboBox.class, c -> true).setSelectedItem(name);
            button(chooser, "OK").doClick();
        });
        // Drains the event queue so refreshTexts has run before the caller checks the texts.
        onEdt(() -> { });
    }

    @Test
    void helpShowsTheVersion() throws Exception {
        open();
        pressLater(frame.helpButton);
        JDialog help = dialog(d -> message(d).contains(OpenFlags.helpText));
        assertTrue(message(help).contains(OpenFlags.version));
        onEdt(help::dispose);
    }

    @Test
    void settingsChooseTheLogFileAndTheModeAndTheScanLogsThere() throws Exception {
        open();
        // A name without an extension comes back with .csv appended. Combo index 1 stores mode 2.
        chooseInSettings(dir.resolve("drive").toFile(), 1);
        assertEquals(dir.resolve("drive.csv").toFile(), frame.state.outputFile);
        assertEquals(2, frame.state.mode);

        chooseInSettings(dir.resolve("trip.csv").toFile(), 0);
        assertEquals(dir.resolve("trip.csv").toFile(), frame.state.outputFile);
        // The chosen file is also kept as savedOutputFile.
        assertEquals(frame.state.outputFile, frame.state.savedOutputFile);
        assertEquals(0, frame.state.mode);

        onEdt(frame.startButton::doClick);
        assertTrue(await(() -> frame.messageTable.getRowCount() == 2, 5000));
        onEdt(frame.startButton::doClick);
        assertTrue(await(() -> !frame.state.readerRunning, 3000));
        // The scan's message log goes next to the chosen file, with " messages" added to its base
        // name, and starts with a header line.
        List<String> lines = Files.readAllLines(dir.resolve("trip messages.csv"));
        assertEquals("CAN ID,Message,Timestamp (us)", lines.get(0));
        assertTrue(lines.size() > 2);
    }

    void chooseInSettings(File file, int mode) throws Exception {
        pressLater(frame.settingsButton);
        JDialog settings = dialog(d -> button(d, OpenFlags.outputFileText) != null);
        // The file chooser opens modally from inside the settings dialog, so its button is pressed
        // later too.
        pressLater(button(settings, OpenFlags.outputFileText));
        JDialog files = dialog(d -> find(d, JFileChooser.class, c -> true) != null);
        onEdt(() -> {
            JFileChooser chooser = find(files, JFileChooser.class, c -> true);
            chooser.setSelectedFile(file);
            chooser.approveSelection();
        });
        onEdt(() -> {
            find(settings, JComboBox.class, c -> true).setSelectedIndex(mode);
            button(settings, "OK").doClick();
        });
        // Lets the settings dialog close and its OK handling finish.
        onEdt(() -> { });
    }

    @Test
    void tabTimeIsBankedOnlyWhileAScanRuns() throws Exception {
        open();
        onEdt(() -> {
            // Marks a scan as running and puts the tab start 1 s back, so the switch away from tab
            // 0 banks about 1000 ms.
            frame.state.setStopped(false);
            frame.tabTime = System.currentTimeMillis() - 1000;
            frame.tabs.setSelectedIndex(2);
        });
        assertEquals(1000, frame.state.tab0Time, 500);
        frame.state.setStopped(true);
        onEdt(() -> frame.tabs.setSelectedIndex(0));
        // With the scan stopped, leaving tab 2 banks nothing.
        assertEquals(0, frame.state.tab2Time);
    }

    @Test
    void closingSavesTheSettingsWhichTheNextStartReads(@TempDir Path programData) throws Exception {
        // The first child prints size 14 at start, zooms once to 16 and closes. The closing writes
        // 16 and the version into the config.
        assertEquals("fontSize=14", probe(programData, "zoom"));
        String config = new String(Files.readAllBytes(programData.resolve("\\CAN Bus Test\\Config.cfg")), StandardCharsets.UTF_8);
        assertTrue(config.contains("fontSize 16"), config);
        assertTrue(config.contains("lastVersion " + OpenFlags.version), config);
        // A fresh start reads the saved 16.
        assertEquals("fontSize=16", probe(programData, "close"));
    }

    /** Starts the program in a process of its own, which closes its window; gives what it printed. */
    String probe(Path programData, String action) throws Exception {
        // Same JVM, class path and vehicle file, with ProgramData pointed at the temporary folder
        // so the child's config is written there.
        ProcessBuilder child = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-Dvehicle.file=" + dir.resolve("vehicle.txt"), "-cp", System.getProperty("java.class.path"), CloseProbe.class.getName(), action);
        child.environment().put("ProgramData", programData + "/");
        child.redirectErrorStream(true);
        Process process = child.start();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // Exit code 0 is required, with the full output as the failure message.
        assertEquals(0, process.waitFor(), output);
        // The first fontSize line, or the whole output when there is none, so a mismatch shows
        // what the child printed.
        return output.lines().filter(l -> l.startsWith("fontSize=")).findFirst().orElse(output);
    }

    /** The program started as main does, then its window closed by the user. */
    public static final class CloseProbe {
        /**
         * Runs main, then waits up to 10 s for a frame whose Start has listeners, which means its
         * startup has finished.
         */
        public static void main(String[] args) throws Exception {
            MainFrame.main(args);
            AtomicReference<MainFrame> found = new AtomicReference<>();
            await(() -> {
                for (java.awt.Frame f : java.awt.Frame.getFrames()) {
                    if (f instanceof MainFrame && ((MainFrame) f).startButton != null
                            && ((MainFrame) f).startButton.getActionListeners().length > 0) {
                        found.set((MainFrame) f);
                    }
                }
                return found.get() != null;
            }, 10000);
            MainFrame frame = found.get();
            System.out.println("fontSize=" + frame.state.fontSize);
            if (args[0].equals("zoom")) {
                SwingUtilities.invokeAndWait(frame.zoomInButton::doClick);
            }
            // The close goes through the window's closing event as a user's would. If the program
            // does not exit by itself within 30 s, the probe exits with 5, which fails the
            // parent's check.
            SwingUtilities.invokeLater(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
            Thread.sleep(30000);
            System.exit(5);
        }
    }
}
