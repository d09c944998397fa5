/*
 * Enumerates the application's well-known directories. Each constant's constructor builds its
 * path, either under PROGRAMDATA/GM/TDM when it is for all users or under the user's home in
 * TechlineConnect, and at once asks the DirectoryService to create it. Because constants are built
 * during enum class initialization, the first use of any constant creates every directory in the
 * list. The remaining methods resolve bare filenames against that path to check for, create,
 * delete or list files.
 */
package com.gm.cca.common.framework.io.directories;

import com.gm.cca.common.framework.io.FrameworkIoServiceLocator;
import com.gm.cca.common.framework.io.services.system.DirectoryService;

import java.io.File;
import java.io.IOException;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public enum StandardDirectory implements Directory {
    DIRECTORY_JSON(false, "json"),
    DIRECTORY_MAIN(false, ""),
    DIRECTORY_TEST(false, "test_files"),
    DIRECTORY_XML(false, "xml"),
    DIRECTORY_SESSION_INSTANCE(false, "sessionInstances"),
    DIRECTORY_PREFERENCES(false, "preferences"),
    DIRECTORY_VIN_DEVIATION_INFO_CACHE(false, "vinDevInfoCache"),
    MESSAGE_PREFERENCES(false, "message_preferences"),
    /**
     * The forward slash makes Paths.get produce a nested path, messages then message_frequencies,
     * under the user folder.
     */
    MESSAGE_FREQUENCIES(false, "messages/message_frequencies"),
    MESSAGE_FREQUENCIES_TEST(false, "messages/message_frequencies_test"),
    MESSAGE_STATUS(false, "messages/message_status"),
    MESSAGE_STATUS_TEST(false, "messages/message_status_test"),
    SETTINGS_PREFERENCES(false, "settings"),
    DIRECTORY_SESSIONLOG_INSTANCE(false, "sessionLogs"),
    DIRECTORY_ANALYTICSLOG_INSTANCE(false, "analyticsLogs"),
    /**
     * SPS_CACHE and SPS_CACHE_ALL_USERS take identical arguments, so both resolve to the same
     * path.
     */
    SPS_CACHE(true, "SPS Cache"),
    TDM_UPDATES(false, "TDM File Updates"),
    TDM_DOWNLOADED_SOFTWARE_UPDATES(true, "SoftwareUpdates"),
    TDM_INCOMPLETE_DOWNLOADS(true, "Incomplete Downloads"),
    /**
     * Paths.get ignores an empty last element, so TDM_DIRECTORY is the PROGRAMDATA/GM/TDM root
     * itself, just as DIRECTORY_MAIN is the TechlineConnect root.
     */
    TDM_DIRECTORY(true, ""),
    TDM_METADATA(true, "TDM Metadata"),
    SPS_CACHE_ALL_USERS(true, "SPS Cache"),
    TDM_DOWNLOADED(true, "Download"),
    TDM_DOWNLOADED_INSTALL(true, "Install"),
    TDM_DOWNLOADED_INSTALL_TEMP(true, "InstallTemp"),
    SI(false, "si"),
    TDM_UI_DOWNLOADS(true, "UI Download Metadata"),
    TLC_TIS(false, "tlcTisKeys"),
    TUM_METADATA(true, "TUM Metadata"),
    ACL_HISTORY(false, "aclHistory"),
    ERR_LOG_ROOT(false, "errorLogs"),
    ERROR_HANDLING_TEST(false, "Error Handling Test");

    private final static Logger LOGGER = LogManager.getLogger(StandardDirectory.class);

    private final Path directoryLocation;

    /**
     * Example: DIRECTORY_JSON becomes <user.home>/TechlineConnect/json and TDM_METADATA becomes
     * <PROGRAMDATA>/GM/TDM/TDM Metadata.
     */
    StandardDirectory(boolean accessibleToAllUsers, String subdirectoryName) {
        if (accessibleToAllUsers) {
            // If PROGRAMDATA is not set, getenv returns null and Paths.get throws
            // NullPointerException, which fails initialization of the whole enum.
            this.directoryLocation = Paths.get(System.getenv("PROGRAMDATA"), "GM", "TDM", subdirectoryName);
        } else {
            String defaultMainFolder = "TechlineConnect";
            this.directoryLocation = Paths.get(System.getProperty("user.home"), defaultMainFolder, subdirectoryName);
        }
        // Runs inside enum initialization, so the locator's DirectoryService must already be
        // usable when any constant is first touched.
        createDirectoryPathIfNonexistent();
    }

    private void createDirectoryPathIfNonexistent() {
        DirectoryService directoryService = FrameworkIoServiceLocator.getDirectoryService();
        directoryService.createDirectory(directoryLocation);
    }

    @Override
    public void deleteDirectory() {
        DirectoryService directoryService = FrameworkIoServiceLocator.getDirectoryService();
        directoryService.removeDirectory(directoryLocation);
    }

    @Override
    @Nonnull
    public Path getPath() {
        return directoryLocation;
    }

    @Override
    public Path resolveDirectoryWithFilename(@Nonnull String filename) {
        // An absolute name is returned unchanged instead of being placed under this directory;
        // with assertions enabled it throws AssertionError after the warning.
        if (new File(filename).isAbsolute()) {
            LOGGER.warn(() -> "Expected filename but got absolute path of " + filename);
            assert false;
            return Paths.get(filename);
        }
        return directoryLocation.resolve(filename);
    }

    @Override
    public boolean deleteContainedFile(@Nonnull String filename) {
        // Null or empty names are rejected here, because containsFileWithFilename returns false
        // for them.
        if (!containsFileWithFilename(filename)) {
            return false;
        }

        File deleteMe = new File(directoryLocation.toFile(), filename);
        // File.delete returns false rather than throwing, for example on a non-empty subdirectory.
        return deleteMe.delete();
    }

    @Override
    public boolean containsFileWithFilename(@Nullable String filename) {
        if (filename == null || filename.isEmpty()) {
            return false;
        }
        File fileInQuestion = resolveDirectoryWithFilename(filename).toFile();
        return fileInQuestion.exists();
    }

    @Override
    @Nullable
    public Path createFileInDirectory2(@Nonnull String filename) {
        Path createMe = resolveDirectoryWithFilename(filename);
        // The exists check skips most creates, and catching FileAlreadyExistsException covers a
        // file appearing between check and create; either way the path is returned, and only other
        // IO errors give null.
        if(!Files.exists(createMe)) {
            try {
                Files.createFile(createMe);
            } catch (FileAlreadyExistsException e) {
                // Intended behavior - No need to log.
            } catch (IOException e) {
                LOGGER.error("", e);
                return null;
            }
        }
        return createMe;
    }

    @Override
    public boolean createFileInDirectory(@Nonnull String filename) {
        // Returns false when the file already exists, whereas createFileInDirectory2 returns the
        // path in that case.
        if (containsFileWithFilename(filename)) {
            return false;
        }

        File createMe = resolveDirectoryWithFilename(filename).toFile();

        try {
            return createMe.createNewFile();
        } catch (IOException e) {
            LOGGER.error(e);
            return false;
        }
    }

    @Override
    public void createFileIfDoesNotExist(@Nonnull String filename) throws IOException {
        Path createMe = resolveDirectoryWithFilename(filename);
        try {
            // Only the already-exists case is logged and passed over; other failures are thrown.
            Files.createFile(createMe);
        } catch (FileAlreadyExistsException e) {
            // The exception's toString is appended straight after the message text.
            LOGGER.info(() -> "File not created because it already existed. This is expected. Continuing." + e);
        }
    }

    @Override
    public File[] listFiles() {
        // File.listFiles returns null, not an empty array, when the path is missing, is not a
        // directory, or cannot be read.
        return directoryLocation.toFile().listFiles();
    }

    @Override
    public String toString() {
        // String concatenation of a constant therefore yields its full path, not the constant
        // name.
        return directoryLocation.toString();
    }

}
