package com.gm.cca.secdo.comm.protocols.sps3;

//--------------------------------------------------------------------------------
/// This interface describes the Sps3Protocol.
/// 
/// This interface is used to send messages independent of client's receive
/// requests.
//--------------------------------------------------------------------------------
public interface Sps3Protocol
{
    //------------------------------------------------------------------------------
    /// Sends the SPS3 run status.
    ///
    /// \param aStatusAsString    serialized run status
    //------------------------------
    void sendSps3RunStatus(
            String aStatusAsString
            );
    
}
