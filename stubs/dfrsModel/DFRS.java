/*
 * Stand-in for the outside DFRS generator library (package dfrsModel), written from the project's
 * callers. A data-flow reactive system: its inputs, outputs, timers, global clock and one function
 * per output.
 */
package dfrsModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DFRS implements Cloneable {

	private List<Variable> inputList;
	private List<Variable> outputList;
	private List<Variable> timerList = new ArrayList<Variable>();
	private Variable globalClock;
	private Map<String, Function> functions;

	public DFRS(List<Variable> inputList, List<Variable> outputList, Variable globalClock,
			Map<String, Function> functions) {
		this.inputList = inputList;
		this.outputList = outputList;
		this.globalClock = globalClock;
		this.functions = functions;
	}

	public List<Variable> getInputList() {
		return inputList;
	}

	public List<Variable> getOutputList() {
		return outputList;
	}

	public List<Variable> getTimerList() {
		return timerList;
	}

	public Variable getGlobalClock() {
		return globalClock;
	}

	public Map<String, Function> getFunctions() {
		return functions;
	}

	/**
	 * A copy whose variables are copies too; the functions, which are not changed, are shared.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		DFRS copy = (DFRS) super.clone();
		copy.inputList = copies(inputList);
		copy.outputList = copies(outputList);
		copy.timerList = copies(timerList);
		copy.globalClock = new Variable(globalClock);
		copy.functions = new LinkedHashMap<String, Function>(functions);
		return copy;
	}

	private static List<Variable> copies(List<Variable> variables) {
		List<Variable> copies = new ArrayList<Variable>();
		for (Variable variable : variables) {
			copies.add(new Variable(variable));
		}
		return copies;
	}

	/**
	 * The variables with their types, expected and initial values, then each function's guarded
	 * statements.
	 */
	@Override
	public String toString() {
		StringBuilder text = new StringBuilder();
		List<Variable> variables = new ArrayList<Variable>(inputList);
		variables.addAll(outputList);
		variables.addAll(timerList);
		variables.add(globalClock);
		for (Variable v : variables) {
			// An integer input or output keeps its initial value as an index into its expected values.
			boolean indexed = v.getType() == VariableType.INTEGER
					&& (v.getKind() == VariableKind.INPUT || v.getKind() == VariableKind.OUTPUT);
			text.append(v.getKind().getName()).append(' ').append(v.getName()).append(": ").append(v.getType())
					.append(' ').append(v.getExpectedValues()).append(", initial value ")
					.append(indexed ? v.getExpectedValues().get(Integer.parseInt(v.getInitialValue()))
							: v.getInitialValue()).append('\n');
		}
		for (Map.Entry<String, Function> function : functions.entrySet()) {
			text.append("Function ").append(function.getKey()).append('\n');
			for (Map.Entry<GuardPair, List<Statement>> entry : function.getValue().getGuardActionsMap().entrySet()) {
				text.append("  [").append(entry.getKey().getId()).append("] ")
						.append(entry.getKey().getStaticGuard()).append(" -> ").append(entry.getValue()).append('\n');
			}
		}
		return text.toString();
	}
}
