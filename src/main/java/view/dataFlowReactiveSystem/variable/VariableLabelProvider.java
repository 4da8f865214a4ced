/*
 * Supplies text and background colors for the five-column variables table: kind, name, type,
 * expected values and initial value. Backgrounds mark editable cells, white where the static
 * checks of the two editing supports allow an edit and dark grey elsewhere, so the colors follow
 * the same rules as their canEdit. Foregrounds are left at the table default.
 */
package view.dataFlowReactiveSystem.variable;

import dfrsModel.Variable;
import dfrsModel.VariableKind;

import org.eclipse.jface.viewers.ITableColorProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;

import view.util.ViewUtil;

/**
 * Label provider that provides the labels and colors of the variables table.
 */
public final class VariableLabelProvider extends LabelProvider implements ITableLabelProvider, 
                                                                         ITableColorProvider {
    
    /**
     * Gives the display on which each background Color is created.
     */
    private Composite parent;
    private static final int KIND = 0;
    private static final int NAME = 1;
    private static final int TYPE = 2;
    private static final int EXPECTED_VALUES = 3;
    private static final int INITIAL_VALUE = 4;

    
    public VariableLabelProvider(Composite parent) {
        this.parent = parent;
    }
    
    public Image getColumnImage(Object element, int columnIndex) {
        return null;
    }
    
    public String getColumnText(Object element, int columnIndex) {
        if (element instanceof Variable) {
            Variable v = (Variable) element;
            switch (columnIndex) {
                case KIND:
                    return v.getKind().getName();
                case NAME:
                    return v.getName();
                case TYPE:
                    return v.getType().name();
                case EXPECTED_VALUES:
                    return getExpectedValues(v);
                case INITIAL_VALUE:
                    return v.getInitialValue();
            }
        }
        return "";
    }

    /**
     * Appends each value followed by ", ", cuts the last two characters and wraps the result in
     * braces: ["1", "2"] gives "1, 2, ", then "1, 2", then "{1, 2}". The global clock, or a
     * variable with no values, shows "-".
     */
    private String getExpectedValues(Variable v) {
        String expectedValues;
        if (v.getKind() != VariableKind.GLOBAL_CLOCK && v.getExpectedValues().size() > 0) {
            expectedValues = "";
            for (String ev : v.getExpectedValues()) {
                expectedValues += ev + ", ";
            }
            if (expectedValues.length() > 1) {
                expectedValues = expectedValues.substring(0, 
                                                          expectedValues.length() - 2);
            }
            expectedValues = "{" + expectedValues + "}";
        } else {
            expectedValues = "-";
        }
        return expectedValues;
    }
    
    /*
     * (non-Javadoc)
     * @see
     * org.eclipse.jface.viewers.ITableColorProvider#getForeground(java.lang.Object,
     * int)
     */
    
    public Color getForeground(Object element, int columnIndex) {
        return null;
    }

    /*
     * (non-Javadoc)
     * @see
     * org.eclipse.jface.viewers.ITableColorProvider#getBackground(java.lang
     * .Object, int)
     */
    
    public Color getBackground(Object element, int columnIndex) {
        // A new Color is made on each call for a Variable; any other element gets null, which
        // leaves the default background.
        Display display = parent.getDisplay();
        Color color = null;
        if (element instanceof Variable) {
            Variable v = (Variable) element;
            
            // An INPUT FLOAT variable with values ["1.5"] is white in columns 3 and 4, while an
            // OUTPUT variable is white only in column 4, since expected values are editable only
            // for integer or float inputs whose values all parse as numbers.
            if (columnIndex == EXPECTED_VALUES && VariableExpectedValuesEditingSupport.isExpectedValuesEditable(v)) {
                color = new Color(display, ViewUtil.RGB_WHITE);
            } else if (columnIndex == INITIAL_VALUE && VariableInitialValueEditingSupport.isInitialValueEditable(v)) {
                color = new Color(display, ViewUtil.RGB_WHITE);
            } else {
                color = new Color(display, ViewUtil.RGB_DARK_GREY);
            }
        }
        return color;
    }
    
}
