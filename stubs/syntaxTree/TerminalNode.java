/*
 * Stand-in for the outside CNL parser library (package syntaxTree), written from the project's
 * callers. A word of the requirement with the id of its part of speech.
 */
package syntaxTree;

public class TerminalNode extends Node {

	private String lexema;
	private String type;

	public TerminalNode(String lexema, String type) {
		this.lexema = lexema;
		this.type = type;
	}

	public String getLexema() {
		return lexema;
	}

	public String getType() {
		return type;
	}
}
