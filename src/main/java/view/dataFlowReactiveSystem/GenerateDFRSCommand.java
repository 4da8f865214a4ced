/*
 * Eclipse command handler that turns the open project's requirements into a DFRS. isEnabled and
 * execute both read the current project from RENLATO; execute shows a Swing progress window,
 * gathers usable requirement frames, asks LocalFacade to generate the DFRS, stores the result back
 * in RENLATO and prints it to the console, then closes the window. With no project open it only
 * shows a warning.
 */
package view.dataFlowReactiveSystem;

import java.awt.BorderLayout;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JProgressBar;

import renlato.controller.ControllerException;
import renlato.controller.LocalFacade;
import renlato.model.Requirement;
import renlato.model.project.Project;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

import rfModel.RequirementFrame;

import view.RENLATO;
import view.util.Messages;
import view.util.ViewUtil;

/**
 * Generate the DFRS from requirements.
 */
public final class GenerateDFRSCommand extends AbstractHandler {

	/** The Constant ID. */
	public static final String ID = GenerateDFRSCommand.class.getName();

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.commands.AbstractHandler#isEnabled()
	 */
	public boolean isEnabled() {
		// The command is enabled exactly while a project is open.
		if (RENLATO.getCurrentProject() != null) {
			return true;
		} else {
			return false;
		}
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * org.eclipse.core.commands.IHandler#execute(org.eclipse.core.commands.ExecutionEvent
	 * )
	 */
	public Object execute(final ExecutionEvent event) throws ExecutionException {
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		Project project = RENLATO.getCurrentProject();

		if (project != null) {
			JFrame progress = progressBarStepIndeterminate();
			progress.setVisible(true);

			// Keyed by requirement id in project order; a frame with no conditions or no actions
			// is left out, and a repeated id replaces the earlier frame while keeping its first
			// position.
			Map<String, RequirementFrame> requirementFrames = new LinkedHashMap<String, RequirementFrame>();
			for (Requirement r : project.getRequirements()) {
				if ((r.getRequirementFrame() != null)
						&& (r.getRequirementFrame().getConditions().size() > 0)
						&& (r.getRequirementFrame().getActions().size() > 0)) {
					requirementFrames.put(r.getId(), r.getRequirementFrame());
				}
			}

			try {
				RENLATO.setDfrs(LocalFacade.getInstance().generateDFRS(
						requirementFrames));
				RENLATO.printConsole(Messages.dfrsGenerated);
				RENLATO.printConsole(RENLATO.getDfrs().toString());
			} catch (ControllerException e) {
				// A generation failure is reported in a dialog instead of propagating, so the
				// progress window below is still disposed.
				ViewUtil.showErrorMessage(window.getShell(), e.getMessage());
			}

			progress.dispose();

		} else {
			ViewUtil.showWarningMessage(window.getShell(), Messages.projectNotOpened);
		}

		return null;
	}

	/**
	 * Progress bar step indeterminate.
	 * 
	 * @return the j frame
	 */
	public static JFrame progressBarStepIndeterminate() {
		final JFrame frame = new JFrame(Messages.progress);

		// The user cannot close the window; only the dispose call in execute removes it.
		frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);

		JProgressBar progressBar = new JProgressBar(JProgressBar.HORIZONTAL, 500, 500);
		progressBar.setStringPainted(true);
		progressBar.setIndeterminate(true);
		progressBar.setString(Messages.generatingDFRS);

		frame.add(progressBar, BorderLayout.NORTH);
		frame.setSize(ViewUtil.PROGRESS_BAR_WIDTH, ViewUtil.PROGRESS_BAR_HEIGHT);
		frame.setLocationRelativeTo(null);

		return frame;
	}
}
