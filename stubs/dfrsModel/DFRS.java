/*
 * Stand-in for the outside DFRS generator library (package dfrsModel), written from the project's
 * callers. A data-flow reactive system.
 */
package dfrsModel;

public class DFRS {
}
