package com.gm.cca.shared.data.session;

import com.gm.cca.shared.data.preferences.Language;
import com.gm.cca.shared.data.preferences.LanguageFactory;
import com.gm.cca.shared.data.util.BaseSharedDataObject;

/**
 * Application Instance concrete class.
 * 
 * 
 */
public class Gds2Instance extends BaseSharedDataObject implements AppInstance {

    /** The order. */
    private Integer order = 0;

    /** The language. */
    private Language language = LanguageFactory.createLanguage();

    /** The Id. */
    private String id = "";

    Gds2Instance() {

    }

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
    Gds2Instance(final Integer order, final Language language, final String id) {
        this.order = order;
        this.id = id;
        this.language = language;

    }

    @Override
    public final Integer getOrder() {
        return order;
    }

    @Override
    public final void setOrder(final Integer order) {
        this.order = order;

    }

    /**
     * @param language
     *            the language to set
     */
    @Override
    public final void setLanguage(final Language language) {
        this.language = language;
    }

    /**
     * @return the language
     */
    @Override
    public final Language getLanguage() {
        return language;
    }

    /**
     * @return the id
     */
    @Override
    public final String getId() {
        return id;
    }

    /**
     * @param id
     *            the id to set
     */
    @Override
    public final void setId(final String id) {
        this.id = id;

    }

}
