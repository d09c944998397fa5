/*
 * Holds the URL path segments for the server roots and TLC services as string constants; the
 * private constructor prevents instantiation of this holder.
 */
package com.gm.cca.tlc.environment.properties.paths;

public final class ServicePathConstants {

    public static final String TECHLINE_SERVER_PATH = "/techline";
    public static final String TIS2WEB_SERVER_PATH = "/tis2web";
    public static final String TLC_AUTHORIZATION_SERVICE_PATH = "/oauth";
    public static final String TLC_CONFIGURATION_SERVICE_PATH = "/configuration";
    public static final String TLC_ANALYTICS_SERVICE_PATH = "/Analytics";
    public static final String TLC_DTC_SERVICE_PATH = "/dtc/active";

    private ServicePathConstants() {}
}
