/*
 * Stand-in for the outside test-case generator library (package tcGenerator), written from the
 * project's callers. The real generator drives the FDR refinement checker and the Z3 solver, which
 * these machines lack; this one calls neither. It reads the requirement frames under the project
 * folder, builds their DFRS with the DFRS generator stand-in, starts from the initial values it is
 * given and searches the states breadth first, a bounded number of cycles deep: in a cycle one time
 * unit passes with new inputs taken from the inputs' expected values, then each enabled function
 * fires, once at most, until none is left. A run whose last cycle fires a selected requirement's
 * function is a test case of that requirement, with one vector per cycle.
 */
package tcGenerator;

import dfrsGenerator.DFRSGenerator;
import dfrsGenerator.DFRSGeneratorException;

import dfrsModel.DFRS;
import dfrsModel.DelayTransition;
import dfrsModel.FunctionTransition;
import dfrsModel.State;
import dfrsModel.Statement;
import dfrsModel.Transition;
import dfrsModel.Variable;
import dfrsModel.VariableInstance;
import dfrsModel.VariableType;
import dfrsModel.expression.ExpressionValue;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import renlato.data.DAOException;
import renlato.data.XMLRequirementDAO;
import renlato.model.Requirement;
import renlato.util.Messages;

import rfGenerator.RFGenerator;

import rfModel.RequirementFrame;

import tcGeneratorUtil.TCGeneratorListener;

public class TCGenerator {

	private static final int MOST_CYCLES = 4;
	private static final int MOST_STEPS = 20000;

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
		DFRS dfrs = dfrs(projectPath);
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
	 * The DFRS of the requirement frames under the project folder that have conditions and actions.
	 */
	private static DFRS dfrs(String projectPath) throws IOException {
		String folder = projectPath + RFGenerator.OUTPUT_FOLDER;
		String[] files = new File(folder).list((dir, file) -> file.endsWith(Messages.xmlExtension));
		if (files == null || files.length == 0) {
			throw new IOException("There are no requirement frames under " + folder + ".");
		}
		Arrays.sort(files);
		List<Requirement> requirements = new ArrayList<Requirement>();
		for (String file : files) {
			requirements.add(new Requirement(file.substring(0, file.length() - Messages.xmlExtension.length())));
		}
		try {
			new XMLRequirementDAO().readRequirementFrames(requirements, folder);
			Map<String, RequirementFrame> frames = new LinkedHashMap<String, RequirementFrame>();
			for (Requirement r : requirements) {
				if (!r.getRequirementFrame().getConditions().isEmpty() && !r.getRequirementFrame().getActions().isEmpty()) {
					frames.put(r.getId(), r.getRequirementFrame());
				}
			}
			return DFRSGenerator.getInstance().generateDFRS(frames);
		} catch (DAOException | DFRSGeneratorException e) {
			throw new IOException(e.getMessage());
		}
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
