/*
 * Stand-in for the outside DFRS generator library (package dfrsModel), written from the project's
 * callers. Time passes by the delay and the inputs take new values.
 */
package dfrsModel;

import java.util.List;

public class DelayTransition extends Transition {

	final String delay;

	public DelayTransition(String delay, List<Statement> statements) {
		super(statements);
		this.delay = delay;
	}

	/**
	 * "delay" while no delay is given, else for example "delay := 2; the_button := true".
	 */
	@Override
	public String toString() {
		return delay.isEmpty() ? "delay" : "delay := " + delay + "; " + statementsText();
	}
}
