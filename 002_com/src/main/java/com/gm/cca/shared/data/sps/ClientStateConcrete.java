package com.gm.cca.shared.data.sps;

import com.gm.cca.shared.data.util.BaseSharedDataObject;
import com.gm.cca.shared.data.vin.Vin;
import com.gm.cca.shared.data.vin.VinFactory;

import java.util.Locale;

/**
 * Bean to contain the client state information necessary for SPS exchanges with
 * services.
 *
 */
public final class ClientStateConcrete
    extends BaseSharedDataObject implements ClientState {

  /**
   * These defaults are what an empty ClientState from the no-arg factory carries until each value
   * is set.
   */
  private String sessionID = "";
  private Locale locale = new Locale("en", "US");
  /**
   * The only ServiceMode constant, with numeric value 0.
   */
  private ServiceMode serviceMode = ServiceMode.EXECUTION_MODE_INFOTAINMENT_SERVICE;
  /**
   * DEFAULT's display string is empty, so toString on this default yields "".
   */
  private ProgrammingMode programmingMode = ProgrammingMode.DEFAULT;
  /**
   * TEST's toString is TEST_DRIVER.
   */
  private ToolType toolType = ToolType.TEST;
  private Vin vin = VinFactory.createVin();
  private String userGroup = "";
  private String dealerCode = "";
  /**
   * NAO's toString is "nao".
   */
  private AdapterType adapterType = AdapterType.NAO;

  /**
   * The all-args constructor does not cover this field; it changes only through setWLcookie.
   */
  private String wlCookie = "";

  /**
   * The all-args constructor does not cover this field; it stays 0 unless setSpsEventLogId is
   * called.
   */
  int spsEventLogId = 0;
  private boolean proceedSameVin = false;
  private boolean inhibitSameCal = false;
  private boolean allowVciRequest = false;

  /**
   * Default constructor required.
   */
  public ClientStateConcrete() {
    // NOOP
  }


  /**
   * All args constructor.
   */
  public ClientStateConcrete(
      final String sessionID,
      final Locale locale,
      final ServiceMode serviceMode,
      final ProgrammingMode programmingMode,
      final ToolType toolType,
      final Vin vin,
      final String userGroup,
      final String dealerCode,
      final AdapterType adapterType,
      final boolean proceedSameVin,
      final boolean inhibitSameCal,
      final boolean allowVciRequest) {
    // Every value, null included, replaces its default as given. spsEventLogId and wlCookie are
    // not parameters and keep 0 and "".
    this.sessionID = sessionID;
    this.locale = locale;
    this.serviceMode = serviceMode;
    this.programmingMode = programmingMode;
    this.toolType = toolType;
    this.vin = vin;
    this.userGroup = userGroup;
    this.dealerCode = dealerCode;
    this.adapterType = adapterType;
    this.proceedSameVin = proceedSameVin;
    this.inhibitSameCal = inhibitSameCal;
    this.allowVciRequest = allowVciRequest;
  }

  /**
   * Returns the SPS session ID.
   *
   * @return the SPS session ID
   */
  @Override
  public String getSessionID() {
    return this.sessionID;
  }


  /**
   * Sets the SPS session ID.
   *
   * @param sessionId the session ID
   */
  @Override
  public void setSessionId(final String sessionId) {
    // Writes the same field that getSessionID reads.
    this.sessionID = sessionId;
  }


  /**
   * Returns the SPS locale.
   *
   * @return the locale
   */
  @Override
  public Locale getLocale() {
    return this.locale;
  }


  /**
   * Sets the SPS locale type.
   *
   * @param locale the SPS locale
   */
  @Override
  public void setLocale(final Locale locale) {
    this.locale = locale;
  }

  /**
   * Returns the SPS mode of operation.
   *
   * @return the service mode
   */
  @Override
  public ServiceMode getServiceMode() {
    return this.serviceMode;
  }


  /**
   * Sets the SPS mode of operation.
   *
   * @param serviceMode the service mode
   */
  @Override
  public void setServiceMode(final ServiceMode serviceMode) {
    this.serviceMode = serviceMode;
  }
  /**
   * Returns the SPS mode of programming.
   *
   * @return the programming mode
   */
  @Override
  public ProgrammingMode getProgrammingMode() {
    return this.programmingMode;
  }


  /**
   * Sets the SPS mode of programming.
   *
   * @param programmingMode the programming mode
   */
  @Override
  public void setProgrammingMode(final ProgrammingMode programmingMode) {
    this.programmingMode = programmingMode;
  }


  /**
   * Returns the SPS tool type.
   *
   * @return the tool type
   */
  @Override
  public ToolType getToolType() {
    return this.toolType;
  }


  /**
   * Sets the SPS tool type.
   *
   * @param toolType the tool type
   */
  @Override
  public void setToolType(final ToolType toolType) {
    this.toolType = toolType;
  }


  /**
   * Returns the SPS Vin.
   *
   * @return the Vin
   */
  @Override
  public Vin getVin() {
    return this.vin;
  }


  /**
   * Sets the SPS Vin.
   *
   * @param vin the Vin
   */
  @Override
  public void setVin(final Vin vin) {
    // Null replaces the factory-built Vin without a check.
    this.vin = vin;
  }


  /**
   * Returns the SPS user group.
   *
   * @return the user group
   */
  @Override
  public String getUserGroup() {
    return this.userGroup;
  }


  /**
   * Sets the SPS user group.
   *
   * @param userGroup the user group
   */
  @Override
  public void setUserGroup(final String userGroup) {
    this.userGroup = userGroup;
  }


  /**
   * Returns the SPS dealer code.
   *
   * @return the dealer code.
   */
  @Override
  public String getDealerCode() {
    return this.dealerCode;
  }


  /**
   * Sets the SPS dealer code.
   *
   * @param dealerCode the dealer code
   */
  @Override
  public void setDealerCode(final String dealerCode) {
    this.dealerCode = dealerCode;
  }


  /**
   * Returns the SPS adapter.
   *
   * @return the adapter type
   */
  @Override
  public AdapterType getAdapterType() {
    return this.adapterType;
  }


  /**
   * Sets the SPS adapter.
   *
   * @param adapterType the adapter type
   */
  @Override
  public void setAdapterType(final AdapterType adapterType) {
    this.adapterType = adapterType;
  }


  /**
   * Returns the value indicating that VIN should always be reprogrammed.
   *
   * @return the value indicating that VIN should always be reprogrammed
   */
  @Override
  public boolean getProceedSameVin() {
    return this.proceedSameVin;
  }


  /**
   * Sets the boolean indicating that VIN should always be reprogrammed.
   *
   * @param proceedSameVin the flag indicating that VIN should always be
   *        reprogrammed
   */
  @Override
  public void setProceedSameVin(final boolean proceedSameVin) {
    this.proceedSameVin = proceedSameVin;
  }


  /**
   * Returns the value indicating that same calibrations should be inhibited.
   *
   * @return the value indicating that same calibrations should be inhibited
   */
  @Override
  public boolean getInhibitSameCal() {
    return this.inhibitSameCal;
  }


  /**
   * Sets the boolean indicating that same calibrations should be inhibited.
   *
   * @param inhibitSameCal the flag indicating that same calibrations should be
   *        inhibited
   */
  @Override
  public void setInhibitSameCal(final boolean inhibitSameCal) {
    this.inhibitSameCal = inhibitSameCal;
  }


  /**
   * Returns the value indicating that VCI requests should be allowed.
   *
   * @return the value indicating that VCI requests should be allowed
   */
  @Override
  public boolean getAllowVciRequest() {
    return this.allowVciRequest;
  }


  /**
   * Sets the boolean indicating that VCI requests should be allowed.
   *
   * @param allowVciRequest the flag indicating that VCI requests should be
   *        allowed
   */
  @Override
  public void setAllowVciRequest(final boolean allowVciRequest) {
    this.allowVciRequest = allowVciRequest;
  }

  /**
   * Gets the event log Id.
   * @return as int the event log id
   */
  @Override
  public final int getSpsEventLogId() {
    return spsEventLogId;
  }

  /**
   * Sets the event log Id.
   * @param spsEventLogId The event log Id
   */
  @Override
  public final void setSpsEventLogId(final int spsEventLogId) {
    this.spsEventLogId = spsEventLogId;
  }

  /**
   * Returns the SPS WL cookie.
   *
   * @return the WL cookie
   */
  @Override
  public final String  getWlCookie() {
    return wlCookie;
  }

  /**
   * Sets the SPS WL cookie.
   * @param wLcookie the SPS WL cookie
   */
  @Override
  public final void setWLcookie(final String wLcookie) {
    // Writes the same field that getWlCookie reads.
    wlCookie = wLcookie;
  }
}
