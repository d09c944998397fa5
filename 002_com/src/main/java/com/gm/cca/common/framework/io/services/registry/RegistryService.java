package com.gm.cca.common.framework.io.services.registry;

import com.sun.jna.Platform;
import com.sun.jna.platform.win32.Advapi32Util;
import com.sun.jna.platform.win32.Win32Exception;
import com.sun.jna.platform.win32.WinReg;

/**
 * Reads string values from the Windows registry under HKEY_LOCAL_MACHINE.
 */
public final class RegistryService {

    private RegistryService() {
    }

    /**
     * @throws IllegalArgumentException where the key or value does not exist, or there is no
     *                                  Windows registry
     */
    public static String getFilePath(final String key, final String valueName) {
        if (!Platform.isWindows()) {
            throw new IllegalArgumentException("No Windows registry to read " + key + "\\" + valueName);
        }
        try {
            return Advapi32Util.registryGetStringValue(WinReg.HKEY_LOCAL_MACHINE, key, valueName);
        } catch (Win32Exception e) {
            throw new IllegalArgumentException("Registry value " + key + "\\" + valueName + " not found", e);
        }
    }
}
