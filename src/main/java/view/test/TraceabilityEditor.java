package view.test;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.layout.TreeColumnLayout;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.EditorPart;

import view.util.Messages;

/**
 * Shows the traceability of the test cases.
 *
 */
public final class TraceabilityEditor extends EditorPart {

	/** The editor ID. */
	public static final String ID = TraceabilityEditor.class.getName();
	
	/** The number of columns of the layout. */
	private static final int HORIZONTAL_SPAN = 3;
	
	/** The vertical span of the tree composites. */
	private static final int VERTICAL_SPAN = 15;

	/**
	 * Initializes this editor with the parent site and editor input.
	 * @param 	site 	the parent site.
	 * @param 	input 	the editor input.
	 */
	@Override
	public void init(final IEditorSite site, final IEditorInput input) throws PartInitException {
		setSite(site);
		setInput(input);
		
		setPartName(Messages.traceability);
	}

	/**
	 * Creates the part controls to show the traceability of the test cases.
	 * @param 	parent 	the parent composite.
	 */
	@Override
	public void createPartControl(final Composite parent) {
		final GridLayout layout = new GridLayout();
		// Three columns: tree, spacer column, tree.
		layout.numColumns = HORIZONTAL_SPAN;
		parent.setLayout(layout);
		
		final Composite leftComposite = new Composite(parent, SWT.NONE);
		// The tree spans 15 rows in the first column; the second tree does the same in the third.
		leftComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, VERTICAL_SPAN));
		// TreeColumnLayout sizes the columns of the tree that is this composite's only child.
		leftComposite.setLayout(new TreeColumnLayout());
		final TreeViewer leftTreeViewer = new TreeViewer(leftComposite, SWT.BORDER);
		final Tree leftTree = leftTreeViewer.getTree();
		leftTree.setHeaderVisible(true);
		leftTree.setLinesVisible(true);
				
		// First cell of the middle column, between the two trees.
		new Label(parent, SWT.NONE);
		
		final Composite rightComposite = new Composite(parent, SWT.NONE);
		rightComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, VERTICAL_SPAN));
		rightComposite.setLayout(new TreeColumnLayout());
		final TreeViewer rightTreeViewer = new TreeViewer(rightComposite, SWT.BORDER);
		final Tree rightTree = rightTreeViewer.getTree();
		rightTree.setHeaderVisible(true);
		rightTree.setLinesVisible(true);
		
		// Add a spacing
		new Label(parent, SWT.NONE);
		// With both trees spanning 15 rows, these fillers and the final label take the remaining
		// 14 cells of the middle column.
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		
		// Add a spacing
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		new Label(parent, SWT.NONE);
		
		final Label lblFiller = new Label(parent, SWT.NONE);
		// Grabs spare vertical space so the middle column stretches along with the trees.
		lblFiller.setLayoutData(new GridData(SWT.FILL, SWT.FILL, false, true, 1, 1));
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
		return false;
	}

	/**
	 * Always true.
	 */
	@Override
	public boolean isSaveAsAllowed() {
		return true;
	}

	/**
	 * Does nothing.
	 */
	@Override
	public void setFocus() {
	}

}
