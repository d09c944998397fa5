package com.gm.cca.tlc.exception;

/**
 * Thrown when the lease file cannot be read.
 */

public class LeaseFileUnreadableException extends T2wProxyException {

    /**
     * The underlying read failure is kept as the cause.
     */
    public LeaseFileUnreadableException(String message, Throwable cause) {
        super(message, cause);
    }
    
}
