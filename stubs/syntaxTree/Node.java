/*
 * Stand-in for the outside CNL parser library (package syntaxTree), written from the project's
 * callers. A node of a syntax tree: a NonTerminalNode or a TerminalNode.
 */
package syntaxTree;

public abstract class Node {
}
