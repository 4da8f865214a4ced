/*
 * Stand-in for the outside DFRS generator library (package dfrsModel), written from the project's
 * callers. The value of a variable in a state.
 */
package dfrsModel;

public class VariableInstance {

	private final Variable variable;
	private String value;

	public VariableInstance(Variable variable, String value) {
		this.variable = variable;
		this.value = value;
	}

	public VariableInstance(VariableInstance other) {
		this(other.variable, other.value);
	}

	public Variable getVariable() {
		return variable;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
