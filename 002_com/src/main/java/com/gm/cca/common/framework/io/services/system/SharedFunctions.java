/*
 * Holds a package-private helper that reads a whole file into one array; the private constructor
 * keeps the class from being instantiated.
 */
package com.gm.cca.common.framework.io.services.system;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public final class SharedFunctions {

	private SharedFunctions()
	{
		super();
	}

	static byte[] readFileAsByteArray(final File file) throws IOException{
		// The array is sized from the length reported before the file is opened, and readFully
		// throws EOFException if fewer bytes turn out to be present.
		final byte content[] = new byte[(int) file.length()];
		try(final DataInputStream dataInputStream = new DataInputStream(new FileInputStream(file))){
			dataInputStream.readFully(content);
		}
		return content;
	}
}
