package com.gm.cca.shared.data.rpo;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.Map;

/**
 * Wrapper for Consolidated RPO structure, 
 * 
 * 
 */
public interface RpoWrapper {
	/**
	 * Gets the other keys and values.
	 * 
	 * @return the other
	 */
	Map<String, JsonNode> getOther();

	/**
	 * Sets the other keys and values.
	 * 
	 * @param other
	 *            the other to set
	 */
	void setOther(Map<String, JsonNode> other);

	/**
	 * Gets the key.
	 * 
	 * @return the key
	 */
	String getKey();

	/**
	 * Sets the key.
	 * 
	 * @param key
	 *            the key to set
	 */
	void setKey(String key);

	/**
	 * Any getter.
	 * 
	 * @return the map
	 */
	@JsonAnyGetter
	Map<String, JsonNode> any();

	/**
	 * Any setter.
	 * 
	 * @param key
	 *            the key
	 * @param value
	 *            the value
	 */
	@JsonAnySetter
	void set(String key, JsonNode value);

}
