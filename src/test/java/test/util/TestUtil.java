package test.util;

import java.io.File;
import java.util.List;

import renlato.controller.ControllerException;
import renlato.controller.LocalFacade;
import renlato.model.DictionaryElement;
import renlato.model.Requirement;
import renlato.model.project.GenerateAllConfiguration;
import renlato.model.project.Project;
import renlato.model.project.RequirementConfiguration;
import renlato.model.project.SyntaxTreeConfiguration;
import renlato.model.project.TestCasesCSPmConfiguration;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

import properties.CNLParserConfiguration;

import view.RENLATO;
import view.navigationTree.TreeContentProvider;

/**
 * Test utility methods.
 */
public final class TestUtil {
	/** The test folder. */
	public static final String TEST_FOLDER = System.getProperty("user.dir")
			+ File.separator + "xml" + File.separator;

	/** Private constructor in order to avoid a class instantiation. */
	private TestUtil() {
	}

	/** Creates the test folder, or empties it if it already exists. */
	public static void initTestEnvironment() {
		// Emptying is skipped when the folder was just created, since it is then already empty.
		if (makeTestFolder()) {
			emptyTestFolder();
		}
	}

	/** Empties and deletes the test folder. */
	public static void cleanTestEnvironment() {
		// The files go first because File.delete does not remove a non-empty directory.
		emptyTestFolder();
		deleteTestFolder();
	}

	/** Empty the test folder, by erasing all its files and folders. */
	private static void emptyTestFolder() {
		emptyFolder(new File(TEST_FOLDER));
	}

	private static void emptyFolder(final File directory) {
		if (directory.isDirectory()) {
			final File[] files = directory.listFiles();
			for (int i = 0; i < files.length; i++) {
				final File file = files[i];
				emptyFolder(file);
				file.delete();
			}
		}
	}

	/**
	 * Make the test folder if it does not exists.
	 *
	 * @return The folder already existed.
	 */
	private static boolean makeTestFolder() {
		final File directory = new File(TEST_FOLDER);
		boolean alreadyExists = true;

		if (!directory.exists()) {
			directory.mkdirs();
			alreadyExists = false;
		}

		// True means the folder existed before this call. The result of mkdirs is not checked.
		return alreadyExists;
	}

	/**
	 * The words of the vending machine requirements, each followed by its part of speech.
	 */
	private static final String[] WORDS = { "when", "CONJ", "if", "CONJ", "the", "DETER", "coin", "NSING",
		"sensor", "NSING", "vending", "ADJ", "machine", "NSING", "light", "NSING", "button", "NSING", "mode",
		"NSING", "true", "ADJ", "false", "ADJ", "idle", "ADJ", "busy", "ADJ", "assign", "VBASE", "to", "PREP",
		"greater", "COMP", "than", "PREP", "credit", "NSING", "price", "NSING" };

	/**
	 * Creates the vending machine project in the test folder, with the words in its dictionary
	 * and one requirement R1, R2... per text.
	 */
	public static Project createProject(final String... requirements) throws ControllerException {
		initTestEnvironment();
		final Project project = new Project("Vending machine", "Project used to test.", TEST_FOLDER + "Vending.pro",
				new RequirementConfiguration(), new CNLParserConfiguration(), new SyntaxTreeConfiguration(),
				new TestCasesCSPmConfiguration(), new GenerateAllConfiguration());
		LocalFacade.getInstance().createProject(project);
		final List<DictionaryElement> dictionary = LocalFacade.getInstance().readDictionary(project.getDictionaryFilePathName());
		for (int i = 0; i < WORDS.length; i += 2) {
			dictionary.add(new DictionaryElement(WORDS[i], WORDS[i + 1]));
		}
		LocalFacade.getInstance().writeDictionary(project.getDictionaryFilePathName(), dictionary);
		project.getDictionary().setDictionaryElements(dictionary);
		for (int i = 0; i < requirements.length; i++) {
			LocalFacade.getInstance().addRequirement(project, new Requirement("R" + (i + 1), requirements[i]));
		}
		return project;
	}

	/**
	 * Makes the project the one the screens show, in a navigation tree as the tree view builds
	 * it, but with plain labels, since icons come from the running plug-in.
	 */
	public static void setCurrentProject(final Project project) {
		if (RENLATO.getTreeViewer() == null) {
			final TreeViewer viewer = new TreeViewer(new Shell(Display.getDefault()));
			viewer.setContentProvider(new TreeContentProvider());
			viewer.setLabelProvider(new LabelProvider());
			RENLATO.setTreeViewer(viewer);
		}
		RENLATO.setCurrentProject(project);
	}

	/** Delete the test folder. */
	private static void deleteTestFolder() {
		final File directory = new File(TEST_FOLDER);
		directory.delete();
	}

}
