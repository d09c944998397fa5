package com.gm.cca.shared.data.session;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.gm.cca.shared.data.preferences.Language;
import com.gm.cca.shared.data.preferences.LanguageFactory;
import com.gm.cca.shared.data.util.BaseSharedDataObject;
import com.gm.cca.shared.data.vin.Vin;
import com.gm.cca.shared.data.vin.VinFactory;
import com.gm.cca.shared.data.ymm.YearMakeModel;
import com.gm.cca.shared.data.ymm.YearMakeModelFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * GSI instance data shared between the viewers and the server.
 *
 */

@JsonIgnoreProperties(ignoreUnknown = true)
public final class GsiInstance extends BaseSharedDataObject implements AppInstance {

  /**
   * The client's cookies, keyed by cookie name.
   */
  private Map<String, String>   cookies             = new HashMap<String, String>();

  /**
   * The name of the document to be loaded.
   */
  private String                documentName        = "";

  /**
   * The YMM of the vehicle that will be displayed by this instance of GSI.
   */
  private YearMakeModel         yearMakeModel       = YearMakeModelFactory.createYearMakeModel();

  /**
   * The VIN of the vehicle that will be displayed by this instance of GSI.
   */
  private Vin                   vin                 = VinFactory.createVin();

  /**
   * The load order of the instance.
   */
  private Integer               order               = 0;

  /**
   * The unique id of the instance.
   */
  private String                id                  = "";

  /**
   * The start URL of the GSI instance.
   */
  private String                url                 = "";

  /**
   * The language of the GSI instance.
   */
  private Language              language            = LanguageFactory.createLanguage();

  /**
   * Default constructor, made package visible for using only through the
   * factory.
   */
  GsiInstance() {
    // NOOP Reflection needs empty constructor
  }

  /**
   * All args constructor, made package visible for using only through the
   * factory.
   *
   * @param cookies - the map of cookies
   * @param documentName - the document name
   * @param order - the order
   * @param id - the instance id
   *
   * @param url The url
   */
  GsiInstance(
      final Map<String, String> cookies,
      final String documentName,
      final Integer order,
      final String id,
      final String url) {
    // Fields not passed here (yearMakeModel, vin, language) keep their factory defaults. Every
    // argument, null included, is stored as given.
    this.id = id;
    this.documentName = documentName;
    this.order = order;
    // Stores the caller's map itself, not a copy, so later changes made through either reference
    // are seen by both.
    this.cookies = cookies;
    this.url = url;
  }

  /**
   * Primary Constructor for a GSI Instance.
   * @param id The unique ID
   * @param documentName The name.
   */
  public GsiInstance(final String id, final String documentName) {
    // Cookies stay an empty map, order stays 0 and url stays empty. The remaining fields keep
    // their factory defaults.
    this.id = id;
    this.documentName = documentName;
  }

  /**
   * Returns the backing map containing the cookie name(key) and the value of
   * the cookie.
   *
   * @return cookies the map of cookies
   */
  public final Map<String, String> getCookies() {
    // Hands out the live map, so callers that add or remove entries change this instance's
    // cookies.
    return this.cookies;
  }

  /**
   * Sets the backing map containing the cookie name(key) and the value of
   * the cookie.
   *
   * @param cookies the map of cookies
   */
  public final void setCookies(final Map<String, String> cookies) {
    // Replaces the map reference without a check, so null is accepted and then returned by
    // getCookies.
    this.cookies = cookies;
  }

  /**
   * Returns the name of the document to be loaded.
   *
   * @return the document's name
   */
  public final String getDocumentName() {
    return this.documentName;
  }

  /**
   * Set the name of the document to be loaded.
   *
   * @param documentName the document's name
   */
  public final void setDocumentName(final String documentName) {
    this.documentName = documentName;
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
    this.language = language;
  }

  /**
   * Returns the language for this instance of GSI.
   *
   * @return the language for this instance of GSI.
   */
  @Override
  public final Language getLanguage() {
    return this.language;
  }

  /**
   * Returns the instances unique id. Used to enable uniquely
   * identifying between multiple instances
   *
   * @return the instance ID
   */
  @Override
  public final String getId() {
    return this.id;
  }

  /**
   * Set the instances unique id. Used to enable uniquely
   * identifying between multiple instances
   *
   * @param id the instance ID
   */
  @Override
  public final void setId(final String id) {
    this.id = id;
  }

  /**
   * Returns the instances load order to set on the send,
   * allowing a given load order to be requested.
   *
   * @return The order number
   */
  @Override
  public final Integer getOrder() {
    return this.order;
  }

  /**
   * Returns the url for the document to be loaded.
   *
   * @return The URL
   */
  public final String getUrl() {
    return this.url;
  }

  /**
   * Set the url for the document to be loaded.
   *
   * @param url The url
   */
  public final void setUrl(final String url) {
    this.url = url;
  }

  /**
   * Returns the Year-Make-Model of the vehicle displayed.  Used to
   * filter document data that is relevant to this instance.
   *
   * @return The Year-Make-Model of the vehicle.
   */
  public final YearMakeModel getYearMakeModel() {
    return this.yearMakeModel;
  }

  /**
   * Sets the Year-Make-Model of the vehicle displayed.  Used to
   * filter document data that is relevant to this instance.
   *
   * @param yearMakeModel The Year-Make-Model of the vehicle displayed.
   */
  public final void setYearMakeModel(final YearMakeModel yearMakeModel) {
    // No null check; null replaces the factory-built default.
    this.yearMakeModel = yearMakeModel;
  }

  /**
   * Returns the Vin of the vehicle displayed.  Used to filter document
   * data that is relevant to this instance.
   *
   * @return Vin of the vehicle displayed.
   */
  public final Vin getVin() {
    return this.vin;
  }

  /**
   * Set the Vin of the vehicle displayed.  Used to filter document data
   * that is relevant to this instance.
   *
   * @param vin Vin of the vehicle displayed.
   */
  public final void setVin(final Vin vin) {
    // No null check; null replaces the factory-built default.
    this.vin = vin;
  }

}
