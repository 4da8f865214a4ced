/*
 * Checked exception that the controller layer throws, carrying only a message.
 */
package renlato.controller;

public class ControllerException extends Exception {
	
	private static final long serialVersionUID = 7066914485622467951L;
	
	public ControllerException(){}
	
	public ControllerException(String message){
		super(message);
	}
}
