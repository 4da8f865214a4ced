package view.dataFlowReactiveSystem.variable;

import dfrsModel.DFRS;
import dfrsModel.Variable;
import dfrsModel.VariableType;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.layout.TableColumnLayout;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ColumnPixelData;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.EditorPart;

import view.RENLATO;
import view.util.Messages;

public final class VariablesEditor extends EditorPart {
    
    /**
     * The editor id is the fully qualified class name.
     */
    public static final String ID = VariablesEditor.class.getName();

    private Table tableVariables;
    private TableViewer tableViewerVariables;
    private Composite compositeVariables;

    /**
     * Column widths in pixels.
     */
    private static final int NARROW_COLUMN_WIDTH = 70;
    private static final int KIND_COLUMN_WIDTH = 100;
    private static final int NAME_COLUMN_WIDTH = 150;
    private static final int EXPECTED_VALUES_COLUMN_WIDTH = 400;
    private DFRS dfrsClone;

    /**
     * Copy the original model.
     */
    public VariablesEditor() {
        // The editor shows and changes a clone instead of the original DFRS.
        if (RENLATO.getDfrs() != null) {
            // The table shows the clone. The editing supports copy each accepted change onto the
            // matching variable of the model themselves. If there is no model or cloning fails,
            // dfrsClone stays null and the table stays empty.
            try {
                dfrsClone = (DFRS) RENLATO.getDfrs().clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
    }

    public void init(IEditorSite site, IEditorInput input) throws PartInitException {
        setSite(site);
        setInput(input);
        this.setPartName(Messages.variablesAndTypes);
    }

    public void createPartControl(Composite parent) {
        // Zero spacing and margins, so the button row and the table reach the part's edges.
        GridLayout layout = new GridLayout();
        layout.verticalSpacing = 0;
        layout.marginWidth = 0;
        layout.marginHeight = 0;
        parent.setLayout(layout);

        Composite composite = new Composite(parent, SWT.NONE);
        composite.setLayout(new GridLayout(1, false));
        // The button row takes the full width but no extra height; the table composite below takes
        // the remaining space.
        composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false, 1, 1));
        
        Button btnUpdate = new Button(composite, SWT.NONE);
        btnUpdate.setEnabled(false);
        btnUpdate.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
            }
        });
        btnUpdate.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, true, 1, 1));
        btnUpdate.setText(Messages.updateModel);
        
        compositeVariables = new Composite(parent, SWT.NONE);
        compositeVariables.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
        TableColumnLayout tclCompositeVariables = new TableColumnLayout();
        compositeVariables.setLayout(tclCompositeVariables);
        
        // FULL_SELECTION highlights the whole row. ArrayContentProvider shows the list passed to
        // setInput.
        tableViewerVariables = new TableViewer(compositeVariables, SWT.BORDER | SWT.FULL_SELECTION);
        tableVariables = tableViewerVariables.getTable();
        tableVariables.setHeaderVisible(true);
        tableVariables.setLinesVisible(true);
        tableViewerVariables.setContentProvider(new ArrayContentProvider());
        
        // Add the table columns.
        addTableColumns(tclCompositeVariables);
        
        getVariables();
    }
    
    /**
     * Add the table columns and the respecting header of the variables table.
     * @param tclCompositeVariables is the layout that holds the column widths.
     */
    private void addTableColumns(TableColumnLayout tclCompositeVariables) {
        
        // TABLE COLUMN OF THE KIND OF THE VARIABLE.
        TableColumn tblclmnKind = new TableColumn(tableVariables, SWT.CENTER);
        // Column order must match the index constants in VariableLabelProvider, kind 0 to initial
        // value 4. Each column is resizable and has trim added to its pixel width.
        tclCompositeVariables.setColumnData(tblclmnKind, new ColumnPixelData(KIND_COLUMN_WIDTH, true, true));
        tblclmnKind.setText(Messages.kind);
        
        // TABLE COLUMN OF THE NAME OF THE VARIABLE.
        TableColumn tblclmnName = new TableColumn(tableVariables, SWT.CENTER);
        tclCompositeVariables.setColumnData(tblclmnName, new ColumnPixelData(NAME_COLUMN_WIDTH, true, true));
        tblclmnName.setText(Messages.name);
        
        // TABLE COLUMN OF THE TYPE OF THE VARIABLE.
        TableColumn tblclmnType = new TableColumn(tableVariables, SWT.CENTER);
        tclCompositeVariables.setColumnData(tblclmnType, new ColumnPixelData(NARROW_COLUMN_WIDTH, true, true));
        tblclmnType.setText(Messages.type);

        // TABLE COLUMN OF THE EXPECTED VALUES OF THE VARIABLE.
        TableViewerColumn tblclmnExpectedValues = new TableViewerColumn(tableViewerVariables, SWT.CENTER);
        tclCompositeVariables.setColumnData(tblclmnExpectedValues.getColumn(), new ColumnPixelData(EXPECTED_VALUES_COLUMN_WIDTH, true, true));
        tblclmnExpectedValues.getColumn().setText(Messages.expectedValues);
        // Only the last two columns get editing support, so kind, name and type are read-only.
        tblclmnExpectedValues.setEditingSupport(new VariableExpectedValuesEditingSupport(tableViewerVariables));

        // TABLE COLUMN OF THE INITIAL VALUE.
        TableViewerColumn tblclmnInitialValue = new TableViewerColumn(tableViewerVariables, SWT.CENTER);
        tclCompositeVariables.setColumnData(tblclmnInitialValue.getColumn(), new ColumnPixelData(NARROW_COLUMN_WIDTH, true, true));
        tblclmnInitialValue.getColumn().setText(Messages.initialValue);
        tblclmnInitialValue.setEditingSupport(new VariableInitialValueEditingSupport(tableViewerVariables));
    }

    /**
     * Collect the variables of the cloned model and show them in the variables
     * table. For integer inputs and outputs, the initial value (an index into
     * the expected values) is replaced by the expected value it points to.
     */
    private void getVariables() {
        // Skipped when the clone could not be made, which leaves the table empty.
        if (dfrsClone != null) {
            List<Variable> variables = new ArrayList<Variable>();
            
            // Add the input, output, global clock and timers to the list 
            // of variables that will be shown in the table.
            variables.addAll(dfrsClone.getInputList());
            variables.addAll(dfrsClone.getOutputList());
            variables.addAll(dfrsClone.getTimerList());
            // The global clock is the last row, after the timers.
            variables.add(dfrsClone.getGlobalClock());
            
            List<Variable> inputs = dfrsClone.getInputList();
            List<Variable> outputs = dfrsClone.getOutputList();
            String value = "";
            // Integer inputs and outputs hold their initial value as an index into the expected
            // values; the table shows the value instead. For example, index "1" over ["0", "5",
            // "9"] becomes "5". Only the clone is changed. A non-numeric or out-of-range index
            // throws here.
            for (Variable v : inputs) {
                if (v.getType() == VariableType.INTEGER) {
                    // Get the expected value (the initial value is its index).
                    value = v.getExpectedValues().get(Integer.valueOf(v.getInitialValue()));
                    // Set the expected value as the initial value.
                    v.setInitialValue(value);
                }
            }
            for (Variable v : outputs) {
                if (v.getType() == VariableType.INTEGER) {
                    // Get the expected value (the initial value is its index).
                    value = v.getExpectedValues().get(Integer.valueOf(v.getInitialValue()));
                    // Set the expected value as the initial value.
                    v.setInitialValue(value);
                }
            }
            // The label provider is set before setInput, so the first rendering already uses it.
            tableViewerVariables.setLabelProvider(new VariableLabelProvider(compositeVariables));
            tableViewerVariables.setInput(variables);
        }
    }
    
    public void doSave(IProgressMonitor monitor) {
    }

    public void doSaveAs() {
    }

    public boolean isDirty() {
        return false;
    }

    public boolean isSaveAsAllowed() {
        return false;
    }

    public void setFocus() {
    }


}
