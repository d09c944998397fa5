/*
 * Holds the int action ids as compile-time constants in a class that can't be instantiated,
 * grouped by feature into blocks that each keep to their own hex range, all between 0x5000 and
 * 0x7001. Because Java inlines such constants into the classes that read them, changing a value
 * means those classes must be rebuilt. No two constants here share a value, but declaration order
 * is not value order, so a new id must be checked against the whole class. The ints can equal
 * AppIds values: 0x5000 is both SESSION_END_PREPARE and AppIds.TLC_SRVIO.
 */
package com.gm.cca.secdo.defs;

//--------------------------------------------------------------------------------
/// This is the official ID list for ActionIds.
//--------------------------------------------------------------------------------
public final class ActionIds
{
    //------------------------------
    /// Default constructor prevents instantiation.
    //------------------------------
    private ActionIds() {}
    
    //------------------------------------------------------------------------------
    /// Session action IIDs.
    //------------------------------
    public static final int SESSION_END_PREPARE                 = 0x5000;
    /**
     * The session ids step up from 0x5000 by fixed offsets: ready +5, denied +6, abort +0x10 and
     * ended +0x20, and the status request at 0x5024 is answered one higher, at 0x5025.
     */
    public static final int SESSION_END_READY                   = 0x5005;
    public static final int SESSION_END_DENIED                  = 0x5006;
    public static final int SESSION_END_ABORT                   = 0x5010;
    public static final int SESSION_ENDED                       = 0x5020;
    public static final int SESSION_REQUEST_STATUS              = 0x5024;
    public static final int SESSION_STATUS                      = 0x5025;
    public static final int SESSION_STARTED                     = 0x5030;

    //------------------------------------------------------------------------------
    /// Shutdown action IIDs.
    //------------------------------
    public static final int SHUTDOWN_PREPARE                    = 0x50A0;
    /**
     * The shutdown ids reuse the session offsets from 0x50A0, giving granted 0x50A5, denied 0x50A6
     * and abort 0x50B0, and they match one for one by name the four send methods of
     * ShutdownProtocol.
     */
    public static final int SHUTDOWN_GRANTED                    = 0x50A5;
    public static final int SHUTDOWN_DENIED                     = 0x50A6;
    public static final int SHUTDOWN_ABORT                      = 0x50B0;

    //------------------------------------------------------------------------------
    /// TLC server action IDs
    //------------------------------
    public static final int USER_SIGN_IN                        = 0x5100;
    /**
     * The ids under this heading run from 0x5100 to 0x5180 and leave unused values between them,
     * such as 0x5101 to 0x5107 before this one.
     */
    public static final int TLC_SERVER_TIMED_OUT                = 0x5108;

    public static final int TLC_ENTER_STANDALONE                = 0x510A;
    public static final int TLC_REMAIN_IN_STANDALONE            = 0x510C;
    public static final int USER_SIGN_OUT                       = 0x5130;
    public static final int USER_ENTER_STANDALONE               = 0x5134;
    public static final int TLC_SERVER_REFRESH                  = 0x5138;
    public static final int USER_TIMEOUT                        = 0x5170;

    public static final int USER_LOGIN_SESSION                  = 0x5175;
    
    /**
     * GDS2_LEASE_AVAILABLE is 0x5180, and 0x5185 just above it is taken by
     * SPS_USER_AUTHENTICATION, declared much further down, so a neighbouring value can live
     * outside its visual block.
     */
    public static final int GDS2_LEASE_AVAILABLE                = 0x5180;

    //------------------------------------------------------------------------------
    /// Usage Logging
    //------------------------------
    public static final int LOG_ANALYTICS                       = 0x51A0;

    //------------------------------------------------------------------------------
    /// Log Session
    //------------------------------
    public static final int LOG_SESSION                         = 0x51A5;

    //------------------------------------------------------------------------------
    /// Retrieve list of log sessions stored locally
    //------------------------------
    public static final int LOG_RETRIEVE_SESSIONS               = 0x51B0;

    //------------------------------------------------------------------------------
    /// Delete session messages saved
    //------------------------------
    public static final int LOG_DELETE_SESSION                  = 0x51C0;
        
    //------------------------------------------------------------------------------
    /// Preferences update
    //------------------------------
    public static final int GLOBAL_PREFERENCES_ACTIVATED        = 0x51D0;
    /**
     * The get id is the activated id plus 2, 0x51D0 to 0x51D2.
     */
    public static final int GLOBAL_PREFERENCES_GET              = 0x51D2;
   
    //------------------------------------------------------------------------------
    /// Client action IDs.
    //------------------------------
    public static final int CLIENT_FORK_INSTANCE                = 0x5200;
    /**
     * The client block runs from 0x5200 to 0x5242; the two restart requests sit at 0x5205 and
     * 0x5207, and 0x5206 is not defined.
     */
    public static final int CLIENT_RESTART_REQUEST              = 0x5205;
    public static final int CLIENT_EXTERNAL_RESTART_REQUEST     = 0x5207;
    public static final int CLIENT_KEEP_ALIVE                   = 0x520A;
    /**
     * Declared after CLIENT_KEEP_ALIVE at 0x520A but valued lower, at 0x5208, so declaration order
     * differs from value order here.
     */
    public static final int CLIENT_SHUTDOWN_REQUEST             = 0x5208;
    public static final int CLIENT_UPDATE_APPLICATION_STATE     = 0x5210;
    /**
     * Adding a history entry uses 0x5215, five above CLIENT_UPDATE_APPLICATION_STATE at 0x5210.
     */
    public static final int CLIENT_ADD_APPLICATION_STATE_HISTORY_ENTRY = 0x5215; 
    public static final int CLIENT_WINDOW_SHOWING               = 0x5240;
    /**
     * Window showing and hiding are two apart, 0x5240 and 0x5242.
     */
    public static final int CLIENT_WINDOW_HIDING                = 0x5242;
    
    //------------------------------------------------------------------------------
    /// Shell Server action IDs.
    //------------------------------
    public static final int SHELL_SHOW_ALERT                    = 0x52A0;
    public static final int SHELL_SHOW_NOTIFICATION             = 0x52A5;
    /**
     * The notification response is one above the notification it answers, 0x52A5 to 0x52A6.
     */
    public static final int SHELL_NOTIFICATION_RESPONSE         = 0x52A6;
    public static final int SHELL_SHOW_MESSAGE_DIALOG           = 0x52B0;
    /**
     * Each dialog answer is its show id plus 1: the message dialog goes from 0x52B0 to 0x52B1
     * here, and the question dialog below goes from 0x52C0 to 0x52C1.
     */
    public static final int SHELL_MESSAGE_DIALOG_ANSWER         = 0x52B1;
    public static final int SHELL_SHOW_ITEM_LIST_DIALOG         = 0x52B6;
    /**
     * SHELL_SHOW_DOWNLOAD_HISTORY_DIALOG and SHELL_SHOW_PC_ANALYZER_DIALOG, 0x52D0 and 0x52D1, are
     * declared between the item list dialog and its answer but are valued above both.
     */
    public static final int SHELL_SHOW_DOWNLOAD_HISTORY_DIALOG  = 0x52D0;
    public static final int SHELL_SHOW_PC_ANALYZER_DIALOG       = 0x52D1;
    /**
     * The item list answer is 0x52B6 plus 1, so the pair stays linked by value despite the lines
     * between them.
     */
    public static final int SHELL_ITEM_LIST_DIALOG_ANSWER       = 0x52B7;
    public static final int SHELL_SHOW_QUESTION_DIALOG          = 0x52C0;
    public static final int SHELL_QUESTION_DIALOG_ANSWER        = 0x52C1;
    
    //------------------------------------------------------------------------------
    /// System Server action IDs.
    //------------------------------
    public static final int SYSTEM_NETWORK_UP                   = 0x5300;
    /**
     * Network down is network up plus 1, 0x5300 and 0x5301, and access status follows at 0x5310.
     */
    public static final int SYSTEM_NETWORK_DOWN                 = 0x5301;
    /**
     * DTC_HTML_FILE, declared next, jumps to 0x5A00, after which the values drop back to 0x5380
     * and 0x5400.
     */
    public static final int SYSTEM_ACCESS_STATUS                = 0x5310;
    
    //--------------------------------------------------------------------------------
    //----- DTC HTML File
    //--------------------------------------------------------------------------------
    public static final int DTC_HTML_FILE                       = 0x5A00;
    
    //------------------------------------------------------------------------------
    /// Application mode change message.
    //------------------------------
    public static final int APPLICATION_MODE_CHANGED            = 0x5380;

    //------------------------------------------------------------------------------
    /// Client Startup Complete message.
    //------------------------------
    public static final int CLIENT_STARTUP_COMPLETE             = 0x5400;
    
    //------------------------------------------------------------------------------
    // TLC server request/response IDs.
    //------------------------------
    public static final int TLC_SERVER_REQUEST                  = 0x5480;
    /**
     * The five TLC server ids match by name the five send methods of TlcServerProtocol; the
     * response is the request plus 2, and the configuration response is the configuration request
     * plus 4.
     */
    public static final int TLC_SERVER_RESPONSE                 = 0x5482;
    public static final int TLC_SERVER_EXCEPTION                = 0x5490;
    public static final int TLC_SERVER_CONFIGURATION_REQUEST    = 0x5494;
    public static final int TLC_SERVER_CONFIGURATION_RESPONSE   = 0x5498;

    //------------------------------------------------------------------------------
    // Vci request and report related message IDs.
    //------------------------------
    public static final int VCI_REQUEST_STATUS                  = 0x5500;
    /**
     * The twelve VCI ids, 0x5500 to 0x5550, match by name the twelve send methods of VciProtocol;
     * the VIN request 0x5501 is answered by VCI_VIN one higher, while the status request 0x5500 is
     * answered by VCI_STATUS five higher.
     */
    public static final int VCI_REQUEST_VIN                     = 0x5501;  
    public static final int VCI_VIN                             = 0x5502;
    public static final int VCI_STATUS                          = 0x5505;    		
    public static final int VCI_STATUS_UPDATE                   = 0x5508;
    /**
     * The lock request, the release and the locked notice sit at 0x5520, 0x5522 and 0x5525.
     */
    public static final int VCI_REQUEST_LOCK                    = 0x5520;
    public static final int VCI_RELEASE_LOCK                    = 0x5522;
    public static final int VCI_LOCKED                          = 0x5525;
    public static final int VCI_SELECT                          = 0x5530;
    public static final int VCI_DISCONNECT                      = 0x5540;
    /**
     * The disconnect failure id is the disconnect id plus 2.
     */
    public static final int VCI_DISCONNECT_FAILED               = 0x5542;
    public static final int VCI_OVERRIDE_VIN                    = 0x5550;
 
    //------------------------------------------------------------------------------
    /// VWDTC Application related message IDs.
    //------------------------------
    public static final int VWDTC                               = 0x5600;
    /**
     * Up to 0x5625 the VWDTC values end in 0 or 5: VWDTC_RESPONSE 0x5605 follows VWDTC, and
     * VWDTC_ANSWER 0x5615 follows VWDTC_QUESTION 0x5610.
     */
    public static final int VWDTC_RESPONSE                      = 0x5605;
    public static final int VWDTC_QUESTION                      = 0x5610;
    public static final int VWDTC_ANSWER                        = 0x5615;
    public static final int VWDTC_ANSWER_CLEAR                  = 0x5620;
    public static final int VWDTC_CLEAR                         = 0x5625;
    public static final int VWDTC_STOP                          = 0x5635;
    public static final int VWDTC_ANSWERED_QUESTIONS            = 0x5645;
    public static final int VWDTC_VCI_STATUS_CHANGE             = 0x5660;
    
    //------------------------------------------------------------------------------
    /// Message Fetching related Ids
    //------------------------------
    public static final int MESSAGES_REQUEST_FOR_APP            = 0x5700;
    /**
     * The messages-for-app id 0x5705 is the request 0x5700 plus 5, and DOWNLOAD_SUCCEEDED at
     * 0x5745 has no partner in this block.
     */
    public static final int MESSAGES_FOR_APP                    = 0x5705;
    public static final int DOWNLOAD_SUCCEEDED                  = 0x5745;

    //------------------------------------------------------------------------------
    /// YMM Action IDs
    //------------------------------
    public static final int YMM_READY                 = 0x5900;
    /**
     * Each YMM answer id is its get id plus 2, for example years 0x5910 to 0x5912 and info
     * matching VIN 0x5940 to 0x5942. These eight ids match by name the eight methods of
     * YmmProtocol, while YMM_READY at 0x5900 has no method of that name there.
     */
    public static final int YMM_GET_YEARS             = 0x5910;
    public static final int YMM_YEARS                 = 0x5912;
    public static final int YMM_GET_MAKES             = 0x5920;
    public static final int YMM_MAKES                 = 0x5922;
    public static final int YMM_GET_MODELS            = 0x5930;
    public static final int YMM_MODELS                = 0x5932;
    public static final int YMM_GET_INFO_MATCHING_VIN = 0x5940;
    public static final int YMM_INFO_MATCHING_VIN     = 0x5942;

    //------------------------------------------------------------------------------
    /// Proxy settings
    //------------------------------
    public static final int PROXY_SETTINGS_FILE_CHANGED = 0x5340;
    /**
     * The proxy ids 0x5340 and 0x5342 fall inside the 0x53xx range of the system server block
     * above, although they are declared here.
     */
    public static final int PROXY_SETTINGS              = 0x5342;

    //------------------------------------------------------------------------------
    /// Browser component
    //------------------------------
    public static final int BROWSER_COMMAND = 0x5980;

    //------------------------------------------------------------------------------
    /** Find navigation state  */
    //------------------------------
    public static final int FIND_NAVIGATION_STATE = 0x5985;

    //------------------------------------------------------------------------------
    /** GSI app browsing history state change */
    //------------------------------
    public static final int GSI_BROWSE_HISTORY_STATE = 0x5990;

    //------------------------------------------------------------------------------
    /// RPOs regarding the selected vehicle
    //------------------------------
    public static final int VEHICLE_RPO_LIST = 0x59A0;
    
    //------------------------------------------------------------------------------
    /// Browse session id
    //------------------------------
    public static final int ACTIVATE_NEW_BROWSE_SESSION = 0x61A8;
    /**
     * The browse session pair, 0x61A8 and 0x61A9, lies outside the surrounding 0x59xx ids, between
     * VEHICLE_RPO_LIST at 0x59A0 and UPDATE_POG at 0x6200.
     */
    public static final int UPDATE_BROWSE_SESSION = 0x61A9;
    
    //------------------------------------------------------------------------------
    /// Default SPS AuthenticationResult
    //------------------------------
    public static final int SPS_USER_AUTHENTICATION = 0x5185;

    
    //------------------------------------------------------------------------------
    /// Error Manager
    //------------------------------
    public static final int ERR_MGMT_SYN = 0x5B05;
    /**
     * The SYN acknowledgement is the SYN id plus 2, 0x5B05 to 0x5B07, and info follows at 0x5B10.
     */
    public static final int ERR_MGMT_SYN_ACK = 0x5B07;
    public static final int ERR_MGMT_INFO = 0x5B10;
 
    //------------------------------------------------------------------------------
    // POG update messages
    //------------------------------------------------------------------------------
    public static final int UPDATE_POG = 0x6200;
    /**
     * Refresh is update plus 1, 0x6200 to 0x6201.
     */
    public static final int REFRESH_POG = 0x6201;
    
    //------------------------------------------------------------------------------
    // User session messages
    //------------------------------------------------------------------------------
    
    public static final int USER_SESSION_END_REQUEST = 0x6300;
    /**
     * These two ids match by name the two send methods of UserSessionProtocol, and the denial is
     * one above the end request.
     */
    public static final int USER_SESSION_END_DENIED  = 0x6301;
    
    //------------------------------------------------------------------------------
    // VIN Slot Protocol
    //------------------------------------------------------------------------------
    
    public static final int VIN_SLOT_AVAILABILITY_REQUEST       = 0x6400;
    /**
     * The five VinSlot ids run consecutively from 0x6400 and match by name the VinSlot messages:
     * availability request and response, fulfill request and response, and the view request at
     * 0x6404.
     */
    public static final int VIN_SLOT_AVAILABILITY_RESPONSE      = 0x6401;
    public static final int VIN_SLOT_FULFILL_REQUEST            = 0x6402;
    public static final int VIN_SLOT_FULFILL_RESPONSE           = 0x6403;
    public static final int VIN_SLOT_VIEW_REQUEST               = 0x6404;

    //------------------------------------------------------------------------------
    // SPS3 packaging related requests
    //------------------------------------------------------------------------------
    public static final int OPEN_FIELD_ACTIONS                = 0x6500;
    /**
     * The SPS3 ids run consecutively from 0x6500 to 0x6504, and only SPS3_RUN_STATUS shares its
     * name with a method, sendSps3RunStatus of Sps3Protocol.
     */
    public static final int ACTIONABLE_OPEN_FIELD_ACTIONS    = 0x6501;
    public static final int PROGRAM_OPEN_FIELD_ACTION        = 0x6502;
    public static final int LAUNCH_OR_FOCUS_APP                = 0x6503;
    public static final int SPS3_RUN_STATUS                    = 0x6504;
    
    //------------------------------------------------------------------------------
    // Smart Search Messages
    //------------------------------
    public static final int SEARCH_TERM_LIST_UPDATE = 0x7000;
    /**
     * The smart search pair, 0x7000 and 0x7001, holds the highest values in the class.
     */
    public static final int SMART_SEARCH_KEYWORD = 0x7001;
    
}
