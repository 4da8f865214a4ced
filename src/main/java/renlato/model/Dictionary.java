/*
 * Holds a list of dictionary entries and tells whether any entry's lexeme equals a given string,
 * whatever its part of speech.
 */
package renlato.model;

import java.util.ArrayList;
import java.util.List;

public final class Dictionary {
	private List<DictionaryElement> dictionaryElements;
	
	public Dictionary() {
		super();
		
		dictionaryElements = new ArrayList<DictionaryElement>();
	}
	
	public List<DictionaryElement> getDictionaryElements() {
		return dictionaryElements;
	}
	
	public void setDictionaryElements (List<DictionaryElement> dictionaryElements) {
		this.dictionaryElements = dictionaryElements;
	}
	
	/**
	 * Scans in list order and stops at the first match; an empty list gives false.
	 */
	public boolean contains (String id) {
		boolean b = false;
		
		for (DictionaryElement de : dictionaryElements) {
			if (de.getLexema().equals(id)) {
				b = true;
				break;
			}
		}
		
		return b;
	}
}
