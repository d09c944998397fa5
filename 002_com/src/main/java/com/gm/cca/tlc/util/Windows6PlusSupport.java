package com.gm.cca.tlc.util;

import java.io.File;

/**
 * Access rights for folders shared by several users on Windows Vista and later (NT 6+).
 */
public class Windows6PlusSupport {

    /**
     * True on Windows with an os.version whose major number is 6 or more.
     */
    public boolean isWindows6Plus() {
        String name = System.getProperty("os.name", "");
        String version = System.getProperty("os.version", "");
        if (!name.startsWith("Windows")) {
            return false;
        }
        try {
            return Integer.parseInt(version.split("\\.")[0]) >= 6;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Lets every user read, write and enter the folder; true when all three were granted.
     */
    public boolean setFullAccess(File file) {
        boolean readable = file.setReadable(true, false);
        boolean writable = file.setWritable(true, false);
        boolean executable = file.setExecutable(true, false);
        return readable && writable && executable;
    }
}
