/*
 * Runs the web-service clients for DTC upload, RPO lookup, remediated VINs, mail relaying and
 * leases against a local HTTP server. The class starts that server once from a data file, and the
 * server stores uploads and mails in a shared temporary folder. A lease file written before the
 * tests points every client at that server, with a token and an expiry that has already passed.
 * Tests that need a failing server rewrite the lease to port 1 or to their own server, then
 * rewrite it back in a finally block, so later tests see the working lease again whatever order
 * they run in.
 */
package com.gm.cca.tlc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.gm.cca.tlc.exception.LeaseFileMissingException;
import com.gm.cca.tlc.exception.LeaseFileUnreadableException;
import com.gm.cca.tlc.model.data.TlcLease;
import com.gm.cca.tlc.service.DirectoryService;
import com.gm.cca.tlc.service.LeaseService;
import com.gm.cca.tlc.service.RpoService;
import com.gm.cca.tlc.service.UploadService;
import com.jalrivia.gm.tis2web.dtc.cas.api.Identifier;
import com.jalrivia.gm.tis2web.frame.dls.client.api.InvalidLeaseException;
import com.jalrivia.gm.tis2web.frame.dwnld.server.DwnldServiceServer;
import com.jalrivia.gm.tis2web.frame.mail.relay.client.api.MailRelayingService;
import com.jalrivia.gm.tis2web.rpo.client.api.RPO;
import com.jalrivia.gm.tis2web.rpo.client.api.RPOService;
import com.jalrivia.gm.tis2web.share.mail.DataSource;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Base64;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.stream.Collectors;

import javax.mail.MessagingException;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.server.StandInServer;

/** The web-service clients against the lease server stand-in, with a lease whose expiry has passed. */
class TlcClientsTest {

    private static final ObjectMapper JSON = new ObjectMapper();
    /**
     * The lease file for application GDS2, the ID that the upload and lease services below are
     * created with; startServer writes it and stopServer deletes it after all tests.
     */
    private static final File LEASE = new File(DirectoryService.getLeaseDirectory(), "GDS2.json");

    /**
     * Static, so one folder serves the whole class; JUnit creates it before startServer runs, and
     * the server keeps DTCs and mails under it.
     */
    @TempDir
    static Path serverRoot;
    static StandInServer server;

    @BeforeAll
    static void startServer() throws IOException {
        // Port 0 lets the system pick a free port. The data file path is relative to the working
        // directory, so the tests must run from a folder where ../stubs resolves.
        server = StandInServer.start(0, serverRoot, Paths.get("../stubs/server/tlc-data.json"));
        // The lease can only be written once the server's port is known.
        writeLease(server.port());
    }

    @AfterAll
    static void stopServer() {
        server.stop();
        LEASE.delete();
    }

    static void writeLease(int port) throws IOException {
        // The lease names the server's base URL, a token and an expiry that has already passed;
        // theLeaseGateRefusesAnExpiredLease reads the token and the expiry back.
        Files.write(LEASE.toPath(), ("{\"tlcBaseUrl\":\"http://127.0.0.1:" + port
                + "\",\"jwtToken\":\"test-token\",\"expiration\":\"2020-01-01T00:00:00Z\"}").getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Polls at most 100 times, 100 ms apart, so about 10 s at worst, and returns early once the
     * upload is done. The caller asserts afterwards, so a stuck upload fails the test instead of
     * hanging it.
     */
    static void awaitFinished(UploadService service, Identifier id) throws InterruptedException {
        for (int i = 0; i < 100 && !service.finished(id); i++) {
            Thread.sleep(100);
        }
    }

    @Test
    void uploadedDtcsReachTheServerWithTheLoginCodesEachTime() throws Exception {
        for (String content : List.of("dtc one", "dtc two")) {
            // A new service for each content, so both uploads, not only the first, are checked
            // below for the dealer, country and application codes.
            UploadService upload = new UploadService("GDS2");
            Identifier id = upload.upload(Set.of(content.getBytes(StandardCharsets.UTF_8)));
            awaitFinished(upload, id);
            assertTrue(upload.finished(id));
        }
        // The server writes each upload's metadata to a .json file beside its .dtc content; only
        // the metadata files are read here.
        List<JsonNode> stored = Files.list(serverRoot.resolve("dtc")).filter(p -> p.toString().endsWith(".json"))
                .map(p -> { try { return JSON.readTree(p.toFile()); } catch (IOException e) { throw new RuntimeException(e); } })
                .collect(Collectors.toList());
        // Set equality means the folder must hold exactly these two uploads, decoded back from
        // Base64.
        assertEquals(Set.of("dtc one", "dtc two"), stored.stream()
                .map(n -> new String(Base64.getDecoder().decode(n.get("base64EncodedContent").asText()), StandardCharsets.UTF_8))
                .collect(Collectors.toSet()));
        for (JsonNode upload : stored) {
            assertEquals("112233", upload.get("dealerCode").asText());
            assertEquals("US", upload.get("countryCode").asText());
            assertEquals("GDS2", upload.get("applicationId").asText());
        }
    }

    @Test
    void anUploadThatFailsKeepsItsFile() throws Exception {
        // Port 1 replaces the server in the lease, so the upload is expected to fail.
        writeLease(1);
        try {
            UploadService upload = new UploadService("GDS2");
            Identifier id = upload.upload(Set.of(new byte[] {1, 2, 3}));
            // After 1.5 s the failed upload must still count as unfinished, since its file is
            // kept; reset must then clear it so that it counts as finished.
            Thread.sleep(1500);
            assertFalse(upload.finished(id));
            upload.reset();
            assertTrue(upload.finished(id));
        } finally {
            // Restored in finally, so a failed assertion does not leave later tests pointed at
            // port 1.
            writeLease(server.port());
        }
    }

    @Test
    void rposOfAKnownVin() throws Exception {
        RPOService rpos = new RPOService();
        Collection<RPO> codes = rpos.getRPOs("1G1YY22G965104112");
        // The codes must come back in this order, and the first one's description is checked as
        // well.
        assertEquals(List.of("LS2", "MN6"), codes.stream().map(RPO::getCode).collect(Collectors.toList()));
        assertEquals("Engine 6.0L V8", codes.iterator().next().getDescription());
        // The overload that takes a locale; this VIN has one code.
        assertEquals(1, rpos.getRPOs("1GCEK19T24E123456", Locale.US).size());
        // The server's rpoCodes handler answers 404 for a VIN it does not know; the client must
        // turn that into an empty collection.
        assertTrue(rpos.getRPOs("1GNEK13T45R000001").isEmpty());
    }

    @Test
    void modelYearMismatchFromTheServerAndFromTheLocalCache() throws Exception {
        RPOService rpos = new RPOService();
        // A differing engineering model year comes back as text; a VIN whose year matches gives
        // null.
        assertEquals("2005", rpos.checkVINmismatchyear("1GCEK19T24E123456"));
        assertNull(rpos.checkVINmismatchyear("1G1YY22G965104112"));

        // One page of remediated VINs (the update pauses 60 s after each page).
        File cache = new File(DirectoryService.getRpoDirectory(), "local/vrcache");
        // Removing the cache first makes the update fetch every page anew.
        org.apache.commons.io.FileUtils.deleteDirectory(cache);
        new RpoService().updateLocalCacheOfRemediatedVins();
        // The version file must map version 3 to 2, the VIN count that the server's remediated
        // handler reports when the request names no version.
        assertEquals("{\"3\":2}", new String(Files.readAllBytes(cache.toPath().resolve("vrCacheVersion.json")), StandardCharsets.UTF_8));

        // With the lease at port 1 the server cannot be reached, so the three answers below must
        // come from the local cache that was just filled.
        writeLease(1);
        try {
            assertEquals("2007", rpos.checkVINmismatchyear("1G1ZT51826F100200"));
            assertEquals("2005", rpos.checkVINmismatchyear("1GCEK19T24E123456"));
            assertNull(rpos.checkVINmismatchyear("1G1YY22G965104112"));
        } finally {
            writeLease(server.port());
        }
    }

    @Test
    void aRemediatedVinPageThatFailsIsReportedAndAnEmptyOneEnds(@TempDir Path cache) throws Exception {
        // A separate server: page 0 answers 503 with a message, and every other page answers 200
        // with no body. A length of -1 tells HttpServer that there is no body.
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        failing.createContext("/", exchange -> {
            byte[] body = exchange.getRequestURI().getQuery().contains("pageNumber=0")
                    ? "{\"message\":\"busy\"}".getBytes(StandardCharsets.UTF_8) : new byte[0];
            exchange.sendResponseHeaders(body.length > 0 ? 503 : 200, body.length > 0 ? body.length : -1);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        failing.start();
        writeLease(failing.getAddress().getPort());
        try {
            RpoService rpo = new RpoService();
            // A failing page must raise an IOException rather than be skipped.
            assertThrows(IOException.class, () -> rpo.cacheRemediatedVinsForVersion(3, cache.toFile(), 0, 1000));
            // An empty page must end the loop; the preemptive timeout stops the call after 10 s if
            // it keeps waiting or retrying.
            assertTimeoutPreemptively(Duration.ofSeconds(10), () -> rpo.cacheRemediatedVinsForVersion(3, cache.toFile(), 1, 1000));
        } finally {
            failing.stop(0);
            writeLease(server.port());
        }
    }

    @Test
    void pagesAreCountedAsTheLastZeroBasedIndex() {
        RpoService rpo = new RpoService();
        // The result is the last zero-based page index: 2500 VINs at 1000 per page fill pages 0, 1
        // and 2, giving 2; exactly 1000 fill page 0 only, giving 0; none gives -1.
        assertEquals(2, rpo.calculateNumberOfPages(2500, 1000));
        assertEquals(0, rpo.calculateNumberOfPages(1000, 1000));
        assertEquals(-1, rpo.calculateNumberOfPages(0, 1000));
    }

    @Test
    void mailIsRelayedWithItsAttachmentOrRefused() throws Exception {
        DataSource attachment = new DataSource() {
            @Override public String getContentType() { return "text/plain"; }
            @Override public InputStream getInputStream() { return new ByteArrayInputStream("log".getBytes(StandardCharsets.UTF_8)); }
            @Override public String getName() { return "log.txt"; }
        };
        MailRelayingService mail = new MailRelayingService();
        // The subject has non-ASCII characters, so the stored JSON shows whether they pass through
        // the client unchanged.
        mail.send("tech@dealer.example", List.of(), List.of("help@desk.example"), "Report 報告", "See the log.", List.of(attachment));
        // Only the first stored mail is read. The refused mail below is not stored, because the
        // server keeps a mail only when its error list is empty.
        JsonNode kept = JSON.readTree(Files.list(serverRoot.resolve("mail")).findFirst().get().toFile());
        assertEquals("Report 報告", kept.get("subject").asText());
        assertEquals("log", new String(Base64.getDecoder().decode(kept.get("attachments").get(0).get("base64EncodedContent").asText()), StandardCharsets.UTF_8));

        // With no recipients the server answers with a "no recipient" error; the client must raise
        // it as a MessagingException whose cause carries that message.
        MessagingException refused = assertThrows(MessagingException.class,
                () -> mail.send("tech@dealer.example", List.of(), List.of(), "Report", "", List.of()));
        assertEquals("no recipient", refused.getCause().getMessage());
    }

    @Test
    void theLeaseGateRefusesAnExpiredLease() {
        LeaseService leases = LeaseService.getInstance("GDS2");
        // Read back from the lease file written in startServer.
        TlcLease lease = leases.findLease("GDS2");
        assertEquals("test-token", lease.getJwtToken().getToken());
        // The lease's expiry has passed, so the download service must refuse it.
        assertThrows(InvalidLeaseException.class, () -> DwnldServiceServer.getInstance(lease));
        // A lease with no expiry also counts as expired.
        lease.setExpiration(null);
        assertTrue(leases.isExpired(lease));
        // No lease file exists for OTHER.
        assertThrows(LeaseFileMissingException.class, () -> leases.findLease("OTHER"));
    }

    @Test
    void anUnreadableLeaseIsReported() throws IOException {
        File bad = new File(DirectoryService.getLeaseDirectory(), "BAD.json");
        // Text that is not JSON must give the unreadable-lease exception, not the missing-file
        // one.
        Files.write(bad.toPath(), "not json".getBytes(StandardCharsets.UTF_8));
        assertThrows(LeaseFileUnreadableException.class, () -> LeaseService.getInstance("BAD").findLease("BAD"));
        bad.delete();
    }

    @Test
    void proxyDirectoriesLieUnderProgramDataAndTheLeasePath() {
        // Built from the ProgramData environment variable, so this test needs that variable set.
        assertEquals(Paths.get(System.getenv("ProgramData"), "GM", "TLCProxy", ".dtc").toFile(), DirectoryService.getDtcDirectory());
        // openDirectory joins its names under the lease path and must create the folder;
        // getSubDirectory must create its folder too.
        File leaseSub = new DirectoryService().openDirectory("a", "b");
        assertEquals(new File(DirectoryService.getLeasePath(), "a/b"), leaseSub);
        assertTrue(leaseSub.isDirectory());
        assertTrue(DirectoryService.getSubDirectory(leaseSub, "c").isDirectory());
    }
}
