/*
 * Eclipse command handler that deletes the requirement whose id is stored in the static
 * requirementId field. That field must be set before execute runs. After the user confirms, it
 * removes the requirement through LocalFacade. It then closes any editor titled with that id and
 * refreshes the tree. Controller or editor errors are shown in an error dialog.
 */
package view.requirement;

import renlato.controller.ControllerException;
import renlato.controller.LocalFacade;
import renlato.model.Requirement;
import renlato.model.project.Project;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.handlers.HandlerUtil;

import view.RENLATO;
import view.util.Messages;
import view.util.ViewUtil;

public final class RemoveRequirementCommand extends AbstractHandler {

    public static final String ID = RemoveRequirementCommand.class.getName();
    public static String requirementId = null;

    public Object execute(ExecutionEvent event) throws ExecutionException {

        Project proj = RENLATO.getCurrentProject();
        IWorkbenchWindow window = HandlerUtil.getActiveWorkbenchWindow(event);
        try {
            MessageDialog dialog = new MessageDialog(window.getShell(), Messages.delete, null, Messages.build(Messages.removingConfirmation, new String[] { requirementId }),
                    MessageDialog.QUESTION_WITH_CANCEL, new String[] { Messages.ok, Messages.cancel }, 0);
            int result = dialog.open();
            // Index 0 is the OK button, which comes first in the button array. Cancel or closing
            // the dialog returns a different value, so nothing is removed.
            if (result == 0) {
                // The Requirement sent to the facade carries only the id.
                Requirement r = new Requirement(requirementId);
                LocalFacade.getInstance().removeRequirement(proj, r);
                closeEditor(window, requirementId);
                RENLATO.refreshTree();
            }
        } catch (ControllerException | PartInitException e) {
            ViewUtil.showErrorMessage(window.getShell(), e.getMessage());
        }
        return null;
    }
    
    /**
     * Closes every editor, on every page, whose title matches the id ignoring case. It passes
     * false for saving, so unsaved changes in those editors are discarded.
     */
    private void closeEditor(IWorkbenchWindow window, String treeObjId) throws PartInitException{
    	IWorkbenchPage[] pages = window.getPages();
        for (int i = 0; i < pages.length; i++) {
        	IEditorReference[] editors = pages[i].getEditorReferences();
            for (int j = 0; j < editors.length; j++) {
                if (editors[j].getTitle().equalsIgnoreCase(treeObjId)){
                    pages[i].closeEditor(editors[j].getEditor(false), false);
                }
            }
        }
    }
}
