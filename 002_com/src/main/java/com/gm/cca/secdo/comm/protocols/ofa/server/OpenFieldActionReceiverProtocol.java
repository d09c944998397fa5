/*
 * Server-side receiver for serialized actionable open field actions, given the server package's
 * OpenFieldActionProtocol.
 */
package com.gm.cca.secdo.comm.protocols.ofa.server;

import com.gm.cca.secdo.comm.protocols.Receiver;

public interface OpenFieldActionReceiverProtocol extends Receiver{

    void setOpenFieldActionProtocol( final OpenFieldActionProtocol openFieldActionProtocol );
    
    void receiveActionableOpenFieldActions( final String receivedPayload );

}
