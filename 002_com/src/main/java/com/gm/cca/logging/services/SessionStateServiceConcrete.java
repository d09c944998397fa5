/*
 * Saves each application state as "<tlcSessionId>.json" in the session instance directory, where
 * SessionRetrieveServiceConcrete later reads it, and deletes these files by session ID.
 */
package com.gm.cca.logging.services;

import com.gm.cca.common.framework.io.FrameworkIoServiceLocator;
import com.gm.cca.common.framework.io.directories.StandardDirectory;
import com.gm.cca.common.framework.io.services.system.FileService;
import com.gm.cca.shared.data.generic.SessionId;
import com.gm.cca.shared.data.session.ApplicationState;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class SessionStateServiceConcrete implements SessionStateService {

	private static final Logger LOGGER = LogManager.getLogger("session") ;

	private final FileService fileService = FrameworkIoServiceLocator.getCleartextFileService() ;

	@Override
	public void logEntry( final ApplicationState applicationState ) {

		// An empty TLC session ID would produce a file named just ".json", so such entries are
		// skipped.
		if (applicationState.getTlcSessionId().length() < 1) {
			LOGGER.warn("session ID string length is 0 - ignoring log entry") ;
			return;
		}

		if (applicationState.getUser().getUserID().isEmpty())
		{
			LOGGER.warn("user ID string length is 0 - ignoring log entry") ;
			return ;
		}

		// The same session ID gives the same file, so a later call overwrites the earlier state
		// for that session.
		final File logFile = StandardDirectory.DIRECTORY_SESSION_INSTANCE.resolveDirectoryWithFilename(applicationState.getTlcSessionId() + ".json").toFile();



		// The toString text is both written to the file and logged to "session", so it must stay
		// in the JSON form that retrieval parses.
		final String state = applicationState.toString();
		fileService.writeStringToFile(logFile, state);
		LOGGER.info(state);

	}

	@Override
	public void deleteEntry(final SessionId session) {
		if (session.getSessionId() == null || session.getSessionId().length() < 1) {
			LOGGER.warn("session ID string null or length is 0 - ignoring delete entry") ;
			return ;
		}

		final Path deleteFile =  StandardDirectory.DIRECTORY_SESSION_INSTANCE.resolveDirectoryWithFilename( session.getSessionId() + ".json") ;

		try {
			// A file that does not exist raises an IOException, which is logged and not rethrown.
			Files.delete(deleteFile);
			LOGGER.info( () -> "Deleted " + deleteFile);
		} catch (IOException e) {
			LOGGER.error("Error deleting " + deleteFile, e);
		}

	}

}
