package com.gm.cca.secdo.comm.protocols.vci;

//--------------------------------------------------------------------------------
/// This interface describes the Vci protocol from general perspective (sending info)
//--------------------------------------------------------------------------------
public interface VciProtocol 
{
    //------------------------------------------------------------------------------
    /// This is a request for the Vci status (should be answered with VciStatus event)
    //------------------------------
    void sendVciRequestStatus();    		
    
    //------------------------------------------------------------------------------
    /// This is a request for the Vin value (should be answered with Vin event)
    //------------------------------
    void sendVciRequestVin();          

    //------------------------------------------------------------------------------
    /// This is the Vin dispatch message
    ///
    /// \param aVin    Vin value
    //------------------------------
    void sendVciVin(String aVin);

    //------------------------------------------------------------------------------
    /// This is the Vci status dispatch message
    ///
    /// \param aStatus    Vci status
    //------------------------------
    void sendVciStatus(String aStatus);
    
    //------------------------------------------------------------------------------
    /// This is a dispatch message with the status of the Vci updated
    ///
    /// \param aStatus    Vci status update
    //------------------------------
    void sendVciStatusUpdate(String aStatus);    		
    		
    
    //------------------------------------------------------------------------------
    /// This is a request for Vci lock
    //------------------------------
    void sendVciRequestLock();    		
        
    //------------------------------------------------------------------------------
    /// This is a release Vci lock
    //------------------------------
    void sendVciReleaseLock();
    
    //------------------------------------------------------------------------------
    /// This is a notification to Vci lock state
    ///
    /// \param aVciLockState    Vci lock state status
    //------------------------------
    void sendVciLocked(String aVciLockState);
    
    //------------------------------------------------------------------------------
    /// This is a Vci select message
    //------------------------------
    void sendVciSelect();    		
    
    //------------------------------------------------------------------------------
    /// This is a disconnect the VCI request
    //------------------------------
    void sendVciDisconnect();    		
    
    //------------------------------------------------------------------------------
    /// This a failure to disconnect VCI to Vwdtc
    /// \param aVciStatusUpdateError    serialized error details
    //------------------------------
    void sendVciDisconnectFailed(String aVciStatusUpdateError);
    
    //------------------------------------------------------------------------------
    /// This is a Vin Override response to Vwdtc
    ///
    /// \param aVin    Vin value
    //------------------------------    
    void sendVciOverrideVin(String aVin);    

}
