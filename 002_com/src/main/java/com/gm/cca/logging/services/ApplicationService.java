/*
 * Holds one ApplicationState that callers can read and replace.
 */
package com.gm.cca.logging.services;

import com.gm.cca.shared.data.session.ApplicationState;

public interface ApplicationService {

    ApplicationState getApplicationState();

    void setApplicationState(ApplicationState applicationState);
}
