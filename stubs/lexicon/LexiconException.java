/*
 * Stand-in for the outside CNL parser library (package lexicon), written from the project's callers.
 */
package lexicon;

public class LexiconException extends Exception {

	private static final long serialVersionUID = 1L;

	public LexiconException(String message) {
		super(message);
	}
}
