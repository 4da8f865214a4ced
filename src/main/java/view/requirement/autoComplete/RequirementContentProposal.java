package view.requirement.autoComplete;

import cnlParser.CNLParser;

import grammar.GrammarSymbolsException;
import grammar.loader.GrammarReadingException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.stream.XMLStreamException;

import lexicon.LexiconException;
import lexicon.loader.LexiconReadingException;

import renlato.controller.LocalFacade;
import renlato.model.DictionaryElement;
import renlato.model.TerminalSymbol;
import renlato.model.project.Project;

import org.eclipse.jface.fieldassist.ContentProposal;
import org.eclipse.jface.fieldassist.IContentProposal;
import org.xml.sax.SAXException;

import parser.parsingTable.ParsingTableException;

import properties.CNLParserConfiguration;

import scanner.ScanningException;

import tagger.NotFoundInLexiconException;

import view.RENLATO;

/**
 * Class that provides the content proposal when introducing a requirement
 */
public final class RequirementContentProposal {

	/**
	 * Maximum number of example lexemes listed in a single proposal label for one part of speech.
	 */
	private static final int NUMBER_OF_LEXEMAS = 10;

	// It cannot be instantiated
	private RequirementContentProposal() {
	}

	/**
	 * It performs the parsing and get the following possible POS.
	 * 
	 * @param id
	 *            the requirement identifier
	 * @param requirement
	 *            the requirement text typed so far
	 * @return the proposals for the next POS, with some example lexemes each
	 * @throws ScanningException
	 * @throws NotFoundInLexiconException
	 * @throws LexiconException
	 */
	public static IContentProposal[] getProposals(String id, String requirement)
			throws NotFoundInLexiconException, ScanningException, LexiconException {
		Project p = RENLATO.getCurrentProject();
		CNLParserConfiguration cnlConfig = p.getCnlParserConfiguration();

		IContentProposal[] proposals = new IContentProposal[0];

		// Replace the aliases before parsing
		String requirementText = requirement;
		requirementText = LocalFacade.getInstance().replaceAliases(requirementText, p);
		// Line breaks become spaces, so the parser receives the requirement as a single line.
		requirementText = requirementText.replace('\n', ' ');
		requirementText = requirementText.replace('\r', ' ');

		// Add the '.' at end if necessary
		if (!requirementText.trim().endsWith(".")) {
			// The check trims the text but the dot is added to the untrimmed text, so "the x "
			// becomes "the x .".
			requirementText += ".";
		}

		// On any of the caught grammar, lexicon, XML or I/O failures, the trace is printed and an
		// empty array is returned. The three declared exceptions propagate to the caller.
		try {
			// CALL TO THE PARSER TO GET THE NEXT POS!!!
			Set<String> nextPOS = CNLParser.getInstance().parseGettingNextPOS(cnlConfig, p.getPathName(), id,
					requirementText, p.getDictionaryFileName());

			List<IContentProposal> data = new ArrayList<IContentProposal>();

			// For each POS we search some examples
			for (String pos : nextPOS) {
				// example lexemes collected for this POS
				String examples = "";

				// number of examples collected
				int i = 0;

				// for each element at the dictionary
				for (DictionaryElement de : p.getDictionary().getDictionaryElements()) {
					// only while i is less than total of example words
					if (pos.equals(de.getPartOfSpeech()) && i < NUMBER_OF_LEXEMAS) {
						// add the current example
						examples = examples + de.getLexema() + ", ";
						// Examples are taken in dictionary order. The loop still visits every
						// entry after the cap is reached but adds nothing more.
						i = i + 1;
					}
				}

				// drop the trailing separator
				if (examples.length() > 2) {
					// Removes the final ", ", so "a, b, " becomes "a, b". With no examples the
					// label reads "NAME (...)".
					examples = examples.substring(0, examples.length() - 2);
				}
				// add the data in the list
				IContentProposal obj = new ContentProposal(TerminalSymbol.getName(pos),
						TerminalSymbol.getName(pos) + " (" + examples + "...)", null);
				// The displayed label carries the examples, while the text inserted on selection
				// is only the symbol name.
				data.add(obj);
			}
			// One proposal per next part of speech, in the iteration order of the returned set.
			proposals = data.toArray(proposals);

			return proposals;
		} catch (ClassNotFoundException | GrammarSymbolsException | IOException | ParsingTableException
				| GrammarReadingException | ParserConfigurationException | SAXException | LexiconReadingException
				| XMLStreamException e) {
			e.printStackTrace();
		}
		return proposals;
	}
}
