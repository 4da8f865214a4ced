/*
 * Stand-in for the outside CNL parser library (package parser.parsingTable), written from the project's callers.
 */
package parser.parsingTable;

public class ParsingTableException extends Exception {

	private static final long serialVersionUID = 1L;

	public ParsingTableException(String message) {
		super(message);
	}
}
