/*
 * Models a project saved at one file path, and holds its loaded requirements, aliases and
 * dictionary along with several per-project configuration objects. From that path it derives the
 * base names of the requirements, aliases and dictionary files, and resolves them against the
 * path's parent directory. The derived names are fixed when a constructor runs, so setFilePathName
 * later changes only the path. The three names keep the old base until their own setters are
 * called. Getters hand out the stored lists and objects themselves, so changes made by callers
 * show up in the project.
 */
package renlato.model.project;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import renlato.model.Alias;
import renlato.model.Dictionary;
import renlato.model.Requirement;
import renlato.util.Messages;

import properties.CNLParserConfiguration;

public final class Project {
	
	private String name;
	private String description;
	private String filePathName;
	private String requirementsFileName;
	private String aliasesFileName;
	private String dictionaryFileName;
	private List<Requirement> requirements;
	private List<Alias> aliases;
	private Dictionary dictionary;
	private RequirementConfiguration requirementConfiguration;
	private CNLParserConfiguration cnlParserConfiguration;
	private SyntaxTreeConfiguration syntaxTreeConfiguration;
	private TestCasesCSPmConfiguration testCasesCSPmConfiguration;
	private GenerateAllConfiguration generateAllConfiguration;

	/**
	 * Starts with empty strings for every text field, fresh empty collections and default
	 * configurations, so no getter returns null until a setter stores one.
	 */
	public Project(){
		this.name = "";
		this.description = "";
		this.filePathName = "";
		this.requirementsFileName = "";
		this.aliasesFileName = "";
		this.dictionaryFileName = "";
		this.requirements = new ArrayList<Requirement>();
		this.aliases = new ArrayList<Alias>();
		this.dictionary = new Dictionary();
		this.requirementConfiguration = new RequirementConfiguration();
		this.cnlParserConfiguration = new CNLParserConfiguration();
		this.syntaxTreeConfiguration = new SyntaxTreeConfiguration();
		this.testCasesCSPmConfiguration = new TestCasesCSPmConfiguration();
		this.generateAllConfiguration = new GenerateAllConfiguration();
	}
	
	public Project(String filePathName){
		this.name = "";
		this.description = "";
		// filePathName must be assigned before the next lines, because getFileName reads it to
		// build each derived name. With "/" as separator, "work/demo.prj" gives the base "demo",
		// followed by each extension from Messages.
		this.filePathName = filePathName;
		this.requirementsFileName = this.getFileName()+Messages.requirementExtension;
		this.aliasesFileName = this.getFileName()+Messages.aliasExtension;
		this.dictionaryFileName = this.getFileName()+Messages.dictionaryExtension;
		this.requirements = new ArrayList<Requirement>();
		this.aliases = new ArrayList<Alias>();
		this.dictionary = new Dictionary();
		this.requirementConfiguration = new RequirementConfiguration();
		this.cnlParserConfiguration = new CNLParserConfiguration();
		this.syntaxTreeConfiguration = new SyntaxTreeConfiguration();
		this.testCasesCSPmConfiguration = new TestCasesCSPmConfiguration();
		this.generateAllConfiguration = new GenerateAllConfiguration();
	}
	
	/**
	 * Takes the five configuration objects as passed, with no null checks, and always starts with
	 * empty requirements, aliases and dictionary. Because getFileName runs here, filePathName must
	 * be non-null and, if non-empty, contain a dot in its last segment.
	 */
	public Project(String name, String description, String filePathName,
			RequirementConfiguration requirementConfiguration,
			CNLParserConfiguration cnlParserConfiguration,
			SyntaxTreeConfiguration syntaxTreeConfiguration,
			TestCasesCSPmConfiguration testCasesCSPmConfiguration,
			GenerateAllConfiguration generateAllConfiguration) {
		this.name = name;
		this.description = description;
		this.filePathName = filePathName;
		this.requirementsFileName = this.getFileName()+Messages.requirementExtension;
		this.aliasesFileName = this.getFileName()+Messages.aliasExtension;
		this.dictionaryFileName = this.getFileName()+Messages.dictionaryExtension;
		this.requirements = new ArrayList<Requirement>();
		this.aliases = new ArrayList<Alias>();
		this.dictionary = new Dictionary();
		this.requirementConfiguration = requirementConfiguration;
		this.cnlParserConfiguration = cnlParserConfiguration;
		this.syntaxTreeConfiguration = syntaxTreeConfiguration;
		this.testCasesCSPmConfiguration = testCasesCSPmConfiguration;
		this.generateAllConfiguration = generateAllConfiguration;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getFilePathName() {
		return filePathName;
	}

	public void setFilePathName(String filePathName) {
		this.filePathName = filePathName;
	}

	public String getRequirementsFileName() {
		return requirementsFileName;
	}

	public void setRequirementsFileName(String requirementsFileName) {
		this.requirementsFileName = requirementsFileName;
	}
	
	/**
	 * Resolves the requirements file next to the project file by joining the parent directory from
	 * File, the separator and the stored name. For example, "work/demo.prj" with the name
	 * "demo.req" yields "work/demo.req".
	 */
	public String getRequirementsFilePathName(){
		File file = new File(this.filePathName);
		String requirementsFilePathName = file.getParent()+File.separator+this.requirementsFileName;
		return requirementsFilePathName;
	}

	public String getAliasesFileName() {
		return aliasesFileName;
	}

	public void setAliasesFileName(String aliasesFileName) {
		this.aliasesFileName = aliasesFileName;
	}
	
	/**
	 * Uses the same resolution as the requirements path, but with the aliases file name.
	 */
	public String getAliasesFilePathName(){
		File file = new File(this.filePathName);
		String aliasesFilePathName = file.getParent()+File.separator+this.aliasesFileName;
		return aliasesFilePathName;
	}

	public String getDictionaryFileName() {
		return dictionaryFileName;
	}

	public void setDictionaryFileName(String dictionaryFileName) {
		this.dictionaryFileName = dictionaryFileName;
	}

	/**
	 * Uses the same resolution as the requirements path, but with the dictionary file name.
	 */
	public String getDictionaryFilePathName(){
		File file = new File(this.filePathName);
		String dictionaryFilePathName = file.getParent()+File.separator+this.dictionaryFileName;
		return dictionaryFilePathName;
	}

	/**
	 * Returns the live list rather than a copy, so adding to it changes the project directly.
	 */
	public List<Requirement> getRequirements() {
		return requirements;
	}

	public void setRequirements(List<Requirement> requirements) {
		this.requirements = requirements;
	}

	public Dictionary getDictionary() {
		return dictionary;
	}

	public void setDictionary(Dictionary dictionary) {
		this.dictionary = dictionary;
	}

	/**
	 * Takes the text after the last separator, then drops everything from the last dot on.
	 * "work/demo.prj" gives "demo.prj" and then "demo", and "a.b.prj" keeps "a.b". A path without
	 * a separator is used whole, because lastIndexOf gives -1 and the start becomes 0. A non-empty
	 * name without any dot makes substring(0, -1) throw.
	 */
	public String getFileName(){
		String fileName = "";
		if(!"".equals(this.filePathName)){
			fileName = this.filePathName.substring(this.filePathName.lastIndexOf(File.separator)+1,this.filePathName.length());
			fileName = fileName.substring(0,fileName.lastIndexOf("."));
		}
		return fileName;
	}
	
	/**
	 * Returns everything before the last separator, so "work/demo.prj" gives "work". A non-empty
	 * path with no separator makes substring(0, -1) throw. A null path passes the empty check and
	 * then fails with a NullPointerException.
	 */
	public String getPathName(){
		String pathName = "";
		if(!"".equals(this.filePathName)){
			pathName = this.filePathName.substring(0,this.filePathName.lastIndexOf(File.separator));
		}
		return pathName;
	}

	public List<Alias> getAliases() {
		return aliases;
	}

	public void setAliases(List<Alias> aliases) {
		this.aliases = aliases;
	}

	public RequirementConfiguration getRequirementConfiguration() {
		return requirementConfiguration;
	}

	public void setRequirementConfiguration(
			RequirementConfiguration requirementConfiguration) {
		this.requirementConfiguration = requirementConfiguration;
	}

	public SyntaxTreeConfiguration getSyntaxTreeConfiguration() {
		return syntaxTreeConfiguration;
	}

	public void setSyntaxTreeConfiguration(
			SyntaxTreeConfiguration syntaxTreeConfiguration) {
		this.syntaxTreeConfiguration = syntaxTreeConfiguration;
	}

	public CNLParserConfiguration getCnlParserConfiguration() {
		return cnlParserConfiguration;
	}

	public void setCnlParserConfiguration(
			CNLParserConfiguration cnlParserConfiguration) {
		this.cnlParserConfiguration = cnlParserConfiguration;
	}
	
	public TestCasesCSPmConfiguration getTestCasesCSPmConfiguration() {
		return testCasesCSPmConfiguration;
	}

	public void setTestCasesCSPmConfiguration(
			TestCasesCSPmConfiguration testCasesCSPmConfiguration) {
		this.testCasesCSPmConfiguration = testCasesCSPmConfiguration;
	}

	public GenerateAllConfiguration getGenerateAllConfiguration() {
		return generateAllConfiguration;
	}

	public void setGenerateAllConfiguration(
			GenerateAllConfiguration generateAllConfiguration) {
		this.generateAllConfiguration = generateAllConfiguration;
	}

	/**
	 * Lists only the stored file names, not the resolved paths from the get...FilePathName
	 * methods, with one field per line and no trailing newline.
	 */
	@Override
	public String toString(){
		String text =	"Name: "+this.getName()+"\n"+
						"Description: "+this.getDescription()+"\n"+
						"Directory path: "+this.getFilePathName()+"\n"+
						"Requirements file: "+this.getRequirementsFileName()+"\n"+
						"Aliases file: "+this.getAliasesFileName()+"\n"+
						"Dictionary file: "+this.getDictionaryFileName();
		return text;
	}
	
}
