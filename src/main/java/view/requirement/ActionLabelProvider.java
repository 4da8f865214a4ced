/*
 * Supplies text, background colour and font for each cell of a four-column table of action case
 * frames. A frame whose action equals Messages.and gets a light grey background and the bold
 * dialog font. Every other action frame gets dark grey and the default font. Elements of other
 * types show empty text with default colours.
 */
package view.requirement;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.viewers.ITableColorProvider;
import org.eclipse.jface.viewers.ITableFontProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;

import rfModel.ActionCaseFrame;

import view.util.Messages;
import view.util.ViewUtil;

public final class ActionLabelProvider extends LabelProvider implements ITableLabelProvider, ITableColorProvider, ITableFontProvider {

	/**
	 * Used only to reach the Display on which row colours are created.
	 */
	private Composite parent;

	/**
	 * Column indexes in table order: agent, action, to-value, patient.
	 */
	private static final int AGT = 0;
	private static final int ACT = 1;
	private static final int TOV = 2;
	private static final int PAT = 3;
	
	public ActionLabelProvider(Composite parent) {
		this.parent = parent;
	}

	@Override
	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}

	@Override
	public String getColumnText(Object element, int columnIndex) {
		if (element instanceof ActionCaseFrame) {
			ActionCaseFrame acf = (ActionCaseFrame) element;
			switch (columnIndex) {
			case AGT:
				return acf.getAgent();
			case ACT:
				return acf.getAction();
			case TOV:
				return acf.getToValue();
			case PAT:
				return acf.getPatient();
			// Indexes beyond the four columns fall through to empty text.
			default:
				break;
			}
		}
		return "";
	}

	@Override
	public Color getForeground(Object element, int columnIndex) {
		return null;
	}

	@Override
	public Color getBackground(Object element, int columnIndex) {
		Display display = parent.getDisplay();
		Color color = null;
		// Elements that are not ActionCaseFrame keep null, which leaves the viewer's default
		// background.
		if (element instanceof ActionCaseFrame) {
			ActionCaseFrame condition = (ActionCaseFrame) element;
			if (Messages.and.equals(condition.getAction())) {
				color = new Color(display, ViewUtil.RGB_LIGHT_GREY);
			}
			else {
				color = new Color(display, ViewUtil.RGB_DARK_GREY);
			}
		}
		return color;
	}

	@Override
	public Font getFont(Object element, int columnIndex) {
		Font font = null;
		if (element instanceof ActionCaseFrame) {
			ActionCaseFrame condition = (ActionCaseFrame) element;
			if (Messages.and.equals(condition.getAction())) {
				// The bold font comes from the shared JFace font registry rather than being
				// created on each call.
				font = JFaceResources.getFontRegistry().getBold(JFaceResources.DIALOG_FONT);
			}
		}
		return font;
	}

}
