package com.gm.cca.shared.data.rpo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.gm.cca.shared.data.util.BaseSharedDataObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Class to hold Rpos for a particular make, model, and model year.
 * 
 * 
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RpoDataConcrete extends BaseSharedDataObject implements RpoData {

    /** The model designator. */
    private String modelDesignator = "";

    /** The rpos. */
    private List<Rpo> rpos = new ArrayList<>();

    /**
     * Default ctr.
     */
    public RpoDataConcrete() {
    }

    /**
     * Constructor.
     * 
     * @param modelDesignator
     *            the model designator
     * @param rpos
     *            the rpo list
     */
    public RpoDataConcrete(final String modelDesignator, final List<Rpo> rpos) {
        this.modelDesignator = modelDesignator;
        this.rpos = rpos;
    }

    /**
     * Gets the model designator.
     * 
     * @return the model designator
     */
    @Override
    public final String getModelDesignator() {
        return modelDesignator;
    }

    /**
     * Sets the model designator.
     * 
     * @param modelDesignator
     *            the model designator
     */
    @Override
    public final void setModelDesignator(final String modelDesignator) {
        this.modelDesignator = modelDesignator;
    }

    /**
     * Gets the Rpos.
     * 
     * @return the Rpos
     */
    @Override
    public final List<Rpo> getRpos() {
        return rpos;
    }

    /**
     * Sets the Rpos.
     * 
     * @param rpos
     *            the Rpos
     */
    @Override
    public final void setRpos(final List<Rpo> rpos) {
        this.rpos = rpos;
    }
}
