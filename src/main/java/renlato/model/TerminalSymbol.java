/*
 * Lists the grammar's terminal symbols. Each has an id, a display name, a keyword flag and, for
 * keyword symbols, the keyword text from `Messages`; the others carry an empty keyword. The static
 * helpers scan every constant to test membership by id, map id to name and back, and split keyword
 * symbols from the rest. Ids are matched against element names in syntax-tree files, and name
 * lists are sorted with `AlphaComparator`. The setters change the constant itself, so a change is
 * seen everywhere that constant is used.
 */
package renlato.model;

import cnlParserUtil.AlphaComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import renlato.util.Messages;

public enum TerminalSymbol {
    NUMBER(Messages.tsNumberId, Messages.tsNumberName, false, ""),
    ADJ(Messages.tsAdjectiveId, Messages.tsAdjectiveName, false, ""),
    ADV(Messages.tsAdverbId, Messages.tsAdverbName, false, ""),
    COMP(Messages.tsComparativeId, Messages.tsComparativeName, false, ""),
    CONJ(Messages.tsConjunctionId, Messages.tsConjunctionName, false, ""),
    DETER(Messages.tsDeterminerId, Messages.tsDeterminerName, false, ""),
    NPLUR(Messages.tsPluralNounId, Messages.tsPluralNounName, false, ""),
    NSING(Messages.tsSingularNounId, Messages.tsSingularNounName, false, ""),
    PREP(Messages.tsPrepositionId, Messages.tsPrepositionName, false, ""),
    UNIT(Messages.tsUnitId, Messages.tsUnitName, false, ""),
    VBASE(Messages.tsVerbBaseId, Messages.tsVerbBaseName, false, ""),
    VPRE3RD(Messages.tsVerb3rdPersonPresentId, Messages.tsVerb3rdPersonPresentName, false, ""),
    VPAST(Messages.tsVerbPastId, Messages.tsVerbPastName, false, ""),
    VTOBE_PRE3(Messages.tsVerbToBe3rdPersonPresentId, Messages.tsVerbToBe3rdPersonPresentName, true, Messages.tsVerbToBe3rdPersonPresentKeyword),
    VTOBE_PRE(Messages.tsVerbToBePresentId, Messages.tsVerbToBePresentName, true, Messages.tsVerbToBePresentKeyword),
    VTOBE_PAST3(Messages.tsVerbToBe3rdPersonPastId, Messages.tsVerbToBe3rdPersonPastName, true, Messages.tsVerbToBe3rdPersonPastKeyword),
    NOT(Messages.tsNotId, Messages.tsNotName, true, Messages.tsNotKeyword),
    OR(Messages.tsOrId, Messages.tsOrName, true, Messages.tsOrKeyword),
    SHALL(Messages.tsShallId, Messages.tsShallName, true, Messages.tsShallKeyword),
    AND(Messages.tsAndId, Messages.tsAndName, true, Messages.tsAndKeyword),
    COLON(Messages.tsColonId, Messages.tsColonName, true, Messages.tsColonKeyword),
    COMMA(Messages.tsCommaId, Messages.tsCommaName, true, Messages.tsCommaKeyword);
	
	private String id;
	private String name;
	private boolean isKeyword;
	private String keyword;
	
	TerminalSymbol(String id, String name, boolean isKeyword, String keyword) {
		this.id = id;
		this.name = name;
		this.isKeyword = isKeyword;
		this.keyword = keyword;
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
	
	public boolean isKeyword() {
		return isKeyword;
	}

	/**
	 * Two overloads share this name: this one changes the flag, and the `String` one below changes
	 * the keyword text.
	 */
	public void setKeyword(boolean isKeyword) {
		this.isKeyword = isKeyword;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
	
	/**
	 * Returns a new, modifiable list in declaration order, so callers can change it without
	 * touching the constants.
	 */
	public static List<TerminalSymbol> getValues() {
		TerminalSymbol[] symbols = values();
		List<TerminalSymbol> symbolsList = new ArrayList<TerminalSymbol>();
		
		for(int i = 0; i < symbols.length; i++) {
			symbolsList.add(symbols[i]);
		}
		
		return symbolsList;
	}
	
	/**
	 * Returns a new list of all names, sorted with `AlphaComparator`.
	 */
	public static List<String> getNames() {
		TerminalSymbol[] symbols = values();
		List<String> names = new ArrayList<String>();
		
		for(int i = 0; i < symbols.length; i++) {
			names.add(symbols[i].getName());
		}
		
		Collections.sort(names, new AlphaComparator()); 
		
		return names;
	}

	/**
	 * Checks every constant without stopping early, and is true when any id equals the argument.
	 */
	public static boolean contain(String id) {
		boolean b = false;
		List<TerminalSymbol> symbols = getValues();
		
		for (TerminalSymbol grammarTerminalSymbol : symbols) {
			if (grammarTerminalSymbol.getId().equals(id)) {
				b = true;
			}
		}

		return b;
	}
	
	/**
	 * Returns the name of the last constant whose id matches, or an empty string when none does.
	 */
	public static String getName (String id) {
		String name = "";
		List<TerminalSymbol> symbols = getValues();
		
		for (TerminalSymbol grammarTerminalSymbol : symbols) {
			if (grammarTerminalSymbol.getId().equals(id)) {
				name = grammarTerminalSymbol.getName();
			}
		}

		return name;
	}
	
	/**
	 * Reverse of `getName`: the last id whose name matches, or an empty string when none does.
	 */
	public static String getId (String name) {
		String id = "";
		List<TerminalSymbol> symbols = getValues();
		
		for (TerminalSymbol grammarTerminalSymbol : symbols) {
			if (grammarTerminalSymbol.getName().equals(name)) {
				id = grammarTerminalSymbol.getId();
			}
		}

		return id;
	}
	
	/**
	 * With the flags as declared, this gives the nine symbols from `VTOBE_PRE3` to `COMMA`, in
	 * declaration order.
	 */
	public static List<TerminalSymbol> getKeyWords() {
		TerminalSymbol[] symbols = values();
		List<TerminalSymbol> symbolsList = new ArrayList<TerminalSymbol>();
		
		for(int i = 0; i < symbols.length; i++) {
			if (symbols[i].isKeyword()) {
				symbolsList.add(symbols[i]);
			}
		}
		
		return symbolsList;
	}
	
	/**
	 * Unlike `getKeyWords`, returns names rather than constants, sorted with `AlphaComparator`. As
	 * declared, that is the thirteen symbols from `NUMBER` to `VPAST`.
	 */
	public static List<String> getNotKeyWords() {
		TerminalSymbol[] symbols = values();
		List<String> names = new ArrayList<String>();
		
		for(int i = 0; i < symbols.length; i++) {
			if (!symbols[i].isKeyword()) {
				names.add(symbols[i].getName());
			}
		}
		
		Collections.sort(names, new AlphaComparator()); 
		
		return names;
	}
	
	/**
	 * True only when a constant with that id is also flagged as a keyword.
	 */
	public static boolean containKeyword(String id) {
		boolean b = false;
		List<TerminalSymbol> symbols = getValues();
		
		for (TerminalSymbol grammarTerminalSymbol : symbols) {
			if (grammarTerminalSymbol.getId().equals(id) && grammarTerminalSymbol.isKeyword()) {
				b = true;
			}
		}

		return b;
	}
}
