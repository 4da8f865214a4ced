package view;

import dfrsModel.DFRS;

import java.io.IOException;

import renlato.model.project.Project;

import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.console.ConsolePlugin;
import org.eclipse.ui.console.IConsole;
import org.eclipse.ui.console.MessageConsole;
import org.eclipse.ui.console.MessageConsoleStream;

import view.general.ApplicationWorkbenchAdvisor;
import view.navigationTree.TreeModel;
import view.util.Messages;
import view.util.SWTResourceManager;

/**
 * This class controls all aspects of the application's execution.
 */
public final class RENLATO implements IApplication {

	/**
	 * Project which is currently shown in the GUI.
	 */
	private static Project currentProject;
	
	/**
	 * This is the DFRS model shown by the functions editor. While it is null,
	 * FunctionsEditor.getTreeNodes returns no nodes.
	 */
	private static DFRS dfrs;
	
	/**
	 * Tree viewer, is static in order to be refreshed.
	 */
	private static TreeViewer treeViewer;
	
	private static MessageConsole console;

	/**
	 * Returns the current selected project.
	 * @return Current project.
	 */
	public static Project getCurrentProject() {
		return currentProject;
	}

	/**
	 * Sets a new current project. This method automatically refresh the project
	 * exhibition on navigation tree.
	 * 
	 * @param currentProject
	 *            New current project.
	 */
	public static void setCurrentProject(final Project currentProject) {
		RENLATO.currentProject = currentProject;
		// setTreeViewer must have been called first, because refreshTree uses the viewer without a
		// null check.
		refreshTree();
	}

	/**
	 * Returns the tree viewer object, the current being shown on navigation
	 * tree.
	 * 
	 * @return The tree viewer.
	 */
	public static TreeViewer getTreeViewer() {
		return treeViewer;
	}

	/**
	 * Sets the tree viewer object.
	 * 
	 * @param treeViewer
	 *            The tree viewer instance.
	 */
	public static void setTreeViewer(final TreeViewer treeViewer) {
		RENLATO.treeViewer = treeViewer;
	}
	
	public static MessageConsole getConsole() {
		return console;
	}

	public static void setConsole(MessageConsole console) {
		RENLATO.console = console;
	}
	
	public static DFRS getDfrs() {
		return dfrs;
	}

	public static void setDfrs(DFRS dfrs) {
		RENLATO.dfrs = dfrs;
	}

	/**
	 * Shows a <code>MessageConsole</code> with a message in eclipse.
	 * @param message Message to be shown.
	 */
	public static void printConsole(String message){
		
        // The console is created and registered with the console manager only on the first call;
        // later calls reuse it.
        if(console == null){
            console =  new MessageConsole(Messages.consoleName, null);
            getConsole().activate();
            ConsolePlugin.getDefault().getConsoleManager()
            .addConsoles(new IConsole[] { getConsole() });
        }
        
        // A new stream is opened for every message and closed once the message is written.
        MessageConsoleStream out = getConsole().newMessageStream();
        out.println(message);
        try {
            out.close();
        } catch (IOException e) {
            // The message is already with the console, so a failed close loses nothing.
        }
	}

	/**
	 * Refreshes the tree viewer with a recent Project instance.
	 */
	public static void refreshTree() {
		// The whole input is rebuilt from TreeModel rather than updated node by node, and then
		// every level is expanded.
		treeViewer.setInput(TreeModel.buildNavigationTree());
		treeViewer.expandAll();
	}

	/**
	 * Starts the application&apos;s execution.
	 * 
	 * @return Exit code.
	 */
	@Override
	public Object start(final IApplicationContext context) {
		final Display display = PlatformUI.createDisplay();
		// The finally block disposes SWT resources and the display however the workbench ends,
		// including when it throws.
		try {
			final int returnCode = PlatformUI.createAndRunWorkbench(display,
					new ApplicationWorkbenchAdvisor());
			// Only a restart request maps to EXIT_RESTART; every other return code exits normally.
			if (returnCode == PlatformUI.RETURN_RESTART) {
				return IApplication.EXIT_RESTART;
			} else {
				return IApplication.EXIT_OK;
			}
		} finally {
			SWTResourceManager.dispose();
			display.dispose();
		}
	}

	/**
	 * Stops the application&apos;s execution.
	 */
	@Override
	public void stop() {
		// There is nothing to close if the workbench is not running.
		if (!PlatformUI.isWorkbenchRunning()) {
			return;
		}
		final IWorkbench workbench = PlatformUI.getWorkbench();
		final Display display = workbench.getDisplay();
		// This runs on the UI thread and blocks until done, since the workbench and its display
		// belong to that thread.
		display.syncExec(new Runnable() {

			@Override
			public void run() {
				if (!display.isDisposed()) {
					workbench.close();
				}

				// Disposing additional swt resources
				SWTResourceManager.dispose();
			}
		});
	}
}
