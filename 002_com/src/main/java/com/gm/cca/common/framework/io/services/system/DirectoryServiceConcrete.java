/*
 * Implements each create and remove overload by returning a boolean instead of throwing. All
 * remove overloads funnel into the recursive delete helper and turn its IOException into a logged
 * false. Only the String create overload and the File remove overload check that the path is
 * absolute, through filenameIsNotAbsolute. That check stops nothing unless assertions are enabled.
 */
package com.gm.cca.common.framework.io.services.system;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Creates and removes directories, returning 'true' on success and 'false' on failure.
 */
public class DirectoryServiceConcrete implements DirectoryService {

    /**
     * These prefixes are joined directly to the exception's string form in the logged error text.
     */
    private static final String ERROR_CREATING_DIRECTORY = "Error creating directory";
    private static final String ERROR_REMOVING_DIRECTORY = "Error removing directory";

    private static final Logger LOGGER = LogManager.getLogger(DirectoryServiceConcrete.class);

    @SuppressWarnings("boxing") @Override
    public final boolean createDirectory(final File fileHandle){
        // exists() is also true for a regular file, so a path naming a file returns true here;
        // mkdirs also creates any missing parents.
        return fileHandle.exists() || fileHandle.mkdirs();
    }

    @SuppressWarnings("boxing") @Override
    public final boolean createDirectory(final Path directoryPath){
        try{
            // Missing parents are created, and a directory that already exists is not an error; a
            // path that exists as a non-directory makes this throw, which gives false.
            Files.createDirectories(directoryPath);
            return true;
        }catch(final IOException e){
            LOGGER.error(() -> ERROR_CREATING_DIRECTORY + e);
            return false;
        }
    }

    @SuppressWarnings("boxing") @Override
    public final boolean createDirectory(final String directoryPathString){
        final File fileHandle = new File(directoryPathString);
        filenameIsNotAbsolute(fileHandle);
        // After the absolute-path check, this behaves like the File overload.
        return fileHandle.exists() || fileHandle.mkdirs();
    }

    /**
     * Logs an error and fails an assertion when the path is not absolute.
     * These are typically developer problems.
     */
    private void filenameIsNotAbsolute(final File fileHandle){
        if(!fileHandle.isAbsolute()){
            LOGGER.error(()->"Directory path must be absolute, but is " + fileHandle);
            // This fires only with assertions enabled; otherwise the log entry is the only effect
            // and the caller goes on.
            assert false;
        }
    }

    @SuppressWarnings("boxing") @Override
    public final boolean removeDirectory(final File fileHandle){
        filenameIsNotAbsolute(fileHandle);
        try{
            delete(fileHandle);
            return true;
        }catch(final IOException e){
            LOGGER.error(() -> ERROR_REMOVING_DIRECTORY + e);
            return false;
        }
    }

    @SuppressWarnings("boxing") @Override
    public final boolean removeDirectory(final Path directoryPath){
        // Going through the string form lets the File-based delete helper be reused.
        final String directoryPathString = directoryPath.toString();
        try{
            delete(new File(directoryPathString));
            return true;
        }catch(final IOException e){
            LOGGER.error(() -> ERROR_REMOVING_DIRECTORY + e);
            return false;
        }
    }

    @SuppressWarnings("boxing") @Override
    public final boolean removeDirectory(final String directoryPathString){
        try{
            delete(new File(directoryPathString));
            return true;
        }catch(final IOException e){
            LOGGER.error(() -> ERROR_REMOVING_DIRECTORY + e);
            return false;
        }
    }

    // deletes without complaint only when path exists.
    private static void delete(final File file) throws IOException{
        // A null file is ignored silently.
        if (file != null){
            // listFiles returns null for a missing path or a plain file, so nothing is deleted and
            // no exception is raised; removing such a path therefore reports true.
            final File[] files = file.listFiles();
            if (files != null){
                for (final File childFile : files) {
                    if (childFile.isDirectory() && !Files.isSymbolicLink(childFile.toPath())) {
                        // Recursion empties subdirectories first, because a directory must be
                        // empty before it can be deleted. A link to a directory is deleted as a
                        // file, leaving what it points to.
                        delete(childFile);
                    } else {
                        // Any failed deletion aborts at once with IOException, and entries removed
                        // before it stay removed.
                        if (!childFile.delete()) {
                            throw new IOException("Error deleting child file");
                        }
                    }
                }
                // The directory itself is deleted only once all of its children are gone; if a
                // child fails, this line is never reached.
                if (!file.delete()) {
                    throw new IOException("Error deleting file");
                }
            }
        }
    }
}
