package renlato.data;

import java.util.List;

import renlato.model.Requirement;

/**
 * Reads and writes requirements as XML. readSyntaxTrees and readRequirementFrames return nothing,
 * so their results go into the given Requirement objects. deleteXMLFiles is the only method here
 * that declares no DAOException.
 */
public interface IRequirementsDAO {
	
	/**
	 * Escribe la lista de requisitos en XML en el fichero especificado y 
	 * genera los GInterfaces asociados en la misma ruta que el fichero.
	 * @param filePathName Ruta del fichero a partir de la carpeta del proyecto.
	 * @param requirements Requisitos a guardar
	 * @throws DAOException
	 */
    public void write(String filePathName, List<Requirement> requirements) throws DAOException;
	
    /**
     * Obtiene los requisitos a partir de la ruta y la extensión del fichero de requisitos almacenado en formato XML
     * @param requirementsFilePathName
     * @throws DAOException
     */
    public List<Requirement> read(String requirementsFilePathName) throws DAOException;
    
    /**
     * Cargar los árboles sintácticos de la lista de requirements
     * @param path
     */
    public void readSyntaxTrees(List<Requirement> requirements, String path) throws DAOException;
    
    /**
     * Cargar los frames de la lista de requirements
     * @param path
     */
    public void readRequirementFrames(List<Requirement> requirements, String path) throws DAOException;
    
    /**
     * Borra todos los ficheros con extensión .xml que tengan el mismo nombre de
     * fichero pero distinta extensión. Borra también el fichero filePathName si 
     * tiene extensión .xml
     * @param directoryPath
     * @param filePathName
     */
    public void deleteXMLFiles(String directoryPath, String filePathName);	
}
