/*
 * Turns each Requirement row into cell text. No column gets an image.
 */
package view.requirement;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import renlato.model.Requirement;

/**
 * Table labels for requirements: column 0 shows the id and column 1 the description.
 */
public final class RequirementLabelProvider extends LabelProvider implements ITableLabelProvider {

	@Override
	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}

	@Override
	public String getColumnText(Object element, int columnIndex) {
		Requirement requirement = (Requirement) element;
		// Every column index other than 0 falls to the description, so a third column would show
		// the description again.
		return columnIndex == 0 ? requirement.getId() : requirement.getDescription();
	}
}
