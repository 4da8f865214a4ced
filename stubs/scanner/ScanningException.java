/*
 * Stand-in for the outside CNL parser library (package scanner), written from the project's callers.
 */
package scanner;

public class ScanningException extends Exception {

	private static final long serialVersionUID = 1L;

	public ScanningException(String message) {
		super(message);
	}
}
