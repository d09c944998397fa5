/*
 * Gives out shared IO service instances through static getters, each backed by a private holder
 * class whose static field is built the first time that getter is called. The JVM runs class
 * initialization once and under a lock, so each service is created lazily, exactly once, and
 * without explicit synchronization. Callers receive the same object on every call to a given
 * getter. A final helper picks the JSON or XML serializer from a filename's extension.
 */
package com.gm.cca.common.framework.io;

import com.gm.cca.common.framework.io.services.encryption.EncryptionService;
import com.gm.cca.common.framework.io.services.encryption.EncryptionServiceConcrete;
import com.gm.cca.common.framework.io.services.network.ServerCheckService;
import com.gm.cca.common.framework.io.services.network.ServerCheckServiceConcrete;
import com.gm.cca.common.framework.io.services.serialization.CastingJsonSerializationService;
import com.gm.cca.common.framework.io.services.serialization.JsonSerializationServiceConcrete;
import com.gm.cca.common.framework.io.services.serialization.SerializationService;
import com.gm.cca.common.framework.io.services.serialization.XmlSerializationServiceConcrete;
import com.gm.cca.common.framework.io.services.system.CleartextFileServiceConcrete;
import com.gm.cca.common.framework.io.services.system.DirectoryService;
import com.gm.cca.common.framework.io.services.system.DirectoryServiceConcrete;
import com.gm.cca.common.framework.io.services.system.EncryptedFileServiceConcrete;
import com.gm.cca.common.framework.io.services.system.FileService;
import com.gm.cca.common.framework.io.services.system.InputStreamService;

/**
 *  This class is a service locator for concrete implementations of CCA IO services.
 */
public final class FrameworkIoServiceLocator {
    /**
     * Private constructor so the class is used only through its static getters.
     */
    private FrameworkIoServiceLocator() {}
    /**
     * Holder idiom: this nested class is not initialized until getDirectoryService first touches
     * INSTANCE.
     */
    private static final class DirectoryServiceHolder {
        private static final DirectoryService INSTANCE = new DirectoryServiceConcrete();
    }
    public static DirectoryService getDirectoryService() {
        return DirectoryServiceHolder.INSTANCE;
    }
    private static final class EncryptionServiceHolder {
        private static final EncryptionService INSTANCE = new EncryptionServiceConcrete();
    }
    public static EncryptionService getEncryptionService() {
        return EncryptionServiceHolder.INSTANCE;
    }
    private static final class CleartextFileServiceHolder {
        private static final FileService INSTANCE = new CleartextFileServiceConcrete();
    }
    public static FileService getCleartextFileService() {
        return CleartextFileServiceHolder.INSTANCE;
    }
    private static final class EncryptedFileServiceHolder {
        private static final FileService INSTANCE = new EncryptedFileServiceConcrete();
    }
    public static FileService getEncryptedFileService() {
        return EncryptedFileServiceHolder.INSTANCE;
    }
    private static final class JsonSerializationServiceHolder {
        private static final SerializationService INSTANCE = new JsonSerializationServiceConcrete();
    }
    public static SerializationService getJsonSerializationService() {
        return JsonSerializationServiceHolder.INSTANCE;
    }
    private static final class XmlSerializationServiceHolder {
        private static final SerializationService INSTANCE = new XmlSerializationServiceConcrete();
    }
    public static SerializationService getXmlSerializationService() {
        return XmlSerializationServiceHolder.INSTANCE;
    }
    private static final class ServerCheckServiceHolder {
        private static final ServerCheckService INSTANCE = new ServerCheckServiceConcrete();
    }
    public static ServerCheckService getServerCheckService() {
        return ServerCheckServiceHolder.INSTANCE;
    }
    private static final class InputStreamServiceHolder {
        /**
         * This is a separate CleartextFileServiceConcrete object, not the instance returned by
         * getCleartextFileService, so the two getters never share state.
         */
        private static final InputStreamService INSTANCE = new CleartextFileServiceConcrete();
    }
    public static InputStreamService getInputStreamService() {
        return InputStreamServiceHolder.INSTANCE;
    }
    private static final class CastingSerializationServiceHolder {
        /**
         * Wraps its own new JSON serializer rather than the instance held by
         * JsonSerializationServiceHolder.
         */
        private static final CastingJsonSerializationService INSTANCE = new CastingJsonSerializationService(new JsonSerializationServiceConcrete());
    }
    public static CastingJsonSerializationService getCastingSerializationService() {
        return CastingSerializationServiceHolder.INSTANCE;
    }
    /**
     * Matching is case-sensitive and JSON is checked first: "data.json" gives the JSON service,
     * "data.xml" the XML one, and "data.XML" matches neither. A null filename throws
     * NullPointerException at endsWith.
     */
    public static SerializationService getSerializationServiceMatchingFilenameExtension(String filename) {
        if (filename.endsWith(".json")) {
            return JsonSerializationServiceHolder.INSTANCE;
        }
        if (filename.endsWith(".xml")) {
            return XmlSerializationServiceHolder.INSTANCE;
        }
        // With assertions enabled an unmatched name throws AssertionError; otherwise it falls
        // through and the JSON service is returned.
        assert false : "filename must end in .json or .xml but filename is " + filename;
        return JsonSerializationServiceHolder.INSTANCE;
    }
}
