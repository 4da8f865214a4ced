package test.renlato.controller;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import renlato.controller.ControllerException;
import renlato.controller.LocalFacade;
import renlato.model.project.Project;

import org.junit.After;
import org.junit.Assert;
import org.junit.Test;

import cspGenerator.CSPGenerator;
import cspGeneratorUtil.CSPGeneratorException;

import dfrsModel.DFRS;
import dfrsModel.Variable;

import tcGenerator.TestCase;
import tcGenerator.TestVector;

import test.util.TestUtil;

/**
 * Test cases of a project's requirements, asked for as the test cases editor does.
 */
public final class TestCasesTC {

	private Project project;
	private DFRS dfrs;
	private final List<String> messages = new ArrayList<String>();

	/**
	 * Each requirement gets runs ending in its reaction, each step with the time, the inputs and
	 * the outputs; no requirement asked for gives none.
	 */
	@Test
	public void testTestCases() throws ControllerException, CSPGeneratorException {
		prepare(true);

		final Map<String, List<TestCase>> testCases = generate(Arrays.asList("R1", "R2", "R3"), 2);

		Assert.assertEquals("[R1, R2, R3]", testCases.keySet().toString());
		final TestCase first = testCases.get("R1").get(0);
		Assert.assertEquals("R1_TC1", first.getName());
		Assert.assertEquals("[1]", first.getGcValues().toString());
		final TestVector step = first.getVectors().get(0);
		Assert.assertEquals("[true, 2]", step.getInputValues().toString());
		Assert.assertEquals("true", step.getOutputValues().get(0));
		Assert.assertEquals(2, testCases.get("R1").size());
		final TestCase second = testCases.get("R2").get(0);
		Assert.assertEquals("[1, 2]", second.getGcValues().toString());
		Assert.assertEquals("[false, 2]", last(second).getInputValues().toString());
		Assert.assertEquals("false", last(second).getOutputValues().get(0));
		// "greater than 2" holds with the value just above 2 that the model gets.
		Assert.assertEquals("[false, 3]", last(testCases.get("R3").get(0)).getInputValues().toString());
		Assert.assertEquals("busy", last(testCases.get("R3").get(0)).getOutputValues().get(1));
		Assert.assertTrue(generate(new ArrayList<String>(), 2).isEmpty());
		Assert.assertFalse(messages.isEmpty());
	}

	/**
	 * The test cases come from the model that the CSPm specification is written from, as edited
	 * in Variables and types, and start from its initial values.
	 */
	@Test
	public void testEditedModel() throws ControllerException, CSPGeneratorException {
		prepare(false);
		dfrs.getInputList().get(1).setExpectedValues(new ArrayList<String>(Arrays.asList("2", "7")));
		new CSPGenerator().generateCSP(dfrs, project.getPathName(), project.getName(), "");

		final TestCase testCase = generate(Arrays.asList("R3"), 1).get("R3").get(0);
		Assert.assertEquals("[false, 7]", testCase.getVectors().get(0).getInputValues().toString());

		// Starting busy, the mode is never idle, so R3 cannot react.
		dfrs.getOutputList().get(1).setInitialValue("1");
		new CSPGenerator().generateCSP(dfrs, project.getPathName(), project.getName(), "");
		Assert.assertTrue(generate(Arrays.asList("R3"), 1).get("R3").isEmpty());
	}

	/**
	 * Without the CSPm specification nothing is generated.
	 */
	@Test
	public void testMissingSpecification() throws ControllerException, CSPGeneratorException {
		prepare(false);
		try {
			generate(Arrays.asList("R1"), 1);
			Assert.fail();
		} catch (final ControllerException e) {
			Assert.assertTrue(e.getMessage().contains("Vending_machine.csp"));
		}
	}

	private void prepare(final boolean withSpecification) throws ControllerException, CSPGeneratorException {
		project = TestUtil.createProject(DFRSTC.REQUIREMENTS);
		dfrs = DFRSTC.generateDFRS(project);
		if (withSpecification) {
			new CSPGenerator().generateCSP(dfrs, project.getPathName(), project.getName(), "");
		}
	}

	/**
	 * The call the test cases editor makes, with the DFRS's initial values.
	 */
	private Map<String, List<TestCase>> generate(final List<String> ids, final int number) throws ControllerException {
		final List<String> inputs = new ArrayList<String>();
		for (final Variable v : dfrs.getInputList()) {
			inputs.add(v.getInitialValue());
		}
		final List<String> outputs = new ArrayList<String>();
		for (final Variable v : dfrs.getOutputList()) {
			outputs.add(v.getInitialValue());
		}
		return LocalFacade.getInstance().generateTestCases(project.getPathName(),
				project.getPathName() + "/CSPm/" + project.getName().replace(" ", "_") + ".csp", "", "", false, ids, number,
				inputs, outputs, messages::add);
	}

	private static TestVector last(final TestCase testCase) {
		return testCase.getVectors().get(testCase.getVectors().size() - 1);
	}

	@After
	public void after() {
		TestUtil.cleanTestEnvironment();
	}
}
