package com.gm.cca.shared.data.preferences;

import com.gm.cca.shared.data.util.BaseSharedDataObject;

public final class PreferenceHistoryFactory {

    // ============================================================ \
    //          Private Constructor
    // ============================================================
    private PreferenceHistoryFactory(){
       //Intentionally Blank
    }

    // ============================================================ \
    //          Public Access Methods
    // ============================================================
    /**
     * creates an empty version of {@link com.gm.cca.shared.data.preferences.PreferenceHistory}
     */
    public static PreferenceHistory createPreferenceHistory() {
        return new PreferenceHistoryConcrete();
    }

    /**
     * Creates a {@link com.gm.cca.shared.data.preferences.PreferenceHistory} from the 'Preferences' parameters.
     *
     * @return A {@link com.gm.cca.shared.data.preferences.PreferenceHistory}.
     */
    public final static PreferenceHistory createPreferenceHistory(final String userId, final String locale, final String gsiRegion, final String gsiRegionName,
                                                           final String sessionSaved, final ScreenMode screenMode) {
        // Argument order is userId, locale, gsiRegion, gsiRegionName, sessions saved, then screen
        // mode. Five Strings come in a row, so a swap compiles silently.
        return new PreferenceHistoryConcrete(userId, locale, gsiRegion, gsiRegionName, sessionSaved, screenMode);
    }

    /**
     * Creates a {@link PreferenceHistoryConcrete} from a JSON String.
     *
     * @return A {@link com.gm.cca.shared.data.preferences.PreferenceHistory} object.
     */
    public final static PreferenceHistory createPreferenceHistory(final String json) {
        // A single String is parsed as JSON, not taken as a user id. Unknown keys are ignored and
        // missing ones keep their defaults.
        return (PreferenceHistory)BaseSharedDataObject.createFromJsonString(PreferenceHistoryConcrete.class,  json);
    }
}
