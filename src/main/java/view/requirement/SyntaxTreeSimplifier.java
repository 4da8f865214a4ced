package view.requirement;

import grammar.GrammarSymbolsException;

import java.util.ArrayList;
import java.util.List;

import renlato.model.TerminalSymbol;
import renlato.model.TerminalSymbolSimplified;

import syntaxTree.Node;
import syntaxTree.NonTerminalNode;
import syntaxTree.TerminalNode;

/**
 * Static helpers that rewrite parsed syntax trees in place.
 */
public final class SyntaxTreeSimplifier {
	
	private final static String ACTION_CLAUSE = "ActionClause";
	
	private SyntaxTreeSimplifier() {}

	/**
	 * Each root is handled alone; an exception on one root is printed and the remaining roots are
	 * still simplified.
	 */
	public static void simplify(List<Node> roots) {
		for (Node root : roots) {
			try {
				simplifySyntaxTree(root);
			} catch (GrammarSymbolsException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Simplifica el arbol sintactico en el lugar, aplicando en orden todas
	 * las transformaciones sobre el subarbol.
	 * 
	 * @param node : raiz del subArbol
	 */
	private static void simplifySyntaxTree(Node node) throws GrammarSymbolsException {
		
		// Return values are dropped, so the root itself is never replaced, only nodes below it.
		// Order matters: SHALL is removed before being re-added at a fixed place, and conditions
		// are renamed to OrCondition only after promoteNodes has inlined OrCondition nodes.
		unifyTerminals(node);
		
		eliminateTerminals(node);
		
		addTerminals(node);
		
		flatAndNodes(node);
	
		promoteNodes(node);

		renameConditionNodes(node);
		
		flatActions(node);

		return;
	}
	
	/**
	 * Collapses each NounPhrase, ComparativeTerm, VerbCondition or VerbAction subtree into one
	 * terminal of that type. Leaves "the" and "door" give the lexeme "the door".
	 */
	private static Node unifyTerminals(Node node){
		if (node instanceof NonTerminalNode) {
			NonTerminalNode nonTerminal = (NonTerminalNode) node;
			String nodeName = nonTerminal.getNodeName();
			if (nodeName.equals(TerminalSymbolSimplified.NOUN_PHRASE.getId())
					|| nodeName.equals(TerminalSymbolSimplified.COMPARATIVE_TERM.getId())
					|| nodeName.equals(TerminalSymbolSimplified.VERB_CONDITION.getId())
					|| nodeName.equals(TerminalSymbolSimplified.VERB_ACTION.getId())){
				String lexema =  getTerminalsLexema(node);
				lexema = lexema.trim();
				return new TerminalNode(lexema, nodeName);
			}
			ArrayList<Node> currentChildren = nonTerminal.getChildren();
			ArrayList<Node> newChildren = new ArrayList<Node>();
			for (Node child : currentChildren) {
				newChildren.add(unifyTerminals(child));
			}
			nonTerminal.setChildren(newChildren);
			return nonTerminal;
		}else{
			return node;
		}
	}
	
	/**
	 * Every leaf adds a leading space, so " the door" comes back and the caller trims it; a
	 * nonterminal with no children gives "".
	 */
	private static String getTerminalsLexema(Node node){
		if (node instanceof TerminalNode) {
			TerminalNode terminal = (TerminalNode) node;
			return " " + terminal.getLexema();
		}else{
			NonTerminalNode nonTerminal = (NonTerminalNode) node;
			StringBuffer buffer = new StringBuffer();
			for (Node child : nonTerminal.getChildren()) {
				buffer.append(getTerminalsLexema(child));
			}
			return buffer.toString();
		}
	}
	
	/**
	 * Elimina los nodos terminales de tipo COMMA, AND, OR, COLON y SHALL.
	 * @param node
	 * @return el nodo sin esos terminales, o null si el propio nodo se elimina
	 */
	private static Node eliminateTerminals(Node node){
		if (node instanceof NonTerminalNode) {
			NonTerminalNode nonTerminal = (NonTerminalNode) node;
			ArrayList<Node> currentChildren = nonTerminal.getChildren();
			ArrayList<Node> newChildren = new ArrayList<Node>();
			for (Node child : currentChildren) {
				Node newChild = eliminateTerminals(child);
				if (newChild != null ){
					newChildren.add(newChild);
				}
			}
			// A nonterminal is kept even if all its children were removed.
			nonTerminal.setChildren(newChildren);
			return nonTerminal;
		}else{
			TerminalNode terminal = (TerminalNode) node;
			if (terminal.getType().equals(TerminalSymbol.COMMA.getId()) ||
				terminal.getType().equals(TerminalSymbol.AND.getId()) ||
				terminal.getType().equals(TerminalSymbol.OR.getId()) ||
				terminal.getType().equals(TerminalSymbol.COLON.getId()) ||
				terminal.getType().equals(TerminalSymbol.SHALL.getId())){
					return null;
			}else{
				return terminal;
			}
		}
	}
	
	/**
	 * Agrega un nodo terminal SHALL como segundo hijo de cada clausula de accion.
	 * @param node
	 */
	private static void addTerminals(Node node){
		if (node instanceof NonTerminalNode) {
			NonTerminalNode nonTerminal = (NonTerminalNode) node;
			if (nonTerminal.getNodeName().equals(ACTION_CLAUSE)){
				// Index 1 needs the clause to have at least one child, otherwise add throws
				// IndexOutOfBoundsException.
				nonTerminal.getChildren().add(1, new TerminalNode(TerminalSymbol.SHALL.getKeyword(), TerminalSymbol.SHALL.getId()));
			}
			ArrayList<Node> children = nonTerminal.getChildren();
			for (Node child : children) {
				addTerminals(child);
			}
		}else{
			return;
		}
	}
	
	/**
	 * Replaces each listed child by its own children, in order, and repeats until none is left, so
	 * A[B, OrCondition[C, OrCondition[D]]] becomes A[B, C, D] before recursing.
	 */
	private static void promoteNodes(Node node){
		if (node instanceof NonTerminalNode) {
			NonTerminalNode nonTerminal = (NonTerminalNode) node;
			
			ArrayList<Node> currentChildren = nonTerminal.getChildren();
			boolean foundPromotionCase = false;
			ArrayList<Node> newChildren = new ArrayList<Node>();
			
			String nodeName = "";
			
			do{
				newChildren = new ArrayList<Node>();
				foundPromotionCase = false;
			
				for (Node child : currentChildren) {
					if (child instanceof NonTerminalNode) {
						NonTerminalNode childNonTerminal = (NonTerminalNode) child;
						nodeName = childNonTerminal.getNodeName();
						
						if (	nodeName.equals("VerbPhraseCondition") || nodeName.equals("VerbComplement") || 
								nodeName.equals("PrepositionalPhrase") || nodeName.equals("OrCondition") ||
								nodeName.equals("AuxiliarSymbol2")){
							foundPromotionCase = true;
							ArrayList<Node> promotedChildren = childNonTerminal.getChildren();
							for (Node promotedChild : promotedChildren) {
								newChildren.add(promotedChild);
							}
						}else{
							newChildren.add(child);
						}
					}else{
						newChildren.add(child);
					}
				}
				if (foundPromotionCase){
					nonTerminal.setChildren(newChildren);
					currentChildren = newChildren;
				}
			}while(foundPromotionCase);
			
			for (Node child : currentChildren) {
				promoteNodes(child);
			}
		}else{
			return;
		}
	}
	
	/**
	 * Returns a Node, or a list of AndCondition nodes that the parent splices in place of the
	 * current node.
	 */
	private static Object flatAndNodes(Node node){
		if (node instanceof NonTerminalNode) {
			NonTerminalNode nonTerminal = (NonTerminalNode) node;
			
			ArrayList<Node> currentChildren = nonTerminal.getChildren();
			
			ArrayList<Node> newChildren = new ArrayList<Node>();
			for (Node child : currentChildren) {
				Object children = flatAndNodes(child);
				if (children instanceof ArrayList<?>){
					@SuppressWarnings("unchecked")
					ArrayList<Node> nestedChildren = (ArrayList<Node>) children;
					for (Node nestedChild : nestedChildren) {
						newChildren.add(nestedChild);
					}
				}else{
					newChildren.add((Node) children);
				}
			}
			
			// When the first of two or more children is an AndCondition, every child that is not
			// becomes wrapped in its own AndCondition: And[And[x], y] yields [And[x], And[y]].
			// Every child must be a nonterminal here or the cast below fails.
			if (nonTerminal.getNodeName().equals("AndCondition")){
				//Si el primer hijo es un AndCondition, se devuelve una lista de
				//AndCondition que sustituye al nodo actual en su padre.
				if (newChildren.size() >= 2){
					Node child = newChildren.get(0);
					if (child instanceof NonTerminalNode){
						NonTerminalNode nestedChild = (NonTerminalNode) child;
						if (nestedChild.getNodeName().equals("AndCondition")){
							ArrayList<Node> newAndChildren = new ArrayList<Node>();
							for (int i=0; i<newChildren.size(); i++){
								NonTerminalNode andNode = null;
								NonTerminalNode andChild = (NonTerminalNode) newChildren.get(i);
								if (!andChild.getNodeName().equals("AndCondition")){
									andNode = new NonTerminalNode("AndCondition");
									andNode.addNonTerminalNode(newChildren.get(i));
								}else{
									andNode = andChild;
								}
								newAndChildren.add(andNode);
							}
							return newAndChildren;
						}else{
							nonTerminal.setChildren(newChildren);
							return nonTerminal;
						}
					}else{
						nonTerminal.setChildren(newChildren);
						return nonTerminal;
					}
				}else{
					nonTerminal.setChildren(newChildren);
					return nonTerminal;
				}
			}else{
				nonTerminal.setChildren(newChildren);
				return nonTerminal;
			}
		}else{
			return node;
		}
	}
	
	private static void renameConditionNodes(Node node){
		if (node instanceof NonTerminalNode){
			NonTerminalNode nonTerminal = (NonTerminalNode) node;
			if (nonTerminal.getNodeName().equals("Condition")){
				nonTerminal.setNodeName("OrCondition");
			}
			ArrayList<Node> children = nonTerminal.getChildren();
			for (Node child : children) {
				renameConditionNodes(child);
			}
		}else{
			return;
		}
	}

	/**
	 * Dentro de la clausula de actions, los casos que se pueden presentar son de:
	 * 	- Una acción (VeP)
	 * 	- Varias VeP (AuS1)
	 * 	- Mezcla de lo anterior (VeP ... AuS1 .... VeP)
	 * En este método se simplifican los datos del arbol para que dentro de 
	 * la clausula de acción todas las acciones sean VeP.
	 * @param node
	 * @return las acciones encontradas en el subarbol, o null si el nodo es terminal
	 */
	private static ArrayList<Node> flatActions(Node node) {
		if (node instanceof NonTerminalNode){
			ArrayList<Node> actions = new ArrayList<Node>();
			
			NonTerminalNode nonTerminal = (NonTerminalNode) node;
			
			ArrayList<Node> children = nonTerminal.getChildren();
			
			if (nonTerminal.getNodeName().equals("AuxiliarSymbol1") || nonTerminal.getNodeName().equals("VerbPhraseAction")){
				ArrayList<Node> newChildren = new ArrayList<Node>();
				for (Node child : children) {
					if (child instanceof NonTerminalNode){
						NonTerminalNode nestedChild = (NonTerminalNode) child;
						if (!nestedChild.getNodeName().equals("AuxiliarSymbol1")){
							newChildren.add(child);
						}
					}else{
						newChildren.add(child);
					}
				}
				NonTerminalNode newAction = new NonTerminalNode("VerbPhraseAction");
				newAction.setChildren(newChildren);
				if (nonTerminal.getNodeName().equals("AuxiliarSymbol1")){
					actions.add(0, newAction);
				}else{
					actions.add(newAction);
				}
			}
			
			for (Node child : children) {
				ArrayList<Node> newActions = flatActions(child);
				if (newActions != null){
					actions.addAll(newActions);
				}
			}
			
			// The clause's last child is replaced by the first action, then the others in reverse:
			// actions [a1, a2, a3] end the children as a1, a3, a2. The clause needs a child and at
			// least one action, or this throws. The returned list no longer holds a1.
			if (nonTerminal.getNodeName().equals(ACTION_CLAUSE)){
				children.remove(children.size() - 1);
				children.add(actions.get(0));
				actions.remove(0);
				for (int i=actions.size()-1; i>=0; i--){
					children.add(actions.get(i));
				}
				nonTerminal.setChildren(children);
				return actions;
			}
			
			return actions;
			
		}else{
			return null;
		}
	}
}
