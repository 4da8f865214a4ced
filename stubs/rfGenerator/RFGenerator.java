/*
 * Stand-in for the outside RF generator library (package rfGenerator), written from the project's
 * callers. It reads each requirement's syntax tree, as the CNL parser stand-in writes it, and
 * writes its requirement frame where XMLRequirementDAO reads it: each OR group of conditions, the
 * groups joined by "and", and each action. A condition's patient is its noun phrase, its action
 * its verb, its modifier "not" and the comparative, its to-value the value; an action's agent is
 * the noun phrase before "shall", its action the verb, its patient the noun phrase it acts on and
 * its to-value the other value.
 */
package rfGenerator;

import grammar.GrammarSymbolsException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

import properties.Properties;

import renlato.data.DAOException;
import renlato.data.XMLRequirementDAO;
import renlato.model.Requirement;
import renlato.model.TerminalSymbol;
import renlato.util.Messages;

import rfGeneratorUtil.RFGeneratorListener;

import syntaxTree.Node;
import syntaxTree.NonTerminalNode;
import syntaxTree.TerminalNode;

public class RFGenerator {

	/**
	 * Folder under the project path where one frame file per requirement is written.
	 */
	public static String OUTPUT_FOLDER = "/RequirementFrames/";

	private static final RFGenerator INSTANCE = new RFGenerator();

	private RFGeneratorListener listener;

	private RFGenerator() {
	}

	public static RFGenerator getInstance() {
		return INSTANCE;
	}

	public void setRFGeneratorListener(RFGeneratorListener listener) {
		this.listener = listener;
	}

	/**
	 * args holds the project path, then the ids of the requirements to translate.
	 */
	public void execute(String[] args) throws IOException, GrammarSymbolsException, XMLStreamException {
		new File(args[0] + OUTPUT_FOLDER).mkdirs();
		for (int i = 1; i < args.length; i++) {
			List<Node> trees = readTrees(args[0] + Properties.stOutputDirectory, args[i]);
			if (trees.size() != 1) {
				throw new GrammarSymbolsException("Requirement " + args[i] + " has " + trees.size()
						+ " syntax trees; a requirement frame needs exactly one.");
			}
			StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<RequirementFrame>\n\t<Conditions>\n");
			for (Node group : conditionGroups(child(trees.get(0), "ConditionalClause"))) {
				xml.append("\t\t<OrCondition>\n");
				Node condition = group;
				while (condition != null) {
					conditionFrame(xml, condition);
					condition = child(condition, "OrCondition");
				}
				xml.append("\t\t</OrCondition>\n");
			}
			xml.append("\t</Conditions>\n\t<Actions>\n");
			Node clause = child(trees.get(0), "ActionClause");
			String agent = words(child(clause, "NounPhrase"));
			Node actions = child(clause, "VerbPhraseAction") != null ? child(clause, "VerbPhraseAction")
					: child(clause, "AuxiliarSymbol1");
			while (actions != null) {
				actionFrame(xml, agent, actions);
				actions = child(actions, "AuxiliarSymbol1");
			}
			xml.append("\t</Actions>\n</RequirementFrame>\n");
			try (Writer out = new OutputStreamWriter(new FileOutputStream(args[0] + OUTPUT_FOLDER + args[i]
					+ Messages.xmlExtension), StandardCharsets.UTF_8)) {
				out.write(xml.toString());
			}
			if (listener != null) {
				listener.newMessage("Requirement " + args[i] + ": requirement frame generated.");
			}
		}
	}

	/**
	 * The conditions that the conditional clause joins with "and", in order.
	 */
	private static List<Node> conditionGroups(Node node) throws GrammarSymbolsException {
		List<Node> groups = new ArrayList<Node>();
		for (Node child : children(node)) {
			if (name(child).equals("AndCondition")) {
				groups.addAll(conditionGroups(child));
			} else if (name(child).equals("Condition")) {
				groups.add(child);
			}
		}
		return groups;
	}

	private static void conditionFrame(StringBuilder xml, Node condition) throws GrammarSymbolsException {
		Node verb = child(child(condition, "VerbPhraseCondition"), "VerbCondition");
		Node complement = child(child(condition, "VerbPhraseCondition"), "VerbComplement");
		String modifier = (words(verb).endsWith(" " + TerminalSymbol.NOT.getKeyword()) ? TerminalSymbol.NOT.getKeyword() + " " : "")
				+ words(child(complement, "ComparativeTerm"));
		StringBuilder value = new StringBuilder();
		for (Node part : children(complement)) {
			if (!name(part).equals("ComparativeTerm")) {
				value.append(value.length() > 0 ? " " : "").append(words(part));
			}
		}
		xml.append("\t\t\t<ConditionCaseFrame>\n");
		field(xml, "ConditionAction", words(children(verb).get(0)));
		field(xml, "ConditionPatient", words(child(condition, "NounPhrase")));
		field(xml, "ConditionModifier", modifier.trim());
		field(xml, "ConditionToValue", value.toString());
		xml.append("\t\t\t</ConditionCaseFrame>\n");
	}

	/**
	 * An action: the verb, a value and, after a preposition, another. The patient is the one after
	 * the preposition when it is a noun phrase, else the first; the other is the to-value.
	 */
	private static void actionFrame(StringBuilder xml, String agent, Node action) throws GrammarSymbolsException {
		StringBuilder direct = new StringBuilder();
		String indirect = "";
		boolean indirectIsNoun = false;
		for (Node part : children(action)) {
			if (name(part).equals("PrepositionalPhrase")) {
				indirect = words(part).substring(words(children(part).get(0)).length()).trim();
				indirectIsNoun = name(children(part).get(1)).equals("NounPhrase");
			} else if (!name(part).equals("VerbAction") && !name(part).equals("AuxiliarSymbol1")
					&& !name(part).equals(TerminalSymbol.COMMA.getId()) && !name(part).equals(TerminalSymbol.AND.getId())) {
				direct.append(direct.length() > 0 ? " " : "").append(words(part));
			}
		}
		boolean objectFirst = !indirectIsNoun;
		xml.append("\t\t<ActionCaseFrame>\n");
		field(xml, "Action", words(child(action, "VerbAction")));
		field(xml, "Agent", agent);
		field(xml, "Patient", objectFirst ? direct.toString() : indirect);
		field(xml, "ToValue", objectFirst ? indirect : direct.toString());
		xml.append("\t\t</ActionCaseFrame>\n");
	}

	/**
	 * A field with no value is left out.
	 */
	private static void field(StringBuilder xml, String name, String value) {
		if (!value.isEmpty()) {
			xml.append("\t\t\t\t<").append(name).append('>').append(value.replace("&", "&amp;").replace("<", "&lt;"))
					.append("</").append(name).append(">\n");
		}
	}

	private static String name(Node node) {
		return node instanceof TerminalNode ? ((TerminalNode) node).getType() : ((NonTerminalNode) node).getNodeName();
	}

	private static List<Node> children(Node node) {
		return node instanceof NonTerminalNode ? ((NonTerminalNode) node).getChildren() : new ArrayList<Node>();
	}

	/**
	 * The first child of the given name, or null when the node has none.
	 */
	private static Node child(Node node, String name) throws GrammarSymbolsException {
		if (node == null) {
			throw new GrammarSymbolsException("The syntax tree is not one of a requirement.");
		}
		for (Node child : children(node)) {
			if (name(child).equals(name)) {
				return child;
			}
		}
		return null;
	}

	/**
	 * The words under a node, separated by blanks; "" for none.
	 */
	private static String words(Node node) {
		if (node instanceof TerminalNode) {
			return ((TerminalNode) node).getLexema();
		}
		StringBuilder words = new StringBuilder();
		for (Node child : children(node)) {
			words.append(words.length() > 0 ? " " : "").append(words(child));
		}
		return words.toString();
	}

	/**
	 * The trees of a requirement's syntax-tree file, as XMLRequirementDAO reads them.
	 */
	private static List<Node> readTrees(String folder, String id) throws IOException {
		Requirement requirement = new Requirement(id);
		try {
			new XMLRequirementDAO().readSyntaxTrees(List.of(requirement), folder);
		} catch (DAOException e) {
			throw new IOException("Requirement " + id + ": " + e.getMessage());
		}
		return requirement.getSyntaxTrees();
	}
}
