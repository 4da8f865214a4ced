/*
 * Supplies text for a four-column table of variable instances: kind, name, type and value, each
 * read from the instance's variable or its value. When allColumns is false the viewer is taken to
 * lack the kind column, so indices are shifted up by one. No column gets an image, and an element
 * that is not a VariableInstance, or an unknown column, gets an empty string.
 */
package view.dataFlowReactiveSystem.variable;

import dfrsModel.VariableInstance;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public final class VariableInstanceLabelProvider extends LabelProvider implements 
                                                        ITableLabelProvider {

    private boolean allColumns;
    private static final int KIND = 0;
    private static final int NAME = 1;
    private static final int TYPE = 2;
    private static final int VALUE = 3;
    
    public VariableInstanceLabelProvider(boolean allColumns) {
        this.allColumns = allColumns;
    }
    
    @Override
    public Image getColumnImage(Object element, int columnIndex) {
        return null;
    }

    @Override
    public String getColumnText(Object element, int columnIndex) {
        if (element instanceof VariableInstance) {
            VariableInstance v = (VariableInstance) element;
            if (!allColumns) {
                // With the shift, viewer column 0 shows NAME, 1 TYPE and 2 VALUE, while a viewer
                // column 3 becomes 4 and yields "".
                columnIndex++;
            }
            switch (columnIndex) {
                case KIND:
                    return v.getVariable().getKind().getName();
                case NAME:
                    return v.getVariable().getName();
                case TYPE:
                    return v.getVariable().getType().name();
                case VALUE:
                    return v.getValue().toString();
            }
        }
        return "";
    }

}
