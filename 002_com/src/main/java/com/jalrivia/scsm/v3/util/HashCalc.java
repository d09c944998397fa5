package com.jalrivia.scsm.v3.util;

import java.util.Arrays;

public final class HashCalc {

    private HashCalc() {
    }

    /**
     * Folds the object's hash code into hash. Arrays hash by content, so that arrays equal by
     * Arrays.equals hash alike.
     */
    public static int addHashCode(int hash, Object object) {
        int code;
        if (object == null) {
            code = 0;
        } else if (object.getClass().isArray()) {
            code = Arrays.deepHashCode(new Object[] {object});
        } else {
            code = object.hashCode();
        }
        return 31 * hash + code;
    }
}
