/*
 * Shows a project's name, description and option groups in an Eclipse editor and saves them
 * through LocalFacade. init picks the project from the editor input, or makes a new one when the
 * input holds none, and must run before createPartControl. createPartControl builds the widgets,
 * fills them from that project (ticking every box for a new one) and then hooks the listeners.
 * Edits update a dirty flag that the workbench reads through isDirty, and the generate-all boxes
 * also tick the options they depend on. doSave either asks for a file and creates the project, or
 * writes the widget values into the current project held by RENLATO and updates it.
 */
package view.project;

import java.io.File;

import renlato.controller.ControllerException;
import renlato.controller.LocalFacade;
import renlato.model.project.GenerateAllConfiguration;
import renlato.model.project.Project;
import renlato.model.project.RequirementConfiguration;
import renlato.model.project.SyntaxTreeConfiguration;
import renlato.model.project.TestCasesCSPmConfiguration;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.part.EditorPart;

import properties.CNLParserConfiguration;

import view.RENLATO;
import view.general.MyEditorInput;
import view.util.Messages;
import view.util.ViewUtil;

/**
 * An editor to manage project configurations.
 */
public final class ProjectEditor extends EditorPart {

	/**
	 * Identifier of this editor, equal to the fully qualified class name, so it changes if the
	 * class is moved or renamed.
	 */
	public static final String ID = ProjectEditor.class.getName();

	///////////////////////////////////////// Controls

	private MyEditorInput input;
	/**
	 * Project the widgets are loaded from and compared with when the dirty state is computed; it
	 * is set in init and doSave does not reassign it.
	 */
	private Project project;

	private Text textName; // The field to inform the project name.
	private StyledText textDescription; // The field to inform the project description.

	// Requirement Writing Configurations 
	private Button btMakeGrammarSuggestions; 

	// CNLParser Configurations
	private Button btUpdateLexiconData;   
	private Button btUpdateGrammarData;  
	private Button btVerbose; 
	private Button btShowMessages; 
	private Button btShowSyntaxTrees; 

	// Syntax Tree Configurations 
	private Button btGenerateSTWhenSaving; 
	private Button btGenerateSimplifiedST; 
	private Button btShowOpenedST; 

	// Generate All Configurations
	private Button btGenerateST;
	private Button btGenerateRF;
	private Button btGenerateDFRS;
	private Button btGenerateSCR;
	private Button btGenerateCSPm;
	private Button btGenerateTestCasesCSPm;

	/**
	 * Whether the form differs from the saved project. For a new project init sets it directly,
	 * without firing a property change, and later changes go through setDirty.
	 */
	private boolean dirty;
	/**
	 * Static, so one flag is shared by every ProjectEditor instance; init sets it to true and in
	 * this class only setOpened can set it to another value.
	 */
	private static boolean isOpened;

	//////////////////////////////////////////////////////////////////////////////////////////////////// Contants

	// Vertical Spacement
	private static final int DESCRIPTION_HEIGHT = 60;          
	/**
	 * Pixels of vertical indent placed above each configuration group.
	 */
	private static final int VERTICAL_SPACEMENT = 12;          

	/**
	 * Minimum size of the scrolled content; when the editor area is smaller than 700 by 760
	 * pixels, the scrollbars let the user reach the rest of the form.
	 */
	private static final int COMPOSITE_WIDTH = 700;
	private static final int COMPOSITE_HEIGHT = 760;

	/**
	 * One column each for the label, the path text and its select button in the test case group.
	 */
	private static final int TEST_CASE_COLUMNS = 3;

	//////////////////////////////////////////////////////////////////////////////////////////////////// General Methods

	public static boolean isOpened() {
		return isOpened;
	}

	public static void setOpened(boolean isOpened) {
		ProjectEditor.isOpened = isOpened;
	}

	public boolean isDirty() {
		return dirty;
	}

	/**
	 * Firing PROP_DIRTY makes the workbench ask isDirty again, so the save action and the dirty
	 * marker on the tab follow the flag.
	 */
	public void setDirty(boolean value) {
		dirty = value;
		firePropertyChange(EditorPart.PROP_DIRTY);
	}

	/**
	 * Casts the input to MyEditorInput without a check, so an input of any other type fails here
	 * with a ClassCastException. The FormToolkit created here is used later by createPartControl
	 * and addTestCasesCSPmConfiguration, which is why init has to run first.
	 */
	@Override
	/**
	 * Initializes the editor with the project held by the given input, or with a new project if the input holds none.
	 */
	public void init(IEditorSite site, IEditorInput input) throws PartInitException {

		ProjectEditor.isOpened = true;

		formToolkit = new FormToolkit(Display.getDefault());

		this.input = (MyEditorInput) input;
		setSite(site);
		setInput(input);

		// A null object marks a new project: the widgets later get default values and the editor
		// starts dirty, so it can be saved at once.
		if (((MyEditorInput) getEditorInput()).getObject() == null) {

			project = new Project();
			dirty = true;

		} else {

			project = (Project) ((MyEditorInput) getEditorInput()).getObject();
		}

		setPartName(Messages.generalInfo);
	}

	/**
	 * Builds the widgets inside a scrolled area, fills them from the project and only then
	 * attaches listeners, so the initial setText and setSelection calls do not mark the editor
	 * dirty.
	 */
	@Override
	public void createPartControl(Composite parent) {

		GridLayout layout = new GridLayout();
		layout.numColumns = 2;

		//////////////////////////////////////////////////////////////////////////////////////////// Defining the form's structure

		parent.setLayout(layout);

		ScrolledComposite scrolledComposite;
		scrolledComposite = new ScrolledComposite(parent, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
		scrolledComposite.setExpandHorizontal(true);
		scrolledComposite.setExpandVertical(true);
		scrolledComposite.setAlwaysShowScrollBars(true);

		// The scrolled area spans both columns of the parent grid and takes all extra space in
		// both directions.
		GridData gdScrollPane = new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1);
		scrolledComposite.setLayoutData(gdScrollPane);
		formToolkit.adapt(scrolledComposite);
		formToolkit.paintBordersFor(scrolledComposite);

		GridData gdComposite = new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1);
		composite = new Composite(scrolledComposite, SWT.NONE);
		composite.setLayoutData(gdComposite);
		formToolkit.adapt(composite);
		formToolkit.paintBordersFor(composite);
		composite.setLayout(new GridLayout(2, false));

		// With both expand flags set, the content is stretched to fill the viewport but kept at
		// least at the minimum size below, which is when the scrollbars come into play.
		scrolledComposite.setContent(composite);
		scrolledComposite.setMinSize(COMPOSITE_WIDTH, COMPOSITE_HEIGHT);

		//////////////////////////////////////////////////////////////////////////////////////////// Adding the project information stuff

		Label lbName = new Label(composite, SWT.CENTER);
		lbName.setBackground(new Color(composite.getDisplay(), ViewUtil.RGB_WHITE));
		lbName.setText(Messages.name + Messages.colon);

		textName = new Text(composite, SWT.BORDER);
		textName.setText(project.getName());

		final GridData gdName = new GridData();
		gdName.verticalAlignment = SWT.FILL;
		gdName.horizontalAlignment = SWT.FILL;
		gdName.grabExcessHorizontalSpace = true;
		textName.setLayoutData(gdName);

		Label lbDescription = new Label(composite, SWT.TOP);
		lbDescription.setBackground(new Color(composite.getDisplay(), ViewUtil.RGB_WHITE));
		lbDescription.setText(Messages.description + Messages.colon);

		// The label gets the same 60 pixel height as the description box so the two sit in one row
		// of equal height.
		lbDescription.setLayoutData(new GridData(SWT.DEFAULT, DESCRIPTION_HEIGHT));
		GridData gdDescription = new GridData();
		gdDescription.verticalAlignment = SWT.CENTER;
		gdDescription.horizontalAlignment = SWT.FILL;
		gdDescription.grabExcessHorizontalSpace = true;

		textDescription = new StyledText(composite, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
		textDescription.setLayoutData(gdDescription);
		textDescription.setJustify(true);
		textDescription.setWordWrap(true);
		textDescription.setText(project.getDescription());
		// The height hint is set after setLayoutData, but on the same GridData object, so the
		// layout still reads it.
		gdDescription.heightHint = DESCRIPTION_HEIGHT;

		// Adds the option groups below the name and description rows; each group spans both
		// columns of the inner grid.
		addConfigurations(composite);

		// Two empty labels fill a second row of the parent's two-column grid, below the scrolled
		// area.
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);

		ModifyListener listener;
		SelectionListener selListener;

		// Any change to a text field marks the editor dirty, even if the text ends up equal to the
		// saved value; only checkbox clicks recompute the flag by comparison.
		listener = new ModifyListener() {

			public void modifyText(ModifyEvent event) {

				setDirty(true);
			}
		};

		selListener = new SelectionListener() {

			public void widgetSelected(SelectionEvent e) {

				RequirementConfiguration reqConfig = project.getRequirementConfiguration(); 
				CNLParserConfiguration cnlConfig = project.getCnlParserConfiguration();
				SyntaxTreeConfiguration stConfig = project.getSyntaxTreeConfiguration();
				TestCasesCSPmConfiguration testConfig = project.getTestCasesCSPmConfiguration();
				GenerateAllConfiguration gaConf = project.getGenerateAllConfiguration();

				// Ticking a generate option also ticks everything it depends on: RF needs ST, DFRS
				// needs RF and ST, SCR and CSPm need DFRS, and test cases need CSPm. For example,
				// ticking test cases when all boxes are clear leaves ST, RF, DFRS, CSPm and test
				// cases ticked, with SCR untouched. The rules also act on unticking: unticking ST
				// while RF is ticked ticks ST again, so a prerequisite can only be cleared after
				// its dependents.
				if (btGenerateRF.getSelection()) {
					btGenerateST.setSelection(true);
				}

				if (btGenerateDFRS.getSelection()) {
					btGenerateST.setSelection(true);
					btGenerateRF.setSelection(true);
				}

				if (btGenerateSCR.getSelection() || btGenerateCSPm.getSelection()) {
					btGenerateST.setSelection(true);
					btGenerateRF.setSelection(true);
					btGenerateDFRS.setSelection(true);
				}

				if (btGenerateTestCasesCSPm.getSelection()) {
					btGenerateST.setSelection(true);
					btGenerateRF.setSelection(true);
					btGenerateDFRS.setSelection(true);
					btGenerateCSPm.setSelection(true);
				}

				// Dirty state comes from comparing the name, the description and every option with
				// the stored project, so toggling a box back to its saved value clears the flag
				// again. Paths are compared after trimming. A null stored path never equals the
				// text, so it always counts as changed.
				boolean isDirty = !textName.getText().equals(project.getName()) ||
						!textDescription.getText().equals(project.getDescription()) ||
						btMakeGrammarSuggestions.getSelection() != reqConfig.isMakeGrammarSuggestions() ||
						btUpdateLexiconData.getSelection() != cnlConfig.isUpdateLexiconData() ||
						btUpdateGrammarData.getSelection() != cnlConfig.isUpdateGrammarData() ||
						btVerbose.getSelection() != cnlConfig.isVerbose() ||
						btShowMessages.getSelection() != cnlConfig.isShowMessages() ||
						btShowSyntaxTrees.getSelection() != cnlConfig.isShowSyntaxTrees() ||
						btGenerateSTWhenSaving.getSelection() != stConfig.isGenerateSTWhenSaving() ||
						btGenerateSimplifiedST.getSelection() != stConfig.isGenerateSimplifiedST() ||
						btShowOpenedST.getSelection() != stConfig.isShowOpenedST() ||  
						!fdrPath.getText().trim().equals(testConfig.getFdrPath()) ||
						!z3Path.getText().trim().equals(testConfig.getZ3Path()) ||
						btGenerateST.getSelection() != gaConf.isGenerateST() ||
						btGenerateRF.getSelection() != gaConf.isGenerateRF() ||
						btGenerateDFRS.getSelection() != gaConf.isGenerateDFRS() ||
						btGenerateSCR.getSelection() != gaConf.isGenerateSCR() ||
						btGenerateCSPm.getSelection() != gaConf.isGenerateCSPm() ||
						btGenerateTestCasesCSPm.getSelection() != gaConf.isGenerateTestCasesCSPm(); 
				// The texts are part of the comparison, so clicking any box after retyping a field
				// back to its saved value clears a dirty flag that the modify listener had set.
				setDirty(isDirty);
			}

			public void widgetDefaultSelected(SelectionEvent e) {}
		};

		// The name, description and two path fields use the plain modify listener, while every
		// checkbox uses the comparing selection listener.
		textName.addModifyListener(listener);
		textDescription.addModifyListener(listener);

		btMakeGrammarSuggestions.addSelectionListener(selListener);

		btUpdateLexiconData.addSelectionListener(selListener);
		btUpdateGrammarData.addSelectionListener(selListener);
		btVerbose.addSelectionListener(selListener);
		btShowMessages.addSelectionListener(selListener);
		btShowSyntaxTrees.addSelectionListener(selListener);

		btGenerateSTWhenSaving.addSelectionListener(selListener);
		btGenerateSimplifiedST.addSelectionListener(selListener);
		btShowOpenedST.addSelectionListener(selListener);

		fdrPath.addModifyListener(listener);
		z3Path.addModifyListener(listener);

		btGenerateST.addSelectionListener(selListener);
		btGenerateRF.addSelectionListener(selListener);
		btGenerateDFRS.addSelectionListener(selListener);
		btGenerateSCR.addSelectionListener(selListener);
		btGenerateCSPm.addSelectionListener(selListener);
		btGenerateTestCasesCSPm.addSelectionListener(selListener);
	}

	/**
	 * This method will add possible configurations for this Project.
	 * 
	 * @param parent
	 */
	private void addConfigurations(Composite parent) {

		// Groups are created in call order, which fixes their top-to-bottom order in the form. The
		// test case group takes no parent and builds into the composite field, so that field must
		// already hold the inner composite when this runs.
		addRequirementConfiguration(parent);
		addCNLParserConfiguration(parent);
		addSyntaxTreesConfiguration(parent);
		addTestCasesCSPmConfiguration();
		addGenerateAllConfiguration(parent);
	}

	private void addGenerateAllConfiguration(Composite parent) {

		GenerateAllConfiguration gaConfig = project.getGenerateAllConfiguration();
		GridData gdGaGroup = new GridData(SWT.FILL, SWT.FILL, true, false, 2, 1);

		Group gaGroup = new Group(parent, SWT.SHADOW_NONE);
		gaGroup.setText(Messages.generateAllOptions);
		gaGroup.setLayoutData(gdGaGroup);
		gaGroup.setLayout(new RowLayout(SWT.VERTICAL));
		gdGaGroup.verticalIndent = VERTICAL_SPACEMENT;

		btGenerateST = new Button(gaGroup, SWT.CHECK);
		btGenerateST.setText(Messages.generateSyntaxTrees);

		btGenerateRF = new Button(gaGroup, SWT.CHECK);
		btGenerateRF.setText(Messages.generateRequirementFrames);

		btGenerateDFRS = new Button(gaGroup, SWT.CHECK);
		btGenerateDFRS.setText(Messages.generateDataFlowReactiveSystem);

		btGenerateSCR = new Button(gaGroup, SWT.CHECK);
		btGenerateSCR.setText(Messages.generateSCRCode);

		btGenerateCSPm = new Button(gaGroup, SWT.CHECK);
		btGenerateCSPm.setText(Messages.generateCSPmCode);

		btGenerateTestCasesCSPm = new Button(gaGroup, SWT.CHECK);
		btGenerateTestCasesCSPm.setText(Messages.generateTestCasesCSPm);

		// New projects start with all six generate options ticked, which already satisfies the
		// dependency chain; saved projects show their stored values.
		if (((MyEditorInput) getEditorInput()).getObject() == null) {

			btGenerateST.setSelection(true);
			btGenerateRF.setSelection(true);
			btGenerateDFRS.setSelection(true);
			btGenerateSCR.setSelection(true);
			btGenerateCSPm.setSelection(true);
			btGenerateTestCasesCSPm.setSelection(true);

		} else {

			btGenerateST.setSelection(gaConfig.isGenerateST());
			btGenerateRF.setSelection(gaConfig.isGenerateRF());
			btGenerateDFRS.setSelection(gaConfig.isGenerateDFRS());
			btGenerateSCR.setSelection(gaConfig.isGenerateSCR());
			btGenerateCSPm.setSelection(gaConfig.isGenerateCSPm());
			btGenerateTestCasesCSPm.setSelection(gaConfig.isGenerateTestCasesCSPm());
		}
	}

	private Label lblFdrPath;
	private Label lblZ3Path;

	private Text fdrPath;
	private Text z3Path;

	private Button btnSelectFDR;
	private Button btnSelectZ3;

	/**
	 * Created in init; adapts the scrolled area and its content to the form look and creates the
	 * two select buttons.
	 */
	private FormToolkit formToolkit;
	/**
	 * Inner content of the scrolled area that holds every form row and group; createPartControl
	 * assigns it before the groups are built.
	 */
	private Composite composite;

	private void addTestCasesCSPmConfiguration() {

		TestCasesCSPmConfiguration testConfig = project.getTestCasesCSPmConfiguration();
		GridData gdTestGroup = new GridData(SWT.FILL, SWT.FILL, true, false, 2, 1);
		gdTestGroup.verticalIndent = VERTICAL_SPACEMENT;

		Group testGroup = new Group(composite, SWT.SHADOW_NONE);
		testGroup.setLayout(new GridLayout(TEST_CASE_COLUMNS, false));
		testGroup.setLayoutData(gdTestGroup);

		testGroup.setText(Messages.testCasesCSPmConfiguration);

		lblFdrPath = new Label(testGroup, SWT.NONE);
		lblFdrPath.setText(Messages.fdrPath + Messages.colon);

		fdrPath = new Text(testGroup, SWT.BORDER);
		// The FDR text grabs extra horizontal space while the Z3 text below does not, so the two
		// path fields can end up with different widths.
		fdrPath.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));

		btnSelectFDR = formToolkit.createButton(testGroup, Messages.select, SWT.NONE);
		btnSelectFDR.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {

				// The dialog returns null when cancelled, which leaves the current path in place.
				// A chosen path replaces the text, and that change fires the modify listener and
				// marks the editor dirty.
				DirectoryDialog dialog = new DirectoryDialog(getSite().getShell());
				dialog.setText(Messages.selectFDRDirectory);
				String selectedPath = dialog.open();
				if (selectedPath != null)
					fdrPath.setText(selectedPath);
			}
		});

		lblZ3Path = new Label(testGroup, SWT.NONE);
		lblZ3Path.setText(Messages.z3Path + Messages.colon);

		z3Path = new Text(testGroup, SWT.BORDER);
		z3Path.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));

		btnSelectZ3 = formToolkit.createButton(testGroup, Messages.select, SWT.NONE);        
		btnSelectZ3.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {

				DirectoryDialog dialog = new DirectoryDialog(getSite().getShell());
				dialog.setText(Messages.selectZ3Directory);
				String selectedPath = dialog.open();
				if (selectedPath != null)
					z3Path.setText(selectedPath);
			}
		});

		// Only saved projects fill the paths; a new project starts with both path fields empty,
		// while its checkboxes start ticked.
		if (((MyEditorInput) getEditorInput()).getObject() != null) {

			fdrPath.setText(testConfig.getFdrPath());
			z3Path.setText(testConfig.getZ3Path());
		}
	}

	private void addSyntaxTreesConfiguration(Composite parent) {

		SyntaxTreeConfiguration stConfig = project.getSyntaxTreeConfiguration();
		GridData gdSTGroup = new GridData(SWT.FILL, SWT.FILL, true, false, 2, 1);
		gdSTGroup.verticalIndent = VERTICAL_SPACEMENT;

		Group stGroup = new Group(parent, SWT.SHADOW_NONE);
		stGroup.setText(Messages.syntaxTreesConfiguration);
		stGroup.setLayoutData(gdSTGroup);
		stGroup.setLayout(new RowLayout(SWT.VERTICAL));

		btGenerateSTWhenSaving = new Button(stGroup, SWT.CHECK);
		btGenerateSTWhenSaving.setText(Messages.generateSTWhenSaving);

		btGenerateSimplifiedST = new Button(stGroup, SWT.CHECK);
		btGenerateSimplifiedST.setText(Messages.generateSimplifiedST);

		btShowOpenedST = new Button(stGroup, SWT.CHECK);
		btShowOpenedST.setText(Messages.showOpenedST);

		// For a new project the boxes are ticked without reading the values of the fresh
		// configuration, as in the other groups.
		if (((MyEditorInput) getEditorInput()).getObject() == null) {

			btGenerateSTWhenSaving.setSelection(true);
			btGenerateSimplifiedST.setSelection(true);
			btShowOpenedST.setSelection(true);

		} else {

			btGenerateSTWhenSaving.setSelection(stConfig.isGenerateSTWhenSaving());
			btGenerateSimplifiedST.setSelection(stConfig.isGenerateSimplifiedST());
			btShowOpenedST.setSelection(stConfig.isShowOpenedST());
		}
	}

	/**
	 * This method is responsible for adding the CNLParser Configurations to the editor panel.
	 * 
	 * @param parent
	 */
	private void addCNLParserConfiguration(Composite parent) {

		// The data structure in which the project configuration is stored.
		CNLParserConfiguration cnlConfig = project.getCnlParserConfiguration();

		GridData gdGroup = new GridData(SWT.FILL, SWT.FILL, true, false, 2, 1);
		gdGroup.verticalIndent = VERTICAL_SPACEMENT;

		Group group = new Group(parent, SWT.SHADOW_NONE);
		group.setText(Messages.cnlParserConfigurations);
		group.setLayoutData(gdGroup);
		group.setLayout(new RowLayout(SWT.VERTICAL));

		btUpdateLexiconData = new Button(group, SWT.CHECK);
		btUpdateLexiconData.setText(Messages.updateLexiconData);

		btUpdateGrammarData = new Button(group, SWT.CHECK);
		btUpdateGrammarData.setText(Messages.updateGrammarData);

		btVerbose = new Button(group, SWT.CHECK);
		btVerbose.setText(Messages.verbose);

		btShowMessages = new Button(group, SWT.CHECK);
		btShowMessages.setText(Messages.showMessages);

		btShowSyntaxTrees = new Button(group, SWT.CHECK);
		btShowSyntaxTrees.setText(Messages.showSyntaxTrees);

		if (((MyEditorInput) getEditorInput()).getObject() == null) {

			btUpdateLexiconData.setSelection(true);
			btUpdateGrammarData.setSelection(true);
			btVerbose.setSelection(true);
			btShowMessages.setSelection(true);
			btShowSyntaxTrees.setSelection(true);

		} else {

			btUpdateLexiconData.setSelection(cnlConfig.isUpdateLexiconData());
			btUpdateGrammarData.setSelection(cnlConfig.isUpdateGrammarData());
			btVerbose.setSelection(cnlConfig.isVerbose());
			btShowMessages.setSelection(cnlConfig.isShowMessages());
			btShowSyntaxTrees.setSelection(cnlConfig.isShowSyntaxTrees());
		}
	}

	/**
	 * This method is responsible for adding the Requirement Configurations to the editor panel.
	 * 
	 * @param parent
	 */
	private void addRequirementConfiguration(Composite parent) {

		// The data structure in which the project configuration is stored.
		RequirementConfiguration reqConfig = project.getRequirementConfiguration();

		GridData gdReqGroup = new GridData(SWT.FILL, SWT.FILL, true, false, 2, 1);
		gdReqGroup.verticalIndent = VERTICAL_SPACEMENT;

		Group reqGroup = new Group(parent, SWT.SHADOW_NONE);
		reqGroup.setText(Messages.requirementWritingConfigurations);
		reqGroup.setLayoutData(gdReqGroup);
		reqGroup.setLayout(new RowLayout(SWT.VERTICAL));

		btMakeGrammarSuggestions = new Button(reqGroup, SWT.CHECK);
		btMakeGrammarSuggestions.setText(Messages.makeGrammarSuggestions);

		if (((MyEditorInput) getEditorInput()).getObject() == null) {

			btMakeGrammarSuggestions.setSelection(true);

		} else {

			btMakeGrammarSuggestions.setSelection(reqConfig.isMakeGrammarSuggestions());
		}
	}

	/**
	 * Validates the name, then takes one of two branches depending on whether the editor input
	 * holds a project. It returns early on a blank name, a cancelled file dialog or a declined
	 * overwrite, and in each of these cases the editor stays dirty.
	 */
	@Override
	/**
	 * This method is responsible for saving this project persistently.
	 */
	public void doSave(IProgressMonitor monitor) {

		// Empty and whitespace-only names are rejected, but a valid name is saved as typed,
		// without trimming.
		if (textName.getText() == null || "".equals(textName.getText().trim())) {

			ViewUtil.showErrorMessage(getSite().getShell(), Messages.informProjectName);
			return;
		}

		Project p;

		if (((MyEditorInput) getEditorInput()).getObject() == null) {

			FileDialog dialog = new FileDialog(getSite().getShell(), SWT.SAVE);
			// Limits the dialog to files with the project extension and labels that filter with
			// the localized project files text.
			dialog.setFilterExtensions(new String[] { "*" + renlato.util.Messages.projectExtension });
			dialog.setFilterNames(new String[] { Messages.projectFiles + " (*" + renlato.util.Messages.projectExtension + ")" });
			String fileSelected = dialog.open();

			// A null result means the dialog was cancelled, so nothing is saved and the dirty flag
			// stays set.
			if (fileSelected != null) {

				File file = new File(fileSelected);

				// Creates the project based on the information inputed in the text boxes.
				RequirementConfiguration reqConfig = new RequirementConfiguration(btMakeGrammarSuggestions.getSelection());
				CNLParserConfiguration cnlConfig = new CNLParserConfiguration(btUpdateLexiconData.getSelection(), btUpdateGrammarData.getSelection(), btVerbose.getSelection(), btShowMessages.getSelection(), btShowSyntaxTrees.getSelection());
				SyntaxTreeConfiguration stConfig = new SyntaxTreeConfiguration(btGenerateSTWhenSaving.getSelection(), btGenerateSimplifiedST.getSelection(), btShowOpenedST.getSelection());
				// Paths are stored as typed, without the trimming that the dirty comparison
				// applies to them.
				TestCasesCSPmConfiguration testConfig = new TestCasesCSPmConfiguration(fdrPath.getText(), z3Path.getText()); 
				GenerateAllConfiguration gaConfig = new GenerateAllConfiguration(btGenerateST.getSelection(), btGenerateRF.getSelection(), btGenerateDFRS.getSelection(), btGenerateSCR.getSelection(), btGenerateCSPm.getSelection(), btGenerateTestCasesCSPm.getSelection());                 

				p = new Project(textName.getText(), textDescription.getText(), fileSelected, reqConfig, cnlConfig, stConfig, testConfig, gaConfig);

				// The project object is built before the overwrite check, so declining the
				// overwrite only discards it.
				if (file.exists()) {

					MessageBox mb = new MessageBox(dialog.getParent(), SWT.ICON_WARNING | SWT.YES | SWT.NO);
					mb.setMessage(fileSelected + Messages.projectAlreadyExists);

					// Only overwrites the existing file when the user confirms it.
					if (mb.open() != SWT.YES) {

						return;
					}
				}

				try {

					// Saves the new project.
					LocalFacade.getInstance().createProject(p);

					// Makes the newly created project the current one and the input of this
					// editor, so later saves of this editor take the update branch.
					RENLATO.setCurrentProject(p); // Updates the project that is saved in the form.
					setInput(new MyEditorInput(p));

					setDirty(false);

				} catch (ControllerException e) {

					// On failure the input is not replaced and the editor stays dirty, so the next
					// save opens the file dialog again.
					ViewUtil.showErrorMessage(getSite().getShell(), e.getMessage());
				}
			}

		} else {

			// This branch writes into the project held by RENLATO, not into the project field
			// read in init.
			p = RENLATO.getCurrentProject();

			// Setters run before updateProject, so if the update throws, the in-memory project
			// already holds the form's values while the editor stays dirty.
			p.setDescription(textDescription.getText());
			p.setName(textName.getText());

			RequirementConfiguration reqConfig = p.getRequirementConfiguration();
			CNLParserConfiguration cnlConfig = p.getCnlParserConfiguration();
			SyntaxTreeConfiguration stConfig = p.getSyntaxTreeConfiguration();
			TestCasesCSPmConfiguration testConfig = p.getTestCasesCSPmConfiguration();
			GenerateAllConfiguration gaConfig = p.getGenerateAllConfiguration();

			reqConfig.setMakeGrammarSuggestions(btMakeGrammarSuggestions.getSelection());

			cnlConfig.setUpdateLexiconData(btUpdateLexiconData.getSelection());
			cnlConfig.setUpdateGrammarData(btUpdateGrammarData.getSelection());
			cnlConfig.setVerbose(btVerbose.getSelection());
			cnlConfig.setShowMessages(btShowMessages.getSelection());
			cnlConfig.setShowSyntaxTrees(btShowSyntaxTrees.getSelection());

			stConfig.setGenerateSTWhenSaving(btGenerateSTWhenSaving.getSelection());
			stConfig.setGenerateSimplifiedST(btGenerateSimplifiedST.getSelection());
			stConfig.setShowOpenedST(btShowOpenedST.getSelection());

			testConfig.setFdrPath(fdrPath.getText());
			testConfig.setZ3Path(z3Path.getText());

			gaConfig.setGenerateST(btGenerateST.getSelection());
			gaConfig.setGenerateRF(btGenerateRF.getSelection());
			gaConfig.setGenerateDFRS(btGenerateDFRS.getSelection());
			gaConfig.setGenerateSCR(btGenerateSCR.getSelection());
			gaConfig.setGenerateCSPm(btGenerateCSPm.getSelection());
			gaConfig.setGenerateTestCasesCSPm(btGenerateTestCasesCSPm.getSelection());

			try {

				// Updates the project.
				LocalFacade.getInstance().updateProject(p);

				// The tree is refreshed only after a successful update; the create branch does not
				// call refreshTree.
				RENLATO.refreshTree();
				setDirty(false);

			} catch (ControllerException e) {

				ViewUtil.showErrorMessage(getSite().getShell(), e.getMessage());
			}
		}
	}

	@Override
	public void doSaveAs() {}

	@Override
	public boolean isSaveAsAllowed() {

		return true;
	}

	@Override
	public void setFocus() {}
}
