/*
 * Holds an RPO's code and description as plain mutable strings. Equality and the hash both use
 * exactly these two fields, so two instances with the same code and description match in sets and
 * as map keys.
 */
package com.gm.cca.shared.data.rpo;

import com.gm.cca.shared.data.util.BaseSharedDataObject;

import java.util.Objects;

/**
 * Concrete Rpo, created through the RpoFactory.
 */
public final class RpoConcrete extends BaseSharedDataObject implements Rpo {

    /**
     * Both fields start empty, so an instance built with the no-argument constructor holds no null
     * until a setter passes one.
     */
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

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            RpoConcrete that = (RpoConcrete) o;
            return Objects.equals(this.code, that.code) && Objects.equals(this.description, that.description);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.code, this.description);
    }
}
