/*
 * Stand-in for the outside DFRS generator library (package dfrsModel), written from the project's
 * callers. A step of the animation: its statements are applied to the source state.
 */
package dfrsModel;

import java.util.List;

public abstract class Transition {

	final List<Statement> statements;

	Transition(List<Statement> statements) {
		this.statements = statements;
	}

	String statementsText() {
		StringBuilder text = new StringBuilder();
		for (Statement statement : statements) {
			text.append(text.length() > 0 ? ", " : "").append(statement);
		}
		return text.toString();
	}
}
