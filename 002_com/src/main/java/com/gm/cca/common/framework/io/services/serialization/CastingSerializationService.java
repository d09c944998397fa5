/*
 * Contract for typed string serialization: readFromString returns an instance of the requested
 * class, and writeToString renders any object as text.
 */
package com.gm.cca.common.framework.io.services.serialization;

import java.io.IOException;

public interface CastingSerializationService {

	<T> T readFromString(final Class<T> classToBeInstantiated, final String json) throws IOException;

	String writeToString(final Object objectToBeSerialized) throws IOException;
}
