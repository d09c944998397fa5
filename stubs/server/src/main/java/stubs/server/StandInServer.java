package stubs.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import javax.mail.BodyPart;
import javax.mail.MessagingException;
import javax.mail.internet.ContentDisposition;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMultipart;
import javax.mail.util.ByteArrayDataSource;

/**
 * STAND-IN, not part of the product: it replaces the web servers that the 002_com libraries call,
 * which cannot be had here. It serves, on 127.0.0.1 only:
 * <ul>
 * <li>the log server: POST /logging/{type} with the multipart fields sessionID and cesDI and the
 * part "file"; each file is stored under {root}/logs/{type}/ and only a stored file gets a 2xx;</li>
 * <li>the lease's server (the tlc paths): DTC upload, login attributes, RPO codes, engineering
 * model year, remediated VIN versions and pages, and mail relaying. Its answers come from the data
 * file (see tlc-data.json beside this module) and from the request; DTCs and mails are kept under
 * {root}/dtc and {root}/mail.</li>
 * </ul>
 * Start: {@code java stubs.server.StandInServer [port [root folder [data file]]]}.
 */
public final class StandInServer {

    private static final ObjectMapper JSON = new ObjectMapper();

    private final HttpServer http;
    private final Path root;
    private final JsonNode data;
    private final AtomicLong nextId = new AtomicLong(1);

    private StandInServer(int port, Path root, JsonNode data) throws IOException {
        this.root = root;
        this.data = data;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/logging/", this::logUpload);
        http.createContext("/dtc/active/dtcs", exchange -> json(exchange, true, this::dtcUpload));
        http.createContext("/configuration/user-attributes", exchange -> json(exchange, false, this::userAttributes));
        http.createContext("/sps/rpo/active/vins/rpo-codes", exchange -> json(exchange, true, this::rpoCodes));
        http.createContext("/sps/rpo/active/vins/model-year/engineering", exchange -> json(exchange, true, this::engineeringYear));
        http.createContext("/sps/rpo/active/vins/remediated/versions", exchange -> json(exchange, false, this::remediated));
        http.createContext("/configuration/proxy/mail/send", exchange -> json(exchange, true, this::mail));
        http.start();
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free one. */
    public static StandInServer start(int port, Path root, Path dataFile) throws IOException {
        return new StandInServer(port, root, JSON.readTree(dataFile.toFile()));
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        Path root = Paths.get(args.length > 1 ? args[1] : "target/stand-in-server");
        Path dataFile = Paths.get(args.length > 2 ? args[2] : "stubs/server/tlc-data.json");
        StandInServer server = start(port, root, dataFile);
        System.out.println("Stand-in server on http://127.0.0.1:" + server.port() + ", storing under " + root.toAbsolutePath());
    }

    // ---------------------------------------------------------------- log server

    private void logUpload(HttpExchange exchange) throws IOException {
        try {
            String type = exchange.getRequestURI().getPath().substring("/logging/".length());
            MimeMultipart multipart = new MimeMultipart(new ByteArrayDataSource(readBody(exchange),
                    exchange.getRequestHeaders().getFirst("Content-Type")));
            Map<String, String> fields = new HashMap<>();
            BodyPart file = null;
            for (int i = 0; i < multipart.getCount(); i++) {
                BodyPart part = multipart.getBodyPart(i);
                String name = new ContentDisposition(part.getHeader("Content-Disposition")[0]).getParameter("name");
                if ("file".equals(name) && part.getFileName() != null) {
                    file = part;
                } else if (name != null) {
                    fields.put(name, new String(part.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
                }
            }
            if (type.isEmpty() || type.contains("/") || file == null) {
                send(exchange, 400, "text/plain", "no file part");
                return;
            }
            Path folder = root.resolve("logs").resolve(type);
            Files.createDirectories(folder);
            Path stored = folder.resolve(fields.getOrDefault("sessionID", "") + "_" + Paths.get(file.getFileName()).getFileName());
            try (InputStream in = file.getInputStream()) {
                Files.write(stored, in.readAllBytes());
            }
            send(exchange, 201, "text/plain", "stored " + stored.getFileName() + " for " + fields.getOrDefault("cesDI", ""));
        } catch (MessagingException | RuntimeException e) {
            send(exchange, 400, "text/plain", "bad multipart: " + e.getMessage());
        } catch (IOException e) {
            send(exchange, 500, "text/plain", "could not store: " + e);
        }
    }

    // ---------------------------------------------------------------- the lease's server

    private interface JsonHandler {
        JsonNode handle(JsonNode request, Map<String, String> query) throws IOException;
    }

    private void json(HttpExchange exchange, boolean post, JsonHandler handler) throws IOException {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (authorization == null || !authorization.startsWith("Bearer ")) {
            send(exchange, 401, "application/json", "{\"message\":\"no bearer token\"}");
            return;
        }
        if (!exchange.getRequestMethod().equals(post ? "POST" : "GET")) {
            send(exchange, 405, "application/json", "{\"message\":\"method not allowed\"}");
            return;
        }
        try {
            JsonNode request = post ? JSON.readTree(readBody(exchange)) : null;
            JsonNode answer = handler.handle(request, query(exchange));
            if (answer == null) {
                send(exchange, 404, "application/json", "{\"message\":\"not found\"}");
            } else {
                send(exchange, 200, "application/json", JSON.writeValueAsString(answer));
            }
        } catch (IOException | RuntimeException e) {
            send(exchange, 400, "application/json", JSON.writeValueAsString(JSON.createObjectNode().put("message", String.valueOf(e))));
        }
    }

    private JsonNode dtcUpload(JsonNode request, Map<String, String> query) throws IOException {
        JsonNode upload = request.path("dtcUploadData");
        byte[] content = Base64.getDecoder().decode(upload.path("base64EncodedContent").asText());
        long id = nextId.getAndIncrement();
        Path folder = Files.createDirectories(root.resolve("dtc"));
        Files.write(folder.resolve(id + ".dtc"), content);
        Files.write(folder.resolve(id + ".json"), JSON.writeValueAsBytes(upload));
        return JSON.createObjectNode().put("dtcId", id).put("success", content.length > 0);
    }

    private JsonNode userAttributes(JsonNode request, Map<String, String> query) {
        JsonNode value = data.path(query.getOrDefault("attributeName", ""));
        if (value.isMissingNode()) {
            return null;
        }
        ObjectNode answer = JSON.createObjectNode();
        answer.putObject("userAttribute").set("value", value);
        return answer;
    }

    private JsonNode vehicle(JsonNode request) {
        JsonNode vehicle = data.path("vins").path(request.path("vin").asText());
        return vehicle.isMissingNode() ? null : vehicle;
    }

    private JsonNode rpoCodes(JsonNode request, Map<String, String> query) {
        JsonNode vehicle = vehicle(request);
        if (vehicle == null) {
            return null;
        }
        ObjectNode answer = ((ObjectNode) request).deepCopy();
        answer.set("rpos", vehicle.path("rpos"));
        return answer;
    }

    private JsonNode engineeringYear(JsonNode request, Map<String, String> query) {
        JsonNode vehicle = vehicle(request);
        if (vehicle == null) {
            return null;
        }
        ObjectNode answer = ((ObjectNode) request).deepCopy();
        answer.put("engineeringModelYear", vehicle.path("engineeringModelYear").asText());
        answer.putObject("yearMakeModel").put("year", vehicle.path("year").asText())
                .put("make", vehicle.path("make").asText()).put("model", vehicle.path("model").asText());
        return answer;
    }

    /** The versions as one map of version to VIN count, or one page of a version's VINs. */
    private JsonNode remediated(JsonNode request, Map<String, String> query) {
        JsonNode versions = data.path("remediated");
        ObjectNode answer = JSON.createObjectNode();
        ArrayNode resultList = answer.putArray("resultList");
        if (!query.containsKey("version")) {
            ObjectNode counts = resultList.addObject();
            versions.fields().forEachRemaining(e -> counts.put(e.getKey(), e.getValue().size()));
            return answer;
        }
        JsonNode vins = versions.path(query.get("version"));
        int pageSize = Integer.parseInt(query.get("pageSize"));
        int from = Integer.parseInt(query.get("pageNumber")) * pageSize;
        for (int i = from; i < Math.min(vins.size(), from + pageSize); i++) {
            String vin = vins.get(i).path("vin").asText();
            resultList.addObject().put("vin", vin).put("engineeringModelYear", vins.get(i).path("engineeringModelYear").asText());
        }
        return answer;
    }

    /** Keeps each mail it can take; one it cannot take comes back with an error list. */
    private JsonNode mail(JsonNode request, Map<String, String> query) throws IOException {
        JsonNode email = request.path("email");
        ArrayNode errors = JSON.createArrayNode();
        try {
            new InternetAddress(email.path("fromAddress").asText(), true);
            if (email.path("toAddresses").size() == 0) {
                errors.addObject().put("message", "no recipient");
            }
            for (Iterator<JsonNode> to = email.path("toAddresses").elements(); to.hasNext();) {
                new InternetAddress(to.next().asText(), true);
            }
        } catch (MessagingException e) {
            errors.addObject().put("message", "invalid address: " + e.getMessage());
        }
        if (errors.size() == 0) {
            Path folder = Files.createDirectories(root.resolve("mail"));
            Files.write(folder.resolve(nextId.getAndIncrement() + ".json"), JSON.writeValueAsBytes(email));
        }
        ObjectNode answer = JSON.createObjectNode();
        answer.set("email", email);
        answer.set("errorList", errors);
        return answer;
    }

    // ---------------------------------------------------------------- plumbing

    private static byte[] readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return in.readAllBytes();
        }
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
