/*
 * Creates, opens, updates and cleans project files through the XML DAO, checking the file system
 * first with java.io.File. create needs the file to be absent and update needs it to be present.
 * Both need a non-null file path and a non-blank description. Validation failures raise
 * BCException with a message from Messages, and DAO failures are rethrown as BCException with
 * their text.
 */
package renlato.business;

import java.io.File;

import renlato.data.DAOException;
import renlato.data.IProjectDAO;
import renlato.data.XMLProjectDAO;
import renlato.model.project.Project;
import renlato.util.Messages;

public final class ProjectBC 
{
    private IProjectDAO projectDAO = new XMLProjectDAO();

    /**
     * Refuses a path whose file already exists, so an earlier project is not overwritten.
     */
    public void create(Project project) throws BCException 
    {
        try 
        {
            if ( (project != null) && 
                     (project.getFilePathName() != null) &&
                     ( (project.getDescription() != null) && 
                            (!"".equals(project.getDescription().trim())) 
                     ) 
               )
            {
                String path = project.getFilePathName();

                File file = new File(path);

                if (file.exists()) 
                {
                    throw new BCException(Messages.projectFileFound);
                }
                else
                {
                    projectDAO.write(project);
                }
            }
            else if (project.getFilePathName() == null)
            {
                throw new BCException(Messages.projectInvalidPath);
            }
            else if ( (project.getDescription() == null) ||
                      ("".equals(project.getDescription().trim())) 
                     )
            {
                throw new BCException(Messages.projectEmptyDescription);
            }
        } 
        catch (DAOException e) 
        {
            throw new BCException(e.getMessage());
        }
    }

    /**
     * A null path is rejected before any file access, and an absent file gives projectFileNotFound
     * instead of a DAO error.
     */
    public Project open(String path) throws BCException 
    {
        Project p = null;

        try 
        {
            if (path == null)
            {
                throw new BCException(Messages.projectInvalidPath);
            }
            else
            {
                File file = new File(path);
    
                if (!file.exists()) 
                {
                    throw new BCException(Messages.projectFileNotFound);
                }
                else
                {
                    p = projectDAO.read(path);
                }
            }
        } 
        catch (DAOException e) 
        {
            throw new BCException(e.getMessage());
        }

        return p;
    }

    /**
     * Same rules as create, except the file must already exist, so update never creates a project.
     */
    public void update(Project project) throws BCException 
    {
        try 
        {
            if ( (project != null) &&
                    (project.getFilePathName() != null) &&
                    ( (project.getDescription() != null) && 
                           (!"".equals(project.getDescription().trim())) 
                    ) 
               )
            {
                String filePathName = project.getFilePathName();
                
                File file = new File(filePathName);
                
                if (!file.exists())
                {
                    throw new BCException(Messages.projectFileNotFound);
                }
                else
                {
                    projectDAO.write(project);
                }
            }
            else if (project.getFilePathName() == null)
            {
                throw new BCException(Messages.projectInvalidPath);
            }
            else if ( (project.getDescription() == null) ||
                      ("".equals(project.getDescription().trim())) 
                     )
            {
                throw new BCException(Messages.projectEmptyDescription);
            }
        } 
        catch (DAOException e) 
        {
            throw new BCException(e.getMessage());
        }
    }

    /**
     * A null project or a null file path makes this do nothing. Otherwise the location from
     * getPathName must exist before it is handed to the DAO's clean.
     */
    public void clean (Project project) throws BCException
    {
        try
        {
            if ( (project != null) &&
                (project.getFilePathName() != null)
               ) 
               
            {
                // It is getPathName, not the project file path, that is checked and cleaned.
                String pathName = project.getPathName();
                
                File file = new File(pathName);
                
                if (!file.exists())
                {
                    throw new BCException(Messages.projectFileNotFound);
                }
                else
                {
                    projectDAO.clean(pathName);
                }
            }
        }
        catch (DAOException e)
        {
            throw new BCException(e.getMessage());
        }
    }
}
