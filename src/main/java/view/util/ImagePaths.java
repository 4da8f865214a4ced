package view.util;

import org.eclipse.osgi.util.NLS;

/**
 * Class to make easy to access the images paths.
 */
public final class ImagePaths extends NLS {

	/**
	 * The bundle name that contains the location of the images.
	 */
	private static final String BUNDLE_NAME = "view.util.imagePaths"; //$NON-NLS-1$
	
	public static String icons;
	
	// ********************* Icons *********************
	
	public static String function;
	public static String clock;
	public static String renlato;
	public static String importDictionary;
	public static String generateRF;
	public static String generateST;
	public static String generateDFRS;
	public static String addRequirement;
	public static String remove;
	public static String update;
	public static String viewAllRequirements;
	public static String clear;
	public static String add;
	
	/**
	 * Initializes the images paths to be used. 
	 */
	static {
		// Fills each public static String field from the entry with the same key in the imagePaths
		// bundle, so renaming a field here also requires renaming its key there.
		NLS.initializeMessages(BUNDLE_NAME, ImagePaths.class);
	}

	/**
	 * This class can't be instantiated. 
	 */
	private ImagePaths() {}
	
}
