package renlato.data;

import java.util.List;

import renlato.model.Alias;

/**
 * Define la funcionalidad de acceso a los datos en relación a los Aliases.
 */
public interface IAliasDAO {
	
    /**
     * Obtiene la lista de Aliases
     * @param aliasesFilePathName Ruta del fichero a partir de la carpeta del proyecto.
     * @throws DAOException
     */
    public List<Alias> read(String aliasesFilePathName) throws DAOException;
    
    /**
     * Escribe la lista de Aliases
     * @param aliasesFilePathName Ruta del fichero a partir de la carpeta del proyecto.
     * @throws DAOException
     */
    public void write(String aliasesFilePathName, List<Alias> aliases) throws DAOException;    
}
