/*
 * Singleton facade that owns one controller per area and routes every ILocalFacade call to the
 * matching one. Opening a project chains four reads: the project file first, then the
 * requirements, alias and dictionary files whose paths come from it, and only then attaches the
 * results to the returned project. Building the facade also builds the requirements and test
 * controllers, which register themselves as message listeners on the shared parser, frame and test
 * generators. RequirementsController calls back into this facade to replace aliases while parsing.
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

public final class LocalFacade implements ILocalFacade{
	
	/**
	 * Created lazily on the first getInstance call and then reused for every later call.
	 */
	private static ILocalFacade instance = null;
	
	private ProjectController projectController;
	private RequirementsController requirementsController;
	private AliasController aliasController;
	private DictionaryController dictionaryController;
	private DFRSController dfrsController;
	private TestController testController;
	
	/**
	 * Constructing RequirementsController and TestController here is what registers them as
	 * listeners on CNLParser, RFGenerator and TCGenerator, so those generators report through this
	 * facade's controllers.
	 */
	private LocalFacade(){
		projectController = new ProjectController();
		requirementsController = new RequirementsController();
		aliasController = new AliasController();
		dictionaryController = new DictionaryController();
		dfrsController = new DFRSController();
		testController = new TestController();
	}
	
	public static ILocalFacade getInstance(){
		if(instance == null)
			instance = new LocalFacade();
		
		return instance;
	}
	
	/**
	 * Order matters: the requirements, alias and dictionary paths come from the project just
	 * opened. Any failed read throws before anything is attached, so no partially filled project
	 * is returned.
	 */
	@Override
	public Project openProject(String filePathName) throws ControllerException{
		Project p = projectController.open(filePathName);
		List<Requirement> requirements = requirementsController.find(p);
		List<Alias> aliases  = aliasController.find(p.getAliasesFilePathName());
		List<DictionaryElement> dictionary = dictionaryController.read(p.getDictionaryFilePathName());
		p.setRequirements(requirements);
		p.setAliases(aliases);
		p.getDictionary().setDictionaryElements(dictionary);
		
		return p;

	}
	
	/**
	 * The project is created first so that its requirements, alias and dictionary file paths can
	 * be used by the following steps.
	 */
	@Override
	public void createProject(Project project) throws ControllerException {
		projectController.create(project);
		// A null requirement is passed on to the business layer; RequirementsController.add skips
		// the in-memory list when the requirement is null.
		requirementsController.add(project, null);
		// Likewise a null alias is handed to the alias business layer for the new project.
		aliasController.add(null, project);	
		// A new project's own empty dictionary is written, and the keywords that DictionaryBC.write
		// adds to it stay in the project as on disk.
		dictionaryController.write(project.getDictionaryFilePathName(), project.getDictionary().getDictionaryElements());
	}

	/**
	 * Only the project itself goes through ProjectController; requirements, aliases and the
	 * dictionary are not written by this call.
	 */
	@Override
	public void updateProject(Project project) throws ControllerException {
		projectController.update(project);
	}

	@Override
	public void cleanProject(Project project) throws ControllerException {
		projectController.clean(project);
	}

	@Override
	public void addRequirement(Project project, Requirement requirement) throws ControllerException {
		requirementsController.add(project, requirement);

	}

	@Override
	public void updateRequirement(Project project, Requirement requirement) throws ControllerException {
		requirementsController.update(project, requirement);
	}

	@Override
	public void removeRequirement(Project project, Requirement requirement) throws ControllerException {
		requirementsController.remove(project, requirement);
		
	}

	/**
	 * Rereads the requirements file each time and leaves project.getRequirements() as it is.
	 */
	@Override
	public List<Requirement> findRequirements(Project project) throws ControllerException {
		return requirementsController.find(project);
	}

	/**
	 * The listener is kept by RequirementsController and receives parser messages during and after
	 * this call.
	 */
	@Override
	public void generateSyntaxTrees(Project project, List<String> requirementsIdsToParse, RENLATOListener listener) throws ControllerException{
		requirementsController.generateSyntaxTrees(project, requirementsIdsToParse , listener);
	}

	@Override
	public void generateRequirementFrames(Project project, List<String> requirementIdsToTranslate, RENLATOListener listener) throws ControllerException{
		requirementsController.generateRequirementFrames(project, requirementIdsToTranslate , listener);
	}
	
	@Override
	public void readSyntaxTrees(List<Requirement> requirements, String path) throws ControllerException{
		requirementsController.readSyntaxTrees(requirements, path);
	}
	
	@Override
	public void readRequirementFrames(List<Requirement> requirements, String path) throws ControllerException{
		requirementsController.readRequirementFrames(requirements, path);
	}

	@Override
	public void addAlias(Alias alias, Project project) throws ControllerException {
		aliasController.add(alias, project);
	}

	@Override
	public List<Alias> findAliases(String aliasFilePath) throws ControllerException {
		return aliasController.find(aliasFilePath);
	}

	@Override
	public void updateAlias(Alias alias, Project project) throws ControllerException {
		aliasController.update(alias, project);
	}

	@Override
	public void removeAlias(String id, Project project) throws ControllerException {
		aliasController.remove(id, project);
	}

	/**
	 * Also called by RequirementsController.generateSyntaxTrees through getInstance before each
	 * description is parsed.
	 */
	@Override
	public String replaceAliases(String requirementDescription, Project project) {
		return aliasController.replaceAliases(requirementDescription, project);
	}

	@Override
	public List<DictionaryElement> readDictionary(String dictionaryPath) throws ControllerException {
		return dictionaryController.read(dictionaryPath);
	}

	@Override
	public void writeDictionary(String dictionaryPath, List<DictionaryElement> dictionary) throws ControllerException {
		dictionaryController.write(dictionaryPath, dictionary);	
	}

	@Override
	public DFRS generateDFRS(Map<String, RequirementFrame> requirementFrames) throws ControllerException{
		return dfrsController.generateDFRS(requirementFrames);
	}

	/**
	 * TestController stores the listener before generation starts so TCGenerator messages reach
	 * it.
	 */
	@Override
	public Map<String, List<TestCase>> generateTestCases(String dfrsFile, String cspFile, String fdrTailPath, String z3Path, boolean denseOutputs, List<String> reqIDs, int numberCounterExamples, List<String> inputs, List<String> outputs, RENLATOListener listener) throws ControllerException {
		return testController.generateTestCases(dfrsFile, cspFile, fdrTailPath, z3Path, denseOutputs, reqIDs, numberCounterExamples, inputs, outputs, listener);
	}

}
