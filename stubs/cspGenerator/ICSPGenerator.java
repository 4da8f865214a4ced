/*
 * Stand-in for the outside CSPm generator library (package cspGenerator), written from the
 * project's callers.
 */
package cspGenerator;

import cspGeneratorUtil.CSPGeneratorException;

import dfrsModel.DFRS;

public interface ICSPGenerator {

	void generateCSP(DFRS dfrs, String projectPath, String projectName, String options) throws CSPGeneratorException;
}
