package com.gm.cca.shared.data.session;

import java.util.List;

/**
 * Component Application State interface.
 * 
 * 
 */
public interface ComponentAppState {

    /**
     * Gets the application name.
     * 
     * @return the application name
     */
    String getApplicationName();

    /**
     * Sets the application name.
     * 
     * @param component
     *            the application name
     */
    void setApplicationName(String component);

    /**
     * Gets the application version.
     * 
     * @return the application version
     */
    String getApplicationVersion();

    /**
     * Sets the application version.
     * 
     * @param version
     *            the application version
     */
    void setApplicationVersion(String version);

    /**
     * Gets the component instances.
     * 
     * @return the component instances
     */
    List<AppInstance> getComponentApplicationInformation();

    /**
     * Sets the component instances.
     * 
     * @param componentInstanceList
     *            the component instances
     */
    void setComponentApplicationInformation(List<AppInstance> componentInstanceList);

}
