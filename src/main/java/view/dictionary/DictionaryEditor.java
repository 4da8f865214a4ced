/*
 * Shows the current project's dictionary as a two-column sortable table and lets the user add,
 * update and remove lexeme and part-of-speech pairs through a text field, a combo and three
 * buttons. The project's list holds part-of-speech ids, while the table is fed copies that carry
 * display names; these copies are rebuilt from the list and sorted by lexeme after each change.
 * Each action edits the project's list in place and writes the whole list to the dictionary file
 * at once. Selecting a row copies it into the fields, and rows whose part of speech is a keyword
 * lock every input and show an information decoration.
 */
package view.dictionary;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import renlato.controller.ControllerException;
import renlato.controller.LocalFacade;
import renlato.model.DictionaryElement;
import renlato.model.TerminalSymbol;
import renlato.util.DictionaryElementComparatorByLexema;
import renlato.util.DictionaryElementComparatorByPartOfSpeech;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.jface.fieldassist.FieldDecorationRegistry;
import org.eclipse.jface.layout.TableColumnLayout;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ColumnPixelData;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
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

public final class DictionaryEditor extends EditorPart {

	/**
	 * The editor id is the fully qualified class name.
	 */
	public static final String ID = DictionaryEditor.class.getName();
	private Text txLexema;

	private Combo cbPartOfSpeech;
	private Button btAddElement;
	private Button btUpdateElement;
	private Button btRemoveElement;
	private TableViewer tableViewerAll;
	private Table tableAll;
	private TableColumn columnLexema;
	private TableColumn columnPOS;
	/**
	 * Information marker on the lexeme field that carries the keyword-not-editable text; the
	 * selection listener and setButtonAddEnabled show and hide it.
	 */
	private ControlDecoration deco;
	/**
	 * Its label shows the entry count, refreshed after each load, add and remove.
	 */
	private TabItem tabAll;
	private static final int COLUMN_WIDTH = 200;
	/**
	 * Matches the Add, Update and Remove buttons so they sit in one row.
	 */
	private static final int NUMBER_OF_BUTTONS = 3;
	private static final int LEFT_INDENT = 5;

	@Override
	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		setSite(site);
		setInput(input);
		setPartName(Messages.dictionary);
	}

	@Override
	public void createPartControl(Composite parent) {

		// Set main layout
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		parent.setLayout(layout);

		// Add lexema Label
		Label lbLexema = new Label(parent, SWT.LEFT);
		lbLexema.setText(Messages.lexema + Messages.colon);

		GridData gd = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
		gd.horizontalIndent = LEFT_INDENT;

		// Add lexema Text Box
		txLexema = new Text(parent, SWT.BORDER);
		txLexema.setLayoutData(gd);
		deco = new ControlDecoration(txLexema, SWT.LEFT);
		deco.setDescriptionText(Messages.keywordNotEditable);
		deco.setImage(FieldDecorationRegistry.getDefault().getFieldDecoration(FieldDecorationRegistry.DEC_INFORMATION)
			.getImage());
		deco.setShowOnlyOnFocus(false);
		deco.hide();

		// Add partOfSpeech Label
		Label lbPartOfSpeech = new Label(parent, SWT.LEFT);
		lbPartOfSpeech.setText(Messages.partOfSpeech + Messages.colon);
		GridData gdPartOfSpeech = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
		gdPartOfSpeech.horizontalIndent = LEFT_INDENT;

		// Add partOfSpeech Combo Box
		cbPartOfSpeech = new Combo(parent, SWT.READ_ONLY);
		cbPartOfSpeech.setLayoutData(gdPartOfSpeech);

		// Only non-keyword parts of speech are offered, so a keyword entry can't be created from
		// this combo.
		for (String partOfSpeech : TerminalSymbol.getNotKeyWords()) {
			cbPartOfSpeech.add(partOfSpeech);
		}

		// Add buttons
		Composite compositeButtons = new Composite(parent, SWT.NONE);
		GridData gridData = new GridData(SWT.LEFT, SWT.FILL, true, false);
		// Spans both grid columns so the button row sits under the label and field pairs.
		gridData.horizontalSpan = 2;
		compositeButtons.setLayoutData(gridData);
		compositeButtons.setLayout(new GridLayout(NUMBER_OF_BUTTONS, false));

		addButtons(compositeButtons);

		// Add tabFolder
		TabFolder tabFolder = new TabFolder(parent, SWT.TOP);
		tabFolder.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1));
		tabFolder.setBackground(parent.getBackground());

		// Add tabAll
		tabAll = new TabItem(tabFolder, SWT.NULL);
		Composite compositeAll = new Composite(tabFolder, SWT.NONE);
		compositeAll.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
		tabAll.setControl(compositeAll);
		compositeAll.setLayout(new GridLayout(1, false));

		// addTable loads the dictionary through getDictionaryData, which writes tabAll's label, so
		// tabAll must exist before this call.
		addTable(compositeAll);

		txLexema.addModifyListener(new ModifyListener() {

			@Override
			public void modifyText(ModifyEvent e) {
				setButtonAddEnabled();
			}
		});

		cbPartOfSpeech.addSelectionListener(new SelectionListener() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				setButtonAddEnabled();
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});

		tableAll.addSelectionListener(new SelectionListener() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				int selected = tableAll.getSelectionIndex();
				// Control-clicking the only selected row leaves none, and Update needs one.
				if (selected < 0) {
					btUpdateElement.setEnabled(false);
					return;
				}
				TableItem item = tableAll.getItem(selected);
				Object obj = item.getData();
				// Row data are the display-name copies, so the combo receives a name it lists, and
				// the keyword check converts that name back to an id.
				if (obj instanceof DictionaryElement) {
					DictionaryElement de = (DictionaryElement) obj;
					txLexema.setText(de.getLexema());
					cbPartOfSpeech.setText(de.getPartOfSpeech());
					// A keyword row locks both fields and all three buttons. Any other row unlocks
					// them all, including Add, although the fields then hold an existing pair; for
					// such a pair addDictionaryElement only reselects the row.
					if (TerminalSymbol.containKeyword(TerminalSymbol.getId(de.getPartOfSpeech()))) {
						txLexema.setEnabled(false);
						cbPartOfSpeech.setEnabled(false);
						btAddElement.setEnabled(false);
						btUpdateElement.setEnabled(false);
						btRemoveElement.setEnabled(false);
						deco.show();
					}
					else {
						txLexema.setEnabled(true);
						cbPartOfSpeech.setEnabled(true);
						btAddElement.setEnabled(true);
						btUpdateElement.setEnabled(true);
						btRemoveElement.setEnabled(true);
						deco.hide();
					}
				}
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
	}

	private void addTable(Composite compositeAll) {
		// MULTI allows several selected rows, but the listeners act only on the row returned by
		// getSelectionIndex.
		tableViewerAll = new TableViewer(compositeAll, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION | SWT.BORDER);

		tableAll = tableViewerAll.getTable();

		tableAll.setHeaderVisible(true);
		tableAll.setLinesVisible(true);

		// Create first TableColumn
		columnLexema = new TableColumn(tableAll, SWT.CENTER);

		TableColumnLayout tableColumnLayout = new TableColumnLayout();
		compositeAll.setLayout(tableColumnLayout);
		tableColumnLayout.setColumnData(columnLexema, new ColumnPixelData(COLUMN_WIDTH, true, true));
		columnLexema.setText(Messages.lexema);
		// Marks the lexeme column as sorted ascending, which matches the lexeme sort
		// getDictionaryData applies.
		tableAll.setSortColumn(columnLexema);
		tableAll.setSortDirection(SWT.UP);

		// Create second TableColumn
		columnPOS = new TableColumn(tableAll, SWT.CENTER);

		TableColumnLayout layoutPOS = new TableColumnLayout();
		compositeAll.setLayout(layoutPOS);
		layoutPOS.setColumnData(columnPOS, new ColumnPixelData(COLUMN_WIDTH, true, true));
		columnPOS.setText(Messages.partOfSpeech);

		Listener sortListener = new Listener() {

			@Override
			public void handleEvent(Event event) {

				// Sorting rebuilds the display copies from the project's list rather than
				// reordering the table's current input.
				List<DictionaryElement> dictionary = RENLATO.getCurrentProject().getDictionary().getDictionaryElements();
				List<DictionaryElement> friendlyDictionary = new ArrayList<>();

				for (DictionaryElement de : dictionary) {
					friendlyDictionary.add(new DictionaryElement(de.getLexema(), TerminalSymbol.getName(de.getPartOfSpeech())));
				}

				TableColumn column = (TableColumn) event.widget;

				if (column.equals(columnLexema)) {
					Collections.sort(friendlyDictionary, new DictionaryElementComparatorByLexema());
					tableAll.setSortColumn(columnLexema);
					tableAll.setSortDirection(SWT.UP);
				}
				else if (column.equals(columnPOS)) {
					Collections.sort(friendlyDictionary, new DictionaryElementComparatorByPartOfSpeech());
					tableAll.setSortColumn(columnPOS);
					// The direction is always ascending, so clicking the same header again does
					// not reverse the order.
					tableAll.setSortDirection(SWT.UP);
				}

				// The cast holds because this listener is registered only on the two columns.
				tableAll.setSortColumn(column);
				tableViewerAll.setInput(friendlyDictionary);
			}
		};

		columnLexema.addListener(SWT.Selection, sortListener);
		columnPOS.addListener(SWT.Selection, sortListener);

		// ArrayContentProvider takes the list of display copies handed to setInput.
		tableViewerAll.setContentProvider(new ArrayContentProvider());
		tableViewerAll.setLabelProvider(new DictionaryLabelProvider(compositeAll));
		tableViewerAll.setInput(getDictionaryData());
	}

	private void addButtons(Composite compositeButtons) {
		btAddElement = new Button(compositeButtons, SWT.NONE);
		btAddElement.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false, 1, 1));
		btAddElement.setEnabled(false);
		btAddElement.setText(Messages.add);
		ViewUtil.setImage(btAddElement, ImagePaths.add);

		btUpdateElement = new Button(compositeButtons, SWT.NONE);
		btUpdateElement.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false, 1, 1));
		btUpdateElement.setEnabled(false);
		btUpdateElement.setText(Messages.update);
		ViewUtil.setImage(btUpdateElement, ImagePaths.update);

		btRemoveElement = new Button(compositeButtons, SWT.NONE);
		btRemoveElement.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false, 1, 1));
		btRemoveElement.setEnabled(false);
		btRemoveElement.setText(Messages.remove);
		ViewUtil.setImage(btRemoveElement, ImagePaths.remove);

		btAddElement.addSelectionListener(new SelectionListener() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				addDictionaryElement();
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});

		btUpdateElement.addSelectionListener(new SelectionListener() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				updateDictionaryElement();
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});

		btRemoveElement.addSelectionListener(new SelectionListener() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				removeDictionaryElement();
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
	}

	/**
	 * Reads the dictionary from file, installs it as the project's list, updates the tab count and
	 * returns display-name copies sorted by lexeme. If reading fails, the error is shown and an
	 * empty list is returned, leaving the project's list and the tab label unchanged.
	 */
	private List<DictionaryElement> getDictionaryData() {
		List<DictionaryElement> dictionary = null;
		List<DictionaryElement> friendlyDictionary = new ArrayList<>();
		try {
			dictionary = LocalFacade.getInstance().readDictionary(RENLATO.getCurrentProject().getDictionaryFilePathName());
			tabAll.setText(Messages.all + " (" + dictionary.size() + ")");
			// Replaces the project's list, so later in-place edits by add, update and remove work
			// on what was just read.
			RENLATO.getCurrentProject().getDictionary().setDictionaryElements(dictionary);
			for (DictionaryElement de : dictionary) {
				friendlyDictionary.add(new DictionaryElement(de.getLexema(), TerminalSymbol.getName(de.getPartOfSpeech())));
			}
			Collections.sort(friendlyDictionary, new DictionaryElementComparatorByLexema());
			return friendlyDictionary;
		}
		catch (ControllerException e) {
			ViewUtil.showErrorMessage(getSite().getShell(), e.getMessage());
		}
		return friendlyDictionary;
	}

	private void setButtonAddEnabled() {
		// Add needs a non-empty lexeme and a chosen combo entry. Otherwise the decoration shows
		// only when the combo text converts to a keyword id.
		if (!"".equals(txLexema.getText()) && cbPartOfSpeech.getSelectionIndex() >= 0 && !"".equals(cbPartOfSpeech.getText())) {
			btAddElement.setEnabled(true);
			deco.hide();
		}
		else {
			if (TerminalSymbol.containKeyword(TerminalSymbol.getId(cbPartOfSpeech.getText()))) {
				btAddElement.setEnabled(false);
				deco.show();
			}
			else {
				btAddElement.setEnabled(false);
				deco.hide();
			}
		}
	}

	public void addDictionaryElement() {
		// Built with the part-of-speech id so it compares against the project's list.
		DictionaryElement deTemp = new DictionaryElement(txLexema.getText(), TerminalSymbol.getId(cbPartOfSpeech.getText()));
		List<DictionaryElement> dictionary = RENLATO.getCurrentProject().getDictionary().getDictionaryElements();
		if (dictionary.contains(deTemp)) {
			// The existing pair is rebuilt with the display name so it can equal a row's data, and
			// the matching row is selected instead of adding a duplicate.
			deTemp = new DictionaryElement(txLexema.getText(), cbPartOfSpeech.getText());
			TableItem[] items = tableAll.getItems();
			for (int i = 0; i < items.length; i++) {
				if (items[i].getData() instanceof DictionaryElement) {
					if (items[i].getData().equals(deTemp)) {
						tableAll.setSelection(i);
					}
				}
			}
		}
		else {
			// The model list is extended before writing, and the table is rebuilt from it only
			// after the write succeeds; a refused write takes the element out again.
			dictionary.add(deTemp);
			try {
				LocalFacade.getInstance().writeDictionary(RENLATO.getCurrentProject().getDictionaryFilePathName(), dictionary);
				List<DictionaryElement> friendlyDictionary = new ArrayList<>();
				for (DictionaryElement de : dictionary) {
					friendlyDictionary.add(new DictionaryElement(de.getLexema(), TerminalSymbol.getName(de.getPartOfSpeech())));
				}
				Collections.sort(friendlyDictionary, new DictionaryElementComparatorByLexema());
				tableViewerAll.setInput(friendlyDictionary);
			}
			catch (ControllerException e) {
				dictionary.remove(deTemp);
				ViewUtil.showErrorMessage(getSite().getShell(), e.getMessage());
			}
		}
		// Runs on both paths, so after a refused write the count reflects the list with the
		// element taken out again.
		tabAll.setText(Messages.all + " (" + dictionary.size() + ")");
	}

	public void removeDictionaryElement() {
		// Matches by equality with the fields' current values, not by the selected row. If nothing
		// equals it, the list is unchanged but is still written.
		DictionaryElement deTemp = new DictionaryElement(txLexema.getText(), TerminalSymbol.getId(cbPartOfSpeech.getText()));
		List<DictionaryElement> dictionary = RENLATO.getCurrentProject().getDictionary().getDictionaryElements();
		// List.remove takes out only the first equal element.
		dictionary.remove(deTemp);
		try {
			LocalFacade.getInstance().writeDictionary(RENLATO.getCurrentProject().getDictionaryFilePathName(), dictionary);
			dictionary = RENLATO.getCurrentProject().getDictionary().getDictionaryElements();
			List<DictionaryElement> friendlyDictionary = new ArrayList<>();
			for (DictionaryElement de : dictionary) {
				friendlyDictionary.add(new DictionaryElement(de.getLexema(), TerminalSymbol.getName(de.getPartOfSpeech())));
			}
			Collections.sort(friendlyDictionary, new DictionaryElementComparatorByLexema());
			tableViewerAll.setInput(friendlyDictionary);
			// When the rebuilt table has no selected row, Update waits for a new selection.
			if (tableAll.getSelectionIndex() < 0) {
				btUpdateElement.setEnabled(false);
			}
		}
		catch (ControllerException e) {
			ViewUtil.showErrorMessage(getSite().getShell(), e.getMessage());
		}
		// Uses the list size as it stands after the removal, whether or not the write succeeded.
		tabAll.setText(Messages.all + " (" + dictionary.size() + ")");
	}

	public void updateDictionaryElement() {
		// Nothing happens when the edited pair already exists, which includes pressing Update with
		// unchanged fields.
		DictionaryElement deTemp = new DictionaryElement(txLexema.getText(), TerminalSymbol.getId(cbPartOfSpeech.getText()));
		List<DictionaryElement> dictionary = RENLATO.getCurrentProject().getDictionary().getDictionaryElements();
		if (!dictionary.contains(deTemp)) {
			// Relies on a selected row: the selection listener enables Update only when a row is
			// picked, and the rebuilds disable it when none is left.
			int selected = tableAll.getSelectionIndex();
			TableItem item = tableAll.getItem(selected);
			Object obj = item.getData();
			int removedIndex = -1;
			DictionaryElement removed = null;
			if (obj instanceof DictionaryElement) {
				DictionaryElement de = (DictionaryElement) obj;
				// The row holds the display name, so the model element is looked up by its id and
				// the row keeps its name.
				removedIndex = dictionary.indexOf(new DictionaryElement(de.getLexema(), TerminalSymbol.getId(de.getPartOfSpeech())));
				// For example, a row ("run", display name of a verb) is looked up as ("run", verb
				// id). If it is found at index 4, it is taken out and remembered with that index
				// for the rollback below.
				removed = removedIndex < 0 ? null : dictionary.remove(removedIndex);
			}
			// The new pair goes to the end of the list; the table's order comes from the sort, not
			// from list position.
			dictionary.add(deTemp);
			try {
				LocalFacade.getInstance().writeDictionary(RENLATO.getCurrentProject().getDictionaryFilePathName(),
					RENLATO.getCurrentProject().getDictionary().getDictionaryElements());
				List<DictionaryElement> friendlyDictionary = new ArrayList<>();
				for (DictionaryElement de : dictionary) {
					friendlyDictionary.add(new DictionaryElement(de.getLexema(), TerminalSymbol.getName(de.getPartOfSpeech())));
				}
				Collections.sort(friendlyDictionary, new DictionaryElementComparatorByLexema());
				tableViewerAll.setInput(friendlyDictionary);
				// When the rebuilt table has no selected row, Update waits for a new selection.
				if (tableAll.getSelectionIndex() < 0) {
					btUpdateElement.setEnabled(false);
				}
			}
			catch (ControllerException e) {
				// A refused write leaves the list as it was before this update.
				dictionary.remove(deTemp);
				if (removed != null) {
					dictionary.add(removedIndex, removed);
				}
				ViewUtil.showErrorMessage(getSite().getShell(), e.getMessage());
			}
		}
	}

	@Override
	protected void setSite(IWorkbenchPartSite site) {
		super.setSite(site);
	}

	@Override
	public void doSave(IProgressMonitor monitor) {
	}

	@Override
	public void doSaveAs() {
	}

	@Override
	public boolean isDirty() {
		// Each button action writes the file immediately, so there is never unsaved state to
		// report.
		return false;
	}

	@Override
	public boolean isSaveAsAllowed() {
		return true;
	}

	@Override
	public void setFocus() {
		txLexema.setFocus();
		// Every time the editor gains focus, the dictionary is read from file again, so the
		// project's list is replaced and the table returns to lexeme order.
		tableViewerAll.setInput(getDictionaryData());
	}
}
