package view.requirement.alias;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import renlato.model.Alias;

/**
 * Table labels for aliases: column 0 shows the id and column 1 the text it stands for.
 */
public final class AliasLabelProvider extends LabelProvider implements ITableLabelProvider {

	@Override
	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}

	@Override
	public String getColumnText(Object element, int columnIndex) {
		Alias alias = (Alias) element;
		return columnIndex == 0 ? alias.getId() : alias.getDescription();
	}
}
