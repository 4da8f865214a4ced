/*
 * Lays out a test-suite editor as a fixed SWT form and holds no data of its own; only textName
 * keeps a reference, and every other control is a local of createPartControl. The parent uses a
 * 13-column GridLayout that fills cells left to right and wraps after column 13, so unnamed empty
 * Labels stand in as spacers to push each real control into its column. Nested inside is a
 * 3-column composite that stacks the arrow buttons and the ok/cancel pair in the same way. The
 * save methods do nothing, and isDirty always returns false.
 */
package view.test;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.EditorPart;

import view.util.Messages;

/**
 * Editor for creating test suites.
 *
 */
public final class TestSuitesEditor extends EditorPart {

	/** The editor ID. */
	public static final String ID = TestSuitesEditor.class.getName();
	
	/** The name text field. */
	private Text textName;
	
	/** The number of columns of the first grid layout. */
	private static final int NUM_COLUMNS = 13;
	
	/** The number of columns of the second grid layout. */
	private static final int NUM_COLUMNS_2 = 3;
	
	/** The width hint of the first list. */
	private static final int WIDTH_HINT = 129;

	/**
	 * Initializes this editor with the parent site and editor input.
	 * @param 	site 	the parent site.
	 * @param 	input 	the editor input.
	 */
	@Override
	public void init(final IEditorSite site, final IEditorInput input) throws PartInitException {
		setSite(site);
		setInput(input);
		
		// The tab title comes from Messages, while the labels and buttons built in
		// createPartControl use literal strings.
		setPartName(Messages.testSuites);
	}

	/**
	 * Creates the part controls to create the test suites.
	 * @param 	parent 	the parent composite
	 */
	@Override
	public void createPartControl(final Composite parent) {
		final GridLayout layout = new GridLayout();
		// Every control added to parent below takes one cell unless its GridData gives a larger
		// horizontal span, so each row must add up to exactly 13 cells.
		layout.numColumns = NUM_COLUMNS;
		parent.setLayout(layout);
						
		// These 13 empty labels fill row one completely, leaving a blank row above the form.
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
		
		// Row two holds CREATE in column 1, two spacers, the name label in column 4 and the text
		// field in column 5.
		final Button btnCreate = new Button(parent, SWT.NONE);
		btnCreate.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, false, false, 1, 1));
		btnCreate.setText("+ CREATE");
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		
		final Label lblName = new Label(parent, SWT.NONE);
		lblName.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, true, false, 1, 1));
		lblName.setText("Name:");
		
		textName = new Text(parent, SWT.BORDER);
		textName.setText("");
		textName.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		// Eight spacers fill columns 6 to 13, so the third row starts cleanly: 1 + 2 + 1 + 1 + 8 =
		// 13.
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		
		// Row three holds this list in column 1, two spacers, list_1 in column 4, the button
		// composite in column 5, list_2 spanning columns 6 and 7, and six spacers: 1 + 2 + 1 + 1 +
		// 2 + 6 = 13.
		final List list = new List(parent, SWT.BORDER);
		// Only this list grabs vertical space, so row three stretches to its height; the width
		// hint keeps it 129 pixels wide.
		final GridData gdList = new GridData(SWT.FILL, SWT.FILL, false, true, 1, 1);
		gdList.widthHint = WIDTH_HINT;
		list.setLayoutData(gdList);
		
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		
		final List list_1 = new List(parent, SWT.BORDER);
		list_1.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false, 1, 1));
		
		final Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, false, false, 1, 1));
		// With 3 columns, the 13 spacers fill four rows plus the first cell of row five, so the
		// next button falls in the middle column.
		composite.setLayout(new GridLayout(NUM_COLUMNS_2, false));
		
		// Add a spacing
		new Label(composite, SWT.NONE);
		new Label(composite, SWT.NONE);
		new Label(composite, SWT.NONE);
		new Label(composite, SWT.NONE);
		new Label(composite, SWT.NONE);
		new Label(composite, SWT.NONE);
		new Label(composite, SWT.NONE);
		new Label(composite, SWT.NONE);
		new Label(composite, SWT.NONE);
		new Label(composite, SWT.NONE);
		new Label(composite, SWT.NONE);
		new Label(composite, SWT.NONE);
		new Label(composite, SWT.NONE);
		
		// Sits at row five, column two; the spacer count before it decides that position.
		final Button btnMoveToRight = new Button(composite, SWT.NONE);
		btnMoveToRight.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		btnMoveToRight.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
			}
		});
		btnMoveToRight.setText(">");
		
		// Add a spacing
		new Label(composite, SWT.NONE);
		new Label(composite, SWT.NONE);
		new Label(composite, SWT.NONE);
		new Label(composite, SWT.NONE);
		new Label(composite, SWT.NONE);
		new Label(composite, SWT.NONE);
		new Label(composite, SWT.NONE);
		new Label(composite, SWT.NONE);
		new Label(composite, SWT.NONE);
		new Label(composite, SWT.NONE);
		new Label(composite, SWT.NONE);
		
		// The 11 spacers before it end at the first cell of row nine, so "<" also lands in the
		// middle column.
		final Button btnMoveToLeft = new Button(composite, SWT.NONE);
		btnMoveToLeft.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		btnMoveToLeft.setText("<");
		
		// Add a spacing
		new Label(composite, SWT.NONE);
		new Label(composite, SWT.NONE);
		new Label(composite, SWT.NONE);
		new Label(composite, SWT.NONE);
		new Label(composite, SWT.NONE);
		new Label(composite, SWT.NONE);
		new Label(composite, SWT.NONE);
		new Label(composite, SWT.NONE);
		new Label(composite, SWT.NONE);
		new Label(composite, SWT.NONE);
		new Label(composite, SWT.NONE);
		new Label(composite, SWT.NONE);
		new Label(composite, SWT.NONE);
		new Label(composite, SWT.NONE);
		new Label(composite, SWT.NONE);
		new Label(composite, SWT.NONE);
		
		// The preceding 16 spacers finish row nine and five full rows, so ok starts a new row,
		// followed by an empty middle cell and then cancel.
		final Button btnOk = new Button(composite, SWT.NONE);
		btnOk.setLayoutData(new GridData(SWT.RIGHT, SWT.FILL, true, false, 1, 1));
		btnOk.setText("    ok    ");
		new Label(composite, SWT.NONE);
		
		final Button btnCancel = new Button(composite, SWT.NONE);
		btnCancel.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false, 1, 1));
		btnCancel.setText("cancel");
		
		final List list_2 = new List(parent, SWT.BORDER);
		// Spans two cells of row three, which the six trailing spacers after it account for.
		list_2.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false, 2, 1));
		
		// Add a spacing
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);		
	}

	/**
	 * Does nothing.
	 */
	@Override
	public void doSave(final IProgressMonitor monitor) {
	}

	/**
	 * Does nothing.
	 */
	@Override
	public void doSaveAs() {
	}

	/**
	 * Always false: the editor holds nothing to save.
	 */
	@Override
	public boolean isDirty() {
		// Nothing the editor shows is ever marked as changed.
		return false;
	}

	/**
	 * Always true.
	 */
	@Override
	public boolean isSaveAsAllowed() {
		// Allows the workbench to offer Save As for this editor.
		return true;
	}

	/**
	 * Does nothing.
	 */
	@Override
	public void setFocus() {
	}

}
