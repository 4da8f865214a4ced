package view.general;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.part.IntroPart;

import view.util.Messages;

/**
 * The welcome page that Help > Welcome opens: the program's name and its first steps, drawn with
 * plain widgets.
 */
public final class WelcomeIntroPart extends IntroPart {

	private Composite page;

	@Override
	public void createPartControl(Composite parent) {
		page = parent;
		page.setLayout(new GridLayout());
		Label name = new Label(page, SWT.NONE);
		name.setFont(JFaceResources.getHeaderFont());
		name.setText(Messages.title);
		new Label(page, SWT.WRAP).setText(Messages.welcomeSteps);
	}

	@Override
	public void standbyStateChanged(boolean standby) {
	}

	@Override
	public void setFocus() {
		page.setFocus();
	}
}
