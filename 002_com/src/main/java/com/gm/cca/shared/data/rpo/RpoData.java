package com.gm.cca.shared.data.rpo;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.List;

/**
 * Class to hold Rpos for a particular make, model, and model year.
 * 
 * 
 */
@JsonDeserialize(as = RpoDataConcrete.class)
public interface RpoData {
    /**
     * Gets the model designator.
     * 
     * @return the model designator
     */
    String getModelDesignator();

    /**
     * Sets the model designator.
     * 
     * @param modelDesignator
     *            the model designator
     */
    void setModelDesignator(String modelDesignator);

    /**
     * Gets the rpos.
     * 
     * @return the rpos
     */
    List<Rpo> getRpos();

    /**
     * Sets the rpos.
     * 
     * @param rpos
     *            the rpos
     */
    void setRpos(List<Rpo> rpos);

}
