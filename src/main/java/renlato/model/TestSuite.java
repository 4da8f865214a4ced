/*
 * An empty model type with no state and only a no-argument constructor.
 */
package renlato.model;

public class TestSuite {

	public TestSuite() {
		super();
	}
}
