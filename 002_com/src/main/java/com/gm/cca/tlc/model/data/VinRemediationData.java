package com.gm.cca.tlc.model.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A remediated VIN and its engineering model year.
 */
@Data
@NoArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class VinRemediationData {
  private String vin;
  private String engineeringModelYear;
}
