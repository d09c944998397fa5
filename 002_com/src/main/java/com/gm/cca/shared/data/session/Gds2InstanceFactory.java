package com.gm.cca.shared.data.session;

import com.gm.cca.shared.data.preferences.Language;
import com.gm.cca.shared.data.util.BaseSharedDataObject;

/**
 * Application State instance factory.
 * 
 * 
 */
public final class Gds2InstanceFactory {

    /**
     * Private Constructor.
     */
    private Gds2InstanceFactory() {

    }

    /**
     * Creates an application instance object.
     * 
     * @return an Gds2Instance object
     */
    public static AppInstance createGds2Instance() {
        return new Gds2Instance();
    }

    /**
     * Creates an application instance.
     * 
     * @param order
     *            the order
     * @param language
     *            the language
     * @param id
     *            String id
     * @return an Gds2Instance object
     */
    public static AppInstance createGds2Instance(final Integer order, final Language language, final String id) {
        return new Gds2Instance(order, language, id);

    }

    /**
     * Creates a Gds2 instance object from a JSON serialized object.
     * 
     * @param jsonString
     *            the JSON representation of the Gds2 instance
     * @return a Gds2Instance object
     */
    public static AppInstance createGsiInstanceFromJson(final String jsonString) {
        return BaseSharedDataObject.createFromJsonString(Gds2Instance.class, jsonString);
    }

}
