package com.gm.cca.shared.data.session;

import com.gm.cca.shared.data.util.BaseSharedDataObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Class that contains the ComponentApplicationState data object.
 * 
 * 
 */
public final class ComponentAppStateConcrete extends BaseSharedDataObject implements ComponentAppState {

    /** The component name. */
    private String applicationName = "";

    /** The component version. */
    private String applicationVersion = "";

    /** The component instances. */
    private List<AppInstance> componentApplicationInformation = new ArrayList<>();

    /**
     * Constructor.
     */
    public ComponentAppStateConcrete() {
        // no action required
    }

    /**
     * Constructor.
     * 
     * @param applicationName
     *            the component name
     * @param applicationVersion
     *            the component version
     * @param componentApplicationInformation
     *            the component instances
     */
    public ComponentAppStateConcrete(final String applicationName, final String applicationVersion,
            final List<AppInstance> componentApplicationInformation) {
        this.applicationName = applicationName;
        this.applicationVersion = applicationVersion;
        this.componentApplicationInformation = componentApplicationInformation;
    }

    /**
     * Gets the application name.
     * 
     * @return the application name
     */
    @Override
    public final String getApplicationName() {
        return applicationName;
    }

    /**
     * Sets the application name.
     * 
     * @param applicationName
     *            the application name
     */
    @Override
    public final void setApplicationName(final String applicationName) {
        this.applicationName = applicationName;
    }

    /**
     * Gets the application version.
     * 
     * @return the application version
     */
    @Override
    public final String getApplicationVersion() {
        return applicationVersion;
    }

    /**
     * Sets the application version.
     * 
     * @param applicationVersion
     *            the application version
     */
    @Override
    public final void setApplicationVersion(final String applicationVersion) {
        this.applicationVersion = applicationVersion;
    }

    /**
     * Gets the component instances.
     * 
     * @return the component instances
     */
    @Override
    public final List<AppInstance> getComponentApplicationInformation() {
        return componentApplicationInformation;
    }

    /**
     * Sets the component instances.
     * 
     * @param componentApplicationInformation
     *            the component instances
     */
    @Override
    public final void setComponentApplicationInformation(
            final List<AppInstance> componentApplicationInformation) {
        this.componentApplicationInformation = componentApplicationInformation;
    }
}
