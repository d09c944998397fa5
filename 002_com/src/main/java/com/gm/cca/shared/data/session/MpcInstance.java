package com.gm.cca.shared.data.session;

import com.gm.cca.shared.data.preferences.Language;
import com.gm.cca.shared.data.preferences.LanguageFactory;
import com.gm.cca.shared.data.util.BaseSharedDataObject;

/**
 * MPC instance data shared between the viewers and the server.
 */
public final class MpcInstance extends BaseSharedDataObject implements AppInstance {

  /**
   * Order in which the instance should be loaded (ascending order).
   */
  private Integer  order    = 0;

  /**
   * The language of the instance.
   */
  private Language language = LanguageFactory.createLanguage();

  /**
   * The instance ID.
   */
  private String   id       = "";

  /**
   * Default constructor, made package visible for using only through the factory.
   */
  MpcInstance() {
    // NOOP Reflection need empty constructor
  }

  MpcInstance(final Integer order, final String id) {
    this.order = order;
    this.id = id;
  }

  @Override
  public Integer getOrder() {
    return this.order;
  }

  @Override
  public void setOrder(final Integer order) {
    this.order = order;
  }

  @Override
  public Language getLanguage() {
    return this.language;
  }

  @Override
  public void setLanguage(final Language language) {
    this.language = language;
  }

  @Override
  public String getId() {
    return this.id;
  }

  @Override
  public void setId(final String id) {
    this.id = id;
  }
}
