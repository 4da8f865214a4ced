/*
 * Stand-in for the outside RF generator library (package rfModel), written from the project's
 * callers. One action: who does it (agent), the verb (action), on what (patient) and the value.
 */
package rfModel;

public class ActionCaseFrame {

	private String agent = "";
	private String action = "";
	private String patient = "";
	private String toValue = "";

	public ActionCaseFrame() {
	}

	public ActionCaseFrame(String agent, String action, String patient, String toValue) {
		this.agent = agent;
		this.action = action;
		this.patient = patient;
		this.toValue = toValue;
	}

	public String getAgent() {
		return agent;
	}

	public void setAgent(String agent) {
		this.agent = agent;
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

	public String getToValue() {
		return toValue;
	}

	public void setToValue(String toValue) {
		this.toValue = toValue;
	}
}
