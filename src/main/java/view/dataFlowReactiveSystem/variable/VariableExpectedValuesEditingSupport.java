package view.dataFlowReactiveSystem.variable;

import dfrsModel.Variable;
import dfrsModel.VariableKind;
import dfrsModel.VariableType;

import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.ui.PlatformUI;

import view.RENLATO;
import view.util.ViewUtil;

/**
 * Customize the edit of the variable's expected values.
 * 
 */
public final class VariableExpectedValuesEditingSupport extends EditingSupport {
    
    private final TableViewer viewer;
    
    public VariableExpectedValuesEditingSupport(TableViewer viewer) {
        super(viewer);
        this.viewer = viewer;
    }

    /**
     * Plain text editor; it edits the comma-separated string built by getValue and parsed back by
     * setValue.
     */
    @Override
    protected CellEditor getCellEditor(Object element) {
        return new TextCellEditor(viewer.getTable());
    }

    /**
     * Same rule that VariableLabelProvider uses for the background colour, so a cell looks
     * editable exactly when it opens an editor.
     */
    @Override
    protected boolean canEdit(Object element) {
        if (isExpectedValuesEditable((Variable) element)) {
            return true;
        }
        return false;
    }
    
    /**
     * Check if a variable's expected values can be edited. 
     * @param v is the variable.
     * @return <code>true</code> if the variable is an integer or float INPUT variable.<br>
     * Otherwise, returns <code>false</code>.
     */
    public static boolean isExpectedValuesEditable(Variable v) {
        // Only INTEGER or FLOAT inputs whose current values all parse as numbers qualify. An empty
        // list also passes, because the helper returns true when there is nothing to check.
        if ((v.getType() == VariableType.INTEGER || v.getType() == VariableType.FLOAT) &&
            v.getKind() == VariableKind.INPUT && isExpectedValuesIntOrFloat(v.getExpectedValues())) {
            return true;
        }
        return false;
    }
    
    /**
     * Check if the expected values are only integers or float values.
     * @param expectedValues are the variable's expected values.
     * @return <code>true</code> if the expected values are only integer or float values.<br>
     * Otherwise, returns <code>false</code>.
     */
    private static boolean isExpectedValuesIntOrFloat(List<String> expectedValues) {
        // Stays true for an empty list. Integer parsing is tried first and float parsing is only
        // the fallback. Float.parseFloat also accepts forms such as "NaN", "1e3" and text with
        // surrounding spaces.
        boolean isIntOrFloat = true;
        for (String value : expectedValues) {
            try {
                Integer.parseInt(value);
            } catch (NumberFormatException nfe) {
                try {
                    Float.parseFloat(value);
                } catch (NumberFormatException nfe2) {
                    isIntOrFloat = false;
                    // The first non-numeric value decides the result, so the remaining values are
                    // not parsed.
                    break;
                }
            }
        }
        return isIntOrFloat;
    }
    
    /**
     * Check if the expected values are all integer values.
     * @param expectedValues are the variable's values.
     * @return <code>true</code> if all the expected values are integer values.<br>
     * Otherwise, returns <code>false</code>.
     */
    private boolean isExpectedValuesInt(List<String> expectedValues) {
        // True for an empty list. Integer.parseInt rejects "2.0" and surrounding spaces, so float
        // text fails here.
        boolean isInt = true;
        for (String value : expectedValues) {
            try {
                Integer.parseInt(value);
            } catch (NumberFormatException nfe) {
                isInt = false;
                break;
            }
        }
        return isInt;
    }
    
    /**
     * Check if the expected values are all float values.
     * @param expectedValues are the variable's values.
     * @return <code>true</code> if all the expected values are float values.<br>
     * Otherwise, returns <code>false</code>.
     */
    private boolean isExpectedValuesFloat(List<String> expectedValues) {
        // True for an empty list. Integer text such as "3" also passes, because Float.parseFloat
        // accepts it.
        boolean isFloat = true;
        for (String value : expectedValues) {
            try {
                Float.parseFloat(value);
            } catch (NumberFormatException nfe) {
                isFloat = false;
                break;
            }
        }
        return isFloat;
    }

    @Override
    protected Object getValue(Object element) {
        // Joins the values with ", ", so ["1", "2.5"] gives "1, 2.5". setValue splits on commas
        // and trims, so this text round-trips.
        StringBuffer values = new StringBuffer();
        Variable var = (Variable) element;
        for (int i = 0; i < var.getExpectedValues().size(); i++) {
            if (i != 0) {
                values.append(", ");
            }
            values.append(var.getExpectedValues().get(i));
        }
        return values.toString();
    }

    @Override
    protected void setValue(Object element, Object userInputValue) {
        Variable var = (Variable) element;
        String input = (String) userInputValue;
        List<String> newExpected = new ArrayList<String>();
        // Each token is trimmed, so "1, 2" yields "1" and "2".
        Scanner s = new Scanner(input).useDelimiter(",");
        String value = null;
        
        while (s.hasNext()) {
            value = s.next().trim();
            // Duplicates are dropped by comparing the trimmed token, and for a float input also
            // its ".0" form, so "2.0, 2" keeps one value.
            if (!newExpected.contains(value)) {
                // Float inputs store integer text with a ".0" suffix, so "2" becomes "2.0".
                if (var.getKind() == VariableKind.INPUT && var.getType() == VariableType.FLOAT) {
                    try {
                        Integer.parseInt(value);
                        if (!newExpected.contains(value + ".0")) {
                            newExpected.add(value + ".0");
                        }
                    } catch (NumberFormatException nfe) {
                        newExpected.add(value);
                    }
                } else {
                    newExpected.add(value);
                }
            }
        }
        s.close();
        
        List<String> originalExpected = var.getOriginalExpectedValues();
        // Every value taken from the requirements must survive the edit, compared as exact
        // strings. At the first missing value the edit is refused, before the variable or the
        // model has been changed.
        for (String originalValue : originalExpected) {
            if (!newExpected.contains(originalValue)) {
                String errorMessage = "The value '" + originalValue + "' cannot be" + 
                                      " erased since it is a value obtained from the" +
                                      " system requirements.";
                ViewUtil.showErrorMessage(PlatformUI.getWorkbench().
                                          getActiveWorkbenchWindow().getShell(), 
                                          errorMessage);
                return;
            }
        }
        
        String newInitial = null;
        // newInitial stays null while the current initial value is still among the new values.
        // Otherwise it is the first of the new values, which the shown variable takes only once
        // the edit is accepted below.
        if (!newExpected.contains(var.getInitialValue())) {
            newInitial = newExpected.get(0);
        }
        
        if (var.getKind() == VariableKind.INPUT) {
            // The table shows a clone, so accepted values are also copied onto the matching input
            // of the model held by RENLATO, found with equals.
            List<Variable> inputs = RENLATO.getDfrs().getInputList();
            for (Variable v : inputs) {
                if (v.equals(var)) {
                    if (v.getType() == VariableType.INTEGER) {
                        // Check if the newExpectedValues contains only Integer values.
                        if (!isExpectedValuesInt(newExpected)) {
                            // Returning here skips var.setExpectedValues, so the row keeps its old
                            // values.
                            String errorMessage = "All expected values should be integer values.";
                            ViewUtil.showErrorMessage(PlatformUI.getWorkbench().
                                                      getActiveWorkbenchWindow().getShell(), 
                                                      errorMessage);
                            return;
                        } else {
                            // if all values are Integers, all is good...
                            v.setExpectedValues(newExpected);
                        }
                    } else if (v.getType() == VariableType.FLOAT) {
                        // Check if the newExpectedValues contains only Float values.
                        if (!isExpectedValuesFloat(newExpected)) {
                            String errorMessage = "All expected values should be float values.";
                            ViewUtil.showErrorMessage(PlatformUI.getWorkbench().
                                                      getActiveWorkbenchWindow().getShell(), 
                                                      errorMessage);
                            return;
                        } else {
                            // if all values are Floats, all is good...
                            v.setExpectedValues(newExpected);
                        }
                    }
                    // The model keeps an integer's initial value as its index in the new
                    // values; another type takes the replacement initial value, if any.
                    if (v.getType() == VariableType.INTEGER) {
                        v.setInitialValue(String.valueOf(newExpected.indexOf(newInitial != null ? newInitial : var.getInitialValue())));
                    } else if (newInitial != null) {
                        v.setInitialValue(newInitial);
                    }
                    break;
                }
            }
        }
        if (newInitial != null) {
            var.setInitialValue(newInitial);
        }
        var.setExpectedValues(newExpected);
        // Refreshes this row's labels and colours.
        viewer.update(element, null);
    }

}
