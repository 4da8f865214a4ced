package view.general;

import renlato.model.project.GenerateAllConfiguration;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.handlers.HandlerUtil;

import view.RENLATO;
import view.dataFlowReactiveSystem.GenerateDFRSCommand;
import view.internalModel.GenerateCSPmCommand;
import view.internalModel.GenerateSCRCommand;
import view.project.ProjectEditor;
import view.requirement.GenerateRequirementFramesCommand;
import view.requirement.GenerateSyntaxTreesCommand;
import view.test.TestCaseEditor;

/**
 * Runs each generation phase that the project's configuration enables, in this fixed order, by
 * calling the phase handlers directly with the same event; the test cases phase runs the test cases
 * editor's own generation.
 */
public final class GenerateAllCommand  extends AbstractHandler {

	@Override
	public boolean isEnabled() {
		// The command is enabled when a project is current or the project editor is open.
		if ((RENLATO.getCurrentProject() != null) || (ProjectEditor.isOpened()))
			return true;
		else
			return false;		
	}
	
	@Override
	public Object execute(final ExecutionEvent event) throws ExecutionException {
		// A current project is required here to read the configuration.
		GenerateAllConfiguration config = RENLATO.getCurrentProject().getGenerateAllConfiguration();
		
		if (config.isGenerateST()) {
			GenerateSyntaxTreesCommand syntaxTreesCommand = new GenerateSyntaxTreesCommand();
			syntaxTreesCommand.execute(event);			
		}
		
		if (config.isGenerateRF()) {
			GenerateRequirementFramesCommand requirementFramesCommand = new GenerateRequirementFramesCommand();
			requirementFramesCommand.execute(event);			
		}
	
		if (config.isGenerateDFRS()) {
			GenerateDFRSCommand dfrsCommand = new GenerateDFRSCommand();
			dfrsCommand.execute(event);
		}
	
		if (config.isGenerateSCR()) {
			GenerateSCRCommand scrCommand = new GenerateSCRCommand();
			scrCommand.execute(event);		
		}
		
		if (config.isGenerateCSPm()) {
			GenerateCSPmCommand cspmCommand = new GenerateCSPmCommand();
			cspmCommand.execute(event);		
		}
			
		if (config.isGenerateTestCasesCSPm()) {
			// Opens the test cases editor, or brings it to the front, and generates what it shows.
			IWorkbenchPage page = HandlerUtil.getActiveWorkbenchWindow(event).getActivePage();
			new CallEditorCommand().callTestCasesEditor(page, null);
			TestCaseEditor testCaseEditor = (TestCaseEditor) page.getActiveEditor();
			testCaseEditor.loadTestCases(testCaseEditor.getSite().getShell());
		}
		
		return null;
	}	
}
