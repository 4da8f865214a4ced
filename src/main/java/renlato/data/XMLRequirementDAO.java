/*
 * Keeps requirements in XML through the StAX event API. `read` parses a list file of requirement
 * elements, each holding an id and a description. `write` rewrites that file from a list. Two
 * further readers open one file per requirement, named path + id + extension: one fills its syntax
 * trees and one its requirement frame, changing the given `Requirement` objects in place, so the
 * ids must already be set. XML and I/O failures are rethrown as `DAOException` carrying a text
 * from `Messages`, and `deleteXMLFiles` removes one requirement's file.
 */
package renlato.data;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.FactoryConfigurationError;
import javax.xml.stream.XMLEventFactory;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.EndElement;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

import renlato.model.Requirement;
import renlato.model.TerminalSymbol;
import renlato.util.Messages;

import rfModel.ActionCaseFrame;
import rfModel.ConditionCaseFrame;
import rfModel.OrCondition;
import rfModel.RequirementFrame;

import syntaxTree.Node;
import syntaxTree.NonTerminalNode;
import syntaxTree.TerminalNode;

public final class XMLRequirementDAO implements IRequirementsDAO {

	public XMLRequirementDAO() {
		super();
	}

	/**
	 * Returns one `Requirement` per closed requirement element, in file order. When the file does
	 * not exist, an empty list file is written at that path and an empty list is returned.
	 */
	public List<Requirement> read(String requirementsFilePathName) throws DAOException {
		List<Requirement> requirements = new ArrayList<Requirement>();
		
		// The file is closed however the reading ends.
		try (InputStream in = new FileInputStream(new File(requirementsFilePathName))) {
			XMLInputFactory  inputFactory = XMLInputFactory.newInstance();
			// Turns off resolution of external entities, so an entity reference in the file loads
			// nothing from outside.
			inputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
			// Text split around an escaped '&' or '<' comes as one event.
			inputFactory.setProperty(XMLInputFactory.IS_COALESCING, Boolean.TRUE);
			XMLEventReader eventReader = inputFactory.createXMLEventReader(in);
			XMLEvent event  = null;
			Requirement r   = null;
			String localPart= null;
			String data     = null;
			// While true, the next start element followed by a text event creates a fresh
			// `Requirement`. Even whitespace counts as text: in the layout `write` produces, the
			// root element's trailing newline creates the first object, and the text after each
			// requirement's start tag creates the next one.
			boolean isFirstElement  = true;
			
			while (eventReader.hasNext()) {
				event = eventReader.nextEvent();
				if (event.isStartElement()) {
					localPart = event.asStartElement().getName()
							.getLocalPart();
			        // Pulls the event after the start tag so that its text can be stored. When
			        // that event is not text, such as the end tag of an empty element, it still
			        // falls through to the end-element check below.
			        event = eventReader.nextEvent();
			        if (event.isCharacters()) {
			        	data = event.asCharacters().getData();
			        	if (isFirstElement) {
			        		r = new Requirement();
			        		isFirstElement = false;
			        	}
						
			        	// `continue` skips the end-element check, since a text event can't be one.
			        	// Elements with other names, like the requirement wrapper, only fall
			        	// through.
			        	if (localPart.equals(Messages.xmlId)) {
			        		r.setId(data);
			        		continue;
			        	}
			        	
			        	if (localPart.equals(Messages.xmlDescription)) {
			        		r.setDescription(data);
			        		continue;
			        	}
			        }
				}

		         if (event.isEndElement()) {
		            EndElement endElement = event.asEndElement();

		            // Closing a requirement element stores the object built so far and arms
		            // creation of a new one. The root's closing tag matches nothing, so it adds
		            // nothing.
		            if (endElement.getName().getLocalPart()
		                  .equals(Messages.xmlRequirement)) {
		            	requirements.add(r);
		            	isFirstElement = true;
		            }
		         }
			}
		} catch (FileNotFoundException fnfe) {
			//The requirement hasn't been yet saved.
			write(requirementsFilePathName, new ArrayList<Requirement>());
		} catch (XMLStreamException xmlse) {
			// Any malformed XML ends the whole read; requirements collected so far are dropped.
			throw new DAOException(Messages.requirementFileReadingError);
		} catch (IOException ioe) {
			throw new DAOException(ioe.getMessage());
		}
		
		return requirements;
	}
	
	/**
	 * Truncates and rewrites the file. The layout is: declaration, root element, then each
	 * requirement one tab in, with its id and description two tabs in, and a newline after each
	 * element. A null list writes just the empty root element.
	 */
	public void write(String requirementsFilePathName, List<Requirement> requirements) throws DAOException {
		OutputStream outputStream = null;
	
		try {
			File file = new File(requirementsFilePathName);
		    XMLOutputFactory xmlOut = XMLOutputFactory.newInstance();
		    outputStream = new FileOutputStream(file);
		    // The writer encodes its output as UTF-8.
		    XMLEventWriter ew = xmlOut.createXMLEventWriter(outputStream, "UTF-8");
		    XMLEventFactory ef = XMLEventFactory.newInstance();
		    // The same newline and tab event objects are added again for every line and indent.
		    XMLEvent end = DAOUtil.createNewLine(ef);
		    XMLEvent tab = DAOUtil.createTab(ef);
		    
		    ew.add(ef.createStartDocument(Messages.xmlUtf8));
		    ew.add(end);
	
		    StartElement configStartElement = ef.createStartElement(
		    		Messages.xmlEmpty, Messages.xmlEmpty, Messages.xmlRequirements);
	
		    ew.add(configStartElement);
		    ew.add(end);
		    
		    // A null list is treated like an empty one.
		    if (requirements != null) {
			    for (Requirement r : requirements) {
			    	ew.add(tab);
			    	ew.add(ef.createStartElement(
				    		Messages.xmlEmpty, Messages.xmlEmpty, Messages.xmlRequirement));
			    	ew.add(end);
			    	
			    	ew.add(tab);
			    	ew.add(tab);
			    	DAOUtil.createItemNode(ef, ew, Messages.xmlId, r.getId());
			    	ew.add(tab);
			    	ew.add(tab);
			    	DAOUtil.createItemNode(ef, ew, Messages.xmlDescription, r.getDescription());
			    	ew.add(tab);
			    	ew.add(ef.createEndElement(
				    		Messages.xmlEmpty, Messages.xmlEmpty, Messages.xmlRequirement));
			    	ew.add(end);
			    }
		    }
		    
		    ew.add(ef.createEndElement(
		    		Messages.xmlEmpty, Messages.xmlEmpty, Messages.xmlRequirements));
		    ew.add(end);
		    ew.add(ef.createEndDocument());
		    // Closing the event writer flushes its buffered events; the byte stream underneath is
		    // closed separately just below.
		    ew.close();
		    
			if (outputStream != null) {
				outputStream.close();
			}
		    
		} catch (FactoryConfigurationError e) {
			// `FactoryConfigurationError` is an `Error`, not an exception, so it needs its own
			// catch. All three failure kinds give the same message.
			throw new DAOException(Messages.requirementFileWritingError);
		} catch (XMLStreamException e) {
			throw new DAOException(Messages.requirementFileWritingError);
		} catch (IOException e) {
			throw new DAOException(Messages.requirementFileWritingError);
		} finally {
			// On an error the file is closed too.
			DAOUtil.close(outputStream);
		}
	}
	
	/**
	 * For each requirement, in list order, parses path + id + extension and replaces its syntax
	 * trees with the children of the file's root element. The path is concatenated as is, so a
	 * directory path needs its trailing separator. A missing file ends the loop with a
	 * `DAOException`, and requirements handled before it keep their new trees.
	 */
	public void readSyntaxTrees(List<Requirement> requirements, String path) throws DAOException {
		XMLInputFactory inputFactory = XMLInputFactory.newInstance();
		inputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
		InputStream in = null;
		XMLEventReader eventReader = null;
		XMLEvent event = null;
		NonTerminalNode nodeSyntaxTrees = null;

		try {
			for (Requirement requirement : requirements) {
				// The file read before is closed before the next is opened.
				DAOUtil.close(in);
				in = new FileInputStream(path+requirement.getId()+Messages.xmlExtension);
				eventReader = inputFactory.createXMLEventReader(in);
				// The first event is the document start; `readSyntaxTreeNode` skips it because it
				// is neither a start nor an end element.
				event = eventReader.nextEvent();
				// The cast relies on the root element not being named like a terminal symbol id.
				nodeSyntaxTrees = (NonTerminalNode) readSyntaxTreeNode(eventReader, event);
				
				// A fresh list drops any trees held from an earlier load before the root's
				// children are copied in.
				requirement.setSyntaxTrees(new ArrayList<Node>());
				ArrayList<Node> nodeRequirements = nodeSyntaxTrees.getChildren();
				
				for (Node node : nodeRequirements) {
					requirement.getSyntaxTrees().add(node);
				}
			}
			
			if (in != null) {
				in.close();
			}
		} catch (XMLStreamException e) {
			throw new DAOException(Messages.syntaxTreesFileReadingError);
		} catch (IOException e) {
			throw new DAOException(Messages.syntaxTreesFileReadingError);
		} finally {
			// On an error the file being read is closed too.
			DAOUtil.close(in);
		}
	}
	
	/**
	 * Builds one node by recursive descent from the current event. The first start element fixes
	 * the node: a terminal symbol id makes a `TerminalNode` from the trimmed text that follows,
	 * and any other name makes a `NonTerminalNode`. Each further start element is handed to a
	 * recursive call, whose result is added as a child. For `<A><B>x</B></A>`, where only B is a
	 * terminal id, the result is A with one terminal child of text x and type B. It returns null
	 * when the events run out before an end element.
	 */
	private Node readSyntaxTreeNode(XMLEventReader eventReader, XMLEvent event) throws XMLStreamException {
		Node node = null;
		String type = null;

		while (eventReader.hasNext()) {            
			if (event.isStartElement()) {
				String name = event.asStartElement().getName().getLocalPart();
				
				if (node != null) {
	                   ((NonTerminalNode)node).addNonTerminalNode(readSyntaxTreeNode(eventReader, event));
				} else {
					
					if (TerminalSymbol.contain(name)) {
						type = event.asStartElement().getName().getLocalPart();
						event = eventReader.nextEvent();
						node = new TerminalNode(event.asCharacters().getData().trim(), type);
					} else {
						node = new NonTerminalNode(event.asStartElement().getName().getLocalPart().trim());
					}
				}
			} else if (event.isEndElement()) {
					// The event after the closing tag is read here and then dropped: `event` is
					// local, so the caller never sees it.
					event = eventReader.nextEvent();
					return node;
			}
			
			event = eventReader.nextEvent();
		}
		
		return null;
	}
	
	/**
	 * For each requirement, builds a new `RequirementFrame` from its file and sets it on the
	 * requirement. Elements are matched by local name only. Each `OrCondition` start opens a new
	 * group; each `ConditionCaseFrame` joins the most recent group; each `ActionCaseFrame` joins
	 * the frame's actions. A `ConditionCaseFrame` needs an `OrCondition` before it: with none, the
	 * index is -1 and the lookup throws an unchecked exception that is not turned into a
	 * `DAOException`.
	 */
	public void readRequirementFrames (List<Requirement> requirements, String path) throws DAOException {
		XMLInputFactory inputFactory = XMLInputFactory.newInstance();
		inputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
		InputStream in = null;
		XMLEventReader er = null;
		XMLEvent ev = null;
		RequirementFrame rf = new RequirementFrame();
		ConditionCaseFrame ccf = new ConditionCaseFrame();
		ActionCaseFrame acf = new ActionCaseFrame();
		int index = 0;
		boolean readingFrame = true;
		String part = null;

		try {
			for (Requirement requirement : requirements) {
				rf = new RequirementFrame();
				// The file read before is closed before the next is opened.
				DAOUtil.close(in);
				in = new FileInputStream(path+requirement.getId()+Messages.xmlExtension);
				er = inputFactory.createXMLEventReader(in);
				// Skips the document-start event.
				ev = er.nextEvent();

				while (er.hasNext()) {
					ev = er.nextEvent();
					
					if (ev.isStartElement()) {
						part = ev.asStartElement().getName().getLocalPart();
						
						// Only opens the group; the case frames inside it are met later by this
						// same outer loop.
						if (part.equals("OrCondition")) {
							rf.getConditions().add(new OrCondition());
							continue;
						}

						if (part.equals("ConditionCaseFrame")) {
							ccf = new ConditionCaseFrame();
							readingFrame = true;

							// Reads up to the frame's own end tag. Each known field's start tag
							// must be followed directly by a text event, which becomes the value;
							// fields absent from the file keep the frame's defaults.
							while (er.hasNext() && readingFrame) {
								ev = er.nextEvent();
								
								if (ev.isStartElement()) {
									part = ev.asStartElement().getName().getLocalPart();
									
									if (part.equals("ConditionAction")) {
										ev = er.nextEvent();
										ccf.setAction(ev.asCharacters().getData());
										continue;
									}

									if (part.equals("ConditionPatient")) {
										ev = er.nextEvent();
										ccf.setPatient(ev.asCharacters().getData());
										continue;
									}

									if (part.equals("ConditionFromValue")) {
										ev = er.nextEvent();
										ccf.setFromValue(ev.asCharacters().getData());
										continue;
									}

									if (part.equals("ConditionToValue")) {
										ev = er.nextEvent();
										ccf.setToValue(ev.asCharacters().getData());
										continue;
									}

									if (part.equals("ConditionModifier")) {
										ev = er.nextEvent();
										ccf.setModifier(ev.asCharacters().getData());
										continue;
									}	
								} else if (ev.isEndElement()) {
									EndElement endElement = ev.asEndElement();
									if (endElement.getName().getLocalPart().equals("ConditionCaseFrame")) {
										index = rf.getConditions().size() -1;
										((OrCondition) rf.getConditions().get(index)).getConditionsCaseFrame().add(ccf);
										readingFrame = false;
									}
								}
							}
							// Goes back to the outer loop once the frame has been stored.
							continue;
						}

						if (part.equals("ActionCaseFrame")) {
							acf = new ActionCaseFrame();
							readingFrame = true;

							while (er.hasNext() && readingFrame) {
								ev = er.nextEvent();
								
								if (ev.isStartElement()) {
									part = ev.asStartElement().getName().getLocalPart();

									if (part.equals("Action")) {
										ev = er.nextEvent();
										acf.setAction(ev.asCharacters().getData());
										continue;
									}

									if (part.equals("Agent")) {
										ev = er.nextEvent();
										acf.setAgent(ev.asCharacters().getData());
										continue;
									}

									if (part.equals("Patient")) {
										ev = er.nextEvent();
										acf.setPatient(ev.asCharacters().getData());
										continue;
									}

									if (part.equals("ToValue")) {
										ev = er.nextEvent();
										acf.setToValue(ev.asCharacters().getData());
										continue;
									}
								} else if (ev.isEndElement()) {
									EndElement endElement = ev.asEndElement();
									if (endElement.getName().getLocalPart().equals("ActionCaseFrame")) {
										rf.getActions().add(acf);
										readingFrame = false;
									}
								}
							}
						}
					}
				}

				requirement.setRequirementFrame(rf);
			}

			if (in != null) {
				in.close();
			}
		} catch (IOException e) {
			throw new DAOException(Messages.requirementFrameFileReadingError);
		} catch (XMLStreamException e) {
			throw new DAOException(Messages.requirementFrameFileReadingError);
		} finally {
			// On an error the file being read is closed too.
			DAOUtil.close(in);
		}
	}
	
	/**
	 * Deletes the file in `path` whose listed path equals path + id + extension, compared as exact
	 * strings. Listed entries read as the directory path, a separator, then the name, so `path`
	 * needs its trailing separator. With "data/" and id "R1", the target is "data/R1" plus the
	 * extension, which matches. With "data", nothing matches. A path that is not a directory does
	 * nothing, and a failed delete is ignored.
	 */
	public void deleteXMLFiles (String path, String id) {
		File directory = new File(path);
		
		if (directory.isDirectory()) {
			File[] files = directory.listFiles();
			File file = null;
			String fileName = null;

			for (int i = 0; i < files.length; i++) {
				file = files[i];
				fileName = path+id+Messages.xmlExtension;

				if (file.getPath().equals(fileName)) {
					file.delete();
				}
			}
		}
	}
}
