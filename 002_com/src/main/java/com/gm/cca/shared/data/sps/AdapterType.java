package com.gm.cca.shared.data.sps;

/**
 * The types of adapters SPS supports.
 *
 */
public enum AdapterType {
  GME ("gme"),
  NAO ("nao"),
  GSPAS ("gspas"),
  AVA ("ava");

  private final String identifier;

  /**
   * Value of this enumerator. A lower case string of the enumerated value.
   *
   * @param identifier the lower case string of the enumerated value
   */
  private AdapterType(final String identifier) {
    this.identifier = identifier;
  }

  /**
   * @see Enum#toString()
   */
  @Override
  public String toString() {
    // Returns the lower-case identifier, not name(). Enum.valueOf needs the upper-case name, so
    // valueOf("nao") throws IllegalArgumentException.
    return this.identifier;
  }
}
