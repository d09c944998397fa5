/*
 * Relays one mail: copies the sender, reply-to addresses, recipients, subject, text and
 * attachments into a MailMessage and hands it to a new MailServiceSmtp.
 */
package com.jalrivia.gm.tis2web.frame.mail.relay.client.api;

import com.jalrivia.gm.tis2web.share.mail.DataSource;
import com.gm.cca.tlc.model.data.MailMessage;
import com.gm.cca.tlc.service.MailServiceSmtp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.mail.MessagingException;

public class MailRelayingService {

    public void send(String sender, Collection<String> replyTo, Collection<String> recipients, String subject, String text, Collection<DataSource> eoosDataSource) throws MessagingException {
        // Each collection is copied into an ArrayList before the message is built, so a null
        // collection makes the ArrayList constructor throw NullPointerException and nothing is
        // sent.
        List<String> replyToAddresses = new ArrayList<String>(replyTo);
        List<String> toAddresses = new ArrayList<String>(recipients);
        List<DataSource> dataSources = new ArrayList<DataSource>(eoosDataSource);
        final MailMessage mailMessage = new MailMessage();
        mailMessage.setFromAddress(sender);
        mailMessage.setReplyToAddresses(replyToAddresses);
        mailMessage.setToAddresses(toAddresses);
        mailMessage.setSubject(subject);
        mailMessage.setBody(text);
        mailMessage.setAttachments(dataSources);
        MailServiceSmtp mailServiceSmtp = new MailServiceSmtp();
        mailServiceSmtp.send(mailMessage);
    }
}
