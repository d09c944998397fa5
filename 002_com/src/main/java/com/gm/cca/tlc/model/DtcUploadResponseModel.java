/*
 * Serializable result of a DTC upload, holding a nullable id and a success flag.
 */
package com.gm.cca.tlc.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Unknown JSON properties are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DtcUploadResponseModel implements Serializable {

    private static final long serialVersionUID = -6628477633089903174L;

    private Long dtcId;
    /**
     * Stays false unless set.
     */
    private boolean success = false;


    public Long getDtcId() {
        return dtcId;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setDtcId(Long dtcId) {
        this.dtcId = dtcId;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
