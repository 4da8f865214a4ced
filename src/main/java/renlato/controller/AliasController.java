/*
 * Thin controller for aliases that forwards each call to one AliasBC instance created with the
 * controller. Add, find, update and remove rethrow any BCException as a ControllerException that
 * carries only the original message. replaceAliases is the only call passed through without
 * wrapping, since it declares no checked exception.
 */
package renlato.controller;

import java.util.ArrayList;
import java.util.List;

import renlato.business.AliasBC;
import renlato.business.BCException;
import renlato.model.Alias;
import renlato.model.project.Project;

public final class AliasController {	
	
	private AliasBC aliasBC;
	
	public AliasController(){
		aliasBC = new AliasBC();
	}
	
	public void add(Alias alias, Project project) throws ControllerException{
		try {
			aliasBC.add(alias, project);
		} catch (BCException bcEx) {
			throw new ControllerException(bcEx.getMessage());
		}
	}
	
	/**
	 * The empty list is only a starting value: on success it is replaced by the list AliasBC reads
	 * from the given file, and on failure the method throws instead of returning it.
	 */
	public List<Alias> find(String aliasFilePath) throws ControllerException{
		List<Alias> aliases = new ArrayList<Alias>();
		try {
			aliases = aliasBC.find(aliasFilePath);
		} catch (BCException bcEx) {
			throw new ControllerException(bcEx.getMessage());
		}
		return aliases;
	}

	public void update(Alias alias, Project project) throws ControllerException{
		try {
			aliasBC.update(alias , project);
		} catch (BCException bcEx) {
			throw new ControllerException(bcEx.getMessage());
		}
	}

	public void remove(String id, Project project) throws ControllerException{
		try {
			aliasBC.remove(id, project);
		} catch (BCException bcEx) {
			throw new ControllerException(bcEx.getMessage());
		}
	}
	
	public String replaceAliases(String requirementDescription, Project project){
		return aliasBC.replaceAliases(requirementDescription, project);
	}
}
