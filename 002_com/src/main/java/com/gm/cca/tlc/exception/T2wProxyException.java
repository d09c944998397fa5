package com.gm.cca.tlc.exception;

/**
 * The base class for all T2W proxy specific exceptions.
 */

public class T2wProxyException extends RuntimeException {
    /**
     * Extends RuntimeException, so this class and every subclass are unchecked and need no throws
     * clause.
     */
    public T2wProxyException() {
        super();
    }

    public T2wProxyException(String message) {
        super(message);
    }

    public T2wProxyException(String message, Throwable cause) {
        super(message, cause);
    }

    public T2wProxyException(Throwable cause) {
        super(cause);
    }

}
