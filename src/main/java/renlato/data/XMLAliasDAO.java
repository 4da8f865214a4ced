/*
 * Stores aliases as an XML file with an aliases root holding one alias element per entry, each
 * with id and description children. read walks the StAX event stream, filling one Alias at a time
 * and adding it to the list when its alias element closes. write emits the same layout, indenting
 * it with the tab and newline events from DAOUtil. A read on a missing file calls write with an
 * empty list, so the file exists afterwards and the read returns no aliases.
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

import renlato.model.Alias;
import renlato.util.Messages;

public final class XMLAliasDAO implements IAliasDAO {	

    @Override
    public List<Alias> read(String aliasesFilePathName) throws DAOException {

        // Returned as it stands when the file is missing, so the caller gets an empty list rather
        // than null.
        List<Alias> aliases = new ArrayList<>();
        
        Alias a;
        String localPart = null;
        
        try {
            
            XMLInputFactory inputFactory = XMLInputFactory.newInstance();
            // External entities are never resolved
            inputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
            File file = new File(aliasesFilePathName);
            InputStream in = new FileInputStream(file);
            XMLEventReader eventReader = inputFactory.createXMLEventReader(in);
            XMLEvent event = null;
            
            a = null;
            String data = null;
            
            // Stays true until the next alias is started. The first text event after an alias
            // closes creates the new Alias, and that text is often just the indentation inside
            // aliases or alias. So a already exists before any id or description text is assigned.
            boolean isFirstElement = true;
            
            while (eventReader.hasNext()) {
                
                event = eventReader.nextEvent();
                
                if (event.isStartElement()) {
                    
                    localPart = event.asStartElement().getName().getLocalPart();
                    
                    // The event right after a start tag is consumed here so its text can be tied
                    // to localPart. It is not seen again at the top of the loop.
                    event = eventReader.nextEvent();
                    
                    if (event.isCharacters()) {
                        
                        data = event.asCharacters().getData();
                                                
                        if (isFirstElement) {                            
                            a = new Alias();
                            isFirstElement = false;
                        }   
                            
                        // Only id and description set fields, and text under any other element,
                        // such as whitespace inside alias, is dropped. Example: <id>x</id> leads
                        // to setId("x").
                        if (localPart.equals(Messages.xmlId)) {
                            a.setId(data);
                        } else if (localPart.equals(Messages.xmlDescription)) {
                            a.setDescription(data);
                        }                        
                    }            
                }
                
                // This tests the last event read, including one consumed after a start tag, so the
                // end of an element with no text is still seen.
                if (event.isEndElement()) {
                    
                    EndElement endElement = event.asEndElement();
                    
                    // Only the close of alias commits the entry; closing id, description or the
                    // root does nothing.
                    if(endElement.getName().getLocalPart().equals(Messages.xmlAlias)) {
                        aliases.add(a);
                        isFirstElement = true;
                    }
                }              
            }
            
            if (in != null) {
                in.close();
            }
	   
        } catch (FileNotFoundException e) {
            
            // The missing file is created holding an empty aliases root, and the still-empty list
            // is returned.
            write(aliasesFilePathName, new ArrayList<Alias>());
        } catch (XMLStreamException e) {  
            
            throw new DAOException(Messages.aliasFileReadingError);  
        } catch (IOException e) {
            
            throw new DAOException(e.getMessage());
        }
        
        return aliases;
    }   
            
    @Override
    public void write(String aliasesFilePathName, List<Alias> aliases) throws DAOException {

    	try {
    		
    		File file = new File(aliasesFilePathName);
    		
    		//Create an output factory
    		XMLOutputFactory xmlOut = XMLOutputFactory.newInstance();
    		
    		// Opening with FileOutputStream truncates any existing file, so the given list
    		// replaces the whole file.
    		OutputStream outputStream = new FileOutputStream(file);
    		
    		//Create an event writer
    		XMLEventWriter ew = xmlOut.createXMLEventWriter(outputStream, "UTF-8");
    		
    		//Create an event factory to create events
    		XMLEventFactory ef = XMLEventFactory.newInstance();
    		XMLEvent end = DAOUtil.createNewLine(ef);
    		XMLEvent tab = DAOUtil.createTab(ef);	  
    		
    		ew.add(ef.createStartDocument(Messages.xmlUtf8));	  
    		ew.add(end);
    		
    		StartElement configStartElement = ef.createStartElement(Messages.xmlEmpty, Messages.xmlEmpty, Messages.xmlAliases);
    		ew.add(configStartElement);
    		ew.add(end);

    		// A null list writes just the empty aliases root.
    		if (aliases != null) {
	    		for (Alias a : aliases) {
	
	    			ew.add(tab);
					ew.add(ef.createStartElement(Messages.xmlEmpty, Messages.xmlEmpty, Messages.xmlAlias));
					ew.add(end);
					
					ew.add(tab);
					ew.add(tab);						
					// createItemNode writes the start tag, the text and the end tag, then a
					// newline, so only the leading tabs are added here.
					DAOUtil.createItemNode(ef, ew, Messages.xmlId, a.getId());
					ew.add(tab);
					ew.add(tab);				
					DAOUtil.createItemNode(ef, ew, Messages.xmlDescription, a.getDescription());
					// This tab indents the closing alias tag to line up with its opening tag.
					ew.add(tab);	
					
					ew.add(ef.createEndElement(Messages.xmlEmpty, Messages.xmlEmpty, Messages.xmlAlias));
					ew.add(end);	
				}
	    	}

    		ew.add(ef.createEndElement(Messages.xmlEmpty, Messages.xmlEmpty, Messages.xmlAliases));
    		ew.add(end);
    		ew.add(ef.createEndDocument());

    		// Closing the event writer flushes it, and the file stream is closed separately below.
    		ew.close();
    		
    		if (outputStream != null) {
    			outputStream.close();
    		}
    		
    	} catch (FactoryConfigurationError | XMLStreamException | IOException e) {
    		// Every failure, including a factory configuration error, is reported with the same
    		// writing message.
    		throw new DAOException(Messages.aliasFileWritingError);
    	}
    }
}
