/*
 * Handler for the clean command that only decides enablement. It is enabled while RENLATO holds a
 * current project or ProjectEditor reports that it is open.
 */
package view.project;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;

import view.RENLATO;

public final class CleanProjectCommand extends AbstractHandler {
	
	public static final String ID = CleanProjectCommand.class.getName();

	@Override
	public boolean isEnabled() {
		// Disabled only when both fail: no current project and no open project editor.
		if (RENLATO.getCurrentProject() == null && ProjectEditor.isOpened() == false) {
			return false;
		} else
			return true;
	}
	
	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		return null;
	}

}
