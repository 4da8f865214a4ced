/*
 * Builds the menus and the cool bar of a workbench window. makeActions creates the window's
 * actions and registers them, and fillMenuBar places those same field instances into menus, so it
 * relies on makeActions having run first. The menu bar holds file, edit, project, window and help
 * menus, with an additions group between project and window. The cool bar gets one empty toolbar.
 */
package view.general;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.ICoolBarManager;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.action.ToolBarContributionItem;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.application.ActionBarAdvisor;
import org.eclipse.ui.application.IActionBarConfigurer;
import org.eclipse.ui.plugin.AbstractUIPlugin;

import view.project.CleanProjectAction;
import view.util.ImagePaths;
import view.util.Messages;

public final class ApplicationActionBarAdvisor extends ActionBarAdvisor {

	/**
	 * Each field is set by makeActions and read by fillMenuBar, and each instance belongs to one
	 * window.
	 */
	private ActionFactory.IWorkbenchAction closeAllAction;
	private ActionFactory.IWorkbenchAction exitAction;
	private Action cleanAction;
	private ActionFactory.IWorkbenchAction newWindowAction;
	private ActionFactory.IWorkbenchAction introAction;
	private ActionFactory.IWorkbenchAction aboutAction;

	public ApplicationActionBarAdvisor(IActionBarConfigurer configurer) {
		super(configurer);
	}

	protected void makeActions(final IWorkbenchWindow window) {
		newWindowAction = ActionFactory.OPEN_NEW_WINDOW.create(window);
		// Registering hands the action to the advisor, so its key binding works and it is disposed
		// along with the advisor.
		register(newWindowAction);
		
		closeAllAction = ActionFactory.CLOSE_ALL.create(window);
		register(closeAllAction);
		
		exitAction = ActionFactory.QUIT.create(window);
		register(exitAction);
		
		// The clean action is a plain JFace action built from the window rather than from
		// ActionFactory, but it is registered the same way.
		cleanAction = new CleanProjectAction(window);
		register(cleanAction);
		
		introAction = ActionFactory.INTRO.create(window);
		register(introAction);

		aboutAction = ActionFactory.ABOUT.create(window);
		// Looks up the icon in the plug-in with id "renlato". If the path is not found, the
		// descriptor is null.
		ImageDescriptor image = AbstractUIPlugin.imageDescriptorFromPlugin("renlato", ImagePaths.renlato);
        aboutAction.setImageDescriptor(image);
	
		register(aboutAction);
	}

	@Override
	protected void fillMenuBar(final IMenuManager menuBar) {		
		// The second argument of each MenuManager is its id, by which other contributions can find
		// the menu. The edit menu gets no items here.
		MenuManager fileMenu = new MenuManager(Messages.file, "file");
		MenuManager editMenu = new MenuManager(Messages.edit, "edit");
		MenuManager projectMenu = new MenuManager(Messages.project, "project");
		MenuManager windowMenu = new MenuManager(Messages.window, "window");
		MenuManager helpMenu = new MenuManager(Messages.help, "help");
		
		menuBar.add (fileMenu);
		menuBar.add (editMenu);
		menuBar.add (projectMenu);
		// Contributions declared elsewhere are inserted at this marker, so they appear between the
		// project and window menus.
		menuBar.add (new GroupMarker("additions"));
		menuBar.add (windowMenu);
		menuBar.add (helpMenu);
			
		fileMenu.add(closeAllAction);
		fileMenu.add(new Separator());
		fileMenu.add(exitAction);
				
		projectMenu.add (cleanAction);
			
		windowMenu.add (newWindowAction);
		
		helpMenu.add(introAction);
		helpMenu.add(new Separator());
		helpMenu.add(aboutAction);
	}

	@Override
	protected void fillCoolBar(final ICoolBarManager coolBar) {
		// The toolbar starts empty and is added under the id "toolbar".
		IToolBarManager toolbar = new ToolBarManager(SWT.FLAT | SWT.LEFT);		
		coolBar.add(new ToolBarContributionItem(toolbar, "toolbar"));
	}
}
