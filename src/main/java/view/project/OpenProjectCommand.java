/*
 * Replaces the current project with one loaded from a file the user picks. All editors are closed
 * first. Then the current project, the dfrs held by RENLATO and the console are reset before the
 * file dialog appears. A cancelled dialog or a failed load therefore leaves no project open.
 */
package view.project;

import renlato.controller.ControllerException;
import renlato.controller.LocalFacade;
import renlato.model.project.Project;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

import view.RENLATO;
import view.util.Messages;
import view.util.ViewUtil;

public final class OpenProjectCommand extends AbstractHandler {

	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		// The window comes from the workbench itself rather than from the execution event.
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		IWorkbenchPage page = window.getActivePage();
		// Cancelling a save prompt keeps the current project and its editors, and opens nothing.
		if (!page.closeAllEditors(true)) {
			return null;
		}
		RENLATO.setCurrentProject(null);
		RENLATO.setDfrs(null);
		if (RENLATO.getConsole() != null) {
			RENLATO.getConsole().clearConsole();
		}
		FileDialog fileDialog = new FileDialog(window.getShell());
		fileDialog.setText(Messages.open);
		// The filter pattern and its label are both built from the same project extension, so they
		// stay in step.
		fileDialog.setFilterExtensions(new String[] { "*" + renlato.util.Messages.projectExtension});
		fileDialog.setFilterNames(new String[] { Messages.projectFiles + " (*" + renlato.util.Messages.projectExtension + ")"});
		// open() returns null when the user cancels the dialog.
		String selectedFilePathName = fileDialog.open();
		
		if (selectedFilePathName != null) {
			try {
				Project p = LocalFacade.getInstance().openProject(selectedFilePathName);
				RENLATO.setCurrentProject(p);
			} catch (ControllerException e) {
				// On a load failure the error is shown, and the current project stays null from
				// the reset above.
				ViewUtil.showErrorMessage(window.getShell(), e.getMessage());
			}
		}
		return null;
	}

}
