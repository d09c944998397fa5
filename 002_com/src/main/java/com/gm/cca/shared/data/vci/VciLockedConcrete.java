/*
 * Provides the mutable JSON bean behind VciLocked. Its constructors are package-private, so code
 * in other packages obtains instances through VciLockedFactory. The defaults are app id 0, not
 * locked, not pending, an empty error string and a fresh default Vci.
 */
package com.gm.cca.shared.data.vci;

import com.gm.cca.shared.data.util.BaseSharedDataObject;

public final class VciLockedConcrete extends BaseSharedDataObject implements VciLocked {

    /**
     * Boxed fields accept null from setters or constructors, and a caller that unboxes a null
     * getter result, for example in if (getLockedStatus()), gets a NullPointerException.
     */
    private Integer appID       = 0;
    private Boolean isLocked    = false;
    private String  errorString = "";
    private Vci     vci         = VciFactory.createVci();
    private Boolean isPending   = false;

    VciLockedConcrete() {
        super();
    }

    /**
     * Leaves isPending at its false default; use the five-argument form to set it.
     */
    VciLockedConcrete(final Integer appID, final Boolean isLocked, final String errorString, final Vci vci) {
        super();
        this.appID = appID;
        this.isLocked = isLocked;
        this.errorString = errorString;
        this.vci = vci;
    }

    VciLockedConcrete(final Integer appID, final Boolean isLocked, final String errorString, final Vci vci, final Boolean isPending) {
        super();
        this.appID = appID;
        this.isLocked = isLocked;
        this.errorString = errorString;
        this.vci = vci;
        this.isPending = isPending;
    }

    @Override
    public final Integer getAppId() {
        return this.appID;
    }

    /**
     * Field names differ from the accessor names: appID is read by getAppId, isLocked by
     * getLockedStatus and isPending by getPendingStatus.
     */
    @Override
    public final void setAppId(final Integer id) {
        this.appID = id;
    }

    @Override
    public final Boolean getLockedStatus() {
        return this.isLocked;
    }

    @Override
    public final void setLockedStatus(final Boolean isLocked) {
        this.isLocked = isLocked;
    }

    @Override
    public final String getErrorString() {
        return this.errorString;
    }

    @Override
    public final void setErrorString(final String errorString) {
        this.errorString = errorString;
    }

    @Override
    public final Vci getVci() {
        return this.vci;
    }

    @Override
    public final void setVci(final Vci vci) {
        this.vci = vci;
    }

    @Override
    public Boolean getPendingStatus() {
        return this.isPending;
    }

    @Override
    public void setPendingStatus(final Boolean pending) {
        this.isPending = pending;
    }
}
