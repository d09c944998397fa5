package com.jalrivia.scsm.v3.util;

import java.io.File;
import java.util.Objects;

public final class Util {

    private Util() {
    }

    /**
     * Starts the runnable on a new thread and returns that thread.
     */
    public static Thread createAndStartThread(Runnable runnable) {
        Thread thread = new Thread(runnable);
        thread.start();
        return thread;
    }

    public static boolean isNullOrEmpty(byte[] bytes) {
        return bytes == null || bytes.length == 0;
    }

    /**
     * Renames the file; false when the target exists or the rename fails.
     */
    public static boolean rename(File from, File to) {
        return !to.exists() && from.renameTo(to);
    }

    /**
     * The position of the first element equal to object, or -1.
     */
    public static int indexOf(Object[] array, Object object) {
        for (int i = 0; i < array.length; i++) {
            if (Objects.equals(array[i], object)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * True for a non-empty string of ASCII digits only.
     */
    public static boolean onlyDigits(String text) {
        return text != null && !text.isEmpty() && text.chars().allMatch(c -> c >= '0' && c <= '9');
    }
}
