/*
 * Reads and writes the list of dictionary elements stored at a file path through one DictionaryBC.
 * Business-layer failures reach callers as ControllerException with the same message.
 */
package renlato.controller;

import java.util.ArrayList;
import java.util.List;

import renlato.business.BCException;
import renlato.business.DictionaryBC;
import renlato.model.DictionaryElement;

public final class DictionaryController {
	
	private DictionaryBC dictionaryBC;
	
	public DictionaryController(){
		dictionaryBC = new DictionaryBC();
	}
	
	/**
	 * The empty list is replaced by whatever DictionaryBC reads; on a BCException the method
	 * throws and that initial list is never returned.
	 */
	public List<DictionaryElement> read(String filePathName) throws ControllerException{
		List<DictionaryElement> dictionary = new ArrayList<DictionaryElement>();
		try{
			dictionary = dictionaryBC.read(filePathName);
		} catch (BCException bcEx) {
			throw new ControllerException(bcEx.getMessage());
		}
		return dictionary;
	}
	
	public void write(String filePathName, List<DictionaryElement> dictionary) throws ControllerException{
		try{
			dictionaryBC.write(filePathName, dictionary);
		} catch (BCException bcEx) {
			throw new ControllerException(bcEx.getMessage());
		}
	}

}
