package com.gm.cca.tlc.service;

import com.gm.cca.tlc.util.Windows6PlusSupport;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Optional;
import java.util.StringTokenizer;
import java.util.stream.Stream;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Resolves and creates directories under two roots: the lease registry below user.home and the
 * proxy home below ProgramData or ProgramFiles. Every getter creates missing directories and
 * throws IllegalStateException if it cannot.
 */
public class DirectoryService {
    private static final Logger log = LogManager.getLogger(DirectoryService.class);
    /**
     * Appended to user.home by plain string concatenation, so it must begin with a separator.
     */
    private static final String LEASE_PATH = "\\GM\\TLCProxy\\Leases";                    // Lease Registry Root Directory
    private final Windows6PlusSupport win6Support = new Windows6PlusSupport();            // Windows 6+ Support
    /**
     * Per instance, so full access is granted only to the first directory this instance opens on
     * Windows 6+. It is set only after success, so a failed attempt is retried on the next open.
     */
    private boolean accessAdjusted = false;                                               // Access rights not adjusted 
    //*****************************************
    //*               PUBLIC                  *
    //*****************************************

    public File openDirectory(File directory) {
        return openAbsoluteDirectory(Paths.get(directory.getAbsolutePath()));
    }
    
    /**
     * Nests the names under the lease path, so openDirectory("a", "b") gives
     * <user.home>\GM\TLCProxy\Leases\a\b. Null varargs leave only directoryName.
     */
    public File openDirectory(String directoryName, String... subDirectoryNames) {
        // Convert subdirectories to a stream (or empty stream if array is null)
        Stream<String> subDirectoryNameStream = Optional.ofNullable(subDirectoryNames)
                .map(Stream::of)
                .orElse(Stream.empty());
        
        // Merge the directory names and subdirectory names into array
        String[] directoryNames = Stream.concat(Stream.of(directoryName), subDirectoryNameStream).toArray(String[]::new);
        
        // Create absolute path name of directory
        Path directoryPath = FileSystems.getFileSystem(URI.create("file:/"))
                .getPath(getLeasePath().toString(), directoryNames);
        
        // Open the directory
        return openAbsoluteDirectory(directoryPath);
    }
    
    /**
     * Creates the directory if it is missing, then grants access rights once per instance.
     */
    public File openAbsoluteDirectory(Path path) {
        // Create a file handle for the directory
        File directory = path.toFile();
        
        // On failure creating directory
        if (!directory.exists() && !directory.mkdirs())
            throw new IllegalStateException("Unable to create directory: " + directory.getAbsolutePath());
        
        // Adjust the access rights as necessary for multiple users
        if (win6Support.isWindows6Plus() && !accessAdjusted) {
            // On failure adjusting the access rights
            if (!win6Support.setFullAccess(directory))
                throw new IllegalStateException("Cannot adjust access rights for directory: " + directory.getAbsolutePath());
            
            // Indicate access rights have been adjusted
            accessAdjusted = true;
        }
        
        return directory;
    }

    
    /**
     * Deletes only regular files and leaves the directory tree in place. A failed delete is only
     * logged; any exception ends the walk and is logged, not thrown.
     */
    private void cleanup(File directory) {
        try {
            Files.walk(Paths.get(directory.getAbsolutePath()))
            .filter(Files::isRegularFile)
            .map(Path::toFile)
            .forEach( f -> {
                // Deletion runs first, so the canonical path is resolved for a file that may no
                // longer exist.
                boolean isDeleted = f.delete();
                String successIndicator = isDeleted ? "succeeded." : "failed.";
                try {
                    log.debug(String.format("Deleting lreg entry [%s]: %s",f.getCanonicalPath(), successIndicator));
                }
                catch (IOException ioException) {
                    // Wrapped because the lambda cannot throw a checked exception; the outer catch
                    // then stops the whole walk.
                    throw new RuntimeException("Failed to log result of file deletion.", ioException);
                }
            }
            );
            
        }
        catch (Exception e) {
            log.error("Error when cleaning up lease registry: ", e);
        }
    }
    
    //*****************************************
    //*          PRIVATE HELPERS              *
    //*****************************************
    private static File getProxyHomeDirectory() {
        // Defaults to preferring ProgramData.
        return getProxyHomeDirectory(true);
    }

    /**
     * Determines the proxy home directory, creating it if necessary.
     *
     * @param writable whether the ProgramData location should be preferred
     * @return File object for the proxy home directory
     */
    private static File getProxyHomeDirectory(boolean writable) {

        String parentDirectory = null;

        /*
         * First try the ProgramData location, else ProgramFiles
         */
        try {
            parentDirectory = System.getenv("ProgramData");
            // ProgramFiles is used when writable is false or ProgramData is unset.
            if (parentDirectory == null || !writable) {
                parentDirectory = System.getenv("ProgramFiles");
            }
        } catch (Throwable t) {
            // getenv may throw SecurityException; it is ignored so the java.home fallback below
            // still runs.
            log.trace("ignoring exception: " + t);
        }

        /*
         * Last resort: use the first two components of the JRE directory,
         * else the file system root.
         */
        if (parentDirectory == null || parentDirectory.isEmpty()) {
            // The leading separator is dropped: "C:\Program Files\Java\jre" gives tokens "C:" and
            // "Program Files", hence "C:\Program Files".
            StringTokenizer tokenizer = new StringTokenizer(System.getProperty("java.home"), File.separator);

            try {
                String drive = tokenizer.nextToken();

                String tlDir = tokenizer.nextToken();

                parentDirectory = drive + File.separator + tlDir;
            } catch (Exception e) {
                // Fewer than two tokens throws NoSuchElementException, so the root is used.
                parentDirectory = File.separator;
            }
        }

        File proxyHomeDirectory = new File(parentDirectory, "GM/TLCProxy").getAbsoluteFile();

        if (!proxyHomeDirectory.exists() && !proxyHomeDirectory.mkdirs()) {
            throw new IllegalStateException("Unable to create directory: " + proxyHomeDirectory.getAbsolutePath());
        }

        return proxyHomeDirectory;

    }
    
    /**
     * Concatenates the base directory and subdirectory name.
     * @param subDirectoryName The subdirectory to use or create under the base
     * directory.
     * @return The subdirectory File reference; throws IllegalStateException if it cannot be created.
     */
    private static File getProxySubDirectory(String subDirectoryName) {
        // The "file:/" URI selects the default file system. An empty name resolves to the home
        // directory itself.
        File directory = FileSystems.getFileSystem(URI.create("file:/"))
                .getPath(getProxyHomeDirectory().toString(), subDirectoryName).toFile();
        
        if (!directory.exists() && !directory.mkdirs()) {
            throw new IllegalStateException("Unable to create directory: "
                    + directory.getAbsolutePath());
        }
        
        return directory;
    }
    
    /**
     * Concatenates the lease directory and subdirectory name.
     * @param subDirectoryName The subdirectory to use or create under the lease
     * directory.
     * @return The subdirectory File reference; throws IllegalStateException if it cannot be created.
     */
    private static File getProxyLeaseSubDirectory(String subDirectoryName) {
        File directory = FileSystems.getFileSystem(URI.create("file:/"))
                .getPath(getLeasePath().toString(), subDirectoryName).toFile();
        
        if (!directory.exists() && !directory.mkdirs()) {
            throw new IllegalStateException("Unable to create directory: "
                    + directory.getAbsolutePath());
        }
        
        return directory;
    }
    
    /**
     * Provides access to the .dtc subdirectory
     * @return The .dtc subdirectory File reference
     */
    public static File getDtcDirectory() {
        return getProxySubDirectory(".dtc");
    }

    /**
     * Provides access to the .dwnld subdirectory
     * @return The root download subdirectory File reference
     */
    public static File getDownloadDirectory() {
        return getProxySubDirectory(".dwnld");
    }
    
    /**
     * Provides access to the .rpo subdirectory
     * @return The .rpo subdirectory File reference
     */
    public static File getRpoDirectory() {
        return getProxySubDirectory(".rpo");
    }
    
    /**
     * Provides access to the .dls subdirectory of the lease path
     * @return The .dls subdirectory File reference
     */
    public static File getLeaseDirectory() {
        return getProxyLeaseSubDirectory(".dls");
    }
    
    /**
     * Provides access to the .rwd subdirectory
     * @return The .rwd subdirectory File reference
     */
    public static File getRwdDirectory() {
        return getProxySubDirectory(".rwd");
    }
    
    public static File getLeasePath() {
        // Checked and created on every call; no access rights are adjusted here, unlike
        // openAbsoluteDirectory.
        File leasePath = new File(System.getProperty("user.home") + LEASE_PATH );

        if (!leasePath.exists() && !leasePath.mkdirs())
            throw new IllegalStateException("Unable to create directory: " + leasePath.getAbsolutePath());

        return leasePath;
    }

    /**
     * Creates the subdirectory, including any missing parents of directory.
     */
    public static File getSubDirectory(File directory, String subDirectoryName) {
        // Create absolute sub-directory path
        File subDirectory = 
                FileSystems.getFileSystem(URI.create("file:/")).getPath(directory.getAbsolutePath(), subDirectoryName).toFile();
        
        // Error: create failed
        if (!subDirectory.exists() && !subDirectory.mkdirs()) {
            throw new IllegalStateException("Unable to create directory: " + subDirectory.getAbsolutePath());
        }
        
        return subDirectory;
    } 
}
