/*
 * Checks that VectorSort reorders a Vector in place, using the compare that a subclass supplies.
 */
package com.mathworks.util;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

public class VectorSortTest {

    /** Sorts by the subclass's compare. */
    @Test
    public void sortsByCompare() {
        final Vector<Integer> v = new Vector<Integer>(Arrays.asList(5, 1, 4, 1, 3, 9, 2));
        new VectorSort() {
            @Override
            protected int compare(final Object a, final Object b) {
                // Comparing b to a reverses natural order, so the sort is descending and the
                // duplicate 1s end up together last.
                return ((Integer) b).compareTo((Integer) a);
            }
        }.sort(v);
        assertEquals(Arrays.asList(9, 5, 4, 3, 2, 1, 1), v);
    }
}
