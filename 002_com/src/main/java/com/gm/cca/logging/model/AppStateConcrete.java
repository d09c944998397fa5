/*
 * Keeps the vehicle and preferences in two JavaFX object properties, both empty (null) at
 * construction.
 */
package com.gm.cca.logging.model;

import com.gm.cca.shared.data.preferences.Preferences;
import com.gm.cca.shared.data.vehicle.Vehicle;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;

public class AppStateConcrete implements AppState {

    /**
     * Final, so the getter always returns the same property object, and bindings or listeners
     * attached to it stay valid across setVehicle calls.
     */
    private final ObjectProperty<Vehicle> vehicleObjectProperty = new SimpleObjectProperty<>() ;

    private final ObjectProperty<Preferences> preferences = new SimpleObjectProperty<>() ;

    @Override
    public final ObjectProperty<Vehicle> getVehicle() {
        return vehicleObjectProperty ;
    }

    @Override
    public final void setVehicle(final Vehicle vehicle)
    {
        vehicleObjectProperty.set(vehicle);
    }

    @Override
    public final ObjectProperty<Preferences> getPreferences() {
        return preferences ;
    }

    @Override
    public final void setPreferences(final Preferences preferences) {
        // Sets the value inside the existing property rather than replacing it, so listeners on
        // getPreferences see the change.
        this.preferences.set(preferences);
    }

}
