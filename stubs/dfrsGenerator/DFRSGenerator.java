/*
 * Stand-in for the outside DFRS generator library (package dfrsGenerator), written from the
 * project's callers. From the requirement frames it computes the variables and functions of a
 * DFRS: the outputs are the patients of the actions, the inputs the other patients of the
 * conditions, plus a global clock "gc". A variable whose values are true and false is BOOLEAN;
 * one whose values are whole numbers INTEGER, decimal numbers FLOAT, with those numbers as its
 * expected values; one with words INTEGER, with the words as its expected values. A comparison
 * "> c" or "<= c" with a number c also gives the variable the value just above c, and "< c" or
 * ">= c" the value just below it (c plus or minus one unit of c's last digit: 30 gives 31 or 29,
 * 2.5 gives 2.6 or 2.4), so that each such guard can both hold and fail. Each output
 * has a function holding, per requirement that writes it, the requirement's conditions as guard
 * and its assignments to the output as statements.
 */
package dfrsGenerator;

import dfrsModel.DFRS;
import dfrsModel.Function;
import dfrsModel.Guard;
import dfrsModel.GuardPair;
import dfrsModel.Statement;
import dfrsModel.Variable;
import dfrsModel.VariableKind;
import dfrsModel.VariableType;
import dfrsModel.expression.ExpressionValue;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rfModel.ActionCaseFrame;
import rfModel.ConditionCaseFrame;
import rfModel.OrCondition;
import rfModel.RequirementFrame;

public class DFRSGenerator {

	private static final DFRSGenerator INSTANCE = new DFRSGenerator();

	private static final String[] GREATER = { "greater", "more", "higher", "bigger", "above", "over" };
	private static final String[] LESS = { "less", "lower", "smaller", "fewer", "below", "under" };
	/** A value written as a number, such as 30, -2 or 2.5. */
	private static final String NUMBER = "-?[0-9]+(\\.[0-9]+)?";

	private DFRSGenerator() {
	}

	public static DFRSGenerator getInstance() {
		return INSTANCE;
	}

	public DFRS generateDFRS(Map<String, RequirementFrame> frames) throws DFRSGeneratorException {
		if (frames.isEmpty()) {
			throw new DFRSGeneratorException("There is no requirement frame with conditions and actions.");
		}
		Map<String, List<String>> values = new LinkedHashMap<String, List<String>>();
		List<String> outputs = new ArrayList<String>();
		Map<String, Map<String, List<Statement>>> writes = new LinkedHashMap<String, Map<String, List<Statement>>>();
		Map<String, Guard> guards = new LinkedHashMap<String, Guard>();
		for (Map.Entry<String, RequirementFrame> frame : frames.entrySet()) {
			String id = frame.getKey();
			if (frame.getValue().getConditions().isEmpty() || frame.getValue().getActions().isEmpty()) {
				throw new DFRSGeneratorException("The requirement frame of " + id + " needs conditions and actions.");
			}
			List<List<String>> clauses = new ArrayList<List<String>>();
			for (OrCondition group : frame.getValue().getConditions()) {
				List<String> clause = new ArrayList<String>();
				for (ConditionCaseFrame condition : group.getConditionsCaseFrame()) {
					String variable = name(id, condition.getPatient());
					String value = value(id, condition.getToValue(), variable);
					add(values, variable, value);
					String operator = operator(id, condition.getModifier());
					if (value.matches(NUMBER) && !operator.equals("==") && !operator.equals("!=")) {
						BigDecimal constant = new BigDecimal(value);
						boolean above = operator.equals(">") || operator.equals("<=");
						add(values, variable, (above ? constant.add(constant.ulp()) : constant.subtract(constant.ulp())).toPlainString());
					}
					clause.add(variable + " " + operator + " " + value);
				}
				clauses.add(clause);
			}
			guards.put(id, new Guard(clauses));
			Map<String, List<Statement>> statements = new LinkedHashMap<String, List<Statement>>();
			for (ActionCaseFrame action : frame.getValue().getActions()) {
				String variable = name(id, action.getPatient());
				String value = value(id, action.getToValue(), variable);
				add(values, variable, value);
				if (!outputs.contains(variable)) {
					outputs.add(variable);
				}
				Statement statement = new Statement();
				statement.setVariable(variable);
				statement.setExpression(new ExpressionValue(value));
				statements.computeIfAbsent(variable, v -> new ArrayList<Statement>()).add(statement);
			}
			writes.put(id, statements);
		}
		List<Variable> inputList = new ArrayList<Variable>();
		List<Variable> outputList = new ArrayList<Variable>();
		for (Map.Entry<String, List<String>> variable : values.entrySet()) {
			boolean output = outputs.contains(variable.getKey());
			(output ? outputList : inputList).add(variable(variable.getKey(),
					output ? VariableKind.OUTPUT : VariableKind.INPUT, variable.getValue()));
		}
		Map<String, Function> functions = new LinkedHashMap<String, Function>();
		for (String output : outputs) {
			Function function = new Function();
			for (Map.Entry<String, Map<String, List<Statement>>> requirement : writes.entrySet()) {
				if (requirement.getValue().containsKey(output)) {
					function.getGuardActionsMap().put(new GuardPair(requirement.getKey(), guards.get(requirement.getKey()),
							new Guard(new ArrayList<List<String>>())), requirement.getValue().get(output));
				}
			}
			functions.put(output, function);
		}
		return new DFRS(inputList, outputList,
				new Variable("gc", VariableKind.GLOBAL_CLOCK, VariableType.INTEGER, new ArrayList<String>(), "0"), functions);
	}

	/**
	 * A variable with the values it takes, typed by them; it starts with its first value.
	 */
	private static Variable variable(String name, VariableKind kind, List<String> values) {
		if (values.stream().allMatch(v -> v.equals("true") || v.equals("false"))) {
			return new Variable(name, kind, VariableType.BOOLEAN, List.of("false", "true"), "false");
		}
		boolean numbers = values.stream().allMatch(v -> v.matches(NUMBER));
		List<String> expected = new ArrayList<String>(values);
		if (numbers) {
			expected.sort((a, b) -> Double.compare(Double.parseDouble(a), Double.parseDouble(b)));
		}
		VariableType type = numbers && values.stream().anyMatch(v -> v.contains(".")) ? VariableType.FLOAT : VariableType.INTEGER;
		return new Variable(name, kind, type, expected, "0");
	}

	private static void add(Map<String, List<String>> values, String variable, String value) {
		List<String> known = values.computeIfAbsent(variable, v -> new ArrayList<String>());
		if (!known.contains(value)) {
			known.add(value);
		}
	}

	/**
	 * A noun phrase as a name: "the coin sensor" gives "the_coin_sensor".
	 */
	private static String name(String id, String words) throws DFRSGeneratorException {
		String name = words.trim().toLowerCase().replaceAll("[^a-z0-9]+", "_");
		if (name.isEmpty()) {
			throw new DFRSGeneratorException("A condition or action of " + id + " has no patient.");
		}
		return name;
	}

	private static String value(String id, String words, String variable) throws DFRSGeneratorException {
		if (words.trim().isEmpty()) {
			throw new DFRSGeneratorException("The requirement " + id + " gives " + variable + " no value.");
		}
		return words.trim().matches(NUMBER) ? words.trim() : name(id, words);
	}

	/**
	 * The comparison that a condition's modifier states: "not", a comparative, or both.
	 */
	private static String operator(String id, String modifier) throws DFRSGeneratorException {
		boolean not = (" " + modifier + " ").contains(" not ");
		String comparative = (" " + modifier + " ").replace(" not ", " ").trim();
		if (comparative.isEmpty() || comparative.startsWith("equal")) {
			return not ? "!=" : "==";
		}
		for (String word : GREATER) {
			if (comparative.startsWith(word)) {
				return not ? "<=" : ">";
			}
		}
		for (String word : LESS) {
			if (comparative.startsWith(word)) {
				return not ? ">=" : "<";
			}
		}
		throw new DFRSGeneratorException("The requirement " + id + " compares with '" + comparative + "', which is not known.");
	}
}
