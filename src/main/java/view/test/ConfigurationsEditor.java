/*
 * Builds a fixed form for a test case with a centered "TIME OUT" caption, a text field for the
 * value and a "Generate" button, each alone on its row of an 11-column grid. The workbench calls
 * init first, which checks the input type and sets the tab name. It then calls createPartControl,
 * which builds the controls. Each widget's cell depends only on how many cells come before it, so
 * empty labels pad the grid to push the real widgets down. No listener is attached and nothing is
 * saved.
 */
package view.test;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.EditorPart;

import view.general.MyEditorInput;
import view.util.Messages;

/**
 * Formulary to generate the different upvalue configurations for a test case
 * 
 */
public final class ConfigurationsEditor extends EditorPart {
	/**
	 * Holds the fully qualified class name, so it changes if the class is renamed or moved.
	 */
	public static final String ID = ConfigurationsEditor.class.getName();
	/**
	 * Assigned in createPartControl, so it is null until the workbench has built the controls.
	 */
	private Text textTimeOut;

	/**
	 * Column count of the grid; every filler count below assumes 11 and must be redone if this
	 * changes.
	 */
	private static final int NUM_COLUMNS = 11;
	

	@Override
	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		// Any other input type stops the editor from opening, with an unchecked exception rather
		// than the declared PartInitException.
		if (!(input instanceof MyEditorInput)) {
			throw new RuntimeException("Wrong input");
		}
		// Eclipse editors must set their site and input here, before the part is used.
		setSite(site);
		setInput(input);
		// Set the name that appears as Tab
		setPartName(Messages.configurations);
	}

	@Override
	public void createPartControl(Composite parent) {
		GridLayout layout = new GridLayout();
		layout.numColumns = NUM_COLUMNS;
		parent.setLayout(layout);

		// empty labels used as grid fillers
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);

		// The 55 fillers above fill exactly 5 rows of 11. This caption
		// therefore starts row 6 at column 1.
		Label lblTimeOut = new Label(parent, SWT.NONE);
		// Spanning all 11 columns keeps the caption alone on its row, and grabbing the spare width
		// lets CENTER place it in the middle.
		lblTimeOut.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, true, false, NUM_COLUMNS, 1));
		lblTimeOut.setText("TIME OUT");

		textTimeOut = new Text(parent, SWT.BORDER);
		// Uses the same full-row span, so the field fills row 7 and the next filler starts row 8.
		textTimeOut.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, true, false, NUM_COLUMNS, 1));

		// These 22 fillers give two blank rows of 11. Adding or removing
		// one moves the button off column 1 and wraps it to a new row.
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);

		Button btnGenerate = new Button(parent, SWT.NONE);
		// After the 22 fillers this button sits alone on row 10, spanning all columns.
		btnGenerate.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, true, false, NUM_COLUMNS, 1));
		btnGenerate.setText("Generate");
	}

	@Override
	public void doSave(IProgressMonitor monitor) {

	}

	@Override
	public void doSaveAs() {

	}

	@Override
	public boolean isDirty() {
		// Never dirty, so the workbench has no unsaved changes to ask about when the editor
		// closes.
		return false;
	}

	@Override
	public boolean isSaveAsAllowed() {
		return true;
	}

	@Override
	public void setFocus() {

	}
}
