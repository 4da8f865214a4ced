package view.internalModel;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JProgressBar;

import renlato.model.Requirement;
import renlato.model.project.Project;
import renlato.util.RENLATOListener;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.handlers.HandlerUtil;

import rfModel.RequirementFrame;

import scrGenerator.SCRGenerator;

import scrGeneratorUtil.SCRGeneratorException;

import view.RENLATO;
import view.util.Messages;
import view.util.ViewUtil;

/** The GenerateSCRCommand is responsible for generating an SCR code, which will use all
 * of the Requirements already written in the current project.
 *
 */
public final class GenerateSCRCommand extends AbstractHandler implements
		RENLATOListener {

	/** Constant used to identify this command.
	 */
	public static final String ID = GenerateSCRCommand.class.getName();
	
	/** A flag that indicates whether the SCR code has already been generated from all Requirements.
	 */
	public static boolean allGenerated = false;

	/** Enables this part if only there is a project opened.
	 */
	@Override
	public boolean isEnabled() {
		// Enabled exactly when a project is open; execute still checks for null in case it runs
		// anyway.
		if (RENLATO.getCurrentProject() != null) {
			return true;
		}

		return false;
	}

	/** Generate SCR code for the current project Requirements.
	 *  @param event
     *            The event which triggered the execution.
	 */
	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		IWorkbenchWindow window = HandlerUtil.getActiveWorkbenchWindow(event);
		Project project = RENLATO.getCurrentProject();
        if (project != null) {
	    	// The frame is opened and disposed on the calling thread around a synchronous
	    	// generation, so it stays open only while generation runs.
	    	JFrame progress = progressBarStepIndeterminate();
			progress.setVisible(true);

			List<RequirementFrame> requirementFrames = new ArrayList<RequirementFrame>();
			// Only frames with at least one condition and one action are passed on. Other
			// requirements are skipped without a message, and an empty list is still handed to the
			// generator.
			for (Requirement r : project.getRequirements()) {
				if (r.getRequirementFrame() != null
						&& r.getRequirementFrame().getConditions().size() > 0
						&& r.getRequirementFrame().getActions().size() > 0) {
	
					requirementFrames.add(r.getRequirementFrame());
				}
			}

			try {
				SCRGenerator.getInstance().generateSCR(requirementFrames, RENLATO.getCurrentProject().getPathName(),
						RENLATO.getCurrentProject().getName());
			} catch (SCRGeneratorException e) {
				ViewUtil.showErrorMessage(window.getShell(), e.getMessage());
			}
			// Disposed after the catch, so an SCRGeneratorException also closes the frame.
			progress.dispose();
        } else {
            ViewUtil.showWarningMessage(window.getShell(), Messages.projectNotOpened);
        }
		return null;
	}

	/** Create the progress bar.
	 */
	public static JFrame progressBarStepIndeterminate() {
		JFrame frame = new JFrame(Messages.progress);

		// The user cannot close the frame; only dispose removes it.
		frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);

		// Indeterminate mode below means the range is never shown as progress.
		JProgressBar progressBar = new JProgressBar(JProgressBar.HORIZONTAL, 500, 500);
		progressBar.setStringPainted(true);
		progressBar.setIndeterminate(true);
		progressBar.setString(Messages.generatingSCR);

		frame.add(progressBar, BorderLayout.NORTH);

		frame.setSize(ViewUtil.PROGRESS_BAR_WIDTH, ViewUtil.PROGRESS_BAR_HEIGHT);
		// A null reference centres the frame on the screen.
		frame.setLocationRelativeTo(null);

		return frame;
	}

	/** Show the console listener messages.
	 * @param message
	 *            String to be displayed.
	 */
	@Override
	public void newMessage(String message) {
		RENLATO.printConsole(message);
	}
}
