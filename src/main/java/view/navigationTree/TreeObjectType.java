/*
 * Lists the kinds of node the navigation tree can hold, each with a display name and an image file
 * string taken from Messages. TreeObject.toString shows the name for most kinds, and
 * TreeNavigationMenuListener switches on the constant to pick menu items. The name and image live
 * in fields of the shared constant, so a setter call changes them for every node of that kind.
 */
package view.navigationTree;

import view.util.Messages;

public enum TreeObjectType {
	PROJECT(Messages.project, Messages.imageOpenProject),
	GENERAL_INFO(Messages.generalInfo, Messages.imageGeneralInfo),
	REQUIREMENTS(Messages.requirements, Messages.imageRequirements),
	REQUIREMENT(Messages.requirement, Messages.imageRequirement),
	ALIASES(Messages.aliases, Messages.imageAlias),
	DICTIONARY(Messages.dictionary, Messages.imageDictionary),
	DATA_FLOW_REACTIVE_SYSTEM(Messages.dfrs, Messages.imageDfrs),
	VARIABLES_AND_TYPES(Messages.variablesAndTypes, Messages.imageVariables),
	FUNCTIONS(Messages.functions, Messages.imageFunctions),
	ANIMATION(Messages.animation, Messages.imageAnimation),
	SCR(Messages.scr, Messages.imageScr),
	IMR(Messages.imr, Messages.imageImr),
	CSP(Messages.cspm, Messages.imageCspm),
	TEST_GENERATION(Messages.testGeneration, Messages.imageTestGeneration),
	TEST_CASES(Messages.testCases, Messages.imageTestCases),
	TEST_SUITE(Messages.testSuites, Messages.imageTestSuites),
	TRACEABILITY(Messages.traceability, Messages.imageTraceability),
	MUTATION_ANALYSIS(Messages.mutationAnalysis, Messages.imageMutationAnalysis),
	CONFIGURATIONS(Messages.configurations, Messages.imageConfigurations),
	MAPPING(Messages.mapping, Messages.imageMapping),
	EXECUTION(Messages.execution, Messages.imageExecution),
	/**
	 * These two kinds have an empty name; TreeObject.toString shows the node id for them instead.
	 */
	NON_TERMINAL_NODE("", Messages.imageNonTerminalNode),
	TERMINAL_NODE("", Messages.imageTerminalNode);

	/**
	 * The Messages values are read once, when the enum is initialised, so a later change to those
	 * Messages fields reaches here only through setName or setImageFile.
	 */
	private String name;
	private String imageFile;

	private TreeObjectType(final String name, final String imageFile) {
		this.name = name;
		this.imageFile = imageFile;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImageFile() {
		return imageFile;
	}

	public void setImageFile(String imageFile) {
		this.imageFile = imageFile;
	}
}
