/*
 * Sends session end-phase messages (prepare, ready, denied, abort, ended), a status request, and
 * string payloads for status, start and state.
 */
package com.gm.cca.secdo.comm.protocols.session;

public interface SessionProtocol {

	void sendSessionEndPrepare();

	void sendSessionEndReady();

	void sendSessionEndDenied( String payload );

	void sendSessionEndAbort();

	void sendSessionEnded();

	void sendSessionRequestStatus();

	void sendSessionStatus( String payload );

	void sendSessionStarted( String payload );

	void sendSessionState( String payload );
}
