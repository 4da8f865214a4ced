/*
 * Stand-in for the outside CNL parser library (package cnlParser), written from the project's
 * callers.
 */
package cnlParser;

import cnlParserUtil.CNLParserListener;

import grammar.GrammarSymbolsException;
import grammar.loader.GrammarReadingException;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.stream.XMLStreamException;

import lexicon.LexiconException;
import lexicon.loader.LexiconReadingException;

import org.xml.sax.SAXException;

import parser.parsingTable.ParsingTableException;

import properties.CNLParserConfiguration;

import scanner.ScanningException;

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

	public void parse(CNLParserConfiguration configuration, String projectPath, Map<String, String> requirements,
			String dictionaryFileName) throws ClassNotFoundException, GrammarSymbolsException, ScanningException,
			IOException, LexiconException, ParsingTableException, GrammarReadingException,
			NotFoundInLexiconException, ParserConfigurationException, SAXException, LexiconReadingException,
			XMLStreamException {
		throw new IOException("The CNL parser is not there yet.");
	}

	public Set<String> parseGettingNextPOS(CNLParserConfiguration configuration, String projectPath,
			String requirementId, String requirementText, String dictionaryFileName)
			throws ClassNotFoundException, GrammarSymbolsException, IOException, ParsingTableException,
			GrammarReadingException, ParserConfigurationException, SAXException, LexiconReadingException,
			XMLStreamException, NotFoundInLexiconException, ScanningException, LexiconException {
		throw new IOException("The CNL parser is not there yet.");
	}
}
