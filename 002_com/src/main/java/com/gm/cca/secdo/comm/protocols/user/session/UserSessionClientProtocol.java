package com.gm.cca.secdo.comm.protocols.user.session;

import com.gm.cca.secdo.comm.protocols.Receiver;

//------------------------------------------------------------------------------
/// This interface describes the Client portion of the UserSessionProtocol
//------------------------------
public interface UserSessionClientProtocol extends Receiver
{
    //------------------------------------------------------------------------------
    /// Sets the user session protocol to allow the client to communicate with the host app.
    ///
    /// \param aUserSessionProtocol A reference to a handle to use to communicate with the host
    //------------------------------------------------------------------------------
    void setUserSessionProtocol
        (
        UserSessionProtocol aUserSessionProtocol
        );

    //------------------------------------------------------------------------------
    /// Receive a request from the host application to end user session.
    /// 
    /// \param aMessage A message that the user will receive if user session has to be ended.
    //------------------------------------------------------------------------------
    void receiveUserSessionEndRequest
        (
        String aMessage
        );
    
    //------------------------------------------------------------------------------
    /// Receive the host application denial to end user session.
    ///
    /// \param aClientId             The client id of the application denying the user session end
    /// \param aDeniedReason         The reason the application is blocking the user session end
    //------------------------------------------------------------------------------
    void receiveUserSessionDenied
        (
        int    aClientId,
        String aDeniedReason
        );

}
