/*
 * Checks UriUtils on file, http and generated in-memory URIs: telling the kinds apart, creating
 * distinct in-memory URIs, and deciding whether two URIs name the same place, with null refused.
 */
package com.mathworks.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.net.URI;

import org.junit.Test;

public class UriUtilsTest {

    /** File and memory URIs are told apart, made unique and compared by place. */
    @Test
    public void classifiesCreatesAndComparesUris() {
        final URI http = URI.create("http://example.com/a");
        assertTrue(UriUtils.isFileUri(URI.create("file:/tmp/a")));
        assertFalse(UriUtils.isFileUri(http));

        final URI memory = UriUtils.createUniqueInMemoryUri();
        assertTrue(UriUtils.isInMemoryUri(memory));
        assertFalse(UriUtils.isInMemoryUri(http));
        // A null URI is simply not in-memory here, whereas the comparison below throws on null.
        assertFalse(UriUtils.isInMemoryUri(null));
        // Two calls give different URIs, which is what makes each unique.
        assertNotEquals(memory, UriUtils.createUniqueInMemoryUri());

        // "a/.." collapses and the trailing slash does not matter, so both reach /tmp/b.
        assertTrue(UriUtils.doUrisResolveToTheSamePlace(URI.create("file:/tmp/a/../b"), URI.create("file:/tmp/b/")));
        assertFalse(UriUtils.doUrisResolveToTheSamePlace(URI.create("file:/tmp/a"), URI.create("file:/tmp/b")));
        // An in-memory URI matches a copy rebuilt from its own text, but not a URI of another
        // kind.
        assertTrue(UriUtils.doUrisResolveToTheSamePlace(memory, URI.create(memory.toString())));
        assertFalse(UriUtils.doUrisResolveToTheSamePlace(memory, http));
    }

    /** A null URI is refused. */
    @Test(expected = IllegalArgumentException.class)
    public void refusesNull() {
        // A null second argument alone is enough to throw.
        UriUtils.doUrisResolveToTheSamePlace(URI.create("file:/tmp"), null);
    }
}
