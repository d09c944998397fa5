/*
 * Runs the device and the message reader against a vehicle described in a text file that each test
 * writes for itself. open writes that file, points the vehicle.file property at it, and builds a
 * fresh AppState and J2534Device; scan then starts a MessageReaderThread on them. Because the
 * reader fills module slots, the message table, the VIN and the flags from its own thread, the
 * tests poll that shared state with await. open must come before scan. stop runs after each test
 * and sometimes inside one: it sets the stop flag and waits for the reader to end.
 */
package mainPackage.reader;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import J2534.J2534Device;
import J2534.J2534Message;
import bus.AdapterType;
import bus.Channel;
import bus.FrameIds;
import bus.Module;
import core.AppState;
import core.OpenFlags;

import java.awt.Window;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.JDialog;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The device opened and the reader run the way the window starts them, on the device stand-in. */
class DeviceAndReaderTest {

    /**
     * Seventeen characters, written into the vehicle file's vin line and expected back in
     * channelSet.vin by the VIN tests.
     */
    static final String VIN = "1G1YY22G965104112";

    /**
     * JUnit gives each test a new empty directory, so vehicle and log files never carry over
     * between tests.
     */
    @TempDir
    Path dir;
    AppState state;
    /**
     * state and reader are set by open and scan; reader stays null in tests that never scan, which
     * tells stop to skip the join.
     */
    MessageReaderThread reader;

    /** A vehicle file of this test's own, given to the stand-in. */
    J2534Device open(String... modules) throws IOException {
        // Each argument becomes one module line after the fixed device, vin and pin lines; with no
        // arguments the file lists no modules.
        Path vehicle = dir.resolve("vehicle.txt");
        Files.write(vehicle, ("device 7654321 2 MDI 2\nvin " + VIN + "\npin 16 12500\n" + String.join("\n", modules) + "\n")
                .getBytes(StandardCharsets.UTF_8));
        // The property is set before new J2534Device runs, as it is the only way the file's path
        // reaches the device here.
        System.setProperty("vehicle.file", vehicle.toString());
        state = new AppState();
        // The table gets the message columns that rowOf and the duplicate test read by index: 1 is
        // the address, 2 and 3 hold text.
        state.messageModel.setColumnNames(core.OpenFlags.messageColumns);
        return new J2534Device(state);
    }

    void scan(J2534Device device) {
        // stop leaves the flag set, so a second scan on the same state, as in the VIN test, relies
        // on this reset before the thread starts.
        state.setStopped(false);
        reader = new MessageReaderThread(state, device);
        reader.start();
    }

    static boolean await(BooleanSupplier condition, long millis) throws InterruptedException {
        // Polls every 20 ms until the condition holds or millis pass; the final check comes after
        // the loop, so a condition that turns true during the last sleep still returns true.
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }

    @AfterEach
    void stop() throws InterruptedException {
        if (reader != null) {
            state.setStopped(true);
            reader.join(5000);
        }
    }

    Channel highSpeed() {
        // Slots for pins 6 and 14, where the file's can6-14 modules answer.
        return state.channelSet.slots(6, 14);
    }

    @Test
    void deviceOpensWithItsNameSerialConnectionAndAdapter() throws IOException {
        open();
        // Name, serial 7654321 and adapter type are expected from the file's device line, and the
        // connection text is USB.
        assertEquals("MDI 2", state.deviceName);
        assertEquals(7654321, state.serialNumber);
        assertEquals("USB", state.connectionType);
        assertEquals(AdapterType.MDI2, state.channelSet.getAdapterType());
    }

    @Test
    void scanFindsTheModulesAndASilentOneGoesInactive() throws Exception {
        J2534Device device = open("module can6-14 41 01 00 20 07", "module can6-14 EA 00 01 00 00 stop=3000", "module can3-11 50 00 00 00 00");
        scan(device);
        // Slot index follows the address: 0x41–0x5F fill indices 0–30 and 0xE8 onward follow from
        // 31, so 0xEA is 31 + 2 = 33, and 0x50 on pins 3 and 11 is 0x50 - 0x41 = 15.
        Module body = highSpeed().modules[0];
        Module transmission = highSpeed().modules[31 + 2];
        Module mediumSpeed = state.channelSet.slots(3, 11).modules[0x50 - 0x41];
        assertTrue(await(() -> body.discovered && transmission.discovered && mediumSpeed.discovered, 3000));
        assertEquals(0x41, body.address);
        assertEquals(0xEA, transmission.address);
        assertEquals(0x50, mediumSpeed.address);
        assertArrayEquals(new int[] {1, 0, 0x20, 7}, body.status);
        assertTrue(body.active);

        // Only 0xEA, with stop=3000, falls silent; 0x41 keeps replying and stays active.
        assertTrue(await(() -> !transmission.active, 5000));
        assertTrue(body.active);
        // Rows are looked up by address text: column 3 holds the status bytes as hex and column 2
        // of a silent module shows the inactive text.
        state.messageModel.fireTableDataChanged();
        assertEquals("01 00 20 07", rowOf(state.messageModel, "41")[3]);
        assertEquals(core.OpenFlags.inactiveText, rowOf(state.messageModel, "EA")[2]);
    }

    /**
     * Copies every column of the first row whose column 1 equals the address; the AssertionError
     * names the address, so a missing module fails with a readable message.
     */
    static String[] rowOf(core.TextTableModel model, String address) {
        for (int row = 0; row < model.getRowCount(); row++) {
            if (address.equals(model.getValueAt(row, 1))) {
                String[] values = new String[model.getColumnCount()];
                for (int column = 0; column < values.length; column++) {
                    values[column] = (String) model.getValueAt(row, column);
                }
                return values;
            }
        }
        throw new AssertionError("no row for " + address);
    }

    @Test
    void eachReceivedFrameIsLoggedUnderAHeader() throws Exception {
        J2534Device device = open("module can6-14 41 00 00 00 00");
        // The log name comes from outputFile: run.csv here yields "run messages.csv" in the same
        // directory.
        state.outputFile = dir.resolve("run.csv").toFile();
        scan(device);
        assertTrue(await(() -> highSpeed().modules[0].discovered, 3000));
        // The reader ends before the log is read.
        stop();
        List<String> lines = Files.readAllLines(new File(dir.toFile(), "run messages.csv").toPath());
        assertEquals("CAN ID,Message,Timestamp (us)", lines.get(0));
        // FrameIds maps 0x41 to reply ID 00000641, and 03 5A B0 41 plus four zero bytes is the
        // same reply messagesAreRead checks at data bytes 5 and 7. Every line after the header
        // must be eight hex digits, hex data and a decimal timestamp.
        assertTrue(lines.stream().anyMatch(l -> l.matches("00000641,035AB04100000000,\\d+")), lines.toString());
        assertTrue(lines.stream().skip(1).allMatch(l -> l.matches("[0-9A-F]{8},[0-9A-F]*,\\d+")));
    }

    @Test
    void aDeviceErrorEndsTheScanAndTheLogIsClosed() throws Exception {
        J2534Device device = open("module can6-14 41 00 00 00 00");
        state.outputFile = dir.resolve("run.csv").toFile();
        scan(device);
        assertTrue(await(() -> highSpeed().modules[0].discovered, 3000));
        // The connection closes while the reader runs; the reader must then end, leave the stop
        // flag set, and keep the frame it logged before.
        device.closeConnection();
        assertTrue(await(() -> !state.readerRunning, 3000));
        assertTrue(state.isStopped());
        List<String> lines = Files.readAllLines(new File(dir.toFile(), "run messages.csv").toPath());
        assertTrue(lines.stream().anyMatch(l -> l.startsWith("00000641,035AB041")), lines.toString());
    }

    @Test
    void eachRequestBatchGoesOutOnceAndNoReceivedFrameIsSentAgain() throws Exception {
        J2534Device device = open("module can6-14 41 00 00 00 00");
        scan(device);
        // A bus without modules: every frame sent on it is a request of a 39-frame batch.
        List<Integer> sent = state.channelSet.slots(3, 11).sentTimestamps;
        // 78 is two batches of 39; after stop the count must still be whole batches, so no batch
        // was cut short and no received frame was sent again.
        assertTrue(await(() -> sent.size() >= 78, 5000));
        stop();
        assertEquals(0, sent.size() % 39, sent.toString());
    }

    @Test
    void messagesAreReadFromTheChannelAskedFor() throws IOException {
        J2534Device device = open("module can6-14 41 00 00 00 00");
        Channel mediumSpeed = state.channelSet.slots(3, 11);
        // mediumSpeed is connected last, so reading by highSpeed's channelId shows the read
        // follows the ID, not the most recent connect.
        device.connectChannel(highSpeed());
        J2534Message request = new J2534Message();
        // Four ID bytes 00 00 02 41 (CAN ID 0x241), then data 02 1A B0.
        byte[] bytes = {0, 0, 2, 0x41, 2, 0x1A, (byte) 0xB0};
        System.arraycopy(bytes, 0, request.data, 0, bytes.length);
        request.dataSize = bytes.length;
        device.writeMessage(request, highSpeed().channelId);
        device.connectChannel(mediumSpeed);
        J2534Message[] received = {new J2534Message(), new J2534Message(), new J2534Message()};
        // Three slots are offered, but j2534Args.numMessages reports one reply, with 0x5A at byte
        // 5 and the address 0x41 at byte 7; 0 is the returned status.
        assertEquals(0, device.readMessages(highSpeed().channelId, received));
        assertEquals(1, device.j2534Args.numMessages);
        assertEquals(0x5A, received[0].data[5]);
        assertEquals(0x41, received[0].data[7]);
    }

    @Test
    void vinArrivesFromTheEngineModuleOnCanAgainOnASecondStart() throws Exception {
        J2534Device device = open("module can6-14 E8 00 00 00 00 vin");
        scan(device);
        // The second scan on the same device must first clear channelSet.vin to empty, then fill
        // it again.
        assertTrue(await(() -> VIN.equals(state.channelSet.vin), 3000));
        stop();
        scan(device);
        assertTrue(await(() -> state.channelSet.vin.isEmpty(), 3000));
        assertTrue(await(() -> VIN.equals(state.channelSet.vin), 3000));
    }

    @Test
    void aLogFileThatCannotBeMadeLeavesTheScanWithoutALog() throws Exception {
        J2534Device device = open("module can6-14 41 00 00 00 00");
        // The missing directory is never created, so no log can be opened, yet the scan must still
        // find modules.
        state.outputFile = dir.resolve("missing/run.csv").toFile();
        scan(device);
        assertTrue(await(() -> highSpeed().modules[0].discovered, 3000));
    }

    @Test
    void vinArrivesOverClass2() throws Exception {
        // On slots(2, 0) a module's index equals its address; 0x10 carries the vin flag, 0x40 does
        // not.
        J2534Device device = open("module vpw 10 00 00 00 00 vin", "module vpw 40 00 00 00 00");
        scan(device);
        assertTrue(await(() -> VIN.equals(state.channelSet.vin), 4000));
        Channel vpw = state.channelSet.slots(2, 0);
        assertTrue(await(() -> vpw.modules[0x40].discovered && vpw.modules[0x10].discovered, 3000));
    }

    @Test
    void repliesToTheSameMomentAsARequestRaiseOneDuplicateWarning() throws Exception {
        J2534Device device = open("module can6-14 41 00 00 00 00 delay=2");
        scan(device);
        assertTrue(await(() -> state.channelSet.duplicateWarningShown, 3000));
        // The pause gives further replies time to arrive; the table must still hold exactly one
        // row whose address column is the duplicate warning text.
        Thread.sleep(500);
        state.messageModel.fireTableDataChanged();
        long warnings = 0;
        for (int row = 0; row < state.messageModel.getRowCount(); row++) {
            if (core.OpenFlags.duplicateMessage.equals(state.messageModel.getValueAt(row, 1))) {
                warnings++;
            }
        }
        assertEquals(1, warnings);
    }

    @Test
    void keepAliveRepliesAreWatchedLostAfter45SecondsAndAScannedModuleEndsTheLoss() throws Exception {
        J2534Device device = open("module swcan 58 00 00 00 00 keepalive=100 stop=8000", "module can6-14 41 00 00 00 00 traffic=52000");
        scan(device);
        Module body = highSpeed().modules[0];
        assertTrue(await(() -> body.discovered, 3000));
        // Mode 2 is set only after 0x41 is found; from then on the swcan module at index 0x58 of
        // slots(1, 0) is watched.
        state.mode = 2;
        Module watched = state.channelSet.slots(1, 0).modules[0x58];
        assertTrue(await(() -> watched.discovered && watched.active, 5000));
        assertEquals(0x58, watched.address);
        // silentMillis / 1000 is the whole seconds shown; 0 means a reply came within the last
        // second.
        assertEquals(0, watched.silentMillis / 1000, "the silent seconds shown");
        // After stop=8000 the module goes quiet; the loss must be flagged within 55 s and the
        // module marked inactive, while 0x41 has no keep-alive replies yet. Its first reply must
        // then clear the loss.
        assertTrue(await(() -> state.keepAliveLost, 55000));
        assertFalse(watched.active);
        assertEquals(0, body.keepAliveReplies);
        assertTrue(await(() -> body.keepAliveReplies == 1 && !state.keepAliveLost, 10000));
    }

    @Test
    void theWatchWarnsOnceWhen250FramesCameWithoutAReply() throws Exception {
        J2534Device device = open("module can6-14 41 00 00 00 00 traffic=2");
        // Here mode 2 is set before the scan starts.
        state.mode = 2;
        scan(device);
        assertTrue(await(() -> warnings() == 1, 5000));
        Thread.sleep(1000);
        // A second later there is still exactly one warning dialog, so the warning was raised
        // once.
        assertEquals(1, warnings());
        assertFalse(highSpeed().modules[0x41].discovered);
        // Disposing every window keeps this dialog out of later tests' counts.
        for (Window window : Window.getWindows()) {
            window.dispose();
        }
    }

    /**
     * Counts visible JDialogs titled OpenFlags.warningTitle among all windows of the JVM.
     */
    static long warnings() {
        return java.util.Arrays.stream(Window.getWindows())
                .filter(w -> w instanceof JDialog && w.isVisible() && OpenFlags.warningTitle.equals(((JDialog) w).getTitle())).count();
    }

    @Test
    void shortMessagesArePaddedWithZerosToTwelveBytes() throws IOException {
        J2534Device device = open();
        J2534Message message = new J2534Message();
        // dataSize is 7 but all 12 bytes hold 0x55, so padding must zero bytes 7–11 while byte 6
        // keeps 0x55; the count of one goes in j2534Args before the write.
        message.dataSize = 7;
        java.util.Arrays.fill(message.data, 0, 12, (byte) 0x55);
        device.j2534Args.numMessages = 1;
        device.writeMessages(new J2534Message[] {message}, 0);
        assertEquals(12, message.dataSize);
        assertEquals(12, message.extraDataIndex);
        assertEquals(0x55, message.data[6]);
        for (int i = 7; i < 12; i++) {
            assertEquals(0, message.data[i]);
        }
    }

    @Test
    void frameIdsAgreeWithTheReportedAddresses() {
        // 0x41 and 0x5F map to 0x600 plus the address and 0xE8 to 0x700 plus it; 0x60 lies outside
        // both and gives -1. checkAddress returns 0x10 unchanged and -1 for 0xF1.
        assertEquals(0x641, FrameIds.toResponseId(0x41));
        assertEquals(0x65F, FrameIds.toResponseId(0x5F));
        assertEquals(0x7E8, FrameIds.toResponseId(0xE8));
        assertEquals(-1, FrameIds.toResponseId(0x60));
        assertEquals(0x10, FrameIds.checkAddress(0x10));
        assertEquals(-1, FrameIds.checkAddress(0xF1));
    }

    @Test
    void aMissingLibraryRaisesTheLoadError() throws Exception {
        // A child JVM with the same class path runs LoadProbe, because a process cannot change its
        // own environment and ProgramFiles must point into the empty temp directory. Standard
        // error joins standard output so the assertion message shows all the probe printed.
        ProcessBuilder child = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", System.getProperty("java.class.path"), LoadProbe.class.getName());
        child.environment().put("ProgramFiles", dir.toString() + "/");
        child.redirectErrorStream(true);
        Process process = child.start();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // Exit code 3 comes only from LoadProbe's catch; if the constructor succeeds, main returns
        // normally and the exit code is 0.
        assertEquals(3, process.waitFor(), output);
        assertTrue(output.contains("couldn't load dll's"), output);
    }

    /** Opens the device in a JVM of its own; exits 3 on the load error. */
    public static final class LoadProbe {
        public static void main(String[] args) {
            try {
                // Any exception counts; its message is printed for the parent to search.
                new J2534Device(new AppState());
            } catch (Exception e) {
                System.out.println(e.getMessage());
                System.exit(3);
            }
        }
    }
}
