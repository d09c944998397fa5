package com.gm.cca.shared.data.session;

import com.gm.cca.shared.data.preferences.Preferences;
import com.gm.cca.shared.data.user.User;
import com.gm.cca.shared.data.util.BaseSharedDataObject;
import com.gm.cca.shared.data.vci.Vci;
import com.gm.cca.shared.data.vehicle.Vehicle;

import java.time.Instant;
import java.util.List;

/**
 * Application state factory class.
 * 
 * 
 */
public final class ApplicationStateFactory {

    /**
     * Private constructor.
     */
    private ApplicationStateFactory() {
    }

    /**
     * Creates an empty Application state object.
     * 
     * @return an empty ApplicationStateConcrete object.
     */
    public static final ApplicationState createApplicationState() {
        return new ApplicationStateConcrete();
    }

    /**
     * Creates a configured application state object.
     * 
     * @param modifiedTimestamp
     *            the modified timestamp
     * @param portal
     *            the portal where the application is started
     * @param vci
     *            the vci object
     * @param tlcSessionId
     *            the TLC session ID
     * @param tisSessionId
     *            the TIS session ID
     * @param user
     *            the User object
     * @param vehicle
     *            the Vehicle object
     * @param applicationVersion
     *            the application version
     * @param preferences
     *            the preferences
     * @param currentPage
     *            the current page
     * @param gds2Package
     *            the GDS2 package
     * @param componentApplicationStates
     *            the component instances
     * @param appStateTimestamp
     *            the Instant timestamp
     * 
     * @return an ApplicationStateConcrete object
     */
    public static final ApplicationState createApplicationState(final Instant modifiedTimestamp,
            final String portal, final Vci vci, final String tlcSessionId, final String tisSessionId,
            final User user, final Vehicle vehicle, final String applicationVersion, final Preferences preferences,
            final String currentPage, final String gds2Package,
            final List<ComponentAppState> componentApplicationStates, final Instant appStateTimestamp) {
        return new ApplicationStateConcrete(modifiedTimestamp, portal, vci, tlcSessionId,
                tisSessionId, user, vehicle,
                applicationVersion, preferences, currentPage, gds2Package, componentApplicationStates,
                appStateTimestamp);
    }

    /**
     * Creates an application state object from a serialized object.
     * 
     * @param jsonString
     *            the serialized Java object in JSON
     * @return an ApplicationStateConcrete object
     */
    public static final ApplicationState createApplicationState(final String jsonString) {
        return BaseSharedDataObject.createFromJsonString(ApplicationStateConcrete.class, jsonString);
    }

    /**
     * Creates a copy of a application state object.
     * 
     * @param applicationState
     *            the existing application state
     * @return a ApplicationStateConcrete object
     */
    public static final ApplicationState createApplicationState(final ApplicationState applicationState) {
        return createApplicationState(applicationState.toString());
    }
}
