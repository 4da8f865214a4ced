/*
 * JFace dialog that lets the user fire a delay transition during animation: it lists the input
 * variables of the entry's source state for editing, takes a delay, and on OK builds the
 * transition and the next state. okPressed checks the delay against the DFRS global clock type and
 * stores the edited inputs and the delay in fields. The OK button's own listener then reads those
 * fields, gated by execute, to build statements, compute the next state from the source and
 * previous states, fill in the transition entry and push the results to the AnimationEditor.
 */
package view.dataFlowReactiveSystem.animation;

import dfrsGenerator.DFRSGeneratorException;

import dfrsGeneratorUtil.DFRSUtil;

import dfrsModel.DelayTransition;
import dfrsModel.State;
import dfrsModel.Statement;
import dfrsModel.TransitionType;
import dfrsModel.VariableInstance;
import dfrsModel.VariableKind;
import dfrsModel.VariableType;
import dfrsModel.expression.ExpressionValue;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;

import view.RENLATO;
import view.dataFlowReactiveSystem.variable.VariableInstanceLabelProvider;
import view.util.Messages;
import view.util.ViewUtil;

/**
 * Dialog with the inputs of a delay transition.
 */
public final class DelayTransitionInputDialog extends Dialog {

	/** The parent shell. */
	private Shell parentShell;

	/** The table. */
	private Table table;

	/** The table viewer. */
	private TableViewer tableViewer;

	/** The text delay. */
	private Text textDelay;

	/** The transition relation entry. */
	private TransitionRelationEntry transitionRelationEntry;

	/** The previous state. */
	private State previousState;

	/** The variable instances. */
	private List<VariableInstance> variableInstances;

	/** The delay associated with the transition. */
	private String delay;

	/** The animation editor. */
	private AnimationEditor animationEditor;

	/** The input is correct. */
	private boolean execute;

	/** The Constant DIALOG_WIDTH. */
	private static final int DIALOG_WIDTH = 403;

	/** The Constant DIALOG_HEIGHT. */
	private static final int DIALOG_HEIGHT = 300;

	/** The width of the type column. */
	private static final int TYPE_COLUMN_WIDTH = 80;

	/** The width of the variable and value columns. */
	private static final int COLUMN_WIDTH = 150;

	/**
	 * Instantiates a new delay transition input dialog.
	 * 
	 * @param parentShell
	 *            the parent shell
	 * @param transitionRelationEntry
	 *            the transition relation entry
	 * @param previousState
	 *            the previous state
	 * @param animationEditor
	 *            the animation editor
	 */
	public DelayTransitionInputDialog(
			final Shell parentShell,
			final TransitionRelationEntry transitionRelationEntry,
			final State previousState,
			final AnimationEditor animationEditor) {
		// Only stores the collaborators; the widgets are built later, when the dialog is opened.
		super(parentShell);
		this.parentShell = parentShell;
		this.transitionRelationEntry = transitionRelationEntry;
		this.previousState = previousState;
		this.animationEditor = animationEditor;
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * org.eclipse.jface.window.Window#configureShell(org.eclipse.swt.widgets
	 * .Shell)
	 */
	protected void configureShell(final Shell shell) {
		super.configureShell(shell);
		shell.setText(Messages.setDelayTransitionInput);
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets
	 * .Composite)
	 */
	protected Control createDialogArea(final Composite parent) {
		Composite container = (Composite) super.createDialogArea(parent);
		container.setLayout(new GridLayout(1, false));

		tableViewer = new TableViewer(container, SWT.BORDER | SWT.FULL_SELECTION);
		table = tableViewer.getTable();
		table.setLinesVisible(true);
		table.setHeaderVisible(true);
		table.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));

		// tblclmnVariable
		TableViewerColumn tableViewerColumnVariable = new TableViewerColumn(
				tableViewer, SWT.NONE);
		TableColumn tblclmnVariable = tableViewerColumnVariable
				.getColumn();
		tblclmnVariable.setWidth(COLUMN_WIDTH);
		tblclmnVariable.setText(Messages.variable);

		// tblclmnType
		TableViewerColumn tableViewerColumnType = new TableViewerColumn(
				tableViewer, SWT.NONE);
		TableColumn tblclmnType = tableViewerColumnType
				.getColumn();
		tblclmnType.setAlignment(SWT.CENTER);
		tblclmnType.setWidth(TYPE_COLUMN_WIDTH);
		tblclmnType.setText(Messages.type);

		// tblclmnValue
		TableViewerColumn tableViewerColumnValue = new TableViewerColumn(
				tableViewer, SWT.NONE);
		TableColumn tblclmnValue = tableViewerColumnValue.getColumn();
		tblclmnValue.setWidth(COLUMN_WIDTH);
		tblclmnValue.setText(Messages.value);
		tableViewerColumnValue.setEditingSupport(new VariableInstanceEditingSupport(
				tableViewer));

		setInput();

		Composite composite = new Composite(container, SWT.NONE);
		composite.setLayout(new GridLayout(2, false));

		Label lblDelay = new Label(composite, SWT.NONE);
		lblDelay.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
		lblDelay.setText(Messages.delay + Messages.colon);

		// Read only in okPressed, so the delay text is not checked until OK is pressed.
		textDelay = new Text(composite, SWT.BORDER);
		textDelay.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));

		return container;
	}

	/**
	 * Sets the input.
	 */
	private void setInput() {
		// Only INPUT-kind variables are shown, each as a new VariableInstance built from the
		// source state's instance. The values edited in the table are held by these new objects,
		// and this list becomes the viewer input that okPressed reads back.
		List<VariableInstance> inputs = new ArrayList<VariableInstance>();

		for (VariableInstance vi
				: transitionRelationEntry.getSourceState().getVariablesInstance()) {
			if (vi.getVariable().getKind() == VariableKind.INPUT) {
				inputs.add(new VariableInstance(vi));
			}
		}
		tableViewer.setLabelProvider(new VariableInstanceLabelProvider(false));
		tableViewer.setContentProvider(new ArrayContentProvider());
		tableViewer.setInput(inputs);
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * org.eclipse.jface.dialogs.Dialog#createButtonsForButtonBar(org.eclipse
	 * .swt.widgets.Composite)
	 */
	protected void createButtonsForButtonBar(final Composite parent) {
		Button button = createButton(parent, IDialogConstants.OK_ID,
				IDialogConstants.OK_LABEL, true);
		button.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
				// execute is set only when okPressed accepted the delay; createButton registers
				// its own listener first, which routes the click to okPressed, so by now the
				// fields variableInstances and delay are filled.
				if (execute) {
					ExpressionValue exp = null;
					Statement stmt = null;
					List<Statement> stmts = new ArrayList<Statement>();
					// Each edited input becomes one statement assigning its chosen value to the
					// variable by name.
					for (VariableInstance varInstance : variableInstances) {
						exp = new ExpressionValue(varInstance.getValue());
						stmt = new Statement();
						stmt.setVariable(varInstance.getVariable().getName());
						stmt.setExpression(exp);
						stmts.add(stmt);
					}
					DelayTransition d;
					try {
						d = new DelayTransition(delay, stmts);

						// The next state is derived from the source state, the delay transition
						// and the previous state; the entry is completed with the transition and
						// this target before the editor updates its trace and transition list from
						// it.
						State nextState = transitionRelationEntry.getSourceState().getNextState(d,
								previousState);						
						transitionRelationEntry.setTransition(d);
						transitionRelationEntry.setTargetState(nextState);
						
						animationEditor.addState(nextState, transitionRelationEntry.getSourceState(),
								false, TransitionType.DELAY_TRANSITION, delay);
						animationEditor.updateTrace(transitionRelationEntry);
						animationEditor.updateTransitions(nextState);							
					} catch (DFRSGeneratorException e1) {
						// If building the transition or the next state fails, the entry has not
						// been changed yet and the error is shown.
						ViewUtil.showErrorMessage(parentShell, e1.getMessage());
					}																												
				}
			}
		});
		createButton(parent, IDialogConstants.CANCEL_ID,
				IDialogConstants.CANCEL_LABEL, false);
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.jface.window.Window#getInitialSize()
	 */
	protected Point getInitialSize() {
		return new Point(DIALOG_WIDTH, DIALOG_HEIGHT);
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#okPressed()
	 */
	protected void okPressed() {
		// The viewer input is the list built by setInput, now holding the edited values.
		variableInstances = (List<VariableInstance>) tableViewer.getInput();
		delay = textDelay.getText();

		/** Check the suitability of delay. */
		VariableType type = RENLATO.getDfrs().getGlobalClock().getType();

		// The delay is checked against the global clock type: an INTEGER clock takes only what
		// isInteger accepts, while a FLOAT clock also takes integer text. Any other clock type
		// matches no branch, so nothing happens and the dialog stays open.
		if ((type == VariableType.INTEGER) && (!DFRSUtil.isInteger(delay))) {
			ViewUtil.showErrorMessage(parentShell,
					Messages.delayIntegerNumber);
		} else if ((type == VariableType.FLOAT)
				&& (!DFRSUtil.isFloat(delay)) && (!DFRSUtil.isInteger(delay))) {
			ViewUtil.showErrorMessage(parentShell, Messages.delayNumber);
		} else if ((type == VariableType.FLOAT)
				&& ((DFRSUtil.isInteger(delay)) || (DFRSUtil.isFloat(delay)))) {
			// Integer text is turned into float text before parsing; for example, if isInteger
			// accepts "5" it becomes "5.0", parses to 5.0 and passes the greater-than-zero check.
			if (DFRSUtil.isInteger(delay)) {
				delay = delay + ".0";
			}

			Float f = new Float(delay);

			// Zero and negative delays are refused for both clock types; only an accepted delay
			// sets execute and closes the dialog through super.okPressed.
			if (f <= 0) {
				ViewUtil.showErrorMessage(parentShell,
						Messages.delayNumberGreaterZero);
			} else {
				execute = true;
				super.okPressed();
			}
		} else if ((type == VariableType.INTEGER) && (DFRSUtil.isInteger(delay))) {
			Integer i = new Integer(delay);
			if (i <= 0) {
				ViewUtil.showErrorMessage(parentShell,
						Messages.delayNumberGreaterZero);
			} else {
				execute = true;
				super.okPressed();
			}
		}

	}

}
