/*
 * Provides the mutable JSON bean behind VciDisconnectFailed, starting with an empty reason and a
 * default Vci.
 */
package com.gm.cca.shared.data.vci;

import com.gm.cca.shared.data.util.BaseSharedDataObject;

public final class VciDisconnectFailedConcrete extends BaseSharedDataObject implements VciDisconnectFailed {

    private String reason = "";
    /**
     * Each no-argument instance gets its own fresh Vci from VciFactory; the two-argument
     * constructor replaces it with the caller's reference, null included.
     */
    private Vci    vci    = VciFactory.createVci();

    public VciDisconnectFailedConcrete() {
        super();
    }

    public VciDisconnectFailedConcrete(final Vci vci, final String reason) {
        super();
        this.vci = vci;
        this.reason = reason;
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
    public final String getReason() {
        return this.reason;
    }

    @Override
    public final void setReason(final String reason) {
        this.reason = reason;
    }
}
