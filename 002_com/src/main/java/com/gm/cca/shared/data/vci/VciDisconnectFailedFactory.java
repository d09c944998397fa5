/*
 * Builds VciDisconnectFailed values either empty, from a Vci and a reason, or by parsing JSON into
 * the concrete class.
 */
package com.gm.cca.shared.data.vci;

import com.gm.cca.shared.data.util.BaseSharedDataObject;

public final class VciDisconnectFailedFactory {

    private VciDisconnectFailedFactory() {
        super();
    }

    public static final VciDisconnectFailed createVciDisconnectFailed() {
        return new VciDisconnectFailedConcrete();
    }

    public static final VciDisconnectFailed createVciDisconnectFailed(final Vci vci, final String reason) {
        return new VciDisconnectFailedConcrete(vci, reason);
    }

    /**
     * Returns null when parsing throws an IOException, because the base parser logs the exception
     * and does not rethrow it.
     */
    public static final VciDisconnectFailed createVciDisconnectFailed(final String jsonString) {
        return (VciDisconnectFailed) BaseSharedDataObject.createFromJsonString(VciDisconnectFailedConcrete.class, jsonString);
    }
}
