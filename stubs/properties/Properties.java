/*
 * Stand-in for the outside CNL parser library (package properties), written from the project's
 * callers.
 */
package properties;

public class Properties {

	/**
	 * Folder under the project path where the parser writes one syntax-tree file per requirement.
	 */
	public static String stOutputDirectory = "/SyntaxTrees/";
}
