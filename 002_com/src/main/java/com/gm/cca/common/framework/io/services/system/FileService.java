/*
 * Contract for saving text to a file, with success reported as a boolean, and for reading the file
 * back.
 */
package com.gm.cca.common.framework.io.services.system;

import java.io.File;
import java.io.IOException;

public interface FileService {

	boolean writeStringToFile(final File file, final String content);

	String readFileAsString(final File file) throws IOException;
}
