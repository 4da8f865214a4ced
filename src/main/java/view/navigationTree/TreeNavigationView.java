/*
 * Hosts the navigation tree as a workbench view. createPartControl builds a multi-select
 * TreeViewer, hands it to RENLATO, attaches a context menu filled by TreeNavigationMenuListener,
 * runs the editor command on double-click and makes the viewer the site's selection provider. The
 * viewer field is set only there, so setFocus and getViewer depend on that call having run first.
 */
package view.navigationTree;

import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.handlers.IHandlerService;
import org.eclipse.ui.part.ViewPart;

import view.RENLATO;
import view.general.CallEditorCommand;
import view.util.Messages;

public final class TreeNavigationView extends ViewPart {

	/**
	 * The view ID is the fully qualified class name.
	 */
	public static final String ID = TreeNavigationView.class.getName();

	private TreeViewer viewer;

	public TreeNavigationView() {
	}

	@Override
	public void createPartControl(final Composite parent) {
		// SWT.MULTI lets several nodes be selected at once, though the context menu looks only at
		// the first.
		this.viewer = new TreeViewer(parent, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
		this.viewer.setContentProvider(new TreeContentProvider());
		this.viewer.setLabelProvider(new TreeLabelProvider());

		// Publishes this viewer through RENLATO so other code can reach it.
		RENLATO.setTreeViewer(this.viewer);

		final MenuManager menuMgr = new MenuManager(Messages.treePopupMenu);
		// Clearing the manager before every show lets the listener rebuild items for the current
		// selection instead of appending to the last ones.
		menuMgr.setRemoveAllWhenShown(true);
		menuMgr.addMenuListener(new TreeNavigationMenuListener(getSite(), this.viewer));
		menuMgr.setRemoveAllWhenShown(true);

		final Menu menu = menuMgr.createContextMenu(this.viewer.getTree());
		this.viewer.getTree().setMenu(menu);

		final MouseListener listener = new MouseListener() {

			@Override
			public void mouseUp(final MouseEvent event) {
			}

			@Override
			public void mouseDown(final MouseEvent event) {
			}

			@Override
			public void mouseDoubleClick(final MouseEvent event) {
				final IHandlerService handlerService = TreeNavigationView.this.getSite()
						.getService(IHandlerService.class);
				try {
					// Any double-click on the tree runs CallEditorCommand with no parameters; a
					// failure becomes a RuntimeException naming the open-editor item.
					handlerService.executeCommand(CallEditorCommand.ID, null);
				} catch (final Exception e) {
					final String[] parameters = { Messages.openEditor };
					throw new RuntimeException(Messages.build(Messages.commandError, parameters));
				}
			}
		};

		this.viewer.getTree().addMouseListener(listener);

		// Registering the viewer lets the workbench report this view's selected nodes to other
		// parts.
		getSite().setSelectionProvider(this.viewer);
	}

	@Override
	public void setFocus() {
		this.viewer.getControl().setFocus();
	}

	public TreeViewer getViewer() {
		return this.viewer;
	}
}
