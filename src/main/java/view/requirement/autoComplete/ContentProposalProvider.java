package view.requirement.autoComplete;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.fieldassist.IContentProposal;
import org.eclipse.jface.fieldassist.IContentProposalProvider;

/**
 * Class that provides the content proposal when introducing a requirement
 */
public final class ContentProposalProvider implements IContentProposalProvider {
	/**
	 * Null until setProposals is called. With filtering off, getProposals returns this value as
	 * is, so it can return null.
	 */
	private IContentProposal[] contentProposals;
	private boolean filterProposals = false;

	/**
	 * Default constructor.
	 */
	public ContentProposalProvider() {
	}

	/**
	 * Returns the proposals.
	 */
	public IContentProposal[] getProposals(String contents, int position) {
		if (filterProposals) {
			List<IContentProposal> list = new ArrayList<IContentProposal>();
			if (contentProposals != null) {
				for (IContentProposal contentProposal : contentProposals) {
					// Case-insensitive prefix match against the whole text, not only the text
					// before position. The length check keeps substring in range. For example,
					// "th" matches "The" but not "T".
					if (contentProposal.getContent().length() >= contents.length()
							&& contentProposal.getContent().substring(0, contents.length())
									.equalsIgnoreCase(contents)) {
						list.add(contentProposal);
					}
				}
			}
			// In filtering mode the result is always a new array. It is empty when no proposals
			// are set or none match.
			return list.toArray(new IContentProposal[list.size()]);
		}

		return contentProposals;
	}

	/**
	 * Set the proposals to be used as content proposals.
	 * 
	 * @param items
	 *            the array of proposals to be used as the content proposals.
	 */
	public void setProposals(IContentProposal[] items) {
		this.contentProposals = items;
	}

	/**
	 * Set the boolean that indicates whether the proposals should be filtered
	 * based on the current content of the Control.
	 * 
	 * @param filter
	 *            <code>true</code> if the proposals should be filtered, and
	 *            <code>false</code> otherwise.
	 */
	public void setFiltering(boolean filter) {
		this.filterProposals = filter;
	}
}
