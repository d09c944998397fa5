/*
 * Mutable vehicle identity holding year, make, model, a vehicle syskey and a deviated flag, with
 * plain field accessors. Fields start as empty strings and false, and each constructor overwrites
 * only the ones it takes. Equality and hashing use only year, make and model, so two instances
 * differing just in syskey or deviated flag are equal and hash alike.
 */
package com.gm.cca.shared.data.ymm;

import com.gm.cca.shared.data.util.BaseSharedDataObject;

public final class YearMakeModelConcrete extends BaseSharedDataObject implements YearMakeModel
{
    /**
     * Empty-string defaults give the no-argument constructor non-null values, but constructors and
     * setters still store null if passed.
     */
    private String year = "";
    private String make = "";
    private String model = "";
    private String vehicleSyskey = "";
    private boolean deviatedVehicle = false;

    /**
     * Default constructor used for JSON deserialization.
     */
    public YearMakeModelConcrete()
    {
        super();
    }

    public YearMakeModelConcrete(String year, String make, String model)
    {
        super();

        this.year = year;
        this.make = make;
        this.model = model;
    }

    public YearMakeModelConcrete(String year, String make, String model, String vehicleSyskey)
    {
        super();

        this.year = year;
        this.make = make;
        this.model = model;
        this.vehicleSyskey = vehicleSyskey;
    }

    public YearMakeModelConcrete(String year, String make, String model, String vehicleSyskey, boolean deviatedVehicle)
    {
        super();

        this.year = year;
        this.make = make;
        this.model = model;
        this.vehicleSyskey = vehicleSyskey;
        this.deviatedVehicle = deviatedVehicle;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final String getYear()
    {
        return year;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setYear(String year)
    {
        this.year = year;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final String getMake()
    {
        return make;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setMake(String make)
    {
        this.make = make;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final String getModel()
    {
        return model;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setModel(String model)
    {
        this.model = model;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final String getVehicleSyskey()
    {
        return vehicleSyskey;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setVehicleSyskey(String vehicleSyskey)
    {
        this.vehicleSyskey = vehicleSyskey;
    }

    @Override
    public boolean isDeviatedVehicle() {
        return deviatedVehicle;
    }

    @Override
    public void setDeviatedVehicle(boolean isDeviatedVehicle) {
        this.deviatedVehicle = isDeviatedVehicle;
    }

    /**
     * {@inheritDoc}
     * Equality is based on year, make and model.
     */
    @SuppressWarnings("PMD")
    @Override
    public boolean equals(Object otherObject)
    {
        if (otherObject == null) return false;
        // Accepts any YearMakeModel implementation and reads its fields through getters, so the
        // result depends on that implementation's getters.
        if (!(otherObject instanceof YearMakeModel)) return false;
        YearMakeModel other = (YearMakeModel) otherObject;
        // A field matches when both sides are null or when this side is non-null and String.equals
        // the other; e.g. a null year against an empty year is unequal.
        boolean yearEquals = (this.year == null && other.getYear() == null) || (this.year != null && this.year.equals(other.getYear()));
        boolean makeEquals = (this.make == null && other.getMake() == null) || (this.make != null && this.make.equals(other.getMake()));
        boolean modelEquals = (this.model == null && other.getModel() == null) || (this.model != null && this.model.equals(other.getModel()));

        return yearEquals && makeEquals && modelEquals;
    }

    /**
     * {@inheritDoc}
     * HashCode is based on year, make and model, matching equals.
     */
    @Override
    public int hashCode()
    {
        // Starts from a fixed 64-bit seed and, for year, make and model in turn, XORs in the
        // field's String hash (0 when null) and then multiplies by a fixed constant, so field
        // order affects the result.
        long hash = 0xcbf29ce484222325L;
        hash ^= (this.year == null ? 0 : this.year.hashCode());
        hash *= 0x100000001b3L;
        hash ^= (this.make == null ? 0 : this.make.hashCode());
        hash *= 0x100000001b3L;
        hash ^= (this.model == null ? 0 : this.model.hashCode());
        hash *= 0x100000001b3L;

        // The cast keeps the low 32 bits; only year, make and model feed in, which keeps this
        // consistent with equals.
        return (int)hash;
    }
}
