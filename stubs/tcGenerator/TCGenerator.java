/*
 * Stand-in for the outside test-case generator library (package tcGenerator), written from the
 * project's callers. The real generator drives the FDR refinement checker and the Z3 solver, which
 * these machines lack; this one calls neither. It reads the DFRS back from the CSPm specification
 * it is given, in the form the CSPm generator stand-in writes (the variables with their kinds,
 * types, expected and initial values, and per function each requirement's guard and assignments),
 * starts from the initial values it is given and searches the states breadth first, a bounded
 * number of cycles deep: in a cycle one time unit passes with new inputs taken from the inputs'
 * expected values, then each enabled function fires, once at most, until none is left. A run
 * whose last cycle fires a selected requirement's function is a test case of that requirement,
 * with one vector per cycle.
 */
package tcGenerator;

import dfrsGenerator.DFRSGeneratorException;

import dfrsModel.DFRS;
import dfrsModel.DelayTransition;
import dfrsModel.Function;
import dfrsModel.FunctionTransition;
import dfrsModel.Guard;
import dfrsModel.GuardPair;
import dfrsModel.State;
import dfrsModel.Statement;
import dfrsModel.Transition;
import dfrsModel.Variable;
import dfrsModel.VariableInstance;
import dfrsModel.VariableKind;
import dfrsModel.VariableType;
import dfrsModel.expression.ExpressionValue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tcGeneratorUtil.TCGeneratorListener;

public class TCGenerator {

	private static final int MOST_CYCLES = 4;
	private static final int MOST_STEPS = 20000;

	private static final Pattern VARIABLE = Pattern.compile("-- (\\w+) (\\w+): (\\w+) \\[(.*)\\]");
	private static final Pattern INIT = Pattern.compile("INIT\\((\\w+)\\) = (\\S+)");
	private static final Pattern FUNCTION = Pattern.compile("FUN_(\\w+) =");
	private static final Pattern ENTRY = Pattern.compile(" +-- (.+)");
	private static final Pattern IF = Pattern.compile(" +if (.*) then (.*)SKIP else( SKIP)?");
	private static final Pattern ASSIGNMENT = Pattern.compile("set\\.(\\w+)!(\\S+) -> ");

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

	/**
	 * Up to numberOfTestCases test cases for each of the requirements, by requirement id.
	 */
	public Map<String, List<TestCase>> generateTCs(String projectPath, String cspFile, String fdrPath, String z3Path,
			boolean denseOutputs, List<String> requirementIds, int numberOfTestCases, List<String> inputs,
			List<String> outputs) throws IOException {
		if (!new File(cspFile).isFile()) {
			throw new IOException("The CSPm specification " + cspFile + " was not found; generate it first.");
		}
		tell("FDR and Z3 are not called: the test cases come from a search of the DFRS's states.");
		DFRS dfrs = dfrs(cspFile);
		Map<String, List<TestCase>> testCases = new LinkedHashMap<String, List<TestCase>>();
		for (String id : requirementIds) {
			testCases.put(id, new ArrayList<TestCase>());
		}
		List<Run> runs = new ArrayList<Run>();
		runs.add(new Run(null, initialState(dfrs, inputs, outputs), new HashSet<String>()));
		Set<List<String>> seen = new HashSet<List<String>>();
		seen.add(values(runs.get(0)));
		List<List<String>> combinations = combinations(dfrs.getInputList());
		int steps = 0;
		for (int i = 0; i < runs.size() && steps < MOST_STEPS && !found(testCases, numberOfTestCases); i++) {
			Run run = runs.get(i);
			if (run.cycles() == MOST_CYCLES) {
				continue;
			}
			for (List<String> inputValues : combinations) {
				steps++;
				Run next = cycle(dfrs, run, inputValues);
				for (String id : next.fired) {
					List<TestCase> found = testCases.get(id);
					if (found != null && found.size() < numberOfTestCases) {
						found.add(next.testCase(dfrs, id + "_TC" + (found.size() + 1)));
					}
				}
				if (seen.add(values(next))) {
					runs.add(next);
				}
			}
		}
		for (Map.Entry<String, List<TestCase>> found : testCases.entrySet()) {
			tell("Requirement " + found.getKey() + ": " + found.getValue().size() + " test case(s) generated.");
		}
		return testCases;
	}

	private static boolean found(Map<String, List<TestCase>> testCases, int numberOfTestCases) {
		for (List<TestCase> found : testCases.values()) {
			if (found.size() < numberOfTestCases) {
				return false;
			}
		}
		return true;
	}

	private void tell(String message) {
		if (listener != null) {
			listener.newMessage(message);
		}
	}

	/**
	 * The DFRS that the CSPm specification was written from: the variables from its comments and
	 * INIT lines, and in each function the guard and the assignments of each requirement.
	 */
	private static DFRS dfrs(String cspFile) throws IOException {
		List<Variable> inputs = new ArrayList<Variable>();
		List<Variable> outputs = new ArrayList<Variable>();
		Map<String, Variable> variables = new HashMap<String, Variable>();
		Variable clock = null;
		Map<String, Function> functions = new LinkedHashMap<String, Function>();
		Function function = null;
		String id = null;
		for (String line : Files.readAllLines(Paths.get(cspFile), StandardCharsets.UTF_8)) {
			Matcher m;
			if ((m = VARIABLE.matcher(line)).matches()) {
				VariableKind kind = m.group(1).equals(VariableKind.INPUT.getName()) ? VariableKind.INPUT : VariableKind.OUTPUT;
				Variable v = new Variable(m.group(2), kind, VariableType.valueOf(m.group(3)),
						m.group(4).isEmpty() ? new ArrayList<String>() : Arrays.asList(m.group(4).split(", ")), null);
				(kind == VariableKind.INPUT ? inputs : outputs).add(v);
				variables.put(v.getName(), v);
			} else if ((m = INIT.matcher(line)).matches()) {
				Variable v = variables.get(m.group(1));
				if (v == null) {
					clock = new Variable(m.group(1), VariableKind.GLOBAL_CLOCK, VariableType.INTEGER, new ArrayList<String>(), m.group(2));
				} else {
					String value = decode(v, m.group(2));
					v.setInitialValue(v.getType() == VariableType.BOOLEAN ? value : String.valueOf(v.getExpectedValues().indexOf(value)));
				}
			} else if ((m = FUNCTION.matcher(line)).matches()) {
				function = new Function();
				functions.put(m.group(1), function);
			} else if ((m = ENTRY.matcher(line)).matches()) {
				id = m.group(1);
			} else if ((m = IF.matcher(line)).matches() && function != null) {
				List<List<String>> clauses = new ArrayList<List<String>>();
				for (String group : m.group(1).replaceAll("[()]", "").split(" and ")) {
					List<String> clause = new ArrayList<String>();
					for (String comparison : group.split(" or ")) {
						String[] parts = comparison.trim().substring(2).split(" ");
						clause.add(parts[0] + " " + parts[1] + " " + decode(variables.get(parts[0]), parts[2]));
					}
					clauses.add(clause);
				}
				List<Statement> statements = new ArrayList<Statement>();
				for (Matcher a = ASSIGNMENT.matcher(m.group(2)); a.find();) {
					Statement statement = new Statement();
					statement.setVariable(a.group(1));
					statement.setExpression(new ExpressionValue(decode(variables.get(a.group(1)), a.group(2))));
					statements.add(statement);
				}
				function.getGuardActionsMap().put(new GuardPair(id, new Guard(clauses), new Guard(new ArrayList<List<String>>())),
						statements);
			}
		}
		if (clock == null || functions.isEmpty()) {
			throw new IOException("The CSPm specification " + cspFile + " holds no DFRS; generate it again.");
		}
		return new DFRS(inputs, outputs, clock, functions);
	}

	/**
	 * A value of the specification as the DFRS has it: 0 and 1 of a boolean are false and true,
	 * and a value of a variable with words is the word at that place.
	 */
	private static String decode(Variable v, String value) {
		if (v.getType() == VariableType.BOOLEAN) {
			return value.equals("1") ? "true" : "false";
		}
		boolean words = v.getExpectedValues().stream().anyMatch(e -> !e.matches("-?[0-9.]+"));
		return words ? v.getExpectedValues().get(Integer.parseInt(value)) : value;
	}

	/**
	 * The state that the initial values give; such a value is an index into the variable's
	 * expected values, but for a boolean or a value that is no such index.
	 */
	private static State initialState(DFRS dfrs, List<String> inputs, List<String> outputs) {
		List<VariableInstance> instances = new ArrayList<VariableInstance>();
		List<Variable> variables = new ArrayList<Variable>(dfrs.getInputList());
		variables.addAll(dfrs.getOutputList());
		List<String> initial = new ArrayList<String>(inputs);
		initial.addAll(outputs);
		for (int i = 0; i < variables.size(); i++) {
			Variable v = variables.get(i);
			String value = i < initial.size() && initial.get(i) != null ? initial.get(i) : v.getInitialValue();
			if (v.getType() != VariableType.BOOLEAN && value.matches("[0-9]+") && Integer.parseInt(value) < v.getExpectedValues().size()) {
				value = v.getExpectedValues().get(Integer.parseInt(value));
			}
			instances.add(new VariableInstance(v, value));
		}
		instances.add(new VariableInstance(dfrs.getGlobalClock(), "0"));
		return new State(dfrs, 0, instances);
	}

	/**
	 * Every way to give each input one of its expected values.
	 */
	private static List<List<String>> combinations(List<Variable> inputs) {
		List<List<String>> combinations = new ArrayList<List<String>>();
		combinations.add(new ArrayList<String>());
		for (Variable input : inputs) {
			List<List<String>> longer = new ArrayList<List<String>>();
			for (List<String> combination : combinations) {
				for (String value : input.getExpectedValues()) {
					List<String> values = new ArrayList<String>(combination);
					values.add(value);
					longer.add(values);
				}
			}
			combinations = longer;
		}
		return combinations;
	}

	/**
	 * One time unit with the new inputs, then each enabled function, once at most.
	 */
	private static Run cycle(DFRS dfrs, Run run, List<String> inputValues) throws IOException {
		try {
			List<Statement> statements = new ArrayList<Statement>();
			for (int i = 0; i < inputValues.size(); i++) {
				Statement statement = new Statement();
				statement.setVariable(dfrs.getInputList().get(i).getName());
				statement.setExpression(new ExpressionValue(inputValues.get(i)));
				statements.add(statement);
			}
			State previous = run.state;
			State state = previous.getNextState(new DelayTransition("1", statements), previous);
			Set<String> fired = new HashSet<String>();
			Set<String> functions = new HashSet<String>();
			boolean reacted = true;
			while (reacted) {
				reacted = false;
				for (Transition transition : state.getAvailableTransitions(dfrs.getFunctions(), previous)) {
					String text = transition.toString();
					if (transition instanceof FunctionTransition && functions.add(text.substring(0, text.indexOf(" [")))) {
						fired.add(text.substring(text.indexOf(" [") + 2, text.indexOf("]: ")));
						previous = state;
						state = state.getNextState(transition, previous);
						reacted = true;
						break;
					}
				}
			}
			return new Run(run, state, fired);
		} catch (DFRSGeneratorException e) {
			throw new IOException(e.getMessage());
		}
	}

	/**
	 * The values a run ends with, the clock's among them, so that runs of one length that end
	 * alike are searched once.
	 */
	private static List<String> values(Run run) {
		List<String> values = new ArrayList<String>();
		for (VariableInstance instance : run.state.getVariablesInstance()) {
			values.add(instance.getValue());
		}
		return values;
	}

	/**
	 * A run of cycles from the initial state: the one before it, the state it ends in and the
	 * requirements its last cycle fired.
	 */
	private static final class Run {
		final Run before;
		final State state;
		final Set<String> fired;

		Run(Run before, State state, Set<String> fired) {
			this.before = before;
			this.state = state;
			this.fired = fired;
		}

		int cycles() {
			return before == null ? 0 : before.cycles() + 1;
		}

		TestCase testCase(DFRS dfrs, String name) {
			List<String> gcValues = new ArrayList<String>();
			List<TestVector> vectors = new ArrayList<TestVector>();
			for (Run run = this; run.before != null; run = run.before) {
				gcValues.add(0, run.state.getVariableInstance(dfrs.getGlobalClock().getName()).getValue());
				vectors.add(0, new TestVector(valuesOf(run.state, dfrs.getInputList()), valuesOf(run.state, dfrs.getOutputList())));
			}
			return new TestCase(name, gcValues, vectors);
		}

		private static List<String> valuesOf(State state, List<Variable> variables) {
			List<String> values = new ArrayList<String>();
			for (Variable v : variables) {
				values.add(state.getVariableInstance(v.getName()).getValue());
			}
			return values;
		}
	}
}
