/*
 * Copies a dictionary file the user chooses over the current project's dictionary file, then shows
 * the dictionary editor. With no open project it only shows a warning. A path string equal to the
 * project's own dictionary path is skipped, so nothing is copied or opened then. After a
 * successful copy, an open editor whose title equals the dictionary label is brought forward; if
 * there is none, a new one is opened.
 */
package view.dictionary;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.handlers.HandlerUtil;

import view.RENLATO;
import view.general.MyEditorInput;
import view.util.Messages;
import view.util.ViewUtil;

public final class ImportDictionaryCommand extends AbstractHandler {
	
	public static final String ID = ImportDictionaryCommand.class.getName();
	
	@Override
	public Object execute(final ExecutionEvent event) throws ExecutionException {
		IWorkbenchWindow window = HandlerUtil.getActiveWorkbenchWindow(event);
		
		if (RENLATO.getCurrentProject() != null) {
			FileDialog fileDialog = new FileDialog(window.getShell());
			fileDialog.setText(Messages.open);
			// The filter names array runs parallel to the extensions array, so entry 0 labels
			// pattern 0 in the dialog.
			fileDialog.setFilterExtensions(new String[] {Messages.dictionaryExtensions});
			fileDialog.setFilterNames(new String[] {Messages.dictionaryFiles + Messages.dictionaryNameExtensions});
			String selectedFilePathName = fileDialog.open();
			
			try {
				// the dialog returns null when cancelled
				if (selectedFilePathName != null && !selectedFilePathName
						.equals(RENLATO.getCurrentProject().getDictionaryFilePathName())) {
					File sourceFile = new File(selectedFilePathName);
					File destFile = new File(RENLATO.getCurrentProject().getDictionaryFilePathName());
					
					// Makes sure the destination file exists before the streams are opened below.
					if (!destFile.exists()) {
						destFile.createNewFile();
					}
					
					// Both streams, and with them their channels, are closed however the copy ends.
					try (FileInputStream fisSource = new FileInputStream(sourceFile);
							FileOutputStream fosDest = new FileOutputStream(destFile)) {
						
						// Opening the output stream truncates the destination, so the copy
						// replaces the old dictionary rather than writing over its start.
						FileChannel source = fisSource.getChannel();
						FileChannel destination = fosDest.getChannel();
						
						if (destination != null && source != null) {
							// Copies source.size() bytes into the destination, starting at
							// position 0. An empty source leaves an empty dictionary.
							destination.transferFrom(source, 0, source.size());
						}
					}
					
					// Reached only when the copy finished without an IOException. A failed copy
					// goes straight to the error dialog, and no editor is opened.
					IWorkbenchPage page = window.getActivePage();
					boolean isOpened = false;
					
					IEditorReference[] editors = page.getEditorReferences();
					
					// Editors are matched by their visible title. getPart(true) creates a part
					// that so far exists only as a reference before it is activated.
					for (int i=0; i < editors.length; i++) {
						if (editors[i].getPartName().equals(Messages.dictionary)) {
							isOpened = true;
							page.activate(editors[i].getPart(true));
							break;
						}
					}
					
					if (!isOpened) {
						MyEditorInput input = new MyEditorInput(null);
						try {
							page.openEditor(input, DictionaryEditor.ID);
						} catch (PartInitException e) {
							// A failure to open the editor leaves execute as an unchecked
							// exception and does not reach the error dialog below.
							throw new RuntimeException (e);
						}					
					}
				}
			} catch (IOException e) {
				// Covers failures from createNewFile, from opening either stream, and from the
				// transfer.
				ViewUtil.showErrorMessage(window.getShell(), e.getMessage());
			}
		} else {
			ViewUtil.showWarningMessage(window.getShell(), Messages.projectNotOpened);
		}
		return null;
	}

}
