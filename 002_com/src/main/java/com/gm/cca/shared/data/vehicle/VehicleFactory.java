/*
 * Builds Vehicle instances empty, from fields, from JSON or as a copy. Every builder except the
 * empty one runs VehicleVinVerifier, so a null VIN becomes an empty VIN. toLong turns a
 * year-make-model's string syskey into a number.
 */
package com.gm.cca.shared.data.vehicle;

import com.gm.cca.shared.data.util.BaseSharedDataObject;
import com.gm.cca.shared.data.vin.Vin;
import com.gm.cca.shared.data.ymm.YearMakeModel;

import java.util.Objects;
import java.util.Optional;

public final class VehicleFactory {
    private VehicleFactory() {
    }

    public static final Vehicle createVehicle() {
        return new VehicleConcrete();
    }

    public static final Vehicle createVehicle(String jsonString) {
        Vehicle vehicle = (Vehicle)BaseSharedDataObject.createFromJsonString(VehicleConcrete.class, jsonString);
        VehicleVinVerifier.verifyVehicleVinOnWrite(vehicle);
        if (Objects.nonNull(vehicle)) {
            // Any syskey from the JSON is dropped: it is set to -1, then replaced by the model's
            // syskey when that parses, so a model syskey of "abc" leaves -1.
            vehicle.setVehicleSyskey(-1L);
            Optional.ofNullable(vehicle).map(Vehicle::getYearMakeModel).map(YearMakeModel::getVehicleSyskey).map(VehicleFactory::toLong).ifPresent(vehicle::setVehicleSyskey);
        }

        return vehicle;
    }

    public static final Vehicle createVehicle(Vin vin, Vehicle.VinSource vinSource, YearMakeModel ymm) {
        Vehicle vehicle = new VehicleConcrete(vin, vinSource, ymm);
        VehicleVinVerifier.verifyVehicleVinOnWrite(vehicle);
        return vehicle;
    }

    public static final Vehicle createVehicle(Vin vin, Vehicle.VinSource vinSource, YearMakeModel ymm, long vehicleSyskey) {
        Vehicle vehicle = new VehicleConcrete(vin, vinSource, ymm, vehicleSyskey);
        VehicleVinVerifier.verifyVehicleVinOnWrite(vehicle);
        return vehicle;
    }

    public static final Vehicle createVehicle(Vehicle vehicle) {
        // Copies by parsing the argument's toString text through the JSON path, so the copy's
        // syskey comes from its model; a null argument throws NullPointerException.
        Vehicle newVehicle = createVehicle(vehicle.toString());
        VehicleVinVerifier.verifyVehicleVinOnWrite(newVehicle);
        return newVehicle;
    }

    public static Long toLong(String id) {
        return _toLong(id, null);
    }

    /**
     * Long.parseLong throws NumberFormatException for null or text like "12x", which yields the
     * default; toLong passes null.
     */
    private static Long _toLong(String s, Long defaultValue) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
