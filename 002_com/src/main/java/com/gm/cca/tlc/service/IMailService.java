package com.gm.cca.tlc.service;

import com.gm.cca.tlc.model.data.MailMessage;

import javax.mail.MessagingException;

/**
 * Sending contract; implementations report delivery failure through MessagingException.
 */
public interface IMailService {

	/**
	 * Attempts to send a formatted mime message generated from the parameters
	 * in the mail message.
	 * 
	 * @param message	Mail message object containing the elements for the SMTP protocol.
	 * @throws MessagingException	if the message cannot be sent.
	 */
	public void send(MailMessage message) throws MessagingException;
}
