/*
 * Covers Point3D built from an array or another point, exact equality and hashing, comparison
 * within a tolerance, distance, array output and text form, plus the length check on array input.
 */
package com.mathworks.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class Point3DTest {

    /** Set and get, equality and hash, nearness, distance and text. */
    @Test
    public void comparesMeasuresAndPrints() {
        final Point3D p = new Point3D(new double[]{1, 2, 3});
        final Point3D q = new Point3D(p);
        assertEquals(p, q);
        assertEquals(p.hashCode(), q.hashCode());
        // Moving z by 0.05 breaks exact equality but stays within 0.1 and outside 0.01 of the
        // original.
        q.setZ(3.05);
        assertNotEquals(p, q);
        assertTrue(p.epsilonEquals(q, 0.1));
        assertFalse(p.epsilonEquals(q, 0.01));
        // A NaN coordinate never counts as near, even with an infinite tolerance.
        assertFalse(p.epsilonEquals(new Point3D(Double.NaN, 2, 3), Double.POSITIVE_INFINITY));
        // From the origin to (0,3,4) is a 3-4-5 right triangle, so the distance is exactly 5.
        assertEquals(5, new Point3D().distance(new Point3D(0, 3, 4)), 0);
        assertArrayEquals(new double[]{1, 2, 3}, p.get(), 0);
        assertEquals("(1.0,2.0,3.0)", p.toString());
    }

    /** An array of the wrong length fails the assertion, naming its length. */
    @Test
    public void refusesAShortArray() {
        try {
            new Point3D(new double[]{1, 2});
        } catch (AssertionError expected) {
            assertTrue(expected.getMessage(), expected.getMessage().contains("2"));
            return;
        }
        // Reached only when no AssertionError arose, so the test fails.
        throw new AssertionError("a two-element array was taken");
    }
}
