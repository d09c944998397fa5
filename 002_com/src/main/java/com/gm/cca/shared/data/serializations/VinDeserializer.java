package com.gm.cca.shared.data.serializations;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;
import com.gm.cca.shared.data.vin.Vin;
import com.gm.cca.shared.data.vin.VinFactory;

import java.io.IOException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.util.Supplier;

/**
 * Java Vin object deserializer.
 * 
 * 
 */
public class VinDeserializer extends StdDeserializer<Vin> {

	/** The Constant for application logger instance. */
	private static final Logger LOGGER = LogManager.getLogger(VinDeserializer.class);

	/**
	 * Constructor.
	 */
	public VinDeserializer() {
		this(null);
	}

	/**
	 * Constructor.
	 * 
	 * @param vc
	 *            the class object for StdDeserializer
	 */
	public VinDeserializer(final Class<?> vc) {
		super(vc);
	}

	@Override
	public final Vin deserialize(final JsonParser jp, final DeserializationContext ctxt) throws IOException {
		final JsonNode node = jp.getCodec().readTree(jp);

		// Retrieve the VIN from the JSON node
		final String vinString = node.get("vinString").textValue();
		final Vin vin = VinFactory.createVin(vinString);
		if (vin == null) {
			LOGGER.error((Supplier<?>) () -> "Error parsing VIN");
		}
		return vin;
	}
}
