/*
 * Describes a named attachment source that supplies a content type and an input stream of its
 * data.
 */
package com.jalrivia.gm.tis2web.share.mail;

import java.io.IOException;
import java.io.InputStream;

public interface DataSource {

	public String getContentType();
	
	public InputStream getInputStream() throws IOException;
	
	public String getName();
	
}
