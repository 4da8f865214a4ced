/*
 * Declares an empty model type that has only a no-argument constructor.
 */
package renlato.model;

public class Configurations {

	public Configurations() {
		super();
	}
}
