package com.gm.cca.shared.data.rpo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

/**
 * Data object for Rpos.
 * 
 * 
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonDeserialize(as = RpoConcrete.class)
public interface Rpo {

    /**
     * Gets the code.
     * 
     * @return the code to get
     * 
     */
    String getCode();

    /**
     * Sets the code.
     * 
     * @param code
     *            the code
     */
    void setCode(String code);

    /**
     * Gets the description.
     * 
     * @return the description
     * 
     */
    String getDescription();

    /**
     * Sets the description.
     * 
     * @param description
     *            the description
     */
    void setDescription(String description);
}
