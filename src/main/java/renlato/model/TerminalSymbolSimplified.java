/*
 * Lists four coarser terminal categories, each with an id and a display name taken from
 * `Messages`, and no keyword flag. Its static helpers work as in `TerminalSymbol`: a new
 * modifiable list of the constants, names sorted with `AlphaComparator`, membership by id, and
 * id-name lookups that return an empty string when nothing matches. The setters change the shared
 * constant for every user of it.
 */
package renlato.model;

import cnlParserUtil.AlphaComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import renlato.util.Messages;

public enum TerminalSymbolSimplified {
	NOUN_PHRASE(Messages.tssNounPhraseId, Messages.tssNounPhraseName),
	COMPARATIVE_TERM(Messages.tssComparativeTermId, Messages.tssComparativeTermName),
	VERB_CONDITION(Messages.tssVerbConditionId, Messages.tssVerbConditionName),
	VERB_ACTION(Messages.tssVerbActionId, Messages.tssVerbActionName);
	
	private String id;
	private String name;
	
	TerminalSymbolSimplified(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * Returns a new list in declaration order, so changing it leaves the enum untouched.
	 */
	public static List<TerminalSymbolSimplified> getValues() {
		TerminalSymbolSimplified[] symbols = values();
		List<TerminalSymbolSimplified> symbolsList = new ArrayList<TerminalSymbolSimplified>();
		
		for(int i = 0; i < symbols.length; i++) {
			symbolsList.add(symbols[i]);
		}
		
		return symbolsList;
	}
	
	public static List<String> getNames() {
		TerminalSymbolSimplified[] symbols = values();
		List<String> names = new ArrayList<String>();
		
		for(int i = 0; i < symbols.length; i++) {
			names.add(symbols[i].getName());
		}
		
		Collections.sort(names, new AlphaComparator()); 
		
		return names;
	}

	/**
	 * True when any of the four ids equals the argument; the scan runs to the end even after a
	 * match.
	 */
	public static boolean contain(String id) {
		boolean b = false;
		List<TerminalSymbolSimplified> symbols = getValues();
		
		for (TerminalSymbolSimplified grammarTerminalSymbol : symbols) {
			if (grammarTerminalSymbol.getId().equals(id)) {
				b = true;
			}
		}

		return b;
	}
	
	/**
	 * The last matching constant wins; an unknown id gives an empty string.
	 */
	public static String getName (String id) {
		String name = "";
		List<TerminalSymbolSimplified> symbols = getValues();
		
		for (TerminalSymbolSimplified grammarTerminalSymbol : symbols) {
			if (grammarTerminalSymbol.getId().equals(id)) {
				name = grammarTerminalSymbol.getName();
			}
		}

		return name;
	}
	
	/**
	 * Maps a name back to its id, or an empty string when no name matches.
	 */
	public static String getId (String name) {
		String id = "";
		List<TerminalSymbolSimplified> symbols = getValues();
		
		for (TerminalSymbolSimplified grammarTerminalSymbol : symbols) {
			if (grammarTerminalSymbol.getName().equals(name)) {
				id = grammarTerminalSymbol.getId();
			}
		}

		return id;
	}
}
