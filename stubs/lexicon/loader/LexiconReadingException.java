/*
 * Stand-in for the outside CNL parser library (package lexicon.loader), written from the project's callers.
 */
package lexicon.loader;

public class LexiconReadingException extends Exception {

	private static final long serialVersionUID = 1L;

	public LexiconReadingException(String message) {
		super(message);
	}
}
