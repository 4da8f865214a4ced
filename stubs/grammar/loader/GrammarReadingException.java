/*
 * Stand-in for the outside CNL parser library (package grammar.loader), written from the project's callers.
 */
package grammar.loader;

public class GrammarReadingException extends Exception {

	private static final long serialVersionUID = 1L;

	public GrammarReadingException(String message) {
		super(message);
	}
}
