package com.gm.cca.shared.data.generic;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

/**
 Used to maintain the session id.
 
 You can call getSessionId to get the id.
 */
@JsonDeserialize(as = SessionIdConcrete.class)
public interface SessionId {
     /**
      * Reading JSON as SessionId yields a SessionIdConcrete, per the annotation above.
      */
     public String getSessionId();
     public void setSessionId(String id);
}
