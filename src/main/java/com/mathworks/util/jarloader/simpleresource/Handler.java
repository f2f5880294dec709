/*
 * URL stream handler whose openConnection wraps each given URL in a new SimpleResourceConnection,
 * one per call.
 */
package com.mathworks.util.jarloader.simpleresource;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

public class Handler extends URLStreamHandler {
    @Override
    public URLConnection openConnection(URL aUrl) throws IOException {
        return new SimpleResourceConnection(aUrl);
    }
}
