/*
 * Records one animation step. The constructor fixes the source state and the transition, and the
 * target state stays null until setTargetState is called.
 */
package view.dataFlowReactiveSystem.animation;

import dfrsModel.State;
import dfrsModel.Transition;

/**
 * A transition from a source state and, once fired, the state it led to.
 */
public final class TransitionRelationEntry {

	private State sourceState;
	/**
	 * Null from construction until setTargetState stores the state the transition reached.
	 */
	private State targetState;
	private Transition transition;

	public TransitionRelationEntry(State sourceState, Transition transition) {
		this.sourceState = sourceState;
		this.transition = transition;
	}

	public State getSourceState() {
		return sourceState;
	}

	public State getTargetState() {
		return targetState;
	}

	public void setTargetState(State targetState) {
		this.targetState = targetState;
	}

	public Transition getTransition() {
		return transition;
	}

	/**
	 * Unlike the source state, the transition can be swapped after construction.
	 */
	public void setTransition(Transition transition) {
		this.transition = transition;
	}
}
