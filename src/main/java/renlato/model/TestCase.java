package renlato.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A test case as a table: the column names, of which the first numberOfInputs after the time are
 * inputs, and one vector of values per row.
 */
public class TestCase {

	private int numberOfInputs;
	private List<String> names;
	private List<TestVector> vectors;

	public TestCase() {
		super();
		
		names = new ArrayList<String>();
		vectors = new ArrayList<TestVector>();
	}

	public int getNumberOfInputs() {
		return numberOfInputs;
	}

	public void setNumberOfInputs(int numberOfInputs) {
		this.numberOfInputs = numberOfInputs;
	}

	public List<String> getNames() {
		return names;
	}

	public void setNames(List<String> names) {
		this.names = names;
	}

	public List<TestVector> getVectors() {
		return vectors;
	}

	public void setVectors(List<TestVector> vectors) {
		this.vectors = vectors;
	}
}
