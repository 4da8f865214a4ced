/*
 * Groups the project's JUnit 4 test classes into one suite that the Suite runner executes as a
 * single test class.
 */
package test;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

import test.renlato.business.AliasBCTAO;
import test.renlato.business.RequirementBCTAO;
import test.renlato.controller.DFRSTC;
import test.renlato.controller.LocalFacadeTC;
import test.renlato.controller.ProjectControllerTC;
import test.renlato.controller.RequirementFramesTC;
import test.renlato.controller.TestCasesTC;
import test.renlato.data.XMLDictionaryDAOTC;
import test.renlato.data.XMLProjectDAOTC;
import test.renlato.model.ProjectTC;
import test.view.internalModel.SpecificationsTC;
import test.view.navigationTree.TreeModelTC;
import test.view.requirement.SyntaxTreesTC;

/**
 * Suite running all test classes.
 */
@RunWith(Suite.class)
@Suite.SuiteClasses({
    // Suite runs these classes in the listed order, and only classes named here are part of the
    // full run, so a new test class must be added to this list.
    ProjectTC.class,
    XMLProjectDAOTC.class,
    XMLDictionaryDAOTC.class,
    AliasBCTAO.class,
    RequirementBCTAO.class,
    ProjectControllerTC.class,
    LocalFacadeTC.class,
    TreeModelTC.class,
    SyntaxTreesTC.class,
    RequirementFramesTC.class,
    DFRSTC.class,
    SpecificationsTC.class,
    TestCasesTC.class
})
public class AllTests { /* nothing to do here*/ }
