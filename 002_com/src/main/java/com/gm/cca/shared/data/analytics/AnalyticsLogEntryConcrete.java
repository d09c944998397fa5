/*
 * Holds one analytics log record as mutable fields and is the class that AnalyticsLogEntryFactory
 * instantiates, either directly or from JSON through BaseSharedDataObject.createFromJsonString.
 * The no-argument constructor sets a default for every field, and both other constructors call it
 * first, so any field they do not take keeps that default. Getters and setters are plain field
 * access with no validation, copying or null checks.
 */
package com.gm.cca.shared.data.analytics;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.gm.cca.common.framework.io.services.serialization.InstantDeserializer;
import com.gm.cca.shared.data.machine.Machine;
import com.gm.cca.shared.data.machine.MachineConcrete;
import com.gm.cca.shared.data.machine.MachineFactory;
import com.gm.cca.shared.data.util.BaseSharedDataObject;
import com.gm.cca.shared.data.vehicle.Vehicle;
import com.gm.cca.shared.data.vehicle.VehicleConcrete;
import com.gm.cca.shared.data.vehicle.VehicleFactory;

import java.time.Instant;

/**
 * A class for inter-process communication between main GUI (client) and analytics service (server).
 *
 */
public final class AnalyticsLogEntryConcrete extends BaseSharedDataObject implements AnalyticsLogEntry {

    /**
     * Every String field starts as the empty string rather than null, so an entry built by a
     * constructor has no null text until a caller or JSON sets one.
     */
    private String applicationName;
    private String applicationVersion;
    private String controlEventName;
    private String controlName;
    private String currentLanguage;
    private String data;
    private long memoryUsage;
    private String screenName;
    private String tisSessionId;
    private String tlcSessionId;
    private String userId;
    private String osUserName;
    private String osUserGroup;

    /**
     * Read from JSON through the project's InstantDeserializer instead of Jackson's default
     * handling for Instant.
     */
    @JsonDeserialize(using = InstantDeserializer.class)
    private Instant timestamp;

    /**
     * Jackson cannot instantiate an interface, so these annotations name MachineConcrete and
     * VehicleConcrete as the types to build when reading a JSON entry.
     */
    @JsonDeserialize(as = MachineConcrete.class)
    private Machine machine;

    @JsonDeserialize(as = VehicleConcrete.class)
    private Vehicle vehicle;

    public AnalyticsLogEntryConcrete() {
        this.applicationName = "";
        this.applicationVersion = "";
        this.controlEventName = "";
        this.controlName = "";
        this.currentLanguage = "";
        this.data = "";
        this.memoryUsage = 0;
        this.screenName = "";
        this.tisSessionId = "";
        this.tlcSessionId = "";
        this.userId = "";
        this.osUserName = "";
        this.osUserGroup = "";
        // The timestamp defaults to the moment of construction, so an entry built with no
        // arguments records when it was created.
        this.timestamp = Instant.now();
        // Machine and vehicle start as fresh factory objects rather than null, so getMachine and
        // getVehicle return an object unless a setter or constructor supplies null.
        this.machine = MachineFactory.createMachine();
        this.vehicle = VehicleFactory.createVehicle();
    }

    /**
     * Builds an entry from UI event context only; tlcSessionId, tisSessionId, userId, data,
     * osUserName, osUserGroup, machine and vehicle keep the defaults from this().
     */
    public AnalyticsLogEntryConcrete(Instant timestamp, String applicationName, String applicationVersion,
            String currentLanguage, String screenName, String controlName, String controlEventName, long memoryUsage) {
        // Runs the default constructor so that fields this constructor does not take are never
        // left null.
        this();
        this.timestamp = timestamp;
        this.applicationName = applicationName;
        this.applicationVersion = applicationVersion;
        this.currentLanguage = currentLanguage;
        this.screenName = screenName;
        this.controlName = controlName;
        this.controlEventName = controlEventName;
        this.memoryUsage = memoryUsage;
    }

    /**
     * Sets all sixteen fields from arguments, so no default survives; null arguments are stored as
     * null, replacing the empty-string or factory default.
     */
    public AnalyticsLogEntryConcrete(Instant timestamp, String tlcSessionId, String tisSessionId, String userId,
            String applicationName, String applicationVersion, String currentLanguage, String screenName,
            String controlName, String controlEventName, long memoryUsage, String data, Machine machine, Vehicle vehicle,
            String osUserName, String osUserGroup) {
        // Still calls this(), which builds a timestamp and factory Machine and Vehicle that are
        // then overwritten by the arguments.
        this();
        this.timestamp = timestamp;
        this.tlcSessionId = tlcSessionId;
        this.tisSessionId = tisSessionId;
        this.userId = userId;
        this.applicationName = applicationName;
        this.applicationVersion = applicationVersion;
        this.currentLanguage = currentLanguage;
        this.screenName = screenName;
        this.controlName = controlName;
        this.controlEventName = controlEventName;
        this.memoryUsage = memoryUsage;
        this.data = data;
        this.machine = machine;
        this.vehicle = vehicle;
        this.osUserName = osUserName;
        this.osUserGroup = osUserGroup;
    }

    @Override
    public String getApplicationName() {
        return applicationName;
    }

    @Override
    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    @Override
    public String getApplicationVersion() {
        return applicationVersion;
    }

    @Override
    public void setApplicationVersion(String applicationVersion) {
        this.applicationVersion = applicationVersion;
    }

    @Override
    public String getControlEventName() {
        return controlEventName;
    }

    @Override
    public void setControlEventName(String controlEventName) {
        this.controlEventName = controlEventName;
    }

    @Override
    public String getControlName() {
        return controlName;
    }

    @Override
    public void setControlName(String controlName) {
        this.controlName = controlName;
    }

    @Override
    public String getCurrentLanguage() {
        return currentLanguage;
    }

    @Override
    public void setCurrentLanguage(String currentLanguage) {
        this.currentLanguage = currentLanguage;
    }

    @Override
    public String getData() {
        return data;
    }

    @Override
    public void setData(String data) {
        this.data = data;
    }

    @Override
    public long getMemoryUsage() {
        return memoryUsage;
    }

    /**
     * No range check: negative values are stored as given.
     */
    @Override
    public void setMemoryUsage(long memoryUsage) {
        this.memoryUsage = memoryUsage;
    }

    @Override
    public String getScreenName() {
        return screenName;
    }

    @Override
    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    @Override
    public Instant getTimestamp() {
        return timestamp;
    }

    @Override
    public void setTimestamp(Instant timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String getTisSessionId() {
        return tisSessionId;
    }

    @Override
    public void setTisSessionId(String tisSessionId) {
        this.tisSessionId = tisSessionId;
    }

    @Override
    public String getTlcSessionId() {
        return tlcSessionId;
    }

    @Override
    public void setTlcSessionId(String tlcSessionId) {
        this.tlcSessionId = tlcSessionId;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public Machine getMachine() {
        return machine;
    }

    /**
     * Stores the reference as given; the machine is not copied, so later changes through the
     * caller's reference show in this entry.
     */
    @Override
    public void setMachine(Machine machine) {
        this.machine = machine;
    }

    @Override
    public Vehicle getVehicle() {
        return vehicle;
    }

    @Override
    public void setVehicle(Vehicle vehicle) {
        this.vehicle = vehicle;
    }

    @Override
    public String getOSUserName() {
        return osUserName;
    }

    @Override
    public void setOSUserName(String osUserName) {
        this.osUserName = osUserName;
    }

    @Override
    public String getOSUserGroup() {
        return osUserGroup;
    }

    @Override
    public void setOSUserGroup(String osUserGroup) {
        this.osUserGroup = osUserGroup;
    }
}
