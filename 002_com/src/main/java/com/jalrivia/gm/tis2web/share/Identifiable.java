/*
 * Declares an object that can report an identifier of any type.
 */
package com.jalrivia.gm.tis2web.share;

public interface Identifiable {

	public Object getIdentifier();
	
}
