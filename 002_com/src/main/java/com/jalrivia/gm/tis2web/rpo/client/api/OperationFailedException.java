/*
 * A checked exception with a message and a cause; RPOService uses it to wrap service-layer
 * failures.
 */
package com.jalrivia.gm.tis2web.rpo.client.api;

public class OperationFailedException extends Exception {
    private static final long serialVersionUID = 1l;

    public OperationFailedException(String message, Throwable cause) {
        super(message,cause);
    }
}
