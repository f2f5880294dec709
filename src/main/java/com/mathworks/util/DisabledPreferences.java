package com.mathworks.util;

import java.util.prefs.AbstractPreferences;

/**
 * A preferences node that keeps nothing: a put is dropped, a get gives the default,
 * there are no keys nor children names, and nothing is written to any store.
 */
public class DisabledPreferences extends AbstractPreferences {

    private static final String[] EMPTY_NAMES = new String[0];

    /**
     * Creates a root node.
     */
    public DisabledPreferences() {
        // A root node has no parent and, as AbstractPreferences requires of a root, the empty
        // name.
        this(null, "");
    }

    private DisabledPreferences(final DisabledPreferences parent, final String name) {
        super(parent, name);
    }

    @Override
    protected void putSpi(final String key, final String value) {
        // nothing is kept
    }

    @Override
    protected String getSpi(final String key) {
        // Returning null makes AbstractPreferences hand back the caller's default value.
        return null;
    }

    @Override
    protected void removeSpi(final String key) {
        // nothing is kept
    }

    @Override
    protected void removeNodeSpi() {
        // nothing is kept
    }

    @Override
    protected String[] keysSpi() {
        // One shared empty array serves both lists; having no elements, it cannot be changed by a
        // caller.
        return EMPTY_NAMES;
    }

    @Override
    protected String[] childrenNamesSpi() {
        return EMPTY_NAMES;
    }

    @Override
    protected AbstractPreferences childSpi(final String name) {
        // Each child is again a node that keeps nothing, so a whole tree stays empty.
        return new DisabledPreferences(this, name);
    }

    @Override
    protected void syncSpi() {
        // there is no store
    }

    @Override
    protected void flushSpi() {
        // there is no store
    }
}
