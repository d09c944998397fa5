/*
 * Returns application states loaded from saved session data.
 */
package com.gm.cca.logging.services;

import com.gm.cca.shared.data.session.ApplicationState;

import java.util.List;

public interface SessionRetrieveService {
    List<ApplicationState> retrieveSessionData() ;
}
