/*
 * Stand-in for the outside CSPm generator library (package cspGenerator), written from the
 * project's callers. From the DFRS it writes a plain CSPm specification: the variables as a
 * datatype, a memory cell per variable holding its value, processes that read the inputs, let
 * time pass and, per function, update its output under the guards, and the system that runs them
 * against the memory. Values are integers: false and true are 0 and 1, a word is its place among
 * the variable's expected values.
 */
package cspGenerator;

import cspGeneratorUtil.CSPGeneratorException;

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
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CSPGenerator implements ICSPGenerator {

	/**
	 * Folder under the project path where the specification is written.
	 */
	public static String OUTPUT_FOLDER = "/CSPm/";

	private static final Pattern COMPARISON = Pattern.compile("(\\w+) (==|!=|>=|<=|>|<) (\\S+?)(?=\\)|$| )");

	@Override
	public void generateCSP(DFRS dfrs, String projectPath, String projectName, String options)
			throws CSPGeneratorException {
		if (dfrs == null) {
			throw new CSPGeneratorException("There is no DFRS to translate; generate it first.");
		}
		List<Variable> variables = new ArrayList<Variable>(dfrs.getInputList());
		variables.addAll(dfrs.getOutputList());
		List<String> names = new ArrayList<String>();
		StringBuilder csp = new StringBuilder("-- CSPm specification of the data-flow reactive system of ")
				.append(projectName).append("\n-- false and true are 0 and 1; a word is its place among the variable's values\n");
		for (Variable v : variables) {
			names.add(v.getName());
			csp.append("-- ").append(v.getKind().getName()).append(' ').append(v.getName()).append(": ")
					.append(v.getType()).append(' ').append(v.getExpectedValues()).append('\n');
		}
		names.add(dfrs.getGlobalClock().getName());
		csp.append("\ndatatype VAR = ").append(String.join(" | ", names)).append("\n\nchannel get, set : VAR.Int\nchannel tick\n\n");
		for (Variable v : variables) {
			String initial = v.getType() == VariableType.BOOLEAN ? v.getInitialValue() : v.getExpectedValues().get(Integer.parseInt(v.getInitialValue()));
			csp.append("INIT(").append(v.getName()).append(") = ").append(value(v, initial)).append('\n');
		}
		csp.append("INIT(").append(dfrs.getGlobalClock().getName()).append(") = 0\n\n")
				.append("MCELL(v, x) = get.v!x -> MCELL(v, x) [] set.v?y -> MCELL(v, y)\n")
				.append("MEMORY = ||| v : {").append(String.join(", ", names)).append("} @ MCELL(v, INIT(v))\n\n");
		csp.append("INPUTS = ");
		for (Variable v : dfrs.getInputList()) {
			List<String> values = new ArrayList<String>();
			for (String value : v.getExpectedValues()) {
				values.add(value(v, value));
			}
			csp.append("set.").append(v.getName()).append("?x:{").append(String.join(", ", values)).append("} -> ");
		}
		csp.append("SKIP\nDELAY = get.gc?t -> set.gc!(t + 1) -> tick -> SKIP\n");
		List<String> functions = new ArrayList<String>();
		for (Map.Entry<String, Function> function : dfrs.getFunctions().entrySet()) {
			String process = "FUN_" + function.getKey();
			functions.add(process);
			csp.append("\n").append(process).append(" =\n    ");
			for (String name : names) {
				csp.append("get.").append(name).append("?v_").append(name).append(" -> ");
			}
			for (Map.Entry<GuardPair, List<Statement>> entry : function.getValue().getGuardActionsMap().entrySet()) {
				csp.append("\n    -- ").append(entry.getKey().getId()).append("\n    if ")
						.append(guard(variables, entry.getKey().getStaticGuard().toString())).append(" then ");
				for (Statement statement : entry.getValue()) {
					String[] assignment = statement.toString().split(" := ");
					csp.append("set.").append(assignment[0]).append('!')
							.append(value(variable(variables, assignment[0]), assignment[1])).append(" -> ");
				}
				csp.append("SKIP else");
			}
			csp.append(" SKIP\n");
		}
		csp.append("\nOUTPUTS = ").append(functions.isEmpty() ? "SKIP" : String.join("; ", functions))
				.append("\nSYSTEM_BEHAVIOUR = INPUTS; DELAY; OUTPUTS; SYSTEM_BEHAVIOUR\n")
				.append("SYSTEM = (SYSTEM_BEHAVIOUR [| {| get, set |} |] MEMORY) \\ {| get, set |}\n")
				.append("SPECIFICATION = SYSTEM\n");
		File folder = new File(projectPath + OUTPUT_FOLDER);
		folder.mkdirs();
		try (Writer out = new OutputStreamWriter(new FileOutputStream(new File(folder, projectName.replace(" ", "_") + ".csp")),
				StandardCharsets.UTF_8)) {
			out.write(csp.toString());
		} catch (IOException e) {
			throw new CSPGeneratorException(e.getMessage());
		}
	}

	/**
	 * A guard over the values read into v_ names, as integers.
	 */
	private static String guard(List<Variable> variables, String guard) {
		Matcher comparison = COMPARISON.matcher(guard);
		StringBuffer csp = new StringBuffer();
		while (comparison.find()) {
			comparison.appendReplacement(csp, "v_" + comparison.group(1) + " " + comparison.group(2) + " "
					+ value(variable(variables, comparison.group(1)), comparison.group(3)));
		}
		return comparison.appendTail(csp).toString();
	}

	private static Variable variable(List<Variable> variables, String name) {
		for (Variable v : variables) {
			if (v.getName().equals(name)) {
				return v;
			}
		}
		return null;
	}

	private static String value(Variable v, String value) {
		if (v.getType() == VariableType.BOOLEAN) {
			return value.equals("true") ? "1" : "0";
		}
		return value.matches("-?[0-9.]+") ? value : String.valueOf(v.getExpectedValues().indexOf(value));
	}
}
