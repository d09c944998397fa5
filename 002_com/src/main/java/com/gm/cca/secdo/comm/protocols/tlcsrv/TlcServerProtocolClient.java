package com.gm.cca.secdo.comm.protocols.tlcsrv;

import com.gm.cca.secdo.comm.protocols.Receiver;

//--------------------------------------------------------------------------------
/// This interface describes the TlcServer protocol from general perspective 
/// (receiving info).
//--------------------------------------------------------------------------------
public interface TlcServerProtocolClient extends Receiver
{
    //------------------------------------------------------------------------------
    /// Sets the Protocol to use
    ///
    /// \param aTlcServerProtocol    TlcServer protocol
    //------------------------------
    void setTlcServerProtocol
        (
        TlcServerProtocol aTlcServerProtocol
        );
        
    //------------------------------------------------------------------------------
    /// Receive request from TLC server
    ///   
    /// \param aServerRequest    serialized request details
    //------------------------------
    void receiveTlcServerRequest
        (
        String aServerRequest
        );
    
    //------------------------------------------------------------------------------
    /// Receive server response
    ///   
    /// \param aServerResponse    serialized response details
    //------------------------------
    void receiveTlcServerResponse
        (
        String aServerResponse
        );
    
    //------------------------------------------------------------------------------
    /// Receive exception
    ///   
    /// \param aExeception    serialized exception details
    //------------------------------
    void receiveTlcServerException
        (
        String aExeception
        );    
    
    //------------------------------------------------------------------------------
    /// Receive configuration details
    ///   
    /// \param aConfiguration    serialized configuration details
    //------------------------------
    void receiveTlcServerConfigurationResponse
        (
        String aConfiguration
        );
}
