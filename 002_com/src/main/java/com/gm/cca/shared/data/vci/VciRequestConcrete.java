/*
 * Provides the mutable JSON bean behind VciRequest, holding one app id that starts at 0.
 */
package com.gm.cca.shared.data.vci;

import com.gm.cca.shared.data.util.BaseSharedDataObject;

public class VciRequestConcrete extends BaseSharedDataObject implements VciRequest {

    private Integer appID = 0;

    public VciRequestConcrete() {
        super();
    }

    /**
     * Stores the argument as given, so a null appID makes getAppID return null.
     */
    public VciRequestConcrete(final Integer appID) {
        super();
        this.appID = appID;
    }

    @Override
    public final Integer getAppID() {
        return this.appID;
    }

    @Override
    public final void setAppID(final Integer appID) {
        this.appID = appID;
    }
}
