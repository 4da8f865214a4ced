/*
 * Stand-in for the outside test-case generator library (package tcGenerator), written from the
 * project's callers. A named run: the global clock value and one vector per step.
 */
package tcGenerator;

import java.util.List;

public class TestCase {

	private final String name;
	private final List<String> gcValues;
	private final List<TestVector> vectors;

	public TestCase(String name, List<String> gcValues, List<TestVector> vectors) {
		this.name = name;
		this.gcValues = gcValues;
		this.vectors = vectors;
	}

	public String getName() {
		return name;
	}

	public List<String> getGcValues() {
		return gcValues;
	}

	public List<TestVector> getVectors() {
		return vectors;
	}
}
