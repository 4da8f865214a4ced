/*
 * Generates requirement frames for the current project and then reads them back. Requirements are
 * first sorted by how many syntax trees each has. Only those with exactly one tree go to
 * generation; the rest are named in warnings. While the facade runs, a Swing progress window is
 * shown. This handler passes itself as the listener, so progress messages reach the RENLATO
 * console through newMessage.
 */
package view.requirement;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JProgressBar;

import renlato.controller.ControllerException;
import renlato.controller.LocalFacade;
import renlato.model.Requirement;
import renlato.model.project.Project;
import renlato.util.RENLATOListener;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.handlers.HandlerUtil;

import rfGenerator.RFGenerator;

import view.RENLATO;
import view.util.Messages;
import view.util.ViewUtil;

public final class GenerateRequirementFramesCommand extends AbstractHandler implements RENLATOListener {
	
	public static final String ID = GenerateRequirementFramesCommand.class.getName();
	
	/**
	 * Public and static, so other code can read it. It is set once generation and reading both
	 * succeed, and nothing in this class resets it.
	 */
	public static boolean allGenerated = false;
	
	@Override
	public boolean isEnabled() {
		if (RENLATO.getCurrentProject() != null) {
			return true;
		} else
			return false;
	}
	
	public Object execute(ExecutionEvent event) throws ExecutionException {

		IWorkbenchWindow window = HandlerUtil.getActiveWorkbenchWindow(event);
		
		Project project = RENLATO.getCurrentProject();
		
		if (project != null) {
			
			List<String> requirementIdsToTranslate = new ArrayList<String>();
			List<String> requirementsWithNoneSyntaxTree = new ArrayList<String>();
			List<String> requirementsWithMoreThanOneSyntaxTree = new ArrayList<String>();
			
			for (Requirement r : project.getRequirements()) {
				// Each requirement lands in exactly one list: no tree, more than one tree, or a
				// single tree to translate.
				if (r.getSyntaxTrees().size() == 0) {
					requirementsWithNoneSyntaxTree.add(r.getId());
				} else if (r.isMoreThanOneSyntaxTree()) {
					requirementsWithMoreThanOneSyntaxTree.add(r.getId());
				} else {
					requirementIdsToTranslate.add(r.getId());
				}
			}
			
			// All requirement cases
			if (requirementsWithNoneSyntaxTree.size() + requirementsWithMoreThanOneSyntaxTree.size() == project.getRequirements().size()) {
				ViewUtil.showWarningMessage(window.getShell(), Messages.allReqWithNoneOrMoreThanOneSyntaxTree);
				return null;
			} else
			
			// Some requirement cases
			if (requirementsWithNoneSyntaxTree.size() == 1) {
				ViewUtil.showWarningMessage(window.getShell(), Messages.build(Messages.oneReqWithNoneSyntaxTree, new String[] {("'" + requirementsWithNoneSyntaxTree.get(0) + "'")}));
			} else
				if (requirementsWithNoneSyntaxTree.size() > 1) {
				// Ids are quoted and space-separated: R1 and R2 give 'R1' 'R2' with a trailing
				// space.
				String reqIds = "";
				for (String id : requirementsWithNoneSyntaxTree) {
					reqIds = reqIds + "'" + id + "' ";
				}
				ViewUtil.showWarningMessage(window.getShell(), Messages.build(Messages.manyReqWithNoneSyntaxTree, new String[] {reqIds}));
			}
			
			// Requirements with several trees are reported as well
			if (requirementsWithMoreThanOneSyntaxTree.size() == 1) {
				ViewUtil.showWarningMessage(window.getShell(), Messages.build(Messages.oneReqWithMoreThanOneSyntaxTree, new String[] {("'" + requirementsWithMoreThanOneSyntaxTree.get(0) + "'")}));
			} else
				if (requirementsWithMoreThanOneSyntaxTree.size() > 1) {
				String reqIds = "";
				for (String id : requirementsWithMoreThanOneSyntaxTree) {
					reqIds = reqIds + "'" + id + "' ";
				}
				ViewUtil.showWarningMessage(window.getShell(), Messages.build(Messages.manyReqWithMoreThanOneSyntaxTree, new String[] {reqIds}));
			}
			
			// The frame is shown before the facade calls and disposed after them, whether they
			// succeed or throw ControllerException.
			JFrame progress = progressBarStepIndeterminate();
			progress.setVisible(true);
			
			try {
				LocalFacade.getInstance().generateRequirementFrames(project, requirementIdsToTranslate, this);
				// Frames are read for every requirement of the project from the output folder
				// under its path, not only for those just translated.
				LocalFacade.getInstance().readRequirementFrames(project.getRequirements(), project.getPathName() + RFGenerator.OUTPUT_FOLDER);
				allGenerated = true;
			} catch (ControllerException e) {
				ViewUtil.showErrorMessage(window.getShell(), e.getMessage());
			}
			
			progress.dispose();
		
		} else {
			
			ViewUtil.showWarningMessage(window.getShell(), Messages.projectNotOpened);
			
		}

		return null;
	}
	
	/**
	 * Builds the frame without showing it; the caller shows and disposes it. DO_NOTHING_ON_CLOSE
	 * stops the user from closing it while work runs, and the bar is indeterminate, labelled
	 * Messages.translating.
	 */
	public static JFrame progressBarStepIndeterminate() {

		JFrame frame = new JFrame(Messages.progress);
		frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		
		JProgressBar progressBar = new JProgressBar(JProgressBar.HORIZONTAL, 500, 500);
		progressBar.setStringPainted(true);
		progressBar.setIndeterminate(true);
		progressBar.setString(Messages.translating);
		
		frame.add(progressBar, BorderLayout.NORTH);
		frame.setSize(ViewUtil.PROGRESS_BAR_WIDTH, ViewUtil.PROGRESS_BAR_HEIGHT);
		frame.setLocationRelativeTo(null);

		return frame;
	}
	
	/**
	 * Called back through the RENLATOListener that execute passes to the facade.
	 */
	@Override
	public void newMessage(String message) {
		RENLATO.printConsole(message);
	}

}
