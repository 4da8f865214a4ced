/*
 * Stand-in for the outside CNL parser library (package cnlParserUtil), written from the project's
 * callers. Orders names alphabetically, ignoring case.
 */
package cnlParserUtil;

import java.util.Comparator;

public class AlphaComparator implements Comparator<String> {

	@Override
	public int compare(String s1, String s2) {
		int c = s1.compareToIgnoreCase(s2);
		return c != 0 ? c : s1.compareTo(s2);
	}
}
