/*
 * Checks that DDQSortAlgorithm reorders an Object[][] ignoring case: rows ordered by their second
 * value, and columns ordered by the first row, with the other row's values moving alongside.
 */
package com.mathworks.util;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class DDQSortAlgorithmTest {

    /** Rows by a field, and columns by a row, ignoring case. */
    @Test
    public void sortsRowsAndColumnsIgnoringCase() {
        final Object[][] rows = {{"1", "b"}, {"2", "C"}, {"3", "a"}, {"4", "D"}};
        new DDQSortAlgorithm().sort(rows, 2, 1);
        // The expected order a, b, C, D is alphabetical regardless of case, where a case-sensitive
        // order would put C and D before a and b.
        assertArrayEquals(new Object[][]{{"3", "a"}, {"1", "b"}, {"2", "C"}, {"4", "D"}}, rows);

        final Object[][] columns = {{"b", "C", "a"}, {"1", "2", "3"}};
        new DDQSortAlgorithm().sort(columns, 1, 0);
        assertArrayEquals(new Object[][]{{"a", "b", "C"}, {"3", "1", "2"}}, columns);
    }
}
