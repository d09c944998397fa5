/*
 * Contract for creating and removing directories given as a File, a Path or a path string, with
 * each method reporting its outcome as a boolean.
 */
package com.gm.cca.common.framework.io.services.system;

import java.io.File;
import java.nio.file.Path;

public interface DirectoryService {

	boolean createDirectory(File fileHandle);

	boolean createDirectory(Path directoryPath);

	boolean createDirectory(String directoryPathString);

	boolean removeDirectory(File fileHandle);

	boolean removeDirectory(Path directoryPath);

	boolean removeDirectory(String directoryPathString);
}
