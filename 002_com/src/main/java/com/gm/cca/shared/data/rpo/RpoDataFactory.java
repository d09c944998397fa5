package com.gm.cca.shared.data.rpo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.gm.cca.shared.data.util.BaseSharedDataObject;

import java.util.List;

/**
 * Factory for RpoData.
 * 
 * 
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public final class RpoDataFactory {

    /** Perform no action - factory access. */
    private RpoDataFactory() {

    }

    /**
     * Create an @{link RpoData} from scratch.
     * 
     * @return the @{link RpoData}
     */
    public static RpoData createRpoData() {
        return new RpoDataConcrete();
    }

    /**
     * Create a @{link RpoData} from JSON.
     * 
     * @param jsonString
     *            the serialized @{link RpoData}
     * @return a @{link RpoData}
     */
    public static RpoData createRpoData(final String jsonString) {
        return BaseSharedDataObject.createFromJsonString(RpoDataConcrete.class, jsonString);
    }

    /**
     * Create an @{link RpoData} from a model designator and a list of Rpos.
     * 
     * @param modelDesignator
     *            the model designator
     * @param rpoList
     *            the list of Rpos
     * @return the @{link RpoData}
     */
    public static RpoData createRpoData(final String modelDesignator, final List<Rpo> rpoList) {
        return new RpoDataConcrete(modelDesignator, rpoList);
    }
}
