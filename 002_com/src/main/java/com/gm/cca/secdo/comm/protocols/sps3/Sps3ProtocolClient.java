package com.gm.cca.secdo.comm.protocols.sps3;

import com.gm.cca.secdo.comm.protocols.Receiver;

//--------------------------------------------------------------------------------
/// This interface describes the client portion of the Sps3Protocol.
/// 
/// This interface is to be handled by the client to receive messages from SPS3 
/// application.
//--------------------------------------------------------------------------------
public interface Sps3ProtocolClient extends Receiver
{
    //------------------------------------------------------------------------------
    /// Sets the protocol to use so that the client can send messages.
    ///
    /// \param aSps3Protocol    The transmit interface for the protocol.
    //------------------------------
    void setSps3Protocol(
            Sps3Protocol aSps3Protocol 
            );
}
