package test.util;

import java.io.File;

import renlato.model.project.Project;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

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

	/** Empty the test folder, by erasing all its files. */
	private static void emptyTestFolder() {
		final File directory = new File(TEST_FOLDER);

		if (directory.isDirectory()) {
			final File[] files = directory.listFiles();
			for (int i = 0; i < files.length; i++) {
				final File file = files[i];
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
