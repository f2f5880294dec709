package com.mathworks.util;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class CombsortTest {

    /** Sorts in place, a sub-range only, or the index array alone. */
    @Test
    public void sortsInPlaceOrThroughIndex() {
        final int[] ints = {5, 3, 9, 1, 7};
        // The end index is inclusive: 0 to 4 covers all five values.
        Combsort.sort(ints, null, 0, 4);
        assertArrayEquals(new int[]{1, 3, 5, 7, 9}, ints);

        final double[] part = {9, 8, 7, 6};
        // Only indices 1 and 2 are sorted, so 8 and 7 swap while 9 and 6 stay.
        Combsort.sort(part, null, 1, 2);
        assertArrayEquals(new double[]{9, 7, 8, 6}, part, 0);

        final String[] strings = {"c", "a", "b"};
        final int[] index = {0, 1, 2};
        // With an index array the strings stay where they are and only the index moves: {1, 2, 0}
        // reads "a", "b", "c".
        Combsort.sort(strings, index, 0, 2);
        assertArrayEquals(new int[]{1, 2, 0}, index);
        assertArrayEquals(new String[]{"c", "a", "b"}, strings);
    }

    /** Ties of the first column, at the end of the range, are sorted by the next. */
    @Test
    public void sortsColumnsWithTiesAtTheEnd() {
        final Object[] table = {new int[]{2, 1, 2}, new double[]{9, 7, 4}, new String[]{"x", "y", "z"}};
        // Column 0 orders the rows and column 1 breaks its ties. (2,9), (1,7), (2,4) become (1,7),
        // (2,4), (2,9), and the string column moves with the rows.
        Combsort.sort(table, new int[]{0, 1}, null, 0, 2);
        assertArrayEquals(new int[]{1, 2, 2}, (int[]) table[0]);
        assertArrayEquals(new double[]{7, 4, 9}, (double[]) table[1], 0);
        assertArrayEquals(new String[]{"y", "z", "x"}, (String[]) table[2]);

        final Object[] pairs = {new int[]{1, 1}, new int[]{5, 3}};
        final int[] index = {0, 1};
        // Both rows tie at 1 in column 0, so column 1 puts 3 before 5. This shows in the index
        // alone.
        Combsort.sort(pairs, new int[]{0, 1}, index, 0, 1);
        assertArrayEquals(new int[]{1, 0}, index);
        assertArrayEquals(new int[]{5, 3}, (int[]) pairs[1]);
    }

    /** A third column sorts only within ties of both earlier columns. */
    @Test
    public void sortsAThirdColumnWithinEarlierTies() {
        final Object[] table = {new int[]{2, 1}, new int[]{5, 5}, new String[]{"a", "b"}};
        // Column 0 already decides the order, so the third column cannot put "a" before "b".
        Combsort.sort(table, new int[]{0, 1, 2}, null, 0, 1);
        assertArrayEquals(new int[]{1, 2}, (int[]) table[0]);
        assertArrayEquals(new String[]{"b", "a"}, (String[]) table[2]);
    }

    /** Reverses a range of a primitive array, or of the index array alone. */
    @Test
    public void flipsValuesOrIndex() {
        final double[] doubles = {3, 1, 2};
        Combsort.flip(doubles, null, 0, 2);
        assertArrayEquals(new double[]{2, 1, 3}, doubles, 0);

        final long[] longs = {4, 5, 6, 7};
        final int[] index = {0, 1, 2, 3};
        // The range 1 to 3 is inclusive, so index entries 1, 2 and 3 are reversed and the longs
        // are left alone.
        Combsort.flip(longs, index, 1, 3);
        assertArrayEquals(new int[]{0, 3, 2, 1}, index);
        assertArrayEquals(new long[]{4, 5, 6, 7}, longs);
    }
}
