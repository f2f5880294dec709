package com.mathworks.util.jarloader.simpleresource;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * The connection for a <code>simpleresource:</code> URL, whose path names a class path
 * resource.
 */
public class SimpleResourceConnection extends URLConnection {

    /**
     * Creates the connection for a <code>simpleresource:</code> URL.
     *
     * @param url the URL; its path names the resource.
     */
    public SimpleResourceConnection(final URL url) {
        super(url);
    }

    /**
     * Does nothing: the resource is looked up when its stream is asked for.
     */
    @Override
    public void connect() {
        connected = true;
    }

    /**
     * Returns the bytes of the class path resource that the URL's path names.
     *
     * @return the resource's stream.
     * @throws FileNotFoundException when there is no such resource.
     */
    @Override
    public InputStream getInputStream() throws IOException {
        String name = url.getPath();
        // ClassLoader resource names carry no leading slash, so "/a/b.txt" is looked up as
        // "a/b.txt".
        if (name.startsWith("/")) {
            name = name.substring(1);
        }
        final InputStream stream = SimpleResourceConnection.class.getClassLoader().getResourceAsStream(name);
        // A missing resource gives null here. It is turned into FileNotFoundException so that
        // URL.openStream callers get the usual IOException.
        if (stream == null) {
            throw new FileNotFoundException(url.toString());
        }
        // The connected flag is set only once the stream exists.
        connect();
        return stream;
    }
}
