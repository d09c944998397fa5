package com.gm.cca.secdo.comm.protocols.tlcsrv;

//--------------------------------------------------------------------------------
/// This interface describes the TlcServer protocol from general perspective 
/// (sending info).
//--------------------------------------------------------------------------------
public interface TlcServerProtocol 
{
    //------------------------------------------------------------------------------
    /// Sends a request to TLC server
    ///
    /// \param aServerRequest    serialized request details
    //------------------------------
    void sendTlcServerRequest
        (
        String aServerRequest
        );
    
    //------------------------------------------------------------------------------
    /// Send server response
    ///
    /// \param aServerResponse    serialized response details
    //------------------------------
    void sendTlcServerResponse
        (
        String aServerResponse
        );
    
    //------------------------------------------------------------------------------
    /// Send exception
    ///   
    /// \param aExeception    serialized exception details
    //------------------------------
    void sendTlcServerException
        (
        String aExeception
        );   
    
    //------------------------------------------------------------------------------
    /// Send configuration request to TlcServer
    //------------------------------
    void sendTlcServerConfigurationRequest();
    
    //------------------------------------------------------------------------------
    /// Send configuration details
    ///
    /// \param aConfiguration    serialized configuration details
    //------------------------------
    void sendTlcServerConfigurationResponse
        (
        String aConfiguration
        );
   
}
