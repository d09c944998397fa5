package com.gm.cca.shared.data.rpo;

import com.gm.cca.shared.data.util.BaseSharedDataObject;

/**
 * Factory for Rpo.
 * 
 * 
 */
public final class RpoFactory {

    /** Perform no action - factory access. */
    private RpoFactory() {

    }

    /**
     * Create an @{link Rpo} from scratch.
     * 
     * @return the @{link Rpo}
     */
    public static Rpo createRpoData() {
        return new RpoConcrete();
    }

    /**
     * Create a @{link Rpo} from JSON.
     * 
     * @param jsonString
     *            the serialized @{link Rpo}
     * @return a @{link Rpo}
     */
    public static Rpo createRpoData(final String jsonString) {
        return BaseSharedDataObject.createFromJsonString(RpoConcrete.class, jsonString);
    }

    /**
     * Create an @{link Rpo} from a code and a description.
     * 
     * @param code
     *            the code
     * @param description
     *            the description
     * @return the @{link Rpo}
     */
    public static Rpo createRpoData(final String code, final String description) {
        return new RpoConcrete(code, description);
    }
}
