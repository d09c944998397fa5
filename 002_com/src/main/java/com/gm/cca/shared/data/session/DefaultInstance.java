/*
 * Holds one application instance's order, language and id as an AppInstance, with defaults of
 * order 0, an empty id and a language from LanguageFactory. Both constructors are package-private,
 * so code outside this package builds instances through DefaultInstanceFactory, and the @class
 * type property declared on AppInstance lets JSON restore this concrete type.
 */
package com.gm.cca.shared.data.session;

import com.gm.cca.shared.data.preferences.Language;
import com.gm.cca.shared.data.preferences.LanguageFactory;
import com.gm.cca.shared.data.util.BaseSharedDataObject;

/**
 * Default application Instance concrete class.
 * 
 * 
 */
public class DefaultInstance extends BaseSharedDataObject implements AppInstance {

    /** The order. */
    private Integer order = 0;

    /** The language. */
    private Language language = LanguageFactory.createLanguage();

    /** The Id. */
    private String id = "";

    /**
     * Constructor.
     * 
     * @param order
     *            the order
     * @param language
     *            the language enum
     * @param id
     *            String id
     */
    DefaultInstance(final Integer order, final Language language, final String id) {
        // Arguments are stored as given, so passing null replaces the field defaults with null.
        this.order = order;
        this.language = language;
        this.id = id;
    }

    /**
     * Constructor.
     */
    DefaultInstance() {

    }

    @Override
    public final Integer getOrder() {
        return order;
    }

    /**
     * Accessors are final, so subclasses can add state but cannot change how these three values
     * are read or written.
     */
    @Override
    public final void setOrder(final Integer order) {
        this.order = order;

    }

    @Override
    public final void setLanguage(final Language language) {
        this.language = language;
    }

    @Override
    public final Language getLanguage() {
        return language;
    }

    @Override
    public final String getId() {
        return id;
    }

    @Override
    public final void setId(final String id) {
        this.id = id;

    }

}
