/*
 * Eclipse command handler that parses the open project's requirements into syntax trees while an
 * indeterminate Swing progress window is shown. It collects the ids of requirements with a
 * non-blank description and asks LocalFacade to generate trees for them. The handler passes itself
 * as the listener, so progress messages reach the console. It then reads the trees back from the
 * project's output directory. The static allGenerated flag is set only when both facade calls
 * succeed, and the window is disposed after a ControllerException as well.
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

import properties.Properties;

import view.RENLATO;
import view.util.Messages;
import view.util.ViewUtil;

public final class GenerateSyntaxTreesCommand extends AbstractHandler implements RENLATOListener {

    public static final String ID = GenerateSyntaxTreesCommand.class.getName();
    public static boolean allGenerated = false;

    @Override
    public boolean isEnabled() {
        // The command is enabled only while a current project exists.
        if (RENLATO.getCurrentProject() != null) { 
            return true;
        }
        return false;
    }

    public Object execute(ExecutionEvent event) throws ExecutionException {

        IWorkbenchWindow window = HandlerUtil.getActiveWorkbenchWindow(event);

        Project proj = RENLATO.getCurrentProject();
        if (proj != null) {
        	
        	// Start Progress bar.
            JFrame progress = progressBarStepIndeterminate();
            progress.setVisible(true);
            
            List<String> requirementsIdsToParse = new ArrayList<String>();
            // Parsing requirements which have description. 
            for (Requirement r : proj.getRequirements()) {
            	// Descriptions that are empty or contain only whitespace are skipped, so only
            	// requirements with text are parsed.
            	if (!"".equals(r.getDescription().trim())){
            		requirementsIdsToParse.add(r.getId());
            	}
            }            
            // When no requirement qualifies, null is passed to the facade instead of an empty
            // list.
            if (requirementsIdsToParse.size() == 0){
            	requirementsIdsToParse = null;
            }
        	       	
            try {
                LocalFacade.getInstance().generateSyntaxTrees(proj, requirementsIdsToParse, this);
                
                //read tree
                LocalFacade.getInstance().readSyntaxTrees(proj.getRequirements(),proj.getPathName()+Properties.stOutputDirectory);
                
                // This is only ever set to true here, and never reset, so it stays true for the
                // rest of the session after one successful run.
                allGenerated = true;
            } catch (ControllerException e) {
            	RENLATO.printConsole(e.getMessage());
            }
            progress.dispose();
        } else {
            ViewUtil.showWarningMessage(window.getShell(), Messages.projectNotOpened);
        }
        return null;
    }   
    
    /**
     * The caller must make the returned frame visible and later dispose it, because closing the
     * window by hand does nothing.
     */
    public static JFrame progressBarStepIndeterminate() {
        JFrame frame = new JFrame(Messages.progress);
        frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        JProgressBar progressBar;
        // In indeterminate mode the range and value are not shown, only the animation and the
        // text.
        progressBar = new JProgressBar(JProgressBar.HORIZONTAL, 500, 500);
        progressBar.setStringPainted(true);
        progressBar.setIndeterminate(true);
        progressBar.setString(Messages.parsing);
        frame.add(progressBar, BorderLayout.NORTH);
        frame.setSize(ViewUtil.PROGRESS_BAR_WIDTH, ViewUtil.PROGRESS_BAR_HEIGHT);
        frame.setLocationRelativeTo(null);

        return frame;
    }

    @Override
    public void newMessage(String message) {
        RENLATO.printConsole(message);
    }
}
