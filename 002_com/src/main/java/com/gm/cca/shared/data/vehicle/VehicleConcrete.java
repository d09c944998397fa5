/*
 * Holds the mutable state behind Vehicle. Every constructor first fills defaults and then
 * overwrites the fields it is given. The defaults are no VIN source, an empty VIN from VinFactory,
 * syskey 0, a factory-made year-make-model and an empty RPO list. Two setters do more than store:
 * setVin hands the vehicle to VehicleVinVerifier, and setYearMakeModel may copy the model's syskey
 * into the vehicle.
 */
package com.gm.cca.shared.data.vehicle;

import com.gm.cca.shared.data.rpo.Rpo;
import com.gm.cca.shared.data.util.BaseSharedDataObject;
import com.gm.cca.shared.data.vin.Vin;
import com.gm.cca.shared.data.vin.VinFactory;
import com.gm.cca.shared.data.ymm.YearMakeModel;
import com.gm.cca.shared.data.ymm.YearMakeModelFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

public final class VehicleConcrete extends BaseSharedDataObject implements Vehicle {
    private Vehicle.VinSource vinSource;
    private Vin vin;
    private long vehicleSyskey;
    private YearMakeModel yearMakeModel;
    private List<Rpo> rpoList;

    public VehicleConcrete() {
        this.vinSource = Vehicle.VinSource.NO_VIN_SOURCE;
        this.vin = VinFactory.createVin();
        this.vehicleSyskey = 0L;
        this.yearMakeModel = YearMakeModelFactory.createYearMakeModel();
        this.rpoList = new ArrayList<>();
    }

    /**
     * Stores vin and ymm as given, even null, and runs no VIN check, so VehicleFactory calls the
     * verifier after constructing.
     */
    public VehicleConcrete(Vin vin, Vehicle.VinSource vinSource, YearMakeModel ymm) {
        this.vinSource = Vehicle.VinSource.NO_VIN_SOURCE;
        this.vin = VinFactory.createVin();
        this.vehicleSyskey = 0L;
        this.yearMakeModel = YearMakeModelFactory.createYearMakeModel();
        this.rpoList = new ArrayList<>();
        this.vin = vin;
        this.yearMakeModel = ymm;
        this.vinSource = vinSource;
    }

    public VehicleConcrete(Vin vin, Vehicle.VinSource vinSource, YearMakeModel ymm, long vehicleSyskey) {
        this.vinSource = Vehicle.VinSource.NO_VIN_SOURCE;
        this.vin = VinFactory.createVin();
        this.vehicleSyskey = 0L;
        this.yearMakeModel = YearMakeModelFactory.createYearMakeModel();
        this.rpoList = new ArrayList<>();
        this.vin = vin;
        this.yearMakeModel = ymm;
        this.vinSource = vinSource;
        this.vehicleSyskey = vehicleSyskey;
    }

    public List<Rpo> getRpoList() {
        return this.rpoList;
    }

    /**
     * The caller's list itself is kept, so later changes to it show through getRpoList.
     */
    public void setRpoList(List<Rpo> rpoConcreteList) {
        this.rpoList = rpoConcreteList;
    }

    public Vin getVin() {
        return this.vin;
    }

    public void setVin(Vin vin) {
        this.vin = vin;
        // For a null vin the verifier calls this setter again with an empty VIN; that second call
        // sees a non-null VIN, so the recursion stops after one level.
        VehicleVinVerifier.verifyVehicleVinOnWrite(this);
    }

    public long getVehicleSyskey() {
        return this.vehicleSyskey;
    }

    public void setVehicleSyskey(long vehicleSyskey) {
        this.vehicleSyskey = vehicleSyskey;
    }

    public Vehicle.VinSource getVinSource() {
        return this.vinSource;
    }

    public void setVinSource(Vehicle.VinSource vinSource) {
        this.vinSource = vinSource;
    }

    public final YearMakeModel getYearMakeModel() {
        return this.yearMakeModel;
    }

    public final void setYearMakeModel(YearMakeModel yearMakeModel) {
        this.yearMakeModel = yearMakeModel;
        // Only a syskey of 0 or less is filled in. With syskey 0 and a model syskey of "42" it
        // becomes 42, while syskey 7 stays 7. A null model or text toLong cannot parse leaves it
        // unchanged.
        if (this.vehicleSyskey <= 0L) {
            Optional.ofNullable(yearMakeModel).map(YearMakeModel::getVehicleSyskey).map(VehicleFactory::toLong).ifPresent(this::setVehicleSyskey);
        }
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            VehicleConcrete that = (VehicleConcrete)o;
            // vehicleSyskey is left out of equality and the hash, so vehicles differing only in
            // syskey compare equal.
            return this.vinSource == that.vinSource && Objects.equals(this.vin, that.vin) && Objects.equals(this.yearMakeModel, that.yearMakeModel) && Objects.equals(this.rpoList, that.rpoList);
        } else {
            return false;
        }
    }

    public int hashCode() {
        return Objects.hash(this.vinSource, this.vin, this.yearMakeModel, this.rpoList);
    }
}
