/*
 * Turns JSON text into a DataResponse through the shared base parser, yielding null when parsing
 * throws an IOException.
 */
package com.gm.cca.shared.data.url;

import com.gm.cca.shared.data.util.BaseSharedDataObject;

public final class UrlFactory {

    private UrlFactory() {
        // Nothing to do here.
    }

    public static DataResponse createDataResponse(final String jsonString) {
        return BaseSharedDataObject.createFromJsonString(DataResponse.class, jsonString);
    }

}
