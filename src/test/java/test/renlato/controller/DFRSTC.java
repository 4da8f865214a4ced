package test.renlato.controller;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import renlato.controller.ControllerException;
import renlato.controller.LocalFacade;
import renlato.model.Requirement;
import renlato.model.project.Project;

import org.junit.After;
import org.junit.Assert;
import org.junit.Test;

import dfrsGenerator.DFRSGeneratorException;
import dfrsModel.DFRS;
import dfrsModel.DelayTransition;
import dfrsModel.FunctionTransition;
import dfrsModel.State;
import dfrsModel.Statement;
import dfrsModel.Transition;
import dfrsModel.Variable;
import dfrsModel.VariableInstance;
import dfrsModel.VariableKind;
import dfrsModel.VariableType;
import dfrsModel.expression.ExpressionValue;

import rfModel.ActionCaseFrame;
import rfModel.RequirementFrame;

import test.util.TestUtil;

/**
 * The DFRS of a project's requirement frames, and the steps of its animation.
 */
public final class DFRSTC {

	/**
	 * The requirements of the tests: the light follows the coin sensor, and the mode becomes busy
	 * once the credit passes 2.
	 */
	public static final String[] REQUIREMENTS = {
		"When the coin sensor is true, the vending machine shall assign true to the coin light.",
		"When the coin sensor is false, the vending machine shall assign false to the coin light.",
		"When the credit is greater than 2, and the mode is idle, the vending machine shall assign busy to the mode." };

	/**
	 * Builds the DFRS of the requirements as Generate DFRS does, from frames made through the
	 * facade.
	 */
	public static DFRS generateDFRS(final Project project) throws ControllerException {
		LocalFacade.getInstance().generateSyntaxTrees(project, null, message -> { });
		LocalFacade.getInstance().generateRequirementFrames(project, null, message -> { });
		final Map<String, RequirementFrame> frames = new LinkedHashMap<String, RequirementFrame>();
		for (final Requirement r : project.getRequirements()) {
			frames.put(r.getId(), r.getRequirementFrame());
		}
		return LocalFacade.getInstance().generateDFRS(frames);
	}

	/**
	 * Inputs and outputs get their types, expected values and initial values from the frames, and
	 * each output a function with a guarded statement per requirement.
	 */
	@Test
	public void testVariablesAndFunctions() throws ControllerException {
		final DFRS dfrs = generateDFRS(TestUtil.createProject(REQUIREMENTS));

		Assert.assertEquals("[the_coin_sensor BOOLEAN [false, true] false, the_credit INTEGER [2, 3] 0]", text(dfrs.getInputList()));
		Assert.assertEquals("[the_coin_light BOOLEAN [false, true] false, the_mode INTEGER [idle, busy] 0]",
				text(dfrs.getOutputList()));
		Assert.assertEquals("gc INTEGER [] 0", text(dfrs.getGlobalClock()));
		Assert.assertEquals("[the_coin_light, the_mode]", dfrs.getFunctions().keySet().toString());
		Assert.assertTrue(dfrs.toString().contains("[R3] the_credit > 2 and the_mode == idle -> [the_mode := busy]"));
	}

	/**
	 * No frame and a frame without conditions are refused.
	 */
	@Test
	public void testUnusableFrames() throws ControllerException {
		final Map<String, RequirementFrame> frames = new LinkedHashMap<String, RequirementFrame>();
		assertRefused(frames, "no requirement frame");

		final RequirementFrame frame = new RequirementFrame();
		frame.getActions().add(new ActionCaseFrame("the machine", "assign", "the light", "true"));
		frames.put("R1", frame);
		assertRefused(frames, "R1");
	}

	/**
	 * From the initial state only time passes; a delay with new inputs advances the clock and
	 * enables a function, whose step changes the output; then the state is stable again.
	 */
	@Test
	public void testAnimation() throws ControllerException, DFRSGeneratorException {
		final DFRS dfrs = generateDFRS(TestUtil.createProject(REQUIREMENTS));
		final State initial = new State(dfrs, 0, initialInstances(dfrs));
		Assert.assertTrue(only(initial.getAvailableTransitions(dfrs.getFunctions(), initial)) instanceof DelayTransition);

		final Statement coin = new Statement();
		coin.setVariable("the_coin_sensor");
		coin.setExpression(new ExpressionValue("true"));
		final List<Statement> inputs = new ArrayList<Statement>();
		inputs.add(coin);
		final State delayed = initial.getNextState(new DelayTransition("3", inputs), initial);
		Assert.assertEquals("3", delayed.getVariableInstance("gc").getValue());
		Assert.assertEquals("the_coin_sensor := true", delayed.getChanges(initial, VariableKind.INPUT));

		final Transition function = only(delayed.getAvailableTransitions(dfrs.getFunctions(), initial));
		Assert.assertTrue(function instanceof FunctionTransition);
		final State reacted = delayed.getNextState(function, initial);
		Assert.assertEquals("the_coin_light := true", reacted.getChanges(delayed, VariableKind.OUTPUT));
		Assert.assertTrue(only(reacted.getAvailableTransitions(dfrs.getFunctions(), delayed)) instanceof DelayTransition);
		Assert.assertFalse(reacted.equals(delayed));
		Assert.assertEquals(reacted, reacted.getNextState(function, delayed));
	}

	/**
	 * The variables' initial values as the animation takes them: an index into the expected
	 * values, but for booleans the value itself.
	 */
	private static List<VariableInstance> initialInstances(final DFRS dfrs) {
		final List<Variable> variables = new ArrayList<Variable>(dfrs.getInputList());
		variables.addAll(dfrs.getOutputList());
		variables.add(dfrs.getGlobalClock());
		final List<VariableInstance> instances = new ArrayList<VariableInstance>();
		for (final Variable v : variables) {
			final boolean index = !v.getExpectedValues().isEmpty() && v.getType() != VariableType.BOOLEAN;
			instances.add(new VariableInstance(v, index ? v.getExpectedValues().get(Integer.parseInt(v.getInitialValue()))
					: v.getInitialValue()));
		}
		return instances;
	}

	private static Transition only(final List<Transition> transitions) {
		Assert.assertEquals(1, transitions.size());
		return transitions.get(0);
	}

	private static void assertRefused(final Map<String, RequirementFrame> frames, final String text) {
		try {
			LocalFacade.getInstance().generateDFRS(frames);
			Assert.fail();
		} catch (final ControllerException e) {
			Assert.assertTrue(e.getMessage(), e.getMessage().contains(text));
		}
	}

	private static String text(final List<Variable> variables) {
		final List<String> texts = new ArrayList<String>();
		for (final Variable v : variables) {
			texts.add(text(v));
		}
		return texts.toString();
	}

	private static String text(final Variable v) {
		return v.getName() + " " + v.getType() + " " + v.getExpectedValues() + " " + v.getInitialValue();
	}

	@After
	public void after() {
		TestUtil.cleanTestEnvironment();
	}
}
