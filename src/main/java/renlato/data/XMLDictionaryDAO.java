/*
 * Stores a dictionary as an XML lexicon whose term elements each carry a lexema and a
 * terminal-symbol attribute. read scans the StAX events for term start tags and builds one
 * DictionaryElement per tag from those two attribute values, ignoring all other elements and text.
 * write emits the root with its namespace and schema-location attributes, then one self-closing
 * term per entry. Unlike the alias reader, this one treats a missing file as an error and does not
 * create it.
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

import javax.xml.namespace.QName;
import javax.xml.stream.FactoryConfigurationError;
import javax.xml.stream.XMLEventFactory;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.Attribute;
import javax.xml.stream.events.XMLEvent;

import renlato.model.DictionaryElement;
import renlato.util.Messages;

public final class XMLDictionaryDAO implements IDictionaryDAO {
	
    @Override
    public List<DictionaryElement> read(final String filePathName) throws DAOException {
	   
        // Entries keep document order, and a repeated term is added again.
        List<DictionaryElement> dictionary = new ArrayList<>();
	   
        try {
	           
            XMLInputFactory inputFactory = XMLInputFactory.newInstance();
            // External entities are never resolved
            inputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
            File file = new File(filePathName);
            InputStream is = new FileInputStream(file);
            XMLEventReader eventReader = inputFactory.createXMLEventReader(is);
            
            XMLEvent event = null;
		   
            // Both are reassigned on every matching start tag, so no value carries over from one
            // term to the next.
            Attribute lexema = null;
            Attribute terminalSymbol = null;		    
		    
            while(eventReader.hasNext()) {
        
                event = eventReader.nextEvent();
                
                if (event.isStartElement()
                        && event.asStartElement().getName().getLocalPart().equals(Messages.xmlTerm)) {  
                    
                    // Each term must carry both attributes. getAttributeByName returns null for a
                    // missing one, and the getValue call below then throws outside the caught
                    // exceptions.
                    lexema = event.asStartElement()
                            .getAttributeByName(new QName(Messages.xmlLexema));
                    
                    terminalSymbol = event.asStartElement()
                            .getAttributeByName(new QName(Messages.xmlTerminalSymbol));
                    
                    // The terminal-symbol attribute becomes the second constructor argument, which
                    // write reads back through getPartOfSpeech.
                    dictionary.add(new DictionaryElement(lexema.getValue(), terminalSymbol.getValue()));
                }       
            }
            
            if (is != null) {
                is.close();
            }
            
	    } catch (FileNotFoundException e) {	        

	        // A missing dictionary is reported rather than created, so callers must supply an
	        // existing file.
	        throw new DAOException(Messages.dictionaryFileNotFound);	       
	    } catch (XMLStreamException | IOException e) {	        
	        
	        // This also covers a failure while closing the input stream.
	        throw new DAOException(Messages.dictionaryFileReadingError);
	    }
	
	return dictionary;
    }

    @Override
    public void write(String filePathName, List<DictionaryElement> dictionary) throws DAOException {
	    
        try {
        
            File file = new File(filePathName);
            XMLOutputFactory xmlOut = XMLOutputFactory.newInstance();  
            
            // Opening truncates any existing file, so the given list replaces it entirely.
            OutputStream os = new FileOutputStream(file);
            XMLEventWriter ew = xmlOut.createXMLEventWriter(os, "UTF-8");
            
            XMLEventFactory ef = XMLEventFactory.newInstance();
            XMLEvent end = DAOUtil.createNewLine(ef);
            XMLEvent tab = DAOUtil.createTab(ef);	  
            
            ew.add(ef.createStartDocument(Messages.xmlUtf8));   
            ew.add(end);
            
            ew.add(ef.createStartElement(Messages.xmlEmpty, Messages.xmlEmpty, Messages.xmlLexicon));
            // Attributes must follow their start element with no other event between them, so the
            // newline is added only after both.
            ew.add(ef.createAttribute(Messages.xmlNamespaceLocation, Messages.xmlDictionaryNamespaceLocation));
            ew.add(ef.createAttribute(Messages.xmlXsiLocation, Messages.xmlXsiLocationValue));	        
            ew.add(end);
        
            // dictionary must not be null, because the loop would throw a NullPointerException
            // that the catch below does not handle.
            for (DictionaryElement de : dictionary) { 
                
                ew.add(tab);
                ew.add(ef.createStartElement(Messages.xmlEmpty, Messages.xmlEmpty, Messages.xmlTerm));
                ew.add(ef.createAttribute(Messages.xmlLexema, de.getLexema()));
                ew.add(ef.createAttribute(Messages.xmlTerminalSymbol, de.getPartOfSpeech()));	            
                // Each term is closed right after its attributes, giving an element with no
                // content. For example, an entry with lexema "casa" and part of speech "N" yields
                // one term line carrying those two attributes.
                ew.add(ef.createEndElement(Messages.xmlEmpty, Messages.xmlEmpty, Messages.xmlTerm));
                ew.add(end);	        		
            }
            
            ew.add(ef.createEndElement(Messages.xmlEmpty, Messages.xmlEmpty, Messages.xmlLexicon));
            ew.add(end);	    
            ew.add(ef.createEndDocument());
    
            // Closing the writer flushes the pending events, and the underlying stream is closed
            // after it.
            ew.close();	        
            
            if (os != null) {
                os.close();
            } 
            
        } catch (FactoryConfigurationError | XMLStreamException | IOException e) {
            
            throw new DAOException(Messages.dictionaryFileWritingError);
        }
    }
}
