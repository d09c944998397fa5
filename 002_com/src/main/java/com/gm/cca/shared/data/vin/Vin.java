/*
 * Declares a VIN as one string property; Jackson deserializes this interface as VinConcrete.
 */
package com.gm.cca.shared.data.vin;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

/**
 * Represents a vehicle identification number.
 */
@JsonDeserialize(as = VinConcrete.class)
public interface Vin {

    public String getVinString();

    public void setVinString(String vinString);
}
