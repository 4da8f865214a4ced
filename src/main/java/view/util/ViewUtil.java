package view.util;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.resource.LocalResourceManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Utility class for the view.
 */
public final class ViewUtil {

	/**
	 * This constant represents the RGB color darkest grey which can be used in the User Interface. 
	 */
	public final static RGB RGB_DARKEST_GREY = new RGB(114, 114, 114);
	
	/**
	 * This constant represents the RGB color dark grey which can be used in the User Interface. 
	 */
	public final static RGB RGB_DARK_GREY = new RGB(222, 227, 235);
	
	/**
	 * This constant represents the RGB color light grey which can be used in the User Interface. 
	 */
	public final static RGB RGB_LIGHT_GREY = new RGB(240, 243, 247);
	
	/**
	 * This constant represents the RGB color white which can be used in the User Interface. 
	 */
	public final static RGB RGB_WHITE = new RGB(255, 255, 255);
	
	/**
	 * This constant represents the RGB color red which can be used in the User Interface. 
	 */
	public final static RGB RGB_RED = new RGB(255, 0, 0);
	
	/**
	 * This constant represents the RGB color orange which can be used in the User Interface. 
	 */
	public final static RGB RGB_ORANGE = new RGB(251, 209, 155);
	
	/**
	 * This constant represents the RGB color purple which can be used in the User Interface. 
	 */
	public final static RGB RGB_PURPLE = new RGB(149, 0, 85);
	
	/**
	 * This constant represents the RGB color green which can be used in the User Interface. 
	 */
	public final static RGB RGB_GREEN = new RGB(63, 149, 125);
	
	/**
	 * This constant represents the RGB color dark red which can be used in the User Interface. 
	 */
	public final static RGB RGB_DARK_RED = new RGB(204, 0, 0);
	
	/**
	 * This constant represents the RGB color blue which can be used in the User Interface. 
	 */
	public final static RGB RGB_BLUE = new RGB(0, 58, 224);
	
	/**
	 * This constant represents the RGB color light blue which can be used in the User Interface. 
	 */
	public final static RGB RGB_LIGHT_BLUE = new RGB(232, 242, 254);
	
	/**
	 * This constant represents the RGB color dark blue which can be used in the User Interface. 
	 */
	public final static RGB RGB_DARK_BLUE = new RGB(0, 0, 125);

	/**
	 * This constant indicates the width of the progress bar dialog that will be displayed. 
	 */
	public final static int PROGRESS_BAR_WIDTH = 500;
	
	/**
	 * This constant indicates the height of the progress bar dialog that will be displayed. 
	 */
	public final static int PROGRESS_BAR_HEIGHT = 58;
	
	/**
	 * This class can't be instantiated.
	 */
	private ViewUtil() {};
	
	/**
	 * This method shows an error message.
	 * @param parent - The shell where the error message is located.
	 * @param message - A message for the error message.
	 */
	public static void showErrorMessage(Shell parent, String message) {
		
		// SWT needs a non-null, undisposed parent shell and a call on the display thread. The OK
		// style gives the box a single button.
		MessageBox messageBox = new MessageBox(parent, SWT.ICON_ERROR | SWT.OK);
		messageBox.setText("Error");
		messageBox.setMessage(message);
		// Blocks until the user closes the box. The returned button id is not read, since OK is
		// the only choice.
		messageBox.open();
	
	}
	
	/**
	 * This method shows a warning message.
	 * @param parent - The shell where the warning message is located.
	 * @param message - A message for the warning message.
	 */
	public static void showWarningMessage(Shell parent, String message) {
		
		// Built the same way as the box in showErrorMessage, differing only in icon and title.
		MessageBox messageBox = new MessageBox(parent, SWT.ICON_WARNING | SWT.OK);
		messageBox.setText("Warning");
		messageBox.setMessage(message);
		// Also blocks until the user dismisses the box.
		messageBox.open();
	
	}

	/**
	 * Gives the button the plug-in's image at the given path; the image is released with the
	 * button.
	 */
	public static void setImage(Button button, String imagePath) {
		button.setImage(new LocalResourceManager(JFaceResources.getResources(), button).createImage(
				AbstractUIPlugin.imageDescriptorFromPlugin("renlato", imagePath)));
	}
}
