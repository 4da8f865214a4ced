/*
 * Checks that the controller facade saves a project built with default configurations, failing if
 * a ControllerException is raised; the test folder is prepared before the save and removed once
 * all tests in the class finish.
 */
package test.renlato.controller;

import renlato.controller.ControllerException;
import renlato.controller.LocalFacade;
import renlato.model.project.GenerateAllConfiguration;
import renlato.model.project.Project;
import renlato.model.project.RequirementConfiguration;
import renlato.model.project.SyntaxTreeConfiguration;
import renlato.model.project.TestCasesCSPmConfiguration;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Test;

import properties.CNLParserConfiguration;

import test.util.TestUtil;

/**
 * Project controller test cases, covering the controller's API.
 */
public final class ProjectControllerTC {

	/**
	 * A project created with valid parameters must be saved by the controller
	 * without any exception raised.
	 */
	@Test
	public void testCreateProject() {
		// Creates the test folder, or empties it if it already exists, so the project file is
		// written into an empty folder.
		TestUtil.initTestEnvironment();

		try {
			final Project p = new Project("Project name",
					"Project used to test.", TestUtil.TEST_FOLDER
							+ "MyProject2.pro",
					new RequirementConfiguration(),
					new CNLParserConfiguration(), new SyntaxTreeConfiguration(),
					new TestCasesCSPmConfiguration(),
					new GenerateAllConfiguration());
			LocalFacade.getInstance().createProject(p);
		} catch (final ControllerException e) {
			Assert.fail();
		}
	}

	@AfterClass
	public static void after() {
		// Empties and deletes the test folder, which other test classes also use.
		TestUtil.cleanTestEnvironment();
	}
}
