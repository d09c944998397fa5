package com.gm.cca.shared.data.session;

import com.gm.cca.shared.data.preferences.Language;
import com.gm.cca.shared.data.util.BaseSharedDataObject;

/**
 * Application State instance factory.
 * 
 * 
 */
public final class DefaultInstanceFactory {

    /**
     * Private cstr.
     */
    private DefaultInstanceFactory() {

    }

    /**
     * Creat default application instance.
     * 
     * @return an DefaultInstance object
     */
    public static AppInstance createDefaultInstance() {
        return new DefaultInstance();
    }

    /**
     * Create an application instance.
     * 
     * @param order
     *            the order
     * @param language
     *            the language enum
     * @param id
     *            String id
     * @return an DefaultInstance object
     */
    public static AppInstance createDefaultInstance(final Integer order, final Language language, final String id) {
        return new DefaultInstance(order, language, id);

    }

    /**
     * Creates a application state instance object from a JSON serialized object.
     * 
     * @param jsonString
     *            the JSON representation of the default application instance
     * @return an DefaultInstance object
     */
    public static AppInstance createDefaultInstance(final String jsonString) {
        return BaseSharedDataObject.createFromJsonString(DefaultInstance.class, jsonString);
    }

}
