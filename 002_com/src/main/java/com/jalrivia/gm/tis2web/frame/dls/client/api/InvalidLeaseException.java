package com.jalrivia.gm.tis2web.frame.dls.client.api;

import com.gm.cca.tlc.model.data.TlcLease;

/**
 * Thrown for a lease that may not be used, such as an expired one.
 */
public class InvalidLeaseException extends Exception {

    private static final long serialVersionUID = 1L;

    public InvalidLeaseException(TlcLease lease) {
        super("Invalid lease, expired " + lease.getExpiration() + ": " + lease.getTlcBaseUrl());
    }
}
