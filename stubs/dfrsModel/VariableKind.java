/*
 * Stand-in for the outside DFRS generator library (package dfrsModel), written from the project's
 * callers. What a variable is for.
 */
package dfrsModel;

public enum VariableKind {
	INPUT("Input"), OUTPUT("Output"), TIMER("Timer"), GLOBAL_CLOCK("Global clock");

	private final String name;

	VariableKind(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
