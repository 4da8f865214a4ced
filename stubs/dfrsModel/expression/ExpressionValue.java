/*
 * Stand-in for the outside DFRS generator library (package dfrsModel.expression), written from the
 * project's callers. A constant value.
 */
package dfrsModel.expression;

public class ExpressionValue {

	private final String value;

	public ExpressionValue(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return value;
	}
}
