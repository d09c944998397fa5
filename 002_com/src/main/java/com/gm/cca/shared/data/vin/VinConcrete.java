package com.gm.cca.shared.data.vin;

import com.gm.cca.shared.data.util.BaseSharedDataObject;

/**
 * A class that represents a vehicle identification number.
 */
public final class VinConcrete extends BaseSharedDataObject implements Vin {
    /**
     * Placeholder for an unknown VIN. Every new VinConcrete starts with it.
     */
    static final String NO_VIN = "00000000000000000";
    private String vinString = NO_VIN;

    public VinConcrete() {
        super();
    }

    /**
     * Does no validation, so callers must check first, as buildVinConcreteWithGivenVin does.
     */
    private VinConcrete(String vinString) {
        super();

        this.vinString = vinString;
    }

    /**
     * This static method is used to build VinConcrete instances.
     *
     * @param vinString a string representing a vin to be built into a VinConcrete object
     * @throws IllegalArgumentException if the vin string is not a valid 17 character string
     */
    public static Vin buildVinConcreteWithGivenVin(String vinString) {
        if (!VinValidator.isValidVinString(vinString)) {
            throw new IllegalArgumentException("Given vin is " + vinString + " which is invalid.");
        }
        return new VinConcrete(vinString);

    }

    @Override
    public String getVinString() {
        return this.vinString;
    }

    /**
     * Sets the vin from the given vin string.
     *
     * @param vinString a string representing a vin for this VinConcrete
     * @throws IllegalArgumentException if the vin string is not a valid 17 character string
     */
    @Override
    public void setVinString(String vinString) {
        if (!VinValidator.isValidVinString(vinString)) {
            throw new IllegalArgumentException("Given vin is " + vinString + " which is invalid.");
        }
        this.vinString = vinString;
    }

    /**
     * Only exact VinConcrete instances can be equal; subclasses never match. Letter case is
     * ignored when comparing.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == null) {
            return false;
        }
        if (!o.getClass().equals(VinConcrete.class)) {
            return false;
        }
        VinConcrete otherVinConcrete = (VinConcrete) o;
        return otherVinConcrete.vinString.equalsIgnoreCase(this.vinString);
    }

    @Override
    public int hashCode() {
        // A null vinString hashes to 0.
        return (this.vinString != null ? this.vinString.toUpperCase(java.util.Locale.ROOT).hashCode() : 0);
    }

    public static String getEmptyVinString() {
        return NO_VIN;
    }
}
