package com.mathworks.util;

/**
 *  A base class to provide basic QE functionality for classes that are class
 *  based JTests. Children should not override this class, but instead, add
 *  specify test tags.
 */
public abstract class QEUnitTest
{
	//
	// This class is pretty lame in and of itself. The constant is always
	// returned for each tag. The power, and contant being a singleton, comes
	// from the fact that the static methods are essentially macros, and thus
	// the text is unique and the methods are searchable with grep.
	//

	/**
	 *  Quality engineering checkin tag.
	 *
	 *  @return <code>true</code>
	 */
	public static boolean checkin()	{ return true; }

	/**
	 *  Quality engineering spin tag.
	 *
	 *  @return <code>true</code>
	 */
	public static boolean spin() 	{ return true; }

	/**
	 *  Quality engineering scrub tag.
	 *
	 *  @return <code>true</code>
	 */
	public static boolean scrub() 	{ return true; }

	/**
	 *  Quality engineering geck tag.  Gecked and bug and provide a brief description.
	 *  <br>
	 *  For example, <code>geck( GK92834, Beta Win98 key bindings getting no
	 *  events )</code>.
	 *
	 *  @param unix if true, report the test point as gecked out but not failing.
	 *  @param geckNumber the geck qc number, without the g proceeding.
	 *  @param description description of the issue.
	 *  @return <code>true</code>
	 */
	protected static boolean geck( boolean unix, int geckNumber, String description )
	{
		// The "g" prefix is added here, so callers pass only the number.
		String g = String.valueOf(geckNumber);
		// The unix flag picks a report that says the point is not failing; otherwise the output is
		// bracketed as an error.
		if (unix)
		{
			System.out.println("This test point is gecked out but not failing");
			System.out.println("See geck #"+g+" for more info.");
			System.out.println("Geck description: "+description);
		}
		else
		{
			// The BEGIN and END lines carry the same g-number, so one report can be found as a
			// block in the output.
			System.out.println("BEGIN Gecked Error (g"+g+")");
			System.out.println("Geck description: "+description);
			System.out.println("See geck #"+g+" for more info.");
			System.out.println("END Gecked Error (g"+g+")");
		}
		// Always returns true whichever form is printed, like the other tags.
		return true;
	}

	/**
	 *  Quality engineering geck tag.  Gecked and bug and provide a brief description.
	 *  <br>
	 *  For example, <code>geck( GK92834, Beta Win98 key bindings getting no
	 *  events )</code>.
	 *
	 *  @param geckNumber the geck qc number, without the g proceeding.
	 *  @param description description of the issue.
	 *  @return <code>true</code>
	 */
	protected static boolean geck( int geckNumber, String description )
	{
		// Prints exactly what geck(false, ...) prints.
		String g = String.valueOf(geckNumber);

		System.out.println("BEGIN Gecked Error (g"+g+")");
		System.out.println("Geck description: "+description);
		System.out.println("See geck #"+g+" for more info.");
		System.out.println("END Gecked Error (g"+g+")");

		return true;
	}
}
