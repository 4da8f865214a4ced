package test.renlato.data;

import renlato.data.DAOException;
import renlato.data.XMLProjectDAO;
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

import test.util.TestUtil;

/**
 * Test cases covering the persistence controller and its capacity of
 * handling XML project files.
 */
public final class XMLProjectDAOTC {

	/** The DAO used in the tests. */
	private XMLProjectDAO projectDAO;

	/**
	 * A fresh DAO is made for each test, so no DAO state carries from one test to the next.
	 */
	@Before
	public void before() {
		projectDAO = new XMLProjectDAO();
	}

	/**
	 * In case a valid XML project structure is provided and it was generated
	 * with RENLATO, an {@link Project} entity object must be returned; and no
	 * fields must be null.
	 */
	@Test
	public void testOpen() {
		// Every test that writes needs this call, because the @After method deletes the folder
		// after each test.
		TestUtil.initTestEnvironment();

		try {
			// creates a Project object and writes it to a XML file
			final Project p1 = new Project("Project name",
					"Project used to test.", TestUtil.TEST_FOLDER
							+ "MyProject.pro", new RequirementConfiguration(),
					new CNLParserConfiguration(), new SyntaxTreeConfiguration(),
					new TestCasesCSPmConfiguration(),
					new GenerateAllConfiguration());
			projectDAO.write(p1);

			// reads the written project file back
			final Project p2 = projectDAO.read(p1.getFilePathName());

			// Only non-null is checked; the values are not compared with p1. The requirements and
			// dictionary names are not passed in explicitly, yet they must come back too.
			Assert.assertNotNull(p2.getName());
			Assert.assertNotNull(p2.getDescription());
			Assert.assertNotNull(p2.getFilePathName());
			Assert.assertNotNull(p2.getRequirementsFileName());
			Assert.assertNotNull(p2.getDictionaryFileName());
		} catch (final DAOException e) {
			Assert.fail();
		}
	}

	/**
	 * In case an invalid URL is provided, a {@link DAOException} must be
	 * returned.
	 *
	 * @throws DAOException
	 *             The exception being tested.
	 */
	@Test(expected = DAOException.class)
	public void testOpenDAOException() throws DAOException {
		// Passes only if read throws DAOException; returning normally fails the test.
		projectDAO.read("");
	}

	/**
	 * In case an invalid URL is provided in order to read a XML project file, a
	 * {@link DAOException} must be returned informing the user that the file is
	 * not found.
	 */
	@Test
	public void testOpenFileNotFound() {
		try {
			projectDAO.read("");
			// The AssertionError from fail() is not a DAOException, so the catch below cannot
			// swallow it.
			Assert.fail();
		} catch (final DAOException e) {
			// The message is checked as well, so a DAOException with any other message fails the
			// test.
			Assert.assertEquals(Messages.projectFileNotFound, e.getMessage());
		}
	}

	/**
	 * With a project file and the correct file extension, no exception is
	 * raised.
	 */
	@Test
	public void testCreate() {
		TestUtil.initTestEnvironment();

		try {
			// Creates an entity Project object and asks its persistence
			// controller to write it on a XML file
			final Project project = new Project("Project name",
					"Project used to test.", TestUtil.TEST_FOLDER
							+ "MyProject.pro", new RequirementConfiguration(),
					new CNLParserConfiguration(), new SyntaxTreeConfiguration(),
					new TestCasesCSPmConfiguration(),
					new GenerateAllConfiguration());
			projectDAO.write(project);
			Assert.assertTrue(true);
		} catch (final DAOException e) {
			Assert.fail();
		}
	}

	/**
	 * Runs after every test, so no test sees files written by an earlier one.
	 */
	@After
	public void after() {
		TestUtil.cleanTestEnvironment();
	}
}
