/*
 * Holds six text fields of one analytics event: application name and version, screen, control,
 * control event and free data. Each has a getter and setter from AnalyticsPayload. The no-argument
 * constructor plus setters serves Jackson, while the six-argument constructor fills every field at
 * once. Both constructors first build the BaseSharedDataObject part.
 */
package com.gm.cca.shared.data.analytics;

import com.gm.cca.shared.data.util.BaseSharedDataObject;

/**
 * Created through the AnalyticsPayloadFactory.
 */
public final class AnalyticsPayloadConcrete extends BaseSharedDataObject implements AnalyticsPayload {

    /**
     * Every field starts as an empty string, so an instance built with no arguments, or read from
     * JSON lacking a field, reads back "" rather than null.
     */
    private String applicationName = "";
    private String applicationVersion = "";
    private String screenName = "";
    private String controlName = "";
    private String controlEventName = "";
    private String data = "";

    /** Needed for Jackson deserialization. */
    public AnalyticsPayloadConcrete() {
        super();
    }

    /**
     * Arguments follow field order; each is stored as given, and a null replaces the empty
     * default.
     */
    public AnalyticsPayloadConcrete(String applicationName, String applicationVersion, String screenName,
            String controlName, String controlEventName, String data) {
        super();
        this.applicationName = applicationName;
        this.applicationVersion = applicationVersion;
        this.screenName = screenName;
        this.controlName = controlName;
        this.controlEventName = controlEventName;
        this.data = data;
    }

    /**
     * Getters return the stored strings; setters overwrite them with no check, so null is accepted
     * too.
     */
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
    public String getData() {
        return data;
    }

    @Override
    public void setData(String data) {
        this.data = data;
    }

    @Override
    public String getScreenName() {
        return screenName;
    }

    @Override
    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }
}
