package com.mathworks.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class VersionUtilsTest {

    /** Numeric parts, missing parts as 0, alpha before beta before release. */
    @Test
    public void comparesVersions() {
        // A trailing zero part equals a missing part.
        assertEquals(0, VersionUtils.compareVersionNumbers("7.0", "7"));
        // Parts compare as numbers, not text, so 10 is above 9.
        assertTrue(VersionUtils.compareVersionNumbers("7.10", "7.9") > 0);
        assertTrue(VersionUtils.compareVersionNumbers("7", "7.0.1") < 0);
        assertTrue(VersionUtils.compareVersionNumbers("6.2.1alpha2", "6.2.1beta1") < 0);
        assertTrue(VersionUtils.compareVersionNumbers("6.2.1beta1", "6.2.1") < 0);
        // A plain release ranks above any alpha or beta of the same number.
        assertTrue(VersionUtils.compareVersionNumbers("6.2.1", "6.2.1alpha3") > 0);
        assertTrue(VersionUtils.compareVersionNumbers("6.2alpha2", "6.2alpha1") > 0);
    }

    /** The numbers after alpha or beta compare as numbers, a bare alpha or beta as 0. */
    @Test
    public void comparesPreReleaseNumbers() {
        // As with the main parts, 10 is above 2 here, not below.
        assertTrue(VersionUtils.compareVersionNumbers("6.2alpha10", "6.2alpha2") > 0);
        assertTrue(VersionUtils.compareVersionNumbers("6.2beta", "6.2beta1") < 0);
    }

    /** A part that is not a number throws NumberFormatException. */
    @Test(expected = NumberFormatException.class)
    public void refusesANonNumberPart() {
        VersionUtils.compareVersionNumbers("7.x", "7.1");
    }
}
