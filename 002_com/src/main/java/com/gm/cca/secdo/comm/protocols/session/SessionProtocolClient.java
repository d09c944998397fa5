/*
 * Receiving side of SessionProtocol, given that protocol through setSessionProtocol.
 */
package com.gm.cca.secdo.comm.protocols.session;

import com.gm.cca.secdo.comm.protocols.Receiver;

public interface SessionProtocolClient extends Receiver{

	void setSessionProtocol( SessionProtocol sessionProtocol );

	void receiveSessionEndPrepare();

	/**
	 * Unlike sendSessionEndReady, which takes no argument, this side receives an int timeout.
	 */
	void receiveSessionEndReady(int timeout);

	/**
	 * sendSessionEndDenied carries one string payload, while this method takes an int timeout and
	 * a message.
	 */
	void receiveSessionEndDenied( int timeout,String message );

	void receiveSessionEndAbort();

	void receiveSessionEnded();

	void receiveSessionRequestStatus();

	void receiveSessionStatus( String payload );

	void receiveSessionStarted( String payload );

	void receiveSessionState( String payload );
}
