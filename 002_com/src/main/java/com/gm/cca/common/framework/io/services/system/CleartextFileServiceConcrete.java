/*
 * Reads and writes files and streams as UTF-8 text without changing the bytes. Reading a file goes
 * through SharedFunctions.readFileAsByteArray, while writing goes through doTheWriting, which
 * replaces any existing content. writeStringToFile turns a write failure into a logged false, and
 * readInputStreamAsString drains and closes the stream it is given.
 */
package com.gm.cca.common.framework.io.services.system;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class CleartextFileServiceConcrete implements FileService, InputStreamService {

	private static final Logger LOGGER = LogManager.getLogger(CleartextFileServiceConcrete.class);

	@Override public final String readFileAsString(final File file) throws IOException{
		final byte[] cleartextContent = SharedFunctions.readFileAsByteArray(file);
		return new String(cleartextContent, StandardCharsets.UTF_8);
	}

	@Override public final boolean writeStringToFile(final File file, final String content){
		try{
			doTheWriting(content, file);
			// No exception escapes this method, so callers must check the boolean to learn whether
			// the write happened.
			return true; // success!
		}catch(final IOException e){
			// The log message is empty, so the stack trace of the exception carries all the
			// detail.
			LOGGER.error("", e);
			return false;
		}
	}

	@Override public final String readInputStreamAsString(final InputStream in) throws IOException{
		// Try-with-resources closes the buffered wrapper, and with it the caller's stream.
		try(final BufferedInputStream bis = new BufferedInputStream(in)){
			final ByteArrayOutputStream buf = new ByteArrayOutputStream();
			// Bytes are read one at a time, and the buffer keeps each read from reaching the
			// underlying stream; -1 marks the end.
			for(int result = bis.read(); result != -1; result = bis.read()){
				buf.write((byte) result);
			}
			// Decoding only after all bytes are collected keeps multi-byte UTF-8 characters
			// intact.
			return buf.toString(StandardCharsets.UTF_8.name());
		}
	}

	private void doTheWriting(final String config, final File fileHandle) throws IOException{
		// This check only logs; FileOutputStream truncates an existing file either way.
		if(fileHandle.isFile()){
			LOGGER.trace(()->"File " + fileHandle.getAbsolutePath() + " already exists. Overwriting.");
		}
		// Closing the writer flushes the buffer, so without the try-with-resources the last
		// buffered characters could be lost.
		try(final Writer writer = new BufferedWriter(
				new OutputStreamWriter(
						new FileOutputStream(fileHandle),
						StandardCharsets.UTF_8))){
			writer.write(config);
		}
	}
}
