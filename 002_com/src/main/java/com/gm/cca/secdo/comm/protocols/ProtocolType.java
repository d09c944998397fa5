/*
 * Lists the sixteen protocol kinds that CommunicationsService methods take to register, default or
 * look up a Protocol.
 */
package com.gm.cca.secdo.comm.protocols;

public enum ProtocolType {

    /**
     * Ordinals follow declaration order, so inserting a constant shifts the ordinal of every
     * constant after it.
     */
    SESSION_PROTOCOL,
    VCI_PROTOCOL,
    YMM_PROTOCOL,
    SHUTDOWN_PROTOCOL,
    SHELL_INTERACTION,
    TLC_SERVER_PROTOCOL,
    PREFERENCES_PROTOCOL,
    FEATURE_PROTOCOL,
    ERR_MGMT_PROTOCOL,
    BROWSE_SESSION_PROTOCOL,
    USER_SESSION_PROTOCOL,
    VIN_SLOT_SERVER_PROTOCOL,
    VIN_SLOT_CLIENT_PROTOCOL,
    OPEN_FIELD_ACTIONS_SERVER_PROTOCOL,
    OPEN_FIELD_ACTIONS_CLIENT_PROTOCOL,
    SPS3_PROTOCOL;

}
