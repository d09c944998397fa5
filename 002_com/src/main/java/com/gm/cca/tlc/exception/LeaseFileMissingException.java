package com.gm.cca.tlc.exception;

/**
 * Thrown when the lease file is missing.
 */
public class LeaseFileMissingException extends T2wProxyException {

    /**
     * This exception carries only a message, with no cause.
     */
    public LeaseFileMissingException(String message) {
        super(message);
    }
}
