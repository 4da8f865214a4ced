/*
 * Gives explorer nodes their icons and labels. getImage picks an icon file name from the node's
 * TreeObjectType, falling back to the requirement icon when the type is null, and resolves it
 * inside this plugin's bundle. Each descriptor's Image is created once, cached and reused, and
 * dispose releases all of them. getText uses the node's toString.
 */
package view.navigationTree;

import java.net.URL;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

import view.util.ImagePaths;

/**
 * Explorer tree label provider.
 */
public final class TreeLabelProvider extends LabelProvider {

	/**
	 * Sized to the number of node types; maps a descriptor to the one Image made from it.
	 */
	private Map<ImageDescriptor, Image> imageCache = new HashMap<ImageDescriptor, Image>(TreeObjectType.values().length);
	
	@Override
	public Image getImage(Object element) {

		ImageDescriptor descriptor = null;
		
		// Objects without a type use the requirement icon
		if (element instanceof TreeObject) {
			
			TreeObjectType type = ((TreeObject)element).getType();
			
			String imageFile = "";
			
			if(type != null){
				
				imageFile = type.getImageFile();
			}
			else{
				
				imageFile = TreeObjectType.REQUIREMENT.getImageFile();
			}
			
			descriptor = getImageDescriptor(imageFile);
		} 
		
		// Obtain the cached image corresponding to the descriptor
		Image image = imageCache.get(descriptor);
		
		if (image == null) {
			
			// createImage allocates a graphics resource, which is why images are cached here and
			// freed in dispose.
			image = descriptor.createImage();
			imageCache.put(descriptor, image);
		}
		
		return image;
	}
	
	/**
	 * Return an ImageDescriptor for an icon.
	 */
	public ImageDescriptor getImageDescriptor(String name) {
		
		Bundle bundle = FrameworkUtil.getBundle(getClass());
		// The path is ImagePaths.icons plus the file name, looked up in the bundle that contains
		// this class.
		URL url = FileLocator.find(bundle, new Path(ImagePaths.icons + name), null);
		return ImageDescriptor.createFromURL(url);
	}

	@Override
	public void dispose() {
		
		Collection<Image> images = imageCache.values();
		
		for (Image image : images) {
			
			image.dispose();
		}
		
		// Clearing after disposal means a later call creates fresh images instead of returning
		// disposed ones.
		imageCache.clear();
	}

	@Override
	public String getText(Object element) {

		String text = "";
		
		if (element instanceof TreeObject) {
			
			// Anything that is not a TreeObject gets an empty label.
			text = ((TreeObject)element).toString();
		}
		
		return text;
	}
}
