/*
 * Measures elapsed wall-clock milliseconds: stop subtracts the value that start returned from the
 * current time.
 */
package com.jalrivia.scsm.v3.util;

public final class StopWatch {

    private StopWatch() {
    }

    public static long start() {
        return System.currentTimeMillis();
    }

    public static long stop(long start) {
        return System.currentTimeMillis() - start;
    }

}
