/*
 * Exercises ObjBuffer's growth, editing and bounds checks by running a chain of edits on one
 * buffer and comparing its whole contents, read through a copying helper, with expected arrays.
 */
package com.mathworks.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ObjBufferTest {

    /**
     * Copies only the live elements, 0 up to length(), into a fresh array, so spare slots in the
     * raw storage stay out of the comparison.
     */
    private static Object[] contents(final ObjBuffer buffer) {
        final Object[] values = new Object[buffer.length()];
        buffer.copyInto(0, buffer.length(), values, 0);
        return values;
    }

    /** Edits past the first capacity keep the objects in order. */
    @Test
    public void growsAndEdits() {
        // Starts with less room than the five objects added below, so the edits must run past the
        // first capacity.
        final ObjBuffer buffer = new ObjBuffer(2, 4);
        buffer.append(new Object[]{"b", "c", "d"});
        buffer.insert(0, "a");
        buffer.append("e");
        assertArrayEquals(new Object[]{"a", "b", "c", "d", "e"}, contents(buffer));
        buffer.delete(1, 3);
        buffer.replace(0, 1, "z");
        buffer.insertSpace(1, 1);
        // Traced: delete(1, 3) drops "b" and "c" leaving a,d,e; replace puts "z" at 0; insertSpace
        // opens one null slot at 1.
        assertArrayEquals(new Object[]{"z", null, "d", "e"}, contents(buffer));
        buffer.setAt(1, "y");
        // After setAt the buffer reads z,y,d,e; as the assertions show, this copies d,e to the
        // front, giving d,e,d,e.
        buffer.copy(2, 0, 2);
        assertEquals("d", buffer.getAt(0));
        buffer.setSize(2);
        assertArrayEquals(new Object[]{"d", "e"}, contents(buffer));
        // Shrinking to 2 leaves raw slot 2 null, checked on the raw array because contents() never
        // reads past length().
        assertEquals(null, buffer.getRawBuf()[2]);
    }

    /** An empty buffer grows in doubling mode. */
    @Test(timeout = 5000)
    public void doublesFromEmpty() {
        // The timeout makes the test fail rather than hang if growth from zero capacity never
        // makes room.
        final ObjBuffer buffer = new ObjBuffer(0, 4);
        buffer.setGrowthMode(ObjBuffer.DOUBLING_MODE);
        buffer.append("a");
        assertArrayEquals(new Object[]{"a"}, contents(buffer));
    }

    /** An index past the end throws IllegalArgumentException. */
    @Test(expected = IllegalArgumentException.class)
    public void refusesAnIndexOutOfRange() {
        final ObjBuffer buffer = new ObjBuffer();
        buffer.append("a");
        // Index 1 equals the length, one past the only element.
        buffer.setAt(1, "b");
    }
}
