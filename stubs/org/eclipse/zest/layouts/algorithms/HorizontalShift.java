/*
 * Stand-in for the Zest layouts (package org.eclipse.zest.layouts.algorithms), written from the
 * project's callers. The nodes in one row, in creation order.
 */
package org.eclipse.zest.layouts.algorithms;

import org.eclipse.zest.layouts.LayoutAlgorithm;

public class HorizontalShift implements LayoutAlgorithm {

	public HorizontalShift(int style) {
	}

	@Override
	public double[][] place(int count, int[][] edges) {
		double[][] positions = new double[count][];
		for (int i = 0; i < count; i++) {
			positions[i] = new double[] { i, 0 };
		}
		return positions;
	}
}
