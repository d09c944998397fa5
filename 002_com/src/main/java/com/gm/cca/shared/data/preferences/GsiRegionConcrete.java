package com.gm.cca.shared.data.preferences;

import com.gm.cca.shared.data.util.BaseSharedDataObject;

/**
 This class will be created via the GsiRegionFactory and should never be instantiated directly.
 */
public final class GsiRegionConcrete extends BaseSharedDataObject implements GsiRegion {

    private int id = -1;
    private String name = "";
    private String code = "";

    //This is needed for no args, which is required for Jackson Deserialization
    public GsiRegionConcrete() {
        super();
    }

    GsiRegionConcrete(final int id, final String name, final String code) {
        super();
        this.id = id;
        this.name = name;
        this.code = code;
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
    public String getName() {
        return name;
    }

    @Override
    public void setName(final String region) {
        this.name = region;
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public void setCode(final String regionCode) {
        this.code = regionCode;
    }
}
