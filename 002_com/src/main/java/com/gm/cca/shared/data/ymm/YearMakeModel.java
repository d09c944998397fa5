/*
 * Declares the year, make, model, vehicle syskey and deviated-flag accessors for a vehicle;
 * Jackson deserializes this interface as YearMakeModelConcrete.
 */
package com.gm.cca.shared.data.ymm;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

@JsonDeserialize(as = YearMakeModelConcrete.class)
public interface YearMakeModel
{
    String getYear();

    void setYear(String year);

    String getMake();

    void setMake(String make);

    String getModel();

    void setModel(String model);

    String getVehicleSyskey();

    void setVehicleSyskey(String vehicleSyskey);

    boolean isDeviatedVehicle();

    void setDeviatedVehicle(boolean isDeviatedVehicle);
}
