/*
 * Stand-in for the outside CNL parser library (package properties), written from the project's
 * callers. The parser's settings as the project stores and passes them.
 */
package properties;

public class CNLParserConfiguration {

	private boolean updateLexiconData;
	private boolean updateGrammarData;
	private boolean verbose;
	private boolean showMessages;
	private boolean showSyntaxTrees;

	public CNLParserConfiguration() {
	}

	public CNLParserConfiguration(boolean updateLexiconData, boolean updateGrammarData, boolean verbose,
			boolean showMessages, boolean showSyntaxTrees) {
		this.updateLexiconData = updateLexiconData;
		this.updateGrammarData = updateGrammarData;
		this.verbose = verbose;
		this.showMessages = showMessages;
		this.showSyntaxTrees = showSyntaxTrees;
	}

	public boolean isUpdateLexiconData() {
		return updateLexiconData;
	}

	public void setUpdateLexiconData(boolean updateLexiconData) {
		this.updateLexiconData = updateLexiconData;
	}

	public boolean isUpdateGrammarData() {
		return updateGrammarData;
	}

	public void setUpdateGrammarData(boolean updateGrammarData) {
		this.updateGrammarData = updateGrammarData;
	}

	public boolean isVerbose() {
		return verbose;
	}

	public void setVerbose(boolean verbose) {
		this.verbose = verbose;
	}

	public boolean isShowMessages() {
		return showMessages;
	}

	public void setShowMessages(boolean showMessages) {
		this.showMessages = showMessages;
	}

	public boolean isShowSyntaxTrees() {
		return showSyntaxTrees;
	}

	public void setShowSyntaxTrees(boolean showSyntaxTrees) {
		this.showSyntaxTrees = showSyntaxTrees;
	}
}
