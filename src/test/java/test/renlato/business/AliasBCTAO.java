/*
 * Checks that an alias can be added to a freshly created project. The test builds a project file
 * under the test folder through ProjectBC, then passes an Alias to AliasBC, and any BCException
 * fails the test. The after hook runs TestUtil's cleanup once the test ends.
 */
package test.renlato.business;

import renlato.business.AliasBC;
import renlato.business.BCException;
import renlato.business.ProjectBC;
import renlato.model.Alias;
import renlato.model.project.GenerateAllConfiguration;
import renlato.model.project.Project;
import renlato.model.project.RequirementConfiguration;
import renlato.model.project.SyntaxTreeConfiguration;
import renlato.model.project.TestCasesCSPmConfiguration;

import org.junit.After;
import org.junit.Assert;
import org.junit.Test;

import properties.CNLParserConfiguration;

import test.util.TestUtil;

/**
 * {@link AliasBC} acceptance tests.
 */
public final class AliasBCTAO
{
	/**
	 * JUnit creates a new instance for each test method, so both business objects are fresh in
	 * every test.
	 */
	private ProjectBC projectBC;
	private AliasBC aliasBC = new AliasBC();
	
	public AliasBCTAO() {
		this.projectBC = new ProjectBC();
	}

	/**
     * {@link Alias} was added.
     */
    @Test
    public void testAddAlias()
    {
    	// Prepares the test folder before the project path under TestUtil.TEST_FOLDER is used.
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

	    	final Alias alias = new Alias("ALIAS_001", "My alias");
			this.aliasBC.add(alias, project);
    	} catch (final BCException e) {
    		// Passing means only that neither create nor add threw BCException. The test reads
    		// nothing back.
    		Assert.fail();
    	}
    }
    
    @After
    public void after()
    {
    	TestUtil.cleanTestEnvironment();
    }
}
