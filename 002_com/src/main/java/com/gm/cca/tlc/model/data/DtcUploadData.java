package com.gm.cca.tlc.model.data;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One DTC file as the DTC service takes it: the file's bytes in Base64, with who sent it.
 */
@Data
@NoArgsConstructor
public class DtcUploadData implements Serializable {
  private static final long serialVersionUID = 1L;
  private String applicationId;
  private String countryCode;
  private String dealerCode;
  private String portalId;
  private String base64EncodedContent;
}
