package com.gm.cca.shared.data.sps;

/**
 * The types of service modes SPS supports.
 *
 */
public enum ServiceMode {
  /**
   * numVal is kept apart from ordinal(), so a new constant needs its own value rather than relying
   * on position.
   */
  EXECUTION_MODE_INFOTAINMENT_SERVICE (0);

  private final int numVal;

  /**
   * Value of this enumerator. A int value for the enumerated value.
   *
   * @param numVal the int value for the enumerated value
   */
  private ServiceMode(final int numVal) {
   this.numVal = numVal;
  }

  /**
   * Returns the int value of this enumerator.
   *
   * @return the int value
   */
  public int getNumVal() {
    return this.numVal;
  }
}
