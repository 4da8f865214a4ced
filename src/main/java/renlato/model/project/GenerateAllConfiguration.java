/*
 * Carries six independent boolean flags named after ST, RF, DFRS, SCR, CSPm and CSPm test cases,
 * each with its own getter and setter. No method links two flags or checks a combination, so any
 * of the 64 settings can be stored.
 */
package renlato.model.project;

public final class GenerateAllConfiguration {
	
	/**
	 * Each field is written only by its own setter or by the six-argument constructor, and is
	 * never derived from another field.
	 */
	private boolean generateST;
	private boolean generateRF;
	private boolean generateDFRS;
	private boolean generateSCR;
	private boolean generateCSPm;
	private boolean generateTestCasesCSPm;

	/**
	 * Leaves every flag at Java's default of false. Project's first two constructors build it this
	 * way, so those projects start with all six flags off.
	 */
	public GenerateAllConfiguration() {
	}
	
	/**
	 * Six booleans in a row are matched by position only, so a swapped pair still compiles.
	 */
	public GenerateAllConfiguration(boolean generateST, boolean generateRF, boolean generateDFRS, boolean generateSCR,
			boolean generateCSPm, boolean generateTestCasesCSPm) {
		this.generateST = generateST;
		this.generateRF = generateRF;
		this.generateDFRS = generateDFRS;
		this.generateSCR = generateSCR;
		this.generateCSPm = generateCSPm;
		this.generateTestCasesCSPm = generateTestCasesCSPm;
	}

	public boolean isGenerateST() {
		return generateST;
	}

	public void setGenerateST(boolean generateST) {
		this.generateST = generateST;
	}

	public boolean isGenerateRF() {
		return generateRF;
	}

	public void setGenerateRF(boolean generateRF) {
		this.generateRF = generateRF;
	}

	public boolean isGenerateDFRS() {
		return generateDFRS;
	}

	public void setGenerateDFRS(boolean generateDFRS) {
		this.generateDFRS = generateDFRS;
	}

	public boolean isGenerateSCR() {
		return generateSCR;
	}

	public void setGenerateSCR(boolean generateSCR) {
		this.generateSCR = generateSCR;
	}

	public boolean isGenerateCSPm() {
		return generateCSPm;
	}

	public void setGenerateCSPm(boolean generateCSPm) {
		this.generateCSPm = generateCSPm;
	}

	public boolean isGenerateTestCasesCSPm() {
		return generateTestCasesCSPm;
	}

	public void setGenerateTestCasesCSPm(boolean generateTestCasesCSPm) {
		this.generateTestCasesCSPm = generateTestCasesCSPm;
	}
	

}
