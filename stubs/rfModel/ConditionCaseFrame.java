/*
 * Stand-in for the outside RF generator library (package rfModel), written from the project's
 * callers. One condition: the patient, the verb (action), its modifier and the values.
 */
package rfModel;

public class ConditionCaseFrame {

	private String action = "";
	private String patient = "";
	private String fromValue = "";
	private String toValue = "";
	private String modifier = "";

	public ConditionCaseFrame() {
	}

	public ConditionCaseFrame(String action, String patient, String fromValue, String toValue, String modifier) {
		this.action = action;
		this.patient = patient;
		this.fromValue = fromValue;
		this.toValue = toValue;
		this.modifier = modifier;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getPatient() {
		return patient;
	}

	public void setPatient(String patient) {
		this.patient = patient;
	}

	public String getFromValue() {
		return fromValue;
	}

	public void setFromValue(String fromValue) {
		this.fromValue = fromValue;
	}

	public String getToValue() {
		return toValue;
	}

	public void setToValue(String toValue) {
		this.toValue = toValue;
	}

	public String getModifier() {
		return modifier;
	}

	public void setModifier(String modifier) {
		this.modifier = modifier;
	}
}
