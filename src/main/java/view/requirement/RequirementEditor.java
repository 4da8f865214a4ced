/*
 * Provides an Eclipse editor for one requirement: an id field, a natural-language description with
 * grammar-based autocomplete, and two tabs that show the requirement's syntax trees and its
 * requirement frame. init takes the requirement from the editor input, or makes a blank one when
 * the input holds none, and createPartControl builds every widget from that requirement, so init
 * must run first. The generate buttons call LocalFacade for this requirement alone and read the
 * output back into the project's requirement list. They then copy the result into req and refresh
 * the tree viewer or the two tables. Saving normalises the text and runs a lexicon check that can
 * offer to add unknown words. It then adds or updates the requirement in the current project, and
 * the dirty flag tells the workbench whether there are unsaved edits.
 */
package view.requirement;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;

import lexicon.LexiconException;

import renlato.controller.ControllerException;
import renlato.controller.LocalFacade;
import renlato.model.Alias;
import renlato.model.Requirement;
import renlato.model.project.Project;
import renlato.util.RENLATOListener;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.bindings.keys.KeyStroke;
import org.eclipse.jface.bindings.keys.ParseException;
import org.eclipse.jface.fieldassist.ContentProposalAdapter;
import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.jface.fieldassist.FieldDecorationRegistry;
import org.eclipse.jface.fieldassist.IContentProposal;
import org.eclipse.jface.fieldassist.IContentProposalListener;
import org.eclipse.jface.layout.TableColumnLayout;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ColumnPixelData;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.EditorPart;

import properties.Properties;

import rfGenerator.RFGenerator;

import rfModel.ActionCaseFrame;
import rfModel.ConditionCaseFrame;
import rfModel.OrCondition;

import scanner.ScanningException;

import syntaxTree.Node;

import tagger.NotFoundInLexiconException;

import view.RENLATO;
import view.dictionary.AddDictionaryElement;
import view.general.MyEditorInput;
import view.navigationTree.TreeContentProvider;
import view.navigationTree.TreeLabelProvider;
import view.navigationTree.TreeModel;
import view.requirement.autoComplete.ContentProposalProvider;
import view.requirement.autoComplete.ProposalAdapterLabelProvider;
import view.requirement.autoComplete.RequirementContentProposal;
import view.requirement.autoComplete.StyledTextContentAdapter;
import view.util.ImagePaths;
import view.util.Messages;
import view.util.ViewUtil;

/**
 * Implements RENLATOListener so the editor itself can be passed to the facade's generation calls;
 * their progress messages arrive in newMessage.
 */
public final class RequirementEditor extends EditorPart implements RENLATOListener {
	/**
	 * The editor id is the fully qualified class name.
	 */
	public static final String ID = RequirementEditor.class.getName();
	//Obtemos los objetos input y requeriment de init
	private MyEditorInput input; 
	//Requeriment o peticion a implementar
	private Requirement req; 
	//Peticion nueva
	private boolean newRequirement = true;	
	//Peticion posee cambios no guardados
	private boolean dirty = false;
	//Elementos del Requirement Editor
	private Text fieldId;
	//El campo descripcion es un styledText para realizar autocompletado.
	private StyledText fieldDescription;
	//Tablas de actions y conditions
	private Table tableActions;
	/**
	 * Both tables are filled from flattened case-frame lists built by getConditionCaseFrameData
	 * and getActionCaseFrameData, which add separator rows.
	 */
	private Table tableConditions;
	private TableViewer tableViewerActions;
	private TableViewer tableViewerConditions;
	/**
	 * Rebuilt from req's syntax trees in three places: when the tab is created, after
	 * generateSyntaxTree, and in setFocus after a batch generation.
	 */
	private TreeViewer treeViewerST; //for Syntax Trees (TreeViewer)
	//Boton para generar los Syntax Trees
	private Button buttonGenerateSyntaxTree;
	//Boton para generar los Requirement Frames
	private Button buttonGenerateRF;
	//Label que muestra los arboles sintacticos generados
	private Label lbSyntaxTree;
	//Auto complete for the description
	private IContentProposal[] proposals;
	/**
	 * On each space keystroke the key listener pushes newly computed proposals into this provider,
	 * and proposalAdapter shows them in a popup over fieldDescription.
	 */
	private ContentProposalProvider contentProposalProvider;
	private KeyStroke keyStroke;
	private ContentProposalAdapter proposalAdapter;
	/**
	 * Kept so doSave can reach the shell that owns the dialog for adding a dictionary word.
	 */
	private Composite parent;
	/**
	 * Pixel width requested for each condition and action column, with resizing allowed.
	 */
	private static final int COLUMN_WIDTH = 150;
	/**
	 * Used twice: as the height of the description label and as the height hint of the scrolled
	 * description area.
	 */
	private static final int DESCRIPTION_HEIGHT = 60;
	private static final int LEFT_INDENT = 5;
	
	/**
	 * These accessors hand the viewers to outside code; a viewer set here replaces the one that
	 * the generate methods and setFocus refresh.
	 */
	public TableViewer getTableViewerActions() {
		return tableViewerActions;
	}
	public void setTableViewerActions(TableViewer tableViewerActions) {
		this.tableViewerActions = tableViewerActions;
	}
	public TableViewer getTableViewerConditions() {
		return tableViewerConditions;
	}
	public void setTableViewerConditions(TableViewer tableViewerConditions) {
		this.tableViewerConditions = tableViewerConditions;
	}
	public TreeViewer getTreeViewerST() {
		return treeViewerST;
	}
	public void setTreeViewerST(TreeViewer treeViewerST) {
		this.treeViewerST = treeViewerST;
	}
	/**
	 * Aqui es donde se obtienen el input y el requeriment de ese input
	 */
	@Override
	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		// The input must be a MyEditorInput, or this cast throws ClassCastException before any
		// field is set.
		this.input = (MyEditorInput) input;
		setSite(site);
		setInput(input);
		//Si el editor es nuevo:
		if(this.input.getObject()==null) {
			// A null object marks a new requirement, so id and description start empty and
			// newRequirement stays true, which keeps the id field editable.
			this.req = new Requirement("", "");
		} else {
			// An existing requirement is edited through the object held by the input, and its id
			// field is disabled in addIdFields.
			this.req = (Requirement) this.input.getObject();
			this.newRequirement = false;
		}
		// Starts empty; proposals are only computed on the first space keystroke or on save.
		this.proposals = new IContentProposal[0];
		//Titulo = ID del requeriment
		this.setPartName(this.req.getId());
	}
	
	/**
	 * Lays out a two-column grid, with labels on the left and fields on the right.
	 * addDescriptionFields must run before addContentProposal, because the proposal adapter
	 * attaches to fieldDescription.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void createPartControl(Composite parent) {
		//El parent es el editor en el cual se crea todo un grid layout
		this.parent = parent;
		//Huincha es un listener para un campo de texto
		ModifyListener modifyListener = new ModifyListener() {
			// Any edit to the id or description marks the editor dirty, including the setText
			// calls that doSave itself makes while normalising text.
			public void modifyText(ModifyEvent event) {
				setDirty(true);
			}
		};
		//Listener para la descripcion
		KeyListener keyListener = new KeyListener() {
			@Override
			public void keyReleased(KeyEvent e) {
				
			}
			@Override
			public void keyPressed(KeyEvent e) {
				// Because && binds before ||, this test holds for every space keystroke, with or
				// without Ctrl.
				if ((e.stateMask & SWT.CTRL) != 0 && e.character == ' ' || e.character == ' ')
				{
					try {
						// Se obtienen todos los tags. El metodo esta definido en la clase view.requirement.autoComplete.RequirementContentProposal
						proposals =  RequirementContentProposal.getProposals(fieldId.getText(), fieldDescription.getText());
						contentProposalProvider.setProposals(proposals);
						// The enabled state is read again from the project configuration on each
						// keystroke, so a changed suggestion setting takes effect without
						// reopening the editor.
						proposalAdapter.setEnabled(RENLATO.getCurrentProject().getRequirementConfiguration().isMakeGrammarSuggestions());
						proposalAdapter.setProposalPopupFocus();
					} catch (NotFoundInLexiconException | ScanningException | LexiconException e1) {
						RENLATO.printConsole(e1.getMessage());
					}
				}
			}
	    };
	    
		//El parent es un grilla
		GridLayout layout = new GridLayout();
		// Two columns: the first holds the labels and the second holds the id field and the
		// scrolled description.
		layout.numColumns = 2;
		parent.setLayout(layout);
		//ID
		addIdFields(parent, modifyListener);
		//Descripcion
		addDescriptionFields(parent, modifyListener, keyListener);
		//Adicion del content proposal
		addContentProposal();

		// Se crea el panel para los Syntax Trees y Requirements Frames
		TabFolder tabFolder = new TabFolder(parent, SWT.TOP);
		// The tab folder spans both grid columns and grabs extra space in both directions, so it
		// takes the rest of the editor.
		tabFolder.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true,true,2,1));
		tabFolder.setBackground(parent.getBackground());
		// Tab para Syntax Trees
		addSyntaxTreeTab(parent, tabFolder);
		// Tab para Requirements Frames
		addRequirementFrameTab(parent, tabFolder);
	}
	
	/**
	 * Only the text field gets the GridData with the indent; the label keeps its default layout.
	 */
	private void addIdFields(Composite parent, ModifyListener listener) {
		Label labelId = new Label(parent, SWT.NONE);		
		labelId.setText(Messages.id + Messages.colon);	
		GridData gdId = new GridData(SWT.FILL, SWT.CENTER, true, false,1,1);
		gdId.horizontalIndent = LEFT_INDENT;
		
		fieldId = new Text(parent, SWT.BORDER);		
		fieldId.setLayoutData(gdId);
		fieldId.setText(req.getId());
		// The id can only be typed for a requirement that has not been saved yet.
		fieldId.setEnabled(newRequirement);
		fieldId.addModifyListener(listener);
	}
	/**
	 * The description is a StyledText inside a ScrolledComposite, so long text scrolls within a
	 * fixed-height area.
	 */
	private void addDescriptionFields(Composite parent, ModifyListener modifyListener, KeyListener keyListener) {
		Label labelDescription = new Label(parent, SWT.TOP);
		labelDescription.setText(Messages.requirement + Messages.colon);
		labelDescription.setLayoutData(new GridData(SWT.DEFAULT, DESCRIPTION_HEIGHT));
		
		GridData gdDesc = new GridData(SWT.FILL, SWT.CENTER, true, false,1,1);
		gdDesc.horizontalIndent = LEFT_INDENT;
		
		ScrolledComposite scDescription = new ScrolledComposite(parent, SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
		scDescription.setLayoutData(gdDesc);
		scDescription.setExpandHorizontal(true);
		scDescription.setExpandVertical(true);		
		
		// Word wrap keeps lines within the visible width, so long descriptions mainly grow
		// downward inside the scroller.
		fieldDescription = new StyledText(scDescription, SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);		
		fieldDescription.setJustify(true);
		fieldDescription.setWordWrap(true);
		fieldDescription.setText(req.getDescription());
		fieldDescription.addModifyListener(modifyListener);
		// Adicion del keyListener al fieldDescription
		fieldDescription.addKeyListener(keyListener);
				
		scDescription.setContent(fieldDescription);	
		// heightHint is set on the same GridData object already attached to the scrolled
		// composite, so it still applies at the next layout.
		gdDesc.heightHint = DESCRIPTION_HEIGHT;
		//Adicion del tooltip a las descriptions
		ControlDecoration deco = new ControlDecoration(scDescription, SWT.LEFT);
		deco.setDescriptionText(Messages.requirementTip);
		deco.setImage(FieldDecorationRegistry.getDefault().getFieldDecoration(
				FieldDecorationRegistry.DEC_INFORMATION).getImage());
		deco.setShowOnlyOnFocus(false);
	}
	private void addContentProposal() {
		// If "Ctrl+Space" cannot be parsed, keyStroke stays null and only the space
		// auto-activation character below can open proposals.
		keyStroke = null;
		try {
			keyStroke = KeyStroke.getInstance("Ctrl+Space");
		} catch (ParseException e2) {
			System.out.println("KeyStroke Parse Exception");
		}
		// Proposal Provider
		contentProposalProvider = new ContentProposalProvider();
		// Filtering is switched on in the provider before it is handed to the adapter.
		contentProposalProvider.setFiltering(true);
		// StyledTextContentAdapter lets the adapter read and insert text in a StyledText; the
		// space character auto-activates the popup.
		proposalAdapter = new ContentProposalAdapter(fieldDescription, new StyledTextContentAdapter(),
				contentProposalProvider, keyStroke, new char[] { ' ' });
		// Keys typed while the popup is open are also passed to the text widget, so typing
		// continues normally.
		proposalAdapter.setPropagateKeys(true);
		// An accepted proposal is inserted at the caret, not used to replace the whole
		// description.
		proposalAdapter.setProposalAcceptanceStyle(ContentProposalAdapter.PROPOSAL_INSERT);
		// The listener does nothing, because the adapter inserts the accepted text itself.
		proposalAdapter.addContentProposalListener(new IContentProposalListener() {
			public void proposalAccepted(IContentProposal proposal) {
				return;
			}
		});
		// This is the initial enabled state; the key listener applies the configuration setting
		// again on each space.
		proposalAdapter.setEnabled(RENLATO.getCurrentProject().getRequirementConfiguration().isMakeGrammarSuggestions());
		proposalAdapter.setLabelProvider(new ProposalAdapterLabelProvider());
	}
	/**
	 * Builds the syntax-tree tab: a row with the generate button and a status label, then a tree
	 * viewer below that spans both columns.
	 */
	private void addSyntaxTreeTab(Composite parent, TabFolder tabFolder) {
		TabItem tabST = new TabItem(tabFolder, SWT.NONE);
		tabST.setText(Messages.syntaxTrees);
		Composite compositeST = new Composite(tabFolder, SWT.NONE);
		tabST.setControl(compositeST);
		compositeST.setLayout(new GridLayout(2, false));
		compositeST.setBackground(parent.getBackground());
		//Composite para el boton y el texto det up syntax tree
		Composite compositeButtons = new Composite(compositeST, SWT.NONE);
		GridData gridData = new GridData(SWT.LEFT, SWT.FILL, true, false);
		gridData.horizontalSpan = 2;
		compositeButtons.setLayoutData(gridData);
		compositeButtons.setLayout(new GridLayout(2,false));
		//Boton
		buttonGenerateSyntaxTree = new Button(compositeButtons, SWT.NONE);
		buttonGenerateSyntaxTree.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false,1,1));
		buttonGenerateSyntaxTree.setText(Messages.generateST);
		ViewUtil.setImage(buttonGenerateSyntaxTree, ImagePaths.generateST);
		//Listener para el boton ("generar syntax tree")
		buttonGenerateSyntaxTree.addSelectionListener(new SelectionListener() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				generateSyntaxTree();				
			}
			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
				// Do nothing
			}
	    });
		lbSyntaxTree = new Label(compositeButtons, SWT.LEFT);
		//Pone el color del texto en rojo
		lbSyntaxTree.setForeground(new Color(compositeST.getDisplay(), ViewUtil.RGB_RED));
		lbSyntaxTree.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false,1,1));
		lbSyntaxTree.setAlignment(SWT.LEFT);
		// A count is shown only for more than one tree, for example "3" plus the message; with
		// zero or one tree the label gets a run of spaces instead.
		if(req.getSyntaxTrees().size()>1) {
			lbSyntaxTree.setText(req.getSyntaxTrees().size()+Messages.numberOfSTGenerated);
		} else {
			lbSyntaxTree.setText("                                               ");
		}
		// The tree viewer allows multiple selection and scrolls in both directions inside the tab.
		treeViewerST = new TreeViewer(compositeST, SWT.MULTI | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
		Tree treeST = treeViewerST.getTree();
		treeST.setLayoutData( new GridData(SWT.FILL, SWT.FILL, false, true,2,1));
		treeViewerST.setContentProvider(new TreeContentProvider());
		treeViewerST.setLabelProvider(new TreeLabelProvider());
		// In simplified mode, simplify gets a new list that holds the same nodes, so req's own
		// list object is not passed to it.
		if (RENLATO.getCurrentProject().getSyntaxTreeConfiguration().isGenerateSimplifiedST()) {
			List<Node> syntaxTreesData = new ArrayList<Node> (req.getSyntaxTrees());
			SyntaxTreeSimplifier.simplify(syntaxTreesData);
			treeViewerST.setInput(TreeModel.buildSyntaxTree(syntaxTreesData, true));
		} else {
			treeViewerST.setInput(TreeModel.buildSyntaxTree(req.getSyntaxTrees(), false));
		}
		// expandAll opens every node when the configuration asks for the trees to be shown
		// expanded.
		if (RENLATO.getCurrentProject().getSyntaxTreeConfiguration().isShowOpenedST()) {
			treeViewerST.expandAll();
		}
	}
	/**
	 * Builds the requirement-frame tab in a single column: the generate button, then the
	 * conditions table, then the actions table.
	 */
	private void addRequirementFrameTab(Composite parent, TabFolder tabFolder) {
		TabItem tabRF = new TabItem(tabFolder, SWT.NONE);
		tabRF.setText(Messages.requirementFrame);
		Composite compositeRF = new Composite(tabFolder, SWT.NONE);
		tabRF.setControl(compositeRF);
		compositeRF.setLayout(new GridLayout(1,false));
		compositeRF.setBackground(parent.getBackground());
		// Composite para el boton + texto
		Composite compositeButtons = new Composite(compositeRF, SWT.NONE);
		GridData gridData = new GridData(SWT.LEFT, SWT.FILL, true, false); //HORIZONTAL vertival
		gridData.horizontalSpan = 2;
		compositeButtons.setLayoutData(gridData);
		compositeButtons.setLayout(new GridLayout(2,false)); //columnas - equal with 
		// Boton 
		buttonGenerateRF = new Button(compositeButtons, SWT.NONE);
		buttonGenerateRF.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false,1,1)); //NO fill horizontal
		buttonGenerateRF.setText(Messages.generateRF);
		ViewUtil.setImage(buttonGenerateRF, ImagePaths.generateRF);
		// Listener para el boton ("generar peticion")
		buttonGenerateRF.addSelectionListener(new SelectionListener() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				generateRequirementFrame();				
			}
			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
				// Do nothing
			}
	    });
		// Titulo "Conditions"
		Label lblConditions = new Label(compositeRF, SWT.NONE);
		lblConditions.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, true, false,1,1));
		lblConditions.setText(Messages.conditions);
		// The condition table gets these five headers in this order.
		String[] conditionColumnNames = {Messages.cpt, Messages.cac,  Messages.cmd, Messages.cfv, Messages.ctv};
		// Creacion de la tabla de conditions
		Composite compositeConditions = new Composite(compositeRF, SWT.NONE);
		compositeConditions.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true,1,1));
		compositeConditions.setLayout(new TableColumnLayout());
		tableViewerConditions = new TableViewer(compositeConditions, SWT.FULL_SELECTION | SWT.BORDER);
		tableConditions = tableViewerConditions.getTable();
		tableConditions.setHeaderVisible(true);
		tableConditions.setLinesVisible(true);
		for (int i = 0; i < conditionColumnNames.length; i++) {
			TableColumn tableColumn = new TableColumn(tableConditions, SWT.CENTER);
			TableColumnLayout tableColumnLayout = new TableColumnLayout();			
			compositeConditions.setLayout(tableColumnLayout);
			tableColumnLayout.setColumnData(tableColumn, new ColumnPixelData(COLUMN_WIDTH, true, true));
			tableColumn.setText(conditionColumnNames[i]);
		}
		// ArrayContentProvider turns each element of the flattened list into one row, so the OR
		// and AND separators show up as rows of their own.
		tableViewerConditions.setContentProvider(new ArrayContentProvider());
		tableViewerConditions.setLabelProvider(new ConditionLabelProvider(compositeConditions));
		tableViewerConditions.setInput(getConditionCaseFrameData());
		// Titulo "Actions"
		Label lblActions = new Label(compositeRF, SWT.NONE);
		lblActions.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, false, false,1,1));
		lblActions.setText(Messages.actions);
		Composite compositeActions = new Composite(compositeRF, SWT.NONE);
		compositeActions.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true,1,1));
		String[] actionColumnNames = { Messages.agt, Messages.act, Messages.tov, Messages.pat};
		// Creacion de la tabla de actions
		tableViewerActions = new TableViewer(compositeActions, SWT.MULTI | SWT.FULL_SELECTION | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
		tableActions = tableViewerActions.getTable();
		tableActions.setHeaderVisible(true);
		tableActions.setLinesVisible(true);
		for (int i = 0; i < actionColumnNames.length; i++) {
			TableColumn tableColumn = new TableColumn(tableActions, SWT.CENTER);
			TableColumnLayout tableColumnLayout = new TableColumnLayout();			
			compositeActions.setLayout(tableColumnLayout);
			tableColumnLayout.setColumnData(tableColumn, new ColumnPixelData(COLUMN_WIDTH, true, true));
			tableColumn.setText(actionColumnNames[i]);
		}
		tableViewerActions.setContentProvider(new ArrayContentProvider());
		tableViewerActions.setLabelProvider(new ActionLabelProvider(compositeActions));
		// Filled from req's current frame, which must be non-null here, as must its action list.
		tableViewerActions.setInput(getActionCaseFrameData());
	}
	/**
	 * Runs syntax-tree generation for this requirement only. The button stays disabled and an
	 * indeterminate progress frame is shown until the end.
	 */
	public void generateSyntaxTree() {
		buttonGenerateSyntaxTree.setEnabled(false);
		//Se inicia la barra de progreso. El parametro es vacio para evitar que se indique un requerimiento especifico		
		JFrame progress = GenerateSyntaxTreesCommand.progressBarStepIndeterminate();
		progress.setVisible(true);
		Project p = RENLATO.getCurrentProject();
		List<String> requirementsIdsToParse = new ArrayList<String>();
		// A blank description skips generation entirely; for example "   " trims to "", so only
		// the progress frame is closed and the button is enabled again.
		if (!"".equals(req.getDescription().trim())) {
			requirementsIdsToParse.add(req.getId());
			List<Requirement> requirementsToParse = new ArrayList<Requirement>();
			// Collects the project's requirement objects whose id matches this one, because the
			// output is read into those objects.
			for (Requirement requirement : p.getRequirements()) {
				if (requirementsIdsToParse.contains(requirement.getId()))
					requirementsToParse.add(requirement);
			}	
			
			try {
				// Trees are first generated for the listed ids, and then read from the project
				// path plus the syntax-tree output directory.
				LocalFacade.getInstance().generateSyntaxTrees(p, requirementsIdsToParse, this);
				LocalFacade.getInstance().readSyntaxTrees(requirementsToParse, p.getPathName()+Properties.stOutputDirectory);			
				// The break means only the first matching requirement is copied: its trees go both
				// to the project's entry and to req, which keeps the two views consistent.
				for (Requirement r : requirementsToParse) {
					// r comes from the project list itself, so indexOf finds it there.
					int index = p.getRequirements().indexOf(r);
					Requirement projectReq = p.getRequirements().get(index);
					projectReq.setSyntaxTrees(r.getSyntaxTrees());
					req.setSyntaxTrees(r.getSyntaxTrees());
					// The label changes only for more than one tree; with one or zero trees it
					// keeps its previous text.
					if(r.getSyntaxTrees().size()>1) {
						lbSyntaxTree.setText(r.getSyntaxTrees().size()+Messages.syntaxTreesGenerated);
					}
					break;
				}
			} catch (ControllerException ex) {
				RENLATO.printConsole(ex.getMessage());
			}
			if (RENLATO.getCurrentProject().getSyntaxTreeConfiguration().isGenerateSimplifiedST()) {
				List<Node> syntaxTreesData = new ArrayList<Node> (req.getSyntaxTrees());
				SyntaxTreeSimplifier.simplify(syntaxTreesData);
				treeViewerST.setInput(TreeModel.buildSyntaxTree(syntaxTreesData, true));
			} else {
				treeViewerST.setInput(TreeModel.buildSyntaxTree(req.getSyntaxTrees(), false));
			}
			if (RENLATO.getCurrentProject().getSyntaxTreeConfiguration().isShowOpenedST()) {
				treeViewerST.expandAll();
			}
		}
		progress.dispose();
		buttonGenerateSyntaxTree.setEnabled(true);
	}	
	/**
	 * Translates this requirement's syntax tree into a requirement frame. Exactly one tree is
	 * required: zero trees or more than one only show a warning and generate nothing.
	 */
	public void generateRequirementFrame() {
		buttonGenerateRF.setEnabled(false);
		Project p = RENLATO.getCurrentProject();
		List<String> requirementIdsToTranslate = new ArrayList<String>();
		requirementIdsToTranslate.add(req.getId());
		List<Requirement> requirementsToTranslate = new ArrayList<Requirement>();

		// The matching project requirements are collected before the tree-count checks, because
		// readRequirementFrames fills those objects.
		for (Requirement requirement : p.getRequirements()) {
			if (requirementIdsToTranslate.contains(requirement.getId())) {
				requirementsToTranslate.add(requirement);
			}
		}

		if (req.getSyntaxTrees().size() == 0) {
			ViewUtil.showWarningMessage(getSite().getShell(), Messages.build(Messages.oneReqWithNoneSyntaxTree, new String[] {"'" + req.getId() + "'"}));
		} else if (req.isMoreThanOneSyntaxTree()){
			ViewUtil.showWarningMessage(getSite().getShell(), Messages.build(Messages.oneReqWithMoreThanOneSyntaxTree, new String[] {"'" + req.getId() + "'"}));
		} else {
			//Se inicia la barra de progreso. El parametro es vacio para evitar que se indique un requerimiento especifico
			JFrame progress = GenerateRequirementFramesCommand.progressBarStepIndeterminate();
			progress.setVisible(true);
			
			try {
				LocalFacade.getInstance().generateRequirementFrames(p, requirementIdsToTranslate, this);
				// Frames are read from the project path plus the generator's output folder into
				// the collected requirements.
				LocalFacade.getInstance().readRequirementFrames(requirementsToTranslate, p.getPathName()+RFGenerator.OUTPUT_FOLDER); 
				// Finding the recently generated rf for the current requirement
				List<Requirement> reqs = RENLATO.getCurrentProject().getRequirements();
				// Copies the new frame from each project requirement with the same id into req, so
				// the tables below show it.
				for (Requirement r : reqs) {
					if (r.getId().equals(req.getId())) {
						req.setRequirementFrame(r.getRequirementFrame()); //Se actualiza el RequirementFrame de este Requirement
					}
				}
			} catch (ControllerException ex) {
				// Unlike generateSyntaxTree, a controller error here shows a dialog; the tables
				// are still refreshed afterwards.
				ViewUtil.showErrorMessage(getSite().getShell(), ex.getMessage());
			} 
			tableViewerConditions.setInput(getConditionCaseFrameData());
			tableViewerActions.setInput(getActionCaseFrameData());
			progress.dispose();
		}
		buttonGenerateRF.setEnabled(true);
	}
	
	/**
	 * Flattens the frame's conditions, a list of groups whose members are ORed and whose groups
	 * are ANDed, into rows with separator rows between them. For example, groups [a,b] and [c]
	 * give a, OR, b, AND, c. Separator rows carry the word in the third column only. An empty list
	 * of groups gives an empty list, and a null frame or null condition list throws
	 * NullPointerException.
	 */
	private List<ConditionCaseFrame> getConditionCaseFrameData() { // NO TOCAR!! Procesa los "Conditions" del RF..
		List<OrCondition> orConditions = req.getRequirementFrame().getConditions();
		List<ConditionCaseFrame> ccfs = new ArrayList<>();
		int groupId = 0;
		int id = 0;
		for (OrCondition orCondition : orConditions) {//CADA Condiciones "OR"
			id = 0;
			for (ConditionCaseFrame cf : orCondition.getConditionsCaseFrame()) {//CADa condicion
				ccfs.add(cf);
				// An OR row is added only between members, never after the last member of a group.
				if (id + 1 < orCondition.getConditionsCaseFrame().size())
					ccfs.add(new ConditionCaseFrame("","",Messages.or,"",""));//"OR" para aquellos que estan pegados (de diferentes tuplas) 
				id++;
			}
			// An AND row is added only between groups, never after the last group.
			if (groupId + 1 < orConditions.size())
				ccfs.add(new ConditionCaseFrame("","",Messages.and,"",""));//"AND" para de cada grupo de tuplas (or)
			groupId++;
		}
		return ccfs;
	}
	/**
	 * Puts an AND row between consecutive actions, for example [x,y,z] gives x, AND, y, AND, z;
	 * the word sits in the second column. No actions give an empty list.
	 */
	private List<ActionCaseFrame> getActionCaseFrameData() { // NO TOCAR!! Procesa los "Actions" del RF...
		List<ActionCaseFrame> acfs = new ArrayList<ActionCaseFrame>();
		int id = 0;
		for (ActionCaseFrame acf : req.getRequirementFrame().getActions()) {
			acfs.add(acf);
			if (id + 1 < req.getRequirementFrame().getActions().size())
				acfs.add(new ActionCaseFrame("",Messages.and,"",""));
			id++;
		}
		return acfs;
	}

	/**
	 * Normalises the fields, checks the description against the lexicon, then adds or updates the
	 * requirement in the project. Each setText here fires the modify listener and marks the editor
	 * dirty again; only a successful add or update clears the flag.
	 */
	@Override
	public void doSave(IProgressMonitor monitor) {
		fieldId.setText(fieldId.getText().trim());
		fieldDescription.setText(fieldDescription.getText().trim());
		//the /r is changed by space to avoid that processed new not well formed requirements 
		fieldId.setText(fieldId.getText().replaceAll("\r", " "));
		// Carriage returns become spaces, so a line break written as "\r\n" ends up as a space
		// followed by "\n".
		fieldDescription.setText(fieldDescription.getText().replace("\r", " "));
		System.out.println(fieldDescription.getText());
		//Two continuos spaces are changed by one to avoid that processed new not well formed requirements
		fieldId.setText(fieldId.getText().replaceAll("  ", " "));
		// replace makes a single left-to-right pass, so "a   b" with three spaces becomes "a  b"
		// and "a    b" with four spaces also becomes "a  b"; longer runs are shortened, not
		// reduced to one space.
		fieldDescription.setText(fieldDescription.getText().replace("  ",  " "));
		System.out.println(fieldDescription.getText());
		
		AddDictionaryElement dialog = null;
		//Hago un parse (con el analizador sintactico) del texto que hay en la descripcion
		//Esto es mas un "Comprobador gramatical"; se repite mientras se agreguen words al lexico
		while(true) {
			try {
				proposals =  RequirementContentProposal.getProposals(fieldId.getText(), fieldDescription.getText());
				break;
			}
			catch(NotFoundInLexiconException e) {
				// An alias is no dictionary word, so nothing is asked and the check ends here, as
				// parsing the same text again would stop at the same word.
				if (RENLATO.getCurrentProject().getAliases().contains(new Alias(e.getWord())))
					break;

				dialog = new AddDictionaryElement(this.parent.getShell(),e.getWord());
				dialog.open();
				// Any return code other than CANCEL parses again, so the next unknown word can be
				// found.
				if (dialog.getReturnCode() != Window.CANCEL)
					continue;
				break;
			}
			catch(ScanningException e) {
				RENLATO.printConsole(e.getMessage());
				break;
			} catch (LexiconException e1) {
				RENLATO.printConsole(e1.getMessage());
				break;
			}
		}
		// The project receives a new Requirement built from the normalised field text, not the req
		// object.
		Requirement requirement = new Requirement(fieldId.getText(), fieldDescription.getText());
		//si el Requirement es nuevo:
		if(newRequirement) {
			try {
				// If adding fails, a warning is shown and the editor stays new and dirty, with the
				// id still editable.
				LocalFacade.getInstance().addRequirement(RENLATO.getCurrentProject(), requirement);
				RENLATO.refreshTree();
				setDirty(false);
				setPartName(requirement.getId());
				fieldId.setEnabled(false);
				newRequirement = false;
				// From now on the editor edits the project's own requirement, as its input.
				req = requirement;
				input = new MyEditorInput(requirement);
				setInput(input);
			} catch (ControllerException e) {
				ViewUtil.showWarningMessage(getSite().getShell(), e.getMessage());
			}
		}
		// si el Requirement esta siendo editado:
		else {
			try {
				// An existing requirement is updated with a new object carrying the field values;
				// on failure a warning is shown and the editor stays dirty.
				LocalFacade.getInstance().updateRequirement(RENLATO.getCurrentProject(), requirement);
				setDirty(false);
			} catch (ControllerException e) {
				ViewUtil.showWarningMessage(getSite().getShell(), e.getMessage());
			}
		}
		// req receives the field values even when the add or update above failed.
		req.setId(fieldId.getText());
		req.setDescription(fieldDescription.getText());
		// If the configuration asks for it, syntax trees are regenerated right after saving,
		// whether or not the project call succeeded.
		if (RENLATO.getCurrentProject().getSyntaxTreeConfiguration().isGenerateSTWhenSaving())
			generateSyntaxTree();
	}
	@Override
	public void doSaveAs() {
		// Do nothing
	}
	@Override
	public boolean isDirty() {
		return dirty;
	}
	/**
	 * Firing PROP_DIRTY makes the workbench call isDirty again and update the save state of this
	 * editor.
	 */
	public void setDirty(boolean value) {
		this.dirty = value;
		firePropertyChange(PROP_DIRTY);
	}
	@Override
	public boolean isSaveAsAllowed() {
		return true;
	}

	/**
	 * Gives focus to the id field while it is editable, otherwise to the description. It then
	 * applies any results left by the batch generation commands.
	 */
	@Override
	public void setFocus() {
		if (fieldId.isEnabled()) {
			fieldId.setFocus();
		} else {
			fieldDescription.setFocus();
		}
		// The batch command's static flag is cleared here, so only the first editor that gains
		// focus after a batch run rebuilds its trees from that run.
		if (GenerateSyntaxTreesCommand.allGenerated && req.getSyntaxTrees() != null) {
			if (RENLATO.getCurrentProject().getSyntaxTreeConfiguration().isGenerateSimplifiedST()) {
				List<Node> syntaxTreesData = new ArrayList<Node> (req.getSyntaxTrees());
				SyntaxTreeSimplifier.simplify(syntaxTreesData);
				treeViewerST.setInput(TreeModel.buildSyntaxTree(syntaxTreesData, true));
			} else {
				treeViewerST.setInput(TreeModel.buildSyntaxTree(req.getSyntaxTrees(), false));
			}
			if (RENLATO.getCurrentProject().getSyntaxTreeConfiguration().isShowOpenedST()) {
				treeViewerST.expandAll();
			}
			GenerateSyntaxTreesCommand.allGenerated = false;
		}
		// Frames are refreshed only when the frame and both of its lists are non-null, because the
		// flattening methods read all three; the shared flag is cleared in the same way.
		if (GenerateRequirementFramesCommand.allGenerated && req.getRequirementFrame() != null && req.getRequirementFrame().getConditions() != null 
				&& req.getRequirementFrame().getActions() != null) {
			tableViewerConditions.setInput(getConditionCaseFrameData());
			tableViewerActions.setInput(getActionCaseFrameData());
			GenerateRequirementFramesCommand.allGenerated = false;
		}
	}

	/**
	 * Receives the progress messages that the facade sends during generation and prints them to
	 * the console.
	 */
	@Override
	public void newMessage(String message) {
		RENLATO.printConsole(message);
	}



}
