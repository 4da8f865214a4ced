/*
 * Saves and loads a Project as an XML file through StAX event streams, and deletes generated files
 * under a path. write emits a project root holding five plain items and then five configuration
 * sections, indented with reusable tab and newline events. read walks the events and matches each
 * start element's local name against the same message-key constants, so both methods must use
 * identical names for each field. Nesting is ignored on reading: only the local name decides which
 * setter receives the text. clean walks a path recursively and keeps only files with the project,
 * requirement, alias or dictionary extension.
 */
package renlato.data;

import static renlato.util.Messages.*;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.xml.stream.FactoryConfigurationError;
import javax.xml.stream.XMLEventFactory;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.XMLEvent;

import renlato.model.project.GenerateAllConfiguration;
import renlato.model.project.Project;
import renlato.model.project.RequirementConfiguration;
import renlato.model.project.SyntaxTreeConfiguration;
import renlato.model.project.TestCasesCSPmConfiguration;

import properties.CNLParserConfiguration;

/**
 * Holds no fields; each call builds its own factories and streams, so calls share no state.
 */
public final class XMLProjectDAO implements IProjectDAO {

	@Override
	public Project read(String filePathName) throws DAOException {
		// Built from the path before parsing; any field whose element is absent from the file
		// keeps the value that Project and its configuration objects start with.
		Project p = new Project(filePathName);
		try {
			// newInstance uses whichever StAX implementation the runtime provides.
			XMLInputFactory inputFactory = XMLInputFactory.newInstance();
			// Project files never need DTDs or external entities
			inputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
			inputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
			File file = new File(filePathName);
			// Opening a missing file throws FileNotFoundException here, which is mapped to the
			// not-found message below rather than the general reading error.
			InputStream is = new FileInputStream(file);
			XMLEventReader eventReader = inputFactory.createXMLEventReader(is);

			XMLEvent event = null;
			String localPart = null;
			String data = null;

			// Fetched once before the loop, so each matched element calls its setter on these same
			// objects.
			RequirementConfiguration reqConfig = p.getRequirementConfiguration();
			CNLParserConfiguration cnlConfig = p.getCnlParserConfiguration();
			SyntaxTreeConfiguration stConfig = p.getSyntaxTreeConfiguration();
			TestCasesCSPmConfiguration testConfig = p.getTestCasesCSPmConfiguration();
			GenerateAllConfiguration gaConfig = p.getGenerateAllConfiguration();

			// Each pass consumes the start element and also the event after it, so the next pass
			// starts past that text.
			while (eventReader.hasNext()) {
				event = eventReader.nextEvent();

				if (event.isStartElement()) {
					localPart = event.asStartElement().getName().getLocalPart();
					// The event after a start element is its character data. For the section
					// elements this is the newline and tab indentation that write emits, which
					// then matches no key. An element written with an empty value is followed by
					// its end element instead, and reads as "".
					event = eventReader.nextEvent();
					data = event.isCharacters() ? event.asCharacters().getData() : "";
					// Matching uses the local name alone, so an item is found whatever section it
					// sits in; the first equal branch wins and unknown names are skipped.
					if(localPart.equals(xmlName))
					{
						p.setName(data);
					}
					else if(localPart.equals(xmlDescription))
					{
						p.setDescription(data);
					}
					else if(localPart.equals(xmlRequirementFileName))
					{
						p.setRequirementsFileName(data);
					}
					else if(localPart.equals(xmlAliasFileName))
					{
						p.setAliasesFileName(data);
					}
					else if(localPart.equals(xmlDictionaryFileName))
					{
						p.setDictionaryFileName(data);
					}
					else if(localPart.equals(xmlMakeGrammarSuggestions))
					{
						// Boolean.valueOf gives true only for "true" in any case; "TRUE" gives
						// true, while "yes" or the "" of an empty element gives false.
						reqConfig.setMakeGrammarSuggestions(Boolean.valueOf(data));
					}
					else if(localPart.equals(xmlUpdateLexiconData))
					{
						cnlConfig.setUpdateLexiconData(Boolean.valueOf(data));
					}
					else if(localPart.equals(xmlUpdateGrammarData))
					{
						cnlConfig.setUpdateGrammarData(Boolean.valueOf(data));
					}
					else if(localPart.equals(xmlVerbose))
					{
						cnlConfig.setVerbose(Boolean.valueOf(data));
					}
					else if(localPart.equals(xmlShowMessages))
					{
						cnlConfig.setShowMessages(Boolean.valueOf(data));
					}
					else if(localPart.equals(xmlShowSyntaxTrees))
					{
						cnlConfig.setShowSyntaxTrees(Boolean.valueOf(data));
					}
					else if(localPart.equals(xmlGenerateSyntaxTreeWhenSaving))
					{
						stConfig.setGenerateSTWhenSaving(Boolean.valueOf(data));
					}
					else if(localPart.equals(xmlGenerateSimplifiedSyntaxTree))
					{
						stConfig.setGenerateSimplifiedST(Boolean.valueOf(data));
					}
					else if(localPart.equals(xmlShowOpenedSyntaxTree))
					{
						stConfig.setShowOpenedST(Boolean.valueOf(data));
					}
					else if(localPart.equals(xmlFDRPath))
					{
						// Paths are kept as the raw text, so an empty element stores "".
						testConfig.setFdrPath(data);
					}
					else if(localPart.equals(xmlZ3Path))
					{
						testConfig.setZ3Path(data);
					}
					else if(localPart.equals(xmlGenerateST))
					{
						gaConfig.setGenerateST(Boolean.valueOf(data));
					}
					else if(localPart.equals(xmlGenerateRF))
					{
						gaConfig.setGenerateRF(Boolean.valueOf(data));
					}
					else if(localPart.equals(xmlGenerateDFRS))
					{
						gaConfig.setGenerateDFRS(Boolean.valueOf(data));
					}
					else if(localPart.equals(xmlGenerateSCR))
					{
						gaConfig.setGenerateSCR(Boolean.valueOf(data));
					}
					else if(localPart.equals(xmlGenerateCSPm))
					{
						gaConfig.setGenerateCSPm(Boolean.valueOf(data));
					}
					else if(localPart.equals(xmlGenerateTestCasesCSPm))
					{
						gaConfig.setGenerateTestCasesCSPm(Boolean.valueOf(data));
					}
				}
			}
			if(is != null)
			{
				is.close();
			}
		} 
		catch (FileNotFoundException e) 
		{
			// Carries only the message key; callers can tell a missing file from a parse or I/O
			// failure by which key they get.
			throw new DAOException(projectFileNotFound);
		}
		catch (XMLStreamException | IOException e) 
		{
			throw new DAOException(projectFileReadingError);
		}
		// Returned only when the whole event stream was read without an exception.
		return p;
	}

	@Override
	public void write(Project p) throws DAOException 
	{
		try 
		{
			File file = new File(p.getFilePathName());
			XMLOutputFactory xmlOut = XMLOutputFactory.newInstance();
			// FileOutputStream creates the file or truncates an existing one, so earlier content
			// is gone before any element is written.
			OutputStream os = new FileOutputStream(file);
			// The writer encodes in UTF-8; the declaration written below takes its encoding text
			// from xmlUtf8.
			XMLEventWriter ew = xmlOut.createXMLEventWriter(os, "UTF-8");
			XMLEventFactory ef = XMLEventFactory.newInstance();
			// Built once and added many times; the text they produce is what read sees as
			// character data after each section start element.
			XMLEvent end = DAOUtil.createNewLine(ef);
			XMLEvent tab = DAOUtil.createTab(ef);

			RequirementConfiguration reqConfig = p.getRequirementConfiguration();
			CNLParserConfiguration cnlConfig = p.getCnlParserConfiguration();
			SyntaxTreeConfiguration stConfig = p.getSyntaxTreeConfiguration();
			TestCasesCSPmConfiguration testConfig = p.getTestCasesCSPmConfiguration();
			GenerateAllConfiguration gaConfig = p.getGenerateAllConfiguration();

			ew.add(ef.createStartDocument(xmlUtf8));
			ew.add(end);

			// xmlEmpty is passed as both prefix and namespace URI for every element this method
			// writes.
			ew.add(ef.createStartElement(xmlEmpty, xmlEmpty, xmlProject));
			ew.add(end);

			// Top-level items get one tab of indentation; items inside sections get two.
			ew.add(tab);
			DAOUtil.createItemNode(ef, ew, xmlName, p.getName());
			ew.add(tab);
			DAOUtil.createItemNode(ef, ew, xmlDescription, p.getDescription());
			ew.add(tab);
			DAOUtil.createItemNode(ef, ew, xmlRequirementFileName, p.getRequirementsFileName());
			ew.add(tab);
			DAOUtil.createItemNode(ef, ew, xmlAliasFileName, p.getAliasesFileName());
			ew.add(tab);
			DAOUtil.createItemNode(ef, ew, xmlDictionaryFileName, p.getDictionaryFileName());
			// The extra newline separates the item block from the first section.
			ew.add(end);

			// Section order fixes the order in the file; reading does not depend on it because it
			// matches by name.
			addRequirementConfiguration(ew, ef, end, tab, reqConfig);
			addCNLParserConfiguration(ew, ef, end, tab, cnlConfig);
			addSyntaxTreeConfiguration(ew, ef, end, tab, stConfig);
			addTestCasesCSPmConfiguration(ew, ef, end, tab, testConfig);
			addGenerateAllConfiguration(ew, ef, end, tab, gaConfig);

			ew.add(ef.createEndElement(xmlEmpty, xmlEmpty, xmlProject));
			ew.add(end);
			
			ew.add(ef.createEndDocument());
			// Closing the event writer flushes pending events; by the StAX contract it does not
			// close the underlying stream, which is closed next.
			ew.close();
			if(os != null)
			{
				os.close();
			}
		} 
		catch (FactoryConfigurationError | XMLStreamException | IOException e) 
		{
			throw new DAOException(projectFileWritingError);
		}
	}

	/**
	 * Writes one section: tab, start tag, newline, then for each item two tabs before it and one
	 * tab after, which ends up before the next item or the closing tag. With this single item the
	 * sequence is tab, start, newline, tab, tab, item, tab, end tag, newline, newline; the second
	 * newline leaves a blank line before the next section.
	 */
	private void addRequirementConfiguration(XMLEventWriter ew, XMLEventFactory ef, XMLEvent end, XMLEvent tab, 
			RequirementConfiguration reqConfig) throws XMLStreamException
	{
		ew.add(tab);
		ew.add(ef.createStartElement(xmlEmpty, xmlEmpty, xmlRequirementConfiguration));
		ew.add(end);

		ew.add(tab);
		ew.add(tab);
		// String.valueOf writes "true" or "false", the forms Boolean.valueOf turns back into the
		// same value on reading.
		DAOUtil.createItemNode(ef, ew, xmlMakeGrammarSuggestions, String.valueOf(reqConfig.isMakeGrammarSuggestions()));
		ew.add(tab);

		ew.add(ef.createEndElement(xmlEmpty, xmlEmpty, xmlRequirementConfiguration));
		ew.add(end);
		ew.add(end);
	}

	/**
	 * Same layout as the requirement section, repeated for five items.
	 */
	private void addCNLParserConfiguration(XMLEventWriter ew, XMLEventFactory ef, XMLEvent end, XMLEvent tab, 
			CNLParserConfiguration cnlConfig) throws XMLStreamException
	{
		ew.add(tab);
		ew.add(ef.createStartElement(xmlEmpty, xmlEmpty, xmlCnlParserConfiguration));
		ew.add(end);

		ew.add(tab);
		ew.add(tab);
		DAOUtil.createItemNode(ef, ew, xmlUpdateLexiconData, String.valueOf(cnlConfig.isUpdateLexiconData()));
		ew.add(tab);
		ew.add(tab);
		DAOUtil.createItemNode(ef, ew, xmlUpdateGrammarData, String.valueOf(cnlConfig.isUpdateGrammarData()));
		ew.add(tab);
		ew.add(tab);
		DAOUtil.createItemNode(ef, ew, xmlVerbose, String.valueOf(cnlConfig.isVerbose()));
		ew.add(tab);
		ew.add(tab);
		DAOUtil.createItemNode(ef, ew, xmlShowMessages, String.valueOf(cnlConfig.isShowMessages()));
		ew.add(tab);
		ew.add(tab);
		DAOUtil.createItemNode(ef, ew, xmlShowSyntaxTrees, String.valueOf(cnlConfig.isShowSyntaxTrees()));
		ew.add(tab);

		ew.add(ef.createEndElement(xmlEmpty, xmlEmpty, xmlCnlParserConfiguration));
		ew.add(end);
		ew.add(end);
	}

	/**
	 * Same layout, repeated for three items.
	 */
	private void addSyntaxTreeConfiguration(XMLEventWriter ew, XMLEventFactory ef, XMLEvent end, XMLEvent tab, 
			SyntaxTreeConfiguration stConfig) throws XMLStreamException
	{
		ew.add(tab);
		ew.add(ef.createStartElement(xmlEmpty, xmlEmpty, xmlSyntaxTreeConfiguration));
		ew.add(end);

		ew.add(tab);
		ew.add(tab);
		DAOUtil.createItemNode(ef, ew, xmlGenerateSyntaxTreeWhenSaving, String.valueOf(stConfig.isGenerateSTWhenSaving()));
		ew.add(tab);
		ew.add(tab);
		DAOUtil.createItemNode(ef, ew, xmlGenerateSimplifiedSyntaxTree, String.valueOf(stConfig.isGenerateSimplifiedST()));
		ew.add(tab);
		ew.add(tab);
		DAOUtil.createItemNode(ef, ew, xmlShowOpenedSyntaxTree, String.valueOf(stConfig.isShowOpenedST()));
		ew.add(tab);

		ew.add(ef.createEndElement(xmlEmpty, xmlEmpty, xmlSyntaxTreeConfiguration));
		ew.add(end);
		ew.add(end);
	}

	/**
	 * Paths are passed through as strings unchanged, unlike the boolean items of other sections.
	 */
	private void addTestCasesCSPmConfiguration(XMLEventWriter ew, XMLEventFactory ef, XMLEvent end, XMLEvent tab, 
			TestCasesCSPmConfiguration testConfig) throws XMLStreamException
	{
		ew.add(tab);
		ew.add(ef.createStartElement(xmlEmpty, xmlEmpty, xmlTestCaseCSPmConfiguration));
		ew.add(end);

		ew.add(tab);
		ew.add(tab);
		DAOUtil.createItemNode(ef, ew, xmlFDRPath, testConfig.getFdrPath());
		ew.add(tab);
		ew.add(tab);
		DAOUtil.createItemNode(ef, ew, xmlZ3Path, testConfig.getZ3Path());
		ew.add(tab);
		
		ew.add(ef.createEndElement(xmlEmpty, xmlEmpty, xmlTestCaseCSPmConfiguration));
		ew.add(end);
		ew.add(end);
	}

	/**
	 * The last section closes with one newline instead of two, since only the project end tag
	 * follows it.
	 */
	private void addGenerateAllConfiguration(XMLEventWriter ew, XMLEventFactory ef, XMLEvent end, XMLEvent tab, 
			GenerateAllConfiguration gaConfig) throws XMLStreamException
	{
		ew.add(tab);
		ew.add(ef.createStartElement(xmlEmpty, xmlEmpty, xmlGenerateAllConfiguration));
		ew.add(end);

		ew.add(tab);
		ew.add(tab);
		DAOUtil.createItemNode(ef, ew, xmlGenerateST, String.valueOf(gaConfig.isGenerateST()));
		ew.add(tab);
		ew.add(tab);
		DAOUtil.createItemNode(ef, ew, xmlGenerateRF, String.valueOf(gaConfig.isGenerateRF()));
		ew.add(tab);
		ew.add(tab);
		DAOUtil.createItemNode(ef, ew, xmlGenerateDFRS, String.valueOf(gaConfig.isGenerateDFRS()));
		ew.add(tab);
		ew.add(tab);
		DAOUtil.createItemNode(ef, ew, xmlGenerateSCR, String.valueOf(gaConfig.isGenerateSCR()));
		ew.add(tab);
		ew.add(tab);
		DAOUtil.createItemNode(ef, ew, xmlGenerateCSPm, String.valueOf(gaConfig.isGenerateCSPm()));
		ew.add(tab);
		ew.add(tab);
		DAOUtil.createItemNode(ef, ew, xmlGenerateTestCasesCSPm, String.valueOf(gaConfig.isGenerateTestCasesCSPm()));
		ew.add(tab);

		ew.add(ef.createEndElement(xmlEmpty, xmlEmpty, xmlGenerateAllConfiguration));
		ew.add(end);
	}
	
	@Override
	public void clean(String pathName) throws DAOException 
	{
		File file = new File(pathName);
		// Children are cleaned before the directory itself is deleted; File.delete returns false
		// on a non-empty directory, so a directory still holding a kept file stays in place.
		if(file.isDirectory())
		{
			File[] files = file.listFiles();
			for (int i = 0; i < files.length; i++) 
			{
			    clean(files[i].getPath());
			}
			file.delete();
		}
		else
		{
			// A file is kept if its name ends with any of the four extensions; any other file,
			// whatever its name, is deleted, and a failed delete is ignored.
			if(!file.getName().endsWith(projectExtension) &&
				!file.getName().endsWith(requirementExtension) && 
				!file.getName().endsWith(aliasExtension) &&
				!file.getName().endsWith(dictionaryExtension))
			{
				file.delete();
			}
		}
	}
}
