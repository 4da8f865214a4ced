/*
 * Bridges the JFace proposal adapter to a StyledText. The word before the caret is handed out for
 * filtering. A chosen proposal is either inserted at the selection or replaces the whole text. The
 * caret's pixel box tells the popup where to open.
 */
package view.requirement.autoComplete;

import org.eclipse.jface.fieldassist.IControlContentAdapter;
import org.eclipse.jface.fieldassist.IControlContentAdapter2;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Control;

/**
 * Lets the content proposal adapter work on a StyledText. The contents it filters by are the word
 * being typed, from the last blank before the caret up to the caret.
 */
public final class StyledTextContentAdapter implements IControlContentAdapter, IControlContentAdapter2 {

	@Override
	public String getControlContents(Control control) {
		StyledText text = (StyledText) control;
		String all = text.getText();
		// The caret offset is capped at the text length so substring cannot overrun. For "the
		// door" with caret 6 this gives "the do".
		String before = all.substring(0, Math.min(text.getCaretOffset(), all.length()));
		// lastIndexOf returns -1 when there is no blank, so +1 starts at 0 and the whole prefix is
		// kept. "the do" yields "do".
		return before.substring(before.lastIndexOf(' ') + 1);
	}

	@Override
	public void setControlContents(Control control, String contents, int cursorPosition) {
		StyledText text = (StyledText) control;
		// Replaces the entire text, unlike insertControlContents.
		text.setText(contents);
		text.setCaretOffset(cursorPosition);
	}

	@Override
	public void insertControlContents(Control control, String contents, int cursorPosition) {
		StyledText text = (StyledText) control;
		// The selection start is read before insert replaces the selected text, because it marks
		// where the contents begin.
		Point selection = text.getSelection();
		text.insert(contents);
		// The caret goes cursorPosition characters into the inserted text, capped at its length.
		// Selection at 10, contents "door" and position 9 give a caret of 14.
		text.setCaretOffset(selection.x + Math.min(cursorPosition, contents.length()));
	}

	@Override
	public int getCursorPosition(Control control) {
		return ((StyledText) control).getCaretOffset();
	}

	@Override
	public void setCursorPosition(Control control, int index) {
		((StyledText) control).setCaretOffset(index);
	}

	@Override
	public Rectangle getInsertionBounds(Control control) {
		StyledText text = (StyledText) control;
		Point caret = text.getLocationAtOffset(text.getCaretOffset());
		// One pixel wide and one line tall, placed at the caret's location.
		return new Rectangle(caret.x, caret.y, 1, text.getLineHeight());
	}

	@Override
	public Point getSelection(Control control) {
		return ((StyledText) control).getSelection();
	}

	@Override
	public void setSelection(Control control, Point range) {
		((StyledText) control).setSelection(range);
	}
}
