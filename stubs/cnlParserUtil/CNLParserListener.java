/*
 * Stand-in for the outside CNL parser library (package cnlParserUtil), written from the project's
 * callers. Receives the parser's messages.
 */
package cnlParserUtil;

public interface CNLParserListener {

	void newMessage(String message);
}
