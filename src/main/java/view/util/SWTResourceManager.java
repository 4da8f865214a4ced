package view.util;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.widgets.Display;

/**
 * Keeps one font per name, height and style for the whole application, until dispose.
 */
public final class SWTResourceManager {

	private static Map<String, Font> fonts = new HashMap<String, Font>();

	private SWTResourceManager() {
	}

	public static Font getFont(String name, int height, int style) {
		String key = name + '|' + height + '|' + style;
		Font font = fonts.get(key);
		if (font == null) {
			font = new Font(Display.getCurrent(), new FontData(name, height, style));
			fonts.put(key, font);
		}
		return font;
	}

	/**
	 * Disposes every font handed out; a second call finds none left.
	 */
	public static void dispose() {
		for (Font font : fonts.values()) {
			font.dispose();
		}
		fonts.clear();
	}
}
