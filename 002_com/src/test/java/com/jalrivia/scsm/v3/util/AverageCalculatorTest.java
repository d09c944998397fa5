/*
 * Checks that AverageCalculator keeps a running mean at the scale given to its constructor, here
 * 2, and that reset empties it but keeps that scale.
 */
package com.jalrivia.scsm.v3.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.math.BigDecimal;
import java.math.BigInteger;

import org.junit.jupiter.api.Test;

class AverageCalculatorTest {

    @Test
    void runningMeanKeepsItsScaleAcrossReset() {
        AverageCalculator average = new AverageCalculator(2);
        average.add(BigDecimal.ONE);
        average.add(BigDecimal.valueOf(2));
        // (1 + 2) / 2 = 1.5, which at scale 2 is 1.50; BigDecimal.equals compares scale, so 1.5
        // would fail.
        assertEquals(new BigDecimal("1.50"), average.getCurrentAverage());
        assertEquals(BigInteger.valueOf(2), average.getValueCount());

        average.reset();
        average.add(BigDecimal.valueOf(3));
        assertEquals(new BigDecimal("3.00"), average.getCurrentAverage());
    }
}
