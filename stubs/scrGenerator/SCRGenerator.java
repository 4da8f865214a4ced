/*
 * Stand-in for the outside SCR generator library (package scrGenerator), written from the
 * project's callers.
 */
package scrGenerator;

import java.util.List;

import rfModel.RequirementFrame;

import scrGeneratorUtil.SCRGeneratorException;

public class SCRGenerator {

	/**
	 * Folder under the project path where the specification is written.
	 */
	public static String OUTPUT_FOLDER = "/SCR/";

	private static final SCRGenerator INSTANCE = new SCRGenerator();

	private SCRGenerator() {
	}

	public static SCRGenerator getInstance() {
		return INSTANCE;
	}

	public void generateSCR(List<RequirementFrame> frames, String projectPath, String projectName)
			throws SCRGeneratorException {
		throw new SCRGeneratorException("The SCR generator is not there yet.");
	}
}
