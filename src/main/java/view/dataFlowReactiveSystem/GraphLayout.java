package view.dataFlowReactiveSystem;

import java.util.ArrayList;
import java.util.List;

import view.util.Messages;

/**
 * Enumeration to represent the graph layouts supported.
 */
public enum GraphLayout {

	/** Grid layout. */
	GRID(Messages.graphLayoutGrid),

	/** Horizontal Shift layout. */
	HORIZONTAL_SHIFT(Messages.graphLayoutHorizontalShift),

	/** Horizontal Tree layout. */
	HORIZONTAL_TREE(Messages.graphLayoutHorizontalTree),

	/** Radial layout. */
	RADIAL(Messages.graphLayoutRadial),

	/** Spring layout. */
	SPRING(Messages.graphLayoutSpring),

	/** Tree layout. */
	TREE(Messages.graphLayoutTree);

	/** The name. */
	private String name;

	/**
	 * Instantiates a new graph layout.
	 * 
	 * @param name
	 *            the name
	 */
	private GraphLayout(final String name) {
		this.name = name;
	}

	/**
	 * Gets the name.
	 * 
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the name.
	 * 
	 * @param name
	 *            the new name
	 */
	public void setName(final String name) {
		// Enum constants are single shared instances, so this changes the name everywhere the
		// layout is used.
		this.name = name;
	}

	/**
	 * Gets the names.
	 * 
	 * @return the names
	 */
	public static List<GraphLayout> getNames() {
		// The list follows declaration order, the same order getGraphLayout indexes into.
		GraphLayout[] layouts = GraphLayout.values();
		List<GraphLayout> list = new ArrayList<GraphLayout>();
		for (int i = 0; i < layouts.length; i++) {
			list.add(layouts[i]);
		}
		return list;
	}

	/**
	 * Gets the graph layout.
	 * 
	 * @param index
	 *            the index
	 * @return the graph layout
	 */
	public static GraphLayout getGraphLayout(final int index) {
		// Indexes follow declaration order, e.g. 0 is GRID and 5 is TREE; a negative or larger
		// index returns null.
		GraphLayout gl = null;
		GraphLayout[] layouts = GraphLayout.values();
		for (int i = 0; i < layouts.length; i++) {
			if (i == index) {
				gl = layouts[i];
			}
		}
		return gl;
	}
}
