package view.general;

import org.eclipse.ui.IFolderLayout;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

import view.dataFlowReactiveSystem.variable.VariablesInstancesView;
import view.navigationTree.TreeNavigationView;

/** The perspective class defines an initial layout for an IPageLayout,
 * which allows various views and actions to be contributed to the IWorkbenchPage.
 * This interface is only called when the page is being created.
 * If the user selects the 'Reset Perspective' action then the page is reinitialized
 * and this interface is called;
 * this time, however, the IPageLayout contains the current state of the page so any
 * query or add methods, for example IPageLayout.getEditorArea,
 * will reflect the user modifications.
 *
 */
public final class Perspective implements IPerspectiveFactory {

	/** Share of the width for the left area.
	 *
	 */
	private static final float LEFT_RATIO = 0.2f;
	
	/** Share of the height for the top area.
	 *
	 */
	private static final float TOP_RATIO = 0.5f;
	
	/** Share of the height that the editor area keeps above the bottom area.
	 *
	 */
	private static final float BOTTOM_RATIO = 0.67f;
	
	/**
	 * Constant used to identify this perspective.
	 */
	public static final String ID = Perspective.class.getName();

	/** Creates the initial layout for a page. This method is only called when a new page is being created.
	 * If an existing page is being reset, the user modifications are preserved. Neither the set of
	 * initial perspective shortcuts and
	 * initial view shortcuts may be modified in this method. Adding or removing
	 * items to or from these lists has no effect.
	 * @param layout The IPageLayout used to lay out the views.
	 */
	@Override
	public void createInitialLayout(IPageLayout layout) {
		// Each folder below splits the editor area as it stands after the previous split, so
		// changing the order changes the final sizes.
		String editorArea = IPageLayout.ID_EDITOR_AREA;
		layout.setEditorAreaVisible(true);
		// The navigation folder on the left gets 20% of the width and the editor area keeps 80%.
		IFolderLayout folderLayoutEditor = layout.createFolder(TreeNavigationView.ID, IPageLayout.LEFT, LEFT_RATIO, editorArea);
		folderLayoutEditor.addView(TreeNavigationView.ID);

		// The top folder takes half the height of what the editor area has left.
		IFolderLayout folder = layout.createFolder("folder_3", IPageLayout.TOP, TOP_RATIO, editorArea); //$NON-NLS-1$
		folder.addView("teste3.Form");

		// The editor keeps 67% of what the top split left it, and the console folder gets the
		// bottom 33%.
		IFolderLayout folderLayoutConsole = layout.createFolder("folder_1", IPageLayout.BOTTOM, BOTTOM_RATIO, editorArea); //$NON-NLS-1$
		folderLayoutConsole.addView("org.eclipse.ui.console.ConsoleView"); //$NON-NLS-1$
		folderLayoutConsole.addView(VariablesInstancesView.ID);
	}
}
