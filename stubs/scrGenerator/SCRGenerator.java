/*
 * Stand-in for the outside SCR generator library (package scrGenerator), written from the
 * project's callers. From the requirement frames, through the DFRS generator stand-in, it writes a
 * plain SCR specification: a type per variable that takes words, the monitored (input) and
 * controlled (output) variables with their initial values, and per output an event function
 * holding, per requirement, "@T(conditions) -> output := value".
 */
package scrGenerator;

import dfrsGenerator.DFRSGenerator;
import dfrsGenerator.DFRSGeneratorException;

import dfrsModel.DFRS;
import dfrsModel.Function;
import dfrsModel.GuardPair;
import dfrsModel.Statement;
import dfrsModel.Variable;
import dfrsModel.VariableType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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
		if (frames == null || frames.isEmpty()) {
			throw new SCRGeneratorException("There is no requirement frame with conditions and actions to translate.");
		}
		Map<String, RequirementFrame> numbered = new LinkedHashMap<String, RequirementFrame>();
		for (RequirementFrame frame : frames) {
			numbered.put("frame " + (numbered.size() + 1), frame);
		}
		DFRS dfrs;
		try {
			dfrs = DFRSGenerator.getInstance().generateDFRS(numbered);
		} catch (DFRSGeneratorException e) {
			throw new SCRGeneratorException(e.getMessage());
		}
		String name = projectName.replace(" ", "_");
		StringBuilder scr = new StringBuilder("-- SCR specification of the requirements of ").append(projectName)
				.append("\nspec ").append(name).append("\n\ntype definitions\n");
		List<Variable> variables = new ArrayList<Variable>(dfrs.getInputList());
		variables.addAll(dfrs.getOutputList());
		for (Variable v : variables) {
			if (words(v)) {
				scr.append("    type ").append(v.getName()).append("_type = {").append(String.join(", ", v.getExpectedValues()))
						.append("};\n");
			}
		}
		declare(scr, "monitored", dfrs.getInputList());
		declare(scr, "controlled", dfrs.getOutputList());
		for (Map.Entry<String, Function> function : dfrs.getFunctions().entrySet()) {
			scr.append("\nfunction ").append(function.getKey()).append(" = ev\n");
			for (Map.Entry<GuardPair, List<Statement>> entry : function.getValue().getGuardActionsMap().entrySet()) {
				String guard = entry.getKey().getStaticGuard().toString().replace(" == ", " = ").replace(" and ", " AND ")
						.replace(" or ", " OR ");
				for (Statement statement : entry.getValue()) {
					scr.append("    [] @T(").append(guard).append(") -> ").append(statement).append('\n');
				}
			}
			scr.append("    ve\n");
		}
		File folder = new File(projectPath + OUTPUT_FOLDER);
		folder.mkdirs();
		try (Writer out = new OutputStreamWriter(new FileOutputStream(new File(folder, name + ".scr")), StandardCharsets.UTF_8)) {
			out.write(scr.toString());
		} catch (IOException e) {
			throw new SCRGeneratorException(e.getMessage());
		}
	}

	private static void declare(StringBuilder scr, String kind, List<Variable> variables) {
		scr.append('\n').append(kind).append(" variables\n");
		for (Variable v : variables) {
			String initial = v.getType() == VariableType.BOOLEAN ? v.getInitialValue()
					: v.getExpectedValues().get(Integer.parseInt(v.getInitialValue()));
			scr.append("    var ").append(v.getName()).append(" : ").append(words(v) ? v.getName() + "_type" : v.getType().name())
					.append(" initially ").append(initial).append(";\n");
		}
	}

	/**
	 * Whether the variable takes words rather than numbers or truth values.
	 */
	private static boolean words(Variable v) {
		return v.getType() != VariableType.BOOLEAN && !v.getExpectedValues().get(0).matches("-?[0-9.]+");
	}
}
