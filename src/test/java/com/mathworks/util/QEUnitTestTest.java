/*
 * Checks that QEUnitTest's tag methods return true and that each geck call returns true while
 * printing a fixed block, captured by swapping System.out for an in-memory stream.
 */
package com.mathworks.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class QEUnitTestTest {

    /** The tags give true, and geck prints its block. */
    @Test
    public void tagsAndGeck() throws Exception {
        assertTrue(QEUnitTest.checkin() && QEUnitTest.spin() && QEUnitTest.scrub());
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        final PrintStream stdout = System.out;
        // Encodes as UTF-8 so the captured bytes decode back to the exact text below.
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            assertTrue(QEUnitTest.geck(123, "keys lost"));
            assertTrue(QEUnitTest.geck(true, 7, "flaky"));
        } finally {
            // Restored in finally so a failing assertion cannot leave later tests writing into the
            // capture.
            System.setOut(stdout);
        }
        final String n = System.lineSeparator();
        // Lines end with the platform separator; the call given true prints a shorter three-line
        // block, with no BEGIN or END markers.
        assertEquals("BEGIN Gecked Error (g123)" + n + "Geck description: keys lost" + n
                + "See geck #123 for more info." + n + "END Gecked Error (g123)" + n
                + "This test point is gecked out but not failing" + n + "See geck #7 for more info." + n
                + "Geck description: flaky" + n, out.toString("UTF-8"));
    }
}
