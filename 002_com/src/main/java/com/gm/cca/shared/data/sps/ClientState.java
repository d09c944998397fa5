package com.gm.cca.shared.data.sps;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.gm.cca.shared.data.vin.Vin;

import java.util.Locale;

/**
 * Bean to contain the client state information necessary for SPS exchanges with
 * services.
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonDeserialize(as = ClientStateConcrete.class)
public interface ClientState {

  /**
   * Returns the SPS session ID.
   *
   * @return the SPS session ID
   */
  String getSessionID();


  /**
   * Sets the SPS session ID.
   * @param sessionId the session ID
   */
  void setSessionId(String sessionId);


  /**
   * Returns the SPS locale.
   *
   * @return the locale
   */
  Locale getLocale();


  /**
   * Sets the SPS locale type.
   * @param locale the SPS locale
   */
  void setLocale(Locale locale);

  /**
   * Returns the SPS mode of operation.
   *
   * @return the service mode
   */
  ServiceMode getServiceMode();


  /**
   * Sets the SPS mode of operation.
   * @param serviceMode the service mode
   */
  void setServiceMode(ServiceMode serviceMode);

  /**
   * Returns the SPS mode of programming.
   *
   * @return the programming mode
   */
  ProgrammingMode getProgrammingMode();

  /**
   * Sets the SPS mode of programming.
   * @param programmingMode the programming mode
   */
  void setProgrammingMode(ProgrammingMode programmingMode);


  /**
   * Returns the SPS tool type.
   *
   * @return the tool type
   */
  ToolType getToolType();


  /**
   * Sets the SPS tool type.
   * @param toolType the tool type
   */
  void setToolType(ToolType toolType);


  /**
   * Returns the SPS Vin.
   *
   * @return the Vin
   */
  Vin getVin();


  /**
   * Sets the SPS Vin.
   * @param vin the Vin
   */
  void setVin(Vin vin);

  /**
   * Returns the SPS user group.
   *
   * @return the user group
   */
  String getUserGroup();


  /**
   * Sets the SPS user group.
   * @param userGroup the user group
   */
  void setUserGroup(String userGroup);

  /**
   * Returns the SPS dealer code.
   *
   * @return the dealer code.
   */
  String getDealerCode();


  /**
   * Sets the SPS dealer code.
   * @param dealerCode the dealer code
   */
  void setDealerCode(String dealerCode);

  /**
   * Returns the SPS adapter.
   *
   * @return the adapter type
   */
  AdapterType getAdapterType();


  /**
   * Sets the SPS adapter.
   * @param adapterType the adapter type
   */
  void setAdapterType(AdapterType adapterType);


  /**
   * Returns the value indicating that VIN should always be reprogrammed.
   *
   * @return the value indicating that VIN should always be reprogrammed
   */
  boolean getProceedSameVin();

  /**
   * Sets the boolean indicating that VIN should always be reprogrammed.
   * @param proceedSameVin the flag indicating that VIN should always be
   * reprogrammed
   */
  void setProceedSameVin(boolean proceedSameVin);


  /**
   * Returns the value indicating that same calibrations should be inhibited.
   *
   * @return the value indicating that same calibrations should be inhibited
   */
  boolean getInhibitSameCal();


  /**
   * Sets the boolean indicating that same calibrations should be inhibited.
   * @param inhibitSameCal the flag indicating that same calibrations should be
   *        inhibited
   */
  void setInhibitSameCal(boolean inhibitSameCal);


  /**
   * Returns the value indicating that VCI requests should be allowed.
   *
   * @return the value indicating that VCI requests should be allowed
   */
  boolean getAllowVciRequest();


  /**
   * Sets the boolean indicating that VCI requests should be allowed.
   * @param allowVciRequest the flag indicating that VCI requests should be
   * allowed
   */
  void setAllowVciRequest(boolean allowVciRequest);


  /**
   * Returns the SPS event log ID set by SPS and that can be sent back to event
   * log.
   *
   * @return the eventLogID
   */
  int getSpsEventLogId();


  /**
   * Sets the SPS event log ID set by SPS and that can be sent back to event
   * log.
   * @param spsEventLogId the event log ID set by SPS
   */
  void setSpsEventLogId(int spsEventLogId);


  /**
   * Returns the SPS WL cookie.
   *
   * @return the WL cookie
   */
  String getWlCookie();

  /**
   * Sets the SPS WL cookie.
   * @param wLcookie the SPS WL cookie
   */
  void setWLcookie(String wLcookie);
}
