/*
 * Starts a new project: it closes every editor, forgets the current project and opens an empty
 * project editor.
 */
package view.project;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.handlers.HandlerUtil;

import view.RENLATO;
import view.general.MyEditorInput;

public final class NewProjectCommand extends AbstractHandler {
	
	public static final String ID = NewProjectCommand.class.getName();
	
	public Object execute(ExecutionEvent event) throws ExecutionException {
		IWorkbenchWindow window = HandlerUtil.getActiveWorkbenchWindow(event);
		IWorkbenchPage page = window.getActivePage();
		
		// closeAllEditors(true) prompts to save dirty editors and returns false if the user
		// cancels; only a full close resets the project and the console.
		if (page.closeAllEditors(true)) {
			RENLATO.setCurrentProject(null);
			if (RENLATO.getConsole() != null) {
				RENLATO.getConsole().clearConsole();
			}
		}

		// After a cancelled close some editor usually stays active, so no project editor is opened
		// on top of it.
		if (page.getActiveEditor() == null) {
			openEditor(page);
		}

		return null;
	}

	private void openEditor(IWorkbenchPage page) {
		MyEditorInput input = new MyEditorInput(null);
		try {
			page.openEditor(input, ProjectEditor.ID);
		} catch (PartInitException exception) {
			// A failure to open the editor is rethrown unchecked.
			throw new RuntimeException(exception);
		}
	}

}
