package com.gm.cca.shared.data.sps;

/**
 * The types of tools SPS supports.
 *
 */
public enum ToolType {
  PTJ2534 ("PT_J2534"),
  PTLEGACY ("PT_LEGACY"),
  REMOTE ("T2_REMOTE"),
  TEST ("TEST_DRIVER");

  private final String identifier;

  /**
   * Value of this enumerator. An upper case string of the enumerated value.
   *
   * @param identifier the upper case string of the enumerated value
   */
  private ToolType(final String identifier) {
    this.identifier = identifier;
  }

  /**
   * @see Enum#toString()
   */
  @Override
  public String toString() {
    // Returns identifiers that differ from name(), for example REMOTE gives T2_REMOTE, so
    // Enum.valueOf cannot parse this output.
    return this.identifier;
  }

}
