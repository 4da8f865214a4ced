/*
 * Read-only editor that lists the current project's requirements in a two-column table of id and
 * description. init names the part with Messages.viewAllRequirements, which AllRequirementsCommand
 * relies on to find it again. createPartControl builds the table, wires both column headers to one
 * sort listener, and loads the list from RENLATO's current project. A project must therefore be
 * current both when the editor is created and when a header is clicked.
 */
package view.requirement;

import java.util.Collections;
import java.util.List;

import renlato.model.Requirement;
import renlato.util.RequirementComparatorByDescription;
import renlato.util.RequirementComparatorById;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.layout.TableColumnLayout;
import org.eclipse.jface.viewers.ColumnPixelData;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.EditorPart;

import view.RENLATO;
import view.util.Messages;

public final class AllRequirementsEditor extends EditorPart {

	public static final String ID = AllRequirementsEditor.class.getName();

	private Table tableRequirements;
	private TableColumn columnId;
	private TableColumn columnDescription;
	
	private TableViewer tableViewerRequirements;
	
	private static final int ID_COLUMN_WIDTH = 80;
	private static final int DESCRIPTION_COLUMN_WIDTH = 800;

	/**
	 * Saving does nothing, and isDirty is always false, so the workbench never asks to save this
	 * editor when closing it.
	 */
	@Override
	public void doSave(IProgressMonitor monitor) {
		// Not in use
	}

	@Override
	public void doSaveAs() {
		// Not in use
	}

	@Override
	public void init(IEditorSite site, IEditorInput input)
			throws PartInitException {
		setSite(site);
		setInput(input);
		setPartName(Messages.viewAllRequirements);
	}

	@Override
	public boolean isDirty() {
		return false;
	}

	@Override
	public boolean isSaveAsAllowed() {
		return false;
	}

	@Override
	public void createPartControl(Composite parent) {
		
		// Allows multi-selection with full-row highlight and both scroll bars.
		tableViewerRequirements = new TableViewer(parent, SWT.NONE | SWT.MULTI | SWT.V_SCROLL | SWT.H_SCROLL | SWT.FULL_SELECTION | SWT.BORDER);
		tableRequirements = tableViewerRequirements.getTable();
		tableRequirements.setHeaderVisible(true);
		tableRequirements.setLinesVisible(true);
		
		columnId = new TableColumn(tableRequirements, SWT.CENTER);
		TableColumnLayout tableColumnLayoutId = new TableColumnLayout();
		parent.setLayout(tableColumnLayoutId);
		// ID_COLUMN_WIDTH pixels, resizable, with trim added to the width.
		tableColumnLayoutId.setColumnData(columnId, new ColumnPixelData(ID_COLUMN_WIDTH, true, true));
		columnId.setText(Messages.id);
		columnId.setAlignment(SWT.CENTER);
		columnId.setMoveable(true);
		// Only marks the id column as sorted ascending. Rows appear in the order getRequirements
		// returns them until a header is clicked.
		tableRequirements.setSortColumn(columnId);
		tableRequirements.setSortDirection(SWT.UP);

		columnDescription = new TableColumn(tableRequirements, SWT.NONE);
		TableColumnLayout tableColumnLayoutDescription = new TableColumnLayout();
		parent.setLayout(tableColumnLayoutDescription);
		tableColumnLayoutDescription.setColumnData(columnDescription, new ColumnPixelData(DESCRIPTION_COLUMN_WIDTH, true, true));
		columnDescription.setText(Messages.description);
		columnDescription.setAlignment(SWT.LEFT);
		columnDescription.setMoveable(true);

		// One listener serves both headers; event.widget tells which column was clicked.
		Listener sortListener = new Listener() {
			@Override
			public void handleEvent(Event event) {
				// On each click the requirements are fetched again from the current project and
				// sorted in place by Collections.sort.
				List<Requirement> requirements = RENLATO.getCurrentProject().getRequirements();
				TableColumn column = (TableColumn) event.widget;
				if (column.equals(columnId)) {
					Collections.sort(requirements, new RequirementComparatorById());
					tableRequirements.setSortColumn(columnId);
					// The direction is always SWT.UP, so clicking the same header twice keeps
					// ascending order instead of reversing it.
					tableRequirements.setSortDirection(SWT.UP);
				}
				else if (column.equals(columnDescription)) {
					Collections.sort(requirements, new RequirementComparatorByDescription());
					tableRequirements.setSortColumn(columnDescription);
					tableRequirements.setSortDirection(SWT.UP);
				}
				// Setting the input again makes the viewer redraw its rows in the new order.
				tableViewerRequirements.setInput(requirements);
			}
		};
		columnId.addListener(SWT.Selection, sortListener);
		columnDescription.addListener(SWT.Selection, sortListener);
		
		// The content and label providers are set before the first setInput, so the viewer can
		// build rows from it.
		tableViewerRequirements.setContentProvider(new RequirementContentProvider());
		tableViewerRequirements.setLabelProvider(new RequirementLabelProvider());

		tableViewerRequirements.setInput(RENLATO.getCurrentProject().getRequirements());
		
	}

	@Override
	public void setFocus() {
		// Not in use
	}

}
