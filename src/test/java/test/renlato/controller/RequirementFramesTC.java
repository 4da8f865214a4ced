package test.renlato.controller;

import java.util.Arrays;
import java.util.List;

import renlato.controller.ControllerException;
import renlato.controller.LocalFacade;
import renlato.model.project.Project;

import org.junit.After;
import org.junit.Assert;
import org.junit.Test;

import rfModel.ActionCaseFrame;
import rfModel.ConditionCaseFrame;
import rfModel.OrCondition;
import rfModel.RequirementFrame;

import test.util.TestUtil;

/**
 * Syntax trees turned into requirement frames and read back.
 */
public final class RequirementFramesTC {

	/**
	 * A simple and a compound requirement get their conditions as an AND of OR groups and one
	 * frame per action.
	 */
	@Test
	public void testRequirementFrames() throws ControllerException {
		final Project project = TestUtil.createProject(
				"When the coin sensor is true, the vending machine shall assign true to the coin light.",
				"When the coin sensor is not true, and the credit is greater than 2 or the mode is idle, "
						+ "the vending machine shall assign busy to the mode, and assign the price to the credit.");
		final List<String> ids = Arrays.asList("R1", "R2");
		LocalFacade.getInstance().generateSyntaxTrees(project, ids, message -> { });

		LocalFacade.getInstance().generateRequirementFrames(project, ids, message -> { });

		Assert.assertEquals("[[is the coin sensor - true]] [assign the vending machine the coin light true]",
				text(project.getRequirements().get(0).getRequirementFrame()));
		Assert.assertEquals("[[is the coin sensor not true]] [[is the credit greater than 2] [is the mode - idle]] "
				+ "[assign the vending machine the mode busy] [assign the vending machine the credit the price]",
				text(project.getRequirements().get(1).getRequirementFrame()));
	}

	/**
	 * A requirement whose text gave no syntax tree gets no frame.
	 */
	@Test
	public void testRequirementWithoutTree() throws ControllerException {
		final Project project = TestUtil.createProject("The coin sensor is true.");
		LocalFacade.getInstance().generateSyntaxTrees(project, null, message -> { });
		try {
			LocalFacade.getInstance().generateRequirementFrames(project, null, message -> { });
			Assert.fail();
		} catch (final ControllerException e) {
			Assert.assertTrue(e.getMessage().contains("R1"));
		}
	}

	/**
	 * A frame as text: each OR group of conditions (action, patient, modifier or "-", to-value),
	 * then each action (action, agent, patient, to-value).
	 */
	private static String text(final RequirementFrame frame) {
		final StringBuilder text = new StringBuilder();
		for (final OrCondition group : frame.getConditions()) {
			text.append('[');
			for (final ConditionCaseFrame c : group.getConditionsCaseFrame()) {
				text.append(text.charAt(text.length() - 1) == '[' ? "" : " ").append('[').append(c.getAction()).append(' ')
						.append(c.getPatient()).append(' ').append(c.getModifier().isEmpty() ? "-" : c.getModifier())
						.append(' ').append(c.getToValue()).append(']');
			}
			text.append("] ");
		}
		for (final ActionCaseFrame a : frame.getActions()) {
			text.append('[').append(a.getAction()).append(' ').append(a.getAgent()).append(' ').append(a.getPatient())
					.append(' ').append(a.getToValue()).append("] ");
		}
		return text.toString().trim();
	}

	@After
	public void after() {
		TestUtil.cleanTestEnvironment();
	}
}
