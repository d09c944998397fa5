/*
 * Defines the vehicle data contract: a VIN with its source, a year-make-model, an RPO list and a
 * numeric syskey. Jackson builds a VehicleConcrete whenever JSON is read into this interface.
 */
package com.gm.cca.shared.data.vehicle;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.gm.cca.shared.data.rpo.Rpo;
import com.gm.cca.shared.data.vin.Vin;
import com.gm.cca.shared.data.ymm.YearMakeModel;

import java.util.List;

@JsonDeserialize(as = VehicleConcrete.class)
public interface Vehicle {
    public Vin getVin();

    public void setVin(Vin vin);

    public VinSource getVinSource();

    public void setVinSource(VinSource vinSource);

    public YearMakeModel getYearMakeModel();

    public void setYearMakeModel(YearMakeModel yearMakeModel);

    public List<Rpo> getRpoList();

    public void setRpoList(List<Rpo> rpoConcreteList);

    public long getVehicleSyskey();

    public void setVehicleSyskey(long vehicleSyskey);

    /**
     * Each source carries a fixed integer code from 0 to 3, returned by getNum; NO_VIN_SOURCE is
     * the value VehicleConcrete starts with.
     */
    public static enum VinSource {
        MANUALLY_KEYED(0),
        READ_FROM_VEHICLE(1),
        RESTORED_FROM_SESSION(2),
        NO_VIN_SOURCE(3);

        private final Integer num;

        private VinSource(Integer num) {
            this.num = num;
        }

        public Integer getNum() {
            return this.num;
        }
    }
}
