/*
 * Combines identity and serializability for service objects; the serialVersionUID field is
 * implicitly static and final.
 */
package com.jalrivia.gm.tis2web.frame.export.common.service;

import com.jalrivia.gm.tis2web.share.Identifiable;

import java.io.Serializable;

public interface Service extends Identifiable, Serializable {

	long serialVersionUID = 1l;
	
}
