/*
 * Stand-in for the outside test-case generator library (package tcGeneratorUtil), written from the
 * project's callers. Receives the generator's progress messages.
 */
package tcGeneratorUtil;

public interface TCGeneratorListener {

	void newMessage(String message);
}
