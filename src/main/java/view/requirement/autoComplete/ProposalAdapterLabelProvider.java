package view.requirement.autoComplete;

import org.eclipse.jface.fieldassist.IContentProposal;
import org.eclipse.jface.viewers.LabelProvider;

/**
 * Shows each proposal of the requirement popup by its label.
 */
public final class ProposalAdapterLabelProvider extends LabelProvider {

	@Override
	public String getText(Object element) {
		return ((IContentProposal) element).getLabel();
	}
}
