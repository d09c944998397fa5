/*
 * Tests the logging plug-in with a RecordingHost that plays the host's communication system,
 * service and script engine. The host records outgoing messages, the actions passed on and the
 * protocols the plug-in requests. Session state files and the session and analytics logs live in
 * shared standard directories, so each test uses its own session ids or deletes what it creates.
 * The last test starts StandInServer on port 8765 to check that logs are posted, stored there
 * under a session-id prefix and deleted locally only after a successful post.
 */
package com.gm.cca.logging;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gm.cca.common.framework.io.directories.StandardDirectory;
import com.gm.cca.logging.communications.LoggingSecdoServiceObject;
import com.gm.cca.logging.services.ServiceLocator;
import com.gm.cca.secdo.actions.TaskAction;
import com.gm.cca.secdo.comm.CommunicationsService;
import com.gm.cca.secdo.comm.CommunicationsSystem;
import com.gm.cca.secdo.comm.protocols.Protocol;
import com.gm.cca.secdo.comm.protocols.ProtocolType;
import com.gm.cca.secdo.scriptengine.ScriptEngine;
import com.gm.cca.shared.data.user.UserFactory;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.server.StandInServer;

/** Drives the plug-in the way its host does: init, then handleAction. */
class LoggingPluginTest {

    /**
     * The format fills in the TLC session id. Portal and user stay fixed, and the user block is
     * what a log-in action carries.
     */
    private static final String STATE = "{\"tlcSessionId\":\"%s\",\"portal\":\"GDS2\",\"user\":{\"userID\":\"tech1\",\"sessionID\":\"tis-1\"}}";

    /** The host's side, recording what the plug-in sends back. */
    static final class RecordingHost implements CommunicationsSystem, CommunicationsService, ScriptEngine {
        final List<String> messages = new ArrayList<>();
        final List<TaskAction> received = new ArrayList<>();
        final List<ProtocolType> protocols = new ArrayList<>();

        @Override public ScriptEngine getScriptEngine() { return this; }
        @Override public CommunicationsService createCommunicationsService(int serviceId) { return this; }
        @Override public Protocol registerProtocol(ProtocolType type) { return null; }
        /**
         * Records each protocol the plug-in asks for and returns true, since adding to an
         * ArrayList always succeeds.
         */
        @Override public boolean useDefaultProtocol(ProtocolType type) { return protocols.add(type); }
        @Override public Protocol getProtocol(ProtocolType protocolType) { return null; }
        /**
         * Each forwarded action is recorded and answered with 7, so a handleAction result of 7
         * shows the action reached the host.
         */
        @Override public int receive(TaskAction action) { received.add(action); return 7; }
        /**
         * Stored as type, space, body, so a type 20912 message with a JSON array body starts with
         * "20912 [".
         */
        @Override public void sendMessage(Integer location, Integer type, String body) { messages.add(type + " " + body); }
        @Override public void sendAction(TaskAction taskAction) { }
    }

    /**
     * Builds an action with the given id and data; a null json is allowed and is used for the
     * null-data case.
     */
    static TaskAction action(int id, String json) {
        return new TaskAction() {
            @Override public Object getData() { return json; }
            @Override public int getActionId() { return id; }
            @Override public int getFromAppWithId() { return 0; }
        };
    }

    /**
     * JUnit creates a new test instance per method, so each test gets a fresh host and plug-in.
     */
    private final RecordingHost host = new RecordingHost();
    private final LoggingSecdoServiceObject plugin = new LoggingSecdoServiceObject();

    /**
     * A session's state file is named after its TLC session id plus ".json".
     */
    private static Path sessionFile(String id) {
        return StandardDirectory.DIRECTORY_SESSION_INSTANCE.resolveDirectoryWithFilename(id + ".json");
    }

    private static String read(Path file) throws IOException {
        return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
    }

    @Test
    void initSendsTheTenNewestStoredSessionsAndSetsDefaultProtocols() throws IOException {
        // Empties the session folder first so only the twelve files written below can be sent.
        try (Stream<Path> stored = Files.list(StandardDirectory.DIRECTORY_SESSION_INSTANCE.getPath())) {
            for (Path file : (Iterable<Path>) stored::iterator) {
                Files.delete(file);
            }
        }
        for (int i = 0; i < 12; i++) {
            Files.write(sessionFile("tlc-" + i), String.format(STATE, "tlc-" + i).getBytes(StandardCharsets.UTF_8));
            // File i is (12 - i) minutes old: tlc-0 is 12 minutes old and tlc-11 one minute, so
            // tlc-2 to tlc-11 are the ten newest.
            sessionFile("tlc-" + i).toFile().setLastModified(System.currentTimeMillis() - (12 - i) * 60_000L);
        }
        assertEquals(0, plugin.init("", host));
        // Falls back to the whole message list, so the assertion output shows what did arrive when
        // no 20912 message was sent.
        String sent = host.messages.stream().filter(m -> m.startsWith("20912 [")).findFirst().orElse(host.messages.toString());
        for (int i = 0; i < 12; i++) {
            // tlc-0 and tlc-1 must be absent and the rest present. The surrounding quotes keep
            // "tlc-1" from matching inside "tlc-10" or "tlc-11".
            assertEquals(i >= 2, sent.contains("\"tlc-" + i + "\""), sent);
            Files.delete(sessionFile("tlc-" + i));
        }
        // The protocols must be requested in this order: shutdown, then session.
        assertEquals(List.of(ProtocolType.SHUTDOWN_PROTOCOL, ProtocolType.SESSION_PROTOCOL), host.protocols);
    }

    @Test
    void logInThenNavigationLeavesAnAnalyticsEntryWithTheUser() throws Exception {
        // A snapshot taken before init, so threads started by the plug-in can be told apart.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        plugin.init("", host);
        plugin.handleAction(action(20853, "{\"userID\":\"tech-p3\",\"sessionID\":\"tis-p3\"}"));
        // The second identical log-in must not start another non-daemon thread; exactly one new
        // one is expected below.
        plugin.handleAction(action(20853, "{\"userID\":\"tech-p3\",\"sessionID\":\"tis-p3\"}"));
        // One daily post for the plug-in, whose thread ends at exit.
        List<Thread> scheduler = Thread.getAllStackTraces().keySet().stream()
                .filter(t -> !before.contains(t) && !t.isDaemon()).collect(Collectors.toList());
        assertEquals(1, scheduler.size(), scheduler.toString());
        // The log-in data ends up as the user in the application state reached through
        // ServiceLocator.
        assertEquals("tech-p3", ServiceLocator.getApplicationService().getApplicationState().getUser().getUserID());
        assertEquals(0, plugin.handleAction(action(20896, "{\"applicationName\":\"GDS2\",\"screenName\":\"VinScreen\"}")));
        String log = read(StandardDirectory.DIRECTORY_ANALYTICSLOG_INSTANCE.resolveDirectoryWithFilename("analytics.log"));
        // One analytics line must carry both the logged-in user's id and the screen name.
        assertTrue(log.lines().anyMatch(l -> l.contains("\"userId\":\"tech-p3\"") && l.contains("\"screenName\":\"VinScreen\"")), log);
        // Neither log-in nor navigation is forwarded to the host.
        assertTrue(host.received.isEmpty());
        plugin.exit();
        // Waits up to five seconds for the scheduler thread to finish after exit.
        scheduler.get(0).join(5000);
        assertFalse(scheduler.get(0).isAlive());
    }

    @Test
    void stateIsSavedThenDeletedOnLogOutWhichGoesOnToTheHost() throws IOException {
        plugin.init("", host);
        // Saving state returns 0, writes the session's state file and appends it to the session
        // log.
        assertEquals(0, plugin.handleAction(action(20901, String.format(STATE, "tlc-p4"))));
        assertTrue(read(sessionFile("tlc-p4")).contains("\"tlcSessionId\":\"tlc-p4\""));
        assertTrue(read(StandardDirectory.DIRECTORY_SESSIONLOG_INSTANCE.resolveDirectoryWithFilename("session.log")).contains("\"tlcSessionId\":\"tlc-p4\""));

        // Log-out returns the host's 7, showing it was forwarded, and deletes that session's state
        // file.
        assertEquals(7, plugin.handleAction(action(20928, "{\"sessionId\":\"tlc-p4\"}")));
        assertFalse(Files.exists(sessionFile("tlc-p4")));
        assertEquals(20928, host.received.get(0).getActionId());
    }

    @Test
    void nullActionsEmptySessionsAndAnUninitialisedPluginAreHandled() {
        // A null action gives 0 even before init, while an action with null data gives -1.
        assertEquals(0, plugin.handleAction(null));
        assertEquals(-1, plugin.handleAction(action(20928, null)));
        plugin.init("", host);
        plugin.handleAction(action(20901, String.format(STATE, "")));
        // An empty session id must not leave a regular file named ".json".
        assertFalse(Files.exists(sessionFile("")) && Files.isRegularFile(sessionFile("")));
        // A log-out with an empty session id is still forwarded to the host.
        assertEquals(7, plugin.handleAction(action(20928, "{\"sessionId\":\"\"}")));
    }

    @Test
    void logFilesArePostedToTheLogServerAndKeptWhenItFails(@TempDir Path dir) throws IOException {
        // Sets the user directly; the server later stores the files with the prefix "tis-p6".
        ServiceLocator.getApplicationService().getApplicationState()
                .setUser(UserFactory.createUser("tech1", true, null, "tis-p6", "ces-p6", "", ""));
        Path analytics = StandardDirectory.DIRECTORY_ANALYTICSLOG_INSTANCE.resolveDirectoryWithFilename("p6.log.1");
        Path session = StandardDirectory.DIRECTORY_SESSIONLOG_INSTANCE.resolveDirectoryWithFilename("p6.log.1");
        // The server's data file is resolved against the working directory.
        Path data = Paths.get("../stubs/server/tlc-data.json");

        // Nothing listens on the log server's port yet.
        Files.write(analytics, "{\"a\":\"\"}".getBytes(StandardCharsets.UTF_8));
        // With no server listening, the post fails; the log must stay and no ".temp" copy may
        // remain.
        assertFalse(ServiceLocator.getWebCommunicationService().postLogData());
        assertTrue(Files.exists(analytics));
        assertFalse(Files.exists(analytics.resolveSibling("p6.log.1.temp")));

        // A plain file given as the server's folder makes storing fail on the server side, and the
        // plug-in must report false and keep the log.
        Path broken = Files.createFile(dir.resolve("not-a-folder"));
        StandInServer failing = StandInServer.start(8765, broken, data);
        try {
            assertFalse(ServiceLocator.getWebCommunicationService().postLogData());
            assertTrue(Files.exists(analytics));
        } finally {
            failing.stop();
        }

        // With a real folder, both pending logs are posted and then deleted locally.
        StandInServer server = StandInServer.start(8765, dir.resolve("server"), data);
        try {
            Files.write(session, "{}".getBytes(StandardCharsets.UTF_8));
            assertTrue(ServiceLocator.getWebCommunicationService().postLogData());
        } finally {
            server.stop();
        }
        assertFalse(Files.exists(analytics));
        assertFalse(Files.exists(session));
        // The stored copy must hold the entry with its empty value written as "-", followed by a
        // line separator.
        assertEquals("{\"a\":\"-\"}" + System.lineSeparator(), read(dir.resolve("server/logs/analytics/tis-p6_p6.log.1")));
        assertTrue(Files.exists(dir.resolve("server/logs/session/tis-p6_p6.log.1")));
        // Walks the whole analytics folder to confirm that no ".temp" file remains anywhere.
        try (Stream<Path> left = Files.walk(StandardDirectory.DIRECTORY_ANALYTICSLOG_INSTANCE.getPath())) {
            assertFalse(left.anyMatch(p -> p.toString().endsWith(".temp")));
        }
    }
}
