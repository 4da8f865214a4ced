/*
 * Stores two path strings named for FDR and Z3, which default to empty strings rather than null.
 */
package renlato.model.project;

public final class TestCasesCSPmConfiguration {

	private String fdrPath;
	private String z3Path;

	public TestCasesCSPmConfiguration() {
		this.fdrPath = "";
		this.z3Path = "";
	}
	
	/**
	 * Keeps both paths exactly as given, without checking them for null or for an existing file.
	 */
	public TestCasesCSPmConfiguration(String fdrPath, String z3Path) {
		this.fdrPath = fdrPath;
		this.z3Path = z3Path;
	}

	public String getFdrPath() {
		return fdrPath;
	}

	public void setFdrPath(String fdrPath) {
		this.fdrPath = fdrPath;
	}

	public String getZ3Path() {
		return z3Path;
	}

	public void setZ3Path(String z3Path) {
		this.z3Path = z3Path;
	}
	
}
