/*
 * Opens the editor that matches the node selected in the navigation tree view. execute reads the
 * first element of that view's selection and, if it is a tree object with a type, dispatches on
 * that type to one call method. Most call methods go through isEditorOpened, which activates an
 * editor that already shows the matching title and otherwise opens a new editor with a null input
 * object. Project and general-info nodes open the project editor with the current project as
 * input. Requirement nodes open the editor for the requirement whose id matches the node. Failures
 * to open an editor leave as unchecked exceptions.
 */
package view.general;

import renlato.model.Requirement;
import renlato.model.project.Project;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.handlers.HandlerUtil;

import view.RENLATO;
import view.dataFlowReactiveSystem.FunctionsEditor;
import view.dataFlowReactiveSystem.animation.AnimationEditor;
import view.dataFlowReactiveSystem.variable.VariablesEditor;
import view.dictionary.DictionaryEditor;
import view.internalModel.CSPmEditor;
import view.internalModel.SCREditor;
import view.navigationTree.TreeNavigationView;
import view.navigationTree.TreeObject;
import view.navigationTree.TreeObjectType;
import view.project.ProjectEditor;
import view.requirement.AllRequirementsEditor;
import view.requirement.RequirementEditor;
import view.requirement.alias.AliasesEditor;
import view.test.ConfigurationsEditor;
import view.test.MutationAnalysisEditor;
import view.test.TestCaseEditor;
import view.test.TestSuitesEditor;
import view.test.TraceabilityEditor;
import view.util.Messages;

public final class CallEditorCommand extends AbstractHandler {
	
	public static final String ID = CallEditorCommand.class.getName();

	@Override
	public Object execute(final ExecutionEvent event) throws ExecutionException {		
		IWorkbenchWindow window = HandlerUtil.getActiveWorkbenchWindow(event);
		IWorkbenchPage page = window.getActivePage();
		
		// The navigation view must be open on the active page, because findView gives null when it
		// is not.
		TreeNavigationView treeView = (TreeNavigationView)page.findView(TreeNavigationView.ID);
		ISelection selection = treeView.getSite().getSelectionProvider().getSelection();
		if ((selection != null) && (selection instanceof IStructuredSelection)) {
			// Only the first selected element is used, so a multi-selection opens one editor.
			Object obj = ((IStructuredSelection)selection).getFirstElement();
			// Read once here and passed both to the shared editor input and to the requirement
			// lookup. It is null when no project is open.
			Project project = RENLATO.getCurrentProject();
			if ((obj != null) && (obj instanceof TreeObject)) {
				TreeObjectType type = ((TreeObject)obj).getType();
				if (type != null) {
					// Built for every type but used only by the PROJECT and GENERAL_INFO cases.
					// The other cases build their own input.
					MyEditorInput input = new MyEditorInput(project);
					switch (type) {
					// Unlike most cases, this opens the project editor without first looking for
					// an editor by title.
					case PROJECT: callGeneralInfoEditor(page, input); 
								break;
					case REQUIREMENTS: callViewAllRequirements(page);
								 	   break;
					case REQUIREMENT: callRequirementEditor(page, obj, project);					   	
				 		   	   	      break;
					case GENERAL_INFO:callGeneralInfoEditor(page, input); 					  
					 				  break;
					case ALIASES: 	callAliasesEditor(page);
							   		break;
					case DICTIONARY: callDictionaryEditor(page);
							   		break;
					case VARIABLES_AND_TYPES:callVariablesEditor(page, obj);
							   		break;
					case FUNCTIONS: callFunctionsEditor(page);
							   		break;
					case ANIMATION: callAnimationEditor(page, window);
							   		break;
					case SCR: 		callSCREditor(page, obj);
									break;
					case CSP: 		callCSPmEditor(page, obj);
									break;
					case TEST_CASES: callTestCasesEditor(page, obj);
							break;
					case TEST_SUITE: callTestSuiteEditor(page, obj);
					break;
					case TRACEABILITY: callTraceabilityEditor(page, obj);
							 		   break;
					case MUTATION_ANALYSIS: callMutationAnalysisEditor(page, obj);
							 		   		break;
					case CONFIGURATIONS: callConfigurationsEditor(page, obj);
				   		   				break;
				   // Tree types without a case open nothing.
				   default:					
					}
				} 
			}
		}
		
		return null;
	}
	
	/**
	 * Besides checking, this activates the editor it finds, so a true result means that editor is
	 * already in front and the caller must not open another. Matching is by exact visible title:
	 * an editor titled with Messages.aliases satisfies a call with that label. The loop stops at
	 * the first match.
	 */
	private boolean isEditorOpened(final IWorkbenchPage page, final String partName) {
		boolean isOpened = false;
		
		IEditorReference[] editors = page.getEditorReferences();
		
		for (int i=0; i < editors.length; i++) {
			if (editors[i].getPartName().equals(partName)) {
				isOpened = true;
				page.activate(editors[i].getPart(true));
				break;
			}
		}
		return isOpened;
	}
	
	private void callGeneralInfoEditor(final IWorkbenchPage page, final MyEditorInput input) {
		try {
			page.openEditor(input, ProjectEditor.ID);
		} catch (PartInitException e) {
			// A failure to create the editor leaves execute as an unchecked exception wrapping the
			// PartInitException.
			throw new RuntimeException(e);
		}				
	}
	
	/**
	 * Scans the project's requirements for the one whose id equals the tree node's id. The first
	 * match opens in a requirement editor and ends the scan; with no match, nothing opens. p must
	 * not be null.
	 */
	private void callRequirementEditor(final IWorkbenchPage page, final Object obj, final Project p) {
		for (Requirement r : p.getRequirements()) {
			if (((TreeObject)obj).getId().equals(r.getId())) {
				MyEditorInput input = new MyEditorInput(r);
				try {
					page.openEditor(input, RequirementEditor.ID);
				} catch (PartInitException e) {
					throw new RuntimeException(e);
				}
				break;
			}
		}				
	}
	
	private void callViewAllRequirements(final IWorkbenchPage page) {
		try {
			// Reuses the editor titled with the all-requirements label, or opens a new one with a
			// null input object.
			if (!isEditorOpened(page, Messages.viewAllRequirements)) {
				MyEditorInput input = new MyEditorInput(null);
				page.openEditor(input, AllRequirementsEditor.ID);
			}
		} catch (PartInitException e) {
			throw new RuntimeException(e);
		}				
	}
	
	private void callAliasesEditor(final IWorkbenchPage page) {
		try {
			if (!isEditorOpened(page, Messages.aliases)) {
				MyEditorInput input = new MyEditorInput(null);
				page.openEditor(input, AliasesEditor.ID);
			}
		} catch (PartInitException e) {
			throw new RuntimeException(e);
		}				
	}
	
	private void callDictionaryEditor(final IWorkbenchPage page) {
		try {
			if (!isEditorOpened(page, Messages.dictionary)) {
				MyEditorInput input = new MyEditorInput(null);
				page.openEditor(input, DictionaryEditor.ID);
			}
		} catch (PartInitException e) {
			throw new RuntimeException(e);
		}				
	}
	
	private void callVariablesEditor(final IWorkbenchPage page, final Object obj) {
		try {
			if (!isEditorOpened(page, Messages.variablesAndTypes)) {
				MyEditorInput input = new MyEditorInput(null);
				page.openEditor(input, VariablesEditor.ID);
			}
		} catch (PartInitException e) {
			throw new RuntimeException(e);
		}				
	}
	
	private void callFunctionsEditor(final IWorkbenchPage page) {
		try {
			if (!isEditorOpened(page, Messages.functions)) {
				MyEditorInput input = new MyEditorInput(null);
				page.openEditor(input, FunctionsEditor.ID);
			}
		} catch (PartInitException e) {
			throw new RuntimeException(e);
		}				
	}
	
	private void callAnimationEditor(final IWorkbenchPage page, final IWorkbenchWindow window) {
		try {
			if (!isEditorOpened(page, Messages.animation)) {
				// The animation editor's input also carries the window, unlike the other null
				// inputs here.
				MyEditorInput input = new MyEditorInput(null, window);
				page.openEditor(input, AnimationEditor.ID);
			}
		} catch (PartInitException e) {
			throw new RuntimeException(e);
		}				
	}
	
	private void callTraceabilityEditor(final IWorkbenchPage page, final Object obj) {
		try {
			if (!isEditorOpened(page, Messages.traceability)) {
				MyEditorInput input = new MyEditorInput(null);
				page.openEditor(input, TraceabilityEditor.ID);
			}
		} catch (PartInitException e) {
			throw new RuntimeException(e);
		}				
	}
	
	private void callTestSuiteEditor(final IWorkbenchPage page, final Object obj) {
		try {
			if (!isEditorOpened(page, Messages.testSuites)) {
				MyEditorInput input = new MyEditorInput(null);
				page.openEditor(input, TestSuitesEditor.ID);
			}
		} catch (PartInitException e) {
			throw new RuntimeException(e);
		}				
	}
	
	/**
	 * Has package access, not private, so GenerateAllCommand can open the test cases editor
	 * through it directly.
	 */
	void callTestCasesEditor(final IWorkbenchPage page, final Object obj) {
		try {
			if (!isEditorOpened(page, Messages.testCases)) {
				MyEditorInput input = new MyEditorInput(null);
				page.openEditor(input, TestCaseEditor.ID);
			}
		} catch (PartInitException e) {
			throw new RuntimeException(e);
		}				
	}
	
	private void callConfigurationsEditor(final IWorkbenchPage page, final Object obj) {
		try {
			if (!isEditorOpened(page, Messages.configurations)) {
				MyEditorInput input = new MyEditorInput(null);
				page.openEditor(input, ConfigurationsEditor.ID);
			}
		} catch (PartInitException e) {
			throw new RuntimeException(e);
		}				
	}
	
	private void callCSPmEditor(final IWorkbenchPage page, final Object obj) {
		try {
			if (!isEditorOpened(page, Messages.cspmCode)) {
				MyEditorInput input = new MyEditorInput(null);
				page.openEditor(input, CSPmEditor.ID);
			}
		} catch (PartInitException e) {
			throw new RuntimeException(e);
		}				
	}
	
	private void callSCREditor(final IWorkbenchPage page, final Object obj) {
		try {
			if (!isEditorOpened(page, Messages.scrCode)) {
				MyEditorInput input = new MyEditorInput(null);
				page.openEditor(input, SCREditor.ID);
			}
		} catch (PartInitException e) {
			throw new RuntimeException(e);
		}				
	}
	
	private void callMutationAnalysisEditor(final IWorkbenchPage page, final Object obj) {
		try {
			// As in the other single-editor calls, a second request only activates the editor
			// titled with the mutation analysis label.
			if (!isEditorOpened(page, Messages.mutationAnalysis)) {
				MyEditorInput input = new MyEditorInput(null);
				page.openEditor(input, MutationAnalysisEditor.ID);
			}
		} catch (PartInitException e) {
			throw new RuntimeException(e);
		}				
	}

}
