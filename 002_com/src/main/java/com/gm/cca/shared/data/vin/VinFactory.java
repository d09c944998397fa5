package com.gm.cca.shared.data.vin;

import com.gm.cca.shared.data.util.BaseSharedDataObject;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.util.Supplier;

/**
 * This factory class is used as an API to get all vins.
 *
 */
public final class VinFactory {
    private static final Logger LOGGER = LogManager.getLogger(VinFactory.class);

    private VinFactory() {
        // Utility class
    }

    /**
     * Creates a Vin with an empty vin string.  Use this if you need a Vin, don't have one but need
     * to set one later on.
     *
     * @return Vin the created Vin
     */
    public static Vin createVin() {
        // Each call returns a separate, mutable VinConcrete holding the placeholder string.
        return new VinConcrete();
    }

    /**
     * Builds a Vin object from a given vin string.
     *
     * @param vinString a string representing a Vin to be used to build a Vin object
     * @return a Vin object if one can be made from the given parameters, null otherwise
     */
    @Nullable
    public static Vin createVin(String vinString) {
        // Invalid input, including null, is logged and returns null instead of throwing. The same
        // check runs again in buildVinConcreteWithGivenVin, so that call cannot throw here.
        if (!VinValidator.isValidVinString(vinString)) {
            LOGGER.error((Supplier<Object>) () -> "Could not create a vin from the given vinString of " + vinString);
            return null;
        }

        return VinConcrete.buildVinConcreteWithGivenVin(vinString);
    }

    /**
     * Creates an instance of a Vin from the JSON parameter.
     *
     * @param jsonString a string representing a Vin in JSON format
     * @return a Vin object created from the given parameters
     */
    public static Vin createVinFromJson(String jsonString) {
        // A null VIN string read from the JSON is replaced with the placeholder. Other values are
        // kept as parsed.
        Vin parsedVin = (Vin) BaseSharedDataObject.createFromJsonString(VinConcrete.class, jsonString);
        if (parsedVin.getVinString() == null) {
            parsedVin.setVinString(VinConcrete.getEmptyVinString());
        }
        return parsedVin;
    }
}
