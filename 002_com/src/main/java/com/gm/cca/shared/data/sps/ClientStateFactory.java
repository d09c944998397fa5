package com.gm.cca.shared.data.sps;

import com.gm.cca.shared.data.util.BaseSharedDataObject;
import com.gm.cca.shared.data.vin.Vin;

import java.util.Locale;

/**
 * A Factory for creating ClientState instances.
 */
public final class ClientStateFactory {

  /**
   * Private default constructor to prevent direct instantiation.
   */
  private ClientStateFactory() {
    // NOOP
  }

  /**
   * Creates an empty ClientState.
   *
   * @return the ClientState
   */
  public static final ClientState createClientState() {
    // Every field carries the declared defaults of ClientStateConcrete, for example adapter NAO,
    // tool TEST and all three flags false.
    return new ClientStateConcrete();
  }

  /**
   * Creates a ClientState.
   * @param sessionID the SPS session ID
   * @param locale the locale
   * @param serviceMode the service mode
   * @param programmingMode the programming mode
   * @param toolType the tool type
   * @param vin the VIN
   * @param userGroup the user group
   * @param dealerCode the dealer code
   * @param adapterType the adapter type
   * @param proceedSameVin the same VIN flag
   * @param inhibitSameCal the inhibit same cal flag
   * @param allowVciRequest the VCI request flag
   *
   * @return the ClientState
   */
  public static final ClientState createClientState(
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
    // spsEventLogId and wlCookie have no parameters here; they stay 0 and empty until set on the
    // result.
    return new ClientStateConcrete(
        sessionID,
        locale,
        serviceMode,
        programmingMode,
        toolType,
        vin,
        userGroup,
        dealerCode,
        adapterType,
        proceedSameVin,
        inhibitSameCal,
        allowVciRequest);
  }

  /**
   * Creates a ClientState from a JSON representation.
   *
   * @param jsonString the JSON representation.
   * @return the ClientState.
   */
  public static final ClientState createClientState(final String jsonString) {
    // A lone String is parsed as JSON, unlike the other overloads. The concrete class is named
    // directly rather than relying on the interface's @JsonDeserialize mapping.
    return (ClientState) BaseSharedDataObject.createFromJsonString(
        ClientStateConcrete.class,
        jsonString);
  }
}
