/*
 * Declares get/set pairs for six text fields of an analytics event: application name and version,
 * screen, control, control event and free-form data, a subset of AnalyticsLogEntry's fields.
 */
package com.gm.cca.shared.data.analytics;

public interface AnalyticsPayload {

    String getApplicationName();

    void setApplicationName(String applicationName);

    String getApplicationVersion();

    void setApplicationVersion(String applicationVersion);

    String getControlEventName();

    void setControlEventName(String controlEventName);

    String getControlName();

    void setControlName(String controlName);

    String getData();

    void setData(String data);

    String getScreenName();

    void setScreenName(String screenName);
}
