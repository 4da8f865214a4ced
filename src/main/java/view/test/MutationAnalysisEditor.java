/*
 * Builds a fixed form for running a mutation analysis on a 9-column grid: a combo, a "JAVA File:"
 * text field, a "Main Method:" text field, a bordered table, and "RUN" and "EXPORT" buttons. The
 * workbench calls init to check the input and set the tab name, then createPartControl to build
 * the controls. Each widget's cell depends only on how many cells the widgets and empty filler
 * labels before it take up, so the filler counts and the span constants depend on each other. No
 * listener is attached and the editor never reports changes to save.
 */
package view.test;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.layout.TableColumnLayout;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.EditorPart;

import view.general.MyEditorInput;
import view.util.Messages;

/**
 * Formulary to perform the mutation Analysis
 * 
 */
public final class MutationAnalysisEditor extends EditorPart {
	/**
	 * Holds the fully qualified class name.
	 */
	public static final String ID = MutationAnalysisEditor.class.getName();
	/**
	 * These three fields are set in createPartControl and stay null until it runs.
	 */
	private Text textJavaFile;
	private Text textMainMethod;
	private Table table;

	/**
	 * Spans count grid cells. In the Java file row, two fillers, the caption and TEXT_SPAN 5 fill
	 * columns 1 to 8, and any change here shifts every widget created after it.
	 */
	private static final int TEXT_SPAN = 5;
	private static final int COMBO_SPAN = 6;
	private static final int TABLE_COLUMN_SPAN = 7;
	private static final int TABLE_ROW_SPAN = 11;
	/**
	 * Preferred widths in pixels for the main method field, the Java file field and the combo,
	 * passed as GridData width hints.
	 */
	private static final int MAIN_METHOD_WIDTH = 269;
	private static final int JAVA_FILE_WIDTH = 270;
	private static final int COMBO_WIDTH = 313;

	/**
	 * Grid width; all filler counts below are worked out for 9 columns.
	 */
	private static final int NUM_COLUMNS = 9;

	@Override
	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		// Any other input type stops the editor from opening with an unchecked exception.
		if (!(input instanceof MyEditorInput)) {
			throw new RuntimeException("Wrong input");
		}
		setSite(site);
		setInput(input);
		// Set the name that appears as Tab
		setPartName(Messages.mutationAnalysis);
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

		// The 29 fillers above make 3 full rows of 9 plus 2 cells. The combo therefore occupies
		// columns 3 to 8 of row 4, and the first filler after it ends that row.
		Combo combo = new Combo(parent, SWT.NONE);
		GridData gdCombo = new GridData(SWT.LEFT, SWT.CENTER, true, false, COMBO_SPAN, 1);
		gdCombo.widthHint = COMBO_WIDTH;
		combo.setLayoutData(gdCombo);

		// The first filler ends row 4 at column 9, and the other two take columns 1 and 2 of row
		// 5, so the caption lands in column 3.
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);

		Label lblJavaFile = new Label(parent, SWT.NONE);
		lblJavaFile.setText("JAVA File:");

		// Spans columns 4 to 8, right after the caption in column 3.
		textJavaFile = new Text(parent, SWT.BORDER);
		GridData gdJavaFile = new GridData(SWT.LEFT, SWT.CENTER, true, false, TEXT_SPAN, 1);
		gdJavaFile.widthHint = JAVA_FILE_WIDTH;
		textJavaFile.setLayoutData(gdJavaFile);

		// These fillers take column 9 of row 5, then columns 1 and 2 of row 6, which puts the main
		// method caption in column 3 under the Java file caption.
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);

		Label lbMainMethod = new Label(parent, SWT.NONE);
		// Right-aligned and not grabbing spare width, unlike the Java file caption, which keeps
		// the default layout data.
		lbMainMethod.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
		lbMainMethod.setText("Main Method:");

		textMainMethod = new Text(parent, SWT.BORDER);
		GridData gdMainMethod = new GridData(SWT.LEFT, SWT.CENTER, true, false, TEXT_SPAN, 1);
		gdMainMethod.widthHint = MAIN_METHOD_WIDTH;
		textMainMethod.setLayoutData(gdMainMethod);

		// One filler ends row 6, the next nine make row 7 a fully blank row of 9 cells, and the last
		// sits in column 1 of row 8.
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

		Composite composite = new Composite(parent, SWT.NONE);
		// The table area spans columns 2 to 8 and 11 rows, from row 8 to row 18, with fillers in
		// columns 1 and 9 of row 8.
		composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, false, false, TABLE_COLUMN_SPAN, TABLE_ROW_SPAN));
		// TableColumnLayout sizes the columns of the composite's only child, so the table must
		// stay the sole control inside this composite.
		composite.setLayout(new TableColumnLayout());

		// Full selection highlights the whole row, and headers and grid lines are shown.
		table = new Table(composite, SWT.BORDER | SWT.FULL_SELECTION);
		table.setHeaderVisible(true);
		table.setLinesVisible(true);

		// One filler takes column 9 of row 8. While the table covers rows 9 to 18, only columns 1
		// and 9 are free, and the next 20 fillers cover those two columns.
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

		// The 25 fillers before this are one for row 8, 20 for rows 9 to 18 and four for columns 1
		// to 4 of row 19, so RUN takes column 5 and EXPORT takes column 6.
		Button btRun = new Button(parent, SWT.NONE);
		btRun.setLayoutData(new GridData(SWT.CENTER, SWT.FILL, true, false, 1, 1));
		btRun.setText("RUN");

		Button btExport = new Button(parent, SWT.NONE);
		btExport.setLayoutData(new GridData(SWT.CENTER, SWT.FILL, true, false, 1, 1));
		btExport.setText("EXPORT");

		// Three fillers finish row 19, and the other 27 add three fully blank rows of 9, rows 20
		// to 22.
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
	}

	@Override
	public void doSave(IProgressMonitor monitor) {

	}

	@Override
	public void doSaveAs() {

	}

	@Override
	public boolean isDirty() {
		// Never dirty, so closing the editor raises no save prompt.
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
