package com.mathworks.util;

import java.io.File;
import java.net.URI;

/**
 * A <code>File</code> whose path is absolute and normalized, so that two names of
 * one place have the same path.
 */
public class AbsoluteFile extends File {

    /**
     * Creates the file that a file URI names.
     *
     * @param fileUri a file URI.
     */
    public AbsoluteFile(final URI fileUri) {
        // Normalizing drops "." and ".." segments, so "/a/./b/../c" becomes "/a/c".
        super(new File(fileUri).toPath().toAbsolutePath().normalize().toString());
    }
}
