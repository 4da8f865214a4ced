/*
 * Gives each cell of a two-column dictionary table its text and background. Text comes straight
 * from the element. The background is grey when the part-of-speech name maps to a keyword id, and
 * null otherwise so the table's default colour stays.
 */
package view.dictionary;

import org.eclipse.jface.viewers.ITableColorProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;

import renlato.model.DictionaryElement;
import renlato.model.TerminalSymbol;

import view.util.ViewUtil;

/**
 * Table labels for the dictionary's display copies: column 0 shows the lexema and column 1 the
 * part-of-speech name. Keyword rows, which cannot be edited, are grey.
 */
public final class DictionaryLabelProvider extends LabelProvider implements ITableLabelProvider, ITableColorProvider {

	/**
	 * Kept only for its display, which building the grey colour needs.
	 */
	private Composite parent;

	public DictionaryLabelProvider(Composite parent) {
		this.parent = parent;
	}

	@Override
	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}

	@Override
	public String getColumnText(Object element, int columnIndex) {
		DictionaryElement de = (DictionaryElement) element;
		// Any index other than 0 returns the part-of-speech, so a third column would repeat column
		// 1.
		return columnIndex == 0 ? de.getLexema() : de.getPartOfSpeech();
	}

	@Override
	public Color getForeground(Object element, int columnIndex) {
		return null;
	}

	@Override
	public Color getBackground(Object element, int columnIndex) {
		DictionaryElement de = (DictionaryElement) element;
		// The part-of-speech name is first turned into its terminal-symbol id, and only ids in the
		// keyword set get grey.
		if (TerminalSymbol.containKeyword(TerminalSymbol.getId(de.getPartOfSpeech()))) {
			// The colour is built on the parent's display from the shared light-grey RGB value.
			return new Color(parent.getDisplay(), ViewUtil.RGB_LIGHT_GREY);
		}
		return null;
	}
}
