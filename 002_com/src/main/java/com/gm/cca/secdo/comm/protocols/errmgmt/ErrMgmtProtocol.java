/*
 * Outbound error management messages: a syn, a syn-ack, and an info message with a string payload.
 */
package com.gm.cca.secdo.comm.protocols.errmgmt;

public interface ErrMgmtProtocol {

	void sendErrMgmtSyn();

	void sendErrMgmtSynAck();

	void sendErrMgmtInfo( String payload );
}
