/*
 * Exposes user-interface text as public static String fields that the Eclipse NLS mechanism fills
 * from the "view.util.messages" properties bundle, plus a helper that fills numbered placeholders
 * in those texts. Loading happens once, in the static block, when the class is first used. After
 * that, callers read the fields directly, passing a field to build when its text holds "#n#"
 * markers. Each field stays shared, mutable, global state for the life of the class.
 */
package view.util;

import org.eclipse.osgi.util.NLS;

/**
 * Class to make easy to access the messages that needs internationalization.
 */
public final class Messages extends NLS {

	/**
	 * The bundle name that contains the location of the messages.
	 */
	private static final String BUNDLE_NAME = "view.util.messages"; //$NON-NLS-1$

	/**
	 * Initializes the messages to be used. 
	 */
	static {
		// initializeMessages finds each public static String field of this class and assigns it
		// the bundle entry whose key is exactly the field name, so renaming a field requires
		// renaming its key as well.
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * This class can't be instantiated. 
	 */
	private Messages() {}
	
	/**
	 * These fields have no initializers, so the values loaded by the earlier static block survive.
	 * Adding an initializer such as "= null" would run after that block in textual order and would
	 * overwrite the loaded text.
	 */
	public static String configurations;
	public static String requirementWritingConfigurations;
	public static String pat;
	public static String animation;
	public static String cfv;
	public static String variablesAndTypes;
	public static String delay;
	public static String ctv;
	public static String cpt;
	public static String ok;
	public static String cancel;
	public static String setDelayTransitionInput;
	public static String delayNumberGreaterZero;
	public static String delayIntegerNumber;
	public static String delayNumber;
	public static String delayLowerCase;
	public static String selectZ3Directory;
	public static String z3Path;
	public static String act;
	public static String verbose;
	public static String openEditor;
	public static String generalInfo;
	public static String transition;
	public static String enabledTransitions;
	public static String initialValue;
	public static String expectedValues;
	public static String name;
	public static String kind;
	public static String type;
	public static String variable;
	public static String description;
	public static String fdrPath;
	public static String generateAllOptions;
	public static String maximumOfNodes;
	public static String layout;
	public static String graphLayoutTree;
	public static String graphLayoutHorizontalTree;
	public static String graphLayoutSpring;
	public static String graphLayoutRadial;
	public static String graphLayoutGrid;
	public static String graphLayoutHorizontalShift;
	public static String selectFDRDirectory;
	public static String execution;
	public static String mapping;
	public static String addRequirement;
	public static String mutationAnalysis;
	public static String conditions;
	public static String staticGuard;
	public static String timedGuard;
	public static String sourceState;
	public static String targetState;
	public static String and;
	public static String or;
	public static String functions;
	public static String syntaxTree;
	public static String statements;
	public static String initialValueMustBeOneExpectedValue;
	public static String edit;
	public static String traceability;
	public static String id;
	public static String lexema;
	public static String state;
	public static String value;
	public static String showMessages;
	public static String progress;
	public static String manyReqWithNoneSyntaxTree;
	public static String oneReqWithNoneSyntaxTree;
	public static String oneReqWithMoreThanOneSyntaxTree;
	public static String manyReqWithMoreThanOneSyntaxTree;
	public static String allReqWithNoneOrMoreThanOneSyntaxTree;
	public static String title;
	public static String welcomeSteps;
	public static String requirementTip;
	public static String projectNotOpened;
	public static String warning;
	public static String keywordNotEditable;
	public static String makeGrammarSuggestions;
	public static String syntaxTreesGenerated;
	public static String syntaxTrees;
	public static String colon;
	public static String variablesInstances;
	public static String add;
	public static String remove;
	public static String update;
	public static String testGeneration;
	public static String generateSyntaxTrees;
	public static String generateRequirementFrames;
	public static String generatingDFRS;
	public static String generateDfrs;
	public static String generateAllRFs;
	public static String requirementTraceability;
	public static String collapseAll;
	public static String expandAll;
	public static String syntaxTreesConfiguration;
	public static String commandError;
	public static String testCases;
	public static String generateCSPmCode;
	public static String generateCSPm;
	public static String generatingTestCases;
	public static String generateTestCasesCSPm;
	public static String testCasesCSPmConfiguration;
	public static String requirements;
	public static String viewAllRequirements;
	public static String requirement;
	public static String project;
	public static String projectFiles;
	public static String addDictionaryElement;
	public static String dictionary;
	public static String imr;
	public static String dfrs;
	public static String scr;
	public static String actions;
	public static String generateSCR;
	public static String generatingSCR;
	public static String cnlParserConfigurations;
	public static String dictionaryFiles;
	public static String dictionaryExtensions;
	public static String dictionaryNameExtensions;
	public static String closeCurrentProject;
	public static String removingConfirmation;
	public static String projectAlreadyExists;
	public static String alias;
	public static String aliases;
	public static String importDictionary;
	public static String editDictionary;
	public static String removeRequirement;
	public static String cac;
	public static String cspm;
	public static String generatingCSPm;
	public static String generateSTWhenSaving;
	public static String showOpenedST;
	public static String numberOfSTGenerated;
	public static String translating;
	public static String window;
	public static String numberOfVariables;
	public static String imrCode;
	public static String scrCode;
	public static String generateGraph;
	public static String cspmCode;
	public static String treePopupMenu;
	public static String file;
	public static String delete;
	public static String all;
	public static String open;
	public static String agt;
	public static String cleanAction;
	public static String cleanToolTip;
	public static String cmd;
	public static String consoleName;
	public static String dfrsGenerated;
	public static String error;
	public static String function;
	public static String generateAllSTs;
	public static String generateDataFlowReactiveSystem;
	public static String generateRF;
	public static String generateSCRCode;
	public static String generateSimplifiedST;
	public static String generateST;
	public static String help;
	public static String informProjectName;
	public static String parsing;
	public static String partOfSpeech;
	public static String requirementFrame;
	public static String select;
	public static String showSyntaxTrees;
	public static String st;
	public static String stNotFound;
	public static String testSuites;
	public static String tov;
	public static String trace;
	public static String updateGrammarData;
	public static String updateLexiconData;
	public static String updateModel;
	public static String variablesInstancesToolTip;
	
	// Images
	public static String imageAlias;
	public static String imageAnimation;
	public static String imageConfigurations;
	public static String imageCspm;
	public static String imageDfrs;
	public static String imageDictionary;
	public static String imageExecution;
	public static String imageFunctions;
	public static String imageGeneralInfo;
	public static String imageImr;
	public static String imageMapping;
	public static String imageMutationAnalysis;
	public static String imageNonTerminalNode;
	public static String imageOpenProject;
	public static String imageRequirement;
	public static String imageRequirements;
	public static String imageScr;
	public static String imageTerminalNode;
	public static String imageTestCases;
	public static String imageTestGeneration;
	public static String imageTestSuites;
	public static String imageTraceability;
	public static String imageVariables;
	
	// Test Cases editor
	public static String TestCaseEditor_TestCases;
	/**
	 * Key matching is exact and case-sensitive, so these keys must keep the prefix, the underscore
	 * and the capitals in the bundle file.
	 */
	public static String TestCaseEditor_TestCaseData;
	public static String TestCaseEditor_Requirements;
	public static String TestCaseEditor_SelectedRequirements;
	public static String TestCaseEditor_TestCasesPerRequirement;
	public static String TestCaseEditor_TestCasesPerRequirementError;
	
	/**
	 * Replaces each "#n#" placeholder in the text with the n-th value (1-based).
	 */
	public static String build(String text, String[] variableValues) {
		// Placeholders are 1-based, so "#1#" takes variableValues[0]. The closing "#" keeps "#1#"
		// from matching inside "#10#", which lets ten or more values work. An empty array skips
		// the loop and returns the text unchanged, while a null array fails when its length is
		// read.
		for (int i = 1; i <= variableValues.length; i++) {
			// Replacements run in order on the already-changed text, so a value containing a later
			// marker is itself expanded. For example, "A #1# B #2#" with {"#2#", "x"} becomes "A
			// #2# B #2#" and then "A x B x". String.replace changes every occurrence and throws if
			// the value is null.
			text = text.replace("#" + i + "#", variableValues[i - 1]);
		}
		// Text with no matching markers, or with markers numbered beyond the array length, comes
		// back with those markers left as they were. For example, "Found #1# of #3#" with {"4"}
		// gives "Found 4 of #3#".
		return text;
	}
}
