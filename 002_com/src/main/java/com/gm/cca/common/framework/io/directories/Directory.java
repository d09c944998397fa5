package com.gm.cca.common.framework.io.directories;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;

import javax.annotation.Nullable;

/**
 * A filesystem directory whose files are addressed by names relative to it. In StandardDirectory,
 * createFileInDirectory returns false when the file already exists. createFileInDirectory2 returns
 * the path whether the file was created or already existed, and null only on other IO failures.
 * createFileIfDoesNotExist ignores an existing file. listFiles can return null when the directory
 * is missing.
 */
public interface Directory {

    /**
     * Deletes directory.
     */
    void deleteDirectory();

    /**
     * Returns filesystem Path pointing to this Directory.
     *
     * @return Path
     */
    Path getPath();

    /**
     * If this is a directory, locate and return the file of this directory with the specified File name.
     *
     * @param filename - filename of file to find.
     * @return Path object referring to directory contained within this directory.
     */
    Path resolveDirectoryWithFilename(String filename);

    /**
     * Delete the specified file in this directory if this directory contains the specified filename.
     *
     * @param baseFileToDelete - name of this file to delete.
     * @return whether or not the file was deleted successfully.
     */
    boolean deleteContainedFile(String baseFileToDelete);

    /**
     * Whether or not this directory contains a file with the specified filename.
     *
     * @param filename - String containing filename of File in question.
     * @return - true iff this Directory contains a file with the specified filename.
     */
    boolean containsFileWithFilename(String filename);

    /**
     * Create new file in directory
     *
     * @param filename - filename to create.
     * @return true iff file created successfully.
     */
    boolean createFileInDirectory(String filename);

    /**
     * Creates new file in directory at specified filename, returning the file path of the newly created file.
     *
     * @param filename - name of the new file.
     * @return Path of the newly created file.
     */
    @Nullable
    Path createFileInDirectory2(String filename);

    /**
     * Creates file in directory at the specified filename if said file does not exist.
     *
     * @param filename filename to create.
     */
    void createFileIfDoesNotExist(String filename) throws IOException;

    /**
     * Gets the files within this directory.
     *
     * @return child files of this directory.
     */
    File[] listFiles();

}
