/*
 * Shows the project's generated .scr file in an editable styled text, colours its operators,
 * keywords and comment lines, and writes the text back to the same file on save. The workbench
 * calls init first, then createPartControl, which loads the file through getSCR, applies colour
 * and then registers the listeners. The modify listener and doSave both go through setDirty, which
 * tells the workbench to re-read isDirty. The caret listener keeps one highlighted line and stores
 * its index in selectedLine between events, so the old line can be repainted.
 */
package view.internalModel;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CaretEvent;
import org.eclipse.swt.custom.CaretListener;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.EditorPart;

import scrGenerator.SCRGenerator;

import view.RENLATO;
import view.util.Messages;
import view.util.SWTResourceManager;
import view.util.ViewUtil;

/**
 * "Edit" SCR code.
 * Makes a line of the SCR with background colour depending on cursor's position.
 */
public final class SCREditor extends EditorPart {

	/**
	 * The editor id is the fully qualified class name.
	 */
	public static final String ID = SCREditor.class.getName();
	
	private ScrolledComposite scrolledComposite;
	private StyledText		styledText;
	/**
	 * Point size of the fixed-width font; WRAP_INDENT is the pixel indent of wrapped continuation
	 * lines.
	 */
	private static final int		FONT_SIZE = 10;
	private static final int		WRAP_INDENT = 30;

	/**
	 * lightBlue marks the caret's line; white holds the widget's own default background, so
	 * un-highlighting restores that colour; selectedLine starts at 0.
	 */
	private Color lightBlue;
	private Color white;
	private int selectedLine;

	/**
	 * Read by isDirty; change it through setDirty so the workbench is notified.
	 */
	boolean dirty;

	public SCREditor() {
	}

	@Override
	public void init(IEditorSite site, IEditorInput input)
			throws PartInitException {
		
		setSite(site);
		setInput(input);
		// The tab title comes from Messages.scrCode, not from the editor input.
		setPartName(Messages.scrCode);
	}

	public void createPartControl(Composite parent) {

		// Layout
		GridLayout layout = new GridLayout();
		// Zero spacing and margins let the scrolled composite fill the parent edge to edge.
		layout.verticalSpacing = 0;
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		parent.setLayout(layout);

		// Build the widget
		scrolledComposite = new ScrolledComposite(parent, SWT.V_SCROLL | SWT.H_SCROLL | SWT.BORDER);
		scrolledComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
		// With both expand flags on, the text fills the viewport, and scrollbars appear only below
		// the minimum size set at the end.
		scrolledComposite.setExpandHorizontal(true);
		scrolledComposite.setExpandVertical(true);
		
		// editable styled text
		styledText = new StyledText(scrolledComposite, SWT.WRAP | SWT.BORDER);

		lightBlue = new Color(parent.getDisplay(), ViewUtil.RGB_LIGHT_BLUE);
		// Captured before any line is painted, so it is the untouched default background.
		white = styledText.getBackground();

		// Set properties
		styledText.setJustify(true);
		styledText.setWordWrap(true);
		styledText.setWrapIndent(WRAP_INDENT);
		styledText.setEditable(true);
		styledText.setFont(SWTResourceManager.getFont("Courier New", FONT_SIZE, SWT.NORMAL));
		// The text is set before colour reads it and before the modify listener exists, so loading
		// the file does not mark the editor dirty.
		styledText.setText(getSCR());
		
		colour(scrolledComposite);

		// When text is modified
		styledText.addModifyListener(new ModifyListener() {

			@Override
			public void modifyText(ModifyEvent e) {

				// Colouring is recomputed only at creation and in doSave, so edited text is not
				// recoloured until the next save.
				setDirty(true);
			}
		});
		
		// When caret is moved
		styledText.addCaretListener(new CaretListener() {
			
			@Override
			public void caretMoved(CaretEvent event) {
				
				// A deletion can move the caret while the widget still counts the deleted lines,
				// so the lines are painted once the change is done.
				styledText.getDisplay().asyncExec(new Runnable() {
					
					@Override
					public void run() {
						// The runnable runs later, by which time the editor may have been closed.
						if (styledText.isDisposed()) {
							return;
						}
						
						// Read inside the runnable, so the offset reflects the finished edit.
						int caretOffset = styledText.getCaretOffset();
						
						// Change colours of line from which I have moved, unless deleted lines took
						// it away
						if (selectedLine < styledText.getLineCount()) {
							styledText.setLineBackground(selectedLine, 1, white);
						}
						
						// Calculate the line from which I have moved as the current line
						selectedLine= styledText.getLineAtOffset(caretOffset);
						
						// Paint the selected line
						styledText.setLineBackground(selectedLine, 1, lightBlue);
					}
				});
			}
		});
		
				
		scrolledComposite.setContent(styledText);
				
		// Resize
		scrolledComposite.setMinSize(styledText.computeSize(SWT.DEFAULT, SWT.DEFAULT));
	}
	
	/*
	 * Return the SCR code of the current project.
	 */
	private String getSCR(){
		
		// Stays empty if the file is missing or unreadable, so the editor opens blank after the
		// error dialog.
		String scr = "";
		
		try {
			
			String fileName = RENLATO.getCurrentProject().getName();
			// Spaces become underscores, e.g. project "My Project" reads "My_Project.scr"; doSave
			// builds the same path.
			fileName = fileName.replace(" ", "_");
			
			File file = new File(RENLATO.getCurrentProject().getPathName() + SCRGenerator.OUTPUT_FOLDER +
					fileName + ".scr");
			
			BufferedReader br = new BufferedReader(new FileReader(file));
			
			String line = "";
						
			while((line = br.readLine()) != null){
				
				// readLine drops line terminators and each line gets "\n", so "a\r\nb" loads as
				// "a\nb\n".
				scr += line + "\n";
			}
			
			br.close();
		}
		catch (FileNotFoundException e) {
			
			// Caught before IOException because FileNotFoundException is its subclass.
			ViewUtil.showErrorMessage(getSite().getShell(), e.getMessage());
		}
		catch (IOException e) {
			
			ViewUtil.showErrorMessage(getSite().getShell(), e.getMessage());
		}
		
		return scr;
	}

	/*
	 * Change the text's colour.
	 */
	private void colour(Composite parent){
		// Later setStyleRange calls replace earlier styles on the same offsets, so keywords found
		// in the last passes override the green of comment lines.
		StyleRange styleRange = null;
		
		Color blue = new Color(parent.getDisplay(), ViewUtil.RGB_BLUE);
		Color darkBlue = new Color(parent.getDisplay(), ViewUtil.RGB_DARK_BLUE);
		Color purple = new Color(parent.getDisplay(), ViewUtil.RGB_PURPLE);
		Color green = new Color(parent.getDisplay(), ViewUtil.RGB_GREEN);
		
		// Text's colour
		String text = styledText.getText();
		
		// Array indices equal widget offsets because the text was read from the widget itself.
		char[] characters = text.toCharArray();
		
		// andLength (3) also serves NOT, which has the same length.
		int andLength = "and".length();
		int orLength = "or".length();
		
		// Change colours
		for (int i = 0; i < characters.length; i++) {
			
			// "(" ")" "[" or "]".
			if(characters[i] == '(' || characters[i] == ')' || characters[i] == '[' || characters[i] == ']') {
				styleRange = new StyleRange();
				styleRange.start = i;
				styleRange.length = 1;
				styleRange.fontStyle = SWT.BOLD;
				styleRange.foreground = blue;
				styledText.setStyleRange(styleRange);
			}
			// "and" or "not".
			else if((i > 0 && i < text.length()-andLength) &&
					((characters[i-1] == ' ' && characters[i] == 'A' && characters[i+1] == 'N' && characters[i+2] == 'D' && characters[i+andLength] == ' ') ||
							((characters[i-1] == ' ' || characters[i-1] == '(') && characters[i] == 'N' && characters[i+1] == 'O' && characters[i+2] == 'T' && 
									(characters[i+andLength] == ' ' || characters[i+andLength] == '('))) ){
				// i > 0 keeps i-1 valid and i < length-3 keeps i+3 valid; in "x AND y", i=2 passes
				// because offsets 1 and 5 are spaces, so offsets 2 to 4 turn bold purple.
				styleRange = new StyleRange();
				styleRange.start = i;
				styleRange.length = andLength;
				styleRange.fontStyle = SWT.BOLD;
				styleRange.foreground = purple;
				styledText.setStyleRange(styleRange);
			}
			// "or".
			else if( (i > 0 && i < text.length()-orLength) &&
					(characters[i-1] == ' ' && characters[i] == 'O' && characters[i+1] == 'R' && characters[i+orLength] == ' ') ) {
				// OR must have spaces on both sides, so in "a OR b" only i=2 matches.
				styleRange = new StyleRange();
				styleRange.start = i;
				styleRange.length = orLength;
				styleRange.fontStyle = SWT.BOLD;
				styleRange.foreground = purple;
				styledText.setStyleRange(styleRange);
			}
			// "->" or ":=".
			else if ( (i < text.length()-2) && ((characters[i] == '-' && characters[i+1] == '>') ||
					(characters[i] == ':' && characters[i+1] == '='))) {
				styleRange = new StyleRange();
				styleRange.start = i;
				// orLength is reused as 2, the length of "->" and ":=".
				styleRange.length = orLength;
				styleRange.fontStyle = SWT.BOLD;
				styleRange.foreground = blue;
				styledText.setStyleRange(styleRange);
			}
		}
		
		// Change comment's colour
		for (int i = 0; i < styledText.getLineCount(); i++) {
			
			// Only lines whose first two characters are "--" count; getLine excludes the
			// delimiter, so the range covers just the line text.
			if(styledText.getLine(i).startsWith("--")){
				styleRange = new StyleRange();
				styleRange.start = styledText.getOffsetAtLine(i);
				styleRange.length = styledText.getLine(i).length();
				styleRange.foreground = green;
				styledText.setStyleRange(styleRange);
			}
		}
		
		// blue words of the text
		String[] words = {" assertions", " assumptions", " classes", 
				" constants ", " controlled ", "definitions", " ev\n",
				" function ", " fi\n", " if\n", " initially ", " mode ", " monitored ", "spec ", 
				" term ", " type ", " var ", " variables", " ve\n", "@C", "@F", "@T"};
		
		int index = 0;
		
		for (int i = 0; i < words.length; i++) {
		
			// Searching again from index+1 finds every occurrence; padded entries such as " if\n"
			// match only whole tokens and style the space or newline too.
			for(index = text.indexOf(words[i], 0); index != -1; index = text.indexOf(words[i], index+1)){
				
				styleRange = new StyleRange();
				styleRange.start = index;
				styleRange.length = words[i].length();
				styleRange.fontStyle = SWT.BOLD;
				styleRange.foreground = blue;
				styledText.setStyleRange(styleRange);
			}
		}
		
		// darkBlue words of the text
		String[] types = {" BOOLEAN", " INTEGER", " FLOAT"};
		
		index = 0;
		
		for (int i = 0; i < types.length; i++) {
		
			// With only a leading space, these also match longer words that begin with a type
			// name.
			for(index = text.indexOf(types[i], 0); index != -1; index = text.indexOf(types[i], index+1)){
			
				styleRange = new StyleRange();
				styleRange.start = index;
				styleRange.length = types[i].length();
				styleRange.fontStyle = SWT.BOLD;
				styleRange.foreground = darkBlue;
				styledText.setStyleRange(styleRange);
			}
		}
	}
	
	@Override
	public void doSave(IProgressMonitor monitor) {
		
		// Save .scr file
		try {
			String folder = RENLATO.getCurrentProject().getPathName() + SCRGenerator.OUTPUT_FOLDER;

			// If dir does not exist
			File dir = new File(folder);
			// mkdirs creates missing parents; if the folder still cannot be made, FileWriter
			// throws and the catch below runs.
			dir.mkdirs();
			
			// File name
			String fileName = RENLATO.getCurrentProject().getName();
			// replaceAll with a plain space acts like replace in getSCR, so reading and writing
			// use the same file.
			fileName = fileName.replaceAll(" ", "_");
			
			// Write
			File destFile = new File(folder + fileName + ".scr");
			FileWriter fileWriter = new FileWriter(destFile);
			fileWriter.write(styledText.getText());
			fileWriter.close();
			
			// Recolouring here applies the keyword styles to the edited text.
			colour(scrolledComposite);
			
			// Reached only after a successful write; on an IOException the editor stays dirty.
			setDirty(false);
			
			ViewUtil.showWarningMessage(getSite().getShell(), "If you generate SCR code, your modifications will be overridden.");
		} catch (IOException e) {

			ViewUtil.showWarningMessage(getSite().getShell(), e.getMessage());
		}
	}
	
	/**
	 * Left empty because isSaveAsAllowed returns false.
	 */
	@Override
	public void doSaveAs() {
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.ui.IEditorPart#isDirty()
	 */
	@Override
	public boolean isDirty() {

		return dirty;
	}

	/**
	 * @param dirty
	 *            The dirty to set.
	 */
	public void setDirty(boolean dirty) {

		this.dirty = dirty;
		// PROP_DIRTY makes the workbench call isDirty again and update the dirty marker and the
		// Save action.
		firePropertyChange(IEditorPart.PROP_DIRTY);
	}

	@Override
	public boolean isSaveAsAllowed() {
		
		return false;
	}
	
	@Override
	public void setFocus() {
		
		// Nothing to do here
	}
}
