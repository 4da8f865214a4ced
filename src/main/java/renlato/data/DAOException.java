package renlato.data;

/**
 * Excepción asociada a las clases DAO
 */
public class DAOException extends Exception {

    private static final long serialVersionUID = 7066914485622467951L;
    
    public DAOException() {
        super();
    }

    /**
     * Callers in this package pass either a Messages text or an IOException's own message.
     */
    public DAOException(String message) {
        super(message);
    }

}
