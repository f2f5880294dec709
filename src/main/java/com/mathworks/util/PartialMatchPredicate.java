package com.mathworks.util;

public final class PartialMatchPredicate implements org.apache.commons.collections.Predicate
{
    private final String  searchStr;
    private final boolean isCaseSensitive;

    /**
     * The predicate will return true if the given input String contains the string <code>str</code>.
     *
     * @param str  The partial match string for which the predicate may be used
     */
    public PartialMatchPredicate(final String str, final boolean isCaseSensitive)
    {
        this.isCaseSensitive = isCaseSensitive;
        searchStr = str;
    }

    //
    // Return true if the given string contains the search string else false
    //
    public boolean evaluate(final Object object)
    {
        // A null input or a null search string always yields false.
        if ((object != null) && (searchStr != null))
        {
            // With assertions disabled, a non-String input fails at the cast with
            // ClassCastException.
            assert object instanceof String : object.getClass().getName();
            final String str = (String) object;
            if (!isCaseSensitive)
            {
                // For example, "Hello World" matches "WORLD" here but not in the case-sensitive
                // branch.
                return org.apache.commons.lang.StringUtils.containsIgnoreCase(str, searchStr);
            }
            else
            {
                return org.apache.commons.lang.StringUtils.contains(str, searchStr);
            }
        }
        return false;
    }
}
