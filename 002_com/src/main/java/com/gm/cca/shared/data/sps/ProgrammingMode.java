package com.gm.cca.shared.data.sps;

/**
 * The types of programming SPS supports.
 *
 */
public enum ProgrammingMode {
  INFO ("INFO"),
  REPROGRAM ("Reprogram"),
  REPLACE_AND_REPROGRAM ("Replace and Reprogram"),
  IVCS_TEST_TOOL ("IVCS Tool Test"),
  MODULE_UPDATE_CHECK ("Module Update Check"),
  ONSTAR_SERVICE ("OnStar Service"),
  INFOTAINMENT_SERVICE ("Infotainment Service"),
  /**
   * Its empty display string is also the default programming mode in ClientStateConcrete.
   */
  DEFAULT ("");

  private final String identifier;

  /**
   * Value of this enumerator. A display string of the enumerated value.
   *
   * @param identifier the display string of the enumerated value
   */
  private ProgrammingMode(final String identifier) {
    this.identifier = identifier;
  }

  /**
   * @see Enum#toString()
   */
  @Override
  public String toString() {
    // Returns the display string, which differs from name() for every constant but INFO, so
    // valueOf(toString()) fails for the others.
    return this.identifier;
  }
}
