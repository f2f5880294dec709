/*
 * Checks PartialMatchPredicate as a commons-collections Predicate: the second constructor argument
 * turns case sensitivity on, a match anywhere inside the text counts, and null input evaluates
 * false.
 */
package com.mathworks.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.apache.commons.collections.Predicate;
import org.junit.Test;

public class PartialMatchPredicateTest {

    /** Matches a substring with or without case; null never matches. */
    @Test
    public void matchesSubstrings() {
        final Predicate exact = new PartialMatchPredicate("Lab", true);
        final Predicate anyCase = new PartialMatchPredicate("Lab", false);
        assertTrue(exact.evaluate("MatLab"));
        // "Lab" appears in "MATLAB" only when case is ignored.
        assertFalse(exact.evaluate("MATLAB"));
        assertTrue(anyCase.evaluate("MATLAB"));
        assertFalse(anyCase.evaluate("Simulink"));
        assertFalse(anyCase.evaluate(null));
    }
}
