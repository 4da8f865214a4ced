/*
 * Models one requirement: its id and description, the syntax trees parsed for it, and its
 * requirement frame. Identity rests on the id alone: `equals` and `hashCode` compare only it, so
 * two objects with the same id but different descriptions are equal. Every constructor starts with
 * an empty tree list and a new frame, and unset text fields are empty strings, so getters return
 * null only after a setter passes one in.
 */
package renlato.model;

import java.util.ArrayList;
import java.util.List;

import rfModel.RequirementFrame;

import syntaxTree.Node;

public final class Requirement {
	private String                  id;
	private String                  description;
	private List<Node>              syntaxTrees;
	private RequirementFrame        requirementFrame;
	
	public Requirement() {
		super();
		
		id               = "";
		description      = "";
		syntaxTrees      = new ArrayList<Node>();
		requirementFrame = new RequirementFrame();
	}
	
	public Requirement(String id) {
		super();
		
		this.id          = id;
		description      = "";
		syntaxTrees      = new ArrayList<Node>(); 
		requirementFrame = new RequirementFrame();
	}
	
	public Requirement(String id, String description) {
		super();
		
		this.id          = id;
		this.description = description;
		syntaxTrees      = new ArrayList<Node>();
		requirementFrame = new RequirementFrame();
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public List<Node> getSyntaxTrees() {
		return syntaxTrees;
	}

	public void setSyntaxTrees(List<Node> syntaxTrees) {
		this.syntaxTrees = syntaxTrees;
	}
	
	public RequirementFrame getRequirementFrame() {
		return requirementFrame;
	}

	public void setRequirementFrame(RequirementFrame requirementFrame) {
		this.requirementFrame = requirementFrame;
	}

	@Override
	public String toString() {
		// Gives two lines: the id, then the description.
		return new StringBuilder("Id: ")             
					.append(getId())
				    .append("\n")
				    .append("Description: ")
				    .append(getDescription()).toString();
	}
	
	@Override
	public boolean equals(Object obj) {
		boolean b = false;
		
		if ((obj != null) && (obj instanceof Requirement)) {
			Requirement r = (Requirement) obj;
			
			if (getId().equals(r.getId())) {
				b = true;
			}
		}
		
		return b;
	}

	@Override
	public int hashCode() {
		return getId().hashCode();
	}
	
	/**
	 * True from two trees up; zero or one tree gives false.
	 */
	public boolean isMoreThanOneSyntaxTree () {
		if (getSyntaxTrees().size() > 1) {
			return true;
		}
		
		return false;
	}
}
