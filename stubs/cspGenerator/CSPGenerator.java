/*
 * Stand-in for the outside CSPm generator library (package cspGenerator), written from the
 * project's callers.
 */
package cspGenerator;

import cspGeneratorUtil.CSPGeneratorException;

import dfrsModel.DFRS;

public class CSPGenerator implements ICSPGenerator {

	/**
	 * Folder under the project path where the specification is written.
	 */
	public static String OUTPUT_FOLDER = "/CSPm/";

	@Override
	public void generateCSP(DFRS dfrs, String projectPath, String projectName, String options)
			throws CSPGeneratorException {
		throw new CSPGeneratorException("The CSPm generator is not there yet.");
	}
}
