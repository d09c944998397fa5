package com.jalrivia.scsm.v3.idfactory;

import java.math.BigInteger;
import java.util.Objects;

/**
 * IDFactory: uses System.currentTimeMillis() as base for the id generation;
 * note that this is not guaranteed to achieve 100% uniqueness at overall application instances,
 * however within each JVM instance the algorithm assures uniqueness
 */
public class SystemTimeBasedIDFactory implements IDFactory<BigInteger> {

    private static SystemTimeBasedIDFactory instance = null;

    private SystemTimeBasedIDFactory() {}

    /**
     * Synchronized, so concurrent first calls still share one instance.
     */
    public static synchronized SystemTimeBasedIDFactory getInstance() {
        if(Objects.isNull(instance)) {
            instance = new SystemTimeBasedIDFactory();
        }
        return instance;
    }

    private long lastID = -1;

    @Override
    public synchronized BigInteger createID() {
        // Keeps ids strictly increasing. Two calls in millisecond 1000 give 1000 and 1001. If the
        // clock then reads 990, the result is 1002.
        long retValue = System.currentTimeMillis();
        if(retValue <= lastID) {
            retValue = lastID+1;
        }
        lastID = retValue;
        return BigInteger.valueOf(retValue);
    }

}
