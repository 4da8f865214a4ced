package view.dataFlowReactiveSystem;

import java.util.Comparator;

/**
 * Comparator between guards statements by requirement id.
 */
public final class GuardStatementComparatorById implements
		Comparator<GuardStatement> {

	/*
	 * (non-Javadoc)
	 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
	 */
	public int compare(final GuardStatement o1, final GuardStatement o2) {
		// Ordering follows the natural order of the id type; a null id on the first statement
		// throws.
		return o1.getRequirementId().compareTo(o2.getRequirementId());
	}

}
