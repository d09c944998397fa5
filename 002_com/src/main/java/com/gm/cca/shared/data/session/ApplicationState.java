package com.gm.cca.shared.data.session;

import com.gm.cca.shared.data.preferences.Preferences;
import com.gm.cca.shared.data.user.User;
import com.gm.cca.shared.data.vci.Vci;
import com.gm.cca.shared.data.vehicle.Vehicle;
import com.gm.cca.shared.data.vin.Vin;

import java.time.Instant;
import java.util.List;

/**
 * Application state common interface that is used by desktop, tablet, web.
 * 
 */
public interface ApplicationState {

	/**
	 * Returns the modified time stamp.
	 * 
	 * @return the Instant
	 */
	Instant getModifiedTimestamp();

	/**
	 * Sets the modified time stamp.
	 * 
	 * @param modifiedTimestamp
	 *            time stamp value
	 */
	void setModifiedTimestamp(Instant modifiedTimestamp);

	/**
	 * Returns the portal name.
	 * 
	 * @return the portal name
	 */
	String getPortal();

	/**
	 * Sets the portal name.
	 * 
	 * @param portal
	 *            the portal name
	 */
	void setPortal(String portal);

	/**
	 * Returns the Vci object.
	 * 
	 * @return the Vci object
	 */
	Vci getVci();

	/**
	 * Sets the Vci object.
	 * 
	 * @param vci
	 *            the Vci object
	 */
	void setVci(Vci vci);

	/**
	 * Returns the TLC session ID.
	 * 
	 * @return the TLC session ID
	 */
	String getTlcSessionId();

	/**
	 * Sets the TLC session ID.
	 * 
	 * @param tlcSessionId
	 *            the TLC session ID
	 */
	void setTlcSessionId(String tlcSessionId);

	/**
	 * Returns the TIS session ID.
	 * 
	 * @return the TIS session ID
	 */
	String getTisSessionId();

	/**
	 * Sets the TIS session ID.
	 * 
	 * @param tisSessionId
	 *            the TIS session ID
	 */
	void setTisSessionId(String tisSessionId);

	/**
	 * Returns the user object.
	 * 
	 * @return the user object
	 */
	User getUser();

	/**
	 * Sets the user object.
	 * 
	 * @param user
	 *            the user object
	 */
	void setUser(User user);

	/**
	 * Returns a Vehicle object.
	 * 
	 * @return the Vehicle object
	 */
	Vehicle getVehicle();

	/**
	 * Sets the Vehicle object.
	 * 
	 * @param vehicle
	 *            the Vehicle object
	 */
	void setVehicle(Vehicle vehicle);

	/**
	 * Returns the application version.
	 * 
	 * @return the application version
	 */
	String getApplicationVersion();

	/**
	 * Sets the application version.
	 * 
	 * @param applicationVersion
	 *            the application version
	 */
	void setApplicationVersion(String applicationVersion);

	/**
	 * Returns the preferences.
	 * 
	 * @return the preferences
	 */
	Preferences getPreferences();

	/**
	 * Sets the preferences.
	 * 
	 * @param preferences
	 *            the preferences
	 */
	void setPreferences(Preferences preferences);

	/**
	 * Returns the current page.
	 * 
	 * @return the current page
	 */
	String getCurrentPage();

	/**
	 * Sets the current page.
	 * 
	 * @param currentPage
	 *            the current page
	 */
	void setCurrentPage(String currentPage);

	/**
	 * Gets the GDS2 package.
	 * 
	 * @return the GDS2 package
	 */
	String getGds2Package();

	/**
	 * Sets the GDS2 package.
	 * 
	 * @param gds2Package
	 *            the GDS2 package
	 */
	void setGds2Package(String gds2Package);

	/**
	 * Gets the application state instance list.
	 * 
	 * @return the application state list
	 */
	List<ComponentAppState> getComponentApplicationStates();

	/**
	 * Sets the application state list.
	 * 
	 * @param componentApplicationStates
	 *            the application state list
	 */
	void setComponentApplicationStates(List<ComponentAppState> componentApplicationStates);

	/**
	 * Returns the timestamp.
	 * 
	 * @return Instant timestamp
	 */
	Instant getAppStateTimestamp();

	/**
	 * Sets the timestamp.
	 * 
	 * @param timestamp
	 *            the timestamp
	 */
	void setAppStateTimestamp(Instant timestamp);

	/**
	 * Get the Application State Layout.
	 * 
	 * @return double array
	 */
	double[] getAppStateLayout();

	/**
	 * Set the Application State Layout.
	 * 
	 * @param dividers
	 *            double array
	 */
	void setAppStateLayout(double[] dividers);

	/**
	 * Check if the Application State object contains vehicle object with
	 * matching vin.
	 * 
	 * @param vin
	 *            the Vin object
	 * @return true if the matching vehicle exists otherwise false
	 */
	boolean containsVehicleWithMatchingVin(Vin vin);

}
