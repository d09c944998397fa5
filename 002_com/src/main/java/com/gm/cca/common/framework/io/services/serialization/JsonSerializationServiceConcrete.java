/*
 * Converts between objects and JSON text with Jackson, building a fresh ObjectMapper on each call
 * with empty-bean failure turned off, so no mapper state is shared between calls. Mapping errors
 * during reading are rewrapped as plain IOException, and other read and write errors propagate as
 * thrown.
 */
package com.gm.cca.common.framework.io.services.serialization;

import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

import java.io.IOException;

import javax.annotation.Nonnull;

public class JsonSerializationServiceConcrete implements SerializationService {

    @Override
    @Nonnull
    public final Object deserializeFromString(final Class<?> classToBeInstantiated, @Nonnull final String jsonContent) throws IOException{
        final ObjectMapper objectMapper = new ObjectMapper();
        objectMapper.configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false);
        try {
            return objectMapper.readValue(jsonContent, classToBeInstantiated);
        } catch (JsonMappingException e) {
            throw new IOException(e);
        }
    }
    @Override
    @Nonnull
    public final String serializeToString(final Object objectToBeSerialized) throws IOException{
        final ObjectMapper objectMapper = new ObjectMapper();
        // With this feature off, an object that has no serializable properties is written as {}
        // instead of raising an error.
        objectMapper.configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false);
        return objectMapper.writeValueAsString(objectToBeSerialized);
    }
}
