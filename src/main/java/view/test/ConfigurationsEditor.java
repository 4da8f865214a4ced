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
	 * The editor ID is the fully qualified class name.
	 */
	public static final String ID = ConfigurationsEditor.class.getName();
	private Text text;

	private static final int NUM_COLUMNS = 11;
	

	@Override
	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		// Any input that is not a MyEditorInput is rejected before the site or input are stored.
		if (!(input instanceof MyEditorInput)) {
			throw new RuntimeException("Wrong input");
		}
		setSite(site);
		// EditorPart.init must store the site and input itself. The workbench reads them once init
		// returns.
		setInput(input);
		// Set the name that appears as Tab
		setPartName(Messages.configurations);
	}

	@Override
	public void createPartControl(Composite parent) {
		GridLayout layout = new GridLayout();
		// GridLayout fills cells left to right and wraps every 11 cells. The number of filler
		// labels therefore decides which row each real widget lands on.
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

		Label label_29 = new Label(parent, SWT.NONE);

		Label label_30 = new Label(parent, SWT.NONE);

		Label label_31 = new Label(parent, SWT.NONE);

		Label label_32 = new Label(parent, SWT.NONE);

		Label label_33 = new Label(parent, SWT.NONE);

		Label label_34 = new Label(parent, SWT.NONE);

		Label label_35 = new Label(parent, SWT.NONE);

		Label label_36 = new Label(parent, SWT.NONE);

		Label label_37 = new Label(parent, SWT.NONE);

		Label label_38 = new Label(parent, SWT.NONE);

		Label label_39 = new Label(parent, SWT.NONE);

		Label label_40 = new Label(parent, SWT.NONE);

		Label label_41 = new Label(parent, SWT.NONE);

		Label label_42 = new Label(parent, SWT.NONE);

		Label label_43 = new Label(parent, SWT.NONE);

		Label label_44 = new Label(parent, SWT.NONE);

		Label label_45 = new Label(parent, SWT.NONE);

		Label label_46 = new Label(parent, SWT.NONE);

		Label label_47 = new Label(parent, SWT.NONE);

		Label label_48 = new Label(parent, SWT.NONE);

		Label label_49 = new Label(parent, SWT.NONE);

		Label label_50 = new Label(parent, SWT.NONE);

		Label label_51 = new Label(parent, SWT.NONE);

		Label label_52 = new Label(parent, SWT.NONE);

		Label label_53 = new Label(parent, SWT.NONE);

		Label label_54 = new Label(parent, SWT.NONE);

		// The 55 fillers above (label to label_54) fill exactly 5 rows of 11. This caption
		// therefore starts row 6 at column 1.
		Label lblNewLabel = new Label(parent, SWT.NONE);
		// The span equals NUM_COLUMNS, so the caption takes a whole row. A span larger than the
		// columns left in a row pushes the widget to the next row.
		lblNewLabel.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, true, false, 11, 1));
		lblNewLabel.setText("TIME OUT");

		text = new Text(parent, SWT.BORDER);
		// The timeout field also spans all 11 columns and takes row 7 alone.
		text.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, true, false, 11, 1));

		// The 22 fillers from label_55 to label_76 give two blank rows of 11. Adding or removing
		// one moves the button off column 1 and wraps it to a new row.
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

		Label label_71 = new Label(parent, SWT.NONE);

		Label label_72 = new Label(parent, SWT.NONE);

		Label label_73 = new Label(parent, SWT.NONE);

		Label label_74 = new Label(parent, SWT.NONE);

		Label label_75 = new Label(parent, SWT.NONE);

		Label label_76 = new Label(parent, SWT.NONE);

		Button btnNewButton = new Button(parent, SWT.NONE);
		// Like the caption and the text field, the button spans the full row, here row 10.
		btnNewButton.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, true, false, 11, 1));
		btnNewButton.setText("Generate");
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
