/*
 * Checked exception that business classes throw, holding a user message or a DAO error's text.
 */
package renlato.business;

public class BCException extends Exception
{
    private static final long serialVersionUID = 7066914485622467951L;

    public BCException()
    {
        super();
    }

    public BCException(String message)
    {
        super(message);
    }
}
