/*
 * Combines several identifiers into one. The constructor copies them into a HashSet, so duplicates
 * by equals collapse and later changes to the passed collection have no effect.
 */
package com.jalrivia.gm.tis2web.dtc.cas;

import com.jalrivia.gm.tis2web.dtc.cas.api.Identifier;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

/**
 * One identifier for several pieces of content.
 */
public final class IdentifierContainer implements Identifier {

    private static final long serialVersionUID = 1L;

    private final HashSet<Identifier> identifiers;

    public IdentifierContainer(Collection<? extends Identifier> identifiers) {
        this.identifiers = new HashSet<>(identifiers);
    }

    public Collection<Identifier> getIdentifiers() {
        // Callers get a read-only view and cannot alter the set.
        return Collections.unmodifiableSet(identifiers);
    }
}
