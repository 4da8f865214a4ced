package renlato.data;

import java.util.List;

import renlato.model.DictionaryElement;

/**
 * Define la funcionalidad de acceso a los datos en relación a los Diccionarios.
 */
public interface IDictionaryDAO {
	
    /**
     * Obtiene un diccionario.
     * @param filePathName Ruta del fichero a partir de la carpeta de proyecto.
     * @return
     * @throws DAOException
     */
    public List<DictionaryElement> read(String filePathName) throws DAOException;
    
    /**
     * Escribe un diccionario.
     * @param filePathName Ruta del fichero a partir de la carpeta de proyecto.
     * @throws DAOException
     */
    public void write(String filePathName, List<DictionaryElement> dictionary) throws DAOException;
}
