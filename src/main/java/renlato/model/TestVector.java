package renlato.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of a test case: the time, then the inputs, then the outputs.
 */
public class TestVector {

	private List<String> values;

	public TestVector() {
		super();
		
		values = new ArrayList<String>();
	}

	public List<String> getValues() {
		return values;
	}

	public void setValues(List<String> values) {
		this.values = values;
	}
}
