package com.gm.cca.shared.data.generic;

import com.gm.cca.shared.data.util.BaseSharedDataObject;

/**
 This class will be created via the SessionIdFactory and should never be instantiated directly.
 */
public final class SessionIdConcrete extends BaseSharedDataObject implements SessionId {

    private String sessionId = "";

    //This is needed for no args, which is required for Jackson Deserialization
    public SessionIdConcrete() {
        super();
    }

    SessionIdConcrete(String sessionId) {
        super();
        this.sessionId = sessionId;
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public void setSessionId(String id) {
        this.sessionId = id;
    }
}
