/*
 * Opens a requirement editor for the current project. The command is enabled only while RENLATO
 * holds a project.
 */
package view.requirement;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.handlers.HandlerUtil;

import view.RENLATO;
import view.general.MyEditorInput;
import view.util.Messages;
import view.util.ViewUtil;

public final class AddRequirementCommand extends AbstractHandler {
	
	public static final String ID = AddRequirementCommand.class.getName();
	
	@Override
	public boolean isEnabled() {
		if (RENLATO.getCurrentProject() != null) {
			return true;
		} else
			return false;
	}
	
	public Object execute(ExecutionEvent event) throws ExecutionException {

		IWorkbenchWindow window = HandlerUtil.getActiveWorkbenchWindow(event);

		// Repeats the isEnabled check; without a project, the user gets a warning instead of an
		// editor.
		if (RENLATO.getCurrentProject() != null) {
				
			IWorkbenchPage page = window.getActivePage();
	
			// The editor receives an input wrapping null and is opened by RequirementEditor's ID.
			MyEditorInput input = new MyEditorInput(null);
			try {
				page.openEditor(input, RequirementEditor.ID);
			} catch (PartInitException exception) {
				// An editor that fails to initialise is rethrown unchecked.
				throw new RuntimeException(exception);
			}
		
		} else {
			
			ViewUtil.showWarningMessage(window.getShell(), Messages.projectNotOpened);
			
		}

		return null;
	}
	
}
