package com.mathworks.util;

/**
 * Logging switches and reporting shared by the utility classes.
 */
public final class Log {

    /**
     * Whether the buffers' range checks and other logging-time checks are in force.
     */
    public static final boolean LOGGING = true;

    private Log() {
        // prevent instantiation
    }

    /**
     * Reports an exception that was caught and not passed on, on standard error.
     *
     * @param e the exception to report.
     */
    public static void logException(final Throwable e) {
        // Prints the stack trace to standard error; the exception is not thrown again.
        e.printStackTrace();
    }
}
