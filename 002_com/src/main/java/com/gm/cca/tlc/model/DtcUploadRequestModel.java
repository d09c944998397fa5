/*
 * Serializable wrapper carrying a single DtcUploadData payload as the request for a DTC upload;
 * the payload stays null until set.
 */
package com.gm.cca.tlc.model;

import com.gm.cca.tlc.model.data.DtcUploadData;

import java.io.Serializable;

public class DtcUploadRequestModel implements Serializable {

    private static final long serialVersionUID = -6628477633089903174L;

    private DtcUploadData dtcUploadData;

    public DtcUploadData getDtcUploadData() {
        return dtcUploadData;
    }

    public void setDtcUploadData(DtcUploadData dtcUploadData) {
        this.dtcUploadData = dtcUploadData;
    }
}
