/*
 * Base for version numbers whose ordering, equality and hash all come from the string array
 * returned by getParts. compareTo walks the parts pairwise, while equals and hashCode compare the
 * whole arrays.
 */
package com.jalrivia.scsm.v3.util;

import java.math.BigInteger;
import java.util.Arrays;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class AbstractVersionNumber implements VersionNumber {

  private final static Logger log = LogManager.getLogger(AbstractVersionNumber.class);

  protected AbstractVersionNumber() {
    super();
  }

  public abstract String[] getParts();

  public int compareTo(Object o) {
    int ret = 0;

    try {
      AbstractVersionNumber other = (AbstractVersionNumber)o;
      String[] thisParts = getParts();
      String[] otherParts = other.getParts();

      for (int i = 0; i < Math.min(thisParts.length, otherParts.length) && ret == 0; i++) {
        // Parts made only of digits on both sides are compared as numbers, so "10" sorts after
        // "9". Any other pair is compared as text, so "10a" sorts before "9".
        if (Util.onlyDigits(thisParts[i]) && Util.onlyDigits(otherParts[i])) {
          ret = new BigInteger(thisParts[i]).compareTo(new BigInteger(otherParts[i]));
        } else {
          ret = thisParts[i].compareTo(otherParts[i]);
        }
      }
      if (ret == 0) {
        // When all shared parts match, the version with more parts sorts higher, so 1.2.0 sorts
        // after 1.2.
        ret = thisParts.length - otherParts.length;
      }

      return ret;
    } catch (Exception e) {
      log.warn("unable to compare - exception: " + e, e);
      return 0;
    }
  }

  public int hashCode() {
    int ret = AbstractVersionNumber.class.hashCode();
    ret = HashCalc.addHashCode(ret, getParts());
    return ret;
  }

  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    } else if (obj instanceof AbstractVersionNumber) {
      AbstractVersionNumber other = (AbstractVersionNumber) obj;
      return Arrays.equals(getParts(), other.getParts());
    } else {
      return false;
    }
  }
}
