/*
 * Creates VciRequest values with the default app id, with a given one, or by parsing JSON into
 * VciRequestConcrete.
 */
package com.gm.cca.shared.data.vci;

import com.gm.cca.shared.data.util.BaseSharedDataObject;

public final class VciRequestFactory {

    private VciRequestFactory() {
        super();
    }

    public static final VciRequest createVciRequest() {
        return new VciRequestConcrete();
    }

    public static final VciRequest createVciRequest(final Integer appID) {
        return new VciRequestConcrete(appID);
    }

    /**
     * A parse failure yields null rather than an exception.
     */
    public static final VciRequest createVciRequest(final String jsonString) {
        return (VciRequest) BaseSharedDataObject.createFromJsonString(VciRequestConcrete.class, jsonString);
    }

}
