package renlato.model;

/**
 * Holds no state; only a no-argument constructor is defined.
 */
public class TestCase {

	public TestCase() {
		super();
	}
}
