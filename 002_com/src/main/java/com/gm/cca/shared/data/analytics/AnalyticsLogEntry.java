/*
 * Declares a get/set pair for each field of one analytics log record: application and screen
 * context, control and event names, session and user identifiers, free-form data, memory usage, a
 * timestamp, OS user details, and Machine and Vehicle objects. AnalyticsLogEntryConcrete
 * implements it and AnalyticsLogEntryFactory builds instances, so code holding the interface can
 * read and change every field without knowing the class.
 */
package com.gm.cca.shared.data.analytics;

import com.gm.cca.shared.data.machine.Machine;
import com.gm.cca.shared.data.vehicle.Vehicle;

import java.time.Instant;

/**
 * An interface for inter-process communication between main GUI (client) and analytics service (server).
 *
 */
public interface AnalyticsLogEntry {

    String getApplicationName();

    void setApplicationName(String applicationName);

    String getApplicationVersion();

    void setApplicationVersion(String applicationVersion);

    String getControlEventName();

    void setControlEventName(String controlEventName);

    String getControlName();

    void setControlName(String controlName);

    String getCurrentLanguage();

    void setCurrentLanguage(String currentLanguage);

    String getData();

    void setData(String data);

    /**
     * Memory usage is a primitive long, so it can never be null; the concrete class starts it at
     * zero.
     */
    long getMemoryUsage();

    void setMemoryUsage(long memoryUsage);

    String getScreenName();

    void setScreenName(String screenName);

    Instant getTimestamp();

    void setTimestamp(Instant timestamp);

    String getTisSessionId();

    void setTisSessionId(String tisSessionId);

    String getTlcSessionId();

    void setTlcSessionId(String tlcSessionId);

    String getUserId();

    void setUserId(String userId);

    Machine getMachine();

    void setMachine(Machine machine);

    Vehicle getVehicle();

    void setVehicle(Vehicle vehicle);

    String getOSUserName();

    void setOSUserName(String osUserName);

    String getOSUserGroup();

    void setOSUserGroup(String osUserGroup);
}
