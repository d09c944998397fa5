package com.gm.cca.shared.data.generic;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

/**
    Used to maintain the app id of an application instance.
*/
@JsonDeserialize(as = AppIdConcrete.class)
public interface AppId {

     /**
      * Reading JSON as AppId yields an AppIdConcrete, per the annotation above.
      */
     public int getAppId();
     public void setAppId(int appId);

}
