/*
 * Stand-in for the outside CSPm generator library (package cspGeneratorUtil), written from the
 * project's callers.
 */
package cspGeneratorUtil;

public class CSPGeneratorException extends Exception {

	private static final long serialVersionUID = 1L;

	public CSPGeneratorException(String message) {
		super(message);
	}
}
