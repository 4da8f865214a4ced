/*
 * Stand-in for the Zest graph widget (package org.eclipse.zest.core.widgets), written from the
 * project's callers. A canvas that draws its nodes as labelled boxes and its connections as arrows
 * with their image and text, where the layout algorithm places them; a click selects a node and
 * tells the selection listeners.
 */
package org.eclipse.zest.core.widgets;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.zest.layouts.LayoutAlgorithm;

public class Graph extends Canvas {

	private static final int MARGIN = 20;
	private static final int PADDING = 8;
	private static final int ARROW = 8;
	private static final int CELL_GAP = 60;

	final List<GraphNode> nodes = new ArrayList<GraphNode>();
	final List<GraphConnection> connections = new ArrayList<GraphConnection>();
	private final List<GraphItem> selection = new ArrayList<GraphItem>();
	private final List<SelectionListener> listeners = new ArrayList<SelectionListener>();

	public Graph(Composite parent, int style) {
		super(parent, style | SWT.DOUBLE_BUFFERED);
		setBackground(getDisplay().getSystemColor(SWT.COLOR_WHITE));
		addPaintListener(e -> paint(e.gc));
		// A press only selects the node under it and tells the listeners; unlike Zest, this stub
		// lets no node be dragged.
		addMouseListener(new MouseAdapter() {
			@Override
			public void mouseDown(MouseEvent e) {
				select(e.x, e.y);
			}
		});
	}

	/**
	 * When applyLayout is false, or there are no nodes, this stub keeps nothing and returns,
	 * unlike Zest, which stores the algorithm for a later layout.
	 */
	public void setLayoutAlgorithm(LayoutAlgorithm algorithm, boolean applyLayout) {
		if (!applyLayout || nodes.isEmpty()) {
			return;
		}
		int[][] edges = new int[connections.size()][];
		for (int i = 0; i < edges.length; i++) {
			edges[i] = new int[] { nodes.indexOf(connections.get(i).source),
					nodes.indexOf(connections.get(i).destination) };
		}
		double[][] positions = algorithm.place(nodes.size(), edges);
		GC gc = new GC(this);
		int cellWidth = 0;
		int cellHeight = 0;
		for (GraphNode node : nodes) {
			Point extent = gc.textExtent(node.text);
			node.bounds.width = extent.x + 2 * PADDING;
			node.bounds.height = extent.y + PADDING;
			cellWidth = Math.max(cellWidth, node.bounds.width + CELL_GAP * 2);
			cellHeight = Math.max(cellHeight, node.bounds.height + CELL_GAP);
		}
		for (GraphConnection connection : connections) {
			cellWidth = Math.max(cellWidth, gc.textExtent(connection.text).x + CELL_GAP);
		}
		gc.dispose();
		double minX = Double.MAX_VALUE;
		double minY = Double.MAX_VALUE;
		for (double[] position : positions) {
			minX = Math.min(minX, position[0]);
			minY = Math.min(minY, position[1]);
		}
		Point extent = new Point(0, 0);
		for (int i = 0; i < nodes.size(); i++) {
			Rectangle bounds = nodes.get(i).bounds;
			bounds.x = MARGIN + (int) Math.round((positions[i][0] - minX) * cellWidth);
			bounds.y = MARGIN + (int) Math.round((positions[i][1] - minY) * cellHeight);
			extent.x = Math.max(extent.x, bounds.x + bounds.width + cellWidth);
			extent.y = Math.max(extent.y, bounds.y + bounds.height + MARGIN);
		}
		// The stub sizes a parent ScrolledComposite to the laid-out graph; Zest's Graph, a
		// FigureCanvas, scrolls its contents itself.
		if (getParent() instanceof ScrolledComposite) {
			((ScrolledComposite) getParent()).setMinSize(extent);
		}
		redraw();
	}

	public void addSelectionListener(SelectionListener listener) {
		listeners.add(listener);
	}

	public List<GraphItem> getSelection() {
		return selection;
	}

	public List<GraphItem> getNodes() {
		return new ArrayList<GraphItem>(nodes);
	}

	public void setSelection(GraphItem[] items) {
		selection.clear();
		for (GraphItem item : items) {
			selection.add(item);
		}
		redraw();
	}

	private void select(int x, int y) {
		for (GraphNode node : nodes) {
			if (node.bounds.contains(x, y)) {
				setSelection(new GraphItem[] { node });
				Event event = new Event();
				event.widget = this;
				event.display = getDisplay();
				for (SelectionListener listener : new ArrayList<SelectionListener>(listeners)) {
					listener.widgetSelected(new SelectionEvent(event));
				}
				return;
			}
		}
	}

	private void paint(GC gc) {
		gc.setAntialias(SWT.ON);
		for (GraphConnection connection : connections) {
			Rectangle from = connection.source.bounds;
			Rectangle to = connection.destination.bounds;
			Point start = new Point(from.x + from.width / 2, from.y + from.height / 2);
			Point end = border(to, start);
			gc.setForeground(connection.lineColor != null ? connection.lineColor
					: getDisplay().getSystemColor(SWT.COLOR_DARK_GRAY));
			gc.drawLine(start.x, start.y, end.x, end.y);
			double angle = Math.atan2(end.y - start.y, end.x - start.x);
			gc.setBackground(gc.getForeground());
			gc.fillPolygon(new int[] { end.x, end.y,
					(int) (end.x - ARROW * Math.cos(angle - 0.4)), (int) (end.y - ARROW * Math.sin(angle - 0.4)),
					(int) (end.x - ARROW * Math.cos(angle + 0.4)), (int) (end.y - ARROW * Math.sin(angle + 0.4)) });
			int x = (start.x + end.x) / 2;
			int y = (start.y + end.y) / 2;
			if (connection.image != null) {
				gc.drawImage(connection.image, x, y);
				x += connection.image.getBounds().width + 2;
			}
			gc.setForeground(getDisplay().getSystemColor(SWT.COLOR_BLACK));
			gc.drawText(connection.text, x, y, true);
		}
		for (GraphNode node : nodes) {
			Rectangle bounds = node.bounds;
			// A selected node gets a fill only when setHighlightColor was called, otherwise it
			// looks unselected, whereas Zest gives nodes a default highlight colour.
			boolean selected = selection.contains(node) && node.highlightColor != null;
			gc.setBackground(selected ? node.highlightColor : getDisplay().getSystemColor(SWT.COLOR_WHITE));
			gc.fillRoundRectangle(bounds.x, bounds.y, bounds.width, bounds.height, 6, 6);
			gc.setForeground(getDisplay().getSystemColor(SWT.COLOR_DARK_GRAY));
			gc.drawRoundRectangle(bounds.x, bounds.y, bounds.width, bounds.height, 6, 6);
			gc.setForeground(getDisplay().getSystemColor(SWT.COLOR_BLACK));
			gc.drawText(node.text, bounds.x + PADDING, bounds.y + PADDING / 2, true);
		}
	}

	/**
	 * Where the line from the given point to the centre of the box crosses the box's border.
	 */
	private static Point border(Rectangle box, Point from) {
		double cx = box.x + box.width / 2.0;
		double cy = box.y + box.height / 2.0;
		double dx = from.x - cx;
		double dy = from.y - cy;
		if (dx == 0 && dy == 0) {
			return new Point((int) cx, box.y);
		}
		double scale = Math.min(dx == 0 ? Double.MAX_VALUE : box.width / 2.0 / Math.abs(dx),
				dy == 0 ? Double.MAX_VALUE : box.height / 2.0 / Math.abs(dy));
		return new Point((int) Math.round(cx + dx * scale), (int) Math.round(cy + dy * scale));
	}
}
