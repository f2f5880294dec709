package com.mathworks.util;

import java.util.StringTokenizer;

/**
 * Version comparison for strings such as "6.2.1" or "6.2.1alpha2". A null argument throws
 * NullPointerException.
 */
public final class VersionUtils {

    /**
     * return a negative value if version1 < version2 <br>
     * return  0 if version1 = version2 <br>
     * return a positive value if version1 > version2
     *
     * handle wierd cases like 6.2.1alpha2 and 6.2.0beta1
     *
     * @param version1 String of version number separated by '.' <br>
     * @param version2 String of version number separated by '.' <br>
     *
     */
    public static int compareVersionNumbers(String version1, String version2) throws NumberFormatException {

        // The case-insensitive match runs first, but the "alpha" and "beta" searches below are
        // case-sensitive.
        if (version1.equalsIgnoreCase(version2)){
            return 0;
        }

        String minorToken1;
        String minorToken2;

        int alphaIndex1 = version1.indexOf("alpha");
        int alphaIndex2 = version2.indexOf("alpha");

        int betaIndex1 = version1.indexOf("beta");
        int betaIndex2 = version2.indexOf("beta");

        String[] majorMinorToken1;
        String[] majorMinorToken2;

        // Splits on "alpha" if it is present, else on "beta". A plain version gives a single
        // element, so index 0 always holds the numeric part, for example "6.2.1" from
        // "6.2.1alpha2".
        if (alphaIndex1 > -1) {
            majorMinorToken1 = version1.split("alpha");
        } else {
            majorMinorToken1 = version1.split("beta");
        }

        if (alphaIndex2 > -1) {
            majorMinorToken2 = version2.split("alpha");
        } else {
            majorMinorToken2 = version2.split("beta");
        }

        // Tokenize each version number using "." delimit
        StringTokenizer majToken1 = new StringTokenizer(majorMinorToken1[0], ".");
        StringTokenizer majToken2 = new StringTokenizer(majorMinorToken2[0], ".");

        // For each set of token perform comparison
        while (majToken1.hasMoreTokens() || majToken2.hasMoreTokens()) {
            // Extra trailing zero parts are skipped, so "6.2" and "6.2.0" compare equal.
            if (majToken1.hasMoreTokens() && !majToken2.hasMoreTokens()) {
                // if token one has more token and version2 has fewer token,
                // if token is equal to zero them continue, otherwise return 1
                minorToken1 = majToken1.nextToken();
                if("0".equals(minorToken1)) {
                    continue;
                }
                return 1;
            } else if (!majToken1.hasMoreTokens() && majToken2.hasMoreTokens()) {
                // if token one has fewer token and version2 has more token,
                // if token is equal to zero them continue, otherwise return -1
                minorToken2 = majToken2.nextToken();
                if("0".equals(minorToken2)){
                    continue;
                }
                return -1;
            } else {
                // extract token and make string compatable
                minorToken1 = majToken1.nextToken();
                minorToken2 = majToken2.nextToken();

                // compare substring
                int cnt = new Integer(minorToken1).compareTo(new Integer(minorToken2));
                if (cnt != 0) {
                    return cnt;
                }
            }
        }

        // now dealing with beta and alpha, they are all less than the release
        // and alpha is less than beta
        if (alphaIndex1 > -1) {
            if (alphaIndex2 > -1) {
                return compareVersionNumbers(suffixOf(majorMinorToken1), suffixOf(majorMinorToken2));
            } else {
                return -1;
            }
        } else if (betaIndex1 > -1) {
            if (alphaIndex2 > -1){
                return 1;
            } else if (betaIndex2 > -1) {
                return compareVersionNumbers(suffixOf(majorMinorToken1), suffixOf(majorMinorToken2));
            } else {
                return -1;
            }
        } else {
            if (alphaIndex2 > -1 || betaIndex2 > -1) {
                // version2 has beta or alpha, return positive
                return 1;
            } else {
                // neither version has alpha or beta and the numbers are equal
                return 0;
            }
        }
    }

    // The number after alpha or beta, compared as a version number; a bare alpha or beta is 0.
    private static String suffixOf(String[] majorMinorToken) {
        // For example, {"6.2.1", "2"} gives "2", while a bare "6.2.1beta" splits to {"6.2.1"} and
        // gives "".
        return majorMinorToken.length > 1 ? majorMinorToken[1] : "";
    }
}
