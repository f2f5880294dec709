/*
 * Drives DoubleBuffer through appends, inserts, deletes, copies and shrinking, and checks the
 * capacity that each growth mode picks. The helper reads the contents out through copyInto, so
 * each check sees exactly length() values.
 */
package com.mathworks.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DoubleBufferTest {

    private static double[] contents(final DoubleBuffer buffer) {
        final double[] values = new double[buffer.length()];
        buffer.copyInto(0, buffer.length(), values, 0);
        return values;
    }

    /** Edits past the first capacity keep the values in order. */
    @Test
    public void growsAndEdits() {
        // Three values appended to a buffer built with 2 force it to grow before the later edits.
        final DoubleBuffer buffer = new DoubleBuffer(2, 4);
        buffer.append(new double[]{1, 2, 3});
        buffer.insert(0, 0);
        buffer.append(4);
        assertArrayEquals(new double[]{0, 1, 2, 3, 4}, contents(buffer), 0);
        // Ranges are end-exclusive: delete(1, 3) drops the values 1 and 2 from [0,1,2,3,4], giving
        // [0,3,4]. replace(0, 1, 9) then gives [9,3,4], and insertSpace plus setAt(1, 5) give
        // [9,5,3,4].
        buffer.delete(1, 3);
        buffer.replace(0, 1, 9);
        buffer.insertSpace(1, 1);
        buffer.setAt(1, 5);
        assertArrayEquals(new double[]{9, 5, 3, 4}, contents(buffer), 0);
        // Copying two values from index 2 to index 0 gives [3,4,3,4], so setSize(2) leaves [3,4].
        buffer.copy(2, 0, 2);
        assertEquals(3, buffer.getAt(0), 0);
        buffer.setSize(2);
        assertArrayEquals(new double[]{3, 4}, contents(buffer), 0);
        buffer.reduceCapacity(1);
        assertArrayEquals(new double[]{3}, contents(buffer), 0);
    }

    /** Each growth mode, and a growth factor, gives its own capacity. */
    @Test
    public void growsByMode() {
        final int[] expected = {12, 16, 17, 16, 16};
        // The expected array is indexed by the mode's own value, so every mode from INCREMENT_MODE
        // to QUAD_MODE must be a valid index into it.
        for (int mode = DoubleBuffer.INCREMENT_MODE; mode <= DoubleBuffer.QUAD_MODE; mode++) {
            final DoubleBuffer buffer = new DoubleBuffer(4, 8);
            buffer.setGrowthMode(mode);
            buffer.ensureCapacity(9);
            assertEquals("mode " + mode, expected[mode], buffer.getRawBuf().length);
        }
        final DoubleBuffer buffer = new DoubleBuffer(4, 8);
        buffer.setGrowthFactor(40);
        buffer.ensureCapacity(9);
        assertEquals(40, buffer.getRawBuf().length);
    }

    /** An empty buffer grows in doubling mode. */
    @Test(timeout = 5000)
    public void doublesFromEmpty() {
        // A buffer built with 0 has nothing to double, and the timeout fails the test rather than
        // letting a growth that never makes room run forever.
        final DoubleBuffer buffer = new DoubleBuffer(0, 4);
        buffer.setGrowthMode(DoubleBuffer.DOUBLING_MODE);
        buffer.append(1);
        assertArrayEquals(new double[]{1}, contents(buffer), 0);
    }

    /** An index past the end throws IllegalArgumentException. */
    @Test(expected = IllegalArgumentException.class)
    public void refusesAnIndexOutOfRange() {
        final DoubleBuffer buffer = new DoubleBuffer();
        buffer.append(1);
        // The buffer holds one value, so index 1 is past the end. Log.LOGGING is true, which keeps
        // the range check in force.
        buffer.getAt(1);
    }
}
