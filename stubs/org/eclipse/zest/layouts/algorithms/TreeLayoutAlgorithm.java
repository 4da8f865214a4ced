/*
 * Stand-in for the Zest layouts (package org.eclipse.zest.layouts.algorithms), written from the
 * project's callers. A tree from the first node down: one row per distance from it.
 */
package org.eclipse.zest.layouts.algorithms;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

import org.eclipse.zest.layouts.LayoutAlgorithm;

public class TreeLayoutAlgorithm implements LayoutAlgorithm {

	public TreeLayoutAlgorithm(int style) {
	}

	@Override
	public double[][] place(int count, int[][] edges) {
		int[] depths = depths(count, edges);
		int[] levelSizes = new int[count];
		int widest = 0;
		for (int depth : depths) {
			widest = Math.max(widest, ++levelSizes[depth]);
		}
		int[] placed = new int[count];
		double[][] positions = new double[count][];
		for (int i = 0; i < count; i++) {
			int depth = depths[i];
			positions[i] = new double[] { placed[depth]++ + (widest - levelSizes[depth]) / 2.0, depth };
		}
		return positions;
	}

	/**
	 * How many connections each node lies from the first node, or from the first node of the
	 * earliest part of the graph that the first node does not reach.
	 */
	static int[] depths(int count, int[][] edges) {
		int[] depths = new int[count];
		Arrays.fill(depths, -1);
		for (int root = 0; root < count; root++) {
			if (depths[root] >= 0) {
				continue;
			}
			depths[root] = 0;
			Deque<Integer> queue = new ArrayDeque<Integer>();
			queue.add(root);
			while (!queue.isEmpty()) {
				int node = queue.poll();
				for (int[] edge : edges) {
					if (edge[0] == node && depths[edge[1]] < 0) {
						depths[edge[1]] = depths[node] + 1;
						queue.add(edge[1]);
					}
				}
			}
		}
		return depths;
	}
}
