package com.gm.cca.secdo.comm.protocols.shutdown;

import com.gm.cca.secdo.comm.protocols.Receiver;

//--------------------------------------------------------------------------------
/// This interface describes the client receive portion of the ShutdownProtocol.
///
/// This is to be used whenever a Top Level Component that wants to shut down needs
/// to check with any other Top Level Components that it's safe for those
/// components to shut down.
//--------------------------------------------------------------------------------
public interface ShutdownProtocolClient extends Receiver
{
    //------------------------------------------------------------------------------
    /// Sets the ShutdownProtocol to allow the client to send messages.
    ///
    /// \param aShutdownProtocol    The transmit interface for the Protocol
    //------------------------------
    void setShutdownProtocol(ShutdownProtocol aShutdownProtocol);
    
    //------------------------------------------------------------------------------
    /// Indicates that the application that receives this call should be prepared
    /// to shut down.
    //------------------------------
    void receiveShutdownPrepare();   
    
    //------------------------------------------------------------------------------
    /// Indicates that a pending shutdown has been aborted.
    //------------------------------
    void receiveShutdownAbort();   
    
    //------------------------------------------------------------------------------
    /// Indicates that an application knows that it is safe to shut down.
    ///
    /// \param aApplicationId    ID of the application that is granting permission to shutdown.
    //------------------------------
    void receiveShutdownGranted(int aApplicationId);
    
    //------------------------------------------------------------------------------
    /// Indicates that an application knows that it is not safe to shut down.
    ///
    /// \param aApplicationId    ID of the application that is denying permission to shutdown.
    /// \param aReason           String indicating why shutdown is not safe.
    //------------------------------
    void receiveShutdownDenied(int aApplicationId, String aReason);
}
