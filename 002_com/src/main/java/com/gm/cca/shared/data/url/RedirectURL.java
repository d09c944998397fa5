/*
 * Carries a session id string plus two string-to-string maps, all exposed through plain getters
 * and setters that hand back and replace the stored references without copying them.
 */
package com.gm.cca.shared.data.url;

import com.gm.cca.shared.data.util.BaseSharedDataObject;

import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

public final class RedirectURL extends BaseSharedDataObject {

    private String                jSessionID;
    /**
     * The defaults are a ConcurrentHashMap, which rejects null keys and values, and a TreeMap,
     * which keeps its keys sorted; either is replaced by the caller's own map once the
     * three-argument constructor or a setter runs.
     */
    private Map<String, String>   directURL        = new ConcurrentHashMap<String, String>();
    private Map<String, String>   legacyProperties = new TreeMap<String, String>();

    public RedirectURL(final String jSessionID, final Map<String, String> directURL, final Map<String, String> legacyProperties) {
        this.jSessionID = jSessionID;
        this.directURL = directURL;
        this.legacyProperties = legacyProperties;
    }

    public RedirectURL() {
        super();
    }

    public String getjSessionID() {
        return this.jSessionID;
    }

    public void setjSessionID(final String jSessionID) {
        this.jSessionID = jSessionID;
    }

    public Map<String, String> getDirectURL() {
        return this.directURL;
    }

    public void setDirectURL(final Map<String, String> directURL) {
        this.directURL = directURL;
    }

    public Map<String, String> getLegacyProperties() {
        return this.legacyProperties;
    }

    public void setLegacyProperties(final Map<String, String> legacyProperties) {
        this.legacyProperties = legacyProperties;
    }
}
