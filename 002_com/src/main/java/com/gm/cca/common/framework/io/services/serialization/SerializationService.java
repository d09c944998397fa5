/*
 * Untyped contract for turning text into an instance of a given class and turning objects back
 * into text; the text format depends on the implementation.
 */
package com.gm.cca.common.framework.io.services.serialization;

import java.io.IOException;

import javax.annotation.Nonnull;

public interface SerializationService {

	Object deserializeFromString(final Class<?> classToBeInstantiated, final @Nonnull String inputDocument) throws IOException;

	String serializeToString(final Object objectToBeSerialized) throws IOException;
}
