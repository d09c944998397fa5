package com.gm.cca.shared.data.preferences;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

/**
   Holds the language, region, locale and gsi region code preferences.
 */
@JsonDeserialize(as = PreferencesConcrete.class)
public interface Preferences  {
    /**
     * Returns the current language abbreviation.
     *
     * @return The current language abbreviation.
     */
    public String getLanguage();

    /**
     * Sets the language abbreviation.
     *
     * @param language The language abbreviation to set.
     */
    public void setLanguage(final String language);

    /**
     * Returns the current region abbreviation.
     *
     * @return The current region abbreviation.
     */
    public String getRegion();

    /**
     * Sets the region abbreviation.
     *
     * @param region The region abbreviation to set.
     */
    public void setRegion(final String region);
    
    /**
     * Returns the current locale.
     * 
     * @return The current locale.
     */
    public String getLocale();
    
    /**
     * Sets the current locale.
     * 
     * @param locale The locale to set.
     */
    public void setLocale(final String locale);

    /**
     * Returns the current gsi region code.
     *
     * @return The current gsi region code.
     */
    public String getRegCode();

    /**
     * Sets the gsi region code.
     *
     * @param regCode The gsi region code to set.
     */
    public void setRegCode(final String regCode);
}
