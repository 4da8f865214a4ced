/*
 * Stand-in for the Zest graph widget (package org.eclipse.zest.core.widgets), written from the
 * project's callers. An arrow from one node to another, with an image and a text.
 */
package org.eclipse.zest.core.widgets;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;

public class GraphConnection extends GraphItem {

	final GraphNode source;
	final GraphNode destination;
	Color lineColor;
	Image image;
	String text = "";

	public GraphConnection(Graph graph, int style, GraphNode source, GraphNode destination) {
		super(null);
		this.source = source;
		this.destination = destination;
		graph.connections.add(this);
		graph.redraw();
	}

	public void changeLineColor(Color color) {
		lineColor = color;
	}

	public void setImage(Image image) {
		this.image = image;
	}

	public void setText(String text) {
		this.text = text;
	}
}
