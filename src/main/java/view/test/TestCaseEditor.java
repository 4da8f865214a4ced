package view.test;

import dfrsModel.DFRS;
import dfrsModel.Variable;
import dfrsModel.VariableKind;
import dfrsModel.VariableType;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;

import javax.swing.JFrame;
import javax.swing.JProgressBar;
import javax.swing.WindowConstants;

import renlato.controller.ControllerException;
import renlato.controller.LocalFacade;
import renlato.model.Requirement;
import renlato.model.project.TestCasesCSPmConfiguration;
import renlato.util.RENLATOListener;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.EditorPart;

import tcGenerator.TestCase;
import tcGenerator.TestVector;

import view.RENLATO;
import view.util.Messages;
import view.util.ViewUtil;

/**
 * Generate the test cases.
 *
 */
public final class TestCaseEditor extends EditorPart implements RENLATOListener {

	/** The editor ID. */
	public static final String ID = TestCaseEditor.class.getName();
	
	/** The text for selecting the number of test cases per requirement. */
	private Text numberTestCasesText;
	
	/** The list of the available requirements for generating the test cases. */
	private List requirements;
	
	/** The list of the selected requirements for generating the test cases. */
	private List selectedRequirements;
	
	/** The list of the test cases generated. */
	private List testCases;
	
	/** The table for the values of a test case. */
	private Table table;
	
	/** The table for the values of a test case. */
	private TableViewer tableViewer;
	
	/** The test cases generated. */
	private Map<String, java.util.List<TestCase>> testCasesData;
	
	/** The number of columns of the requirements composite (first row). */
	private static final int NUMBER_COLUMNS_REQ_COMPOSITE = 3;
	
	/** The width of the first column of the table for the values of a test case. */
	private static final int FIRST_COLUMN_WIDTH = 70;
	
	/** The width of the columns of the table for the values of a test case except the first column. */
	private static final int COLUMN_WIDTH = 150;
		
	/**
	 * Saves the contents of this part.
	 * @param monitor 	the progress reporter
	 */
	@Override
	public void doSave(IProgressMonitor monitor) {
		// We do not save.
	}

	/**
	 * Saves the contents of this part and asks for an user confirmation.
	 */
	@Override
	public void doSaveAs() {
		// We do not save.
	}

	/**
	 * Initializes this editor part with the editor input.
	 * @param 	site 	the site of the editor.
	 * @param 	input 	the editor input.
	 * @throws 	PartInitException
	 */
	@Override
	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		// The part name shown on the editor tab comes from the messages bundle, not from the
		// editor input.
		setSite(site);
		setInput(input);
		setPartName(Messages.testCases);
	}

	/**
	 * Always false.
	 */
	@Override
	public boolean isDirty() {
		// Nothing here is ever saved, so reporting clean keeps the workbench from prompting to
		// save this editor on close.
		return false;
	}

	/**
	 * Always false.
	 */
	@Override
	public boolean isSaveAsAllowed() {
		return false;
	}

	/**
	 * Creates the parts controls of the settings editor for configuring the test cases generation.
	 * @param 	parent 	the parent of the controls to be created.
	 */
	@Override
	public void createPartControl(final Composite parent) {
		// One column, so the requirements row, the count row, the generate button and the sash
		// stack top to bottom in creation order.
		parent.setLayout(new GridLayout(1, false));
		
		// Create the composite for requirements to generate the test cases.
		final Composite compositeRequirements = new Composite(parent, SWT.NONE);
		compositeRequirements.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false, 1, 1));
		// Three cells per row: available list, move buttons, selected list. Widgets fill cells in
		// creation order, so the labels below must be created first.
		compositeRequirements.setLayout(new GridLayout(NUMBER_COLUMNS_REQ_COMPOSITE, false));
		
		final Label lblRequirements = new Label(compositeRequirements, SWT.NONE);
		lblRequirements.setText(Messages.TestCaseEditor_Requirements);
		// Empty filler for the middle column, so the second label sits above the selected list
		// rather than above the buttons.
		new Label(compositeRequirements, SWT.NONE);
		final Label lblSelectedRequirements = new Label(compositeRequirements, SWT.NONE);
		lblSelectedRequirements.setText(Messages.TestCaseEditor_SelectedRequirements);
		
		requirements = new List(compositeRequirements, SWT.BORDER | SWT.MULTI | SWT.V_SCROLL);
		final GridData requirementsLayout = new GridData(SWT.FILL, SWT.TOP, true, false, 1, 1);
        // heightHint is what fixes the list height once the grid lays out; GridLayout sets the
        // bounds itself and replaces the setSize below.
        requirementsLayout.heightHint = 120;
        requirements.setLayoutData(requirementsLayout);
		requirements.setSize(requirements.getSize().x, 120);
		
		final Composite compositeReqButtons = new Composite(compositeRequirements, SWT.NONE);
		compositeReqButtons.setLayout(new GridLayout(1, false));
		compositeReqButtons.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
		
		final Button btnMoveToRight = new Button(compositeReqButtons, SWT.NONE);
		btnMoveToRight.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
				moveRequirementsToRight();
			}
		});
		btnMoveToRight.setText(">");
		
		final Button btnMoveToLeft = new Button(compositeReqButtons, SWT.NONE);
		btnMoveToLeft.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
				moveRequirementsToLeft();
			}
		});
		btnMoveToLeft.setText("<");
		
		selectedRequirements = new List(compositeRequirements, SWT.BORDER | SWT.MULTI | SWT.V_SCROLL);
		final GridData selectedRequirementsLayout = new GridData(SWT.FILL, SWT.TOP, true, false, 1, 1);
		selectedRequirementsLayout.heightHint = 120;
		selectedRequirements.setLayoutData(selectedRequirementsLayout);
		selectedRequirements.setSize(requirements.getSize().x, 120);
		
		// Must run after selectedRequirements exists. Every project requirement starts on the
		// selected side, and the available list starts empty.
		addRequirementsData();
				
		// Composite for the number of test cases per requirement 
		final Composite compositeNumber = new Composite(parent, SWT.NONE);
		compositeNumber.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false, 1, 1));
		compositeNumber.setLayout(new GridLayout(2, false));
		
		final Label lblTestCases = new Label(compositeNumber, SWT.NONE);
		lblTestCases.setText(Messages.TestCaseEditor_TestCasesPerRequirement);
		
		numberTestCasesText = new Text(compositeNumber, SWT.BORDER);
		final GridData gdNumberTestCasesText = new GridData(SWT.LEFT, SWT.CENTER, true, false, 1, 1);
		gdNumberTestCasesText.widthHint = 61;
		numberTestCasesText.setLayoutData(gdNumberTestCasesText);
		// One test case per requirement by default.
		numberTestCasesText.setText("1");
		numberTestCasesText.setSize(300, numberTestCasesText.getSize().y);
		
		final Button btnGenerate = new Button(parent, SWT.NONE);
		btnGenerate.setLayoutData(new GridData(SWT.LEFT, SWT.TOP, false, false, 1, 1));
		btnGenerate.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
				// Generation runs inside this listener, so the SWT UI stays blocked until it
				// returns; the progress window is Swing, not SWT.
				loadTestCases(parent);
			}
		});
		btnGenerate.setText(Messages.generateTestCasesCSPm);
		
		final SashForm sashForm = new SashForm(parent, SWT.NONE);
		sashForm.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
		
		final Group grpTestCases = new Group(sashForm, SWT.NONE);
		grpTestCases.setText(Messages.TestCaseEditor_TestCases);
		grpTestCases.setLayout(new GridLayout(1, false));
		
		testCases = new List(grpTestCases, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
		testCases.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
		
		final Group grpTestCaseData = new Group(sashForm, SWT.NONE);
		grpTestCaseData.setText(Messages.TestCaseEditor_TestCaseData);
		grpTestCaseData.setLayout(new GridLayout(1, false));
		
		tableViewer = new TableViewer(grpTestCaseData,
				SWT.BORDER | SWT.FULL_SELECTION | SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL);
		table = tableViewer.getTable();
		table.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		tableViewer.setContentProvider(new TestCaseContentProvider());
		tableViewer.setLabelProvider(new TestCaseLabelProvider());
		
		testCases.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
				// The list is created without SWT.MULTI, so a selection event refers to the one
				// clicked test case.
				final String testCaseName = testCases.getItem(testCases.getSelectionIndex());
				loadTestCasesData(parent, testCaseName);
			}
		});
		
		// The test case list gets a quarter of the width and the data table three quarters.
		sashForm.setWeights(new int[] { 1, 3 });
		
		// Columns are built once, from the DFRS present when the editor opens; generation does not
		// rebuild them.
		createTestCasesTableColumns();
	}

	/**
	 * Creates the column names for the table of test cases.
	 */
	private void createTestCasesTableColumns() {
		// Without a DFRS the table gets no columns.
		if (RENLATO.getDfrs() != null) {
			// Column order is global clock, inputs, outputs; loadTestCasesData builds each row in
			// the same order, so the two must change together.
			final java.util.List<Variable> all = new ArrayList<>();
			final java.util.List<Variable> inputs = RENLATO.getDfrs().getInputList();
			final java.util.List<Variable> outputs = RENLATO.getDfrs().getOutputList();
			final Variable globalClock = RENLATO.getDfrs().getGlobalClock();
	
			// We add the variables to one list
			all.add(globalClock);
			all.addAll(inputs);
			all.addAll(outputs);
	
			// Create the columns 
			boolean first = true;
			// Only the first column, the clock, gets the narrow width.
			for (final Variable var : all) {
				final TableColumn column = new TableColumn(table, SWT.CENTER);
				if (first) {
					column.setWidth(FIRST_COLUMN_WIDTH);
					first = false;
				} else {
					column.setWidth(COLUMN_WIDTH);
				}
				
				// Kinds are compared by name. Any variable that is neither input nor output, here
				// the global clock, gets the header "Time".
				if (var.getKind().getName().equals(VariableKind.INPUT.getName())) {
					column.setText("I: " + var.getName());
				} else if (var.getKind().getName().equals(VariableKind.OUTPUT.getName())) {
					column.setText("O: " + var.getName());
				} else {
					column.setText("Time");
				}
				
				column.setAlignment(SWT.CENTER);
				column.setMoveable(true);
			}
		}
	}

	/**
	 * Loads the initial requirements data.
	 */
	private void addRequirementsData() {
		final java.util.List<Requirement> requirementList = RENLATO.getCurrentProject().getRequirements();
		final String[] selectedReq = new String[requirementList.size()];
		int i = 0;
		for (final Requirement r : requirementList) {
			// Ids keep project order here; they are sorted only after a move.
			selectedReq[i++] = r.getId();
		}
		selectedRequirements.setItems(selectedReq);
	}

	/**
	 * Moves the selected requirements to the right.
	 */
	private void moveRequirementsToRight() {
		// Array sizes assume each selected index removes exactly one item. Example: 5 available
		// with 2 selected and 3 already on the right gives req length 3 and selectedReq length 5.
		final int[] selectionIndices = requirements.getSelectionIndices();
		// Remaining available requirements
		final String[] req = new String[requirements.getItemCount() - selectionIndices.length];
		// All selected requirements
		final String[] selectedReq = new String[selectedRequirements.getItemCount() + selectionIndices.length];
		int iOld = 0;
		int iNew = 0;

		// We add all the already selected requirements to the new list
		for (int i = 0; i < selectedRequirements.getItems().length; i++) {
			selectedReq[iNew++] = selectedRequirements.getItem(i);
		}

		// We add all the newly selected requirements to the new list
		for (; iOld < requirements.getItemCount(); iOld++) {
			boolean found = false;
			for (int i = 0; i < selectionIndices.length && !found; i++) {
				if (selectionIndices[i] == iOld) {
					selectedReq[iNew++] = requirements.getItem(iOld);
					found = true;
				}
			}
		}

		iOld = 0;
		iNew = 0;
		// We add all the available requirements (not added to the selected one)
		boolean found = false;
		// Membership is by string equality, not index, so ids must be unique across both lists for
		// every slot of req to be filled.
		for (final String s : requirements.getItems()) {
			for (int i = 0; i < selectedReq.length; i++) {
				if (s.equals(selectedReq[i])) {
					found = true;
					break;
				}
			}
			if (false == found) {
				req[iNew++] = s;
			}
			found = false;
		}

		// Sort the elements
		Arrays.sort(req);
		// Both lists stay in String order, which is lexicographic: "R10" sorts before "R2".
		Arrays.sort(selectedReq);

		// Set the items to the lists
		requirements.setItems(req);
		selectedRequirements.setItems(selectedReq);
	}

	/**
	 * Moves the selected requirements to the left.
	 */
	private void moveRequirementsToLeft() {
		// Mirror of moveRequirementsToRight with the lists swapped: req grows by the selection
		// count and selectedReq shrinks by it.
		final int[] selectionIndices = selectedRequirements.getSelectionIndices();
		// All available requirements
		final String[] req = new String[requirements.getItemCount() + selectionIndices.length];
		// All remaining requirements
		final String[] selectedReq = new String[selectedRequirements.getItemCount() - selectionIndices.length];
		int iOld = 0;
		int iNew = 0;

		// Add all available requirements to the new list
		for (int i = 0; i < requirements.getItems().length; i++) {
			req[iNew++] = requirements.getItem(i);
		}

		// Add all deselected requirements to the new list
		for (; iOld < selectedRequirements.getItemCount(); iOld++) {
			boolean found = false;
			for (int i = 0; i < selectionIndices.length && !found; i++) {
				if (selectionIndices[i] == iOld) {
					req[iNew++] = selectedRequirements.getItem(iOld);
					found = true;
				}
			}
		}

		// Add the remaining requirements to the new list
		iOld = 0;
		iNew = 0;
		boolean found = false;
		// A remaining item is kept only if its id is absent from req, so ids must again be unique
		// across both lists.
		for (final String s : selectedRequirements.getItems()) {
			for (int i = 0; i < req.length; i++) {
				if (s.equals(req[i])) {
					found = true;
					break;
				}
			}
			if (false == found) {
				selectedReq[iNew++] = s;
			}
			found = false;
		}

		// Sort the items
		Arrays.sort(req);
		Arrays.sort(selectedReq);

		// Set the items to the lists
		requirements.setItems(req);
		selectedRequirements.setItems(selectedReq);
	}

	/**
	 * Generates the test cases.
	 * @param 	parent 	the parent composite.
	 */
	public void loadTestCases(final Composite parent) {
		// Swing frame shown before the blocking call; its close button does nothing, so only
		// dispose() below removes it.
		final JFrame progress = progressBarStepIndeterminate();
		progress.setVisible(true);
		// However the generation ends, the window is disposed.
		try {
			// Config file
			final TestCasesCSPmConfiguration config = RENLATO.getCurrentProject().getTestCasesCSPmConfiguration();

			// CSPm path
			final String projName = RENLATO.getCurrentProject().getName().replace(" ", "_");
			// Only spaces in the project name are replaced. Example: project "My Project" reads
			// <path>/CSPm/My_Project.csp.
			final String cspPath = RENLATO.getCurrentProject().getPathName() + "/CSPm/" + projName + ".csp";

			final DFRS dfrs = RENLATO.getDfrs();

			// Dense time mode
			boolean isDense = false;
			// A FLOAT global clock selects dense time; any other clock type runs discrete.
			if (dfrs.getGlobalClock().getType() == VariableType.FLOAT) {
				isDense = true;
			}

			// Requirements go in the selected list's current sorted order; the list is empty when
			// every requirement was moved left.
			final java.util.List<String> requirements = Arrays.asList(selectedRequirements.getItems());
			try {
				// Text is trimmed first, so " 3 " gives 3. Empty, non-integer or out-of-int-range text
				// throws NumberFormatException and shows the error message; zero and negative values
				// pass through.
				final int numberOfCounterExamples = Integer.valueOf(numberTestCasesText.getText().trim());

				// Initial values of the input and output variables
				final java.util.List<String> inputInitValues = new ArrayList<>();
				final java.util.List<String> outputInitValues = new ArrayList<>();
				// Initial values follow DFRS list order, the same order as the table columns.
				for (final Variable variable : dfrs.getInputList()) {
					inputInitValues.add(variable.getInitialValue());
				}
				for (final Variable variable : dfrs.getOutputList()) {
					outputInitValues.add(variable.getInitialValue());
				}

				try {
					// Passing this makes newMessage receive the generator's messages for the console.
					testCasesData = LocalFacade.getInstance().generateTestCases(
							RENLATO.getCurrentProject().getPathName(), cspPath, config.getFdrPath(), config.getZ3Path(), isDense, 
							requirements, numberOfCounterExamples, inputInitValues, outputInitValues, this);
					// Reached only on success; after a ControllerException the previous results and
					// names stay shown.
					loadTestCasesNames();
				} catch (final ControllerException e) {
					ViewUtil.showErrorMessage(parent.getShell(), e.getMessage());
				}
			} catch (final NumberFormatException e) {
				ViewUtil.showErrorMessage(parent.getShell(), Messages.TestCaseEditor_TestCasesPerRequirementError);
			}
		} finally {
			progress.dispose();
		}
	}

	/**
	 * Loads the names of the generated test cases.
	 */
	private void loadTestCasesNames() {
		final java.util.List<String> testCaseNames = new ArrayList<>();

		// Map iteration order does not matter here because the names are sorted before display.
		final Set<String> reqIds = testCasesData.keySet();
		java.util.List<TestCase> tests = null;
		for (final String reqId : reqIds) {
			tests = testCasesData.get(reqId);
			for (final TestCase test : tests) {
				testCaseNames.add(test.getName());
			}
		}

		final String[] items = new String[testCaseNames.size()];
		int i = 0;
		for (final String testCaseName : testCaseNames) {
			items[i++] = testCaseName;
		}
		Arrays.sort(items);

		testCases.setItems(items);
	}

	/**
	 * Loads the data of the generated test cases.
	 * @param 	parent 			the parent composite.
	 * @param 	testCaseName 	the name of the test case to show the data.
	 */
	private void loadTestCasesData(final Composite parent, final String testCaseName) {
		// Searches every requirement for the name; if the same name exists under two requirements,
		// the rows of both are appended.
		final java.util.List<java.util.List<String>> data = new ArrayList<>();

		final Set<String> reqIds = testCasesData.keySet();
		java.util.List<TestCase> tests = null;
		for (final String reqId : reqIds) {
			tests = testCasesData.get(reqId);
			for (final TestCase test : tests) {
				if (test.getName().equals(testCaseName)) {
					// One clock value per vector: gcValues needs at least as many entries as there
					// are vectors.
					final java.util.List<String> gcValues = test.getGcValues();
					int index = 0;

					for (final TestVector v : test.getVectors()) {
						final java.util.List<String> row = new ArrayList<>();

						// Row layout is clock, inputs, outputs, matching the column order from
						// createTestCasesTableColumns.
						row.add(gcValues.get(index++));
						for (final String input : v.getInputValues()) {
							row.add(input);
						}
						for (final String output : v.getOutputValues()) {
							row.add(output);
						}
						data.add(row);
					}
				}
			}
		}
		// Replaces the table contents; a name that matches no test case gives an empty table.
		tableViewer.setInput(data);
	}
	
	/**
	 * Does nothing.
	 */
	@Override
	public void setFocus() {
	}
	
	/**
	 * Creates a progress bar to show the percentage of completion (indefinite) 
	 * @return The frame which contains the bar
	 */
	public static JFrame progressBarStepIndeterminate() {
		final JFrame frame = new JFrame(Messages.progress);
		// The user cannot close this window; the caller must dispose it.
		frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

		// Arguments are orientation, minimum and maximum; the range has no effect once the bar is
		// indeterminate.
		final JProgressBar progressBar = new JProgressBar(JProgressBar.HORIZONTAL, 500, 500);

		progressBar.setStringPainted(true);
		progressBar.setIndeterminate(true);
		progressBar.setString(Messages.generatingTestCases);

		frame.add(progressBar, BorderLayout.NORTH);

		frame.setSize(ViewUtil.PROGRESS_BAR_WIDTH, ViewUtil.PROGRESS_BAR_HEIGHT);
		// The frame is centered
		frame.setLocationRelativeTo(null);

		return frame;
	}
	
	/**
	 * Sends the message to the RENLATO console
	 * @param message the message to send to the console
	 */
	@Override
	public void newMessage(String message) {
		// Called by the generator through RENLATOListener.
		RENLATO.printConsole(message);
		
	}
}
