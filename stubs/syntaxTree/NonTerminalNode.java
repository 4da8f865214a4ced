/*
 * Stand-in for the outside CNL parser library (package syntaxTree), written from the project's
 * callers. A grammar symbol with its children in order.
 */
package syntaxTree;

import java.util.ArrayList;

public class NonTerminalNode extends Node {

	private String nodeName;
	private ArrayList<Node> children = new ArrayList<Node>();

	public NonTerminalNode(String nodeName) {
		this.nodeName = nodeName;
	}

	public String getNodeName() {
		return nodeName;
	}

	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}

	/**
	 * The live list: changes to it change this node.
	 */
	public ArrayList<Node> getChildren() {
		return children;
	}

	public void setChildren(ArrayList<Node> children) {
		this.children = children;
	}

	public void addNonTerminalNode(Node child) {
		children.add(child);
	}
}
