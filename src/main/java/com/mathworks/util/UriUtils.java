package com.mathworks.util;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.rmi.server.UID;

/**
 * Collection of methods for handling tasks related to universal resource
 * identifiers (URIs). 
 *
 */
public class UriUtils {

    private static final String IN_MEMORY_URI_SCHEME = "memory";
    
    private UriUtils() {
        // prevent instantiation
    }

    /**
     * Returns true if the URI is a file URI. A file URI is one from which a
     * File can be constructed. Note that this is different from the <code>isFile</code>
     * method of the File class. The <code>isFile</code> method checks to see whether
     * the file exists on disk within the local platform; the <code>isFileUri</code>
     * method does not perform that check.
     *
     * @param aUri The URI to test.
     * @return True if aUri is a file URI; false otherwise.
     */
    public static boolean isFileUri(final URI aUri) {
        boolean isFileUri;
        
        // new File(URI) throws for a null URI and for any URI it cannot map to a local file:
        // another scheme, an opaque URI, or one with an authority, query or fragment. Catching
        // Exception turns all of these into false.
        try {
            new File(aUri);
            isFileUri = true;
        } catch (final Exception e) {
            isFileUri = false;
        }
        
        return isFileUri;
    }
    
    /**
     * Returns true if the URI is an in-memory URI, i.e. one with the in-memory scheme.
     *
     * @param aUri The URI to test.
     * @return True if aUri is an in-memory URI; false otherwise.
     */
    public static boolean isInMemoryUri(final URI aUri) {
        boolean isMemoryUri;
        
        // A null URI gives false here rather than an exception.
        if (aUri != null) {
            final String scheme = aUri.getScheme();
            // The match is case-sensitive, and a URI with no scheme yields null and so false.
            isMemoryUri = IN_MEMORY_URI_SCHEME.equals(scheme);
        } else {
            isMemoryUri = false;
        }
        
        return isMemoryUri;
    }
    
    /**
     * Creates a unique in-memory URI.
     * 
     * @return a unique in-memory URI.
     */
    public static URI createUniqueInMemoryUri() {
        // Stays null if the URI cannot be built, so callers must handle a null result; the error
        // is only logged.
        URI uri = null;
        try {
            final UID memoryUid = new UID();
            final String memoryUidStr = memoryUid.toString().replace(":", "_");
            // This gives an opaque URI of the form memory:<UID text with ':' replaced by '_'>.
            uri = new URI(IN_MEMORY_URI_SCHEME, memoryUidStr, null);
        } catch (final URISyntaxException ex) {
            Log.logException(ex);
        }
        return uri;
    }
    
    /**
     * Do the two URIs resolve to the same location within the filesystem?
     * 
     * @param lhs First URI to compare.
     * @param rhs Second URI to compare.
     * @return true if the lhs URI resolves to the same filesystem location as the rhs URI.
     */
    public static boolean doUrisResolveToTheSamePlace(URI lhs, URI rhs) {
        boolean result = false;
        
        // These checks run first because isFileUri would quietly treat null as false.
        if (lhs == null) throw new IllegalArgumentException("The first URI cannot be null.");
        if (rhs == null) throw new IllegalArgumentException("The second URI cannot be null.");
        
        // If only one side is a file URI, plain URI.equals decides.
        if (UriUtils.isFileUri(lhs) && UriUtils.isFileUri(rhs)) {
            
            // The URIs are file URIs. Compare them using their absolute paths
            // so that we are not tripped up by the differences in semantics
            // of the URI.equals method.
            AbsoluteFile f1 = new AbsoluteFile(lhs);
            AbsoluteFile f2 = new AbsoluteFile(rhs);               
            // Only the path strings are compared; whether the files exist plays no part.
            result= f1.getPath().equals(f2.getPath());
            
        } else {
            result = lhs.equals(rhs);
        }        
        return result;
    }
}
