/*
 * Stand-in for the outside DFRS generator library (package dfrsModel), written from the project's
 * callers.
 */
package dfrsModel;

public enum TransitionType {
	DELAY_TRANSITION("Delay"), FUNCTION_TRANSITION("Function");

	private final String name;

	TransitionType(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
