package view.dataFlowReactiveSystem.variable;

import dfrsModel.Variable;
import dfrsModel.VariableKind;
import dfrsModel.VariableType;

import java.util.List;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;

import view.RENLATO;

public final class VariableInitialValueEditingSupport extends EditingSupport {
    
    private final TableViewer viewer;

    public VariableInitialValueEditingSupport(TableViewer viewer) {
        super(viewer);
        this.viewer = viewer;
    }

    /**
     * Input and output variables that have expected values get a read-only combo of those values,
     * so only a listed value can be chosen. The combo's value is the selected index as an Integer.
     */
    @Override
    protected CellEditor getCellEditor(Object element) {
        Variable var = (Variable) element;
        int expectedValuesSize = var.getExpectedValues().size();
        if (expectedValuesSize > 0 && isInitialValueEditable(var)) {
            String[] values = new String[expectedValuesSize];
            int index = 0;
            for (String value : var.getExpectedValues()) {
                values[index++] = value;
            }
            return new ComboBoxCellEditor(viewer.getTable(), values, SWT.READ_ONLY);
        } else {
            // Reached only for variables without expected values, since canEdit already requires
            // an input or an output.
            return new TextCellEditor(viewer.getTable());
        }
    }

    @Override
    protected boolean canEdit(Object element) {
        if (isInitialValueEditable((Variable) element)) {
            return true;
        }
        return false;
    }
    
    /**
     * Check if a variable's initial value can be edited. 
     * @param v is the variable.
     * @return <code>true</code> if the variable is an INPUT or OUTPUT variable.<br>
     * Otherwise, returns <code>false</code>.
     */
    public static boolean isInitialValueEditable(Variable v) {
        if (v.getKind() == VariableKind.INPUT || v.getKind() == VariableKind.OUTPUT) {
            return true;
        }
        return false;
    }

    @Override
    protected Object getValue(Object element) {
        Variable var = (Variable) element;
        int expectedValuesSize = var.getExpectedValues().size();
        if (expectedValuesSize > 0 && isInitialValueEditable(var)) {
            // The combo works with indices, so the initial value is converted to its position in
            // the list. This is -1 when the value is not listed.
            return var.getExpectedValues().indexOf(var.getInitialValue());
        } else {
            return var.getInitialValue();
        }
    }

    @Override
    protected void setValue(Object element, Object value) {
        Variable var = (Variable) element;
        // value is the combo index, -1 when the combo closes with no item chosen, which keeps the
        // initial value; for a variable without expected values it is the typed text. The row's
        // variable stores the chosen text itself.
        if (value instanceof Integer && (Integer) value < 0) {
            return;
        }
        String newValue = value instanceof Integer ? var.getExpectedValues().get((Integer) value) : (String) value;
        var.setInitialValue(newValue);
        
        if (var.getKind() == VariableKind.INPUT) {
            List<Variable> inputs = RENLATO.getDfrs().getInputList();
            for (Variable v : inputs) {
                if (v.equals(var)) {
                    // The model variable keeps its own form of the initial value: the text itself
                    // when it has no expected values; the index text when that text is itself one
                    // of the values; the value at that index for booleans; otherwise the position
                    // of the chosen value. With values ["5", "10"], choosing "10" gives index 1,
                    // and since "1" is not a value, the model stores "1".
                    if (v.getExpectedValues().isEmpty()) {
                        v.setInitialValue(newValue);
                    } else if (v.getExpectedValues().contains(String.valueOf(value))) {
                        v.setInitialValue(String.valueOf(value));
                    } else if (v.getType() == VariableType.BOOLEAN) {
                        v.setInitialValue(String.valueOf(v.getExpectedValues().get((Integer) value)));
                    } else {
                        v.setInitialValue(String.valueOf(v.getExpectedValues().indexOf(newValue)));
                    }
                    break;
                }
            }
        } else if (var.getKind() == VariableKind.OUTPUT) {
            List<Variable> outputs = RENLATO.getDfrs().getOutputList();
            for (Variable v : outputs) {
                if (v.equals(var)) {
                    if (v.getExpectedValues().isEmpty()) {
                        v.setInitialValue(newValue);
                    } else if (v.getExpectedValues().contains(String.valueOf(value))) {
                        v.setInitialValue(String.valueOf(value));
                    } else if (v.getType() == VariableType.BOOLEAN) {
                        v.setInitialValue(String.valueOf(v.getExpectedValues().get((Integer) value)));
                    } else {
                        v.setInitialValue(String.valueOf(v.getExpectedValues().indexOf(newValue)));
                    }
                    break;
                }
            }
        }
        viewer.update(element, null);
    }

}
