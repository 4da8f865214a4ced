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
	public static final String ID = MutationAnalysisEditor.class.getName();
	private Text text;
	private Text text_1;
	private Table table;

	private static final int NUMBER_5 = 5;
	private static final int NUMBER_6 = 6;
	private static final int NUMBER_7 = 7;
	private static final int NUMBER_11 = 11;
	private static final int NUMBER_269 = 269;
	private static final int NUMBER_270 = 270;
	private static final int NUMBER_313 = 313;

	/**
	 * Each row must total 9 cells. The combo takes 6 cells, each text field 5 and the table 7, and
	 * fillers make up the rest.
	 */
	private static final int NUM_COLUMNS = 9;

	@Override
	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		// Any input that is not a MyEditorInput is rejected before the site or input are stored.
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
		Label label = new Label(parent, SWT.NONE);

		Label label_1 = new Label(parent, SWT.NONE);

		Label label_2 = new Label(parent, SWT.NONE);

		Label label_3 = new Label(parent, SWT.NONE);

		Label label_4 = new Label(parent, SWT.NONE);

		Label label_5 = new Label(parent, SWT.NONE);

		Label label_6 = new Label(parent, SWT.NONE);

		Label label_7 = new Label(parent, SWT.NONE);

		Label label_8 = new Label(parent, SWT.NONE);

		Label label_9 = new Label(parent, SWT.NONE);

		Label label_10 = new Label(parent, SWT.NONE);

		Label label_11 = new Label(parent, SWT.NONE);

		Label label_12 = new Label(parent, SWT.NONE);

		Label label_13 = new Label(parent, SWT.NONE);

		Label label_14 = new Label(parent, SWT.NONE);

		Label label_15 = new Label(parent, SWT.NONE);

		Label label_16 = new Label(parent, SWT.NONE);

		Label label_17 = new Label(parent, SWT.NONE);

		Label label_18 = new Label(parent, SWT.NONE);

		Label label_19 = new Label(parent, SWT.NONE);

		Label label_20 = new Label(parent, SWT.NONE);

		Label label_21 = new Label(parent, SWT.NONE);

		Label label_22 = new Label(parent, SWT.NONE);

		Label label_23 = new Label(parent, SWT.NONE);

		Label label_24 = new Label(parent, SWT.NONE);

		Label label_25 = new Label(parent, SWT.NONE);

		Label label_26 = new Label(parent, SWT.NONE);

		Label label_27 = new Label(parent, SWT.NONE);

		Label label_28 = new Label(parent, SWT.NONE);

		// The 29 fillers above make 3 full rows of 9 plus 2 cells. The combo therefore occupies
		// columns 3 to 8 of row 4, and label_29 ends that row.
		Combo combo = new Combo(parent, SWT.NONE);
		GridData gdCombo = new GridData(SWT.LEFT, SWT.CENTER, true, false, NUMBER_6, 1);
		// With LEFT alignment the combo keeps this preferred width in pixels, even though its cell
		// grabs extra horizontal space.
		gdCombo.widthHint = NUMBER_313;
		combo.setLayoutData(gdCombo);

		Label label_29 = new Label(parent, SWT.NONE);

		Label label_30 = new Label(parent, SWT.NONE);

		Label label_31 = new Label(parent, SWT.NONE);

		// Two fillers place this caption in column 3, directly under the start of the combo. Its
		// text field then takes columns 4 to 8.
		Label lblNewLabel = new Label(parent, SWT.NONE);
		lblNewLabel.setText("JAVA File:");

		text = new Text(parent, SWT.BORDER);
		GridData gdText = new GridData(SWT.LEFT, SWT.CENTER, true, false, NUMBER_5, 1);
		gdText.widthHint = NUMBER_270;
		text.setLayoutData(gdText);

		Label label_32 = new Label(parent, SWT.NONE);

		Label label_33 = new Label(parent, SWT.NONE);

		Label label_34 = new Label(parent, SWT.NONE);

		// Same pattern as the row above: fillers in columns 1 and 2, the caption in column 3, and
		// the field in columns 4 to 8.
		Label lbMainMethod = new Label(parent, SWT.NONE);
		lbMainMethod.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
		lbMainMethod.setText("Main Method:");

		text_1 = new Text(parent, SWT.BORDER);
		GridData gdText1 = new GridData(SWT.LEFT, SWT.CENTER, true, false, NUMBER_5, 1);
		gdText1.widthHint = NUMBER_269;
		text_1.setLayoutData(gdText1);

		Label label_35 = new Label(parent, SWT.NONE);

		Label label_36 = new Label(parent, SWT.NONE);

		Label label_37 = new Label(parent, SWT.NONE);

		// The fillers from label_36 to label_44 make row 7 a fully blank row of 9 cells.
		Label label_38 = new Label(parent, SWT.NONE);

		Label label_39 = new Label(parent, SWT.NONE);

		Label label_40 = new Label(parent, SWT.NONE);

		Label label_41 = new Label(parent, SWT.NONE);

		Label label_42 = new Label(parent, SWT.NONE);

		Label label_43 = new Label(parent, SWT.NONE);

		Label label_44 = new Label(parent, SWT.NONE);

		Label label_45 = new Label(parent, SWT.NONE);

		Composite composite = new Composite(parent, SWT.NONE);
		// The table area spans columns 2 to 8 and 11 rows, from row 8 to row 18. label_45 sits in
		// column 1 of row 8 and label_46 in column 9.
		composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, false, false, NUMBER_7, NUMBER_11));
		// TableColumnLayout requires the table to be the only child of this composite.
		composite.setLayout(new TableColumnLayout());

		table = new Table(composite, SWT.BORDER | SWT.FULL_SELECTION);
		table.setHeaderVisible(true);
		table.setLinesVisible(true);

		Label label_46 = new Label(parent, SWT.NONE);

		Label label_47 = new Label(parent, SWT.NONE);

		Label label_48 = new Label(parent, SWT.NONE);

		// While the table covers rows 9 to 18, only columns 1 and 9 are free. The 20 fillers from
		// label_47 to label_66 cover those two columns.
		Label label_49 = new Label(parent, SWT.NONE);

		Label label_50 = new Label(parent, SWT.NONE);

		Label label_51 = new Label(parent, SWT.NONE);

		Label label_52 = new Label(parent, SWT.NONE);

		Label label_53 = new Label(parent, SWT.NONE);

		Label label_54 = new Label(parent, SWT.NONE);

		Label label_55 = new Label(parent, SWT.NONE);

		Label label_56 = new Label(parent, SWT.NONE);

		Label label_57 = new Label(parent, SWT.NONE);

		Label label_58 = new Label(parent, SWT.NONE);

		Label label_59 = new Label(parent, SWT.NONE);

		Label label_60 = new Label(parent, SWT.NONE);

		Label label_61 = new Label(parent, SWT.NONE);

		Label label_62 = new Label(parent, SWT.NONE);

		Label label_63 = new Label(parent, SWT.NONE);

		Label label_64 = new Label(parent, SWT.NONE);

		Label label_65 = new Label(parent, SWT.NONE);

		Label label_66 = new Label(parent, SWT.NONE);

		Label label_67 = new Label(parent, SWT.NONE);

		Label label_68 = new Label(parent, SWT.NONE);

		Label label_69 = new Label(parent, SWT.NONE);

		Label label_70 = new Label(parent, SWT.NONE);

		// Four fillers before it put RUN in column 5 of row 19, and EXPORT follows in column 6.
		Button btRun = new Button(parent, SWT.NONE);
		btRun.setLayoutData(new GridData(SWT.CENTER, SWT.FILL, true, false, 1, 1));
		btRun.setText("RUN");

		Button btExport = new Button(parent, SWT.NONE);
		btExport.setLayoutData(new GridData(SWT.CENTER, SWT.FILL, true, false, 1, 1));
		btExport.setText("EXPORT");

		// The last 30 fillers complete row 19 with 3 cells and then add three blank rows of 9.
		Label label_71 = new Label(parent, SWT.NONE);

		Label label_72 = new Label(parent, SWT.NONE);

		Label label_73 = new Label(parent, SWT.NONE);

		Label label_74 = new Label(parent, SWT.NONE);

		Label label_75 = new Label(parent, SWT.NONE);

		Label label_76 = new Label(parent, SWT.NONE);

		Label label_77 = new Label(parent, SWT.NONE);

		Label label_78 = new Label(parent, SWT.NONE);

		Label label_79 = new Label(parent, SWT.NONE);

		Label label_80 = new Label(parent, SWT.NONE);

		Label label_81 = new Label(parent, SWT.NONE);

		Label label_82 = new Label(parent, SWT.NONE);

		Label label_83 = new Label(parent, SWT.NONE);

		Label label_84 = new Label(parent, SWT.NONE);

		Label label_85 = new Label(parent, SWT.NONE);

		Label label_86 = new Label(parent, SWT.NONE);

		Label label_87 = new Label(parent, SWT.NONE);

		Label label_88 = new Label(parent, SWT.NONE);

		Label label_89 = new Label(parent, SWT.NONE);

		Label label_90 = new Label(parent, SWT.NONE);

		Label label_91 = new Label(parent, SWT.NONE);

		Label label_92 = new Label(parent, SWT.NONE);

		Label label_93 = new Label(parent, SWT.NONE);

		Label label_94 = new Label(parent, SWT.NONE);

		Label label_95 = new Label(parent, SWT.NONE);

		Label label_96 = new Label(parent, SWT.NONE);

		Label label_97 = new Label(parent, SWT.NONE);

		Label label_98 = new Label(parent, SWT.NONE);

		Label label_99 = new Label(parent, SWT.NONE);

		Label label_100 = new Label(parent, SWT.NONE);
	}

	@Override
	public void doSave(IProgressMonitor monitor) {

	}

	@Override
	public void doSaveAs() {

	}

	@Override
	public boolean isDirty() {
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
