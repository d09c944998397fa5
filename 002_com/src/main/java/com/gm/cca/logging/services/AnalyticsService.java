/*
 * Accepts one analytics payload per call for recording as a log entry.
 */
package com.gm.cca.logging.services;

import com.gm.cca.shared.data.analytics.AnalyticsPayload;

public interface AnalyticsService {

    void logEntry(AnalyticsPayload analyticsPayload);

}
