/*
 * Stand-in for the outside DFRS generator library (package dfrsModel), written from the project's
 * callers. A function entry whose guard holds.
 */
package dfrsModel;

import java.util.List;

public class FunctionTransition extends Transition {

	private final String function;
	private final GuardPair guardPair;

	FunctionTransition(String function, GuardPair guardPair, List<Statement> statements) {
		super(statements);
		this.function = function;
		this.guardPair = guardPair;
	}

	/**
	 * For example "the_light [R1]: the_light := true".
	 */
	@Override
	public String toString() {
		return function + " [" + guardPair.getId() + "]: " + statementsText();
	}
}
