/*
 * Exposes the current vehicle and preferences as observable JavaFX properties, each with a setter
 * for its value.
 */
package com.gm.cca.logging.model;

import com.gm.cca.shared.data.preferences.Preferences;
import com.gm.cca.shared.data.vehicle.Vehicle;

import javafx.beans.property.ObjectProperty;

public interface AppState {

    ObjectProperty<Vehicle> getVehicle() ;

    void setVehicle(Vehicle vehicle);

    ObjectProperty<Preferences> getPreferences();

    void setPreferences(Preferences preferences);
}
