package com.gm.cca.shared.data.generic;

import com.gm.cca.shared.data.util.BaseSharedDataObject;

/**
 See {@link com.gm.cca.shared.data.generic.SessionId} on how to get an Id instance.
 */
public final class SessionIdFactory {

    // ============================================================
    //          Private Constructor / Access Methods
    // ============================================================

    // Private Constructor.
    private SessionIdFactory() {
    }

    // ============================================================
    //          Public Access Methods
    // ============================================================

    /**
     * Creates an empty {@link com.gm.cca.shared.data.generic.SessionId}
     * 
     * @return A {@link com.gm.cca.shared.data.generic.SessionId}
     */
    public static SessionId createSessionId() {
        return new SessionIdConcrete();
    }

    /**
     * Creates a {@link com.gm.cca.shared.data.generic.SessionId} based on a string value
     */
    public static SessionId createSessionId(String sessionId) {
        // The string is stored as the id itself, not parsed; use createSessionIdFromJson for JSON
        // text.
        return new SessionIdConcrete(sessionId);
    }

    /**
     * Creates a {@link com.gm.cca.shared.data.generic.SessionId} from a JSON String.
     * 
     * @return A {@link com.gm.cca.shared.data.generic.SessionId} object.
     */
    public static SessionId createSessionIdFromJson(String json) {
        // The cast holds because SessionIdConcrete implements SessionId, as createSessionId
        // returning one shows. Parsing goes through the shared reader in BaseSharedDataObject.
        return (SessionId)BaseSharedDataObject.createFromJsonString(SessionIdConcrete.class, json);
    }
}
