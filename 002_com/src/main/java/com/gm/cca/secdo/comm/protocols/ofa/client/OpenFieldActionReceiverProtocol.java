/*
 * Client-side receiver that takes serialized open field actions or a program request, and is given
 * the client package's OpenFieldActionProtocol, not the same-named server type.
 */
package com.gm.cca.secdo.comm.protocols.ofa.client;

import com.gm.cca.secdo.comm.protocols.Receiver;

public interface OpenFieldActionReceiverProtocol extends Receiver{

	void setOpenFieldActionClientProtocol( final OpenFieldActionProtocol openFieldActionProtocol );

	void receiveOpenFieldActions( final String receivedPayload );

	void receiveProgramOpenFieldAction( final String receivedPayload );
}
