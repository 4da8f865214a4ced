/*
 * Stand-in for the Zest graph widget (package org.eclipse.zest.core.widgets), written from the
 * project's callers.
 */
package org.eclipse.zest.core.widgets;

public final class ZestStyles {

	/**
	 * Connections are drawn with an arrow at their destination.
	 */
	public static final int CONNECTIONS_DIRECTED = 1 << 1;

	private ZestStyles() {
	}
}
