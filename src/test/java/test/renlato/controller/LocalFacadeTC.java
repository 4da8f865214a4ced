package test.renlato.controller;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import renlato.controller.ControllerException;
import renlato.controller.ILocalFacade;
import renlato.controller.LocalFacade;
import renlato.model.Alias;
import renlato.model.DictionaryElement;
import renlato.model.Requirement;
import renlato.model.TerminalSymbol;
import renlato.model.project.GenerateAllConfiguration;
import renlato.model.project.Project;
import renlato.model.project.RequirementConfiguration;
import renlato.model.project.SyntaxTreeConfiguration;
import renlato.model.project.TestCasesCSPmConfiguration;
import renlato.util.Messages;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

import properties.CNLParserConfiguration;
import properties.Properties;

import rfGenerator.RFGenerator;

import test.util.TestUtil;

/**
 * The project, requirement, alias and dictionary jobs, through {@link LocalFacade} as the screens
 * call it.
 */
public final class LocalFacadeTC {

	private final ILocalFacade facade = LocalFacade.getInstance();
	private Project project;

	/**
	 * Each test starts from a new project saved in the test folder.
	 */
	@Before
	public void before() throws ControllerException {
		TestUtil.initTestEnvironment();
		project = new Project("Facade", "Project used to test.", TestUtil.TEST_FOLDER + "Facade.pro",
				new RequirementConfiguration(), new CNLParserConfiguration(), new SyntaxTreeConfiguration(),
				new TestCasesCSPmConfiguration(), new GenerateAllConfiguration());
		facade.createProject(project);
	}

	/**
	 * Opening reads the requirements sorted by id, a text with escaped characters whole, the
	 * aliases and the dictionary.
	 */
	@Test
	public void testOpenProject() throws ControllerException {
		facade.addRequirement(project, new Requirement("R2", "Second."));
		facade.addRequirement(project, new Requirement("R1", "First."));
		facade.addRequirement(project, new Requirement("R3", "Coins & <tokens>."));
		facade.addAlias(new Alias("DOOR", "the door"), project);

		final Project opened = facade.openProject(project.getFilePathName());

		Assert.assertEquals("Facade", opened.getName());
		Assert.assertEquals("R1", opened.getRequirements().get(0).getId());
		Assert.assertEquals("Second.", opened.getRequirements().get(1).getDescription());
		Assert.assertEquals("Coins & <tokens>.", opened.getRequirements().get(2).getDescription());
		Assert.assertEquals("the door", opened.getAliases().get(0).getDescription());
		Assert.assertTrue(opened.getDictionary().contains(Messages.tsShallKeyword));
	}

	/**
	 * Changed settings are saved and read back, empty paths included.
	 */
	@Test
	public void testUpdateProject() throws ControllerException {
		project.setDescription("Changed.");
		project.getCnlParserConfiguration().setVerbose(true);
		project.getGenerateAllConfiguration().setGenerateCSPm(true);
		facade.updateProject(project);

		final Project opened = facade.openProject(project.getFilePathName());

		Assert.assertEquals("Changed.", opened.getDescription());
		Assert.assertTrue(opened.getCnlParserConfiguration().isVerbose());
		Assert.assertTrue(opened.getGenerateAllConfiguration().isGenerateCSPm());
		Assert.assertEquals("", opened.getTestCasesCSPmConfiguration().getFdrPath());
	}

	/**
	 * Cleaning removes generated files and folders but keeps the project's own four files.
	 */
	@Test
	public void testCleanProject() throws ControllerException, IOException {
		final File generated = new File(TestUtil.TEST_FOLDER + "SyntaxTrees" + File.separator + "R1.xml");
		generated.getParentFile().mkdirs();
		generated.createNewFile();

		facade.cleanProject(project);

		Assert.assertFalse(generated.getParentFile().exists());
		Assert.assertEquals(4, new File(TestUtil.TEST_FOLDER).list().length);
	}

	/**
	 * A requirement is added, updated and removed with its syntax-tree and frame files; a
	 * duplicate id and an unknown id are refused.
	 */
	@Test
	public void testRequirements() throws ControllerException, IOException {
		facade.addRequirement(project, new Requirement("R1", "First."));
		assertRefused(Messages.requirementAlreadyExists, () -> facade.addRequirement(project, new Requirement("R1", "Again.")));

		facade.updateRequirement(project, new Requirement("R1", "Changed."));
		Assert.assertEquals("Changed.", facade.findRequirements(project).get(0).getDescription());
		Assert.assertTrue(new HashSet<Requirement>(facade.findRequirements(project)).contains(new Requirement("R1")));
		assertRefused(Messages.requirementNotFound, () -> facade.updateRequirement(project, new Requirement("R9", "x")));

		final File tree = output(Properties.stOutputDirectory, "R1.xml");
		final File frame = output(RFGenerator.OUTPUT_FOLDER, "R1.xml");
		final File otherFrame = output(RFGenerator.OUTPUT_FOLDER, "R10.xml");
		facade.removeRequirement(project, new Requirement("R1"));
		Assert.assertTrue(facade.findRequirements(project).isEmpty());
		Assert.assertFalse(tree.exists() || frame.exists());
		Assert.assertTrue(otherFrame.exists());
		Assert.assertTrue(project.getRequirements().isEmpty());
		assertRefused(Messages.requirementNotFound, () -> facade.removeRequirement(project, new Requirement("R1")));
	}

	/**
	 * An alias is added, updated and removed; an empty field, a bad id, a dictionary word and a
	 * duplicate are refused.
	 */
	@Test
	public void testAliases() throws ControllerException {
		facade.addAlias(new Alias(" DOOR ", "the door"), project);
		assertRefused(Messages.aliasAlreadyExists, () -> facade.addAlias(new Alias("DOOR", "other"), project));
		assertRefused(Messages.aliasEmpty, () -> facade.addAlias(new Alias("LIGHT", " "), project));
		assertRefused(Messages.aliasPattern, () -> facade.addAlias(new Alias("1a", "the light"), project));
		project.getDictionary().getDictionaryElements().add(new DictionaryElement("light", "NSING"));
		assertRefused(Messages.aliasEqualsToLexema, () -> facade.addAlias(new Alias("light", "the light"), project));

		facade.updateAlias(new Alias("DOOR", "the main door"), project);
		Assert.assertEquals("the main door", facade.findAliases(project.getAliasesFilePathName()).get(0).getDescription());

		facade.removeAlias("DOOR", project);
		Assert.assertTrue(facade.findAliases(project.getAliasesFilePathName()).isEmpty());
		Assert.assertTrue(project.getAliases().isEmpty());
		assertRefused(Messages.aliasNotExist, () -> facade.removeAlias("DOOR", project));
	}

	/**
	 * Each alias id in a text is replaced by its description, also before a final stop; a longer
	 * word and an alias id in a description are kept.
	 */
	@Test
	public void testReplaceAliases() throws ControllerException {
		facade.addAlias(new Alias("DOOR", "the door"), project);
		facade.addAlias(new Alias("LOCK", "the DOOR lock"), project);

		Assert.assertEquals("When the door is open, close the door.",
				facade.replaceAliases("When DOOR is open, close DOOR.", project));
		Assert.assertEquals("When the DOOR lock is open, close the door and the DOORS.",
				facade.replaceAliases("When LOCK is open, close DOOR and the DOORS.", project));
	}

	/**
	 * A new dictionary holds the keywords, also in the project's own list, which keeps them when
	 * a word is added to it and written; a word is written and read back; a blank lexema is
	 * refused.
	 */
	@Test
	public void testDictionary() throws ControllerException {
		final String path = project.getDictionaryFilePathName();
		final List<DictionaryElement> dictionary = facade.readDictionary(path);
		Assert.assertEquals(TerminalSymbol.getKeyWords().size(), dictionary.size());
		Assert.assertTrue(dictionary.contains(new DictionaryElement(Messages.tsShallKeyword, Messages.tsShallId)));

		dictionary.add(new DictionaryElement("door", Messages.tsSingularNounId));
		facade.writeDictionary(path, dictionary);
		Assert.assertTrue(facade.readDictionary(path).contains(new DictionaryElement("door", Messages.tsSingularNounId)));
		Assert.assertTrue(new HashSet<DictionaryElement>(facade.readDictionary(path)).contains(
				new DictionaryElement("door", Messages.tsSingularNounId)));

		final List<DictionaryElement> own = project.getDictionary().getDictionaryElements();
		own.add(new DictionaryElement("lamp", Messages.tsSingularNounId));
		facade.writeDictionary(path, own);
		Assert.assertTrue(facade.readDictionary(path).contains(new DictionaryElement(Messages.tsShallKeyword, Messages.tsShallId)));

		final List<DictionaryElement> blank = new ArrayList<DictionaryElement>();
		blank.add(new DictionaryElement(" ", Messages.tsSingularNounId));
		assertRefused(Messages.dictionaryElementLexemaEmpty, () -> facade.writeDictionary(path, blank));
	}

	/**
	 * An empty file in an output folder of the project.
	 */
	private static File output(final String folder, final String name) throws IOException {
		final File file = new File(TestUtil.TEST_FOLDER + folder + name);
		file.getParentFile().mkdirs();
		file.createNewFile();
		return file;
	}

	/**
	 * A facade call that must fail with the given message.
	 */
	private interface FacadeCall {
		void run() throws ControllerException;
	}

	private static void assertRefused(final String message, final FacadeCall call) {
		try {
			call.run();
			Assert.fail();
		} catch (final ControllerException e) {
			Assert.assertEquals(message, e.getMessage());
		}
	}

	@After
	public void after() {
		TestUtil.cleanTestEnvironment();
	}
}
