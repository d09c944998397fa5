package com.gm.cca.shared.data.rpo;

import com.gm.cca.shared.data.util.BaseSharedDataObject;

/**
 * Concrete Rpo, created through the RpoFactory.
 */
public final class RpoConcrete extends BaseSharedDataObject implements Rpo {

    private String code = "";
    private String description = "";

    /** Needed for Jackson deserialization. */
    public RpoConcrete() {
        super();
    }

    RpoConcrete(final String code, final String description) {
        super();
        this.code = code;
        this.description = description;
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public void setCode(final String code) {
        this.code = code;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public void setDescription(final String description) {
        this.description = description;
    }
}
