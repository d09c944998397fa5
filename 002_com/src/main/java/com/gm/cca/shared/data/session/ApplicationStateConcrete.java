package com.gm.cca.shared.data.session;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.gm.cca.common.framework.io.services.serialization.InstantDeserializer;
import com.gm.cca.shared.data.preferences.Preferences;
import com.gm.cca.shared.data.preferences.PreferencesFactory;
import com.gm.cca.shared.data.user.User;
import com.gm.cca.shared.data.user.UserFactory;
import com.gm.cca.shared.data.util.BaseSharedDataObject;
import com.gm.cca.shared.data.vci.Vci;
import com.gm.cca.shared.data.vci.VciFactory;
import com.gm.cca.shared.data.vehicle.Vehicle;
import com.gm.cca.shared.data.vehicle.VehicleFactory;
import com.gm.cca.shared.data.vin.Vin;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Application state concrete class.
 * 
 * 
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public final class ApplicationStateConcrete extends BaseSharedDataObject implements ApplicationState {

    /** The modified timestamp. */
    @JsonDeserialize(using = InstantDeserializer.class)
    private Instant modifiedTimestamp = Instant.now();

    /** The TLC session ID. */
    private String tlcSessionId = "";

    /** The TIS session ID. */
    private String tisSessionId = "";

    /** The application version. */
    private String applicationVersion = "";

    /** The current page. Default will be DASHBOARD_PAGE. */
    private String currentPage = "DASHBOARD_PAGE";

    /** The GDS2 package. */
    private String gds2Package = "";

    /** The portal where the application is started and running. */
    private String portal = "";

    /** The application state timestamp. */
    @JsonDeserialize(using = InstantDeserializer.class)
    private Instant appStateTimestamp = Instant.now();

    /** The VCI object. */
    private Vci vci = VciFactory.createVci();

    /** The user object. */
    private User user = UserFactory.createUser();

    /** The component instances. */
    @JsonDeserialize(as = ArrayList.class, contentAs = ComponentAppStateConcrete.class)
    private List<ComponentAppState> componentApplicationStates = new ArrayList<>();

    /** The preferences. */
    private Preferences preferences = PreferencesFactory.createPreferences();

    /** The vehicle object. */
    private Vehicle vehicle = VehicleFactory.createVehicle();

    /** The App state layout. */
    private double[] dividers = new double[5];

    /**
     * Constructor.
     */
    public ApplicationStateConcrete() {
    }

    /**
     * 
     * Constructor.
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
     * 
     * @param appStateTimestamp
     *            the application state timestamp
     */
    public ApplicationStateConcrete(final Instant modifiedTimestamp, final String portal, final Vci vci,
            final String tlcSessionId, final String tisSessionId, final User user, final Vehicle vehicle,
            final String applicationVersion, final Preferences preferences,
            final String currentPage, final String gds2Package,
            final List<ComponentAppState> componentApplicationStates, final Instant appStateTimestamp) {

        this.modifiedTimestamp = modifiedTimestamp;
        this.portal = portal;
        this.vci = vci;
        this.tlcSessionId = tlcSessionId;
        this.tisSessionId = tisSessionId;
        this.user = user;
        this.vehicle = vehicle;
        this.applicationVersion = applicationVersion;
        this.preferences = preferences;
        this.currentPage = currentPage;
        this.gds2Package = gds2Package;
        this.componentApplicationStates = componentApplicationStates;
        this.appStateTimestamp = appStateTimestamp;

    }

    /**
     * Returns the modified time stamp.
     * 
     * @return the Instant
     */
    @Override
    public final Instant getModifiedTimestamp() {
        return modifiedTimestamp;
    }

    /**
     * Sets the modified time stamp.
     * 
     * @param modifiedTimestamp
     *            time stamp value
     */
    @Override
    public final void setModifiedTimestamp(final Instant modifiedTimestamp) {
        this.modifiedTimestamp = modifiedTimestamp;
    }

    /**
     * Returns the portal name.
     * 
     * @return the portal name
     */
    @Override
    public final String getPortal() {
        return portal;
    }

    /**
     * Sets the portal name.
     * 
     * @param portal
     *            the portal name
     */
    @Override
    public final void setPortal(final String portal) {
        this.portal = portal;
    }

    /**
     * Returns the vci object.
     * 
     * @return the vci object
     */
    @Override
    public final Vci getVci() {
        return vci;
    }

    /**
     * Sets the Vci object.
     * 
     * @param vci
     *            the Vci object
     */
    @Override
    public final void setVci(final Vci vci) {
        this.vci = vci;
    }

    /**
     * Returns the TLC session ID.
     * 
     * @return the TLC session ID
     */
    @Override
    public final String getTlcSessionId() {
        return tlcSessionId;
    }

    /**
     * Sets the TLC session ID.
     * 
     * @param tlcSessionId
     *            the TLC session ID
     */
    @Override
    public final void setTlcSessionId(final String tlcSessionId) {
        this.tlcSessionId = tlcSessionId;
    }

    /**
     * Returns the TIS session ID.
     * 
     * @return the TIS session ID
     */
    @Override
    public final String getTisSessionId() {
        return tisSessionId;
    }

    /**
     * Sets the TIS session ID.
     * 
     * @param tisSessionId
     *            the TIS session ID
     */
    @Override
    public final void setTisSessionId(final String tisSessionId) {
        this.tisSessionId = tisSessionId;
    }

    /**
     * Returns the user object.
     * 
     * @return the user object
     */
    @Override
    public final User getUser() {
        return user;
    }

    /**
     * Sets the user object.
     * 
     * @param user
     *            the user object
     */
    @Override
    public final void setUser(final User user) {
        this.user = user;
    }

    /**
     * Returns a Vehicle object.
     * 
     * @return the Vehicle object
     */

    @Override
    public final Vehicle getVehicle() {
        return vehicle;
    }

    /**
     * Sets a Vehicle object.
     * 
     * @param vehicle
     *            the Vehicle object
     */
    @Override
    public final void setVehicle(final Vehicle vehicle) {
        this.vehicle = vehicle;
    }

    /**
     * Returns the application version.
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
     * Returns the preferences.
     * 
     * @return the preferences
     */
    @Override
    public final Preferences getPreferences() {
        return preferences;
    }

    /**
     * Sets the preferences.
     * 
     * @param preferences
     *            the preferences
     */
    @Override
    public final void setPreferences(final Preferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Returns the current page.
     * 
     * @return the current page
     */
    @Override
    public final String getCurrentPage() {
        return currentPage;
    }

    /**
     * Sets the current page.
     * 
     * @param currentPage
     *            the current page
     */
    @Override
    public final void setCurrentPage(final String currentPage) {
        this.currentPage = currentPage;
    }

    /**
     * Gets the GDS2 package.
     * 
     * @return the GDS2 package
     */
    @Override
    public final String getGds2Package() {
        return gds2Package;
    }

    /**
     * Sets the GDS2 package.
     * 
     * @param gds2Package
     *            the GDS2 package
     */
    @Override
    public final void setGds2Package(final String gds2Package) {
        this.gds2Package = gds2Package;
    }

    /**
     * Gets the application state instance list.
     * 
     * @return the application state list
     */
    @Override
    public final List<ComponentAppState> getComponentApplicationStates() {
        return componentApplicationStates;
    }

    /**
     * Sets the application state list.
     * 
     * @param componentApplicationStates
     *            the application state list
     */
    @Override
    public final void setComponentApplicationStates(final List<ComponentAppState> componentApplicationStates) {
        this.componentApplicationStates = componentApplicationStates;
    }

    /**
     * Gets the timestamp.
     * 
     * @return Instant timestamp
     */
    @Override
    public final Instant getAppStateTimestamp() {
        return appStateTimestamp;
    }

    /**
     * Sets the timestamp.
     * 
     * @param timestamp
     *            the timestamp
     */
    @Override
    public final void setAppStateTimestamp(final Instant timestamp) {
        appStateTimestamp = timestamp;
    }

    /**
     * Get the Application State Layout.
     * 
     * @return double array
     */
    @Override
    public double[] getAppStateLayout() {
        if (dividers != null) {
            return Arrays.copyOf(dividers, dividers.length);
        }
        return new double[0];
    }

    /**
     * Set the Application State Layout.
     * 
     * @param inputLayout
     *            double array
     */
    @Override
    public void setAppStateLayout(final double[] inputLayout) {
        if (inputLayout == null) {
            dividers = new double[5];
        } else {
            dividers = Arrays.copyOf(inputLayout, inputLayout.length);
        }

    }

    /**
     * Check if the Application State object contains vehicle object with
     * matching vin.
     * 
     * @param vin
     *            the Vin object
     * @return true if the matching vehicle exists otherwise false
     */
    @Override
    public final boolean containsVehicleWithMatchingVin(final Vin vin) {
        return vehicle.getVin().equals(vin);
    }

}
