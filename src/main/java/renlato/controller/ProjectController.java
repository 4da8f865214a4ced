/*
 * Wraps a ProjectBC so opening, creating, updating and cleaning a project report failures as
 * ControllerException with the business layer's message. Each method is a single delegated call
 * with no extra state.
 */
package renlato.controller;

import renlato.business.BCException;
import renlato.business.ProjectBC;
import renlato.model.project.Project;

public final class ProjectController{
	private ProjectBC projectBC;
	
	public ProjectController(){
		projectBC = new ProjectBC();
	}
	
	/**
	 * Null is only the initial value; on failure the method throws, so the result is whatever
	 * ProjectBC.open returned.
	 */
	public Project open(String filePathName) throws ControllerException{
		Project p = null;
		try{
			p = projectBC.open(filePathName);
		} catch(BCException bcEx){
			throw new ControllerException(bcEx.getMessage());
		}
		
		return p;
	}

	public void create(Project project) throws ControllerException{
		try{
			projectBC.create(project);
		} catch(BCException bcEx){
			throw new ControllerException(bcEx.getMessage());
		}
	}

	public void update(Project project) throws ControllerException{
		try{
			projectBC.update(project);
		} catch(BCException bcEx){
			throw new ControllerException(bcEx.getMessage());
		}
	}

	public void clean(Project project) throws ControllerException {
		try{
			projectBC.clean(project);
		} catch(BCException bcEx){
			throw new ControllerException(bcEx.getMessage());
		}
	}
}
