package com.mathworks.util;

/**
 * Facts about the platform that the program runs on.
 */
public final class PlatformInfo {

    private PlatformInfo() {
        // prevent instantiation
    }

    /**
     * Returns true on a Macintosh, that is when the os.name system property, read at
     * each call, starts with "Mac".
     *
     * @return whether this is a Macintosh.
     */
    public static boolean isMacintosh() {
        // Read on every call, so a changed os.name is seen at once; a missing property counts as
        // not a Macintosh.
        final String osName = System.getProperty("os.name");
        return osName != null && osName.startsWith("Mac");
    }
}
