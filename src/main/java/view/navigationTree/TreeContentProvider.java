package view.navigationTree;

import java.util.List;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Explorer tree content provider.
 * 
 * The input is a list of tree objects, which become the children of an
 * invisible super root.
 */
public final class TreeContentProvider implements ITreeContentProvider {
	
	/**
	 * This field is static, so every instance shares it; each getElements call replaces it.
	 */
	private static Object[] result = new Object[] { };
	private TreeObject superRoot;

	/**
	 * Builds a tree using the input list as the children of the
	 * superRoot tree object. superRoot is an invisible root and cannot be
	 * seen by the user: only children of superRoot are seen by the user.
	 */
	@Override
	public Object[] getElements(Object inputElement) {

		// Input elements are content of "superRoot"
		superRoot = new TreeObject(null, null);
		// The input must be a List of TreeObject. A new super root is built on every call.
		for(Object element : ((List<?>)inputElement).toArray()){
			superRoot.addChild((TreeObject) element);
		}

		result = getChildren(superRoot);
		
		return result;
	}

	@Override
	public boolean hasChildren(Object parent) {

		return ((TreeObject) parent).hasChildren();
	}

	@Override
	public Object[] getChildren(Object parent) {
		
		// Every element passed to this provider must be a TreeObject.
		return ((TreeObject) parent).getChildren();
	}

	@Override
	public void dispose() {

		// Nothing to do here
	}

	@Override
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {

		// Nothing to do here
	}
	
	@Override
	public Object getParent(Object child) {

		return ((TreeObject) child).getParent();
	}
	
	/**
	 * Return superRoot
	 */
	public TreeObject getSuperRoot() {
		// This is null until getElements has run, and afterwards it is the root from the latest
		// call.
		return superRoot;
	}
}
