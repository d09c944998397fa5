package com.gm.cca.tlc.model.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The user attribute "loginInfo": the dealer, country and portal of the signed-in user.
 */
@Data
@NoArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class LoginInfoData {
  private String dealerCode;
  private String countryCode;
  private String portalId;
}
