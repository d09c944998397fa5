package com.gm.cca.shared.data.session;

import com.gm.cca.shared.data.util.BaseSharedDataObject;

/**
 * A Factory for creating SpsInstances.
 */
public final class SpsInstanceFactory {

  /**
   * Private default constructor to prevent direct instantiation.
   */
  private SpsInstanceFactory() {
    // NOOP
  }

  /**
   * Creates a SpsInstance.
   *
   * @return the SpsInstance
   */
  public static AppInstance createSpsComponentLibrary() {
    // Library name and version stay empty, order stays 0, and language keeps its factory default.
    return new SpsInstance();
  }

  /**
   * Creates a SpsInstance.
   *
   * @param libraryName The name of the library
   * @param libraryVersion The version of the library
   * @param order - the order the library should be loaded
   * @param id - the instance id
   *
   * @return the SpsInstance
   */
  public static AppInstance createSpsComponentLibrary(
      final String libraryName,
      final String libraryVersion,
      final Integer order,
      final String id) {
    return new SpsInstance(
      libraryName,
      libraryVersion,
      order,
      id);
  }

  /**
   * Creates a SpsInstance from a JSON representation.
   *
   * @param jsonString the JSON representation.
   * @return the SpsInstance.
   */
  public static AppInstance createSpsComponentLibrary(final String jsonString) {
    // A lone String is read as JSON, not as a library name; the four-argument overload is the one
    // that takes the name.
    return BaseSharedDataObject.createFromJsonString(
      SpsInstance.class,
      jsonString);
  }
}
