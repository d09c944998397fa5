/*
 * Stores text files encrypted. Writing encodes the string as UTF-8, encrypts the bytes with a new
 * EncryptionServiceConcrete and replaces the file's contents. Reading loads the whole file through
 * SharedFunctions.readFileAsByteArray, decrypts it and decodes the result as UTF-8. Write failures
 * from I/O or encryption are logged and become false, while read failures surface as IOException.
 */
package com.gm.cca.common.framework.io.services.system;

import com.gm.cca.common.framework.io.services.encryption.EncryptionService;
import com.gm.cca.common.framework.io.services.encryption.EncryptionServiceConcrete;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class EncryptedFileServiceConcrete implements FileService {

	private static final Logger LOGGER = LogManager.getLogger(EncryptedFileServiceConcrete.class);

	@Override public final boolean writeStringToFile(final File file, final String content){
		try{
			writeStringToEncryptedFile(content, file);
			return true;
		}catch(final IOException | GeneralSecurityException e){
			LOGGER.error("Error saving file.", e);
			return false;
		}
	}

	@Override public final String readFileAsString(final File file) throws IOException{
		final byte[] encryptedContent = SharedFunctions.readFileAsByteArray(file);
		final EncryptionService encryptionService = new EncryptionServiceConcrete();
		try{
			return new String(
					encryptionService.decryptByteArray(encryptedContent),
					StandardCharsets.UTF_8);
		}catch(final GeneralSecurityException e){
			// Wrapping the decryption failure keeps this method within the FileService signature,
			// which declares only IOException.
			throw new IOException(e);
		}
	}

	private void writeStringToEncryptedFile(final String config, final File fileHandle) throws IOException, GeneralSecurityException{
		if(fileHandle.isFile()){
			// Existing files are reported at info level here, unlike the trace level in the
			// cleartext service.
			LOGGER.info(()->"File " + fileHandle.getAbsolutePath() + " already exists. Overwriting.");
		}
		final EncryptionService encryptionService = new EncryptionServiceConcrete();
		final byte[] encryptedContent =
				encryptionService.encryptByteArray(config.getBytes(StandardCharsets.UTF_8));
		// Encryption finishes before the file is opened, so an encryption failure leaves the
		// existing file untouched.
		writeByteArrayToFile(fileHandle, encryptedContent);
	}

	private void writeByteArrayToFile(final File fileHandle, final byte[] ba) throws IOException{
		// FileOutputStream truncates an existing file before the encrypted bytes are written.
		try(final FileOutputStream ofs = new FileOutputStream(fileHandle)){
			ofs.write(ba);
		}
	}
}
