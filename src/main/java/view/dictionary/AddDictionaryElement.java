/*
 * Shows a modal dialog where the user confirms a lexeme and picks a non-keyword part of speech,
 * then adds that pair to the current project's dictionary and writes the whole list to the
 * dictionary file. The text field starts with the lexeme given to the constructor. okPressed
 * copies the text and the part-of-speech id into fields, and the OK button's listener reads those
 * fields. A pair already in the list is neither added nor written, and a failed write takes it out
 * again and shows the error over the parent shell.
 */
package view.dictionary;

import java.util.List;

import renlato.controller.ControllerException;
import renlato.controller.LocalFacade;
import renlato.model.DictionaryElement;
import renlato.model.TerminalSymbol;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

import view.RENLATO;
import view.util.Messages;
import view.util.ViewUtil;

public final class AddDictionaryElement extends Dialog {

	private Text text;
	private Combo combo;
	/**
	 * Starts as the constructor's lexeme and is replaced by the text field's contents in
	 * okPressed.
	 */
	private String lexema;
	/**
	 * Holds the id, not the shown name, of the chosen part of speech, and stays null until
	 * okPressed runs.
	 */
	private String partOfSpeech;
	/**
	 * Kept so error messages appear over the window that opened this dialog.
	 */
	private Shell parentShell;
	private static final int DIALOG_WIDTH = 450;

	public AddDictionaryElement(Shell parentShell, String lexema) {
		super(parentShell);
		this.parentShell = parentShell;
		this.lexema = lexema;
	}

	@Override
	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(Messages.addDictionaryElement);
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite container = (Composite) super.createDialogArea(parent);
		container.setLayout(new GridLayout(2, false));

		Label lblLexema = new Label(container, SWT.NONE);
		lblLexema.setText(Messages.lexema + Messages.colon);

		text = new Text(container, SWT.BORDER);
		text.setText(lexema);
		text.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));

		Label lblPartOfSpeech = new Label(container, SWT.NONE);
		lblPartOfSpeech.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
		lblPartOfSpeech.setText(Messages.partOfSpeech + Messages.colon);

		combo = new Combo(container, SWT.READ_ONLY);
		combo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));

		// The combo lists display names of non-keyword terminal symbols, and okPressed turns the
		// chosen name back into an id.
		for (String partOfSpeech : TerminalSymbol.getNotKeyWords()) {
			combo.add(partOfSpeech);
		}
		return container;
	}

	/**
	 * Create contents of the button bar.
	 * 
	 * @param parent
	 */
	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		Button button = createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
		button.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Built from the fields okPressed fills, so it pairs the edited lexeme with a
				// part-of-speech id, the same form the project's list stores.
				DictionaryElement deTemp = new DictionaryElement(lexema, partOfSpeech);
				List<DictionaryElement> dictionary = RENLATO.getCurrentProject().getDictionary().getDictionaryElements();
				if (!dictionary.contains(deTemp)) {
					dictionary.add(deTemp);
					try {
						LocalFacade.getInstance().writeDictionary(RENLATO.getCurrentProject().getDictionaryFilePathName(), dictionary);
					}
					catch (ControllerException ce) {
						// A refused element does not stay in the project's dictionary.
						dictionary.remove(deTemp);
						ViewUtil.showErrorMessage(parentShell, ce.getMessage());
					}
				}
			}
		});
		createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
	}

	/**
	 * Return the initial size of the dialog: its width, and the height its fields and buttons take.
	 */
	@Override
	protected Point getInitialSize() {
		// The width is fixed at DIALOG_WIDTH, and the height is whatever the widgets need at that
		// width.
		return getShell().computeSize(DIALOG_WIDTH, SWT.DEFAULT, true);
	}

	@Override
	protected void okPressed() {
		lexema = text.getText();
		// Because the combo is read-only, its text is one of its listed names, or empty when
		// nothing was picked.
		partOfSpeech = TerminalSymbol.getId(combo.getText());
		super.okPressed();
	}
}
