package com.jalrivia.gm.tis2web.dtc.cas.api;

import java.io.Serializable;

/**
 * Identifies stored DTC content.
 */
public interface Identifier extends Serializable {
}
