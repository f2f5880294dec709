package com.mathworks.util;

/**
 * Helpers for assertion and debug messages.
 */
public final class DebugUtils {

    private DebugUtils() {
        // prevent instantiation
    }

    /**
     * Returns a short string naming a value and its type, for an assertion message.
     *
     * @param value the value to name, may be null.
     * @return the value's type and the value, or "null".
     */
    public static String argStr(final Object value) {
        // A null value has no class to name, so it gives "null" alone; the Integer 5 gives
        // "Integer 5".
        return value == null ? "null" : value.getClass().getSimpleName() + " " + value;
    }
}
