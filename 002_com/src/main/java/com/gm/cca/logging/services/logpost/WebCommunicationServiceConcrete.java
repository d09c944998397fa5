package com.gm.cca.logging.services.logpost;

import com.gm.cca.logging.services.ApplicationService;
import com.gm.cca.logging.services.ServiceLocator;
import com.gm.cca.shared.data.session.ApplicationState;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.annotation.Nullable;
import javax.ws.rs.ProcessingException;
import javax.ws.rs.client.Client;
import javax.ws.rs.client.ClientBuilder;
import javax.ws.rs.client.Entity;
import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.Response;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.glassfish.jersey.media.multipart.FormDataContentDisposition;
import org.glassfish.jersey.media.multipart.FormDataMultiPart;
import org.glassfish.jersey.media.multipart.MultiPart;
import org.glassfish.jersey.media.multipart.MultiPartFeature;
import org.glassfish.jersey.media.multipart.file.FileDataBodyPart;

/**
 * WebCommunicationServiceConcrete is a concrete implementation of the Web communication service APIs
 */
public final class WebCommunicationServiceConcrete implements WebCommunicationService {
    private static final Logger LOGGER = LogManager.getLogger(WebCommunicationServiceConcrete.class);

    private static final String EMPTY_STRING_REPLACEMENT_STRING = "-";

    /**
     * Transmit the historical log data file(s) to the correspondent Web logging service Web application and,
     * upon success of the communication, remove the associated source log file(s) from the file system
     */
    @Override
    public final boolean postLogData() {
        boolean success = true;
        for (LogType logType: LogType.values()) {
            // The non-short-circuit &= posts every log type even after one fails. The result is
            // true only if all types succeed.
            success &= postLogData(logType);
        }

        return success;
    }

    /**
     * postLogData is the private implementation of the of the interface method. This method takes
     * as an input variable a specific logType and performs the post operations of the log files
     * as dictated by that logType
     *
     * @param logType specifies the logType constant (ANALYTICS, SESSION)
     * @return indicator whether the post operation was successful
     */
    private boolean postLogData(LogType logType) {
        List<Path> logFilePaths = getLogFiles(logType);

        boolean success;

        // Null means the directory walk failed. An empty list is not an error and counts as
        // success.
        if (logFilePaths == null) {
            LOGGER.info(() -> "Unable to process log files of type " + logType);
            success = false;
        } else if (logFilePaths.size() == 0) {
            LOGGER.info(() -> "No previous day " + logType + " log file exist");
            success = true;
        } else {
            success = postLogData(logType, logFilePaths);
        }

        // Runs whichever branch was taken above.
        deleteTemporaryFiles(logType);

        return success;
    }

    /**
     * Transmit the historical log data file(s) to the correspondent Web logging service Web application and,
     * upon success of the communication, remove the associated source log file(s) from the file system
     *
     * @param logType the logging type associated with the given list of logging files
     * @param logFilePaths a list of logging files
     * @return indicator whether the post operation was successful
     */
    private boolean postLogData(LogType logType, List<Path> logFilePaths) {
        boolean success = true;
        ApplicationService appService = ServiceLocator.getApplicationService();
        ApplicationState appState = appService.getApplicationState();

        String logWebServiceURL = logType.getLogWebServiceUrl();
        if (logWebServiceURL == null) {
            return false;
        }

        // MultiPartFeature must be registered for the client to write FormDataMultiPart entities.
        Client client =
                ClientBuilder.newBuilder()
                        .register(MultiPartFeature.class)
                        .build();
        WebTarget webTarget = client.target(logWebServiceURL);

        // One request per file. A failed file does not stop the rest, but it makes the overall
        // result false.
        for(Path logFilePath : logFilePaths) {
            // A null result marks this file as failed and leaves it on disk. Otherwise its .temp
            // copy is posted under the original file's name.
            File logFile = getVerifiedLogFile(logFilePath);

            if(logFile == null) {
                success = false;
                continue;
            }

            // The part is named "file" and carries the log's own file name.
            FileDataBodyPart fileDataBodyPart = new FileDataBodyPart("file", getTempPath(logFilePath).toFile());
            fileDataBodyPart.setContentDisposition(
                    FormDataContentDisposition.name("file")
                            .fileName(logFile.getName()).build());

            // Try-with-resources closes the multipart after the post. An IOException from closing
            // is caught below.
            try (MultiPart multipartEntity = new FormDataMultiPart()
                .field("sessionID", appState.getUser().getSessionID())
                .field("cesDI", appState.getUser().getSecId())
                .bodyPart(fileDataBodyPart)) {
                Response response = webTarget.request()
                    .post(Entity.entity(multipartEntity, multipartEntity.getMediaType()));

                int responseCode = response.getStatus();

               // Any 2xx status counts as success, and only then is the local file deleted. Other
               // statuses keep the file for a later call.
               if (responseCode >= 200 && responseCode < 300) {
                   deleteLogFile(logFile);
                   LOGGER.info(() -> "Web service call post " + logType  +
                             " was successful, log file: " + logFile.getName());
                } else {
                   success = false;
                   LOGGER.info(() -> "Web service call post " + logType + " has failed (return code: " +
                           responseCode + "), log file: " + logFile.getName());
                }
                // Closing the response releases its connection.
                response.close();
             } catch (IOException ignored) {
                // The file is kept, and this file counts as failed.
                LOGGER.info(() -> "unable to construct multipart entity - ignoring");
                success = false;
            } catch (ProcessingException e) {
                // The server could not be reached: the file is kept for a later call.
                LOGGER.info(() -> "Web service call post " + logType + " has failed: " + e.getMessage());
                success = false;
            }
        }
        client.close();

        return success;
    }

    /**
     * Deletes the given log file from the file system
     *
     * @param file to be deleted
     */
    private void deleteLogFile(File file) {
        // A file that no longer exists takes the else branch and is logged as deleted.
        if(file.exists() && !file.delete()) {
            LOGGER.warn(() -> "Failed to delete file " + file.getName());
        } else {
            LOGGER.info(() -> "Deleted log file " + file.getName());
        }
    }

    /**
     * Deletes the ".temp" copies that getVerifiedLogFile made in this log type's directory.
     */
    private void deleteTemporaryFiles(LogType logType)
    {
        Path dir = logType.getLogDirectory().getPath();
        try (Stream<Path> paths = Files.walk(dir)) {
            paths.filter(p -> p.getFileName().toString().endsWith(".temp"))
                .forEach(p -> deleteLogFile(p.toFile()));
        } catch (IOException e) {
            LOGGER.error(() -> "Could not open files in directory:" + dir, e);
        }
    }

    /**
     * This method retrieves the files that have been created previously to the current date. This
     * action is performed via retrieving all the files that meet the pattern dictated by the
     * LogType.
     * @param logType specifies the logType constant (ANALYTICS, SESSION)
     * @return the list of File(s) in the logging subdirectory. Files that have been created previously
     * to the current date
     */
    private List<Path> getLogFiles(LogType logType)
    {
        Path dir = logType.getLogDirectory().getPath();
        List<Path> filteredFiles = null;

        // Files are chosen by name only. The walk recurses into subdirectories, and any name
        // containing ".log." matches, e.g. "a.log.1". The ".temp" copies made by
        // getVerifiedLogFile are excluded.
        try (Stream<Path> paths = Files.walk(dir)) {
            filteredFiles = paths
            .filter(p -> p.getFileName().toString().contains(".log."))
            .filter(p -> !p.getFileName().toString().endsWith(".temp"))
            .collect(Collectors.toList());

        } catch (IOException e) {
            // filteredFiles stays null here, which the caller tells apart from an empty list.
            LOGGER.error(() -> "Could not open files in directory:" + dir, e);
        }

        return filteredFiles;
    }

    /**
     * Goes over each line in the given log file and replaces any occurrence of a double-quoted empty-string with a
     * special, non-empty string ("-"). The transformed content is copied into a new (temporary) file with the
     * same name as the original but with a '.temp' extension suffix. On success the original log file is
     * returned. In case of any failure, an error is logged and a null value is returned
     *
     * @param logFilePath the original source log file
     * @return the original log file or null upon any failure
     */
    @Nullable
    private File getVerifiedLogFile(Path logFilePath) {
        File newLogFile = null;

        // Paths without a parent or file name are rejected before any temp file is made.
        if(logFilePath == null || logFilePath.getParent() == null || logFilePath.getFileName() == null) {
            return null;
        } else {
            Path logFileTempPath = getTempPath(logFilePath);
            if(logFileTempPath == null) { return null; }

            // The FileWriter truncates any existing .temp file. Both streams use the platform
            // default charset.
            try (BufferedReader bufferedReader = new BufferedReader(new FileReader(logFilePath.toFile()));
                BufferedWriter out = new BufferedWriter(new FileWriter(logFileTempPath.toFile()))) {

                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    // The regex replaces "" pairs left to right. For example, a="" becomes a="-",
                    // and a run of three quotes becomes "-"" with one quote left over.
                    line = line.replaceAll("\"\"", "\"" + EMPTY_STRING_REPLACEMENT_STRING + "\"");

                    out.write(line);
                    // Each line ends with the platform line separator, whatever the source used.
                    out.newLine();
                }
                // Only set after the whole copy succeeds, so a partial copy yields null.
                newLogFile = logFilePath.toFile();
            } catch (IOException ex) {
                LOGGER.error(() -> "unable to create temporary verified log file for " + logFilePath + " at " +
                        logFileTempPath, ex);
            }
        }

        return newLogFile;
    }

    /**
     * Returns for the given log file path an appropriate path path for the temporary verified log file
     * (see 'getVerifiedLogFile').
     * @param logFilePath the original log file
     * @return the correspondent path for the temp log file or null upon failure.
     */
    @Nullable
    private Path getTempPath(Path logFilePath) {
        Path logFileParentDirPath = logFilePath.getParent();
        Path logFileNamePath = logFilePath.getFileName();
        if(logFileParentDirPath == null || logFileNamePath == null) {
            return null;
        }

        // Example: /logs/a.log.1 maps to /logs/a.log.1.temp in the same directory.
        return Paths.get(logFileParentDirPath.toString(),
                logFileNamePath.toString() + ".temp");
    }
}
