package com.jalrivia.scsm.v3.util;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Running mean kept without storing the values.
 */
public class AverageCalculator {
  
  private BigInteger valueCount = BigInteger.ZERO;

  private BigDecimal lastAverage = BigDecimal.ZERO;
  
  /**
   * @param scale the maximum numbers of decimal places included in this average calculation - excess places will be rounded half up; it is recommended to set this to a start after the comma that is high enough to allow for the resolution needed by the use case. Note: do not set this too high, otherwise - depending on the division algorithm applied - ui may (eventually) run out of memory
   */
  public AverageCalculator(int scale) {
    lastAverage = BigDecimal.ZERO.setScale(scale);
  }
  
public synchronized void add(BigDecimal value) {
    valueCount = valueCount.add(BigInteger.ONE);
    
    // Incremental mean: avg += (value - avg) / n. With scale 2, adding 1 then 2 gives 1.00, then
    // 1.00 + 1.00/2 = 1.50.
    lastAverage = lastAverage.add(value.subtract(lastAverage).divide(new BigDecimal(valueCount), BigDecimal.ROUND_HALF_UP));
}

public synchronized BigDecimal getCurrentAverage() {
    return lastAverage;
}

public synchronized BigInteger getValueCount() {
  return valueCount;
}

public synchronized void reset() {
  valueCount = BigInteger.ZERO;
  // Keeps the configured scale so averages after a reset are rounded the same way.
  lastAverage = BigDecimal.ZERO.setScale(lastAverage.scale());
}


}
