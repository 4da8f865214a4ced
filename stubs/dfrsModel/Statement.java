/*
 * Stand-in for the outside DFRS generator library (package dfrsModel), written from the project's
 * callers. An assignment of a value to a variable.
 */
package dfrsModel;

import dfrsModel.expression.ExpressionValue;

public class Statement {

	private String variable;
	private ExpressionValue expression;

	public void setVariable(String variable) {
		this.variable = variable;
	}

	public void setExpression(ExpressionValue expression) {
		this.expression = expression;
	}

	String getVariable() {
		return variable;
	}

	String getExpressionText() {
		return expression.toString();
	}

	/**
	 * For example "the_light := true".
	 */
	@Override
	public String toString() {
		return variable + " := " + expression;
	}
}
