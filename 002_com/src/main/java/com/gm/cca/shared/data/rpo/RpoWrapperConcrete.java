package com.gm.cca.shared.data.rpo;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.databind.JsonNode;
import com.gm.cca.shared.data.util.BaseSharedDataObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base data object for consolidated RPOs.
 * 
 * 
 */
public class RpoWrapperConcrete extends BaseSharedDataObject implements RpoWrapper {

    /** The key. */
    private String key;

    /** The other key-value pairs. */
    private Map<String, JsonNode> other = new ConcurrentHashMap<String, JsonNode>();

    /**
     * Gets the other key-value pairs.
     * 
     * @return the other key pairs
     */
    @Override
    public final Map<String, JsonNode> getOther() {
        return other;
    }

    /**
     * Sets the other key-value pairs.
     * 
     * @param other
     *            the other key pairs
     */
    @Override
    public final void setOther(final Map<String, JsonNode> other) {
        this.other = other;
    }

    /**
     * Gets the key.
     * 
     * @return the key
     */
    @Override
    public final String getKey() {
        return key;
    }

    /**
     * Sets the key.
     * 
     * @param key
     *            the key
     */
    @Override
    public final void setKey(final String key) {
        this.key = key;
    }

    /**
     * Any getter.
     * 
     * @return the value
     */
    @JsonAnyGetter
    @Override
    public final Map<String, JsonNode> any() {
        return other;
    }

    /**
     * Any setter.
     * 
     * @param key
     *            the key to add
     * @param value
     *            the value to add
     */
    @JsonAnySetter
    @Override
    public final void set(final String key, final JsonNode value) {
        other.put(key, value);
        this.key = key;
    }

}
