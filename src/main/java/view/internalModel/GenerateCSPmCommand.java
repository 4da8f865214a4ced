package view.internalModel;

import cspGenerator.CSPGenerator;
import cspGenerator.ICSPGenerator;

import cspGeneratorUtil.CSPGeneratorException;

import dfrsModel.DFRS;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JProgressBar;

import renlato.model.project.Project;
import renlato.util.RENLATOListener;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.handlers.HandlerUtil;

import view.RENLATO;
import view.util.Messages;
import view.util.ViewUtil;

/** The GenerateCSPmCommand is responsible for generating a CSP code from the
 * DFRS of the current project.
 *
 */
public final class GenerateCSPmCommand extends AbstractHandler implements RENLATOListener {

	/** Constant used to identify this command.
	 */
	public static final String ID = GenerateCSPmCommand.class.getName();

	/** A flag that indicates whether the CSP code has already been generated from all Requirements.
	 */
	public static boolean allGenerated = false;

	/** Enables this part if only there is a project opened.
	 */
	@Override
	public boolean isEnabled() {
		if (RENLATO.getCurrentProject() != null) {
			return true;
		}

		return false;
	}

	/** Generate CSPm code for the current project.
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

			try {
				ICSPGenerator generator = new CSPGenerator();
				DFRS dfrs = RENLATO.getDfrs();
				
				// With no DFRS, nothing is generated and no message is shown; the frame just opens
				// and closes.
				if (dfrs != null) {
					generator.generateCSP(dfrs, RENLATO.getCurrentProject().getPathName(),
							RENLATO.getCurrentProject().getName(), "");
				}
			} catch (CSPGeneratorException e) {
				ViewUtil.showErrorMessage(window.getShell(), e.getMessage());
			}
			// Disposed after the catch, so a CSPGeneratorException also closes the frame.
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
		progressBar.setString(Messages.generatingCSPm);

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
