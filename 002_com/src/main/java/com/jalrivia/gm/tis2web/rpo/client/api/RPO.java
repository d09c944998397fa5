/*
 * A serializable value that exposes a code string and a description string.
 */
package com.jalrivia.gm.tis2web.rpo.client.api;

import java.io.Serializable;

public interface RPO extends Serializable {

    public String getCode();

    public String getDescription();
}
