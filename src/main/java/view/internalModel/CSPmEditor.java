package view.internalModel;

import cspGenerator.CSPGenerator;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CaretEvent;
import org.eclipse.swt.custom.CaretListener;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.EditorPart;

import view.RENLATO;
import view.util.Messages;
import view.util.SWTResourceManager;
import view.util.ViewUtil;

/** The CSPmEditor is responsible for show the CSP code, which has been generated using the project's Requirements.
 *
 */
public final class CSPmEditor extends EditorPart {

	/** Constant used to identify this view.
	 */
	public static final String ID = CSPmEditor.class.getName();

	/**  The styledText attribute to be used for this class.
	 * */
	private StyledText styledText;

	/** The font size text to be used for this class.
	 * */
	private static final int FONT_SIZE = 10;

	/**  The wrap indent to be used for this class.
	 * */
	private static final int WRAP_INDENT = 30;

	/** The lightBlue attribute to be used for this class.
	 * */
	private Color lightBlue;

    /** The white attribute to be used for this class.
	 * */
	private Color white;

    /** The selectedLine attribute to be used for this class.
	 * */
	private int selectedLine;

	/**
	 * Creates a UI part and sets the part's initialization data.
	 * Invoked by the platform after the part has been instantiated.
	 * @param site This parts's site.
	 * @param input This part's input.
	 */
	@Override
	public void init(IEditorSite site, IEditorInput input)
			throws PartInitException {
		setSite(site);
		setInput(input);
		setPartName(Messages.cspmCode);
	}

	/** Creates this part's user interface components.
	 *  @param parent Parent parts's object.
	 */
	@Override
	public void createPartControl(Composite parent) {

		GridLayout layout = new GridLayout();
		layout.verticalSpacing = 0;
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		parent.setLayout(layout);

		ScrolledComposite scrolledComposite = new ScrolledComposite(parent,
				SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
		scrolledComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL,
				true, true, 1, 1));
		scrolledComposite.setExpandHorizontal(true);
		scrolledComposite.setExpandVertical(true);

		styledText = new StyledText(scrolledComposite, SWT.BORDER | SWT.WRAP);

		lightBlue = new Color(parent.getDisplay(), ViewUtil.RGB_LIGHT_BLUE);
		// This is read before any colouring, so it is the default background the caret listener
		// restores on the line it leaves.
		white = styledText.getBackground();

		styledText.setJustify(true);
		styledText.setWordWrap(true);
		styledText.setWrapIndent(WRAP_INDENT);
		styledText.setEditable(false);
		styledText.setFont(SWTResourceManager.getFont("Courier New", FONT_SIZE, SWT.NORMAL)); //$NON-NLS-1$

		// The text must be set before colour, which reads it back and styles ranges by offset into
		// it.
		styledText.setText(getCSP());
		colour(scrolledComposite);

		styledText.addCaretListener(new CaretListener() {
			@Override
			public void caretMoved(CaretEvent event) {
				int caretOffset = event.caretOffset;
				// Clears the previously marked line before marking the new one, so at most one
				// line is light blue. selectedLine starts at line 0.
				styledText.setLineBackground(selectedLine, 1, white);
				selectedLine = styledText.getLineAtOffset(caretOffset);
				styledText.setLineBackground(selectedLine, 1, lightBlue);
			}
		});

		scrolledComposite.setContent(styledText);
		// The minimum size is computed after the text is set, so it covers the whole CSP content.
		scrolledComposite.setMinSize(styledText.computeSize(SWT.DEFAULT,
				SWT.DEFAULT));
	}

	/** Get the generated CSP file into a String.
	 * @return the CSP as a String.
	 * */
	private String getCSP() {
		String csp = "";

		try {
			String fileName = RENLATO.getCurrentProject().getName();
			// Spaces become underscores, so project "My Project" reads My_Project.csp from the
			// output folder under the project path.
			fileName = fileName.replace(" ", "_");
			File file = new File(RENLATO.getCurrentProject().getPathName()
					+ CSPGenerator.OUTPUT_FOLDER + fileName + ".csp");

			BufferedReader br = new BufferedReader(new FileReader(file));
			String line = "";

			// readLine drops line separators and each line gets "\n", so the text always ends
			// lines with "\n".
			while ((line = br.readLine()) != null) {
				csp += line + "\n";
			}

			br.close();

		} catch (FileNotFoundException e) {
			// An error is shown and the text read so far is returned, which is empty when the file
			// is not found.
			ViewUtil.showErrorMessage(getSite().getShell(), e.getMessage());
		} catch (IOException e) {
			ViewUtil.showErrorMessage(getSite().getShell(), e.getMessage());
		}

		return csp;
	}

	/** Get the colour of the CSPm code as demonstrated below.
	 * <li>Blue to:
	 * <ul>Brackets, communication symbols and arrows</ul>
	 * <ul>Specification and System Definitions</ul>
	 * <ul>SYSTEM_BEHAVIOUR</ul>
	 * <li>Dark red to:
	 * <ul>Keywords (channel, datatype)</ul>
	 * <li>Purple to:
	 * <ul>Logic operators (and, or, not)</ul>
	 * <li>Green to:
	 * <ul>Comments</ul>
	 * @param parent
	 *            Enclosing GUI component.
	 */
	private void colour(Composite parent) {
		StyleRange styleRange = null;
		Color blue = new Color(parent.getDisplay(), ViewUtil.RGB_BLUE);
		Color purple = new Color(parent.getDisplay(), ViewUtil.RGB_PURPLE);
		Color green = new Color(parent.getDisplay(), ViewUtil.RGB_GREEN);
		Color darkRed = new Color(parent.getDisplay(), ViewUtil.RGB_DARK_RED);
		String text = styledText.getText();
		char[] characters = text.toCharArray();
		int andLength = "and".length();
		int orLength = "or".length();
		int i = 0;
		// symbols, logical operators and arrows
		for (i = 0; i < characters.length; i++) {
			if (characters[i] == '(' || characters[i] == ')'
					|| characters[i] == '[' || characters[i] == ']'
					|| characters[i] == '{' || characters[i] == '}'
					|| characters[i] == '?' || characters[i] == '!'
					|| characters[i] == '&' || characters[i] == '@'
					|| characters[i] == '|' || characters[i] == ':') {
				styleRange = new StyleRange();
				styleRange.start = i;
				styleRange.length = 1;
				styleRange.fontStyle = SWT.BOLD;
				styleRange.foreground = blue;
				styledText.setStyleRange(styleRange);
			} else if ((i > 0 && i < text.length() - andLength
					&& characters[i - 1] == ' ' && characters[i] == 'a'
					&& characters[i + 1] == 'n' && characters[i + 2] == 'd' && characters[i + andLength] == ' ')
					|| (i > 0 && i < text.length() - andLength
							&& (characters[i - 1] == ' ' || characters[i - 1] == '(')
							&& characters[i] == 'n'
							&& characters[i + 1] == 'o' && characters[i + 2] == 't' && (characters[i
							+ andLength] == ' ' || characters[i + andLength] == '('))) {

				// Reached for "and" with a space on both sides, or "not" with a space or '(' on
				// either side. i > 0 and i < length - 3 keep i - 1 and i + 3 in range, so a match
				// at the very start or end is not coloured. andLength also equals the length of
				// "not".
				styleRange = new StyleRange();
				styleRange.start = i;
				styleRange.length = andLength;
				styleRange.fontStyle = SWT.BOLD;
				styleRange.foreground = purple;
				styledText.setStyleRange(styleRange);
			} else if (i > 0 && i < text.length() - orLength
					&& characters[i - 1] == ' ' && characters[i] == 'o'
					&& characters[i + 1] == 'r' && characters[i + orLength] == ' ') {
				// "or" needs a space on both sides, and i < length - 2 keeps i + 2 in range.
				styleRange = new StyleRange();
				styleRange.start = i;
				styleRange.length = orLength;
				styleRange.fontStyle = SWT.BOLD;
				styleRange.foreground = purple;
				styledText.setStyleRange(styleRange);
			} else if (i < text.length() - 2 && characters[i] == '-'
					&& characters[i + 1] == '>') {
				styleRange = new StyleRange();
				styleRange.start = i;
				// orLength is 2, which covers both characters of "->".
				styleRange.length = orLength;
				styleRange.fontStyle = SWT.BOLD;
				styleRange.foreground = blue;
				styledText.setStyleRange(styleRange);
			}
		}

		// comments
		for (i = 0; i < styledText.getLineCount(); i++) {
			// Only lines that begin with "--" count as comments. The green range has no bold, so
			// symbols on those lines lose the bold set above.
			if (styledText.getLine(i).startsWith("--")) {
				styleRange = new StyleRange();
				styleRange.start = styledText.getOffsetAtLine(i);
				styleRange.length = styledText.getLine(i).length();
				styleRange.foreground = green;
				styledText.setStyleRange(styleRange);
			}
		}

		// specification and system definitions
		String[] words = { "MCELL", "TYPE", "VAR", "SYSTEM_", "MEMORY", "SKIP", "ENVIRONMENT_SYNC", "TIME_PASSING",
				"INSPECT_MEM", "UPDATE_MEM", "DISCRETE_TRANS", "SPECIFICATION", "SYSTEM", "INPUTS", "DELAY",
				"FUN_TRANS", "OUTPUTS", "if", "else", "then", "ATOMICITY_CONTROL", "MARK", "MARK_LOOP", "S_IO",
				"S_T", "FUN", "SYSTEM_BEHAVIOUR", };

		int index = 0;
		for (i = 0; i < words.length; i++) {
			// indexOf matches substrings, so "SYSTEM" also colours the start of
			// "SYSTEM_BEHAVIOUR", and "if" colours letters inside longer names. This pass runs
			// after the comment pass, so matches inside comment lines turn blue again.
			index = text.indexOf(words[i], 0);
			while (index != -1) {
				styleRange = new StyleRange();
				styleRange.start = index;
				styleRange.length = words[i].length();
				styleRange.foreground = blue;
				styledText.setStyleRange(styleRange);
				// Restarting at index + 1 also finds overlapping matches and always moves the
				// search forward.
				index = text.indexOf(words[i], index + 1);
			}
		}

		// keywords
		String[] keywords = { "channel", "datatype", };

		index = 0;
		for (i = 0; i < keywords.length; i++) {
			index = text.indexOf(keywords[i], 0);
			while (index != -1) {
				styleRange = new StyleRange();
				styleRange.start = index;
				styleRange.length = keywords[i].length();
				// Keywords are styled last, so they override any earlier colour on the same
				// characters.
				styleRange.fontStyle = SWT.BOLD;
				styleRange.foreground = darkRed;
				styledText.setStyleRange(styleRange);
				index = text.indexOf(keywords[i], index + 1);
			}
		}
	}

	/**
	 * Saves the contents of this part.
	 * @param monitor Progress monitor.
	 */
	public void doSave(IProgressMonitor monitor) {
		//DO NOTHING.
	}

	/**
	 * Saves the contents of this part.
	 */
	public void doSaveAs() {
		//DO NOTHING.
	}

	/**
	 * Returns whether the contents of this part have changed since the last save operation.
	 * @return If the contents have been modified return <code>true</code>.
	 * Otherwise return <code>false</code>.
	 */
	public boolean isDirty() {
		return false;
	}

	/**
	 * Returns whether the "save as" operation is supported by this part.
	 * @return True if "save as" is supported.
	 */
	public boolean isSaveAsAllowed() {
		return false;
	}

	/**
	 * Passes focus to this part.
	 */
	public void setFocus() {
		//DO NOTHING.
	}
}
