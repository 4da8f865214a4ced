/*
 * Stand-in for the outside DFRS generator library (package dfrsModel), written from the project's
 * callers. The guarded statements that write one output, in requirement order.
 */
package dfrsModel;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Function {

	private final Map<GuardPair, List<Statement>> guardActionsMap = new LinkedHashMap<GuardPair, List<Statement>>();

	public Map<GuardPair, List<Statement>> getGuardActionsMap() {
		return guardActionsMap;
	}
}
