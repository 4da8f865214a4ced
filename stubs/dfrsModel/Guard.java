/*
 * Stand-in for the outside DFRS generator library (package dfrsModel), written from the project's
 * callers. A guard: an AND of OR groups of comparisons "variable operator value", where the
 * operator is one of == != > < >= <=.
 */
package dfrsModel;

import dfrsGenerator.DFRSGeneratorException;

import java.util.ArrayList;
import java.util.List;

public class Guard {

	private final List<List<String>> clauses;

	public Guard(List<List<String>> clauses) {
		this.clauses = clauses;
	}

	/**
	 * The guard as text, or null for a guard with no comparison.
	 */
	public String getGuardExpression() {
		if (clauses.isEmpty()) {
			return null;
		}
		List<String> groups = new ArrayList<String>();
		for (List<String> clause : clauses) {
			String group = String.join(" or ", clause);
			groups.add(clause.size() > 1 && clauses.size() > 1 ? "(" + group + ")" : group);
		}
		return String.join(" and ", groups);
	}

	boolean holds(State state) throws DFRSGeneratorException {
		for (List<String> clause : clauses) {
			boolean any = false;
			for (String comparison : clause) {
				any = any || compare(state, comparison.split(" "));
			}
			if (!any) {
				return false;
			}
		}
		return true;
	}

	private static boolean compare(State state, String[] comparison) throws DFRSGeneratorException {
		String value = state.valueOf(comparison[0]).getValue();
		int order;
		try {
			order = Double.compare(Double.parseDouble(value), Double.parseDouble(comparison[2]));
		} catch (NumberFormatException e) {
			order = value.compareTo(comparison[2]);
		}
		switch (comparison[1]) {
		case "==": return order == 0;
		case "!=": return order != 0;
		case ">": return order > 0;
		case "<": return order < 0;
		case ">=": return order >= 0;
		default: return order <= 0;
		}
	}

	@Override
	public String toString() {
		String expression = getGuardExpression();
		return expression == null ? "" : expression;
	}
}
