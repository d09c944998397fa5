/*
 * Reports a lock outcome: the app id, locked and pending flags, an error string and the related
 * Vci, using boxed types that can hold null.
 */
package com.gm.cca.shared.data.vci;

public interface VciLocked {

    public Integer getAppId();

    public void setAppId(Integer appId);

    public Boolean getLockedStatus();

    public void setLockedStatus(Boolean lockedStatus);

    public String getErrorString();

    public void setErrorString(String errorString);

    public Vci getVci();

    public void setVci(Vci vci);

    public Boolean getPendingStatus();

    public void setPendingStatus(Boolean pendingStatus);

}
