/*
 * Mutable preferences record holding language, region, locale and GSI region code, with
 * value-based equality over all four fields. The three-argument constructor derives the locale
 * from language and region, while the setters change each field on its own, so locale is kept in
 * step only at construction.
 */
package com.gm.cca.shared.data.preferences;

import com.gm.cca.shared.data.util.BaseSharedDataObject;

import java.util.Objects;

/**
 This POJO should be created using the appropriate factory.
 */
public final class PreferencesConcrete extends BaseSharedDataObject implements Preferences  {

    // ============================================================
    //          Private Attributes
    // ============================================================    
    private String language = "";
    private String region = "";
    private String locale = "";
    //Preferences vocabulary uses "Region" instead of "GsiRegion"
    private String regCode = "";

    // ============================================================
    //          Constructor / Factory Access Methods
    // ============================================================  

    //This is needed for no args, which is required for Jackson Deserialization
    PreferencesConcrete(){
        super();
        // Intentionally blank
    }
    
    public PreferencesConcrete(final String language, final String region, final String regCode){
        super();
        // Builds locale as language, underscore, region; e.g. "en" and "GB" give "en_GB". A null
        // language or region makes concat throw NullPointerException.
        this.locale = language.concat("_").concat(region);
        this.language = language;
        this.region = region;
        this.regCode = regCode;
    }

    // ============================================================
    //          Overridden Methods
    // ============================================================

    @Override
    public final String getLanguage() {
        return this.language;
    }

    @Override
    public final void setLanguage(final String languageAbbreviation) {
        // Does not touch locale, so after setLanguage("fr") on an en_GB instance the locale still
        // reads en_GB.
        this.language = languageAbbreviation;
    }

    @Override
    public final String getRegion() {
        return this.region;
    }

    @Override
    public final void setRegion(final String regionAbbreviation) {
        this.region = regionAbbreviation;
    }
      
    @Override
	public String getLocale() {
		return locale;
	}

	@Override
	public void setLocale(String locale) {
		this.locale = locale;
	}

	@Override
    public final String getRegCode() {
        return this.regCode;
    }

    @Override
    public final void setRegCode(final String gsiRegionCode) {
        this.regCode = gsiRegionCode;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        // The getClass comparison means only another PreferencesConcrete, not another Preferences
        // implementation, can be equal.
        if (o == null || getClass() != o.getClass()) return false;

        final PreferencesConcrete that = (PreferencesConcrete) o;

        // Objects.equals treats two null fields as equal, so records holding nulls set through
        // setters compare without throwing.
        return Objects.equals(this.language, that.language) &&
                Objects.equals(this.region, that.region) &&
                Objects.equals(this.locale, that.locale) &&
                Objects.equals(this.regCode, that.regCode);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, keeping the hash codes of equal
        // objects equal for use as map keys or in sets.
        return Objects.hash(this.language, this.region, this.locale, this.regCode);
    }

}
