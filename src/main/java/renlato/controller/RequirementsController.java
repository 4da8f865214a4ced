/*
 * Manages a project's CNL requirements and drives two external tools over them: the CNL parser,
 * which produces syntax trees, and the requirement-frame generator. Edits write to the
 * requirements file through RequirementBC first and update the project's in-memory list only when
 * that write succeeds. Each generation run picks the requirements, runs the shared tool singleton,
 * reads the tool's output files back into those Requirement objects and copies the results onto
 * the project's entries. The controller registers itself as listener of both tools and forwards
 * their messages to the RENLATOListener given to the latest generation call.
 */
package renlato.controller;

import cnlParser.CNLParser;

import cnlParserUtil.CNLParserListener;

import grammar.GrammarSymbolsException;
import grammar.loader.GrammarReadingException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.stream.XMLStreamException;

import lexicon.LexiconException;
import lexicon.loader.LexiconReadingException;

import renlato.business.BCException;
import renlato.business.RequirementBC;
import renlato.model.Requirement;
import renlato.model.project.Project;
import renlato.util.RENLATOListener;

import org.xml.sax.SAXException;

import parser.parsingTable.ParsingTableException;

import properties.CNLParserConfiguration;
import properties.Properties;

import rfGenerator.RFGenerator;

import rfGeneratorUtil.RFGeneratorListener;

import scanner.ScanningException;

import tagger.NotFoundInLexiconException;

/**
 * Acts as the callback target for both CNLParser and RFGenerator, which share the single
 * newMessage forwarder below.
 */
public final class RequirementsController implements CNLParserListener, RFGeneratorListener {
	
	private RequirementBC requirementBC;
	/**
	 * Replaced on each generation call and kept afterwards, so later tool messages go to the most
	 * recent listener.
	 */
	private RENLATOListener listener;
	
	public RequirementsController(){
		requirementBC = new RequirementBC();
		
		// Registers this instance with the shared parser and frame generator singletons as soon as
		// it is built.
		CNLParser.getInstance().setCNLParserListener(this);
		RFGenerator.getInstance().setRFGeneratorListener(this);
	}
	
	/**
	 * The file is written before the list is touched, so a failed write leaves the in-memory
	 * requirements unchanged; a null requirement reaches RequirementBC but is never added to the
	 * list.
	 */
	public void add(Project project, Requirement requirement) throws ControllerException{
		try {
			requirementBC.add(project.getRequirementsFilePathName(), requirement);
			if(requirement != null)
				project.getRequirements().add(requirement);
		} catch (BCException bcEx) {
			throw new ControllerException(bcEx.getMessage());
		}
	}

	/**
	 * Only the description of the first in-memory requirement with the same id is updated; if no
	 * id matches, memory is left as it was after the file update.
	 */
	public void update(Project project, Requirement requirement) throws ControllerException{
		try {
			requirementBC.update(project.getRequirementsFilePathName(), requirement);
			for(Requirement r: project.getRequirements()){
				if(r.getId().equals(requirement.getId())){
					r.setDescription(requirement.getDescription());
					break;
				}
			}
		} catch (BCException bcEx) {
			throw new ControllerException(bcEx.getMessage());
		}
	}

	/**
	 * The break after remove is required: continuing the for-each over a list just modified would
	 * throw ConcurrentModificationException.
	 */
	public void remove(Project project, Requirement requirement) throws ControllerException{
		try {
			requirementBC.remove(requirement.getId(), project);
			for(Requirement r: project.getRequirements()){
				if(r.getId().equals(requirement.getId())){
					project.getRequirements().remove(r);
					break;
				}
			}
		} catch (BCException bcEx) {
			throw new ControllerException(bcEx.getMessage());
		}
	}

	public List<Requirement> find(Project project) throws ControllerException{
		List<Requirement> requirements = new ArrayList<Requirement>();
		try {
			requirements = requirementBC.find(project.getRequirementsFilePathName());
		} catch (BCException bcEx) {
			throw new ControllerException(bcEx.getMessage());
		}
		return requirements;
	}
	
	public void generateSyntaxTrees(Project project, List<String> requirementsIdsToParse, RENLATOListener listener) throws ControllerException{
		this.listener = listener;
		
		CNLParserConfiguration cnlConfig = project.getCnlParserConfiguration();

		try {
			
			List<Requirement> requirementsToParse = new ArrayList<Requirement>();
			// A null id list selects every project requirement, in project order.
			if(requirementsIdsToParse != null){
				Requirement r = null;
				int index = 0;
				for(String id: requirementsIdsToParse){
					r = new Requirement(id);
					// The lookup builds a Requirement from the id alone and relies on Requirement
					// equality to match it; an id with no match gives -1, and get(-1) throws
					// IndexOutOfBoundsException, which is not one of the caught types.
					index = project.getRequirements().indexOf(r);
					requirementsToParse.add(project.getRequirements().get(index));
				}
			}
			else{
				requirementsToParse.addAll(project.getRequirements());
			}
			
			String requirement = null;
			Map<String, String> idDescription = new HashMap<String, String>();
			// Aliases are substituted before parsing, so the parser sees expanded text while the
			// stored descriptions stay unchanged; with a repeated id the map keeps the last
			// description.
			for(Requirement req: requirementsToParse){
				requirement = LocalFacade.getInstance().replaceAliases(req.getDescription(), project);
				idDescription.put(req.getId(), requirement);
			}
			
			// The parser is given the project directory and the dictionary file name along with
			// the id-to-text map.
			CNLParser.getInstance().parse(cnlConfig, project.getPathName(), idDescription, project.getDictionaryFileName());
			
			// Trees are read back from the parser's output directory under the project path into
			// the same Requirement objects that were selected.
			String path = project.getPathName() + Properties.stOutputDirectory;
			readSyntaxTrees(requirementsToParse, path);
			// Each tree set is copied onto the project entry that equals the parsed requirement,
			// so the project's own objects carry the results.
			int index = 0;
			for(Requirement r: requirementsToParse){
				index = project.getRequirements().indexOf(r);
				project.getRequirements().get(index).setSyntaxTrees(r.getSyntaxTrees());
			}
			
		} catch (ClassNotFoundException | GrammarSymbolsException
				| ScanningException | IOException | LexiconException
				| ParsingTableException | GrammarReadingException
				| NotFoundInLexiconException | ParserConfigurationException
				| SAXException | LexiconReadingException | XMLStreamException | ControllerException e) {
			throw new ControllerException(e.getMessage());
		}
	}
	
	public void generateRequirementFrames(Project project, List<String> requirementIdsToTranslate, RENLATOListener listener) throws ControllerException{
		this.listener = listener;
		
		List<Requirement> requirementsToFrame = new ArrayList<Requirement>();
		// Filtering walks the project list, so the selection keeps project order and ids that
		// match no requirement are simply ignored.
		if(requirementIdsToTranslate != null){
			
			for(Requirement requirement: project.getRequirements()){
				if(requirementIdsToTranslate.contains(requirement.getId()))
					requirementsToFrame.add(requirement);
			}
		}
		else{
			requirementsToFrame.addAll(project.getRequirements());
		}
		
		if(requirementsToFrame != null){
			// First entry is the project path, followed by the requirement ids
			String[] param = new String[requirementsToFrame.size() + 1];
			param[0] = project.getPathName();
			int i = 1;
			for(Requirement r: requirementsToFrame){
				param[i++] = r.getId();
			}
			
			try {
				RFGenerator.getInstance().execute(param);
				
				// Frames are read from the generator's output folder under the project path into
				// the selected Requirement objects, then copied onto the matching project entries.
				String path = project.getPathName() + RFGenerator.OUTPUT_FOLDER;
				readRequirementFrames(requirementsToFrame, path);
				
				int index = 0;
				for(Requirement requirement: requirementsToFrame){
					index = project.getRequirements().indexOf(requirement);
					project.getRequirements().get(index).setRequirementFrame(requirement.getRequirementFrame());
				}
				
			} catch (IOException | GrammarSymbolsException
					| XMLStreamException e) {
				throw new ControllerException(e.getMessage());
			}
		}
		
	}
	
	/**
	 * The caller then reads the syntax trees off these same Requirement objects, so the business
	 * layer is expected to set them in place.
	 */
	public void readSyntaxTrees(List<Requirement> requirements, String path) throws ControllerException{
		try {
			requirementBC.readSyntaxTrees(requirements , path);
		} catch (BCException bcEx) {
			throw new ControllerException(bcEx.getMessage());
		}
	}
	
	public void readRequirementFrames(List<Requirement> requirements, String path) throws ControllerException{
		try {
			requirementBC.readRequirementFrames(requirements , path);
		} catch (BCException bcEx) {
			throw new ControllerException(bcEx.getMessage());
		}
	}

	/**
	 * Shared by the parser and frame generator; messages are dropped when no generation call has
	 * supplied a listener yet.
	 */
	@Override
	public void newMessage(String message) {
		if(listener != null)
			listener.newMessage(message);
	}

}
