/*
 * Holds three independent flags named for generating syntax trees when saving, generating
 * simplified ones and showing opened ones, each with its own getter and setter.
 */
package renlato.model.project;

public final class SyntaxTreeConfiguration {
	
	private boolean generateSTWhenSaving;
	private boolean generateSimplifiedST;
	private boolean showOpenedST;
	
	/**
	 * Leaves all three flags at Java's default of false, which is how Project's first two
	 * constructors create it.
	 */
	public SyntaxTreeConfiguration() {
		
	}
	
	/**
	 * The booleans are matched by position, so the argument order must follow the field order.
	 */
	public SyntaxTreeConfiguration(boolean generateSTWhenSaving,boolean generateSimplifiedST, boolean showOpenedST) {
		this.generateSTWhenSaving = generateSTWhenSaving;
		this.generateSimplifiedST = generateSimplifiedST;
		this.showOpenedST = showOpenedST;
	}

	public boolean isGenerateSTWhenSaving() {
		return generateSTWhenSaving;
	}

	public void setGenerateSTWhenSaving(boolean generateSTWhenSaving) {
		this.generateSTWhenSaving = generateSTWhenSaving;
	}

	public boolean isGenerateSimplifiedST() {
		return generateSimplifiedST;
	}

	public void setGenerateSimplifiedST(boolean generateSimplifiedST) {
		this.generateSimplifiedST = generateSimplifiedST;
	}

	public boolean isShowOpenedST() {
		return showOpenedST;
	}

	public void setShowOpenedST(boolean showOpenedST) {
		this.showOpenedST = showOpenedST;
	}

}
