/*
 * Stand-in for the outside RF generator library (package rfModel), written from the project's
 * callers. Condition case frames joined by "or".
 */
package rfModel;

import java.util.ArrayList;
import java.util.List;

public class OrCondition {

	private final List<ConditionCaseFrame> conditionsCaseFrame = new ArrayList<ConditionCaseFrame>();

	public List<ConditionCaseFrame> getConditionsCaseFrame() {
		return conditionsCaseFrame;
	}
}
