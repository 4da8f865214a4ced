/*
 * Stand-in for the outside CNL parser library (package cnlParser), written from the project's
 * callers. It tags each word of a requirement with its parts of speech from the project's
 * dictionary (numbers are numbers) and parses the words with a small grammar:
 *
 *   Requirement         = ConditionalClause "," ActionClause ["."]
 *   ConditionalClause   = Conjunction AndCondition
 *   AndCondition        = [AndCondition [","] "and"] Condition
 *   Condition           = NounPhrase VerbPhraseCondition [OrCondition]
 *   OrCondition         = [","] "or" NounPhrase VerbPhraseCondition [OrCondition]
 *   VerbPhraseCondition = VerbCondition VerbComplement
 *   VerbCondition       = ("is" | "are" | "was") ["not"]
 *   VerbComplement      = [ComparativeTerm] Value
 *   ComparativeTerm     = Comparative [Preposition]
 *   ActionClause        = NounPhrase "shall" [":"] (VerbPhraseAction | AuxiliarSymbol1)
 *   VerbPhraseAction    = Action
 *   AuxiliarSymbol1     = Action ("," ["and"] | "and") (AuxiliarSymbol1 | Action)
 *   Action              = VerbAction Value [PrepositionalPhrase]
 *   VerbAction          = VerbBase [Adverb]
 *   PrepositionalPhrase = Preposition Value
 *   Value               = NounPhrase | Number [Unit] | Adjective
 *   NounPhrase          = [Determiner] {Adjective | Noun} Noun
 *
 * The last Action of an AuxiliarSymbol1 list stands in an AuxiliarSymbol1 of its own. Every parse
 * of a requirement is one syntax tree, written where XMLRequirementDAO reads it.
 */
package cnlParser;

import cnlParserUtil.CNLParserListener;

import grammar.GrammarSymbolsException;
import grammar.loader.GrammarReadingException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.stream.XMLStreamException;

import lexicon.LexiconException;
import lexicon.loader.LexiconReadingException;

import org.xml.sax.SAXException;

import parser.parsingTable.ParsingTableException;

import properties.CNLParserConfiguration;
import properties.Properties;

import renlato.data.DAOException;
import renlato.data.XMLDictionaryDAO;
import renlato.model.DictionaryElement;
import renlato.model.TerminalSymbol;
import renlato.util.Messages;

import scanner.ScanningException;

import syntaxTree.Node;
import syntaxTree.NonTerminalNode;
import syntaxTree.TerminalNode;

import tagger.NotFoundInLexiconException;

public class CNLParser {

	private static final CNLParser INSTANCE = new CNLParser();

	private CNLParserListener listener;

	private CNLParser() {
	}

	public static CNLParser getInstance() {
		return INSTANCE;
	}

	public void setCNLParserListener(CNLParserListener listener) {
		this.listener = listener;
	}

	/**
	 * Writes, for each requirement, the file with its syntax trees: none when the text is outside
	 * the grammar.
	 */
	public void parse(CNLParserConfiguration configuration, String projectPath, Map<String, String> requirements,
			String dictionaryFileName) throws ClassNotFoundException, GrammarSymbolsException, ScanningException,
			IOException, LexiconException, ParsingTableException, GrammarReadingException,
			NotFoundInLexiconException, ParserConfigurationException, SAXException, LexiconReadingException,
			XMLStreamException {
		Map<String, Set<String>> lexicon = readLexicon(projectPath + File.separator + dictionaryFileName);
		File folder = new File(projectPath + Properties.stOutputDirectory);
		folder.mkdirs();
		for (Map.Entry<String, String> requirement : requirements.entrySet()) {
			List<String> words = words(requirement.getValue());
			Grammar grammar = new Grammar(words, tag(words, lexicon));
			if (configuration.isVerbose()) {
				tell("Requirement " + requirement.getKey() + ": " + grammar.tags);
			}
			List<Node> trees = grammar.trees();
			if (trees.isEmpty()) {
				tell("Requirement " + requirement.getKey() + ": the text is outside the grammar; no syntax tree was generated.");
			} else if (configuration.isShowMessages()) {
				tell("Requirement " + requirement.getKey() + ": " + trees.size() + " syntax tree(s) generated.");
			}
			StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<SyntaxTrees>\n");
			for (Node tree : trees) {
				write(xml, tree, "\t");
				if (configuration.isShowSyntaxTrees()) {
					tell(text(tree));
				}
			}
			xml.append("</SyntaxTrees>\n");
			try (Writer out = new OutputStreamWriter(new FileOutputStream(
					new File(folder, requirement.getKey() + Messages.xmlExtension)), StandardCharsets.UTF_8)) {
				out.write(xml.toString());
			}
		}
	}

	/**
	 * The ids of the parts of speech that may follow the text typed so far.
	 */
	public Set<String> parseGettingNextPOS(CNLParserConfiguration configuration, String projectPath,
			String requirementId, String requirementText, String dictionaryFileName)
			throws ClassNotFoundException, GrammarSymbolsException, IOException, ParsingTableException,
			GrammarReadingException, ParserConfigurationException, SAXException, LexiconReadingException,
			XMLStreamException, NotFoundInLexiconException, ScanningException, LexiconException {
		Map<String, Set<String>> lexicon = readLexicon(projectPath + File.separator + dictionaryFileName);
		List<String> words = words(requirementText);
		Grammar grammar = new Grammar(words, tag(words, lexicon));
		grammar.trees();
		return grammar.expected;
	}

	private void tell(String message) {
		if (listener != null) {
			listener.newMessage(message);
		}
	}

	/**
	 * Each lexema of the dictionary, as XMLDictionaryDAO reads it, with its parts of speech.
	 */
	private static Map<String, Set<String>> readLexicon(String path) throws LexiconReadingException {
		Map<String, Set<String>> lexicon = new HashMap<String, Set<String>>();
		try {
			for (DictionaryElement element : new XMLDictionaryDAO().read(path)) {
				lexicon.computeIfAbsent(element.getLexema(), k -> new LinkedHashSet<String>()).add(element.getPartOfSpeech());
			}
		} catch (DAOException e) {
			throw new LexiconReadingException(e.getMessage());
		}
		return lexicon;
	}

	/**
	 * The words of a text, with ",", ":" and "." as words of their own and a final "." left out.
	 */
	private static List<String> words(String text) {
		List<String> words = new ArrayList<String>();
		for (String word : text.replaceAll("([,:.])(\\s|$)", " $1 ").trim().split("\\s+")) {
			if (!word.isEmpty()) {
				words.add(word);
			}
		}
		if (!words.isEmpty() && words.get(words.size() - 1).equals(".")) {
			words.remove(words.size() - 1);
		}
		return words;
	}

	/**
	 * The parts of speech of each word; a word the dictionary lacks, other than a number or a
	 * stop, is refused.
	 */
	private static List<Set<String>> tag(List<String> words, Map<String, Set<String>> lexicon)
			throws NotFoundInLexiconException {
		List<Set<String>> tags = new ArrayList<Set<String>>();
		for (String word : words) {
			Set<String> wordTags = new LinkedHashSet<String>();
			if (word.matches("-?[0-9]+(\\.[0-9]+)?")) {
				wordTags.add(TerminalSymbol.NUMBER.getId());
			}
			wordTags.addAll(lexicon.getOrDefault(word, lexicon.getOrDefault(word.toLowerCase(), new LinkedHashSet<String>())));
			if (wordTags.isEmpty() && !word.equals(".")) {
				throw new NotFoundInLexiconException(word);
			}
			tags.add(wordTags);
		}
		return tags;
	}

	private static void write(StringBuilder xml, Node node, String indent) {
		if (node instanceof TerminalNode) {
			TerminalNode terminal = (TerminalNode) node;
			xml.append(indent).append('<').append(terminal.getType()).append('>')
					.append(terminal.getLexema().replace("&", "&amp;").replace("<", "&lt;"))
					.append("</").append(terminal.getType()).append(">\n");
		} else {
			NonTerminalNode nonTerminal = (NonTerminalNode) node;
			xml.append(indent).append('<').append(nonTerminal.getNodeName()).append(">\n");
			for (Node child : nonTerminal.getChildren()) {
				write(xml, child, indent + "\t");
			}
			xml.append(indent).append("</").append(nonTerminal.getNodeName()).append(">\n");
		}
	}

	private static String text(Node node) {
		if (node instanceof TerminalNode) {
			return ((TerminalNode) node).getLexema();
		}
		StringBuilder text = new StringBuilder(((NonTerminalNode) node).getNodeName()).append('[');
		for (Node child : ((NonTerminalNode) node).getChildren()) {
			text.append(text.charAt(text.length() - 1) == '[' ? "" : " ").append(text(child));
		}
		return text.append(']').toString();
	}

	/**
	 * One way of reading the words from a position: the nodes read and where they end.
	 */
	private static final class Parse {
		final List<Node> nodes;
		final int end;

		Parse(List<Node> nodes, int end) {
			this.nodes = nodes;
			this.end = end;
		}
	}

	private interface Rule {
		List<Parse> at(int position);
	}

	/**
	 * The grammar over tagged words. It finds every parse, and collects the parts of speech that
	 * the grammar expects where the words run out.
	 */
	private static final class Grammar {
		final List<String> words;
		final List<Set<String>> tags;
		final Set<String> expected = new LinkedHashSet<String>();

		final Rule nounPhrase = nt("NounPhrase", seq(opt(t(TerminalSymbol.DETER)),
				many(alt(t(TerminalSymbol.ADJ), t(TerminalSymbol.NSING), t(TerminalSymbol.NPLUR))),
				alt(t(TerminalSymbol.NSING), t(TerminalSymbol.NPLUR))));
		final Rule value = alt(nounPhrase, seq(t(TerminalSymbol.NUMBER), opt(t(TerminalSymbol.UNIT))), t(TerminalSymbol.ADJ));
		final Rule verbPhraseCondition = nt("VerbPhraseCondition", seq(
				nt("VerbCondition", seq(alt(t(TerminalSymbol.VTOBE_PRE3), t(TerminalSymbol.VTOBE_PRE),
						t(TerminalSymbol.VTOBE_PAST3)), opt(t(TerminalSymbol.NOT)))),
				nt("VerbComplement", seq(opt(nt("ComparativeTerm", seq(t(TerminalSymbol.COMP), opt(t(TerminalSymbol.PREP))))),
						value))));
		final Rule orCondition = nt("OrCondition", seq(opt(t(TerminalSymbol.COMMA)), t(TerminalSymbol.OR), nounPhrase,
				verbPhraseCondition, opt(ref(() -> this.orCondition))));
		final Rule condition = nt("Condition", seq(nounPhrase, verbPhraseCondition, opt(orCondition)));
		final Rule action = seq(nt("VerbAction", seq(t(TerminalSymbol.VBASE), opt(t(TerminalSymbol.ADV)))), value,
				opt(nt("PrepositionalPhrase", seq(t(TerminalSymbol.PREP), value))));
		final Rule auxiliarSymbol1 = nt("AuxiliarSymbol1", seq(action,
				alt(seq(t(TerminalSymbol.COMMA), opt(t(TerminalSymbol.AND))), t(TerminalSymbol.AND)),
				alt(ref(() -> this.auxiliarSymbol1), nt("AuxiliarSymbol1", action))));
		final Rule actionClause = nt("ActionClause", seq(nounPhrase, t(TerminalSymbol.SHALL),
				opt(t(TerminalSymbol.COLON)), alt(nt("VerbPhraseAction", action), auxiliarSymbol1)));
		final Rule requirement = nt("Requirement", seq(
				nt("ConditionalClause", seq(t(TerminalSymbol.CONJ), this::andConditions)),
				t(TerminalSymbol.COMMA), actionClause));

		Grammar(List<String> words, List<Set<String>> tags) {
			this.words = words;
			this.tags = tags;
		}

		/**
		 * The trees of the parses that read every word.
		 */
		List<Node> trees() {
			List<Node> trees = new ArrayList<Node>();
			for (Parse parse : requirement.at(0)) {
				if (parse.end == words.size()) {
					trees.add(parse.nodes.get(0));
				}
			}
			return trees;
		}

		/**
		 * Conditions joined by "and", each join nesting the ones before it.
		 */
		private List<Parse> andConditions(int position) {
			List<Parse> parses = new ArrayList<Parse>();
			for (Parse first : condition.at(position)) {
				parses.add(new Parse(List.of(node("AndCondition", first.nodes)), first.end));
			}
			Rule joint = seq(opt(t(TerminalSymbol.COMMA)), t(TerminalSymbol.AND), condition);
			for (int i = 0; i < parses.size(); i++) {
				Parse before = parses.get(i);
				for (Parse next : joint.at(before.end)) {
					List<Node> children = new ArrayList<Node>(before.nodes);
					children.addAll(next.nodes);
					parses.add(new Parse(List.of(node("AndCondition", children)), next.end));
				}
			}
			return parses;
		}

		private Rule t(TerminalSymbol symbol) {
			return position -> {
				List<Parse> parses = new ArrayList<Parse>();
				if (position == words.size()) {
					expected.add(symbol.getId());
				} else if (tags.get(position).contains(symbol.getId())) {
					parses.add(new Parse(List.of(new TerminalNode(words.get(position), symbol.getId())), position + 1));
				}
				return parses;
			};
		}

		private static Rule seq(Rule... rules) {
			return position -> {
				List<Parse> parses = List.of(new Parse(List.of(), position));
				for (Rule rule : rules) {
					List<Parse> longer = new ArrayList<Parse>();
					for (Parse parse : parses) {
						for (Parse next : rule.at(parse.end)) {
							List<Node> nodes = new ArrayList<Node>(parse.nodes);
							nodes.addAll(next.nodes);
							longer.add(new Parse(nodes, next.end));
						}
					}
					parses = longer;
				}
				return parses;
			};
		}

		private static Rule alt(Rule... rules) {
			return position -> {
				List<Parse> parses = new ArrayList<Parse>();
				for (Rule rule : rules) {
					parses.addAll(rule.at(position));
				}
				return parses;
			};
		}

		private static Rule opt(Rule rule) {
			return alt(rule, position -> List.of(new Parse(List.of(), position)));
		}

		private static Rule many(Rule rule) {
			return position -> {
				List<Parse> parses = new ArrayList<Parse>(List.of(new Parse(List.of(), position)));
				for (int i = 0; i < parses.size(); i++) {
					for (Parse next : rule.at(parses.get(i).end)) {
						List<Node> nodes = new ArrayList<Node>(parses.get(i).nodes);
						nodes.addAll(next.nodes);
						parses.add(new Parse(nodes, next.end));
					}
				}
				return parses;
			};
		}

		private static Rule ref(Supplier<Rule> rule) {
			return position -> rule.get().at(position);
		}

		/**
		 * A non-terminal holding what its rule reads; its parses are kept per position.
		 */
		private static Rule nt(String name, Rule rule) {
			Map<Integer, List<Parse>> known = new HashMap<Integer, List<Parse>>();
			return position -> {
				if (!known.containsKey(position)) {
					List<Parse> parses = new ArrayList<Parse>();
					for (Parse parse : rule.at(position)) {
						parses.add(new Parse(List.of(node(name, parse.nodes)), parse.end));
					}
					known.put(position, parses);
				}
				return known.get(position);
			};
		}

		private static Node node(String name, List<Node> children) {
			NonTerminalNode node = new NonTerminalNode(name);
			for (Node child : children) {
				node.addNonTerminalNode(child);
			}
			return node;
		}
	}
}
