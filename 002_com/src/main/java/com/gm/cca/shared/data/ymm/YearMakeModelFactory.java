package com.gm.cca.shared.data.ymm;

import com.gm.cca.shared.data.util.BaseSharedDataObject;

public final class YearMakeModelFactory
{
    private YearMakeModelFactory()
    {
    }

    /**
     * Create a default year make model.  All properties are empty.
     * @return year, make, model
     */
    public static YearMakeModel createYearMakeModel()
    {
        return new YearMakeModelConcrete();
    }

    /**
     * vehicleSyskey keeps its empty-string default and deviatedVehicle stays false.
     */
    public static YearMakeModel createYearMakeModel(String year, String make, String model)
    {
        return new YearMakeModelConcrete(year, make, model);
    }

    public static YearMakeModel createYearMakeModel(String year, String make, String model, String vehicleSyskey)
    {
        return new YearMakeModelConcrete(year, make, model, vehicleSyskey);
    }

    /**
     * isVinDeviated becomes the deviatedVehicle property.
     */
    public static YearMakeModel createYearMakeModel(String year, String make, String model, String vehicleSysKey, boolean isVinDeviated)
    {
        return new YearMakeModelConcrete(year, make, model, vehicleSysKey, isVinDeviated);
    }

    /**
     * Returns a year, make, model object which is a copy of the year, make, model in the string.
     * Missing properties in the supplied JSON string will result in empty String values for that data.
     *
     * @param jsonString the JSON string representation of the year, make, model
     * @return YearMakeModel copy of the object represented by the JSON string
     */
    public static YearMakeModel createYearMakeModel(String jsonString)
    {
        // The cast holds because YearMakeModelConcrete implements YearMakeModel. Absent fields
        // keep the constructor defaults.
        return (YearMakeModel) BaseSharedDataObject.createFromJsonString(YearMakeModelConcrete.class, jsonString);
    }
}
