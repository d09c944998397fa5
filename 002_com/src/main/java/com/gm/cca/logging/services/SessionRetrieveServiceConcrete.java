/*
 * Loads saved application states from the session instance directory, where
 * SessionStateServiceConcrete writes and deletes "<session>.json" files. Files are walked, sorted
 * newest first, and read through the cleartext file service. Each is parsed as JSON into
 * ApplicationStateConcrete, and any component named GSI is renamed SI before the list is returned.
 */
package com.gm.cca.logging.services;

import com.gm.cca.common.framework.io.FrameworkIoServiceLocator;
import com.gm.cca.common.framework.io.directories.StandardDirectory;
import com.gm.cca.common.framework.io.services.system.FileService;
import com.gm.cca.shared.data.session.ApplicationState;
import com.gm.cca.shared.data.session.ApplicationStateConcrete;
import com.gm.cca.shared.data.session.ComponentAppState;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Stream;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SessionRetrieveServiceConcrete implements SessionRetrieveService {

    private static final Logger LOGGER = LogManager.getLogger(SessionRetrieveServiceConcrete.class) ;

    private final FileService fileService = FrameworkIoServiceLocator.getCleartextFileService();

    @Override
    public final List<ApplicationState> retrieveSessionData()
    {
        List<ApplicationState> applicationStateList = new ArrayList<>();
        // Files.walk descends into subdirectories and also yields the directory itself;
        // try-with-resources closes the stream.
        try (Stream<Path> paths = Files.walk(StandardDirectory.DIRECTORY_SESSION_INSTANCE.getPath())) {
            // The ten newest files by last-modified time. Directories are dropped, and empty or
            // unreadable states are skipped.
            paths
                .sorted((f1, f2) -> Long.compare(f2.toFile().lastModified(), f1.toFile().lastModified()))
                .filter(path ->  Files.isRegularFile(path))
                .limit(10)
                .map(this::deserializeFileAtPath)
                .filter(Objects::nonNull)
                .forEach(applicationStateList::add);

        } catch ( IOException e ) {
           // If the directory cannot be opened, the error is logged and an empty list is returned
           // instead of throwing.
           LOGGER.error( () -> "Could not open files in directory:" + StandardDirectory.DIRECTORY_SESSION_INSTANCE, e ) ;
        }

        return applicationStateList;
    }

    /**
     * Returns null for an empty "{}" file or on a read or parse IOException, and the caller
     * filters these out.
     */
    private ApplicationState deserializeFileAtPath(final Path path)
    {
        try {
            final String content = fileService.readFileAsString(new File(path.toString()));

            // empty state, skip it
            if ("{}".equals(content)) {
                return null;
            }

            // Deserialised as the concrete class and cast back to the interface.
            final ApplicationState applicationState = (ApplicationState) FrameworkIoServiceLocator.getJsonSerializationService().deserializeFromString(ApplicationStateConcrete.class, content);

            return fixCompatibilityGsiToSi(applicationState);

        }
        catch(IOException e)
        {
            LOGGER.error("Could not deserialize data", e);
            return null;
        }

    }

    /**
     * Changes the state in place and returns the same object; the name match ignores case, so
     * "gsi" or "Gsi" also become "SI".
     */
    private ApplicationState fixCompatibilityGsiToSi(final ApplicationState applicationState)
    {
        for (final ComponentAppState componentAppState : applicationState.getComponentApplicationStates()) {
            if(componentAppState.getApplicationName().equalsIgnoreCase("GSI")) {
                LOGGER.warn( () -> "fixing compatibility: renaming GSI to SI");
                componentAppState.setApplicationName("SI");
            }
        }

        return applicationState;
    }
}
