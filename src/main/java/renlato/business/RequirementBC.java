/*
 * Keeps a project's requirements file in step with add, update and remove requests. Each of these
 * reads the whole list through the XML DAO and writes it back. Requirements are matched by id
 * through the contain helper, which rereads the file on every call. remove also deletes the
 * requirement's generated XML files from two output folders under the project path. Two
 * pass-through methods hand a requirement list and a path to the DAO for syntax trees and
 * requirement frames.
 */
package renlato.business;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import renlato.data.DAOException;
import renlato.data.IRequirementsDAO;
import renlato.data.XMLRequirementDAO;
import renlato.model.Requirement;
import renlato.model.project.Project;
import renlato.util.Messages;
import renlato.util.RequirementComparatorById;

import properties.Properties;

import rfGenerator.RFGenerator;

public final class RequirementBC 
{
    private IRequirementsDAO requirementDAO = new XMLRequirementDAO();

    /**
     * Appends a requirement whose id is not yet in the file and refuses a duplicate id. A null
     * requirement makes it write an empty list to path.
     */
    public void add(String path, Requirement requirement) throws BCException 
    {
        try 
        {
            if ( (requirement != null) &&
                 (!contain(path, requirement.getId()))
               )
            {
                List<Requirement> requirements = requirementDAO.read(path);
                // New requirements go at the end; unlike find, nothing is sorted here.
                requirements.add(requirement);
                requirementDAO.write(path, requirements);
            }
            else if (requirement == null)
            {
                List<Requirement> requirements = new ArrayList<Requirement>();
                requirementDAO.write(path, requirements);
            }
            else if ( (requirement != null) &&
                      (contain(path, requirement.getId()))
                    )
            {
                throw new BCException(Messages.requirementAlreadyExists);
            }
        } 
        catch (DAOException e) 
        {
            throw new BCException(e.getMessage());
        }
    }

    /**
     * Returns the requirements in id order, without changing the order stored in the file.
     */
    public List<Requirement> find(String path) throws BCException 
    {
        List<Requirement> requirements = new ArrayList<Requirement>();
        
        try 
        {
            requirements = requirementDAO.read(path);

            Collections.sort(requirements, 
                     new RequirementComparatorById());
        }
        catch (DAOException e) 
        {
             throw new BCException(e.getMessage());
        }

        return requirements;
    }

    /**
     * Only the description is copied. The id must already be in the file, and the entry to change
     * is chosen with Requirement.equals.
     */
    public void update(String path, Requirement requirement) throws BCException 
    {
        try 
        {   
           if (contain(path, requirement.getId())) 
           {
              List<Requirement> requirements = requirementDAO.read(path);
              
              Iterator<Requirement> iterator = requirements.iterator();
              
              while (iterator.hasNext())
              {
                  Requirement r = iterator.next();

                  if (r.equals(requirement))
                  {
                      r.setDescription(requirement.getDescription());
                      requirementDAO.write(path, requirements);
                      break;
                  }
              }
           } 
           else
           {
              throw new BCException(Messages.requirementNotFound);
           }
        } 
        catch (DAOException e) 
        {
            throw new BCException(e.getMessage());
        }
    }

    /**
     * Removes the requirement from the requirements file, then deletes its generated XML files
     * from the two output folders.
     */
    public void remove(String id, Project project) throws BCException 
    {
        try 
        {
            String path = project.getRequirementsFilePathName();

            //requirements remove in XML requirements file
            if (!contain(path, id)) 
            {
                throw new BCException(Messages.requirementNotFound);
            } 
            else 
            {
                List<Requirement> requirements = requirementDAO.read(path);
                // Looks the entry up through Requirement.equals, using an object built only from
                // id.
                int index = requirements.indexOf(new Requirement(id));
                Requirement r = requirements.get(index);
                requirements.remove(r);
                requirementDAO.write(path, requirements);
                
                //remove the requirement's XML files from the project output folders
                requirementDAO.deleteXMLFiles(project.getPathName() + 
                    Properties.stOutputDirectory, id);

                requirementDAO.deleteXMLFiles(project.getPathName() + 
                    RFGenerator.OUTPUT_FOLDER, id);
            }
        } 
        catch (DAOException e) 
        {
            throw new BCException(e.getMessage());
        }
    }

    /**
     * Scans every entry without stopping at the first match, and returns true if any id equals
     * requirementId exactly.
     */
    private boolean contain(String path, String requirementId) throws BCException 
    {
        boolean found = false;

        try 
        {
            List<Requirement> requirements = requirementDAO.read(path);

            for (Requirement r : requirements)
            {
                if (r.getId().equals(requirementId)) 
                {
                    found = true;
                }
            }
        } 
        catch (DAOException e) 
        {
            throw new BCException(e.getMessage());
        }

        return found;
    }
    
    /**
     * Passes the list and path to the DAO and only translates DAOException.
     */
    public void readSyntaxTrees(List<Requirement> requirements, String path) throws BCException 
    {
        try 
        {
            requirementDAO.readSyntaxTrees(requirements, path);
        } 
        catch (DAOException e) 
        {
            throw new BCException(e.getMessage());
        }
    }
    
    /**
     * Same pattern as readSyntaxTrees, for requirement frames.
     */
    public void readRequirementFrames(List<Requirement> requirements, String path) throws BCException 
    {
        try 
        {
            requirementDAO.readRequirementFrames(requirements, path);
        } 
        catch (DAOException e) 
        {
            throw new BCException(e.getMessage());
        }
    }
}
