/*
 * Wraps a JsonSerializationServiceConcrete, fixed at construction, so that callers get typed
 * results. readFromString passes the class and the JSON text to the wrapped deserializer and casts
 * the returned Object to that class. writeToString forwards to the wrapped serializer unchanged.
 */
package com.gm.cca.common.framework.io.services.serialization;

import java.io.IOException;

public final class CastingJsonSerializationService implements CastingSerializationService {

	private final JsonSerializationServiceConcrete jsonSerializationServiceConcrete;

	public CastingJsonSerializationService(
			JsonSerializationServiceConcrete jsonSerializationServiceConcrete) {
		super();
		this.jsonSerializationServiceConcrete = jsonSerializationServiceConcrete;
	}
	@Override public final <T> T readFromString(final Class<T> classToBeInstantiated, final String json) throws IOException{
		// Class.cast makes a type mismatch fail here with ClassCastException rather than later at
		// the caller, and a null result passes through as null.
		return classToBeInstantiated.cast(jsonSerializationServiceConcrete.deserializeFromString(classToBeInstantiated, json));
	}

	@Override public final String writeToString(final Object objectToBeSerialized) throws IOException{
		return jsonSerializationServiceConcrete.serializeToString(objectToBeSerialized);
	}
}
