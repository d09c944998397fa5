package com.gm.cca.tlc.model.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.gm.cca.authentication.utils.JwtToken;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A lease as the sign-in stores it: the base URL of the services, the token for them, and the
 * lease's expiry as an ISO-8601 instant (for example 2026-01-31T12:00:00Z).
 */
@Data
@NoArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class TlcLease {
  private String tlcBaseUrl;
  private JwtToken jwtToken;
  private String expiration;
}
