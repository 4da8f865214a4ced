/*
 * Stand-in for the outside test-case generator library (package tcGenerator), written from the
 * project's callers. The inputs and outputs of one step, in the DFRS's variable order.
 */
package tcGenerator;

import java.util.List;

public class TestVector {

	private final List<String> inputValues;
	private final List<String> outputValues;

	public TestVector(List<String> inputValues, List<String> outputValues) {
		this.inputValues = inputValues;
		this.outputValues = outputValues;
	}

	public List<String> getInputValues() {
		return inputValues;
	}

	public List<String> getOutputValues() {
		return outputValues;
	}
}
