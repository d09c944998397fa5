/*
 * Creates VciLocked values through the package-private VciLockedConcrete constructors, or by
 * parsing JSON into that class.
 */
package com.gm.cca.shared.data.vci;

import com.gm.cca.shared.data.util.BaseSharedDataObject;

public final class VciLockedFactory {

    private VciLockedFactory() {
        super();
    }

    /**
     * Gives app id 0, unlocked, not pending, an empty error string and a new default Vci.
     */
    public static final VciLocked createVciLocked() {
        return new VciLockedConcrete();
    }

    /**
     * This overload leaves the pending flag false.
     */
    public static final VciLocked createVciLocked(final Integer appID, final Boolean isLocked, final String errorString, final Vci vci) {
        return new VciLockedConcrete(appID, isLocked, errorString, vci);
    }

    public static final VciLocked createVciLocked(final Integer appId, final Boolean isLocked, final String errorString, final Vci vci,
                                                  final Boolean isPending) {
        return new VciLockedConcrete(appId, isLocked, errorString, vci, isPending);
    }

    /**
     * Returns null if parsing throws an IOException; the base parser logs the error.
     */
    public static final VciLocked createVciLocked(final String jsonString) {
        return (VciLocked) BaseSharedDataObject.createFromJsonString(VciLockedConcrete.class, jsonString);
    }
}
