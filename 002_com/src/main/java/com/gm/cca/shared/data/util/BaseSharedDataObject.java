/*
 * Serves as the base for the shared data beans, routing their JSON conversion through one
 * serialization service fetched once when the class loads. Subclasses gain toJson, a final
 * toString that returns that JSON, and a generic static parser.
 */
package com.gm.cca.shared.data.util;

import com.gm.cca.common.framework.io.FrameworkIoServiceLocator;
import com.gm.cca.common.framework.io.services.serialization.SerializationService;

import java.io.IOException;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Provides serialization and deserialization to/from JSON for all data objects.
 * 
 */
public class BaseSharedDataObject {

    private static final SerializationService SERIALIZATION_SERVICE = FrameworkIoServiceLocator.getJsonSerializationService();

    private static final Logger               LOGGER               = LogManager.getLogger(BaseSharedDataObject.class);

    protected BaseSharedDataObject() {
        // Nothing to do here.
    }

    /**
     * Parses jsonString as the requested class. The intermediate cast requires that class to
     * extend this one, and an IOException is logged and turned into a null result.
     */
    @Nullable
    @SuppressWarnings("unchecked")
    public static final <T> T createFromJsonString(final Class<? extends T> objectToBeCreated, @Nonnull final String jsonString) {
        try {
            return (T) (BaseSharedDataObject) SERIALIZATION_SERVICE.deserializeFromString(objectToBeCreated, jsonString);
        } catch (final IOException e) {
            LOGGER.error(() -> "Could not create object of type " + objectToBeCreated + ". Returning null.", e);
            return null;
        }
    }

    /**
     * A serialization IOException is logged and yields an empty string, so toString, and the
     * factories that copy objects through it, see empty text instead of an exception.
     */
    public final String toJson() {
        try {
            return SERIALIZATION_SERVICE.serializeToString(this);
        } catch (final IOException e) {
            LOGGER.error(() -> "Could not create JSON.", e);
            return "";
        }
    }

    @Override
    public final String toString() {
        return toJson();
    }
}
