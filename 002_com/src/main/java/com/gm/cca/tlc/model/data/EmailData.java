/*
 * Builds a serializable mail from a MailMessage. Addresses, subject and body are taken over as
 * they are, and each attachment data source is read in full and kept as its name, content type and
 * Base64 text. Lombok supplies the accessors and the no-argument constructor that toEmail fills.
 */
package com.gm.cca.tlc.model.data;

import com.jalrivia.gm.tis2web.share.mail.DataSource;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A mail as the mail relay takes it; attachments carry their content in Base64.
 */
@Data
@NoArgsConstructor
public class EmailData implements Serializable {
  private static final long serialVersionUID = 1L;
  private String fromAddress;
  private List<String> replyToAddresses;
  private List<String> toAddresses;
  private String subject;
  private String body;
  private List<AttachmentData> attachments;

  @Data
  @NoArgsConstructor
  @AllArgsConstructor
  public static class AttachmentData implements Serializable {
    private static final long serialVersionUID = 1L;
    private String name;
    private String contentType;
    private String base64EncodedContent;
  }

  /**
   * Copies the message; each attachment is read from its data source.
   *
   * @throws UncheckedIOException when an attachment cannot be read
   */
  public static EmailData toEmail(MailMessage message) {
    EmailData email = new EmailData();
    email.setFromAddress(message.getFromAddress());
    // The Lombok setters store the message's lists by reference, so later changes to those lists
    // also show in the email.
    email.setReplyToAddresses(message.getReplyToAddresses());
    email.setToAddresses(message.getToAddresses());
    email.setSubject(message.getSubject());
    email.setBody(message.getBody());
    List<AttachmentData> attachments = new ArrayList<>();
    // A null attachment list on the message becomes an empty list on the email, never null.
    if (message.getAttachments() != null) {
      for (DataSource source : message.getAttachments()) {
        // Try-with-resources closes each stream, also when reading throws.
        try (InputStream in = source.getInputStream()) {
          // The whole attachment is held in memory before encoding; every 3 bytes become 4 Base64
          // characters, so a 300-byte file gives 400 characters.
          attachments.add(new AttachmentData(source.getName(), source.getContentType(),
              Base64.getEncoder().encodeToString(in.readAllBytes())));
        } catch (IOException e) {
          // The first unreadable attachment aborts the whole conversion, and attachments already
          // read are lost with it.
          throw new UncheckedIOException("Cannot read attachment " + source.getName(), e);
        }
      }
    }
    email.setAttachments(attachments);
    return email;
  }
}
