/*
 * Stand-in for the outside RF generator library (package rfModel), written from the project's
 * callers. A requirement's frame: an AND of OR groups of conditions, and an AND of actions.
 */
package rfModel;

import java.util.ArrayList;
import java.util.List;

public class RequirementFrame {

	private final List<OrCondition> conditions = new ArrayList<OrCondition>();
	private final List<ActionCaseFrame> actions = new ArrayList<ActionCaseFrame>();

	public List<OrCondition> getConditions() {
		return conditions;
	}

	public List<ActionCaseFrame> getActions() {
		return actions;
	}
}
