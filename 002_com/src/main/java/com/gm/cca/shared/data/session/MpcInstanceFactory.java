package com.gm.cca.shared.data.session;

import com.gm.cca.shared.data.util.BaseSharedDataObject;

/**
 * A Factory for creating MpcInstances.
 */
public final class MpcInstanceFactory {

  /**
   * Private default constructor to prevent direct instantiation.
   */
  private MpcInstanceFactory() {
    // NOOP
  }

  /**
   * Create the default MpcInstance instance.
   *
   * @return The default MpcInstance
   */
  public static AppInstance createMpcInstance() {
    return new MpcInstance();
  }

  /**
   * Create an MpcInstance instance.
   *
   * @param order the order in which the instances should be loaded
   * @param id the id of the instance
   * @return The MpcInstance
   */
  public static AppInstance createMpcInstance(
      final Integer order,
      final String id) {
    return new MpcInstance(
        order,
        id);
  }

  /**
   * Create the MpcInstance and populate with JSON data.
   *
   * @param jsonString Representation of the instance.
   * @return The MpcInstance
   */
  public static AppInstance createMpcInstance(final String jsonString) {
    // Mind the overloads: a lone String is parsed as JSON, while in the two-argument form the
    // String is the id.
    return BaseSharedDataObject.createFromJsonString(
      MpcInstance.class,
      jsonString);
  }
}
