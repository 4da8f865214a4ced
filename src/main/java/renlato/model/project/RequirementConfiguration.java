/*
 * Holds a single flag for making grammar suggestions, which the no-argument constructor leaves at
 * false and the setter can change later.
 */
package renlato.model.project;

public final class RequirementConfiguration {

	private boolean makeGrammarSuggestions;

	public RequirementConfiguration(){
		
	}
	
	public RequirementConfiguration(boolean makeGrammarSuggestions) {
		this.makeGrammarSuggestions = makeGrammarSuggestions;
	}

	public boolean isMakeGrammarSuggestions() {
		return makeGrammarSuggestions;
	}

	public void setMakeGrammarSuggestions(boolean makeGrammarSuggestions) {
		this.makeGrammarSuggestions = makeGrammarSuggestions;
	}
	
}
