package com.gm.cca.secdo.comm.protocols.user.session;

/**
 * Send side of the user-session exchange. A denial carries only a reason here; the receiving
 * side's receiveUserSessionDenied also takes a client id.
 */
public interface UserSessionProtocol
{
    //------------------------------------------------------------------------------
    /// Sends a message to the application to request that the user session end.
    ///
    /// \param aMessage     The message to be displayed to the user (if applicable)
    //------------------------------------------------------------------------------
    void sendUserSessionEndRequested       
        (
        String aMessage
        );
    
    //------------------------------------------------------------------------------
    /// Sends a message back to the application that the user session has to stay open
    /// because of work in progress.
    ///
    /// \param aReason     Message as to why work is still in progress.
    //------------------------------------------------------------------------------
    void sendUserSessionEndDenied       
        (
        String aReason
        );
}
