/*
 * Loads and saves the project dictionary through the XML DAO and turns DAO failures into
 * BCException. write fills an empty list with the language keywords from TerminalSymbol or
 * otherwise checks every entry. In both cases it then sorts by lexema and writes the whole list.
 */
package renlato.business;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import renlato.data.DAOException;
import renlato.data.IDictionaryDAO;
import renlato.data.XMLDictionaryDAO;
import renlato.model.DictionaryElement;
import renlato.model.TerminalSymbol;
import renlato.util.DictionaryElementComparatorByLexema;
import renlato.util.Messages;

public final class DictionaryBC 
{
    private IDictionaryDAO dictionaryDAO = new XMLDictionaryDAO();
    
    public List<DictionaryElement> read(String path) throws BCException 
    {
        List<DictionaryElement> dictionary = new ArrayList<DictionaryElement>();
        
        try 
        {
            dictionary = dictionaryDAO.read(path);
        } 
        catch (DAOException e) 
        {
            throw new BCException(e.getMessage());
        }

        return dictionary;
    }

    /**
     * The list passed in is changed in place: it is filled when empty and always sorted.
     */
    public void write(String path, List<DictionaryElement> dictionary) throws BCException 
    {
        try 
        {
            // An empty dictionary gets one entry per keyword, built from the keyword text and its
            // id.
            if ( (dictionary != null) && (dictionary.size() == 0) )
            {
                List<TerminalSymbol> keywords = TerminalSymbol.getKeyWords();
                
                for (TerminalSymbol ts : keywords)
                {
                    dictionary.add(new DictionaryElement(ts.getKeyword(), ts.getId()));
                }
            }
            else if ( (dictionary != null) && (dictionary.size() > 0) ) 
            {
                // The first entry with a blank lexema or part of speech stops the save before
                // anything is written.
                Iterator<DictionaryElement> i = dictionary.iterator();

                while (i.hasNext()) 
                {
                    DictionaryElement de = i.next();

                    if ("".equals(de.getLexema().trim())) 
                    {
                        throw new BCException(Messages.dictionaryElementLexemaEmpty);
                    } 
                    else if ("".equals(de.getPartOfSpeech().trim())) 
                    {
                        throw new BCException(Messages.dictionaryElementPartOfSpeechEmpty);
                    }
                }
            }
            
            // Sorting on each save keeps the file ordered by lexema.
            Collections.sort(dictionary, 
                new DictionaryElementComparatorByLexema());

            dictionaryDAO.write(path, dictionary);
        } 
        catch (DAOException e) 
        {
            throw new BCException(e.getMessage());
        }
    }
}
