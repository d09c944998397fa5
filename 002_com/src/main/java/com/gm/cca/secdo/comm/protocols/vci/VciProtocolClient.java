package com.gm.cca.secdo.comm.protocols.vci;

import com.gm.cca.secdo.comm.protocols.Receiver;

//--------------------------------------------------------------------------------
/// This interface describes the Vci protocol from general perspective (receiving info)
//--------------------------------------------------------------------------------
public interface VciProtocolClient extends Receiver
{
    //------------------------------------------------------------------------------
    /// Sets the Protocol to use
    ///
    /// \param aVciProtocol		Vci protocol
    //------------------------------
    void setVciProtocol(VciProtocol aVciProtocol);

    //------------------------------------------------------------------------------
    /// This is a request for the Vci status (should be answered with VciStatus event)
    //------------------------------
    void receiveVciRequestStatus();    		

    //------------------------------------------------------------------------------
    /// This is a request for the Vin value (should be answered with Vin event)
    //------------------------------
    void receiveVciRequestVin();        
    
    //------------------------------------------------------------------------------
    /// This is the Vin dispatch message
    ///
    /// \param aVin    Vin value
    //------------------------------
    void receiveVciVin(String aVin);
    
    //------------------------------------------------------------------------------
    /// This is the Vci status dispatch message
    ///
    /// \param aVciStatus     serialized VciStatus
    //------------------------------
    void receiveVciStatus(String aVciStatus);
   
    //------------------------------------------------------------------------------
    /// This is a dispatch message with the status of the Vci updated
    ///
    /// \param aVciStatusUpdate     serialized status update
    //------------------------------
    void receiveVciStatusUpdate(String aVciStatusUpdate);
    
    //------------------------------------------------------------------------------
    /// This is a request for Vci lock
    ///
    /// \param aReason	Reason of lock request
    //------------------------------
    void receiveVciRequestLock(int aReason );  
    
    //------------------------------------------------------------------------------
    /// This is a release Vci lock
    ///
    /// \param aReason  Reason of lock release
    //------------------------------
    void receiveVciReleaseLock(int aReason); 
      
    //------------------------------------------------------------------------------
    /// This is a notification to Vci lock state
    ///
    /// \param aVciLockState  Vci lock state status
    //------------------------------
    void receiveVciLocked(String aVciLockState);
    
    //------------------------------------------------------------------------------
    /// This is a Vci select message
    //------------------------------
    void receiveVciSelect();        
    
    //------------------------------------------------------------------------------
    /// This is a request for disconnecting Vci
    //------------------------------
    void receiveVciDisconnect();        
    
    //------------------------------------------------------------------------------
    /// This a failure to disconnect VCI to Vwdtc
    /// \param aVciStatusUpdateError    serialized error details
    //------------------------------
    void receiveVciDisconnectFailed(String aVciStatusUpdateError);
    
    //------------------------------------------------------------------------------
    /// This is a Vin Override response to Vwdtc
    ///
    /// \param aVin    Vin value
    //------------------------------    
    void receiveVciOverrideVin(String aVin); 

}
