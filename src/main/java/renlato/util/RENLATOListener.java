package renlato.util;

/**
 * Defines the contract to a RENLATO Listener.
 */
public interface RENLATOListener
{
	/**
	 * Informs the listener about new message.
	 * 
	 * @param newMessage new message
	 */
	void newMessage(final String newMessage);
}
