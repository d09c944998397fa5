/*
 * Gives the same contract as the JSON service, but for XML through Jackson's XmlMapper, with a new
 * mapper on each call and default settings. Unlike the JSON variant, mapping errors propagate
 * unwrapped, and empty beans are not configured to serialize.
 */
package com.gm.cca.common.framework.io.services.serialization;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.xml.XmlMapper;

import java.io.IOException;

import javax.annotation.Nonnull;

public class XmlSerializationServiceConcrete implements SerializationService {

    @Override public final Object deserializeFromString(final Class<?> classToBeInstantiated, @Nonnull final String inputDocument) throws IOException{
        // Declaring the mapper as ObjectMapper keeps the calls identical to the JSON service; the
        // XmlMapper instance changes only the text format.
        final ObjectMapper objectMapper = new XmlMapper();
        return objectMapper.readValue(inputDocument, classToBeInstantiated);
    }

    @Override public final String serializeToString(final Object objectToBeSerialized) throws IOException{
        final ObjectMapper objectMapper = new XmlMapper();
        return objectMapper.writeValueAsString(objectToBeSerialized);
    }
}
