/*
 * Contract for draining an input stream into a single string.
 */
package com.gm.cca.common.framework.io.services.system;

import java.io.IOException;
import java.io.InputStream;

public interface InputStreamService {

	String readInputStreamAsString(final InputStream in) throws IOException;
}
