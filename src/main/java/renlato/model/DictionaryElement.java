/*
 * Pairs a word form with a part of speech and defines value equality over both, with a hash that
 * agrees, so entries can serve as set or map keys.
 */
package renlato.model;

public final class DictionaryElement {
	private String lexema;
	private String partOfSpeech;
	
	/**
	 * Starts with empty strings rather than null, so `equals` and `hashCode` work on a default
	 * entry.
	 */
	public DictionaryElement() {
		super();
		lexema = "";
		partOfSpeech = "";
	}
	
	public DictionaryElement(String lexema, String partOfSpeech) {
		super();
		
		this.lexema = lexema;
		this.partOfSpeech = partOfSpeech;
	}
	
	public String getLexema() {
		return lexema;
	}
	
	public void setLexema(String lexema) {
		this.lexema = lexema;
	}
	
	public String getPartOfSpeech() {
		return partOfSpeech;
	}
	
	public void setPartOfSpeech(String partOfSpeech) {
		this.partOfSpeech = partOfSpeech;
	}
	
	@Override
	public boolean equals(Object obj) {
		boolean b = false;
		
		if ((obj != null) && (obj instanceof DictionaryElement)) {
			DictionaryElement de = (DictionaryElement) obj;
			
			if (de.getLexema().equals(this.getLexema()) 
					&& de.getPartOfSpeech().equals(this.getPartOfSpeech())) {
				b = true;
			}
		}
		
		return b;
	}
	
	@Override
	public int hashCode() {
		// Uses the same two fields as `equals`, so equal entries hash alike. Both fields must be
		// non-null.
		return getLexema().hashCode() * 31 + getPartOfSpeech().hashCode();
	}
}
