/*
 * Builds AnalyticsLogEntry instances in three ways, an all-default entry, an entry from UI event
 * context, or a fully specified entry, each through the matching AnalyticsLogEntryConcrete
 * constructor, plus a fourth path that reads one from a JSON string. Callers receive the interface
 * type; the private constructor keeps the class static-only.
 */
package com.gm.cca.shared.data.analytics;

import com.gm.cca.shared.data.machine.Machine;
import com.gm.cca.shared.data.util.BaseSharedDataObject;
import com.gm.cca.shared.data.vehicle.Vehicle;
import com.gm.cca.shared.data.vin.Vin;

import java.time.Instant;

public final class AnalyticsLogEntryFactory {

    private AnalyticsLogEntryFactory() {
        // Do NOT instantiate this class.
    }

    public static AnalyticsLogEntry createAnalyticsLogEntry() {
        return new AnalyticsLogEntryConcrete();
    }

    public static AnalyticsLogEntry createAnalyticsLogEntry(Instant timestamp, String applicationName, String applicationVersion, String currentLanguage,
            String screenName, String controlName, String controlEventName, long memoryUsage) {

        return new AnalyticsLogEntryConcrete(timestamp, applicationName, applicationVersion, currentLanguage, screenName, controlName, controlEventName,
                memoryUsage);
    }

    /**
     * Forwards timestamp through osUserGroup, in order, to the full constructor; activeVehicle
     * becomes the entry's vehicle.
     */
    public static AnalyticsLogEntry createAnalyticsLogEntry(Instant timestamp, String tlcSessionId, String tisSessionId, String userId,
            String applicationName, String applicationVersion, String currentLanguage, String screenName, String controlName,
            String controlEventName, long memoryUsage, String data, Machine machine, Vehicle activeVehicle, String osUserName, String osUserGroup,
            Vin currentVin, Vin activeVin) {

        return new AnalyticsLogEntryConcrete(timestamp, tlcSessionId, tisSessionId, userId, applicationName, applicationVersion,
                currentLanguage, screenName, controlName, controlEventName, memoryUsage, data, machine, activeVehicle, osUserName, osUserGroup);
    }

    /**
     * Parsing is delegated to BaseSharedDataObject.createFromJsonString with
     * AnalyticsLogEntryConcrete as the target class, and the result is cast to the interface.
     */
    public static final AnalyticsLogEntry createAnalyticsLogEntry(String jsonString) {
        return (AnalyticsLogEntry) BaseSharedDataObject.createFromJsonString(AnalyticsLogEntryConcrete.class, jsonString);
    }
}
