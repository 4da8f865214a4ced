/*
 * Makes the value cell of a table of VariableInstance rows editable: a variable with expected
 * values is edited through a read-only combo, and any other variable through free text. getValue
 * and setValue translate between the instance's string value and the combo's item index, so both
 * must read the same expected-values list in the same order.
 */
package view.dataFlowReactiveSystem.animation;

import dfrsModel.VariableInstance;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;

/**
 * Variable Instance Editing Support
 */
public final class VariableInstanceEditingSupport extends EditingSupport {

	/** The viewer. */
	private TableViewer viewer;

	/**
	 * The viewer is kept to place cell editors on its table and to refresh a row after an edit.
	 */
	public VariableInstanceEditingSupport(final TableViewer viewer) {
		super(viewer);
		this.viewer = viewer;
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * org.eclipse.jface.viewers.EditingSupport#getCellEditor(java.lang.Object)
	 */
	protected CellEditor getCellEditor(final Object element) {
		VariableInstance varInstance = (VariableInstance) element;
		int expectedValuesSize = varInstance.getVariable().getExpectedValues().size();
		if (expectedValuesSize > 0) {
			/*
			 * ComboBoxCellEditor(Composite parent, java.lang.String[] items,
			 * int style)
			 */
			String[] values = new String[expectedValuesSize];
			int index = 0;
			for (String value : varInstance.getVariable().getExpectedValues()) {
				values[index++] = value;
			}
			// READ_ONLY keeps the user to the listed values.
			return new ComboBoxCellEditor(
				viewer.getTable(), values, SWT.READ_ONLY);
		} else {
			return new TextCellEditor(viewer.getTable());
		}
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.jface.viewers.EditingSupport#canEdit(java.lang.Object)
	 */
	protected boolean canEdit(final Object element) {
		return true;
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.jface.viewers.EditingSupport#getValue(java.lang.Object)
	 */
	protected Object getValue(final Object element) {
		VariableInstance varInstance = (VariableInstance) element;
		int expectedValuesSize = varInstance.getVariable().getExpectedValues().size();
		if (expectedValuesSize > 0) {
			// The combo works on indices; for example, with expected values a, b, c and current
			// value b this returns 1, and a value not in the list gives -1.
			return varInstance.getVariable().getExpectedValues().indexOf(
					varInstance.getValue());
		} else {
			return varInstance.getValue();
		}
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * org.eclipse.jface.viewers.EditingSupport#setValue(java.lang.Object,
	 * java.lang.Object)
	 */
	protected void setValue(final Object element, final Object value) {
		VariableInstance varInstance = (VariableInstance) element;
		int expectedValuesSize = varInstance.getVariable().getExpectedValues().size();
		if (expectedValuesSize > 0) {
			// Here value is the combo index into the same expected-values list, or -1 when the
			// combo closes with no item chosen, which keeps the current value.
			if ((Integer) value >= 0) {
				String newValue = varInstance.getVariable().getExpectedValues().get((Integer) value);
				varInstance.setValue(newValue);
			}
		} else {
			// Free text is stored as typed; no type check is made here.
			varInstance.setValue(String.valueOf(value));
		}
		// Redraws the edited row so the new value shows at once.
		viewer.update(element, null);
	}

}
