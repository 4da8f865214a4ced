package view.dataFlowReactiveSystem.variable;

import dfrsModel.State;

import org.eclipse.jface.layout.TableColumnLayout;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ColumnPixelData;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.part.ViewPart;

import view.util.Messages;

/**
 * Shows the variables that compose a Data Flow Reactive System state.
 */
public final class VariablesInstancesView extends ViewPart {

    /**
     * The view id is the fully qualified class name.
     */
    public static final String ID = VariablesInstancesView.class.getName();

    private Table table;
    private TableViewer tableViewer;
    private Label labelNumberOfVariables;

    private static final int COLUMN_WIDTH = 150;
    
    public VariablesInstancesView() {
        // Tooltip and part name are set in the constructor, before the part control exists.
        this.setTitleToolTip(Messages.variablesInstancesToolTip);
        this.setPartName(Messages.variablesInstances);
    }

    @Override
    public void createPartControl(Composite parent) {
        // Set the layout of the container of the label (which shows the
        // number of variables) and the table (which shows the variables).
        GridLayout glParent = new GridLayout(1, true);
        // Zero spacing and margins, so the label and the table sit against the view's edges.
        glParent.verticalSpacing = 0;
        glParent.marginWidth = 0;
        glParent.marginHeight = 0;
        parent.setLayout(glParent);

        // Create the label.
        labelNumberOfVariables = new Label(parent, SWT.NONE);
        // The label spans the width but takes no extra height; the table composite below takes all
        // remaining space.
        labelNumberOfVariables.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false, 1, 1));
        
        // Create the composite of the table and set its layout.
        Composite composite = new Composite(parent, SWT.NONE);
        composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
        TableColumnLayout tclComposite = new TableColumnLayout();
        // TableColumnLayout needs its composite to hold only the table, which is why the label is
        // placed in the parent instead.
        composite.setLayout(tclComposite);
        
        // Add the table.
        addTable(composite, tclComposite);
    }

    /**
     * Add the table which shows the state's variable instances.
     */
    private void addTable(Composite composite, TableColumnLayout tclComposite) {
        // Column order (kind, name, type, value) matches indices 0 to 3 in
        // VariableInstanceLabelProvider when it is used with all columns.
        tableViewer = new TableViewer(composite, SWT.BORDER | SWT.FULL_SELECTION);
        tableViewer.setContentProvider(new ArrayContentProvider());
        table = tableViewer.getTable();
        table.setHeaderVisible(true);
        table.setLinesVisible(true);
        
        // Add title to the table that shows the kind of the variables.
        TableViewerColumn tableViewerColumnKind = new TableViewerColumn(tableViewer, 
                                                              SWT.NONE);
        TableColumn tblclmnKind = tableViewerColumnKind.getColumn();
        // Each of the four columns starts at 150 pixels, is resizable and has trim added.
        tclComposite.setColumnData(tblclmnKind, new ColumnPixelData(COLUMN_WIDTH, true, true));
        tblclmnKind.setText(Messages.kind);

        // Add title to the table that shows the variable's name.
        TableViewerColumn tableViewerColumnName = new TableViewerColumn(tableViewer, 
                                    SWT.NONE);
        TableColumn tblclmnName = tableViewerColumnName.getColumn();
        tclComposite.setColumnData(tblclmnName, new ColumnPixelData(COLUMN_WIDTH, true, true));
        tblclmnName.setText(Messages.name);
        
        // Add title to the table that shows the type of the variable.
        TableViewerColumn tableViewerColumnType = new TableViewerColumn(tableViewer, 
                                                              SWT.NONE);
        TableColumn tblclmnType = tableViewerColumnType.getColumn();
        tclComposite.setColumnData(tblclmnType, new ColumnPixelData(COLUMN_WIDTH, true, true));
        tblclmnType.setText(Messages.type);
        
        // Add title to the table that shows the value of the variable.
        TableViewerColumn tableViewerColumnValue = new TableViewerColumn(tableViewer, 
                                                             SWT.NONE);
        TableColumn tblclmnValue = tableViewerColumnValue.getColumn();
        tclComposite.setColumnData(tblclmnValue, new ColumnPixelData(COLUMN_WIDTH, true, true));
        tblclmnValue.setText(Messages.value);
    }
    
    /**
     * Set the state whose variables' instances are shown.
     */
    public void setData(State state) {
        // Must run after createPartControl, since the viewer and the label are created there.
        // allColumns is true because this table includes the kind column. A new label provider is
        // set on every call.
        tableViewer.setLabelProvider(new VariableInstanceLabelProvider(true));
        tableViewer.setInput(state.getVariablesInstance());
        // Shows the state id followed by the number of its variable instances in parentheses.
        labelNumberOfVariables.setText(Messages.state + Messages.colon + " " + 
                                       state.getId() + " (" + 
                                       state.getVariablesInstance().size() + 
                                       Messages.numberOfVariables + ")");
    }

    @Override
    public void setFocus() {
    }

}
