/*
 * Wraps one RedirectURL as its data property so it can be read from and written to JSON through
 * the shared base class.
 */
package com.gm.cca.shared.data.url;

import com.gm.cca.shared.data.util.BaseSharedDataObject;

public final class DataResponse extends BaseSharedDataObject {

    private RedirectURL data;

    public DataResponse() {
        super();
        this.data = new RedirectURL();
    }

    /**
     * Keeps the caller's instance as given, null included, instead of building an empty
     * RedirectURL.
     */
    public DataResponse(final RedirectURL redirectURL) {
        this.data = redirectURL;
    }

    public RedirectURL getData() {
        return this.data;
    }

    public void setData(final RedirectURL data) {
        this.data = data;
    }
}
