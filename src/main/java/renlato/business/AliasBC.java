/*
 * Manages a project's aliases, short identifiers that stand for longer descriptions, and keeps the
 * list on the Project and the aliases file at project.getAliasesFilePathName() in step. add and
 * update first trim and check the alias in validate. add, update and remove each write the whole
 * list back through the XML DAO, and the existence checks in update and remove read the file, not
 * the in-memory list. replaceAliases expands aliases in requirement text by looking words up in
 * project.getAliases(), so that list must be loaded before it is called.
 */
package renlato.business;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

import renlato.data.DAOException;
import renlato.data.IAliasDAO;
import renlato.data.XMLAliasDAO;
import renlato.model.Alias;
import renlato.model.project.Project;
import renlato.util.AliasComparatorById;
import renlato.util.Messages;

public final class AliasBC 
{
    private IAliasDAO aliasDAO = new XMLAliasDAO();

    /**
     * A null alias passes validation and only re-sorts and rewrites the current list. A non-null
     * alias that is already in the list, by Alias.equals, is refused.
     */
    public void add(Alias alias, Project project) throws BCException 
    {
        validate(alias, project);
        
        if ((alias != null) &&
            (project.getAliases().contains(alias)))
        {
            throw new BCException(Messages.aliasAlreadyExists);
        }
        else
        {
            String path = project.getAliasesFilePathName(); 
            
            // Reached when the alias is absent or null; this condition mirrors the duplicate check
            // above.
            if (   ( (alias != null) && (!project.getAliases().contains(alias)) ) ||
                   (alias == null)
               )
            {
                if (alias != null)
                {
                    project.getAliases().add(alias);
                }
                
                try 
                {
                    // Sorting before the write keeps both the project's list and the file ordered
                    // by id.
                    Collections.sort(project.getAliases(), new AliasComparatorById());

                    aliasDAO.write(path, project.getAliases());
                } 
                catch (DAOException e) 
                {
                    // DAO failures are rethrown as BCException with the same message, so callers
                    // deal with one exception type.
                    throw new BCException(e.getMessage());
                }
            }
        }
    }

    /**
     * Only the description changes; the id picks the alias. Existence is checked against the file,
     * but the change is made to the matching entry in project.getAliases(), and that list is what
     * gets written.
     */
    public void update(Alias alias, Project project) throws BCException 
    {
        validate(alias, project);
        
        try
        {
            String path = project.getAliasesFilePathName();
            
            if (contains(path, alias.getId()))
            {
                Iterator<Alias> i = project.getAliases().iterator();
                
                while (i.hasNext())
                {
                    Alias a = i.next();
                    if (a.equals(alias))
                    {
                        a.setDescription(alias.getDescription());
                        aliasDAO.write(path, project.getAliases()); 
                        // One match is enough, so the loop stops without writing again.
                        break;
                    }
                }
            }
            else
            {
                throw new BCException(Messages.aliasNotExist);
            }
        }
        catch(DAOException e)
        {
            throw new BCException(e.getMessage());
        }
    }

    /**
     * After confirming the id in the file, reads a fresh copy and finds the alias by exact id. It
     * removes that alias from both the copy and the project's list, then writes the copy, so other
     * unsaved in-memory changes are not written.
     */
    public void remove(String id, Project project) throws BCException 
    {
        try
        {
            String path = project.getAliasesFilePathName();
            
            if (contains(path, id))
            {
                List<Alias> aliases = aliasDAO.read(path);
                Iterator<Alias> i = aliases.iterator();
                
                while (i.hasNext())
                {
                    Alias a = i.next();
                    
                    if (a.getId().equals(id))
                    {
                        project.getAliases().remove(a);
                        aliases.remove(a);
                        aliasDAO.write(path, aliases);
                        break;
                    }
                }
            }
            else
            {
                throw new BCException(Messages.aliasNotExist);
            }
        }
        catch (DAOException e) 
        {
            throw new BCException(e.getMessage());
        }
    }

    /**
     * Returns the aliases stored at path, sorted by id. Unlike the other methods it takes a file
     * path, not a project.
     */
    public List<Alias> find(String path) throws BCException 
    {
        List<Alias> aliases = new ArrayList<Alias>();
        
        try 
        {
            aliases = aliasDAO.read(path);

            Collections.sort(aliases, new AliasComparatorById());
        }
        catch (DAOException e) 
        {
            throw new BCException(e.getMessage());
        }

        return aliases;
    }
    
    /**
     * Walks the text word by word, split on whitespace, dropping one trailing '.', ',' or ':' so
     * "ab," looks up "ab". With alias ab described as "the box", "see ab, now" becomes "see the
     * box, now": "ab" is found at 4 and replaced, and position moves to 4 + 7 = 11, just past the
     * inserted text.
     */
    public String replaceAliases(String requirementDescription, Project project)
    {
        StringTokenizer st = new StringTokenizer(requirementDescription.trim());
        String token = null;
        int index = 0;
        Alias alias = null;
        String description = null;
        // Where the current token starts in the text; the text before it is already done.
        int position = 0;
        
        while (st.hasMoreTokens())
        {
            token = st.nextToken();

            // Only one trailing mark is removed, so "ab.," stays "ab." and is not matched.
            if (token.endsWith(".") || token.endsWith(",") || token.endsWith(":"))
            {
                token = token.substring(0, token.length() - 1);
            }

            index = project.getAliases().indexOf(new Alias(token));
            // Searching from position finds this token's own place, not an earlier copy of the
            // same word.
            position = requirementDescription.indexOf(token, position);
            
            if (index >= 0)
            {
                alias = project.getAliases().get(index);
                description = alias.getDescription();
                // Only this word is replaced, where it stands, so "abc" keeps an alias "ab", and
                // the description is not searched for other aliases.
                requirementDescription = requirementDescription.substring(0, position) + description
                        + requirementDescription.substring(position + token.length());
                // Shifts position by the change in length, so it still points into the rewritten
                // text.
                position += description.length() - token.length();
            }
            position += token.length();
        }
        
        return requirementDescription;
    }

    /**
     * Reads the file at path and tests for an Alias built only from id, using Alias.equals.
     */
    private boolean contains(String path, String id) throws BCException 
    {
        boolean found = false;
        
        try
        {
            List<Alias> aliases = aliasDAO.read(path);
            if (aliases.contains(new Alias(id)))
            {
                found = true;
            }
        }
        catch(DAOException e)
        {
            throw new BCException(e.getMessage());
        }
        
        return found;
    }
    
    /**
     * Trims the id and description in place, so the caller's object is changed even if it is
     * rejected afterwards.
     */
    private void validate(Alias alias,  Project project) throws BCException
    {
        if (alias != null)
        {
            alias.setId(alias.getId().trim());
            alias.setDescription(alias.getDescription().trim());
        }

        // Checks run in order and the first failure wins: empty id or description, then id
        // pattern, then a clash with the dictionary.
        if ( (alias != null) &&
             (   ("".equals(alias.getId())) ||
                 ("".equals(alias.getDescription()))
             )    
           )
        {
            throw new BCException(Messages.aliasEmpty);
        }
        else if ( (alias != null) && 
                  (!Pattern.matches("[a-zA-Z][a-zA-Z0-9_]+", alias.getId()))
                )
        {
            throw new BCException(Messages.aliasPattern);
        }
        else if ( (alias != null) &&
                  (project.getDictionary().contains(alias.getId()))
                )
        {
            throw new BCException(Messages.aliasEqualsToLexema);
        }
    }
}
