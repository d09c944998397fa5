/*
 * Finds install locations for the application: the TLC base directory is read from a Windows
 * registry value through RegistryService, while the TUM directory is a fixed path.
 */
package com.gm.cca.common.framework.io.directories;

import com.gm.cca.common.framework.io.services.registry.RegistryService;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ApplicationDirectory {
    private static final Logger LOGGER = LogManager.getLogger(ApplicationDirectory.class);

    private static final String TLC_INSTALL_DIRECTORY = "TlcInstallDir";
    private static final String VSP_PORTAL = "VSP";

    private ApplicationDirectory() {
    }

    public static String getTlcPath() {
        try {
            String tlcPath = RegistryService.getFilePath("SOFTWARE\\Techline Connect", "BaseInstallDirectory");
            // A null or empty registry value is only logged and then returned as is, so callers
            // may get null here; only the IllegalArgumentException path turns failure into "".
            if (tlcPath == null || tlcPath.isEmpty()) {
                LOGGER.error("Unable to get the location of the tlc file from registry (SOFTWARE\\Techline Connect\\BaseInstallDirectory).  FilePath was empty.");
            }
            return tlcPath;
        } catch (IllegalArgumentException e) {
            LOGGER.error(() -> "Unable to get the location of the tlc file from registry (SOFTWARE\\Techline Connect\\BaseInstallDirectory).", e);
            return "";
        }
    }

    public static String getTumPath() {
        // Hard-coded path; unlike getTlcPath, no registry lookup is done.
        return "C:\\Program Files\\TechlineConnect\\TUM";
    }

}
