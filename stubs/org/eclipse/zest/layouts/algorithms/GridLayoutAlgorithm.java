/*
 * Stand-in for the Zest layouts (package org.eclipse.zest.layouts.algorithms), written from the
 * project's callers. The nodes in rows of a square grid, in creation order.
 */
package org.eclipse.zest.layouts.algorithms;

import org.eclipse.zest.layouts.LayoutAlgorithm;

public class GridLayoutAlgorithm implements LayoutAlgorithm {

	public GridLayoutAlgorithm(int style) {
	}

	@Override
	public double[][] place(int count, int[][] edges) {
		int columns = (int) Math.ceil(Math.sqrt(count));
		double[][] positions = new double[count][];
		for (int i = 0; i < count; i++) {
			positions[i] = new double[] { i % columns, i / columns };
		}
		return positions;
	}
}
