/*
 * Stand-in for the Zest graph widget (package org.eclipse.zest.core.widgets), written from the
 * project's callers. A node or a connection of a Graph.
 */
package org.eclipse.zest.core.widgets;

public abstract class GraphItem {

	private final Object data;

	GraphItem(Object data) {
		this.data = data;
	}

	public Object getData() {
		return data;
	}
}
