package com.gm.cca.tlc.model.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.jalrivia.gm.tis2web.rpo.client.api.RPO;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One RPO code of a vehicle, as the RPO service gives it.
 */
@Data
@NoArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class RpoData implements RPO {
  private static final long serialVersionUID = 1L;
  private String code;
  private String description;
}
