/*
 * Stand-in for the outside DFRS generator library (package dfrsGeneratorUtil), written from the
 * project's callers.
 */
package dfrsGeneratorUtil;

public class DFRSUtil {

	private DFRSUtil() {
	}

	/**
	 * Whole numbers such as "5" or "-3" that fit an int.
	 */
	public static boolean isInteger(String s) {
		try {
			Integer.parseInt(s);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * Numbers with a decimal point such as "2.5".
	 */
	public static boolean isFloat(String s) {
		return s.matches("-?[0-9]*\\.[0-9]+");
	}
}
