/*
 * Checks the simpleresource URL handler: a URL's path names a class path resource whose bytes must
 * equal those read from the system class loader, and a missing resource fails.
 */
package com.mathworks.util.jarloader.simpleresource;

import static org.junit.Assert.assertArrayEquals;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.URL;

import org.junit.Test;

public class HandlerTest {

    /** A simpleresource: URL reads the class path resource that its path names. */
    @Test
    public void readsAClassPathResource() throws Exception {
        // new URL throws for a scheme with no handler, so building it shows the handler is found;
        // Point3D's own class file is sure to be present.
        try (InputStream viaUrl = new URL("simpleresource:/com/mathworks/util/Point3D.class").openStream();
             InputStream direct = ClassLoader.getSystemResourceAsStream("com/mathworks/util/Point3D.class")) {
            assertArrayEquals(direct.readAllBytes(), viaUrl.readAllBytes());
        }
    }

    /** A missing resource throws FileNotFoundException. */
    @Test(expected = FileNotFoundException.class)
    public void refusesAMissingResource() throws Exception {
        // The failure shows up on openStream, after the URL itself was built without error.
        new URL("simpleresource:/no/such/resource.txt").openStream();
    }
}
