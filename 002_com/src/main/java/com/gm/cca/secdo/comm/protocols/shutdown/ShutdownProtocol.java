package com.gm.cca.secdo.comm.protocols.shutdown;

//--------------------------------------------------------------------------------
/// This interface describes the ShutdownProtocol.
///
/// This is to be used whenever a Top Level Component that wants to shut down needs
/// to check with any other Top Level Components that it's safe for those
/// components to shut down.
//--------------------------------------------------------------------------------
public interface ShutdownProtocol 
{
    //------------------------------------------------------------------------------
    /// Indicates that the application that receives this call should be prepared
    /// to shut down.
    //------------------------------
    void sendShutdownPrepare();   
    
    //------------------------------------------------------------------------------
    /// Indicates that the application sending this call knows that it is safe
    /// to shut down.
    //------------------------------
    void sendShutdownGranted();
    
    //------------------------------------------------------------------------------
    /// Indicates that the application sending this call knows that it is not safe
    /// to shut down.
    ///
    /// \param aReason    String indicating why shutdown is not safe.
    //------------------------------
    void sendShutdownDenied(String aReason);
    
    //------------------------------------------------------------------------------
    /// Indicates that a pending shutdown has been aborted.
    //------------------------------
    void sendShutdownAbort();   
}
