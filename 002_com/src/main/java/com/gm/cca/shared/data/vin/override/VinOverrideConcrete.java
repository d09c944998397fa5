package com.gm.cca.shared.data.vin.override;

import com.gm.cca.shared.data.util.BaseSharedDataObject;
import com.gm.cca.shared.data.vin.Vin;

/**
 * Plain holder for an active and a read VIN, stored exactly as passed with no validation. The
 * no-argument constructor leaves both null. The class can be subclassed, but its four accessors
 * are final and cannot be overridden.
 */
public class VinOverrideConcrete extends BaseSharedDataObject implements VinOverride {
    private Vin activeVin;
    private Vin readVin;

    public VinOverrideConcrete() {
        super();
    }

    public VinOverrideConcrete(Vin activeVin, Vin readVin) {
        super();
        this.activeVin = activeVin;
        this.readVin = readVin;
    }

    @Override
    public final Vin getActiveVin() {
        return this.activeVin;
    }

    @Override
    public final void setActiveVin(Vin vinOverride) {
        this.activeVin = vinOverride;
    }

    @Override
    public final Vin getReadVin() {
        return this.readVin;
    }

    @Override
    public final void setReadVin(Vin readVin) {
        this.readVin = readVin;
    }
}
