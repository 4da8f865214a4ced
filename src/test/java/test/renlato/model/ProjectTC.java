package test.renlato.model;

import renlato.model.project.Project;

import org.junit.Assert;
import org.junit.Test;

import test.util.TestUtil;

/**
 * Project model test cases.
 */
public final class ProjectTC {

	/**
	 * Once the project is first created, the requirements file name and the
	 * dictionary file name must match those default files for execution.
	 */
	@Test
	public void testGetFileNames() {
		// Only the project file path is given, and the other file names are derived from it. For
		// example, "MyProject.pro" gives "MyProject.req" and "MyProject.dic".
		final Project p = new Project(TestUtil.TEST_FOLDER + "MyProject.pro");

		Assert.assertNotNull(p.getRequirementsFilePathName());
		Assert.assertEquals(p.getRequirementsFileName(), "MyProject.req");
		Assert.assertEquals(p.getDictionaryFileName(), "MyProject.dic");
	}
}
