/*
 * Checks that LongHashtable keys are told apart by all 64 bits.
 */
package com.mathworks.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LongHashtableTest {

    /** Keys that share the low 32 bits stay apart. */
    @Test
    public void keepsLongKeysApart() {
        final LongHashtable table = new LongHashtable();
        // The value is 4294967303, whose low 32 bits equal 7, so the two keys match in their low
        // word alone.
        final long big = (1L << 32) + 7;
        table.put(7, "small");
        table.put(big, "big");
        assertEquals("small", table.get(7));
        assertEquals("big", table.get(big));
        assertEquals("big", table.remove(big));
        assertFalse(table.containsKey(big));
        assertTrue(table.containsKey(7));
        // A key never put gives null.
        assertNull(table.get(8));
    }
}
