/*
 * Stand-in for the Zest layouts (package org.eclipse.zest.layouts.algorithms), written from the
 * project's callers. Starting from a grid, the nodes push each other apart and connected nodes
 * pull together, for a bounded number of steps.
 */
package org.eclipse.zest.layouts.algorithms;

import org.eclipse.zest.layouts.LayoutAlgorithm;

public class SpringLayoutAlgorithm implements LayoutAlgorithm {

	private static final int STEPS = 200;

	public SpringLayoutAlgorithm(int style) {
	}

	@Override
	public double[][] place(int count, int[][] edges) {
		double[][] positions = new GridLayoutAlgorithm(0).place(count, edges);
		for (int step = 0; step < STEPS; step++) {
			double[][] forces = new double[count][2];
			for (int i = 0; i < count; i++) {
				for (int j = 0; j < count; j++) {
					if (i != j) {
						double dx = positions[i][0] - positions[j][0];
						double dy = positions[i][1] - positions[j][1];
						double distance2 = Math.max(dx * dx + dy * dy, 0.01);
						forces[i][0] += dx / distance2;
						forces[i][1] += dy / distance2;
					}
				}
			}
			for (int[] edge : edges) {
				double dx = positions[edge[1]][0] - positions[edge[0]][0];
				double dy = positions[edge[1]][1] - positions[edge[0]][1];
				forces[edge[0]][0] += dx / 2;
				forces[edge[0]][1] += dy / 2;
				forces[edge[1]][0] -= dx / 2;
				forces[edge[1]][1] -= dy / 2;
			}
			for (int i = 0; i < count; i++) {
				positions[i][0] += Math.max(-0.2, Math.min(0.2, forces[i][0] * 0.1));
				positions[i][1] += Math.max(-0.2, Math.min(0.2, forces[i][1] * 0.1));
			}
		}
		return positions;
	}
}
