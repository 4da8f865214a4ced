/*
 * Builds lists of TreeObject nodes in the form TreeContentProvider takes as input.
 * buildNavigationTree returns one project root with a fixed set of sections, plus one child per
 * requirement id. buildSyntaxTree converts syntax nodes recursively: non-terminals become nodes
 * with converted children, and terminals become leaves labelled with their type and lexeme.
 */
package view.navigationTree;

import java.util.ArrayList;
import java.util.List;

import renlato.model.Requirement;
import renlato.model.TerminalSymbol;
import renlato.model.TerminalSymbolSimplified;
import renlato.model.project.Project;

import syntaxTree.Node;
import syntaxTree.NonTerminalNode;
import syntaxTree.TerminalNode;

import view.RENLATO;
import view.util.Messages;

/**
 * Builds the navigation tree and the syntax tree shown in the tree explorer.
 */
public final class TreeModel {

	/**
	 * Only static methods, so no instances.
	 */
	private TreeModel() {
	}

	/*
	 * Builds the navigation tree
	 */
	public static List<TreeObject> buildNavigationTree(){

		TreeObject treeRoot = null;

		List<TreeObject> root = new ArrayList<TreeObject>();

		// Get current project
		Project project = RENLATO.getCurrentProject();

		// Without a current project the list stays empty and the explorer shows nothing.
		if(project != null){

			// Requirements
			TreeObject requirements = new TreeObject(null, TreeObjectType.REQUIREMENTS);

			// Aliases
			TreeObject alias = new TreeObject(null, TreeObjectType.ALIASES);
			// Aliases is added before the requirement ids, which are labelled by id.
			requirements.addChild(alias);

			// Requirements
			if(project.getRequirements() != null){

				for(Requirement r : project.getRequirements()){

					requirements.addChild(new TreeObject(r.getId(), TreeObjectType.REQUIREMENT));
				}
			}

			// Data flow reactive system
			TreeObject dataFlowReactiveSystemTO = new TreeObject(null, TreeObjectType.DATA_FLOW_REACTIVE_SYSTEM);

			// Variables and types 
			TreeObject variablesAndTypesTO = new TreeObject(null, TreeObjectType.VARIABLES_AND_TYPES);
			dataFlowReactiveSystemTO.addChild(variablesAndTypesTO);

			// Functions
			TreeObject functionsTO = new TreeObject(null, TreeObjectType.FUNCTIONS);
			dataFlowReactiveSystemTO.addChild(functionsTO);

			// Animation
			TreeObject animationTO = new TreeObject(null, TreeObjectType.ANIMATION);
			dataFlowReactiveSystemTO.addChild(animationTO);

			// SCR
			TreeObject scrTO = new TreeObject(null, TreeObjectType.SCR);

			// CSP
			TreeObject cspTO = new TreeObject(null, TreeObjectType.CSP);
			
			// Test cases
			TreeObject testCases = new TreeObject(null, TreeObjectType.TEST_CASES);
			cspTO.addChild(testCases);
			
			// Root
			TreeObjectType.PROJECT.setName(project.getName());
			// The name is stored on the shared PROJECT type constant before the root is made, so
			// every tree built later sees the latest project name.
			treeRoot = new TreeObject(null, TreeObjectType.PROJECT);
			treeRoot.addChild(new TreeObject(null, TreeObjectType.GENERAL_INFO)); // General info

			// Requirements
			treeRoot.addChild(requirements);

			// Dictionary
			TreeObject dictionaryTO = new TreeObject(null, TreeObjectType.DICTIONARY);
			treeRoot.addChild(dictionaryTO);

			treeRoot.addChild(dataFlowReactiveSystemTO);
			treeRoot.addChild(scrTO);
			treeRoot.addChild(cspTO);
			
			// The result holds exactly one root when a project exists.
			root.add(treeRoot);
		}

		return root;
	}

	/*
	 * Add the whole syntax tree to the parent, by extracting the necessary information (non-terminal's name,
	 * terminal's type and terminal's string).
	 */
	public static List<TreeObject> buildSyntaxTree(List<Node> syntaxTrees, boolean isSimplified){
		
		List<TreeObject> root = new ArrayList<TreeObject>();
		
		TreeObject node = null;
		
		String nodeName = "";

		// Null or empty input gives an empty list.
		if(syntaxTrees != null && syntaxTrees.size() > 0){
			for (Node syntaxNode : syntaxTrees) {
					
				if(syntaxNode instanceof NonTerminalNode){
					
					NonTerminalNode nonTerminal = (NonTerminalNode)syntaxNode;
					
					// Name of the non-terminal
					if(Messages.requirement.equals(nonTerminal.getNodeName())){
						
						// The non-terminal named Messages.requirement is shown as
						// Messages.syntaxTree; every other non-terminal keeps its own name.
						nodeName = Messages.syntaxTree;
					} 
					else{
						
						nodeName = nonTerminal.getNodeName();
					}
					
					node = new TreeObject(nodeName, TreeObjectType.NON_TERMINAL_NODE);
					
					// Recursion goes as deep as the syntax tree.
					List<TreeObject> children = buildSyntaxTree(nonTerminal.getChildren(), isSimplified);
					
					for (TreeObject child : children) {
					
						node.addChild(child);
					}
				}
				else if(syntaxNode instanceof TerminalNode){
					
					TerminalNode terminal = (TerminalNode)syntaxNode;
					
					String terminalType = terminal.getType();
					String lexema = terminal.getLexema();
					
					// Name of the terminal's type
					String type = TerminalSymbol.getName(terminalType);
					
					if("".equals(type) && isSimplified){
						
						// When the full symbol table has no name for the type and the tree is
						// simplified, the simplified table supplies it.
						type = TerminalSymbolSimplified.getName(terminalType);
					}
					
					// The label is type then lexeme, e.g. type "identifier" with lexeme "x" gives
					// "identifier: x".
					node = new TreeObject(type + ": " + lexema, TreeObjectType.TERMINAL_NODE);
				}
				
				root.add(node);
			}
		}
		
		return root;
	}
}
