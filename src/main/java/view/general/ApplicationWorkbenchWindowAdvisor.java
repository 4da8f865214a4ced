/*
 * The workbench calls createActionBarAdvisor and preWindowOpen while it builds a window, so the
 * menus, size and title are set before the window appears.
 */
package view.general;

import org.eclipse.swt.graphics.Point;
import org.eclipse.ui.application.ActionBarAdvisor;
import org.eclipse.ui.application.IActionBarConfigurer;
import org.eclipse.ui.application.IWorkbenchWindowConfigurer;
import org.eclipse.ui.application.WorkbenchWindowAdvisor;

import view.util.Messages;

/**
 * Gives each window its title, size and the menus built by ApplicationActionBarAdvisor.
 */
public final class ApplicationWorkbenchWindowAdvisor extends WorkbenchWindowAdvisor {

	/**
	 * Initial window size in pixels, passed as a Point to the configurer in preWindowOpen.
	 */
	private static final int WIDTH = 1200;
	private static final int HEIGHT = 800;

	public ApplicationWorkbenchWindowAdvisor(IWorkbenchWindowConfigurer configurer) {
		super(configurer);
	}

	@Override
	public ActionBarAdvisor createActionBarAdvisor(IActionBarConfigurer configurer) {
		return new ApplicationActionBarAdvisor(configurer);
	}

	@Override
	public void preWindowOpen() {
		// This runs before the window is created, while the configurer still accepts an initial
		// size and title.
		IWorkbenchWindowConfigurer configurer = getWindowConfigurer();
		configurer.setInitialSize(new Point(WIDTH, HEIGHT));
		configurer.setTitle(Messages.title);
	}
}
