/*
 * Stand-in for the outside CNL parser library (package grammar), written from the project's callers.
 */
package grammar;

public class GrammarSymbolsException extends Exception {

	private static final long serialVersionUID = 1L;

	public GrammarSymbolsException(String message) {
		super(message);
	}
}
