/*
 * Mutable preference-history record implementing PreferenceHistory, with getters and setters over
 * six fields. PreferenceHistoryFactory builds it empty, from all six values, or from JSON through
 * BaseSharedDataObject.createFromJsonString. Its package-private constructors keep other packages
 * from creating it directly. Its Jackson annotation makes reading JSON skip unknown properties
 * instead of failing.
 */
package com.gm.cca.shared.data.preferences;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.gm.cca.shared.data.util.BaseSharedDataObject;

/*
 * Implementation of a history of preferences.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class PreferenceHistoryConcrete extends BaseSharedDataObject implements PreferenceHistory {

    // ============================================================
    //          Private Attributes
    // ============================================================
    private String gsiRegion = "";
    /**
     * Strings default to "" so a freshly created history returns empty text, not null, for each
     * text field.
     */
    private String gsiRegionName = "";
    private String locale = "";
    private String userId = "";
    private String sessionsSaved = "";
	/**
	 * An instance built by the no-argument constructor starts with QUAD as its screen mode until a
	 * setter changes it.
	 */
	private ScreenMode screenMode = ScreenMode.QUAD;

    // ============================================================
    //          Constructor / Factory Access Methods
    // ============================================================

    //This is needed for no args, which is required for Jackson Deserialization
    PreferenceHistoryConcrete() {
       super();
    }

    // Full Constructor
    PreferenceHistoryConcrete(final String userId, final String locale, final String gsiRegion,final String gsiRegionName,final String history, final ScreenMode screenMode){
        // Fills every field from the arguments with no checks; the history argument becomes
        // sessionsSaved, and a null screenMode replaces the QUAD default.
        super();
        this.userId = userId;
        this.locale = locale;
        this.gsiRegion = gsiRegion;
        this.gsiRegionName = gsiRegionName;
        this.sessionsSaved = history;
		this.screenMode = screenMode;
    }


    // ============================================================
    //          Overridden Methods
    // ============================================================

    @Override
    public final String getLocale() {
         return this.locale;
    }

    /**
     * These accessors are final, so a subclass of this non-final class cannot change how the six
     * values are read or written.
     */
    @Override
    public final void setLocale(final String locale) {
         this.locale = locale;
    }

    @Override
    public final String getUserId() {
        return this.userId;
    }

    @Override
    public final void setUserId(final String userId) {
        this.userId = userId;
    }

    @Override
    public final String getGsiRegion() {
        return this.gsiRegion;
    }

    @Override
    public final void setGsiRegion(final String gsiRegion) {
         this.gsiRegion = gsiRegion;
    }

    @Override
    public final String getGsiRegionName() {
         return this.gsiRegionName;
    }

    @Override
    public final void setGsiRegionName(final String gsiRegionName) {
         this.gsiRegionName = gsiRegionName;
    }

    @Override
    public final String getSessionsSaved() {
         return this.sessionsSaved;
    }

    @Override
    public final void setSessionsSaved(final String sessionsSaved) {
         this.sessionsSaved = sessionsSaved;
    }

	@Override
	public final void setScreenMode(final ScreenMode screenMode) {
		this.screenMode = screenMode;
	}

	@Override
	public final ScreenMode getScreenMode() {
		return this.screenMode;
	}

}
