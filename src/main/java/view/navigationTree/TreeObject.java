/*
 * Models one node of the navigation tree: an id, a TreeObjectType, a parent link and an ordered
 * child list, with toString choosing the node's text from either the id or the type's name.
 */
package view.navigationTree;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;

public final class TreeObject implements IAdaptable {
	private String id;
	private TreeObjectType type;
	private TreeObject parent;
	private List<TreeObject> children;

	public TreeObject(final String id, final TreeObjectType type) {
		this.id = id;
		this.type = type;
		this.children = new ArrayList<TreeObject>();
	}

	/**
	 * Sets the child's parent link before appending; adding the same child twice lists it twice.
	 */
	public void addChild(final TreeObject child) {
		child.parent = this;
		this.children.add(child);
	}

	public void removeChild(final TreeObject child) {
		// ArrayList removes the first equal entry, which is identity here as equals is not
		// overridden; the child's parent link is left as it was.
		this.children.remove(child);
	}

	public TreeObject[] getChildren() {
		// Returns a new array each time, so changing it does not touch the node's list.
		return this.children.toArray(new TreeObject[this.children.size()]);
	}

	public boolean hasChildren() {
		if (this.children.size() > 0) {
			return true;
		}
		return false;
	}

	@Override
	public Object getAdapter(final Class adapter) {
		// Returns null for every adapter type.
		return null;
	}

	public TreeObject getParent() {
		return this.parent;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public TreeObjectType getType() {
		return type;
	}

	public void setType(TreeObjectType type) {
		this.type = type;
	}

	@Override
	public String toString() {
		String s = ""; //$NON-NLS-1$

		// Requirement, non-terminal and terminal nodes show their id; other kinds show the type
		// name, so a DICTIONARY node shows Messages.dictionary whatever its id.
		if ((this.type == TreeObjectType.REQUIREMENT) || (this.type == TreeObjectType.NON_TERMINAL_NODE)
				|| (this.type == TreeObjectType.TERMINAL_NODE)) {
			s = this.getId();
		} else {
			s = this.type.getName();
		}

		return s;
	}
}
