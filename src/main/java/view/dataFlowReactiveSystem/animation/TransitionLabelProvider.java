/*
 * Supplies the text for the four columns of the animation's transition table from each
 * TransitionRelationEntry, and no images.
 */
package view.dataFlowReactiveSystem.animation;

import dfrsModel.FunctionTransition;
import dfrsModel.TransitionType;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Transitions table label provider.
 */
public final class TransitionLabelProvider extends LabelProvider implements
		ITableLabelProvider {

	/** The source state. */
	private static final int SOURCE_STATE = 0;

	/** The type of the transition. */
	private static final int TYPE = 1;

	/** The transition. */
	private static final int TRANSITION = 2;

	/** The target state. */
	private static final int TARGET_STATE = 3;

	/*
	 * (non-Javadoc)
	 * @see
	 * org.eclipse.jface.viewers.ITableLabelProvider#getColumnImage(java.lang
	 * .Object, int)
	 */
	public Image getColumnImage(final Object element, final int columnIndex) {
		return null;
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * org.eclipse.jface.viewers.ITableLabelProvider#getColumnText(java.lang
	 * .Object, int)
	 */
	public String getColumnText(final Object element, final int columnIndex) {
		// Any element other than a TransitionRelationEntry, and any column index outside 0 to 3,
		// gets an empty string.
		if (element instanceof TransitionRelationEntry) {
			TransitionRelationEntry t = (TransitionRelationEntry) element;
			switch (columnIndex) {
			case SOURCE_STATE:
				return String.valueOf(t.getSourceState().getId());
			case TYPE:
				// Every transition that is not a FunctionTransition is labelled as a delay
				// transition.
				if (t.getTransition() instanceof FunctionTransition) {
					return TransitionType.FUNCTION_TRANSITION.getName();
				}

				return TransitionType.DELAY_TRANSITION.getName();
			case TRANSITION:
				// The transition and the target state must be set on the entry before it is shown,
				// as these columns dereference them.
				return t.getTransition().toString();
			case TARGET_STATE:
				return String.valueOf(t.getTargetState().getId());
			default:
				break;
			}
		}

		return "";
	}

}
