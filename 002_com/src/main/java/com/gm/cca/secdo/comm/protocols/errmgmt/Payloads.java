/*
 * Builds one-entry key/value strings in JSON form by replacing a placeholder in a fixed template.
 * Nothing is escaped or validated: the argument is inserted verbatim, so callers pass text that is
 * already serialized, and a null argument becomes the literal null.
 */
package com.gm.cca.secdo.comm.protocols.errmgmt;

public final class Payloads {

    /**
     * Each public key constant must stay equal to the key text written inside its matching
     * template.
     */
    public static final String STARTUP_TIME_MILLIS_KEY = "startupTimeMillis";
    /**
     * Unlike the other templates, this one quotes its value, so the number comes out as a JSON
     * string.
     */
    private static final String STARTUP_TIME_MILLIS_PAYLOAD = "{\"key\": \"startupTimeMillis\", \"value\": \"%STARTUP_TIME_MILLIS%\" }";

    public static final String ACTIVE_VIN_KEY = "activeVin";
    /**
     * The value is unquoted here, so the argument must already be valid JSON such as a quoted
     * string or an object.
     */
    private static final String ACTIVE_VIN_PAYLOAD = "{\"key\": \"activeVin\", \"value\": %VIN% }";

    public static final String ACTIVE_YMM_KEY = "activeYmm";
    private static final String ACTIVE_YMM_PAYLOAD = "{\"key\": \"activeYmm\", \"value\": %YMM% }";

    public static final String ACTIVE_VCI_KEY = "activeVci";
    private static final String ACTIVE_VCI_PAYLOAD = "{\"key\": \"activeVci\", \"value\": %VCI% }";

    public static final String SI_REGION_KEY = "siRegion";
    private static final String SI_REGION_PAYLOAD = "{\"key\": \"siRegion\", \"value\": %SI_REGION% }";

    public static final String VERSION_INFO_KEY = "versionInfo";
    private static final String VERSION_INFO_PAYLOAD = "{\"key\": \"versionInfo\", \"value\": %VERSION_INFO% }";

    /**
     * The private constructor keeps this static-only helper from being instantiated.
     */
    private Payloads() {
        // DO NOTHING
    }

    public static String createStartupTimeMillisPayload( final long startupTimeMillis) {
        // For 1500 the result is {"key": "startupTimeMillis", "value": "1500" }; Long.toString
        // keeps the sign of negative input.
        return STARTUP_TIME_MILLIS_PAYLOAD.replace("%STARTUP_TIME_MILLIS%", Long.toString(startupTimeMillis));
    }

    public static String createActiveVinPayload( final String serializedVin ) {
        // A null argument is written as bare null, so createActiveVinPayload(null) yields {"key":
        // "activeVin", "value": null }.
        return ACTIVE_VIN_PAYLOAD.replace("%VIN%", serializedVin != null ? serializedVin : "null");
    }

    public static String createActiveYmmPayload( final String serializedYmm ) {
        return ACTIVE_YMM_PAYLOAD.replace("%YMM%", serializedYmm != null ? serializedYmm : "null");
    }

    public static String createActiveVciPayload( final String serializedVci ) {
        return ACTIVE_VCI_PAYLOAD.replace("%VCI%", serializedVci != null ? serializedVci : "null");
    }

    public static String createSiRegionPayload( final String serializedSiRegion) {
        return SI_REGION_PAYLOAD.replace("%SI_REGION%", serializedSiRegion != null ? serializedSiRegion : "null");
    }

    public static String createVersionInfoPayload( final String serializedVersionInfo ) {
        return VERSION_INFO_PAYLOAD.replace("%VERSION_INFO%", serializedVersionInfo != null ? serializedVersionInfo : "null");
    }
}
