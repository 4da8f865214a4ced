/*
 * Stand-in for the Zest layouts (package org.eclipse.zest.layouts), written from the project's
 * callers. Places the nodes of a graph.
 */
package org.eclipse.zest.layouts;

public interface LayoutAlgorithm {

	/**
	 * The position of each of count nodes, in cells of the largest node's size, given the
	 * connections as pairs of node indices.
	 */
	double[][] place(int count, int[][] edges);
}
