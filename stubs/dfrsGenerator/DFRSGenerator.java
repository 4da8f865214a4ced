/*
 * Stand-in for the outside DFRS generator library (package dfrsGenerator), written from the
 * project's callers.
 */
package dfrsGenerator;

import dfrsModel.DFRS;

import java.util.Map;

import rfModel.RequirementFrame;

public class DFRSGenerator {

	private static final DFRSGenerator INSTANCE = new DFRSGenerator();

	private DFRSGenerator() {
	}

	public static DFRSGenerator getInstance() {
		return INSTANCE;
	}

	public DFRS generateDFRS(Map<String, RequirementFrame> frames) throws DFRSGeneratorException {
		throw new DFRSGeneratorException("The DFRS generator is not there yet.");
	}
}
