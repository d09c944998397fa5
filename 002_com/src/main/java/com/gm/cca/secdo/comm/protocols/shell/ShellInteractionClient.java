/*
 * Inbound counterpart of ShellInteraction, given the outbound side through setShellInteraction;
 * each receive method mirrors a send method with the same string payload.
 */
package com.gm.cca.secdo.comm.protocols.shell;

import com.gm.cca.secdo.comm.protocols.Receiver;

/**
 * This interface provides acccess to perform inbound comms from the Shell UI.
 */
public interface ShellInteractionClient extends Receiver{

    void setShellInteraction( final ShellInteraction iShellInteraction );

    /**
     * Unlike sendShowAlert, an alert arrives with an extra int status code.
     */
    void receiveShowAlert( int statusCode, final String serializedPayload );

    void receiveShowNotification( final String serializedPayload );

    void receiveNotificationResponse( final String serializedPayload );

    void receiveShowMessageDialog( final String receivedPayload );

    void receiveMessageDialogAnswer( final String serializedPayload );

    void receiveShowItemListDialog( final String receivedPayload );

    void receiveShowCustomListDialog( final String receivedPayload );

    void receiveItemListDialogAnswer( final String serializedPayload );

    /**
     * A question dialog arrives with an int dialog id that sendShowQuestionDialog does not take.
     */
    void receiveShowQuestionDialog(final String receivedPayload, final int dialogId);

    void receiveQuestionDialogAnswer( final String serializedPayload );
}
