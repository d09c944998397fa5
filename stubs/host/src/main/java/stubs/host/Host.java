package stubs.host;

import com.gm.cca.logging.communications.LoggingSecdoServiceObject;
import com.gm.cca.secdo.actions.TaskAction;
import com.gm.cca.secdo.comm.CommunicationsService;
import com.gm.cca.secdo.comm.CommunicationsSystem;
import com.gm.cca.secdo.comm.protocols.Protocol;
import com.gm.cca.secdo.comm.protocols.ProtocolType;
import com.gm.cca.secdo.scriptengine.ScriptEngine;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import javafx.application.Platform;

/**
 * STAND-IN, not part of the product: it does the outside host's part for the logging plug-in and
 * no more. It starts the JavaFX toolkit that the real host runs, creates
 * LoggingSecdoServiceObject, calls init with its CommunicationsSystem, hands it one TaskAction per
 * input line ("actionId json", blank lines and lines starting with # skipped), prints what the
 * plug-in sends back, lingers so that background work the plug-in started can finish, and calls
 * exit.
 * <p>
 * Start: {@code java stubs.host.Host [input file]} (standard input without one).
 */
public final class Host implements CommunicationsSystem, CommunicationsService, ScriptEngine, Protocol {

    private final PrintStream out;

    Host(PrintStream out) {
        this.out = out;
    }

    /** One action from the host: an id and its JSON text. */
    static final class Action implements TaskAction {
        private final int actionId;
        private final String data;

        Action(int actionId, String data) {
            this.actionId = actionId;
            this.data = data;
        }

        @Override
        public Object getData() {
            return data;
        }

        @Override
        public int getActionId() {
            return actionId;
        }

        @Override
        public int getFromAppWithId() {
            return 0;
        }
    }

    /** Turns "actionId json" into an action; the JSON may be absent. */
    static Action parse(String line) {
        String[] parts = line.trim().split("\\s+", 2);
        return new Action(Integer.parseInt(parts[0]), parts.length > 1 ? parts[1] : null);
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        Platform.startup(() -> { });
        Host host = new Host(System.out);
        LoggingSecdoServiceObject plugin = new LoggingSecdoServiceObject();
        host.out.println("init -> " + plugin.init(args.length > 0 ? args[0] : "", host));
        try (BufferedReader in = args.length > 0 ? Files.newBufferedReader(Paths.get(args[0]), StandardCharsets.UTF_8)
                : new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                if (!line.isBlank() && !line.startsWith("#")) {
                    Action action = parse(line);
                    host.out.println("action " + action.getActionId() + " -> " + plugin.handleAction(action));
                }
            }
        }
        Thread.sleep(Long.getLong("host.linger.ms", 3000));
        plugin.exit();
        host.out.println("exit");
        Platform.exit();
        System.exit(0);
    }

    @Override
    public ScriptEngine getScriptEngine() {
        return this;
    }

    @Override
    public CommunicationsService createCommunicationsService(int serviceId) {
        out.println("communications service " + serviceId);
        return this;
    }

    @Override
    public Protocol registerProtocol(ProtocolType type) {
        return this;
    }

    @Override
    public boolean useDefaultProtocol(ProtocolType type) {
        out.println("default protocol " + type);
        return true;
    }

    @Override
    public Protocol getProtocol(ProtocolType protocolType) {
        return this;
    }

    @Override
    public int receive(TaskAction action) {
        out.println("receive " + action.getActionId() + " " + action.getData());
        return 0;
    }

    @Override
    public void sendMessage(Integer messageDisplayLocationId, Integer messageTypeId, String messageBodyText) {
        out.println("message " + messageDisplayLocationId + " " + messageTypeId + " " + messageBodyText);
    }

    @Override
    public void sendAction(TaskAction taskAction) {
        out.println("action to host " + taskAction.getActionId() + " " + taskAction.getData());
    }

    @Override
    public void setReceiver(com.gm.cca.secdo.comm.protocols.Receiver receiver) {
        // The stand-in has no traffic to hand to a receiver.
    }
}
