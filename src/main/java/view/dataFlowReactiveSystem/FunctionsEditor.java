package view.dataFlowReactiveSystem;

import dfrsModel.DFRS;
import dfrsModel.Function;
import dfrsModel.GuardPair;
import dfrsModel.Statement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.viewers.TreeNode;
import org.eclipse.jface.viewers.TreeNodeContentProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.EditorPart;

import view.RENLATO;
import view.util.Messages;

/**
 * This class is responsible for managing the Editor's Tree, where the DFRS
 * functions are shown on the GUI.
 */
public final class FunctionsEditor extends EditorPart {

	/** Identifies this Editor based on the current class&apos;s name. */
	public static final String ID = FunctionsEditor.class.getName();

	/**
	 * FunctionsEditor main composite.
	 */
	private Composite composite;

	/** Tree of functions. **/
	private Tree tree;

	/** TreeViewer of functions. **/
	private TreeViewer treeViewer;

	private Button btnExpandAll;
	
	/**
	 * Width in pixels of the static guard, timed guard and statements columns.
	 */
	private static final int COLUMN_WIDTH = 300;
	
	/**
	 * Width in pixels of the requirement traceability column.
	 */
	private static final int TRACEABILITY_COLUMN_WIDTH = 160;
	
	
	/**
	 * Initializes the current editor part.
	 * 
	 * @param IEditorSite
	 *            site Editor&apos;s side.
	 * @param IEditorInput
	 *            input Editor&apos;s input.
	 * @throws PartInitException
	 *             Exception that can be thrown.
	 */
	@Override
	public void init(final IEditorSite site, final IEditorInput input)
			throws PartInitException {
		// The site and input are stored as given; the input type is not checked.
		setSite(site);
		setInput(input);
		setPartName(Messages.functions);
	}

	/**
	 * Create contents of the editor part.
	 * 
	 * @param parent
	 *            Main editor's composite.
	 */
	@Override
	public void createPartControl(final Composite parent) {

		GridLayout layout = new GridLayout();
		layout.makeColumnsEqualWidth = true;
		layout.marginWidth = 0;
		layout.verticalSpacing = 0;
		layout.marginHeight = 0;

		parent.setLayout(layout);

		final Composite compositeButtons = new Composite(parent, SWT.NONE);
		GridLayout glCompositeButtons = new GridLayout(2, false);
		compositeButtons.setLayout(glCompositeButtons);

		final Button btnUpdate = new Button(compositeButtons, SWT.NONE);
		// The update button is disabled, and its handler does nothing.
		btnUpdate.setEnabled(false);

		btnUpdate.setText(Messages.updateModel);
		btnUpdate.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				
			}
		});

		btnExpandAll = new Button(compositeButtons, SWT.NONE);
		btnExpandAll.addSelectionListener(new SelectionListener() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				// The toggle state is read from the button label, so the label must stay in step
				// with the tree's expansion.
				if (btnExpandAll.getText().equals(Messages.expandAll)) {
					treeViewer.expandAll();
					btnExpandAll.setText(Messages.collapseAll);
				} else {
					treeViewer.collapseAll();
					btnExpandAll.setText(Messages.expandAll);
				}
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
		// It starts as "collapse" to match the expandAll call at the end of addFunctionsTree.
		btnExpandAll.setText(Messages.collapseAll);

		composite = new Composite(parent, SWT.NONE);
		GridLayout glComposite = new GridLayout(1, false);
		glComposite.marginWidth = 0;
		glComposite.marginHeight = 0;
		composite.setLayout(glComposite);
		composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1,
				1));

		// The tree is built after the buttons, so it sits below them in the single-column layout.
		addFunctionsTree(composite);
	}

	/**
	 * Add functions tree.
	 * 
	 * @param composite
	 *            Composite where the functions tree viewer will be added.
	 */
	private void addFunctionsTree(final Composite composite) {

		// Initializes Tree
		treeViewer = new TreeViewer(composite, SWT.BORDER | SWT.MULTI);

		tree = treeViewer.getTree();
		tree.setTouchEnabled(true);
		tree.setLinesVisible(true);
		tree.setHeaderVisible(true);
		tree.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));

		// The creation order fixes the indexes FunctionLabelProvider uses: 0 static guard, 1 timed
		// guard, 2 statements, 3 traceability.
		TreeColumn trclmnStaticGuard = new TreeColumn(tree, SWT.NONE);
		trclmnStaticGuard.setWidth(COLUMN_WIDTH);
		trclmnStaticGuard.setText(Messages.staticGuard);

		TreeColumn trclmnTimedGuard = new TreeColumn(tree, SWT.NONE);
		trclmnTimedGuard.setWidth(COLUMN_WIDTH);
		trclmnTimedGuard.setText(Messages.timedGuard);

		TreeColumn trclmnSetOfStatements = new TreeColumn(tree, SWT.NONE);
		trclmnSetOfStatements.setWidth(COLUMN_WIDTH);
		trclmnSetOfStatements.setText(Messages.statements);

		TreeColumn trclmnRequirementTraceability = new TreeColumn(tree,
				SWT.NONE);
		trclmnRequirementTraceability.setWidth(TRACEABILITY_COLUMN_WIDTH);
		trclmnRequirementTraceability.setText(Messages.requirementTraceability);

		/*
		 * this small piece of code is used to implement proper height/width for
		 * word wrap jobs
		 */
		Listener paintListener = new Listener() {
			@Override
			public void handleEvent(final Event event) {
				TreeItem item = null;
				String text = null;
				Point size = null;

				switch (event.type) {
				case SWT.MeasureItem:
					// request enough space to print any text into a cell
					item = (TreeItem) event.item;
					text = getText(item, event.index);
					size = event.gc.textExtent(text);
					// Width and height come from the full text extent, so a cell holding
					// ",\n"-separated statements gets a row tall enough for every line.
					event.width = size.x;
					event.height = Math.max(event.height, size.y);
					break;
				// Clearing FOREGROUND stops the native text from being drawn, so only the
				// PaintItem text appears and the two never overlap.
				case SWT.EraseItem:
					// skip the standard drawing to avoid mixing painted and
					// unpainted cells
					event.detail &= ~SWT.FOREGROUND;
					break;
				case SWT.PaintItem:
					item = (TreeItem) event.item;
					text = getText(item, event.index);
					size = event.gc.textExtent(text);
					int offset = 0;
					if (event.index == 0) {
						// Only the first column is centred vertically; the other columns are drawn
						// from the top of the cell.
						offset = Math.max(0, (event.height - size.y) / 2);
					}
					// Passing true draws the text transparently, so the background colour from the
					// label provider stays visible.
					event.gc.drawText(text, event.x, event.y + offset, true);
					break;
				}
			}

			/**
			 * Returns the text of the given item column.
			 */
			String getText(TreeItem item, int column) {
				return item.getText(column);
			}
		};

		// All three event types must be registered, since the listener's switch handles each one.
		tree.addListener(SWT.MeasureItem, paintListener);
		tree.addListener(SWT.PaintItem, paintListener);
		tree.addListener(SWT.EraseItem, paintListener);

		treeViewer.setContentProvider(new TreeNodeContentProvider());
		treeViewer.setLabelProvider(new FunctionLabelProvider(composite));

		// The model is read once here through RENLATO.getDfrs().
		treeViewer.setInput(getTreeNodes());

		treeViewer.expandAll();
	}
	
	/**
	 * This method returns all DFRS functions as TreeNodes, to populate
	 * it&apos;s TreeViewer. [Function
	 * --&gt;{guard1,guard2,guard3,guard4,guard5} which is a single
	 * {@link GuardPair} object]; [GuardPair --&gt; [Note that every guard
	 * occurrence relates to a single guardExpression from a SelectionBlock]
	 * {List&lt;Statement&gt; from guard}]; [So a new Guard is created from every
	 * guard in a single function](basically a function is composed by a
	 * condition and a list of actions, here i am being redundant to make
	 * visualizing easier);].
	 */
	public TreeNode[] getTreeNodes() {

		// The result stays empty when no DFRS is set.
		List<TreeNode> nodes = new ArrayList<>();

		DFRS dfrs = RENLATO.getDfrs();
		if (dfrs != null) {
			Map<String, Function> functions = dfrs.getFunctions();

			Set<String> names = functions.keySet();

			Map<GuardPair, List<Statement>> guardStatements = null;
			Set<GuardPair> guardPairs = null;

			List<Statement> statements = null;

			TreeNode nodeFunctionName = null;
			TreeNode nodeGuardStatement = null;

			List<GuardStatement> guardStatementsList = new ArrayList<>();

			TreeNode[] guardNodes = new TreeNode[1];

			Function function = null;
			// This counter is shared by all functions and never reset, so row ids are unique and
			// consecutive across the tree. For example, functions with 3 and 2 guards get ids 0–2
			// and 3–4.
			int id = 0;
			// Function order follows the key iteration order of getFunctions().
			for (String name : names) {
				function = functions.get(name);
				guardStatements = function.getGuardActionsMap();
				guardPairs = guardStatements.keySet();

				// There is one slot per guard pair. The list below has exactly one entry per pair,
				// so every slot is filled. A function without guards gets an empty child array.
				guardNodes = new TreeNode[guardPairs.size()];
				
				int index = 0;
				
				guardStatementsList = new ArrayList<>();

				for (GuardPair guardPair : guardPairs) {
					statements = guardStatements.get(guardPair);
					
					// The id given here is overwritten after sorting.
					guardStatementsList.add(new GuardStatement(0, guardPair.getId(), guardPair.getStaticGuard(), guardPair.getTimedGuard(), statements));
				}
				
				// The sort order decides which id, and so which stripe shade, each guard row gets.
				Collections.sort(guardStatementsList, new GuardStatementComparatorById());
				
				for(GuardStatement gs : guardStatementsList) {
					gs.setId(id++);
					
					nodeGuardStatement = new TreeNode(gs);

					guardNodes[index++] = nodeGuardStatement;
				}

				nodeFunctionName = new TreeNode(name);

				nodeFunctionName.setChildren(guardNodes);

				nodes.add(nodeFunctionName);
			}
		}

		return nodes.toArray(new TreeNode[nodes.size()]);
	}
	
	/**
	 * Saving is not supported; does nothing.
	 * 
	 * @param IProgressMonitor
	 *            monitor Progress monitor.
	 */
	@Override
	public void doSave(final IProgressMonitor monitor) {
	}

	/**
	 * Save as is not supported; does nothing.
	 */
	@Override
	public void doSaveAs() {
	}

	/**
	 * Tells whether the editor has unsaved changes.
	 * 
	 * @return Always false.
	 */
	@Override
	public boolean isDirty() {
		// The editor is never dirty, so the workbench never asks to save it.
		return false;
	}

	/**
	 * Tells whether <code>Save as</code> is allowed.
	 * 
	 * @return Always false.
	 */
	@Override
	public boolean isSaveAsAllowed() {
		return false;
	}

	/**
	 * Sets the focus to a part.
	 * 
	 * @see org.eclipse.ui.part.WorkbenchPart#setFocus()
	 */
	@Override
	public void setFocus() {
	}
}
