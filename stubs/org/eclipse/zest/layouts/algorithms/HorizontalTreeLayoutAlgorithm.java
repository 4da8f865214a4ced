/*
 * Stand-in for the Zest layouts (package org.eclipse.zest.layouts.algorithms), written from the
 * project's callers. The tree of TreeLayoutAlgorithm laid from left to right.
 */
package org.eclipse.zest.layouts.algorithms;

public class HorizontalTreeLayoutAlgorithm extends TreeLayoutAlgorithm {

	public HorizontalTreeLayoutAlgorithm(int style) {
		super(style);
	}

	@Override
	public double[][] place(int count, int[][] edges) {
		double[][] positions = super.place(count, edges);
		for (double[] position : positions) {
			double x = position[0];
			position[0] = position[1];
			position[1] = x;
		}
		return positions;
	}
}
