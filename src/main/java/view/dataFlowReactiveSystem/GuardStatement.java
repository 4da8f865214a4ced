/*
 * Holds a requirement's static and timed guards, the statements they guard, and an integer id.
 * Only the id has a setter, so a row can be renumbered while its guards and statements stay fixed.
 */
package view.dataFlowReactiveSystem;

import java.util.List;

import dfrsModel.Guard;
import dfrsModel.Statement;

/**
 * One row of the functions tree: the guards and statements that a requirement gives a function.
 */
public final class GuardStatement {

	private int id;
	private String requirementId;
	private Guard staticGuard;
	private Guard timedGuard;
	private List<Statement> statements;

	/**
	 * The statements list is stored as the same reference, so later changes to the caller's list
	 * show through getStatements.
	 */
	public GuardStatement(int id, String requirementId, Guard staticGuard, Guard timedGuard, List<Statement> statements) {
		this.id = id;
		this.requirementId = requirementId;
		this.staticGuard = staticGuard;
		this.timedGuard = timedGuard;
		this.statements = statements;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getRequirementId() {
		return requirementId;
	}

	public Guard getStaticGuard() {
		return staticGuard;
	}

	public Guard getTimedGuard() {
		return timedGuard;
	}

	public List<Statement> getStatements() {
		return statements;
	}
}
