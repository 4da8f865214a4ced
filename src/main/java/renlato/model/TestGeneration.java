/*
 * Bundles a configuration, a test case, a test suite and a traceability object into one mutable
 * holder, with a getter and setter for each reference and no checks on any of them.
 */
package renlato.model;

public final class TestGeneration {

	private Configurations config;
	private TestCase testcases;
	private TestSuite testsuites;
	private Traceability track;

	/**
	 * The arguments are stored as passed, with no null checks or copies, so callers and this
	 * holder share the same objects.
	 */
	public TestGeneration(Configurations config, TestCase testcase, TestSuite testsuite, Traceability traceability){
		this.config = config;
		this.testcases = testcase;
		this.testsuites = testsuite;
		this.track = traceability;
	}

	public Configurations getConfig() {
		return config;
	}

	public void setConfig(Configurations config) {
		this.config = config;
	}

	public TestCase getTestcases() {
		return testcases;
	}

	public void setTestcases(TestCase testcases) {
		this.testcases = testcases;
	}

	public TestSuite getTestsuites() {
		return testsuites;
	}

	public void setTestsuites(TestSuite testsuites) {
		this.testsuites = testsuites;
	}

	public Traceability getTrack() {
		return track;
	}

	public void setTrack(Traceability track) {
		this.track = track;
	}
	
}
