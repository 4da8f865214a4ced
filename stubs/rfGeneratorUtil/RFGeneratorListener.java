/*
 * Stand-in for the outside RF generator library (package rfGeneratorUtil), written from the
 * project's callers. Receives the generator's messages.
 */
package rfGeneratorUtil;

public interface RFGeneratorListener {

	void newMessage(String message);
}
