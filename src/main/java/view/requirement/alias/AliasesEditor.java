package view.requirement.alias;

import java.util.Collections;
import java.util.List;

import renlato.controller.ControllerException;
import renlato.controller.LocalFacade;
import renlato.model.Alias;
import renlato.model.project.Project;
import renlato.util.AliasComparatorByDescription;
import renlato.util.AliasComparatorById;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.layout.TableColumnLayout;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ColumnPixelData;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IWorkbenchPartSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.EditorPart;

import view.RENLATO;
import view.util.ImagePaths;
import view.util.Messages;
import view.util.ViewUtil;

/**
 * Class is responsible for showing aliases to the user.
 * It lists all available aliases and the user is able to add, update or delete aliases using
 * this class.
 *
 */
public final class AliasesEditor extends EditorPart {

	/** Editor ID. */
	public static final String ID = AliasesEditor.class.getName();
	
	/** Widgets used to create a new alias or modify an existing one. */
	private Text txId;
	private StyledText stxDescription;
	private Button btAdd;
	private Button btUpdate;
	private Button btRemove;
		
	/** Alias list widgets. */
	private TableViewer tableViewerAll;
	private Table tableAll;
	private TableColumn columnId;
	private TableColumn columnDescription;
	
	private static final int COLUMN_ID_WIDTH = 200;
	private static final int COLUMN_ALIAS_WIDTH = 500;
	/**
	 * Must match the number of buttons created in addButtons, since each button takes one column
	 * of this grid.
	 */
	private static final int NUMBER_OF_BUTTONS = 3;
	private static final int LEFT_INDENT = 5;
	
	
	/** 
	 * Initializes this editor by setting the specified site and input of the editor and setting 
	 * its name in the workbench part.
	 * @param site Workbench site the editor uses to communicate with the workbench.
	 * @param input Input to the editor.
	 * @throws PartInitException In case the initialization is not successful.
	 */
	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		this.setSite(site);
		this.setInput(input);
		this.setPartName(Messages.aliases);
	}	
	
	
	/**
	 * Creates the controls for this editor.
	 */
	public void createPartControl(Composite parent) {
		
		// Creating layout and defining layout for this editor.
		GridLayout layout = new GridLayout();
		// Column one holds the labels and column two the inputs; the button row and the tab folder
		// span both columns.
		layout.numColumns = 2;
		parent.setLayout(layout);
		
		// Creating a label and a text box for the user to enter the alias' ID.
		Label lbId = new Label(parent, SWT.LEFT);
		lbId.setText(Messages.id + Messages.colon);
		GridData gd = new GridData(GridData.FILL, GridData.CENTER, true, false, 1, 1);
		// Uses the same indent as the description field so both inputs line up.
		gd.horizontalIndent = LEFT_INDENT;
		txId = new Text(parent, SWT.BORDER);
		txId.setLayoutData(gd);
		
		// Creating a label and a text box for the user to enter the alias description. 
		addDescriptionFields(parent);			
		
		// Creating a composite to place the buttons for adding, updating and removing aliases.
		Composite compositeButtons = new Composite(parent, SWT.NONE);
		GridData gridData = new GridData(SWT.LEFT, GridData.FILL, true, false);
		// Spans both columns of the parent grid so the button row sits below the label and field
		// pairs.
		gridData.horizontalSpan = 2;
		compositeButtons.setLayoutData(gridData);
		compositeButtons.setLayout(new GridLayout(NUMBER_OF_BUTTONS, false));
		
		// Creating the buttons for adding, updating and removing aliases.  
		addButtons(compositeButtons);

		// Creating a tabulated folder.
		TabFolder tabFolder =  new TabFolder(parent, SWT.TOP);
		tabFolder.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true, 2, 1));
		tabFolder.setBackground(parent.getBackground());
		
	 	// Creating tabulated space to place a tabulated view of the aliases.
	 	TabItem tabAll = new TabItem(tabFolder, SWT.NONE);
	 	tabAll.setText(Messages.all);
	 	Composite compositeAll = new Composite(tabFolder, SWT.NONE);
	 	compositeAll.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true, 1, 1));
	 	tabAll.setControl(compositeAll);	 	
		
		// Creating table and a viewer for the list of aliases.
		compositeAll.setLayout(new GridLayout(1, false));
		tableViewerAll = new TableViewer(compositeAll, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER | SWT.FULL_SELECTION);
	 	tableAll = tableViewerAll.getTable();
		tableAll.setHeaderVisible(true);
		tableAll.setLinesVisible(true);
		
		// Adding the columns.
		columnId = new TableColumn(tableAll, SWT.CENTER);
		TableColumnLayout layoutId = new TableColumnLayout();
		compositeAll.setLayout(layoutId);
		columnId.setText(Messages.id);
		layoutId.setColumnData(columnId, new ColumnPixelData(COLUMN_ID_WIDTH, true, true));
		// Initial indicator shows ID ascending, the same order the column click handler uses for
		// this column.
		tableAll.setSortColumn(columnId);
		tableAll.setSortDirection(SWT.UP);	
		
		columnDescription = new TableColumn(tableAll, SWT.CENTER);		
		TableColumnLayout layoutDescription = new TableColumnLayout();
		compositeAll.setLayout(layoutDescription);
		columnDescription.setText(Messages.alias);
		layoutDescription.setColumnData(columnDescription, new ColumnPixelData(COLUMN_ALIAS_WIDTH, true, true));		
		
		// Adding operation to be executed when a column heading is clicked.
		Listener sortListener = new Listener() {
			public void handleEvent(Event event) {
				List<Alias> aliases = RENLATO.getCurrentProject().getAliases();
				TableColumn column = (TableColumn)event.widget;
				if(column.equals(columnId)) {
					// Sorts the list returned by the current project, then hands that same list to
					// the viewer so the rows show the new order.
					Collections.sort(aliases, new AliasComparatorById());
					tableAll.setSortColumn(columnId);
					tableAll.setSortDirection(SWT.UP);
				} else if(column.equals(columnDescription)) {
		        	Collections.sort(aliases, new AliasComparatorByDescription());
		        	tableAll.setSortColumn(columnDescription);
					tableAll.setSortDirection(SWT.UP);
				}
    			// Whatever branch ran, the clicked column ends up as the sort column; the
    			// direction is always up, so clicking the same heading again does not reverse the
    			// order.
    			tableAll.setSortColumn(column);
    			tableViewerAll.setInput(aliases);
			}
		};	
		columnId.addListener(SWT.Selection, sortListener);
		columnDescription.addListener(SWT.Selection, sortListener);		
		
		// Setting the content provider and label provider for the viewer.
		tableViewerAll.setContentProvider(new ArrayContentProvider());		
		tableViewerAll.setLabelProvider(new AliasLabelProvider());
		// The table shows the list loaded from the project's aliases file.
		tableViewerAll.setInput(getAliasesData());
		
		// Adding listener for the ID text box.
		txId.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				setButtonAddEnabled();							
			}
		});	
		
		// Adding listener for the description text box.
		stxDescription.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				setButtonAddEnabled();			
			}
		});		
		
		// Adding listener for the table.
		tableAll.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {				
				int selected = tableAll.getSelectionIndex();								
				// Control-clicking the only selected row leaves none to load.
				if (selected < 0) {
					return;
				}
				TableItem item = tableAll.getItem(selected);
				Object obj = item.getData();
				if(obj instanceof Alias) {
					Alias alias = (Alias) obj;					
					// Loading the selected alias into the fields fires both modify listeners,
					// which re-evaluate the add button before it is enabled explicitly below.
					txId.setText(alias.getId());
					stxDescription.setText(alias.getDescription());
					// A selected row fills both fields, so all three actions have the input they
					// read from the text boxes.
					btAdd.setEnabled(true);
					btUpdate.setEnabled(true);
					btRemove.setEnabled(true);
				}
			}
			
			public void widgetDefaultSelected(SelectionEvent e) {}			
		});
	}	
	
	/**
	 * Creates and defines the description's label and text box for this editor.
	 * @param parent The Composite used to place the description fields.
	 */
	private void addDescriptionFields(Composite parent) {
		// Creating a label and a text box for the user to enter the alias' description.
		Label labelDescription = new Label(parent, SWT.TOP);
		labelDescription.setText(Messages.alias + Messages.colon);
		GridData gdDesc = new GridData(GridData.FILL, GridData.CENTER, true, false, 1, 1);		
		gdDesc.horizontalIndent = LEFT_INDENT;
		// The description editor is wrapped in a scrolled composite so long text scrolls inside
		// the form row instead of growing it.
		ScrolledComposite scDescription = new ScrolledComposite(parent, SWT.BORDER | 
				SWT.VERTICAL | SWT.HORIZONTAL);
		scDescription.setLayoutData(gdDesc);
		scDescription.setExpandHorizontal(true);
		scDescription.setExpandVertical(true);		
		stxDescription = new StyledText(scDescription, SWT.BORDER | SWT.VERTICAL | SWT.HORIZONTAL);
		stxDescription.setJustify(true);
		// With word wrap on, long descriptions wrap inside the box instead of needing horizontal
		// scrolling.
		stxDescription.setWordWrap(true);
		scDescription.setContent(stxDescription);
	}	
	
	/**
	 * Creates and defines the buttons for this alias editor.
	 * @param compositeButtons The Composite used to place the buttons.
	 */	
	private void addButtons(Composite compositeButtons) {
		// Creating the buttons.		
		btAdd = new Button(compositeButtons, SWT.NONE);
		btAdd.setLayoutData(new GridData(SWT.LEFT, GridData.CENTER, true, false, 1, 1));
		// Add starts disabled because both fields are empty; update and remove stay disabled until
		// a row is selected.
		btAdd.setEnabled(false);
		btAdd.setText(Messages.add);
		ViewUtil.setImage(btAdd, ImagePaths.add);
		
		btUpdate = new Button(compositeButtons, SWT.NONE);
		btUpdate.setLayoutData(new GridData(SWT.LEFT, GridData.CENTER, true, false, 1, 1));
		btUpdate.setEnabled(false);
		btUpdate.setText(Messages.update);
		ViewUtil.setImage(btUpdate, ImagePaths.update);
		
		btRemove = new Button(compositeButtons, SWT.NONE);
		btRemove.setLayoutData(new GridData(SWT.LEFT, GridData.CENTER, true, false, 1, 1));
		btRemove.setEnabled(false);
		btRemove.setText(Messages.remove);
		ViewUtil.setImage(btRemove, ImagePaths.remove);
		
		// Creating listeners for the buttons.
		btAdd.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				add();
			}

			public void widgetDefaultSelected(SelectionEvent e) {}		
		});
		
		btUpdate.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				update();				
			}

			public void widgetDefaultSelected(SelectionEvent e) {}	
		});
		
		btRemove.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				remove();
			}

			public void widgetDefaultSelected(SelectionEvent e) {}	
		});		
	}
	
	/**
	 * Returns the list of aliases that must be exhibited.
	 * @return The list of aliases.
	 */	
	private List<Alias> getAliasesData() {	
		// Stays null when loading fails; the error is shown to the user and the project's alias
		// list is left unchanged.
		List<Alias> aliases = null;
		try {
			String path = RENLATO.getCurrentProject().getAliasesFilePathName();
			aliases = LocalFacade.getInstance().findAliases(path);
			// On success, the list read from the aliases file replaces the project's list, and
			// sorting and editing then act on it.
			RENLATO.getCurrentProject().setAliases(aliases);
		} catch(ControllerException e) {
			ViewUtil.showErrorMessage(getSite().getShell(), e.getMessage());
		}		
		return aliases;
	}
	
	/**
	 * Sets "enable" status of the button used to add aliases.
	 * The button will only be enabled if there is any text on the fields of an alias ID and its respective 
	 * description.
	 */
	private void setButtonAddEnabled() {
		// Both fields must hold at least one character; whitespace alone counts. Only the add
		// button is touched here, so update and remove stay enabled once a row has been selected.
		if(!"".equals(txId.getText()) && !"".equals(stxDescription.getText())) {
			btAdd.setEnabled(true);
		} else {
			btAdd.setEnabled(false);
		}
	}
	
	/**
	 * Method to be executed when the user clicks the button to add an alias.
	 */
	public void add() {		
		try {
			Alias alias = new Alias(txId.getText(), stxDescription.getText());		
			Project project = RENLATO.getCurrentProject();
			LocalFacade.getInstance().addAlias(alias, project);

			tableViewerAll.setInput(RENLATO.getCurrentProject().getAliases());
			// Selecting the new alias.
			TableItem[] items = tableAll.getItems();
			// Matching relies on Alias.equals; if several rows are equal, the last one stays
			// selected.
			for(int i = 0; i < items.length; i++) {
				if(items[i].getData() instanceof Alias && 
					items[i].getData().equals(alias)) {
					// A programmatic selection sends no selection event, so the fields are not
					// refilled from this row before they are cleared below.
					tableAll.setSelection(i);
				}
			}
			
			// Clearing the fields fires the modify listeners, which disable the add button again.
			txId.setText("");
			stxDescription.setText("");
		} catch(ControllerException e) {
			ViewUtil.showErrorMessage(getSite().getShell(), e.getMessage());
		}
	}
	
	/**
	 * Method to be executed when the user clicks the button to update an alias.
	 */
	public void update() {		
		try {
			// The alias is rebuilt from the text boxes, not from the table selection, so whatever
			// ID is typed is what the facade receives.
			Alias alias = new Alias(txId.getText(), stxDescription.getText());
			Project project = RENLATO.getCurrentProject();
			LocalFacade.getInstance().updateAlias(alias, project);

			tableViewerAll.setInput(RENLATO.getCurrentProject().getAliases());
			// Selecting the updated alias.
			TableItem[] items = tableAll.getItems();
			for(int i = 0; i < items.length; i++) {
				if(items[i].getData() instanceof Alias && 
					items[i].getData().equals(alias)) {
					tableAll.setSelection(i);
				}
			}
			
			txId.setText("");
			stxDescription.setText("");
		} catch(ControllerException e) {
			ViewUtil.showErrorMessage(getSite().getShell(), e.getMessage());
		}
	}
	
	/**
	 * Method to be executed when the user clicks the button to remove an alias.
	 */
	public void remove() {
		try {
			Project project = RENLATO.getCurrentProject();
			// Removal uses the ID in the text box, not the selected row; an edited ID field
			// changes which alias is targeted.
			LocalFacade.getInstance().removeAlias(txId.getText(), project);
			tableViewerAll.setInput(RENLATO.getCurrentProject().getAliases());
			// After a removal the first remaining row is selected; an empty table leaves nothing
			// selected.
			if(tableAll.getItems().length > 0) {
				tableAll.setSelection(0);
			}		
			txId.setText("");
			stxDescription.setText("");
		} catch(ControllerException e) {
			ViewUtil.showErrorMessage(getSite().getShell(), e.getMessage());
		}
	}
	
	/**
	 * Sets the site for this part.
	 * @param site The workbench site for this part.
	 */
	@Override
	protected void setSite(IWorkbenchPartSite site) {
		super.setSite(site);
	}
		
	public void doSave(IProgressMonitor monitor) {}

	public void doSaveAs() {}

	/**
	 * Each action passes its change to LocalFacade at once, so the editor holds no pending edits
	 * and never reports unsaved state.
	 */
	public boolean isDirty() {
		return false;
	}

	public boolean isSaveAsAllowed() {
		return true;
	}

	@Override
	public void setFocus() {
		txId.setFocus();
		// Every time the editor gains focus, the aliases are read again from the file and replace
		// the project's list, so any earlier column sort order is dropped.
		tableViewerAll.setInput(getAliasesData());
	}
}
