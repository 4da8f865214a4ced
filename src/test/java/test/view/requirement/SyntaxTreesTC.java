package test.view.requirement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import renlato.controller.ControllerException;
import renlato.controller.LocalFacade;
import renlato.model.Requirement;
import renlato.model.project.Project;

import org.eclipse.jface.fieldassist.IContentProposal;
import org.junit.After;
import org.junit.Assert;
import org.junit.Test;

import syntaxTree.Node;
import syntaxTree.NonTerminalNode;
import syntaxTree.TerminalNode;

import tagger.NotFoundInLexiconException;

import test.util.TestUtil;
import view.requirement.SyntaxTreeSimplifier;
import view.requirement.autoComplete.RequirementContentProposal;

/**
 * Requirements turned into syntax trees, and the parts of speech suggested while one is written.
 */
public final class SyntaxTreesTC {

	private static final String SIMPLE = "When the coin sensor is true, the vending machine shall assign true to the coin light.";
	private static final String COMPOUND = "When the coin sensor is true, and the credit is greater than 2 or the mode is idle, "
			+ "the vending machine shall assign busy to the mode, and assign false to the coin light.";

	private final List<String> messages = new ArrayList<String>();

	/**
	 * A requirement's tree is written and read back into the project's requirement.
	 */
	@Test
	public void testSyntaxTree() throws ControllerException {
		final Project project = TestUtil.createProject(SIMPLE);
		LocalFacade.getInstance().generateSyntaxTrees(project, Arrays.asList("R1"), messages::add);

		final List<Node> trees = project.getRequirements().get(0).getSyntaxTrees();
		Assert.assertEquals(1, trees.size());
		Assert.assertEquals("Requirement[ConditionalClause[When AndCondition[Condition[NounPhrase[the coin sensor] "
				+ "VerbPhraseCondition[VerbCondition[is] VerbComplement[true]]]]] , ActionClause[NounPhrase[the vending machine] "
				+ "shall VerbPhraseAction[VerbAction[assign] true PrepositionalPhrase[to NounPhrase[the coin light]]]]]",
				text(trees.get(0)));
	}

	/**
	 * The simplified tree has one OR group per AND, and the actions under the clause after
	 * "shall".
	 */
	@Test
	public void testSimplifiedSyntaxTree() throws ControllerException {
		final Project project = TestUtil.createProject(COMPOUND);
		LocalFacade.getInstance().generateSyntaxTrees(project, null, messages::add);
		final List<Node> trees = new ArrayList<Node>(project.getRequirements().get(0).getSyntaxTrees());

		SyntaxTreeSimplifier.simplify(trees);

		Assert.assertEquals("Requirement[ConditionalClause[When AndCondition[OrCondition[the coin sensor is true]] "
				+ "AndCondition[OrCondition[the credit is greater than 2 the mode is idle]]] ActionClause[the vending machine "
				+ "shall VerbPhraseAction[assign busy to the mode] VerbPhraseAction[assign false to the coin light]]]",
				text(trees.get(0)));
	}

	/**
	 * A word missing from the dictionary stops the parse; a text outside the grammar gets no tree
	 * and a message.
	 */
	@Test
	public void testRefusedTexts() throws ControllerException {
		final Project project = TestUtil.createProject("When the door is open, the machine shall assign true to the light.",
				"The coin sensor is true.");
		try {
			LocalFacade.getInstance().generateSyntaxTrees(project, Arrays.asList("R1"), messages::add);
			Assert.fail();
		} catch (final ControllerException e) {
			Assert.assertTrue(e.getMessage().contains("door"));
		}

		LocalFacade.getInstance().generateSyntaxTrees(project, Arrays.asList("R2"), messages::add);
		Assert.assertTrue(project.getRequirements().get(1).getSyntaxTrees().isEmpty());
		Assert.assertTrue(messages.get(0).contains("R2"));
	}

	/**
	 * The suggestions name the parts of speech that may come next, with words of the dictionary;
	 * an unknown word is handed back.
	 */
	@Test
	public void testNextPartsOfSpeech() throws ControllerException, NotFoundInLexiconException, Exception {
		final Project project = TestUtil.createProject();
		TestUtil.setCurrentProject(project);

		final List<String> labels = new ArrayList<String>();
		for (final IContentProposal proposal : RequirementContentProposal.getProposals("", "When the coin sensor is")) {
			labels.add(proposal.getLabel());
		}
		Assert.assertTrue(labels.contains("Adjective (busy, false, idle, true, vending...)"));
		Assert.assertTrue(labels.contains("Comparative (greater...)"));
		Assert.assertTrue(labels.contains("Not (not...)"));
		Assert.assertFalse(labels.contains("Shall (shall...)"));

		try {
			RequirementContentProposal.getProposals("", "When the door");
			Assert.fail();
		} catch (final NotFoundInLexiconException e) {
			Assert.assertEquals("door", e.getWord());
		}
	}

	/**
	 * A tree as text: a non-terminal as its name with its children in brackets, a terminal as its
	 * word.
	 */
	private static String text(final Node node) {
		if (node instanceof TerminalNode) {
			return ((TerminalNode) node).getLexema();
		}
		final StringBuilder text = new StringBuilder();
		for (final Node child : ((NonTerminalNode) node).getChildren()) {
			text.append(text.length() > 0 ? " " : "").append(text(child));
		}
		return ((NonTerminalNode) node).getNodeName() + "[" + text + "]";
	}

	@After
	public void after() {
		TestUtil.setCurrentProject(null);
		TestUtil.cleanTestEnvironment();
	}
}
