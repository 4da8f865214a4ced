/*
 * Stand-in for the outside DFRS generator library (package dfrsGenerator), written from the
 * project's callers.
 */
package dfrsGenerator;

public class DFRSGeneratorException extends Exception {

	private static final long serialVersionUID = 1L;

	public DFRSGeneratorException(String message) {
		super(message);
	}
}
