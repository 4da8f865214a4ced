package view.test;

import java.util.List;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Table labels for a test case: a row holds the time, then the inputs, then the outputs; a
 * column past the row's end is empty.
 */
public final class TestCaseLabelProvider extends LabelProvider implements ITableLabelProvider {

	@Override
	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}

	@Override
	public String getColumnText(Object element, int columnIndex) {
		List<?> row = (List<?>) element;
		return columnIndex < row.size() ? String.valueOf(row.get(columnIndex)) : "";
	}
}
