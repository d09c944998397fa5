package com.gm.cca.shared.data.session;

import com.gm.cca.shared.data.preferences.Language;
import com.gm.cca.shared.data.preferences.LanguageFactory;
import com.gm.cca.shared.data.util.BaseSharedDataObject;

/**
 * SPS instance data shared between the viewers and the server.
 *
 */
public final class SpsInstance extends BaseSharedDataObject implements AppInstance {
  /**
   * The library name.
   */
  private String                libraryName         = "";

  /**
   * The library version.
   */
  private String                libraryVersion      = "";

  /**
   * Order in which the instance should be loaded (ascending order).
   */
  private Integer               order               = 0;

  /**
   * The instance ID is used to uniquely identity an instance of content that
   * may be displayed and manipulated by the user.
   */
  private String                id                  = "";

  /**
   * The language of the instance.
   */
  private Language              language            = LanguageFactory.createLanguage();

  /**
   * Default constructor, made package visible for using only through the
   * factory.
   */
  SpsInstance() {
    // NOOP Reflection need empty constructor
  }

  /**
   * All args constructor, made package visible for using only through the
   * factory.
   *
   * @param libraryName The name of the library
   * @param libraryVersion The version of the library
   * @param order - the order the library should be loaded
   * @param id - the instance id
   */
  SpsInstance(
      final String libraryName,
      final String libraryVersion,
      final Integer order,
      final String id) {
    // Language is not a parameter and keeps its factory default. Every argument, null included, is
    // stored as given.
    this.id = id;
    this.libraryName = libraryName;
    this.libraryVersion = libraryVersion;
    this.order = order;
  }

  /**
   * Returns the name of the component library.
   *
   * @return the library name
   */
  public final String getLibraryName() {
    return this.libraryName;
  }

  /**
   * Set the name of the component library.
   *
   * @param libraryName the library name
   */
  public final void setLibraryName(final String libraryName) {
    this.libraryName = libraryName;
  }

  /**
   * Returns the version of the component library.
   *
   * @return the library version
   */
  public final String getLibraryVersion() {
    return this.libraryVersion;
  }

  /**
   * Set the version of the component library.
   *
   * @param libraryVersion the library version
   */
  public final void setLibraryVersion(final String libraryVersion) {
    this.libraryVersion = libraryVersion;
  }

  /**
   * Set the order.
   *
   * @param order The order number
   */
  @Override
  public final void setOrder(final Integer order) {
    // Order is a boxed Integer, so null can be stored here, and unboxing it later throws
    // NullPointerException.
    this.order = order;
  }

  /**
   * Set the language to use for the instance.
   *
   * @param language The language to use for the instance.
   */
  @Override
  public final void setLanguage(final Language language) {
    // Null is stored as given and later returned by getLanguage.
    this.language = language;
  }

  /**
   * Returns the language for this instance of SPS.
   *
   * @return the language for this instance of SPS.
   */
  @Override
  public final Language getLanguage() {
    return this.language;
  }

  /**
   * Returns the instances unique id. Used to enable uniquely identifying
   * between multiple instances
   *
   * @return the instance ID
   */
  @Override
  public final String getId() {
    return this.id;
  }

  /**
   * Set the instances unique id. Used to enable uniquely identifying between
   * multiple instances
   *
   * @param id the instance ID
   */
  @Override
  public final void setId(final String id) {
    // Uniqueness between instances is not checked here; the value is simply stored.
    this.id = id;
  }

  /**
   * Returns the instances load order to set on the send, allowing a given load
   * order to be requested.
   *
   * @return The order number
   */
  @Override
  public final Integer getOrder() {
    return this.order;
  }

}
