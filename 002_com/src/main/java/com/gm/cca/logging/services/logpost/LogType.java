package com.gm.cca.logging.services.logpost;

import com.gm.cca.common.framework.io.directories.StandardDirectory;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * LogType is an enum used for encapsulating log type properties
 */
enum LogType {
    ANALYTICS("uploadAnalyticsFile.url", StandardDirectory.DIRECTORY_ANALYTICSLOG_INSTANCE),
    SESSION("uploadSessionFile.url", StandardDirectory.DIRECTORY_SESSIONLOG_INSTANCE);

    private static final Logger LOGGER = LogManager.getLogger(LogType.class);
    /**
     * Resolved from the classpath root, in a folder named by the "environment" system property. If
     * that property is unset, the path becomes "/null/logging.config.properties".
     */
    private static final String LOGGING_CONFIGURATION_PROPERTIES_FILE_NAME = "/" + System.getProperty("environment") +
            "/logging.config.properties";

    private final String logTypeUrlKey;
    private final StandardDirectory logDirectory;

    /**
     * The log type constructor
     *
     * @param key identifies the log type
     * @param directory   points to the directory that contains the logs of this type
     */
    LogType(String key, StandardDirectory directory) {
        logTypeUrlKey = key;
        logDirectory = directory;
    }

    final String getLogTypeUrlKey() { return logTypeUrlKey; }

    final StandardDirectory getLogDirectory() { return logDirectory; }

    /**
     * Return the logging Web Service URL of this log type
     *
     * @return Web Service URL associated with this log type or null, if this
     * URL couldn't be obtained for any reason (the failure to obtain it is
     * reported to, and can be investigated using, system logging)
     */
    @Nullable
    final String getLogWebServiceUrl() {
        // The properties are loaded again on every call; nothing is cached.
        try (InputStream inputStream =
                     LogType.class.getResourceAsStream(LOGGING_CONFIGURATION_PROPERTIES_FILE_NAME)) {

            if (inputStream == null) {
                throw new FileNotFoundException(LOGGING_CONFIGURATION_PROPERTIES_FILE_NAME);
            }
            Properties properties = new Properties();
            properties.load(inputStream);

            // Null when the file has no entry for this type's key.
            return properties.getProperty(getLogTypeUrlKey());
        } catch (IOException ex) {
            // After logging, control falls through to the null return below.
            LOGGER.error(() -> "unable to obtain log Web service url for log type " + this, ex);
        }

        return null;
    }
}
