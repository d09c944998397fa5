/*
 * Writes and deletes the saved application state of a session, keyed by session ID.
 */
package com.gm.cca.logging.services;

import com.gm.cca.shared.data.generic.SessionId;
import com.gm.cca.shared.data.session.ApplicationState;

public interface SessionStateService {

    void logEntry( ApplicationState applicationState ) ;

    void deleteEntry(SessionId sessionId);

}
