/*
 * Shows the dictionary editor for the current project. If an editor titled with the dictionary
 * label is already open, it is activated; otherwise a new one is opened. Without an open project,
 * only a warning is shown.
 */
package view.dictionary;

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

public final class OpenDictionaryCommand extends AbstractHandler {
	
	public static final String ID = OpenDictionaryCommand.class.getName();

	@Override
	public Object execute(final ExecutionEvent event) throws ExecutionException {
		IWorkbenchWindow window = HandlerUtil.getActiveWorkbenchWindow(event);
		
		if (RENLATO.getCurrentProject() != null) {
			IWorkbenchPage page = window.getActivePage();
			boolean isOpened = false;
			
			IEditorReference[] editors = page.getEditorReferences();
			
			// Only the first editor with a matching title is activated. getPart(true) creates the
			// part if it was only a restored reference.
			for (int i=0; i < editors.length; i++) {
				if (editors[i].getPartName().equals(Messages.dictionary)) {
					isOpened = true;
					page.activate(editors[i].getPart(true));
					break;
				}
			}
			
			if (!isOpened) {
				MyEditorInput input = new MyEditorInput(null);
				try {
					page.openEditor(input, DictionaryEditor.ID);					
				} catch (PartInitException e) {
					// An open failure leaves execute as an unchecked exception wrapping the
					// PartInitException.
					throw new RuntimeException (e);
				}					
			}
		} else {
			ViewUtil.showWarningMessage(window.getShell(), Messages.projectNotOpened);
		}
		return null;
	}

}
