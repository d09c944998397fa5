package com.gm.cca.shared.data.session;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.gm.cca.shared.data.preferences.Language;

/**
 * Common interface for All AppInstances.
 * 
 * 
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class")

public interface AppInstance {
    /**
     * Get the order of the instance.
     * 
     * @return order
     */
    Integer getOrder();

    /**
     * Set the order of the instance.
     * 
     * @param i
     *            the order of the instance
     */
    void setOrder(Integer i);

    /**
     * Set the language of the instance.
     * 
     * @param language
     *            the language enum
     */
    void setLanguage(Language language);

    /**
     * Get the language of the instance.
     * 
     * @return language the language of the instance
     */
    Language getLanguage();

    /**
     * Get the id of the instance.
     * 
     * @return the id
     */
    String getId();

    /**
     * Sets the id of the instance.
     * 
     * @param id
     *            the id
     */
    void setId(String id);

}
