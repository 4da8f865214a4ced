/*
 * Stand-in for the Zest layouts (package org.eclipse.zest.layouts), written from the project's
 * callers.
 */
package org.eclipse.zest.layouts;

public final class LayoutStyles {

	/**
	 * Nodes keep the size of their labels.
	 */
	public static final int NO_LAYOUT_NODE_RESIZING = 1;

	private LayoutStyles() {
	}
}
