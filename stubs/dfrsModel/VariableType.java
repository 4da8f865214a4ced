/*
 * Stand-in for the outside DFRS generator library (package dfrsModel), written from the project's
 * callers. The type of a variable's values.
 */
package dfrsModel;

public enum VariableType {
	INTEGER, FLOAT, BOOLEAN
}
