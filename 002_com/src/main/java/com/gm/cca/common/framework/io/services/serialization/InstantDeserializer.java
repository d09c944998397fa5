/*
 * Rebuilds a java.time.Instant from a JSON object that carries numeric epochSecond and nano
 * fields.
 */
package com.gm.cca.common.framework.io.services.serialization;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;

import java.io.IOException;
import java.time.Instant;

public class InstantDeserializer extends StdDeserializer<Instant> {

	public InstantDeserializer() {
		this(null);
	}

	public InstantDeserializer(Class<?> vc) {
		super(vc);
	}

	@Override
	public final Instant deserialize(
			final JsonParser jsonParser,
			final DeserializationContext deserializationContext) throws IOException{
		// Reading the whole object as a tree lets both fields be looked up by name, in any order.
		JsonNode node = jsonParser.getCodec().readTree(jsonParser);

		// The number value is cast to Integer, so epochSecond must fit an int; a missing field
		// makes get return null.
		@SuppressWarnings("boxing") long epochSecond =
				((Integer) node.get("epochSecond").numberValue()).intValue();

		@SuppressWarnings("boxing") long nano = ((Integer) node.get("nano").numberValue()).intValue();

		// The nano value is added on top of the seconds, so epochSecond 10 with nano 500000000
		// gives 10.5 seconds after the epoch.
		return Instant.ofEpochSecond(epochSecond, nano);
	}
}
