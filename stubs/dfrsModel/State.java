/*
 * Stand-in for the outside DFRS generator library (package dfrsModel), written from the project's
 * callers. The values of all variables at one point of an animation. States are equal when their
 * values are; the id is only a label.
 */
package dfrsModel;

import dfrsGenerator.DFRSGeneratorException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class State {

	private final DFRS dfrs;
	private int id;
	private final List<VariableInstance> instances;

	public State(DFRS dfrs, int id, List<VariableInstance> instances) {
		this.dfrs = dfrs;
		this.id = id;
		this.instances = instances;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public List<VariableInstance> getVariablesInstance() {
		return instances;
	}

	/**
	 * The instance of the named variable, or null if the state has none.
	 */
	public VariableInstance getVariableInstance(String name) {
		for (VariableInstance instance : instances) {
			if (instance.getVariable().getName().equals(name)) {
				return instance;
			}
		}
		return null;
	}

	/**
	 * The function entries whose guard holds here and whose statements change something; when
	 * there is none the state is stable and only time can pass, so a delay is offered.
	 */
	public List<Transition> getAvailableTransitions(Map<String, Function> functions, State previous)
			throws DFRSGeneratorException {
		List<Transition> transitions = new ArrayList<Transition>();
		for (Map.Entry<String, Function> function : functions.entrySet()) {
			for (Map.Entry<GuardPair, List<Statement>> entry : function.getValue().getGuardActionsMap().entrySet()) {
				if (entry.getKey().getStaticGuard().holds(this)
						&& !equals(apply(entry.getValue()))) {
					transitions.add(new FunctionTransition(function.getKey(), entry.getKey(), entry.getValue()));
				}
			}
		}
		if (transitions.isEmpty()) {
			transitions.add(new DelayTransition("", new ArrayList<Statement>()));
		}
		return transitions;
	}

	/**
	 * The state after the transition: its statements applied and, for a delay, the global clock
	 * advanced by the delay.
	 */
	public State getNextState(Transition transition, State previous) throws DFRSGeneratorException {
		State next = apply(transition.statements);
		if (transition instanceof DelayTransition) {
			VariableInstance clock = next.getVariableInstance(dfrs.getGlobalClock().getName());
			String delay = ((DelayTransition) transition).delay;
			try {
				if (dfrs.getGlobalClock().getType() == VariableType.FLOAT) {
					clock.setValue(String.valueOf(Float.parseFloat(clock.getValue()) + Float.parseFloat(delay)));
				} else {
					clock.setValue(String.valueOf(Integer.parseInt(clock.getValue()) + Integer.parseInt(delay)));
				}
			} catch (NumberFormatException e) {
				throw new DFRSGeneratorException("The delay '" + delay + "' is not a number of the clock's type.");
			}
		}
		return next;
	}

	/**
	 * The variables of the kind whose value differs from the given state, for example
	 * "x := 1, y := 2".
	 */
	public String getChanges(State from, VariableKind kind) {
		StringBuilder changes = new StringBuilder();
		for (VariableInstance instance : instances) {
			VariableInstance before = from.getVariableInstance(instance.getVariable().getName());
			if (instance.getVariable().getKind() == kind && !instance.getValue().equals(before.getValue())) {
				changes.append(changes.length() > 0 ? ", " : "").append(instance.getVariable().getName())
						.append(" := ").append(instance.getValue());
			}
		}
		return changes.toString();
	}

	private State apply(List<Statement> statements) throws DFRSGeneratorException {
		List<VariableInstance> copies = new ArrayList<VariableInstance>();
		for (VariableInstance instance : instances) {
			copies.add(new VariableInstance(instance));
		}
		State next = new State(dfrs, id, copies);
		for (Statement statement : statements) {
			next.valueOf(statement.getVariable()).setValue(statement.getExpressionText());
		}
		return next;
	}

	VariableInstance valueOf(String name) throws DFRSGeneratorException {
		VariableInstance instance = getVariableInstance(name);
		if (instance == null) {
			throw new DFRSGeneratorException("The state has no variable '" + name + "'.");
		}
		return instance;
	}

	@Override
	public boolean equals(Object obj) {
		return (obj instanceof State) && values().equals(((State) obj).values());
	}

	@Override
	public int hashCode() {
		return values().hashCode();
	}

	private List<String> values() {
		List<String> values = new ArrayList<String>();
		for (VariableInstance instance : instances) {
			values.add(instance.getVariable().getName() + "=" + instance.getValue());
		}
		return values;
	}
}
