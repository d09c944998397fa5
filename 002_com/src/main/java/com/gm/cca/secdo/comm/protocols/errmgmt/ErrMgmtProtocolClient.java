/*
 * Receiving side of ErrMgmtProtocol, with one receive method per send method; the protocol itself
 * is supplied through setErrMgmtProtocol.
 */
package com.gm.cca.secdo.comm.protocols.errmgmt;

import com.gm.cca.secdo.comm.protocols.Receiver;

public interface ErrMgmtProtocolClient extends Receiver{

	void setErrMgmtProtocol( ErrMgmtProtocol protocol );

	void receiveErrMgmtSyn();

	void receiveErrMgmtSynAck();

	void receiveErrMgmtInfo( String payload );
}
