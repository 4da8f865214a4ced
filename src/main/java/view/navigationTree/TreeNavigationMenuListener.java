/*
 * Builds the navigation tree's context menu each time it opens, choosing items by the type of the
 * first selected node. menuAboutToShow builds one JFace Action per workbench command, then adds
 * only those that fit the node: four for a REQUIREMENTS node, one for a REQUIREMENT, DICTIONARY,
 * DATA_FLOW_REACTIVE_SYSTEM, SCR or CSP node, and none for any other type. Each action's run gets
 * the IHandlerService from the stored site and executes its command by ID without parameters,
 * wrapping failure in a RuntimeException. Only the remove action reads the selection again,
 * passing the node id through a static field on its command class.
 */
package view.navigationTree;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.ui.IWorkbenchPartSite;
import org.eclipse.ui.handlers.IHandlerService;
import org.eclipse.ui.plugin.AbstractUIPlugin;

import view.dataFlowReactiveSystem.GenerateDFRSCommand;
import view.dictionary.ImportDictionaryCommand;
import view.internalModel.GenerateCSPmCommand;
import view.internalModel.GenerateSCRCommand;
import view.requirement.AddRequirementCommand;
import view.requirement.AllRequirementsCommand;
import view.requirement.GenerateRequirementFramesCommand;
import view.requirement.GenerateSyntaxTreesCommand;
import view.requirement.RemoveRequirementCommand;
import view.util.ImagePaths;
import view.util.Messages;

/**
 * Keeps the site and viewer given at construction: the site supplies the handler service when an
 * action runs, and the viewer supplies the selection both when the menu opens and when removal
 * runs.
 */
public final class TreeNavigationMenuListener implements IMenuListener {
	private IWorkbenchPartSite site;
	private TreeViewer viewer;

	public TreeNavigationMenuListener(final IWorkbenchPartSite site, final TreeViewer viewer) {
		this.site = site;
		this.viewer = viewer;
	}

	/**
	 * The view turns on remove-all-when-shown, so manager arrives empty on every call and this
	 * method is the only source of its items.
	 */
	@Override
	public void menuAboutToShow(final IMenuManager manager) {
		//Criar todos os menus
		final Action addRequirementAction = this.addMenuItemAddRequirement();
		final Action removeRequirementAction = this.addMenuItemRemoveRequirement();
		final Action generateSTsAction = this.addMenuItemGenerateAllSyntaxTrees();
		final Action generateRFsAction = this.addMenuItemGenerateAllRequirementFrames();
		final Action viewAllRequirementsAction = this.addMenuItemViewAllRequirements();
		final Action importDictionaryAction = this.addMenuItemImportDictionary();
		final Action generateDFRSAction = this.addMenuItemGenerateDFRS();
		final Action generateSCRAction = this.addMenuItemGenerateSCR();
		final Action generateCSPmAction = this.addMenuItemGenerateCSPm();

		// All nine actions are built before this check, even when none will be added; an empty
		// selection, or one that is not structured, leaves the menu empty.
		if (this.viewer.getSelection().isEmpty()) {
			return;
		} else if (this.viewer.getSelection() instanceof IStructuredSelection) {
			final IStructuredSelection selection = (IStructuredSelection) this.viewer.getSelection();
			// Only the first element counts: with a multi-select tree, choosing two REQUIREMENT
			// nodes still shows a single Remove item. The cast needs every tree element to be a
			// TreeObject, and the switch needs a non-null type, or this line or the next throws.
			final TreeObject treeObject = (TreeObject) selection.getFirstElement();

			//Mostra os menus de acordo com o nó selecionado na árvore
			switch (treeObject.getType()) {
				// Items appear in the order they are added; types with no case, such as PROJECT,
				// GENERAL_INFO or TERMINAL_NODE, add nothing.
				case REQUIREMENTS:
					manager.add(viewAllRequirementsAction);
					manager.add(addRequirementAction);
					manager.add(generateSTsAction);
					manager.add(generateRFsAction);
					break;
				case REQUIREMENT:
					manager.add(removeRequirementAction);
					break;
				case DICTIONARY:
					manager.add(importDictionaryAction);
					break;
				case DATA_FLOW_REACTIVE_SYSTEM:
					manager.add(generateDFRSAction);
					break;
				case SCR:
					manager.add(generateSCRAction);
					break;
				case CSP:
					manager.add(generateCSPmAction);
					break;
			}
		}
	}

	/**
	 * Despite the name, this only builds the action and returns it; menuAboutToShow decides
	 * whether it is added. This item and the CSPm one get text but no image.
	 */
	private Action addMenuItemGenerateSCR() {
		class GenerateSCRAction extends Action {
			@Override
			public void run() {
				// The service is fetched on each run through the enclosing listener's site rather
				// than kept in a field.
				final IHandlerService handlerService = TreeNavigationMenuListener.this.site.getService(IHandlerService.class);
				final String commandId = GenerateSCRCommand.ID;

				try {
					// A null event runs the command with no trigger or parameters; a command that
					// is undefined, disabled, unhandled or fails during execution ends up in the
					// catch below.
					handlerService.executeCommand(commandId, null);
				} catch (final Exception e) {
					// The error text fills the commandError template with this item's own label as
					// its only parameter, so the message names the action the user picked.
					final String[] parameters = { Messages.generateSCR };
					throw new RuntimeException(Messages.build(Messages.commandError, parameters));
				}
			}
		}

		final Action action = new GenerateSCRAction();
		action.setText(Messages.generateSCR);

		return action;
	}

	/**
	 * Same shape as the SCR builder, executing GenerateCSPmCommand; no image is set.
	 */
	private Action addMenuItemGenerateCSPm() {
		class GenerateCSPmAction extends Action {
			@Override
			public void run() {
				final IHandlerService handlerService = TreeNavigationMenuListener.this.site.getService(IHandlerService.class);
				final String commandId = GenerateCSPmCommand.ID;

				try {
					handlerService.executeCommand(commandId, null);
				} catch (final Exception e) {
					final String[] parameters = { Messages.generateCSPm };
					throw new RuntimeException(Messages.build(Messages.commandError, parameters));
				}
			}
		}

		final Action action = new GenerateCSPmAction();
		action.setText(Messages.generateCSPm);

		return action;
	}

	/**
	 * Builds the item that runs AddRequirementCommand; it is offered only on the REQUIREMENTS
	 * node.
	 */
	private Action addMenuItemAddRequirement() {
		class AddRequirementAction extends Action {
			@Override
			public void run() {
				final IHandlerService handlerService = TreeNavigationMenuListener.this.site
						.getService(IHandlerService.class);
				final String commandId = AddRequirementCommand.ID;

				try {
					handlerService.executeCommand(commandId, null);
				} catch (final Exception e) {
					final String[] parameters = { Messages.addRequirement };
					throw new RuntimeException(Messages.build(Messages.commandError, parameters));
				}
			}
		}

		final Action action = new AddRequirementAction();
		action.setText(Messages.addRequirement);
		// Images are loaded from the "renlato" bundle. If the id or path does not resolve, the
		// item may show no icon.
		action.setImageDescriptor(AbstractUIPlugin.imageDescriptorFromPlugin("renlato", ImagePaths.addRequirement)); //$NON-NLS-1$

		return action;
	}

	/**
	 * Builds the item offered on a single REQUIREMENT node; unlike the others, its run needs the
	 * current tree selection.
	 */
	private Action addMenuItemRemoveRequirement() {
		class RemoveRequirementAction extends Action {
			@Override
			public void run() {
				final IHandlerService handlerService = TreeNavigationMenuListener.this.site
						.getService(IHandlerService.class);
				final String commandId = RemoveRequirementCommand.ID;

				try {
					// The selection is read again when the item is clicked rather than captured
					// when the menu opened, and again only its first element is used.
					final IStructuredSelection selection = (IStructuredSelection) TreeNavigationMenuListener.this.viewer.getSelection();
					final TreeObject treeObject = (TreeObject) selection.getFirstElement();
					// The id reaches the command only through this static field, set before
					// executeCommand, since the call itself carries no parameters.
					RemoveRequirementCommand.requirementId = treeObject.getId();

					handlerService.executeCommand(commandId, null);
				} catch (final Exception e) {
					final String[] parameters = { Messages.removeRequirement };
					throw new RuntimeException(Messages.build(Messages.commandError, parameters));
				}
			}
		}

		final Action action = new RemoveRequirementAction();
		action.setText(Messages.removeRequirement);
		// Uses the same plugin id as the other icons, with ImagePaths.remove as the path.
		action.setImageDescriptor(AbstractUIPlugin.imageDescriptorFromPlugin("renlato", ImagePaths.remove)); //$NON-NLS-1$

		return action;
	}

	/**
	 * Builds the REQUIREMENTS-node item that runs GenerateSyntaxTreesCommand; it passes no node
	 * id, unlike removal.
	 */
	private Action addMenuItemGenerateAllSyntaxTrees() {
		class GenerateSyntaxTreesAction extends Action {
			@Override
			public void run() {
				final IHandlerService handlerService = TreeNavigationMenuListener.this.site
						.getService(IHandlerService.class);
				try {
					// The ID is used directly rather than through a local, with the same null
					// event and error wrapping as the other actions.
					handlerService.executeCommand(GenerateSyntaxTreesCommand.ID, null);
				} catch (final Exception e) {
					final String[] parameters = { Messages.generateAllSTs };
					throw new RuntimeException(Messages.build(Messages.commandError, parameters));
				}
			}
		}

		final Action action = new GenerateSyntaxTreesAction();
		action.setText(Messages.generateAllSTs);
		action.setImageDescriptor(AbstractUIPlugin.imageDescriptorFromPlugin("renlato", ImagePaths.generateST));

		return action;
	}

	/**
	 * Builds the REQUIREMENTS-node item that runs GenerateRequirementFramesCommand without any
	 * node id.
	 */
	private Action addMenuItemGenerateAllRequirementFrames() {
		class GenerateRequirementFramesAction extends Action {
			@Override
			public void run() {
				final IHandlerService handlerService = TreeNavigationMenuListener.this.site
						.getService(IHandlerService.class);
				try {
					handlerService.executeCommand(GenerateRequirementFramesCommand.ID, null);
				} catch (final Exception e) {
					final String[] parameters = { Messages.generateAllRFs };
					throw new RuntimeException(Messages.build(Messages.commandError, parameters));
				}
			}
		}

		final Action action = new GenerateRequirementFramesAction();
		action.setText(Messages.generateAllRFs);
		action.setImageDescriptor(AbstractUIPlugin.imageDescriptorFromPlugin("renlato", ImagePaths.generateRF));

		return action;
	}

	/**
	 * Builds the first item added for the REQUIREMENTS node; its run executes
	 * AllRequirementsCommand.
	 */
	private Action addMenuItemViewAllRequirements() {
		class AllRequirementsAction extends Action {
			@Override
			public void run() {
				final IHandlerService handlerService = TreeNavigationMenuListener.this.site
						.getService(IHandlerService.class);
				try {
					handlerService.executeCommand(AllRequirementsCommand.ID, null);
				} catch (final Exception e) {
					final String[] parameters = { Messages.viewAllRequirements };
					throw new RuntimeException(Messages.build(Messages.commandError, parameters));
				}
			}
		}

		final Action action = new AllRequirementsAction();
		action.setText(Messages.viewAllRequirements);
		action.setImageDescriptor(AbstractUIPlugin.imageDescriptorFromPlugin("renlato", ImagePaths.viewAllRequirements));

		return action;
	}

	/**
	 * Builds the only item for a DICTIONARY node; its run executes ImportDictionaryCommand.
	 */
	private Action addMenuItemImportDictionary() {
		class ImportDictionaryAction extends Action {
			@Override
			public void run() {
				final IHandlerService handlerService = TreeNavigationMenuListener.this.site
						.getService(IHandlerService.class);
				try {
					handlerService.executeCommand(ImportDictionaryCommand.ID, null);
				} catch (final Exception e) {
					final String[] parameters = { Messages.importDictionary };
					throw new RuntimeException(Messages.build(Messages.commandError, parameters));
				}
			}
		}

		final Action action = new ImportDictionaryAction();
		action.setText(Messages.importDictionary);
		action.setImageDescriptor(AbstractUIPlugin.imageDescriptorFromPlugin("renlato", ImagePaths.importDictionary));

		return action;
	}

	/**
	 * Builds the only item for a DATA_FLOW_REACTIVE_SYSTEM node; its run executes
	 * GenerateDFRSCommand.
	 */
	private Action addMenuItemGenerateDFRS() {
		class GenerateDFRSAction extends Action {
			@Override
			public void run() {
				final IHandlerService handlerService = TreeNavigationMenuListener.this.site
						.getService(IHandlerService.class);
				try {
					handlerService.executeCommand(GenerateDFRSCommand.ID, null);
				} catch (final Exception e) {
					final String[] parameters = { Messages.generateDfrs };
					throw new RuntimeException(Messages.build(Messages.commandError, parameters));
				}
			}
		}

		final Action action = new GenerateDFRSAction();
		action.setText(Messages.generateDfrs);
		action.setImageDescriptor(AbstractUIPlugin.imageDescriptorFromPlugin("renlato", ImagePaths.generateDFRS));

		return action;
	}
}
