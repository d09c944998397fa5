/*
 * Shared string constants for authentication and launch: property keys (such as the session,
 * security and JSESSION id keys), keys naming tokens and gateway client settings, and the
 * single-character flag values those properties are compared against.
 */
package com.gm.cca.shared.data.authentication;

public class AuthConstants {
    public static final String TLC_PORTAL = "tlcPortal";

    public static final String TLC_DEFAULT_PORTAL = "VSP";

    public static final String TLC_ENVIRONMENT = "environment";

    // property to launch browse
    public static final String TLC_BROWSE_LAUNCH = "tlc.browse.launch";

    /**
     * Flag value paired with TLC_BROWSE_LAUNCH; it is the same "Y" string as
     * TLC_SKIP_END_SESSION_FLAG and YES_FLAG, so a comparison against any of the three behaves
     * alike.
     */
    public static final String TLC_BROWSE_LAUNCH_FLAG = "Y";

    // property carrying session id
    public static final String TLC_LOGIN_SESSION_ID = "tlc.login.session.id";

    // property carrying security id
    public static final String TLC_LOGIN_SECURITY_ID = "tlc.login.security.id";

    // property carrying JSESSION ID
    public static final String TLC_LOGIN_JSESSION_ID = "tlc.login.jsession.id";

    // property carrying skip end session flag
    public static final String TLC_SKIP_END_SESSION = "tlc.end.session.on.exit";

    public static final String TLC_LOGIN_SI_AUTH = "tlc.login.siAuth";

    public static final String TLC_LOGIN_AS_ADMIN = "tlc.login.as.admin";

    public static final String TLC_SKIP_END_SESSION_FLAG = "Y";

    /**
     * Keys from here down are bare identifiers, not dotted property names like the tlc.* keys
     * above.
     */
    public static final String TLC_TDS_REST_TOKEN = "tdsToken";
    public static final String TLC_ACCESS_TOKEN = "tlcAccessToken";
    public static final String TLC_REFRESH_TOKEN = "tlcRefreshToken";
    public static final String IBM_CLIENT_ID = "ibmClientId";
    public static final String IBM_CLIENT_SECRET = "ibmClientSecret";
    public static final String IBM_GATEWAY_URI = "ibmGatewayUri";
    public static final String TLC_TUM_LAUNCH = "tumLaunch";

    public static final String YES_FLAG = "Y";
}
