/*
 * Supplies text, background colour and font for each cell of a five-column table of condition case
 * frames. A condition whose from-value equals Messages.and is drawn on light grey in the bold
 * dialog font. Any other condition is drawn on dark grey in the default font. Unlike
 * ActionLabelProvider, the test reads getFromValue, not the action.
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

import rfModel.ConditionCaseFrame;

import view.util.Messages;
import view.util.ViewUtil;

public final class ConditionLabelProvider extends LabelProvider implements ITableLabelProvider, ITableColorProvider, ITableFontProvider {

	/**
	 * Used only to reach the Display on which row colours are created.
	 */
	private Composite parent;
	
	/**
	 * Column indexes in table order: patient, action, modifier, from-value, to-value.
	 */
	private static final int CPT = 0;
	private static final int CAC = 1;
	private static final int CMD = 2;
	private static final int CFV = 3;
	private static final int CTV = 4;

	public ConditionLabelProvider(Composite parent) {
		this.parent = parent;
	}

	@Override
	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}

	@Override
	public String getColumnText(Object element, int columnIndex) {
		if (element instanceof ConditionCaseFrame) {
			ConditionCaseFrame condition = (ConditionCaseFrame) element;
			switch (columnIndex) {
			case CPT:
				return condition.getPatient();
			case CAC:
				return condition.getAction();
			case CMD:
				return condition.getModifier();
			case CFV:
				return condition.getFromValue();
			case CTV:
				return condition.getToValue();
			// Any other index, and any element that is not a ConditionCaseFrame, yields empty
			// text.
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
		// Elements that are not ConditionCaseFrame keep null, which leaves the viewer's default
		// background.
		Color color = null;
		if (element instanceof ConditionCaseFrame) {
			ConditionCaseFrame condition = (ConditionCaseFrame) element;
			if (Messages.and.equals(condition.getFromValue())) {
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
		if (element instanceof ConditionCaseFrame) {
			ConditionCaseFrame condition = (ConditionCaseFrame) element;
			if (Messages.and.equals(condition.getFromValue())) {
				// The bold font comes from the shared JFace font registry rather than being
				// created on each call.
				font = JFaceResources.getFontRegistry().getBold(JFaceResources.DIALOG_FONT);
			}
		}
		return font;
	}

}
