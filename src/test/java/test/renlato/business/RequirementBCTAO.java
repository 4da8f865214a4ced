/*
 * Exercises RequirementBC's add, update and remove against a project created for each test. Every
 * test prepares the test folder, creates a project through ProjectBC, and adds REQ001 before
 * updating or removing it. Any BCException fails the test. The before hook builds new business
 * objects, and the after hook cleans the test environment.
 */
package test.renlato.business;

import renlato.business.BCException;
import renlato.business.ProjectBC;
import renlato.business.RequirementBC;
import renlato.model.Requirement;
import renlato.model.project.GenerateAllConfiguration;
import renlato.model.project.Project;
import renlato.model.project.RequirementConfiguration;
import renlato.model.project.SyntaxTreeConfiguration;
import renlato.model.project.TestCasesCSPmConfiguration;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

import properties.CNLParserConfiguration;

import test.util.TestUtil;

/**
 * {@link RequirementBC} acceptance tests.
 */
public final class RequirementBCTAO
{
	private ProjectBC projectBC;
	private RequirementBC requirementBC;
	
    /**
     * JUnit calls this before each test, so every test works with new ProjectBC and RequirementBC
     * instances.
     */
    @Before
    public void before()
    {
    	this.projectBC = new ProjectBC();
    	this.requirementBC = new RequirementBC();
    }

    /**
     * {@link Requirement} was added.
     */
    @Test
    public void testAdd()
    {
    	TestUtil.initTestEnvironment();
    	try {
	    	final Project project = new Project("Project name", 
	    			"Project used to test.", 
	    			TestUtil.TEST_FOLDER + "MyProject.pro",
	    			new RequirementConfiguration(),
	    			new CNLParserConfiguration(),
	    			new SyntaxTreeConfiguration(),
	    			new TestCasesCSPmConfiguration(),
	    			new GenerateAllConfiguration());	    	
	    	this.projectBC.create(project);

	    	final Requirement r = new Requirement("REQ001", "My requirement");
	    	// add and update take the project's requirements file path, while remove takes the id
	    	// and the project itself. All three must therefore refer to the project that create
	    	// just handled.
	    	this.requirementBC.add(project.getRequirementsFilePathName(), r);
    	} catch (final BCException e) {
    		Assert.fail();
    	}
    }
       
    /**
     * {@link Requirement} was updated.
     */
    @Test
    public void testUpdate()
    {
    	TestUtil.initTestEnvironment();
    	try {
	    	final Project project = new Project("Project name", 
	    			"Project used to test.", 
	    			TestUtil.TEST_FOLDER + "MyProject.pro",
	    			new RequirementConfiguration(),
	    			new CNLParserConfiguration(),
	    			new SyntaxTreeConfiguration(),
	    			new TestCasesCSPmConfiguration(),
	    			new GenerateAllConfiguration());	    	
	    	this.projectBC.create(project);
	    	
	    	final Requirement r = new Requirement("REQ001", "My requirement");
	    	this.requirementBC.add(project.getRequirementsFilePathName(), r);
	    	
	    	// The same Requirement object is changed and passed to update, so update receives the
	    	// id REQ001 that add stored, now with the description "Other".
	    	r.setDescription("Other");
	    	this.requirementBC.update(project.getRequirementsFilePathName(), r);
    	} catch (final BCException e) {
    		// As in the other tests, success means only that no BCException was thrown. The new
    		// description is not read back.
    		Assert.fail();
    	}
    }
    
    /**
     * {@link Requirement} was removed.
     */
    @Test
    public void testRemove()
    {
    	TestUtil.initTestEnvironment();
    	try {
	    	final Project project = new Project("Project name", 
	    			"Project used to test.", 
	    			TestUtil.TEST_FOLDER + "MyProject.pro",
	    			new RequirementConfiguration(),
	    			new CNLParserConfiguration(),
	    			new SyntaxTreeConfiguration(),
	    			new TestCasesCSPmConfiguration(),
	    			new GenerateAllConfiguration());	    	
	    	this.projectBC.create(project);
	    	
	    	final Requirement r = new Requirement("REQ001", "My requirement");
	    	this.requirementBC.add(project.getRequirementsFilePathName(), r);
	    	
	    	// Removes by id, so this string must match the id given to the Requirement above.
	    	this.requirementBC.remove("REQ001", project);
    	} catch (final BCException e) {
    		Assert.fail();
    	}
    }
    
    @After
    public void after()
    {
    	// JUnit runs this after each test, even a failing one, so the next test's project creation
    	// starts from TestUtil's cleaned environment.
    	TestUtil.cleanTestEnvironment();
    }
}
