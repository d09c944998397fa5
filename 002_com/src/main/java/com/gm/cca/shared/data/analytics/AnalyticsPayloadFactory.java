/*
 * Builds analytics payloads empty, from six field values, or from a JSON string parsed by
 * BaseSharedDataObject.createFromJsonString into AnalyticsPayloadConcrete.
 */
package com.gm.cca.shared.data.analytics;

import com.gm.cca.shared.data.util.BaseSharedDataObject;

public final class AnalyticsPayloadFactory {

    private AnalyticsPayloadFactory() {
        // Do NOT instantiate this class.
    }

    /**
     * Unlike the other two overloads, this one returns AnalyticsPayloadConcrete rather than the
     * AnalyticsPayload interface.
     */
    public static AnalyticsPayloadConcrete createAnalyticsPayload() {
        return new AnalyticsPayloadConcrete();
    }

    public static AnalyticsPayload createAnalyticsPayload(String applicationName, String applicationVersion,
            String screenName, String controlName, String controlEventName, String data) {

        return new AnalyticsPayloadConcrete(applicationName, applicationVersion, screenName, controlName,
                controlEventName, data);
    }

    public static final AnalyticsPayload createAnalyticsPayload(String jsonString) {
        return (AnalyticsPayload) BaseSharedDataObject.createFromJsonString(AnalyticsPayloadConcrete.class, jsonString);
    }
}
