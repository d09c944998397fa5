/*
 * Declares the calls for alerts, notifications and message, item list, custom list and question
 * dialogs, plus dialog answers and a notification response. Every call takes a single string
 * payload, including those whose parameter is named receivedPayload.
 */
package com.gm.cca.secdo.comm.protocols.shell;

/**
 * This interface provides acccess to perform outbound comms to the Shell UI.
 */
public interface ShellInteraction {


    void sendShowAlert( final String serializedPayload );

    void sendShowNotification( final String serializedPayload );

    void sendShowMessageDialog( final String receivedPayload );

    void sendMessageDialogAnswer( final String serializedPayload );

    void sendShowItemListDialog( final String receivedPayload );

    void sendShowCustomListDialog( final String receivedPayload );

    void sendItemListDialogAnswer( final String serializedPayload );

    void sendShowQuestionDialog( final String receivedPayload );

    void sendQuestionDialogAnswer( final String serializedPayload );

    void sendNotificationResponse( final String serializedPayload );
    
}
