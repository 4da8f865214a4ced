/*
 * Stand-in for the outside SCR generator library (package scrGeneratorUtil), written from the
 * project's callers.
 */
package scrGeneratorUtil;

public class SCRGeneratorException extends Exception {

	private static final long serialVersionUID = 1L;

	public SCRGeneratorException(String message) {
		super(message);
	}
}
