package com.gm.cca.shared.data.session;

import com.gm.cca.shared.data.util.BaseSharedDataObject;

import java.util.List;

/**
 * Factory class related to the ComponentApplicationState data object.
 * 
 * 
 */
public final class ComponentAppStateFactory {

    /**
     * Constructor.
     */
    private ComponentAppStateFactory() {

    }

    /**
     * Creates a component application state object that can be configured.
     * 
     * @return a ComponentAppStateConcrete object
     */
    public static final ComponentAppState createComponentAppState() {
        return new ComponentAppStateConcrete();
    }

    /**
     * Creates a configured component application state.
     * 
     * @param applicationName
     *            the component name
     * @param applicationVersion
     *            the component version
     * @param componentApplicationInformation
     *            the component instances
     * @return a ComponentAppStateConcrete object
     */
    public static final ComponentAppState createComponentAppState(final String applicationName,
            final String applicationVersion,
            final List<AppInstance> componentApplicationInformation) {
        return new ComponentAppStateConcrete(applicationName, applicationVersion,
                componentApplicationInformation);
    }

    /**
     * Creates a component application state object from a JSON serialized
     * object.
     * 
     * @param jsonString
     *            the JSON representation of the component application state
     *            object
     * @return a ComponentAppStateConcrete object
     */
    public static final ComponentAppState createComponentAppState(final String jsonString) {
        return BaseSharedDataObject.createFromJsonString(ComponentAppStateConcrete.class, jsonString);
    }
}
