/*
 * Stand-in for the outside DFRS generator library (package dfrsModel), written from the project's
 * callers. The static and timed guard of one requirement's entry in a function.
 */
package dfrsModel;

public class GuardPair {

	private final String id;
	private final Guard staticGuard;
	private final Guard timedGuard;

	public GuardPair(String id, Guard staticGuard, Guard timedGuard) {
		this.id = id;
		this.staticGuard = staticGuard;
		this.timedGuard = timedGuard;
	}

	/**
	 * The id of the requirement the entry comes from.
	 */
	public String getId() {
		return id;
	}

	public Guard getStaticGuard() {
		return staticGuard;
	}

	public Guard getTimedGuard() {
		return timedGuard;
	}
}
