/*
 * Keeps DTC payloads as .dtc files in a working directory and sends them, one file per JSON POST
 * request, to a service whose base URL and JWT come from a lease. upload either writes new
 * payloads to uniquely named files or, with no payloads, collects the files already waiting, then
 * asks for a background upload run. The constructor asks for one such run at once, so files left
 * from an earlier session are sent. The upload thread holds the directory's monitor while it posts
 * each file and deletes the file on success, so store, reset, lookupDeferred and the upload loop
 * of this instance never interleave. Dealer, country and portal codes for each request body are
 * fetched by a GET request and cached in fields and system properties.
 */
package com.gm.cca.tlc.service;

import com.jalrivia.gm.tis2web.common.TaskExecutionClient;
import com.jalrivia.gm.tis2web.dtc.cas.FileIDAdapter;
import com.jalrivia.gm.tis2web.dtc.cas.IdentifierContainer;
import com.jalrivia.gm.tis2web.dtc.cas.api.Identifier;
import com.jalrivia.gm.tis2web.proxy.api.ITaskExecutionClient;
import com.jalrivia.scsm.v3.idfactory.IDFactory;
import com.jalrivia.scsm.v3.idfactory.SystemTimeBasedIDFactory;
import com.jalrivia.scsm.v3.util.Util;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.gm.cca.common.framework.io.services.network.ProxyService;
import com.gm.cca.shared.data.user.UserAttributeData;
import com.gm.cca.shared.data.user.UserAttributeModel;
import com.gm.cca.tlc.model.DtcUploadRequestModel;
import com.gm.cca.tlc.model.DtcUploadResponseModel;
import com.gm.cca.tlc.model.data.DtcUploadData;
import com.gm.cca.tlc.model.data.LoginInfoData;
import com.gm.cca.tlc.model.data.TlcLease;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.math.BigInteger;
import java.net.URI;
import java.nio.file.Files;
import java.util.Base64;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import org.apache.http.HttpHeaders;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URIBuilder;

import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.util.EntityUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class UploadService
{
    private static final Logger log = LogManager.getLogger(UploadService.class);

    /**
     * Directory holding pending .dtc files; this File object is also the monitor that store,
     * reset, lookupDeferred and _upload synchronize on.
     */
    private final File wrkDir = DirectoryService.getDtcDirectory();

    /**
     * Source of file names in store; each ID is turned into a decimal string with the .dtc suffix.
     */
    private final IDFactory<BigInteger> idFactory = SystemTimeBasedIDFactory.getInstance();

    private final ITaskExecutionClient taskExecutionClient = TaskExecutionClient.createTaskExecutionClient();

    private final String applicationID;

    /**
     * Cached codes, null until retrieveLoginInfo fills them from the service answer or from system
     * properties.
     */
    private String bacCode;

    private String portalID;

    private String countryCode;

    private LoginInfoData loginInfo;

    /**
     * Holds the registered upload thread, or null; startUpload sets it only from null and the
     * thread clears it only while it still holds itself, so at most one thread started here runs
     * _upload at a time.
     */
    private final AtomicReference<Thread> refUploadThread = new AtomicReference<Thread>(null);

    private final ObjectMapper objectMapper;

    {
        // The instance initializer runs before the constructor body, so the mapper exists before
        // the constructor's thread can use it.
        objectMapper = new ObjectMapper();
    }

    /**
     * applicationID is assigned before the thread starts, so the thread sees it; the thread calls
     * upload(null) to send leftover .dtc files, and any exception there is only logged, so the
     * constructor does not fail because of that upload.
     */
    public UploadService(String applicationID) {
        this.applicationID = applicationID;
        Util.createAndStartThread(() -> {
            try {
                log.debug("trying to upload deferred data (if any)");
                this.upload(null);
            } catch (Exception e) {
                log.warn("unable to upload deferred data, ignoring - exception: ", e);
            }
        });
    }

    /**
     * Fixed to true; no state is consulted.
     */
    public boolean uploadEnabled() {
        return true;
    }

    /**
     * Returns an identifier for the new files when files holds at least one array, otherwise for
     * every .dtc file already waiting; either way an upload run is requested afterwards. Example:
     * upload(null) and upload(emptySet) both take the deferred lookup.
     */
    public Identifier upload(Set<byte[]> files) throws IOException {
        Identifier identifier;
        if (Objects.nonNull(files) && !files.isEmpty()) {
            identifier = store(files);
        } else {
            identifier = lookupDeferred();
        }
        startUpload();
        return identifier;
    }

    /**
     * Counts an upload as done when none of the identifier's files still exists under its own
     * name; the loop stops at the first file still present. An empty container yields true, and a
     * file renamed with the .del suffix counts as finished. The casts need an IdentifierContainer
     * of FileIDAdapter entries, as store and lookupDeferred produce; any other Identifier raises
     * ClassCastException.
     */
    public boolean finished(Identifier id) {
        boolean finished = true;
        IdentifierContainer ic = (IdentifierContainer) id;
        Iterator i = ic.getIdentifiers().iterator();
        FileIDAdapter fia;
        while (i.hasNext() && finished) {
            fia = (FileIDAdapter) i.next();
            finished = !fia.getFile().exists();
        }
        return finished;
    }

    /**
     * Deletes every pending .dtc file under the directory lock, so it cannot overlap an upload
     * loop; .del files are left. The first file that cannot be deleted throws
     * IllegalStateException and the remaining files stay. A null listing, such as for a missing
     * directory, deletes nothing.
     */
    public void reset() {
        synchronized (wrkDir) {
            File[] files = wrkDir.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    return name.endsWith(".dtc");
                }
            });

            if (files != null) {
                for (File file : files) {
                    if (!file.delete()) {
                        throw new IllegalStateException("unable to delete file : " + file);
                    }
                }
            }
        }
    }

    /**
     * Writes each payload to its own new file under the directory lock and returns an identifier
     * for those files only. A HashSet of byte arrays compares arrays by identity, so two arrays
     * with equal content are both written.
     */
    private Identifier store(Set<byte[]> data) throws IOException {
        Set<FileIDAdapter> ids = new HashSet<>(data.size());
        synchronized (wrkDir) {
            for (byte[] dtc : data) {
                // Arrays that Util.isNullOrEmpty flags produce neither a file nor an identifier
                // entry.
                if (Util.isNullOrEmpty(dtc)) {
                    log.warn("skipping <null> dtc");
                    continue;
                }
                File file = null;
                // Draws IDs until the name is unused, so an existing pending file is never
                // overwritten; the first pass runs because file starts null.
                while (Objects.isNull(file) || file.exists()) {
                    file = new File(wrkDir, getIDFactory().createID().toString() + ".dtc");
                }
                // If writing fails, the IOException ends store; files already written stay in the
                // directory and a later run picks them up.
                try (FileOutputStream fos = new FileOutputStream(file)) {
                    fos.write(dtc);
                }
                ids.add(new FileIDAdapter(file));
            }
        }
        return new IdentifierContainer(ids);
    }

    /**
     * Collects every .dtc file now in the directory; renamed .del files do not match and are not
     * sent again. A null listing gives an empty container.
     */
    private Identifier lookupDeferred() {
        log.debug("looking for deferred data...");
        Set<FileIDAdapter> ids = new HashSet();
        synchronized (wrkDir) {
            File[] files = wrkDir.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    return name.endsWith(".dtc");
                }
            });

            if (Objects.nonNull(files)) {
                for (File file : files) {
                    ids.add(new FileIDAdapter(file));
                }
            }
        }
        if (log.isDebugEnabled()) {
            log.debug("....found " + (ids.isEmpty() ? "none" : String.valueOf(ids)));
        }
        return new IdentifierContainer(ids);
    }

    /**
     * Creates a thread on each call but starts it only if no upload thread is registered;
     * otherwise the new thread is dropped unstarted. After _upload returns, the thread clears the
     * reference so a later call can start the next run.
     */
    private void startUpload() {
        Thread t = new Thread() {
            @Override
            public void run() {
                _upload();
                refUploadThread.compareAndSet(this, null);
            }
        };
        if (refUploadThread.compareAndSet(null, t)) {
            t.start();
        }
    }

    private IDFactory<BigInteger> getIDFactory() {
        return idFactory;
    }

    /**
     * Runs on the upload thread and holds the directory lock for the whole loop, so store and
     * reset wait until every listed file has been tried. A file whose upload fails is kept for a
     * later run and the loop moves on; only a file that can be neither deleted nor renamed throws
     * out of the loop, skipping the files after it, and that and any other Throwable are logged
     * here rather than ending the thread with an exception.
     */
    private void _upload() {
        log.debug("uploading stored DTCs...");
        try {
            synchronized (wrkDir) {
                // listFiles returns null when the directory cannot be listed; that null empties
                // the Optional, so the loop gets an empty array.
                File[] files = Optional.of(wrkDir)
                    .map(directory -> directory.listFiles((dir, name) -> name.endsWith(".dtc")))
                    .orElseGet(() -> new File[0]);
                for (File file : files) {
                    try {
                        log.debug("uploading DTC file: {} of size {}", file.getAbsolutePath(), file.length());
                        uploadDtcFile(file);
                        if (!file.delete()) {
                            log.warn("unable to delete already-uploaded dtc file: {}, trying to rename", file.getAbsolutePath());
                            // Renaming to name.dtc.del takes the file out of the .dtc filter, so
                            // it is not sent twice.
                            if (!Util.rename(file, new File(file.getParentFile(), file.getName() + ".del"))) {
                                throw new RuntimeException("unable to delete/rename already transferred dtc file:" + file.getAbsolutePath() + ", please delete it or else DTC file will be uploaded again");
                            }
                        }
                    } catch (DtcUploadFailedException exception) {
                        log.error("DTC upload failed for file: {}.", file.getAbsolutePath(), exception);
                    }
                }
            }
            log.debug("...done");
        } catch (Throwable t) {
            log.error("unable to upload (some) files  - exception:" + t.getMessage(), t);
        }
    }

    /**
     * Each of these getters returns its cached field, otherwise asks retrieveLoginInfo to fill it;
     * if that request fails the field stays null, the null goes into the upload body, and the next
     * call tries the request again.
     */
    private String getBAC() {
        if (Objects.nonNull(bacCode)) {
            return bacCode;
        }
        retrieveLoginInfo();
        return bacCode;
    }

    private String getCountryCode() {
        if (Objects.nonNull(countryCode)) {
            return countryCode;
        }
        retrieveLoginInfo();
        return countryCode;
    }

    private String getPortalID() {
        if (Objects.nonNull(portalID)) {
            return portalID;
        }
        retrieveLoginInfo();
        return portalID;
    }

    /**
     * Uses the name given to the constructor, or the fixed default when that was null.
     */
    private String getApplicationId() {
        if (Objects.nonNull(applicationID)) {
            return applicationID;
        }
        return "GDS2";
    }

    private ITaskExecutionClient getTaskExecutionClient() {
        return taskExecutionClient;
    }

    /**
     * Posts one file and returns normally only when the service answers 200 with a body whose
     * isSuccess is true; every other outcome ends in DtcUploadFailedException, which _upload
     * catches so the file is kept.
     */
    private void uploadDtcFile(File file) {
        try {
            // The lease supplies both the base URL and the JWT; any exception from here, such as a
            // bad base URL, reaches the outer catch.
            TlcLease lease = LeaseService.getInstance("GDS2").findLease("GDS2");
            URI uri = new URI(lease.getTlcBaseUrl());
            URIBuilder uriBuilder = new URIBuilder(uri);
            try (CloseableHttpClient httpClient = HttpClientBuilder.create()
                .build()) {

                // setPath replaces whatever path the base URL had, keeping its scheme, host and
                // port.
                uriBuilder.setPath("/dtc/active/dtcs");
                HttpPost httpPost = new HttpPost(uriBuilder.build());

                // Add the JWT to the header
                lease.getJwtToken().authorizeConnection(httpPost);
                httpPost.setHeader(HttpHeaders.CONTENT_TYPE, ContentType.APPLICATION_JSON.getMimeType());

                // Handle Enterprise Proxy (if needed)
                ProxyService.configureProxy(httpPost, UploadService.class);

                // Create the DtcUploadData that will be the body of the request
                DtcUploadData uploadData = new DtcUploadData();
                // These getters may send the login-info GET request first, nested inside this
                // upload, while their fields are still empty.
                uploadData.setApplicationId(getApplicationId());
                uploadData.setCountryCode(getCountryCode());
                uploadData.setDealerCode(getBAC());
                uploadData.setPortalId(getPortalID());
                // The whole file is read into memory and Base64 encoded, so the content grows by
                // about a third; for example a 3000-byte file gives 4000 characters.
                uploadData.setBase64EncodedContent(Base64.getEncoder().encodeToString(Files.readAllBytes(file.toPath())));

                // Wrap the DtcUploadData inside a request.
                DtcUploadRequestModel uploadRequestModel = new DtcUploadRequestModel();
                uploadRequestModel.setDtcUploadData(uploadData);
                // Convert the data to JSON so it can be added to the body.
                String payloadJson = objectMapper.writeValueAsString(uploadRequestModel);

                // Set the body of the HttpPost method.
                StringEntity payloadEntity = new StringEntity(payloadJson);
                httpPost.setEntity(payloadEntity);

                // Invoke the TLC Service
                log.debug("Uploading DTC file {} to: {}", file.getAbsolutePath(), httpPost.getURI());
                try (CloseableHttpResponse response = httpClient.execute(httpPost)) {
                    // Retrieve the response body.
                    String responseJsonString = EntityUtils.toString(response.getEntity());
                    int statusCode = response.getStatusLine().getStatusCode();
                    // A 200 answer without success, or any other status, falls through to the
                    // throw after the try blocks.
                    if (HttpStatus.SC_OK == statusCode && Objects.nonNull(responseJsonString)) {
                        // Parse the response to see if it was successful.
                        JavaType javaType = objectMapper.getTypeFactory().constructType(DtcUploadResponseModel.class);
                        DtcUploadResponseModel uploadResponseModel = objectMapper.readValue(responseJsonString, javaType);
                        if (uploadResponseModel.isSuccess()) {
                            log.debug("DTC file {} uploaded successfully with id: {}. File will be deleted.", file.getAbsolutePath(), uploadResponseModel.getDtcId());
                            return;
                        } else {
                            log.error("DTC upload failed; file {} will not be deleted.", file.getAbsolutePath());
                        }
                    } else {
                        if (Objects.nonNull(responseJsonString)) {
                            log.error("Status code: {} returned from: {} with: {} for file: {}", statusCode, uriBuilder, responseJsonString, file.getAbsolutePath());
                        }
                    }
                }
            } catch (IOException exception) {
                log.error("Error uploading dtc file to the tlc-dtc-service. Could not establish connection.", exception);
                throw new DtcUploadFailedException("DTC upload failed for file: " + file.getAbsolutePath(), exception);
            }
        } catch (Exception exception) {
            // Catches every exception from the block, including the DtcUploadFailedException
            // raised by the inner catch, and wraps it, so the caller only sees
            // DtcUploadFailedException.
            log.error("Attempted to create a URL that was malformed.", exception);
            throw new DtcUploadFailedException("DTC upload failed for file: " + file.getAbsolutePath(), exception);
        }
        // Reached only when a response was read but did not count as success.
        throw new DtcUploadFailedException("DTC upload failed for file: " + file.getAbsolutePath());
    }

    /**
     * Unchecked, so uploadDtcFile need not declare it; _upload catches it per file and goes on. As
     * an inner class, each instance holds a reference to its UploadService.
     */
    private class DtcUploadFailedException extends RuntimeException {
        private static final long serialVersionUID = 1L;

        public DtcUploadFailedException(String message) {
            super(message);
        }

        public DtcUploadFailedException(String message, Throwable cause) {
            super(message, cause);
        }
    }

    /**
     * Returns the cached login info when present; otherwise sends a GET for the loginInfo user
     * attribute and, on a 200 answer, fills the three code fields. On a failed request it returns
     * a new empty LoginInfoData without caching it or changing the fields, so the next call tries
     * again.
     */
    private LoginInfoData retrieveLoginInfo() {
        if (Objects.nonNull(this.loginInfo)) {
            return this.loginInfo;
        }
        try {
            TlcLease lease = LeaseService.getInstance("GDS2").findLease("GDS2");
            URI uri = new URI(lease.getTlcBaseUrl());
            URIBuilder uriBuilder = new URIBuilder(uri);
            try (CloseableHttpClient httpClient = HttpClientBuilder.create()
                .build()) {
                uriBuilder.setPath("/configuration/user-attributes");
                uriBuilder.setParameter("attributeName", "loginInfo");

                HttpGet httpGet = new HttpGet(uriBuilder.build());

                // Add the JWT to the header
                lease.getJwtToken().authorizeConnection(httpGet);
                httpGet.setHeader(HttpHeaders.CONTENT_TYPE, "application/json");

                // Handle Enterprise Proxy (if needed)
                ProxyService.configureProxy(httpGet, UploadService.class);

                // Invoke the TLC Service
                log.info("Retrieving user attributes from: {}", httpGet.getURI());
                try (CloseableHttpResponse response = httpClient.execute(httpGet)) {
                    // Retrieve the response body.
                    String responseJsonString = EntityUtils.toString(response.getEntity());
                    int statusCode = response.getStatusLine().getStatusCode();
                    if (HttpStatus.SC_OK == statusCode && Objects.nonNull(responseJsonString)) {
                        // Parse the response and populate it into the LoginInfoData Object.
                        JavaType javaType = objectMapper.getTypeFactory().constructParametricType(UserAttributeModel.class, LoginInfoData.class);
                        UserAttributeModel<LoginInfoData> userAttributeModel = objectMapper.readValue(responseJsonString, javaType);
                        // A code already set as a system property wins over the service answer;
                        // only an unset property is filled from the response, and it then holds
                        // for later lookups in the same JVM. Example: with country.code already
                        // set, the country in the response is ignored and the field takes the
                        // property's value below.
                        if (Objects.isNull(System.getProperty("country.code"))) {
                            String countryCode = Optional.ofNullable(userAttributeModel)
                                .map(UserAttributeModel::getUserAttribute)
                                .map(UserAttributeData::getValue)
                                .map(LoginInfoData::getCountryCode)
                                .orElse(null);
                            if (Objects.nonNull(countryCode)) {
                                System.setProperty("country.code", countryCode);
                                this.countryCode = countryCode;
                            }
                        }
                        if (Objects.isNull(System.getProperty("bac.code"))) {
                            String dealerCode = Optional.ofNullable(userAttributeModel)
                                .map(UserAttributeModel::getUserAttribute)
                                .map(UserAttributeData::getValue)
                                .map(LoginInfoData::getDealerCode)
                                .orElse(null);
                            if (Objects.nonNull(dealerCode)) {
                                System.setProperty("bac.code", dealerCode);
                                bacCode = dealerCode;
                            }
                        }
                        if (Objects.isNull(System.getProperty("portal.id"))) {
                            String portalId = Optional.ofNullable(userAttributeModel)
                                .map(UserAttributeModel::getUserAttribute)
                                .map(UserAttributeData::getValue)
                                .map(LoginInfoData::getPortalId)
                                .orElse(null);
                            if (Objects.nonNull(portalId)) {
                                System.setProperty("portal.id", portalId);
                                portalID = portalId;
                            }
                        }
                        // A property set earlier in this run, by another instance or the user, fills
                        // the fields as well, so a later upload does not send empty codes.
                        this.countryCode = System.getProperty("country.code");
                        bacCode = System.getProperty("bac.code");
                        portalID = System.getProperty("portal.id");
                        // Caches the parsed value, which is null when the response lacks it; a
                        // null cache makes the next call send the request again.
                        this.loginInfo = Optional.ofNullable(userAttributeModel)
                            .map(UserAttributeModel::getUserAttribute)
                            .map(UserAttributeData::getValue)
                            .orElse(null);
                        return this.loginInfo;
                    } else {
                        if (Objects.nonNull(responseJsonString)) {
                            log.error("Status code: {} returned from: {} with: {}", statusCode, uriBuilder, responseJsonString);
                        }
                    }
                }
            } catch (IOException exception) {
                log.error("Error retrieving loginInfo object from the tlc-configuration-service. Could not establish connection.", exception);
            }
        } catch (Exception exception) {
            log.error("Attempted to create a URL that was malformed. ", exception);
        }
        return new LoginInfoData();
    }
}
