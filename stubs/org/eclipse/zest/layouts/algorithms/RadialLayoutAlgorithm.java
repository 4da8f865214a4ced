/*
 * Stand-in for the Zest layouts (package org.eclipse.zest.layouts.algorithms), written from the
 * project's callers. The first node in the centre and the others on rings, one ring per distance
 * from it, each ring turned a little from the one inside it.
 */
package org.eclipse.zest.layouts.algorithms;

import org.eclipse.zest.layouts.LayoutAlgorithm;

public class RadialLayoutAlgorithm implements LayoutAlgorithm {

	public RadialLayoutAlgorithm(int style) {
	}

	@Override
	public double[][] place(int count, int[][] edges) {
		int[] depths = TreeLayoutAlgorithm.depths(count, edges);
		int[] ringSizes = new int[count];
		for (int depth : depths) {
			ringSizes[depth]++;
		}
		int[] placed = new int[count];
		double[][] positions = new double[count][];
		for (int i = 0; i < count; i++) {
			double angle = 2 * Math.PI * placed[depths[i]]++ / ringSizes[depths[i]] + depths[i];
			positions[i] = new double[] { depths[i] * Math.cos(angle), depths[i] * Math.sin(angle) };
		}
		return positions;
	}
}
