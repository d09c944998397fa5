/*
 * Carries only a boxed app id, read and written through getAppID and setAppID.
 */
package com.gm.cca.shared.data.vci;

public interface VciRequest {

    public Integer getAppID();

    public void setAppID(Integer appID);
}
