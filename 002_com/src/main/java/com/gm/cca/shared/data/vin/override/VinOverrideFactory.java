/*
 * Creates VinOverride objects empty, from two VINs, or from JSON. The JSON path casts whatever the
 * shared parser returns for VinOverrideConcrete to the interface.
 */
package com.gm.cca.shared.data.vin.override;

import com.gm.cca.shared.data.util.BaseSharedDataObject;
import com.gm.cca.shared.data.vin.Vin;

public final class VinOverrideFactory {
    private VinOverrideFactory() {
    }

    public static VinOverride createVinOverride() {
        return new VinOverrideConcrete();
    }

    public static VinOverride createVinOverride(Vin activeVin, Vin readVin) {
        return new VinOverrideConcrete(activeVin, readVin);
    }

    public static VinOverride createVinOverrideFromJson(String jsonString) {
        return (VinOverride) BaseSharedDataObject.createFromJsonString(VinOverrideConcrete.class, jsonString);
    }
}
