package com.gm.cca.tlc.service;

import com.jalrivia.gm.tis2web.rpo.client.api.RPO;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.gm.cca.common.framework.io.services.network.ProxyService;
import com.gm.cca.tlc.model.BaseModel;
import com.gm.cca.tlc.model.VinModel;
import com.gm.cca.tlc.model.data.TlcLease;
import com.gm.cca.tlc.model.data.VinRemediationData;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHeaders;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.ParseException;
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

/**
 * Client for the RPO service, authorized through the GDS2 lease. It also keeps a file cache of
 * remediated VINs that serves as a fallback for the engineering model year lookup.
 */
public class RpoService {
    private static final Logger log = LogManager.getLogger(RpoService.class);

    private static final String RPO_SERVICE_RPO_ENDPOINT = "/sps/rpo/active/vins/rpo-codes";
    private static final String RPO_SERVICE_REMEDIATED_VINS_ENDPOINT = "/sps/rpo/active/vins/remediated/versions/vins";
    private static final String RPO_SERVICE_REMEDIATED_VINS_VERSIONS_ENDPOINT = "/sps/rpo/active/vins/remediated/versions";
    private static final String RPO_SERVICE_ENGINEERING_YEAR_ENDPOINT = "/sps/rpo/active/vins/model-year/engineering";
    private static final String GDS2_APP_ID = "GDS2";
    private static final int PAGE_SIZE_REMEDIATED_VIN_SEARCH = 1000;
    private static final ObjectMapper OBJECT_MAPPER = new ObjectMapper();

    static {
        // Unknown properties are ignored so extra fields in server responses don't fail
        // deserialization. The mapper is configured here, before any method can use it.
        OBJECT_MAPPER.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    }

    /**
     *  Get the RPOs for a given vehicle.
     *
     * @param vinModel - The vehicle information
     * @return The RPOs for the vehicle, or an empty collection if no RPOs could be retrieved
     */
    public Collection<RPO> getRpos(VinModel vinModel) {
        Collection<RPO> results;

        try (CloseableHttpClient httpClient = HttpClientBuilder.create().build()) {
            TlcLease lease = LeaseService.getInstance(GDS2_APP_ID).findLease(GDS2_APP_ID);

            URIBuilder urlBuilder = new URIBuilder(lease.getTlcBaseUrl());
            urlBuilder.setPath(RPO_SERVICE_RPO_ENDPOINT);
            URI webpage = urlBuilder.build();

            HttpPost httpPost = new HttpPost(webpage);
            ProxyService.configureProxy(httpPost, RpoService.class);
            httpPost.setHeader(HttpHeaders.CONTENT_TYPE, String.valueOf(ContentType.APPLICATION_JSON));
            lease.getJwtToken().authorizeConnection(httpPost);

            StringEntity parameters = new StringEntity(OBJECT_MAPPER.writeValueAsString(vinModel));
            httpPost.setEntity(parameters);

            // Only JSON errors are caught at this level. URI and other I/O errors are caught by
            // the outer block, and both paths return an empty list.
            try (CloseableHttpResponse response = httpClient.execute(httpPost)) {
                if(HttpStatus.SC_OK == response.getStatusLine().getStatusCode()) {
                    HttpEntity entity = response.getEntity();
                    String content = EntityUtils.toString(entity);

                    if(Objects.nonNull(content)) {
                        VinModel returnedData = OBJECT_MAPPER.readValue(content, VinModel.class);
                        results = new ArrayList<>(returnedData.getRpos());
                        log.info("RPOs obtained successfully");
                    } else {
                        log.error("Failed to obtain RPOs, response content was null");
                        results = Collections.emptyList();
                    }
                } else {
                    log.error("Failed to obtain RPOs. Server responded with " + response.getStatusLine());
                    // The error body is logged to show the server's reason alongside the status
                    // line.
                    log.error(EntityUtils.toString(response.getEntity(), "UTF-8"));
                    results = Collections.emptyList();
                }
            } catch (JsonProcessingException e) {
                log.error("Failed to obtain RPOs: ", e);
                results = Collections.emptyList();
            }
        } catch (URISyntaxException | IOException e) {
            log.error("Failed to obtain RPOs: ", e);
            results = Collections.emptyList();
        }

        return results;
    }

    /**
     * Check to see if the VIN Model Year is mismatched with the Engineering Model Year.
     *
     * @param vinModel - The vehicle information
     * @return The Engineering Model Year or null if the Year and Engineering Year match
     */
    public String checkVinYearMismatch(VinModel vinModel) {
        String engineeringYear = null;
        try (CloseableHttpClient httpClient = HttpClientBuilder.create().build()) {
            TlcLease lease = LeaseService.getInstance(GDS2_APP_ID).findLease(GDS2_APP_ID);

            URIBuilder urlBuilder = new URIBuilder(lease.getTlcBaseUrl());
            urlBuilder.setPath(RPO_SERVICE_ENGINEERING_YEAR_ENDPOINT);
            URI webpage = urlBuilder.build();

            HttpPost httpPost = new HttpPost(webpage);
            ProxyService.configureProxy(httpPost, RpoService.class);
            httpPost.setHeader(HttpHeaders.CONTENT_TYPE, String.valueOf(ContentType.APPLICATION_JSON));
            lease.getJwtToken().authorizeConnection(httpPost);

            StringEntity parameters = new StringEntity(OBJECT_MAPPER.writeValueAsString(vinModel));
            httpPost.setEntity(parameters);

            try (CloseableHttpResponse response = httpClient.execute(httpPost)) {
                HttpEntity entity = response.getEntity();
                String content = EntityUtils.toString(entity);

                log.info("Call to obtain Engineering Model Year from server returned status: " +
                        response.getStatusLine());
                if (HttpStatus.SC_OK == response.getStatusLine().getStatusCode()) {
                    if (Objects.nonNull(content)) {
                        VinModel returnedData = OBJECT_MAPPER.readValue(content, VinModel.class);
                        if(!Objects.equals(returnedData.getEngineeringModelYear(),
                                returnedData.getYearMakeModel().getYear())) {
                            engineeringYear = returnedData.getEngineeringModelYear();
                        }
                    } else {
                        log.error("Failed to obtain Engineering Model Year from server, " +
                                "response content was null");
                    }
                } else {
                    log.error("Failed to obtain Engineering Model Year from server. Server responded with " +
                            "status: " + response.getStatusLine() + ", and content: " + content);
                    // A non-200 status returns null directly without trying the local cache. Only
                    // an exception reaches the cache fallback.
                    return null;
                }
            }
        } catch (Exception e) {
            log.warn("Failed to obtain Engineering Model Year from server, trying local cache: ", e);
        }

        // The cache is consulted both when the server call threw and when the server reported
        // matching years, since both leave engineeringYear null. A non-200 reply returns before
        // this point and skips the cache.
        if(Objects.isNull(engineeringYear)) {
            try {
                File vrCacheDirectory = findCacheDirectory();
                File cacheFile = createCacheFile(vinModel.getVin(), vrCacheDirectory);
                String vinEntry = findCachedVinData(cacheFile, vinModel.getVin());
                if (Objects.nonNull(vinEntry)) {
                    // Lines are written by createCachedValue as "sequence # checkDigit #
                    // engineeringYear", so the year is always the third field.
                    String[] parts = vinEntry.split(" # ");
                    // parts[0] is the VIN Sequence Number
                    // parts[1] is the Check Digit
                    engineeringYear = parts[2];
                }
            } catch(Exception e) {
                log.warn("Failed to obtain Engineering Model Year from local cache; " +
                        "will return null and continue: ", e);
            }
        }

        return engineeringYear;
    }

    /**
     * Start updating the local cache of remediated VINs in a separate thread.
     */
    public static void startUpdateOfLocalCacheOfRemediatedVins() {
        try {
            RpoService rpoService = new RpoService();
            // The update runs on a separate thread so the caller returns at once. Failures inside
            // it are logged by updateLocalCacheOfRemediatedVins, not reported here.
            Runnable task = rpoService::updateLocalCacheOfRemediatedVins;

            Thread updateLocalCacheThread = new Thread(task);
            updateLocalCacheThread.start();
        } catch(Exception e) {
            log.error("Failed to start the update of the local cache of remediated VINs. Notify IT.", e);
        }
    }

    /**
     * Load completed versions from the version file.
     *
     * @param versionFile The file containing completed versions.
     * @return A map of completed versions to their quantities. Empty if file does not exist or cannot be parsed.
     */
    private Map<Integer, Integer> loadCompletedVersions(File versionFile) {
        return Optional.ofNullable(versionFile)
                .filter(File::exists)
                .map(file -> {
                    try {
                        return OBJECT_MAPPER.readValue(file, OBJECT_MAPPER.getTypeFactory().constructMapType(
                                Map.class, Integer.class, Integer.class));
                    } catch (IOException e) {
                        // An unreadable or unparseable version file is treated as empty, which
                        // makes every available version get cached again.
                        return new HashMap<Integer, Integer>();
                    }
                })
                .orElseGet(HashMap::new);
    }

    /**
     * Check if a version is incomplete or needs updating.
     *
     * @param version The version to check.
     * @param numberOfRemediatedVins The number of VINs to verify.
     * @param completedVersions A map of completed versions.
     * @return true if the version is incomplete or needs updating.
     */
    private boolean isLocalCacheIncomplete(
            Integer version,
            Integer numberOfRemediatedVins,
            Map<Integer, Integer> completedVersions) {
        // A version is re-cached when it is new or when the server's VIN count differs from the
        // stored one. For example, stored {3: 2500} and available {3: 2600} cause all pages of
        // version 3 to be fetched again.
        return !completedVersions.containsKey(version)
                || !Objects.equals(completedVersions.get(version), numberOfRemediatedVins);
    }

    /**
     * Cache remediated VINs for a specific version, paginating API requests.
     *
     * @param version The version to cache.
     * @param numberOfRemediatedVins Total VINs for the version.
     * @param remediatedVinsCacheDirectory The cache directory.
     */
    private void cacheVersionData(
            Integer version,
            Integer numberOfRemediatedVins,
            File remediatedVinsCacheDirectory) throws IOException, URISyntaxException {
        int numberOfPages = calculateNumberOfPages(numberOfRemediatedVins, PAGE_SIZE_REMEDIATED_VIN_SEARCH);
        // rangeClosed includes numberOfPages itself because it is the last page index rather than
        // a count, so 2500 VINs give pages 0 to 2.
        List<Integer> pageNumbers = IntStream.rangeClosed(0, numberOfPages)
                .boxed()
                .collect(Collectors.toList());

        for (Integer pageNumber : pageNumbers) {
            log.info("Caching page " + (pageNumber + 1) + " of " + (numberOfPages + 1) +
                    " for remediated VINs in version " + version);
            cacheRemediatedVinsForVersion(
                    version, remediatedVinsCacheDirectory, pageNumber, PAGE_SIZE_REMEDIATED_VIN_SEARCH);
            // Pause between API calls
            int pauseTimeMilliseconds = 60000;
            pauseCurrentThread(pauseTimeMilliseconds);
        }
    }

    /**
     * Pauses the current thread for a given amount of time.
     *
     * @param milliseconds The amount of time to pause in milliseconds.
     */
    private void pauseCurrentThread(int milliseconds) {
        try {
            Thread.sleep(milliseconds);
        } catch (InterruptedException e) {
            log.error("Failed to pause current thread.", e);
        }
    }

    /**
     * Process all pending versions, caching those needing updates.
     *
     * @param availableVersions Map of available versions and quantities.
     * @param completedVersions Map of completed versions.
     * @param cacheDirectory The cache directory.
     * @param versionFile The version tracking file.
     */
    private void processPendingVersions(
            Map<Integer, Integer> availableVersions,
            Map<Integer, Integer> completedVersions,
            File cacheDirectory,
            File versionFile) {
        // Versions are processed in ascending order regardless of the order of the map returned by
        // the server.
        for (Map.Entry<Integer, Integer> entry : availableVersions.entrySet().stream()
                .sorted(Comparator.comparing(Map.Entry::getKey))
                .collect(Collectors.toList())) {
            Integer version = entry.getKey();
            Integer numberOfRemediatedVins = entry.getValue();

            try {
                if (isLocalCacheIncomplete(version, numberOfRemediatedVins, completedVersions)) {
                    cacheVersionData(version, numberOfRemediatedVins, cacheDirectory);
                    // A version is recorded as complete only after all of its pages were cached,
                    // and the file is rewritten after each version. An interrupted run therefore
                    // resumes at the first unfinished version. Pages it already wrote are skipped
                    // line by line by cacheRemediatedVin.
                    completedVersions.put(version, numberOfRemediatedVins);
                    saveCompletedVersions(completedVersions, versionFile);
                }
            } catch (Exception e) {
                log.error("Failed to cache remediated VINs for version " + version +
                        ". Will continue processing the rest of the pending versions.", e);
            }
        }
        log.info("Local vrCache folder is up to date!");
    }

    /**
     * Updates the local cache of remediated VINs for versions whose quantities have changed or are new.
     */
    public void updateLocalCacheOfRemediatedVins() {
        try {
            File cacheDirectory = findCacheDirectory();
            // This file stores the completed versions as a JSON map from version to the VIN count
            // cached for it.
            File versionFile = cacheDirectory.toPath().resolve("vrCacheVersion.json").toFile();

            Map<Integer, Integer> completedVersions = loadCompletedVersions(versionFile);
            Map<Integer, Integer> availableVersions = findVinRemediationVersionsAndQuantities();

            processPendingVersions(availableVersions, completedVersions, cacheDirectory, versionFile);
        } catch (Exception e) {
            log.error("Failed to update the local cache of remediated VINs.", e);
        }
    }

    /**
     * Find the cache directory for storing remediated VINs.
     *
     * @return The cache directory
     * @throws IOException If the directory cannot be created
     */
    private static File findCacheDirectory() throws IOException {
        // The directory is keyed by the "environment" system property, so each environment keeps
        // its own vrcache. Updates and lookups both resolve it here.
        String env = System.getProperty("environment");
        File environmentDirectory =
                DirectoryService.getSubDirectory(DirectoryService.getRpoDirectory(), env);
        File cacheDirectory = DirectoryService.getSubDirectory(environmentDirectory, "vrcache");

        if (!cacheDirectory.exists() && !cacheDirectory.mkdirs()) {
            log.error("Failed to create directory: " + cacheDirectory);
            log.error("Cannot update local cache of remediated VINs without the local cache directory.");
            throw new IOException("Failed to create directory: " + cacheDirectory);
        }
        return cacheDirectory;
    }

    /**
     * Update the last completed version in the version file
     *
     * @param completedVersions The map containing completed versions and their quantities
     * @param versionFile The file to update
     */
    private void saveCompletedVersions(Map<Integer, Integer> completedVersions, File versionFile) {
        try {
            OBJECT_MAPPER.writeValue(versionFile, completedVersions);
        } catch (IOException e) {
            log.error("Failed to update the last completed version in the version file.", e);
        }
    }

    /**
     * Get the available VIN remediation versions and their quantities
     *
     * @return A map of available VIN remediation versions and their quantities
     * @throws ParseException
     * @throws IOException
     * @throws URISyntaxException
     */
    public Map<Integer, Integer> findVinRemediationVersionsAndQuantities()
            throws ParseException, IOException, URISyntaxException {
        Map<Integer, Integer> results;

        try (CloseableHttpClient httpClient = HttpClientBuilder.create().build()) {
            TlcLease lease = LeaseService.getInstance(GDS2_APP_ID).findLease(GDS2_APP_ID);
            String baseUrl = lease.getTlcBaseUrl();
            URIBuilder uriBuilder = new URIBuilder(baseUrl);
            uriBuilder.setPath(RPO_SERVICE_REMEDIATED_VINS_VERSIONS_ENDPOINT);
            HttpGet request = new HttpGet(uriBuilder.build());
            ProxyService.configureProxy(request, RpoService.class);
            request.setHeader(HttpHeaders.CONTENT_TYPE, String.valueOf(ContentType.APPLICATION_JSON));
            lease.getJwtToken().authorizeConnection(request);

            try (CloseableHttpResponse response = httpClient.execute(request)) {
                results = Optional.ofNullable(response)
                        .map(HttpResponse::getEntity)
                        .map(entity -> {
                            try {
                                return EntityUtils.toString(entity);
                            } catch (Exception e) {
                                log.error("Failed to read response content from " +
                                        "findVinRemediationVersionsAndQuantities", e);
                            }
                            return null;
                        })
                        .map(content -> {
                            try {
                                return OBJECT_MAPPER.readValue(content, BaseModel.class);
                            } catch (JsonProcessingException e) {
                                log.error("Failed to parse returned content as a BaseModel: " + content, e);
                            }
                            return null;
                        })
                        .filter(Objects::nonNull)
                        .map(BaseModel::getResultList)
                        .orElseGet(Collections::emptyList)
                        .stream()
                        .map(object -> (Map<Integer, Integer>)
                                OBJECT_MAPPER.convertValue(object, OBJECT_MAPPER
                                        .getTypeFactory()
                                        .constructMapType(Map.class, Integer.class, Integer.class)))
                        .findFirst() // Only return the first map.
                        .orElseGet(Collections::emptyMap);
            }
        }

        return results;
    }

    /**
     * Calculate the number of pages required to retrieve all items for a given page size.
     *
     * @param numberOfItems the total number of items to be retrieved
     * @param pageSize the number of items per page
     * @return the number of pages required, starting from 0 (zero-based index)
     */
    public int calculateNumberOfPages(long numberOfItems, int pageSize) {
        // Despite the name, this returns the last zero-based page index, one less than the page
        // count. For example, 2500 items with a page size of 1000 gives ceil(2.5) - 1 = 2, so
        // pages 0, 1 and 2 are requested. Zero items gives -1, which makes the caller's page range
        // empty so no request is sent.
        return (int) Math.ceil((double) numberOfItems / pageSize) - 1;
    }

    /**
     * Cache the remediated VINs for a given version
     *
     * @param version The version to retrieve VINs for
     * @param cacheDirectory The directory to save the VINs to
     * @param pageNumber The page number to retrieve
     * @param pageSize The page size to retrieve
     * @throws IOException if there is a problem with the HTTP request or response, or with the JSON parsing
     * @throws URISyntaxException if the URI for the HTTP request is malformed
     */
    public void cacheRemediatedVinsForVersion(
            int version,
            File cacheDirectory,
            int pageNumber,
            int pageSize) throws IOException, URISyntaxException {
        try (CloseableHttpClient httpClient = HttpClientBuilder.create().build()) {
            TlcLease lease = LeaseService.getInstance(GDS2_APP_ID).findLease(GDS2_APP_ID);
            String baseUrl = lease.getTlcBaseUrl();

            URIBuilder uriBuilder = new URIBuilder(baseUrl);
            uriBuilder.setPath(RPO_SERVICE_REMEDIATED_VINS_ENDPOINT);
            uriBuilder.addParameter("version", String.valueOf(version));
            uriBuilder.addParameter("pageNumber", String.valueOf(pageNumber));
            uriBuilder.addParameter("pageSize", String.valueOf(pageSize));

            HttpGet request = new HttpGet(uriBuilder.build());
            ProxyService.configureProxy(request, RpoService.class);
            request.setHeader(HttpHeaders.CONTENT_TYPE, String.valueOf(ContentType.APPLICATION_JSON));
            lease.getJwtToken().authorizeConnection(request);

            try (CloseableHttpResponse response = httpClient.execute(request)) {
                // An error answer caches nothing, so the version is not recorded as complete.
                if (HttpStatus.SC_OK != response.getStatusLine().getStatusCode()) {
                    throw new IOException("Server responded with " + response.getStatusLine());
                }
                HttpEntity entity = response.getEntity();
                if (Objects.nonNull(entity)) {
                    try (InputStream inputStream = entity.getContent()) {
                        cacheRemediatedVins(inputStream, cacheDirectory);
                    }
                }
            }
        }
    }

    /**
     * Streams a JSON response to cache remediated VINs
     *
     * @param inputStream The input stream containing the JSON response
     * @param cacheDirectory The directory to cache the VINs
     * @throws IOException If there's an error reading or parsing the stream
     */
    private void cacheRemediatedVins(InputStream inputStream, File cacheDirectory) throws IOException {
        // The mapper is passed as the codec because readValueAs needs one to bind objects.
        // Streaming binds one VinRemediationData at a time instead of holding the whole page in
        // memory.
        JsonFactory jsonFactory = new JsonFactory(OBJECT_MAPPER);
        try (JsonParser jsonParser = jsonFactory.createParser(inputStream)) {
            // readValueAs consumes each array element including its closing brace. The first
            // END_OBJECT seen here is therefore the end of the top-level object. A response
            // without a resultList array caches nothing.
            // nextToken gives null at the end of the input, which also ends the loop.
            while (jsonParser.nextToken() != JsonToken.END_OBJECT && jsonParser.currentToken() != null) {
                if (jsonParser.currentToken() == JsonToken.FIELD_NAME &&
                        "resultList".equals(jsonParser.getCurrentName())) {
                    jsonParser.nextToken();
                    if (jsonParser.currentToken() == JsonToken.START_ARRAY) {
                        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                            VinRemediationData vinRemediationData = jsonParser.readValueAs(VinRemediationData.class);
                            cacheRemediatedVin(vinRemediationData, cacheDirectory);
                        }
                    }
                }
            }
        }
    }

    /**
     * Creates a directory if it does not already exist.
     *
     * @param parentDirectory The parent directory in which the new directory should be created.
     * @param subDirectoryName The name of the subdirectory to be created.
     * @return The created subdirectory as a File object.
     * @throws IOException If the directory cannot be created.
     */
    private File createDirectory(File parentDirectory, String subDirectoryName) throws IOException {
        File subDirectory = new File(parentDirectory, subDirectoryName);
        if (!subDirectory.exists() && !subDirectory.mkdirs()) {
            throw new IOException("Failed to create directory: " + subDirectory.getAbsolutePath());
        }
        return subDirectory;
    }

    /**
     * Creates a compact string representation of VinRemediationData
     *
     * @param vinRemediationData the object containing VIN remediation data
     * @return a compact string representation in the format: VINSeqNum # VINCheckdigit # EngineeringModelYear
     */
    private String createCachedValue(VinRemediationData vinRemediationData) {
        String vin = vinRemediationData.getVin();
        String vinSequenceNumber = vin.substring(11, 17);
        // The check digit is kept and the other VIN characters are dropped because the cache path
        // already encodes them. See createCacheFile.
        String vinCheckDigit = vin.substring(8, 9);
        return vinSequenceNumber + " # " + vinCheckDigit + " # " + vinRemediationData.getEngineeringModelYear();
    }

    /**
     * Creates the VIN prefix for cache lookups.
     *
     * @param vin the vehicle identification number from which to extract the sequence number and check digit
     * @return a string containing the extracted portion of the VIN
     */
    private String createCachedValuePrefix(String vin) {
        String vinSequenceNumber = vin.substring(11, 17);
        String vinCheckDigit = vin.substring(8, 9);
        return vinSequenceNumber + " # " + vinCheckDigit;
    }

    /**
     * Checks if a VIN exists in the specified cache file.
     *
     * @param cacheFile the file to search for the VIN
     * @param vin the vehicle identification number to check for existence
     * @return the cached VIN data if found, or null otherwise
     * @throws IOException if an I/O error occurs
     */
    private String findCachedVinData(File cacheFile, String vin) throws IOException {
        String vinToFind = createCachedValuePrefix(vin);
        try (BufferedReader reader = Files.newBufferedReader(cacheFile.toPath())) {
            String line;
            while (Objects.nonNull(line = reader.readLine())) {
                // The prefix ends with the check digit and the next character in a line is always
                // the " # " separator, so this matches the sequence number and check digit
                // exactly. The first matching line is returned.
                if (line.startsWith(vinToFind)) {
                    return line;
                }
            }
        }
        return null;
    }

    /**
     * Checks if a VIN exists in the specified cache file.
     *
     * @param cacheFile the file to search for the VIN
     * @param vin the vehicle identification number to check for existence
     * @return true if the VIN is found in the cache file, false otherwise
     * @throws IOException if an I/O error occurs
     */
    private boolean isVinInCacheFile(File cacheFile, String vin) throws IOException {
        return Optional
                .ofNullable(findCachedVinData(cacheFile, vin))
                .isPresent();
    }

    /**
     * Appends a formatted VIN remediation data line to the cache file
     *
     * @param cacheFile the file to append to
     * @param vinRemediationData the data to append
     * @throws IOException if an I/O error occurs
     */
    private void appendValueToCacheFile(File cacheFile, String vinRemediationData) throws IOException {
        // The value is written as a single line followed by the platform line separator, which
        // findCachedVinData reads back one line at a time.
        Files.write(cacheFile.toPath(), Collections.singleton(vinRemediationData), StandardOpenOption.APPEND);
    }

    /**
     * Create the cache file for a given VIN
     *
     * @param vin the vehicle identification number
     * @param cacheDirectory the directory to save the cache file in
     * @return The cache file
     * @throws IOException if an I/O error occurs
     */
    private File createCacheFile(String vin, File cacheDirectory) throws IOException {
        // The cache path is built from the VIN's own characters: WMI (0-2) as a directory, VDS
        // (3-7) as a sub-directory, and characters 9-10 as the file name. Each line then holds the
        // sequence number (11-16) and check digit (8), so path plus line prefix covers all 17
        // characters. The VIN must be at least 17 characters, or substring throws
        // StringIndexOutOfBoundsException.
        String wmi = vin.substring(0, 3);
        File wmiDirectory = createDirectory(cacheDirectory, wmi);
        String vds = vin.substring(3, 8);
        File vdsDirectory = createDirectory(wmiDirectory, vds);
        String vis = vin.substring(9, 11) + ".txt";

        File cacheFile = new File(vdsDirectory, vis);
        // The file is created empty if missing because the reader in findCachedVinData and the
        // APPEND write both need an existing file. APPEND without CREATE fails on a missing path.
        // A lookup of an uncached VIN therefore also leaves its directories and an empty file
        // behind.
        if (!cacheFile.exists() && !cacheFile.createNewFile()) {
            throw new IOException("Failed to create cache file: " + cacheFile.getAbsolutePath());
        }

        return cacheFile;
    }

    /**
     * Cache a remediated VIN
     *
     * @param vinRemediationData The VIN remediation data to cache
     * @param cacheDirectory The directory to cache the VIN
     * @throws IOException if an I/O error occurs
     */
    private void cacheRemediatedVin(VinRemediationData vinRemediationData, File cacheDirectory)
            throws IOException {
        String vin = vinRemediationData.getVin();
        File cacheFile = createCacheFile(vin, cacheDirectory);
        // A VIN already present keeps its first stored line. Re-caching a page after a partial
        // failure therefore adds no duplicate lines, and a later engineering year for the same VIN
        // is not written.
        if (!isVinInCacheFile(cacheFile, vin)) {
            String cachedValue = createCachedValue(vinRemediationData);
            appendValueToCacheFile(cacheFile, cachedValue);
        }
    }
}
