package com.gm.cca.shared.data.vin;

import java.util.regex.Pattern;

import javax.annotation.Nullable;

/**
 * Class for validating vin.
 * 
 */
public final class VinValidator {
    
    private static final int VIN_STRING_LENGTH = 17;
    /**
     * ASCII letters of either case and digits only. The + quantifier rejects an empty string.
     */
    private static final Pattern VIN_FORMAT_PATTERN = Pattern.compile("[a-zA-Z0-9]+");
    
    private VinValidator() {
        // Utility class
    }
    
    /**
     * Returns true if vin contains alpha-numeric characters only; false otherwise.
     *
     * @param vinString the string to be tested
     * @return true if vin contains alpha-numeric characters only; false otherwise
     */
    public static boolean isValidVinStringFormat(String vinString) {
        return vinString != null && VIN_FORMAT_PATTERN.matcher(vinString).matches();
    }
    
    /**
     * Returns true if the VIN string is 17 characters in length
     *
     * @param vinString the string to be tested
     * @return true if vin is 17 characters long; false otherwise
     */
    public static final boolean isValidVinStringLength(String vinString) {
        // Returns false for null.
        return vinString != null && vinString.length() == VIN_STRING_LENGTH;
    }
    
    private static final boolean isNoVin(String vinString) {
        return vinString != null && vinString.equals(VinConcrete.getEmptyVinString());
    }
    
    /**
     * Predicate that tests strings to determine that they only consist of alpha-numeric characters and are 17 characters long
     *
     * @param vinString the string to be tested
     * @return true if the string consists of alpha-numeric characters only and is 17 characters in length; false otherwise
     */
    public static final boolean isValidVinString(@Nullable String vinString) {
        // Length is checked first, and both checks reject null. A 16-character string fails on
        // length, and a 17-character one containing a hyphen fails on format.
        return isValidVinStringLength(vinString) && isValidVinStringFormat(vinString);
    }
}
