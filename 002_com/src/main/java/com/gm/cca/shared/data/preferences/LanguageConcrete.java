/*
 * Mutable language record implementing Language: id, name, region, language and region codes,
 * locale, full name and a flag for showing the region name. Its constructors are package-private,
 * so LanguageFactory in this package creates it, either empty or from five or six values.
 */
package com.gm.cca.shared.data.preferences;

import com.gm.cca.shared.data.util.BaseSharedDataObject;

/**
 This POJO should be created using the appropriate factory.
 */
public final class LanguageConcrete extends BaseSharedDataObject implements Language {

    // ============================================================
    // Private Attributes
    // ============================================================

    private int id = 0;
    
    /**
     * Backs getName and setName; the interface calls this value the name.
     */
    private String language = "";

    private String regionCode = "";

    private String languageCode = "";
    
    private String region = "";
    
    private String locale = "";

    private String fullName = "";
    
    /**
     * Boxed Boolean defaulting to FALSE, so getShowRegionName can return null only after null is
     * passed in through the constructor or the setter.
     */
    private Boolean showRegionName = Boolean.FALSE;
    // ============================================================
    // Constructor / Factory Access Methods
    // ============================================================

    LanguageConcrete() {
        super(); // Intentionally blank
    }

    /**
     * Sets id, name, region and both codes, but not locale or fullName, which stay "" until their
     * setters run; e.g. a Language built for id 1 still returns "" from getLocale.
     */
    LanguageConcrete(final int id,
                     final String language,
                     final String region,
                     final String languageCode,
                     final String regionCode,
    		         final Boolean showRegionName) {
        super();
        this.language = language;
        this.id = id;
        this.languageCode = languageCode;
        this.regionCode = regionCode;
        this.region = region;
        // Goes through the setter rather than the field, with the same effect, so a null flag is
        // stored as null.
        this.setShowRegionName(showRegionName);
    }

    // ============================================================
    // Overridden Methods
    // ============================================================

    @Override
    public final String getName() {
        return language;
    }

    @Override
    public final void setName(final String language) {
        this.language = language;
    }

    @Override
    public final String getRegion() {
        return region;
    }
    
    @Override
    public final void setRegion(final String region) {
        this.region = region;
    }

    @Override
    public final String getLanguageCode() {
        return languageCode;
    }

    @Override
    public final void setLanguageCode(final String languageCode) {
        this.languageCode = languageCode;
    }

    @Override
    public final String getRegionCode() {
        return regionCode;
    }

    @Override
    public final void setRegionCode(final String regionCode) {
        this.regionCode = regionCode;
    }

    @Override
	public int getId() {
		return id;
	}

	@Override
	public void setId(final int id) {
		this.id = id;
	}

	@Override
	public String getLocale() {
		return locale;
	}

	@Override
	public void setLocale(final String locale) {
		this.locale = locale;
	}

	/**
	 * Unlike the id, locale and flag accessors, the name, region, code and full-name accessors are
	 * final.
	 */
	@Override
    public final String getFullName() {
        return this.fullName;
    }

    @Override
    public final void setFullName(final String fullname) {
        this.fullName = fullname;
    }

	@Override
	public Boolean getShowRegionName() {
		return showRegionName;
	}

	@Override
	public void setShowRegionName(Boolean showRegionName) {
		this.showRegionName = showRegionName;
	}

}
