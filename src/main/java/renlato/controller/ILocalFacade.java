/*
 * Single entry point the rest of the program uses for projects, CNL requirements, aliases, the
 * dictionary, DFRS generation and test-case generation. Every operation except replaceAliases can
 * fail with a ControllerException. The long-running generation calls take a RENLATOListener that
 * receives progress messages while they run.
 */
package renlato.controller;

import dfrsModel.DFRS;

import java.util.List;
import java.util.Map;

import renlato.model.Alias;
import renlato.model.DictionaryElement;
import renlato.model.Requirement;
import renlato.model.project.Project;
import renlato.util.RENLATOListener;

import rfModel.RequirementFrame;

import tcGenerator.TestCase;

public interface ILocalFacade {
	
	// Procedimientos relacionados con el manejo de proyectos.
	public Project openProject(String filePathName) throws ControllerException;
	
	public void createProject(Project project) throws ControllerException;
	
	public void updateProject(Project project) throws ControllerException;
	
	/**
	 * Project-level cleanup; the implementation hands it to the project business layer.
	 */
	public void cleanProject(Project project) throws ControllerException;
	
	// Procedimientos relacionados con el manejo de requerimientos CNL
	public void addRequirement(Project project, Requirement requirement) throws ControllerException;
	
	public void updateRequirement(Project project, Requirement requirement) throws ControllerException;
	
	public void removeRequirement(Project project, Requirement requirement) throws ControllerException;
	
	/**
	 * Returns the requirements read from the project's requirements file; the implementation does
	 * not attach them to the project.
	 */
	public List<Requirement> findRequirements(Project project) throws ControllerException;
	
	/**
	 * A null id list means every requirement in the project is parsed; syntax trees end up set on
	 * the project's own Requirement objects.
	 */
	public void generateSyntaxTrees(Project project, List<String> requirementsIdsToParse, RENLATOListener listener) throws ControllerException;

	/**
	 * A null id list means every requirement is translated; ids matching no requirement are
	 * ignored in the implementation.
	 */
	public void generateRequirementFrames(Project project, List<String> requirementIdsToTranslate, RENLATOListener listener) throws ControllerException;
	
	/**
	 * Loads stored syntax trees from the given directory into the Requirement objects passed in.
	 */
	public void readSyntaxTrees(List<Requirement> requirements, String path) throws ControllerException;
	
	public void readRequirementFrames(List<Requirement> requirements, String path) throws ControllerException;
	
	// Procedimientos relacionados con el manejo de apodos.
	public void addAlias(Alias alias, Project project) throws ControllerException;
	
	/**
	 * Takes the alias file path directly rather than a project.
	 */
	public List<Alias> findAliases(String aliasFilePath) throws ControllerException;
	
	public void updateAlias(Alias alias, Project project) throws ControllerException;
	
	public void removeAlias(String id, Project project) throws ControllerException;
	
	/**
	 * Substitutes the project's aliases into a requirement description; declares no checked
	 * exception.
	 */
	public String replaceAliases(String requirementDescription, Project project);
	
	// Procedimientos relacionados con el manejo del diccionario.
	public List<DictionaryElement> readDictionary(String dictionaryPath) throws ControllerException;
	
	/**
	 * Writes the whole element list to the given dictionary file.
	 */
	public void writeDictionary(String dictionaryPath, List<DictionaryElement> dictionary) throws ControllerException;
	
	// Procedimiento para la generación del modelo DFRS.
	public DFRS generateDFRS(Map<String, RequirementFrame> requirementFrames) throws ControllerException;
	
	// Procedimiento para generar los casos de prueba.
	public Map<String, List<TestCase>> generateTestCases(String dfrsFile, String cspFile, String fdrTailPath, String z3Path, boolean denseOutputs, List<String> reqIDs, int numberCounterExamples, List<String> inputs, List<String> outputs, RENLATOListener listener) throws ControllerException;

}
