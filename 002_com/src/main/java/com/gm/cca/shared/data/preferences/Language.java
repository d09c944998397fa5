package com.gm.cca.shared.data.preferences;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

/**
 A language together with its region, codes, locale and display name.
 */
@JsonDeserialize(as = LanguageConcrete.class)
public interface Language {
    /**
     * Reading JSON as Language yields a LanguageConcrete.
     */
    public int getId();

    public void setId(int id);

    public String getName();

    public void setName(final String language);

    public String getRegion();

    public void setRegion(final String region);

    public String getLanguageCode();

    public void setLanguageCode(final String languageCode);


    public String getRegionCode();

    public void setRegionCode(final String regionCode);
    
    public String getLocale(); // Delimiter Underscore; ex. en_GB

    public void setLocale(final String locale); // Delimiter Underscore; ex. en_GB

    public String getFullName();

    public void setFullName(final String fullName);
    
    
    /**
     * Boxed Boolean, so it may be null; test it with Boolean.TRUE.equals rather than unboxing.
     */
    public Boolean getShowRegionName();
    
    public void setShowRegionName(Boolean showRegionName);

}
