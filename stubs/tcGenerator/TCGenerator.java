/*
 * Stand-in for the outside test-case generator library (package tcGenerator), written from the
 * project's callers.
 */
package tcGenerator;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import tcGeneratorUtil.TCGeneratorListener;

public class TCGenerator {

	private static final TCGenerator INSTANCE = new TCGenerator();

	private TCGeneratorListener listener;

	private TCGenerator() {
	}

	public static TCGenerator getInstance() {
		return INSTANCE;
	}

	public void setTCGeneratorListener(TCGeneratorListener listener) {
		this.listener = listener;
	}

	public Map<String, List<TestCase>> generateTCs(String projectPath, String cspFile, String fdrPath, String z3Path,
			boolean denseOutputs, List<String> requirementIds, int numberOfTestCases, List<String> inputs,
			List<String> outputs) throws IOException {
		throw new IOException("The test-case generator is not there yet.");
	}
}
