package renlato.data;

import renlato.model.project.Project;

/**
 * Define la funcionalidad de acceso a los datos en relación a los proyectos.
 */
public interface IProjectDAO {
	
    /**
     * Unlike read, write takes no path, so the target location is not passed in.
     */
    public Project read(String projectFilePathName) throws DAOException;
    
    public void write(Project model) throws DAOException;
    
    public void clean(String directoryPath) throws DAOException;
}
