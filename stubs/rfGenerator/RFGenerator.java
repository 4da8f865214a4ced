/*
 * Stand-in for the outside RF generator library (package rfGenerator), written from the project's
 * callers.
 */
package rfGenerator;

import grammar.GrammarSymbolsException;

import java.io.IOException;

import javax.xml.stream.XMLStreamException;

import rfGeneratorUtil.RFGeneratorListener;

public class RFGenerator {

	/**
	 * Folder under the project path where one frame file per requirement is written.
	 */
	public static String OUTPUT_FOLDER = "/RequirementFrames/";

	private static final RFGenerator INSTANCE = new RFGenerator();

	private RFGeneratorListener listener;

	private RFGenerator() {
	}

	public static RFGenerator getInstance() {
		return INSTANCE;
	}

	public void setRFGeneratorListener(RFGeneratorListener listener) {
		this.listener = listener;
	}

	public void execute(String[] args) throws IOException, GrammarSymbolsException, XMLStreamException {
		throw new IOException("The RF generator is not there yet.");
	}
}
