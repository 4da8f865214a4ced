/*
 * Clears the current project's data through the shared facade, then resets what the workbench
 * shows of it. The constructor ties this action to the clean command's id. run works on the
 * project held by RENLATO. After a successful clean, it empties the three viewers of every open
 * requirement editor and clears the console.
 */
package view.project;

import java.util.ArrayList;

import renlato.controller.ControllerException;
import renlato.controller.LocalFacade;
import renlato.model.project.Project;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.plugin.AbstractUIPlugin;

import view.RENLATO;
import view.requirement.RequirementEditor;
import view.util.ImagePaths;
import view.util.Messages;
import view.util.ViewUtil;

public final class CleanProjectAction extends Action {
	
	public final String id = CleanProjectAction.class.getName();
	
	private final IWorkbenchWindow window;
	
	public CleanProjectAction(IWorkbenchWindow window) {
		
		this.window = window;
		
		setId(id);
		
		// Sharing CleanProjectCommand.ID lets key bindings declared for that command trigger this
		// action.
		setActionDefinitionId(CleanProjectCommand.ID);
		
		setText(Messages.cleanAction);
		
		setToolTipText(Messages.cleanToolTip);

		ImageDescriptor image = AbstractUIPlugin.imageDescriptorFromPlugin("renlato", ImagePaths.clear);
		setImageDescriptor(image);
		
		setEnabled(true);
		
	}
	
	@Override
	public void run() {
		
		if (RENLATO.getCurrentProject() != null) {
			
			try {
				
				Project project = RENLATO.getCurrentProject();
				
				// If cleaning throws, the catch below shows a warning and skips the editor and
				// console resets.
				LocalFacade.getInstance().cleanProject(project);
				
				IWorkbenchPage page = window.getActivePage();
				IEditorReference[] editors = page.getEditorReferences();
				
				for (int i = 0; i < editors.length; i++) {
					// getPart(true) restores editors that have not been created yet, so every
					// requirement editor is reset, not just the visible ones.
					IWorkbenchPart part = editors[i].getPart(true);
					if (part instanceof RequirementEditor) {
						RequirementEditor editorPart = (RequirementEditor) part;
						// Each viewer gets a fresh empty list as input, so none keeps showing the
						// cleaned project's data.
						editorPart.getTreeViewerST().setInput(new ArrayList<>());
						editorPart.getTableViewerConditions().setInput(new ArrayList<>());
						editorPart.getTableViewerActions().setInput(new ArrayList<>());
					}
				}
				
				if (RENLATO.getConsole() != null) {
					RENLATO.getConsole().clearConsole();
				}
				
			} catch (ControllerException e) {
				ViewUtil.showWarningMessage(window.getShell(), e.getMessage());
			}	
		
		}
	}

}
