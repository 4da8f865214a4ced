/*
 * Stand-in for the outside CNL parser library (package tagger), written from the project's
 * callers. Thrown for a word that the dictionary does not hold.
 */
package tagger;

public class NotFoundInLexiconException extends Exception {

	private static final long serialVersionUID = 1L;

	private final String word;

	public NotFoundInLexiconException(String word) {
		super("The word '" + word + "' is not in the dictionary.");
		this.word = word;
	}

	public String getWord() {
		return word;
	}
}
