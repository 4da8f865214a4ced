package view.dataFlowReactiveSystem;

import dfrsModel.Statement;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.viewers.ITableColorProvider;
import org.eclipse.jface.viewers.ITableFontProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TreeNode;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;

import view.util.Messages;
import view.util.ViewUtil;

/**
 * FunctionLabelProvider provides labels for the Tree's Table.
 */
public final class FunctionLabelProvider extends LabelProvider implements
		ITableLabelProvider, ITableColorProvider, ITableFontProvider {

	/**
	 * Tree composite.
	 */
	private Composite parent;

	/**
	 * Index of static guard column.
	 */
	private static final int STATIC_GUARD = 0;

	/**
	 * Index of timed guard column.
	 */
	private static final int TIMED_GUARD = 1;

	/**
	 * Index of set of statemens column.
	 */
	private static final int SET_OF_STATEMENTS = 2;

	/**
	 * Index of requirement traceability column.
	 */
	private static final int REQUIREMENT_TRACEABILITY = 3;

	/**
	 * Creates the FunctionLabelProvider.
	 * 
	 * @param parent
	 *            Composite parent (tree composite).
	 */
	public FunctionLabelProvider(final Composite parent) {
		this.parent = parent;
	}

	@Override
	public Image getColumnImage(final Object element, final int columnIndex) {
		// No column shows an image.
		return null;
	}

	/**
	 * Returns a text label for a table cell.
	 * 
	 * @param Object
	 *            element Label element.
	 * @param int columnIndex Column index.
	 * @return String Label content.
	 */
	@Override
	public String getColumnText(final Object element, final int columnIndex) {

		if (element instanceof TreeNode) {
			TreeNode treeNode = (TreeNode) element;

			// The column indexes used below must match the order in which
			// FunctionsEditor.addFunctionsTree creates the columns. A guard cell without an
			// expression breaks out and ends with the empty string at the end.
			if (treeNode.getValue() instanceof GuardStatement) {
				GuardStatement gs = (GuardStatement) treeNode.getValue();
				switch (columnIndex) {
				case STATIC_GUARD:
					if (gs.getStaticGuard().getGuardExpression() != null) {
						return gs.getStaticGuard().toString();
					}
					break;
				case TIMED_GUARD:
					if (gs.getTimedGuard().getGuardExpression() != null) {
						return gs.getTimedGuard().toString();
					}
					break;
				case SET_OF_STATEMENTS:
					if (gs.getStatements() != null) {
						// Statements are joined with ",\n" and the trailing separator is cut off.
						// For example, "a" and "b" give "a,\nb". An empty list returns "".
						String statements = "";
						for (Statement s : gs.getStatements()) {
							statements += s.toString() + ",\n";
						}

						// A length above 1 means at least one statement was appended, since each
						// one adds the 2-character separator.
						if (statements.length() > 1) {
							statements = statements.substring(0,
									statements.length() - 2);
						}

						return statements;
					}
					break;
				case REQUIREMENT_TRACEABILITY:
					return gs.getRequirementId();
				}
			}

			// Function-name rows hold a String and show text only in the first column.
			if (treeNode.getValue() instanceof String) {
				String name = (String) treeNode.getValue();
				switch (columnIndex) {
				case 0:
					return Messages.function + Messages.colon + " " + name;
				}
			}
		}

		// Blank guard cells and unknown elements also end up here.
		return "";
	}

	/**
	 * Returns custom cell's fonts.
	 * 
	 * @param Object
	 *            element The element.
	 * @param int
	 *            columnIndex Column index.
	 * @return Font Cell&apos;s custom font.
	 */
	@Override
	public Font getFont(final Object element, final int columnIndex) {
		Font font = null;
		if (element instanceof TreeNode) {
			TreeNode treeNode = (TreeNode) element;
			// Bold is used only in the first column of rows with children, that is, function names
			// with at least one guard.
			if (columnIndex == 0 && treeNode.hasChildren()) {
				font = JFaceResources.getFontRegistry().getBold(
						JFaceResources.DIALOG_FONT);
			}
		}
		return font;
	}

	/**
	 * Returns custom Font color.
	 * 
	 * @param Object
	 *            element The element.
	 * @param int
	 *            columnIndex Column index.
	 * @return Color Cell&apos;s custom font color.
	 */
	@Override
	public Color getForeground(final Object element, final int columnIndex) {
		return null;
	}

	/**
	 * Returns custom cell's background color.
	 * 
	 * @param Object
	 *            element The element.
	 * @param int
	 *            columnIndex Column index.
	 * @return Color Cell&apos;s custom background color.
	 */
	@Override
	public Color getBackground(final Object element, final int columnIndex) {
		Color color = null;
		final Display display = parent.getDisplay();

		if (element instanceof TreeNode) {
			TreeNode treeNode = (TreeNode) element;

			if (treeNode.getValue() instanceof GuardStatement) {
				GuardStatement gs = (GuardStatement) treeNode.getValue();
				// The shade alternates by row id. Ids run on across functions, so the stripes do
				// not restart at each function.
				if (gs.getId() % 2 == 0) {
					color = new Color(display, ViewUtil.RGB_LIGHT_GREY);
				} else {
					color = new Color(display, ViewUtil.RGB_DARK_GREY);
				}
			}
		}

		return color;
	}

}
