package com.gm.cca.shared.data.preferences;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

/**
 Equivalent to a "Region" in Preferences.
 */
@JsonDeserialize(as = GsiRegionConcrete.class)
public interface GsiRegion {
    /**
     * Reading JSON as GsiRegion yields a GsiRegionConcrete, per the annotation above.
     */
    public int getId();

    public void setId(final int id);

    public String getName(); //Preferences Region AKA GSI Region

    public void setName(final String region);

    public String getCode();

    public void setCode(final String regionCode);
}
