package renlato.model.project;

public final class GenerateAllConfiguration {
	
	private boolean generateST;
	private boolean generateRF;
	private boolean generateDFRS;
	private boolean generateSCR;
	private boolean generateCSPm;
	private boolean generateTestCasesCSPm;

	/**
	 * All six flags start false, the Java default for boolean fields.
	 */
	public GenerateAllConfiguration() {
	}
	
	/**
	 * Six booleans in a row are matched by position only, so a swapped pair still compiles. The
	 * generateCSP argument sets the generateCSPm field.
	 */
	public GenerateAllConfiguration(boolean generateST, boolean generateRF, boolean generateDFRS, boolean generateSCR,
			boolean generateCSP, boolean generateTestCasesCSPm) {
		this.generateST = generateST;
		this.generateRF = generateRF;
		this.generateDFRS = generateDFRS;
		this.generateSCR = generateSCR;
		this.generateCSPm = generateCSP;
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

	/**
	 * Reads generateCSPm, but its setter is named setGenerateCSPm, so the two accessors do not
	 * share one property name.
	 */
	public boolean isGenerateCSP() {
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
