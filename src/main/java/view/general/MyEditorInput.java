package view.general;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IPersistableElement;
import org.eclipse.ui.IWorkbenchWindow;

/** MyEditorInput is responsible for get associated elements
 * of an editor.
 */
public final class MyEditorInput implements IEditorInput {

	/** Define an object to be associated to an editor.  */
	private Object object;
	/** Define a window of an object to be associated to an editor. */
	private IWorkbenchWindow window;

	/** Create a new instance of this class.
	 * @param object
	 *  object to be associated with an editor.
	 *
	 */
	public MyEditorInput(Object object) {
		// With this constructor the window stays null, and getWindow returns null until setWindow
		// is called.
		this.object = object;
	}

	/** Create a new instance of this class.
	 * @param object
	 *  object to be associated with an editor.
	 *
	 *	@param window
	 *	window to associated with an editor.
	 *
	 */
	public MyEditorInput(Object object,IWorkbenchWindow window) {
		this.object = object;
		this.window = window;
	}

	/** Get the object associated with an editor.
	 * @return the object associated with an editor.
	 */
	public Object getObject() {
		return object;
	}

	/** Set the object associated with en editor.
	 * @param s
	 *  object to be associated with an editor.
	 */
	public void setObject(String s) {
		this.object = s;
	}

    /** Get the window of an object to be associated with an editor.
	 * @return the window.
	 */
	public IWorkbenchWindow getWindow() {
		return window;
	}

	/**  set the window of an object to be associated with an editor.
	 * @param window
	 *  window to be set.
	 */
	public void setWindow(IWorkbenchWindow window) {
		this.window = window;
	}

	/**  Test if the object being edited exists within the workbench .
	 * @return true always;
	 */
	@Override
	public boolean exists() {
		// Always true, so the workbench treats this input as present whatever object it holds.
		return true;
	}

	/** Get the object associated with an editor image.
	 * @return null.
	 */
	@Override
	public ImageDescriptor getImageDescriptor() {
		return null;
	}

	/** Get the object associated with an editor name.
	 * @return the object's name associated with an editor.
	 */
	@Override
	public String getName() {
		// String.valueOf shows a null object as "null" instead of throwing.
		return String.valueOf(this.object);
	}

	/** Get the object associated with an editor persistable form.
	 * @return null.
	 */
	@Override
	public IPersistableElement getPersistable() {
		// Returning no persistable element means editors with this input are not restored when the
		// workbench restarts.
		return null;
	}

	/** Get the object associated with an editor tooltip text.
	 * @return "Displays something".
	 */
	@Override
	public String getToolTipText() {
		return "Displays something";
	}

	/** Allows editors to expose additional function, such as the object's adapters.
	 * @param adapter
	 * expose additional functions to objects associated with an editor.
	 * @return null.
	 */
	@Override
	public Object getAdapter(Class adapter) {
		return null;
	}

	/** Compare the objects associated with two editor inputs.
	 * @param obj
	 *  editor input to be compared.
	 * @return true if both inputs hold equal, non-null objects.
	 */
	@Override
	public boolean equals(Object obj) {
		boolean b  = false;
		if (obj != null && obj instanceof MyEditorInput) {
			MyEditorInput mei = (MyEditorInput) obj;
			// Equal only when both objects are non-null and equal, so two inputs holding null are
			// unequal. The window is never compared, so the same object in two windows counts as
			// one input.
			if (this.object != null && mei.getObject() != null && this.object.equals(mei.getObject())) {
				b = true;
			}
		}
		return b;
	}

	/** Get a hash code consistent with {@link #equals(Object)}.
	 * @return the hash code of the associated object.
	 */
    @Override
	public int hashCode() {
    	// Hashes only the object, matching equals; a null object gives 0.
    	return this.object != null ? this.object.hashCode() : 0;
    }
}
