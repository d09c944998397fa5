package com.gm.cca.shared.data.session;

import com.gm.cca.shared.data.util.BaseSharedDataObject;

import java.util.Map;

/**
 * A Factory for creating GsiInstances.
 */
public final class GsiInstanceFactory {

  /**
   * Private default constructor to prevent direct instantiation.
   */
  private GsiInstanceFactory() {
    // NOOP
  }

  /**
   * Creates a GsiInstance.
   *
   * @return the GsiInstance
   */
  public static AppInstance createGsiInstance() {
    // Every field keeps its declared default, such as empty strings, an empty cookie map and order
    // 0.
    return new GsiInstance();
  }

  /**
   * Creates a GsiInstance.
   *
   * @param cookies - the map of cookies
   * @param documentName - the document name
   * @param order - the order
   * @param id - the instance id
   * @param url The url
   *
   * @return the GsiInstance
   */
  public static AppInstance createGsiInstance(
      final Map<String, String> cookies,
      final String documentName,
      final Integer order,
      final String id,
      final String url) {
    return new GsiInstance(
      cookies,
      documentName,
      order,
      id,
      url);
  }

  /**
   * Creates a GsiInstance from a JSON representation.
   *
   * @param jsonString the JSON representation.
   * @return the GsiInstance.
   */
  public static AppInstance createGsiInstanceFromJson(final String jsonString) {
    // Callers get AppInstance and must downcast to reach getUrl.
    return BaseSharedDataObject.createFromJsonString(
      GsiInstance.class,
      jsonString);
  }
}
