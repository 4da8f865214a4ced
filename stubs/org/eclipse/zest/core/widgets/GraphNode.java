/*
 * Stand-in for the Zest graph widget (package org.eclipse.zest.core.widgets), written from the
 * project's callers. A labelled box of the graph.
 */
package org.eclipse.zest.core.widgets;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Rectangle;

public class GraphNode extends GraphItem {

	final String text;
	Color highlightColor;
	final Rectangle bounds = new Rectangle(0, 0, 0, 0);

	public GraphNode(Graph graph, int style, String text, Object data) {
		super(data);
		this.text = text;
		graph.nodes.add(this);
		graph.redraw();
	}

	/**
	 * The fill of the node while it is selected.
	 */
	public void setHighlightColor(Color color) {
		highlightColor = color;
	}
}
