/*
 * Stand-in for the outside DFRS generator library (package dfrsModel), written from the project's
 * callers. A variable of the DFRS. Where it has expected values, its initial value is an index
 * into them as text, except for BOOLEAN, which holds the value itself.
 */
package dfrsModel;

import java.util.ArrayList;
import java.util.List;

public class Variable {

	private final String name;
	private final VariableKind kind;
	private final VariableType type;
	private List<String> expectedValues;
	private final List<String> originalExpectedValues;
	private String initialValue;

	public Variable(String name, VariableKind kind, VariableType type, List<String> expectedValues,
			String initialValue) {
		this.name = name;
		this.kind = kind;
		this.type = type;
		this.expectedValues = new ArrayList<String>(expectedValues);
		this.originalExpectedValues = new ArrayList<String>(expectedValues);
		this.initialValue = initialValue;
	}

	/**
	 * A copy with lists of its own.
	 */
	public Variable(Variable other) {
		this(other.name, other.kind, other.type, other.expectedValues, other.initialValue);
		originalExpectedValues.clear();
		originalExpectedValues.addAll(other.originalExpectedValues);
	}

	public String getName() {
		return name;
	}

	public VariableKind getKind() {
		return kind;
	}

	public VariableType getType() {
		return type;
	}

	public List<String> getExpectedValues() {
		return expectedValues;
	}

	public void setExpectedValues(List<String> expectedValues) {
		this.expectedValues = expectedValues;
	}

	/**
	 * The values taken from the requirements.
	 */
	public List<String> getOriginalExpectedValues() {
		return originalExpectedValues;
	}

	public String getInitialValue() {
		return initialValue;
	}

	public void setInitialValue(String initialValue) {
		this.initialValue = initialValue;
	}

	/**
	 * Variables are the same variable when their names are equal.
	 */
	@Override
	public boolean equals(Object obj) {
		return (obj instanceof Variable) && name.equals(((Variable) obj).name);
	}

	@Override
	public int hashCode() {
		return name.hashCode();
	}
}
