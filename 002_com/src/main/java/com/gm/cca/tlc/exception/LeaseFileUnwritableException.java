package com.gm.cca.tlc.exception;

/**
 * Thrown when the lease file cannot be written.
 */

public class LeaseFileUnwritableException extends T2wProxyException {

    /**
     * The underlying write failure is kept as the cause.
     */
    public LeaseFileUnwritableException(String message, Throwable cause) {
        super(message, cause);
    }
    
}
