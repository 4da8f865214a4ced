package renlato.data;

import java.io.Closeable;
import java.io.IOException;

import javax.xml.stream.XMLEventFactory;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.Characters;
import javax.xml.stream.events.EndElement;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

import renlato.util.Messages;

/**
 * Funcionalidad común a todas las clases DAO
 */
public final class DAOUtil {
	
	/**
	 * Holds only static helpers, so it is never instantiated.
	 */
	private DAOUtil() {
	}
	
	/**
	 * Closes the stream, if there is one. A stream already closed closes again at no cost, and a
	 * failed close is ignored, because what was read or written is already done or has failed.
	 */
	public static void close(Closeable stream) {
		if (stream != null) {
			try {
				stream.close();
			} catch (IOException e) {
				// Nothing more can be done with this stream.
			}
		}
	}
	
    /**
     * Writes the element with its text, then a newline. Any indentation before it must be added by
     * the caller. Whitespace is sent as a DTD event, which the writer outputs as given rather than
     * as escaped character data.
     */
    public static void createItemNode(XMLEventFactory eventFactory, XMLEventWriter eventWriter, String elementName, String value) throws XMLStreamException {
        
        XMLEvent end = eventFactory.createDTD(Messages.xmlNewLine);
        StartElement se = eventFactory.createStartElement(Messages.xmlEmpty, Messages.xmlEmpty, elementName);
        eventWriter.add(se);
        Characters characters = eventFactory.createCharacters(value);
        eventWriter.add(characters);
        EndElement ee = eventFactory.createEndElement(Messages.xmlEmpty, Messages.xmlEmpty, elementName);
        eventWriter.add(ee);
        eventWriter.add(end);
    }		
	
    /**
     * One indentation unit. Callers add it once per nesting level.
     */
    public static XMLEvent createTab(XMLEventFactory eventFactory) {
        return eventFactory.createDTD(Messages.xmlTab);
    }
    
    public static XMLEvent createNewLine(XMLEventFactory eventFactory) {
        return eventFactory.createDTD(Messages.xmlNewLine);
    }    	
}
