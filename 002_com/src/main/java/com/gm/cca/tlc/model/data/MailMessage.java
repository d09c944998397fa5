package com.gm.cca.tlc.model.data;

import com.jalrivia.gm.tis2web.share.mail.DataSource;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A mail to be relayed, with its attachments as data sources.
 */
@Data
@NoArgsConstructor
public class MailMessage {
  private String fromAddress;
  private List<String> replyToAddresses;
  private List<String> toAddresses;
  private String subject;
  private String body;
  private List<DataSource> attachments;
}
