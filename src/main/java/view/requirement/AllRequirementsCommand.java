/*
 * Shows the list of all requirements of the current project. An editor already open for it is
 * reused; otherwise a new one is opened.
 */
package view.requirement;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.handlers.HandlerUtil;

import view.RENLATO;
import view.general.MyEditorInput;
import view.util.Messages;
import view.util.ViewUtil;

public final class AllRequirementsCommand extends AbstractHandler {
	
	public static final String ID = AllRequirementsCommand.class.getName();

	public Object execute(ExecutionEvent event) throws ExecutionException {

		IWorkbenchWindow window = HandlerUtil.getActiveWorkbenchWindow(event);

		if (RENLATO.getCurrentProject() != null) {
				
			IWorkbenchPage page = window.getActivePage();
			boolean isOpened = false;

			IEditorReference[] editors = page.getEditorReferences();
			for (int i = 0; i < editors.length; i++) {
				// Open editors are matched by part name, which AllRequirementsEditor.init sets to
				// Messages.viewAllRequirements. Every editor with that name is activated, so the
				// last match ends up in front.
				if (editors[i].getPartName().equals(Messages.viewAllRequirements)) {
					isOpened = true;
					// getPart(true) restores an editor that has not been created yet before
					// activating it.
					page.activate(editors[i].getPart(true));
				}
			}
			// A new editor is opened only when no open editor matched.
			if (!isOpened) {
				
				MyEditorInput input = new MyEditorInput(null);
				try {
					page.openEditor(input, AllRequirementsEditor.ID);
				} catch (PartInitException exception) {
					throw new RuntimeException(exception);
				}
			}	
		} else {
			// Without a current project, only a warning is shown.
			ViewUtil.showWarningMessage(window.getShell(), Messages.projectNotOpened);	
		}

		return null;
	}

}
