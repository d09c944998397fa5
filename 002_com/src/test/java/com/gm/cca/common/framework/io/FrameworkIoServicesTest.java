/*
 * Exercises the framework I/O services reached through FrameworkIoServiceLocator and related
 * locators. It covers encrypted and cleartext file services, stream reading, directory creation
 * and removal, JSON and XML serialization, Instant deserialization, standard directory paths, URL
 * lookup by key and proxy configuration. Most tests work in the JUnit temporary directory, but the
 * directory test touches locations on the machine itself. Two tests change JVM system properties
 * and reset them in finally blocks, so later tests see the expected values.
 */
package com.gm.cca.common.framework.io;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.gm.cca.common.framework.io.directories.ApplicationDirectory;
import com.gm.cca.common.framework.io.directories.StandardDirectory;
import com.gm.cca.common.framework.io.services.network.ProxyService;
import com.gm.cca.common.framework.io.services.serialization.InstantDeserializer;
import com.gm.cca.common.framework.io.services.serialization.SerializationService;
import com.gm.cca.common.framework.io.services.system.DirectoryService;
import com.gm.cca.common.framework.io.services.system.FileService;
import com.gm.cca.common.service.engineering.services.sites.UrlKey;
import com.gm.cca.common.service.engineering.services.sites.UrlService;
import com.gm.cca.common.service.engineering.services.sites.UrlServiceLocator;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.time.Instant;
import java.util.Optional;

import org.apache.http.client.methods.HttpGet;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FrameworkIoServicesTest {

    /** A plain bean for the serialization round trips. */
    public static class Part {
        /**
         * Part has no getters or setters, so both serializers must read and write public fields
         * for the round trips to pass.
         */
        public String name;
        public int count;
    }

    /**
     * JUnit supplies a fresh directory for each test and deletes it afterwards.
     */
    @TempDir
    Path dir;

    @Test
    void encryptedFileReadsBackWithoutPlainTextOnDisk() throws IOException {
        File file = dir.resolve("secret.dat").toFile();
        FileService encrypted = FrameworkIoServiceLocator.getEncryptedFileService();
        // The text includes non-ASCII letters, so the round trip also checks that the character
        // encoding survives encryption.
        assertTrue(encrypted.writeStringToFile(file, "lease token äöü"));
        // The raw bytes decoded as UTF-8 must not contain the plain text, which shows no readable
        // copy lands on disk.
        assertFalse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).contains("lease token"));
        assertEquals("lease token äöü", encrypted.readFileAsString(file));
    }

    @Test
    void foreignOrDamagedEncryptedFileFails() throws IOException {
        FileService encrypted = FrameworkIoServiceLocator.getEncryptedFileService();
        File plain = dir.resolve("plain.txt").toFile();
        FrameworkIoServiceLocator.getCleartextFileService().writeStringToFile(plain, "not encrypted at all, just text");
        // A cleartext file is not valid encrypted content, and the service must report that as an
        // IOException whose cause is a GeneralSecurityException.
        IOException e = assertThrows(IOException.class, () -> encrypted.readFileAsString(plain));
        assertInstanceOf(GeneralSecurityException.class, e.getCause());

        File damaged = dir.resolve("damaged.dat").toFile();
        encrypted.writeStringToFile(damaged, "content");
        byte[] bytes = Files.readAllBytes(damaged.toPath());
        // Flipping the lowest bit of the last byte must make reading fail, so tampering is
        // detected instead of yielding altered text.
        bytes[bytes.length - 1] ^= 1;
        Files.write(damaged.toPath(), bytes);
        assertThrows(IOException.class, () -> encrypted.readFileAsString(damaged));

        // A three-byte file of zeros must also be rejected with an IOException.
        Files.write(damaged.toPath(), new byte[3]);
        assertThrows(IOException.class, () -> encrypted.readFileAsString(damaged));
    }

    @Test
    void cleartextFilesStreamsAndDirectories() throws IOException {
        File file = dir.resolve("a.txt").toFile();
        FileService cleartext = FrameworkIoServiceLocator.getCleartextFileService();
        assertTrue(cleartext.writeStringToFile(file, "plain ü"));
        assertEquals("plain ü", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        assertEquals("plain ü", cleartext.readFileAsString(file));
        assertEquals("stream ü", FrameworkIoServiceLocator.getInputStreamService()
                .readInputStreamAsString(new ByteArrayInputStream("stream ü".getBytes(StandardCharsets.UTF_8))));
        // The parent folder "missing" does not exist, so the write must return false instead of
        // creating it or throwing.
        assertFalse(cleartext.writeStringToFile(dir.resolve("missing/a.txt").toFile(), "x"));

        DirectoryService directories = FrameworkIoServiceLocator.getDirectoryService();
        Path nested = dir.resolve("one/two");
        // Both levels, one and two, are created by a single call.
        assertTrue(directories.createDirectory(nested));
        Files.write(nested.resolve("f.txt"), new byte[] {1});
        Path outside = Files.createDirectories(dir.resolve("outside"));
        Files.write(outside.resolve("kept.txt"), new byte[] {2});
        // The link inside the tree points at a folder outside it. Removing the tree must delete
        // the link without following it, so kept.txt survives.
        Files.createSymbolicLink(nested.resolve("link"), outside);
        assertTrue(directories.removeDirectory(dir.resolve("one").toFile()));
        assertFalse(Files.exists(dir.resolve("one")));
        assertTrue(Files.exists(outside.resolve("kept.txt")));
    }

    @Test
    void jsonAndXmlRoundTrips() throws IOException {
        Part part = new Part();
        part.name = "valve";
        part.count = 4;
        // The same assertions run once with the service chosen for a .json name and once with the
        // one for a .xml name.
        for (SerializationService service : new SerializationService[] {
                FrameworkIoServiceLocator.getSerializationServiceMatchingFilenameExtension("p.json"),
                FrameworkIoServiceLocator.getSerializationServiceMatchingFilenameExtension("p.xml") }) {
            String text = service.serializeToString(part);
            Part back = (Part) service.deserializeFromString(Part.class, text);
            assertEquals("valve", back.name);
            assertEquals(4, back.count);
        }
        // The XML root element is expected to be the simple class name.
        assertTrue(FrameworkIoServiceLocator.getXmlSerializationService().serializeToString(part).startsWith("<Part>"));
        // The casting service returns a Part without an explicit cast and reads JSON text.
        Part cast = FrameworkIoServiceLocator.getCastingSerializationService().readFromString(Part.class, "{\"name\":\"pin\",\"count\":2}");
        assertEquals("pin", cast.name);
    }

    @Test
    void instantReadsTheEpochSecondAndNanoShape() throws IOException {
        // Registers the project's InstantDeserializer on a plain mapper so it can read back what
        // the JSON service writes for an Instant.
        ObjectMapper mapper = new ObjectMapper().registerModule(new SimpleModule().addDeserializer(Instant.class, new InstantDeserializer()));
        Instant instant = Instant.ofEpochSecond(1_700_000_000L, 250);
        String json = FrameworkIoServiceLocator.getJsonSerializationService().serializeToString(instant);
        assertEquals(instant, mapper.readValue(json, Instant.class));
        // Nanoseconds beyond one second carry over: 5 seconds plus 1,500,000,000 ns gives 6
        // seconds and 500,000,000 ns.
        assertEquals(Instant.ofEpochSecond(6, 500_000_000), mapper.readValue("{\"epochSecond\":5,\"nano\":1500000000}", Instant.class));
    }

    @Test
    void directoriesResolveUnderTheSetFolders() {
        // The expected paths come from the user home and the PROGRAMDATA variable; Paths.get
        // throws when PROGRAMDATA is unset.
        assertEquals(Paths.get(System.getProperty("user.home"), "TechlineConnect", "sessionLogs"),
                StandardDirectory.DIRECTORY_SESSIONLOG_INSTANCE.getPath());
        assertEquals(Paths.get(System.getenv("PROGRAMDATA"), "GM", "TDM", "SPS Cache"), StandardDirectory.SPS_CACHE.getPath());
        // The SPS cache folder must exist on the machine running the test.
        assertTrue(Files.isDirectory(StandardDirectory.SPS_CACHE.getPath()));
        // The first create succeeds and the second returns false because the file already exists.
        // The delete then removes it so reruns start clean.
        assertTrue(StandardDirectory.DIRECTORY_TEST.createFileInDirectory("x.txt"));
        assertFalse(StandardDirectory.DIRECTORY_TEST.createFileInDirectory("x.txt"));
        assertTrue(StandardDirectory.DIRECTORY_TEST.deleteContainedFile("x.txt"));
        assertEquals("", ApplicationDirectory.getTlcPath());
    }

    @Test
    void urlKeyResolvesToItsConfiguredUrl() throws ReflectiveOperationException {
        assertEquals(Optional.of("http://127.0.0.1:8765/si-home"), UrlServiceLocator.getUrlService().getUrl(UrlKey.SI_HOME));
        assertEquals(Optional.of("http://127.0.0.1:8765/tlc-internal-gateway"), UrlServiceLocator.getUrlService().getUrl(UrlKey.TLC_API_GATEWAY));
        // Every key must resolve, so adding a key without a URL in the settings makes this test
        // fail.
        for (UrlKey key : UrlKey.values()) {
            assertTrue(UrlServiceLocator.getUrlService().getUrl(key).isPresent(), key.name());
        }

        // An environment without a settings file gives no URLs.
        System.setProperty("environment", "nowhere");
        try {
            // A fresh instance is built through its declared no-argument constructor, made
            // accessible, so that it reads the environment property just set.
            Constructor<?> create = Class.forName("com.gm.cca.common.service.engineering.services.sites.UrlServiceConcrete")
                    .getDeclaredConstructor();
            create.setAccessible(true);
            assertEquals(Optional.empty(), ((UrlService) create.newInstance()).getUrl(UrlKey.SI_HOME));
        } finally {
            // Sets "local" back, since the other URL assertions depend on it.
            System.setProperty("environment", "local");
        }
    }

    @Test
    void proxyComesFromTheJvmSettingsOnly() {
        HttpGet request = new HttpGet("http://127.0.0.1/");
        ProxyService.configureProxy(request, getClass());
        // With no proxy system properties set, configureProxy leaves the request's config null.
        assertNull(request.getConfig());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "3128");
        try {
            ProxyService.configureProxy(request, getClass());
            assertEquals("http://127.0.0.1:3128", request.getConfig().getProxy().toURI());
        } finally {
            // Clearing the properties in finally keeps the proxy out of later tests even when the
            // assertion fails.
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }
}
