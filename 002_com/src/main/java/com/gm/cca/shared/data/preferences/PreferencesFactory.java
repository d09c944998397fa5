package com.gm.cca.shared.data.preferences;

import com.gm.cca.shared.data.util.BaseSharedDataObject;

public final class PreferencesFactory {
    
    // ============================================================
    //          Private Constructor
    // ============================================================  
    private PreferencesFactory(){
        //Intentionally blank.
    }
	
	/**
	 * Creates a {@link Preferences} instance.
	 * @return A {@link Preferences} instance
	 */
	public static Preferences createPreferences() {
		return new PreferencesConcrete();
	}

    /**
     * Creates a {@link Preferences} instance from a JSON String.
     *
     * @return A {@link Preferences} instance.
     */
    public final static Preferences createPreferences(final String json) {
        return (Preferences)BaseSharedDataObject.createFromJsonString(PreferencesConcrete.class, json);
    }
	
	/**
	 * Creates a {@link Preferences} instance from the specified parameters.
	 * @return A {@link Preferences} instance.
	 */
	public static Preferences createPreferences(final String language, final String region, final String regionCode) {
		// Same rules as the public PreferencesConcrete constructor: locale becomes
		// language_region, and a null language or region throws.
		return new PreferencesConcrete(language, region, regionCode);
	}
	
	/**
	 * Creates a {@link Preferences} instance that is a copy of the specified instance.
	 * @param preferences The instance to copy.
	 * @return A {@link Preferences} instance.
	 */
	public final static Preferences createPreferences(final Preferences preferences) {
		// Copies by parsing preferences.toString() as JSON, so the copy holds only what that
		// string carries. A null argument throws NullPointerException.
		return createPreferences(preferences.toString());
	}

}
