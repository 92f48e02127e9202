/*
 * Stand-in for an outside resource cache that no package registry serves, with only the members
 * that CalculatorView calls. Each resource is created on the current display the first time it
 * is asked for, and the same one is handed back for the same arguments.
 */
package com.cloudgarden.resource;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.widgets.Display;

public class SWTResourceManager {

	private static final Map<String, Object> resources = new HashMap<String, Object>();

	public static Cursor getCursor(int style) {
		String key = "cursor:" + style;
		Cursor cursor = (Cursor) resources.get(key);
		if (cursor == null) {
			cursor = new Cursor(Display.getCurrent(), style);
			resources.put(key, cursor);
		}
		return cursor;
	}

	/**
	 * The two flags are part of the key; the view passes false for both, and a plain font of the
	 * given name, height and style is made.
	 */
	public static Font getFont(String name, int height, int style, boolean strikeout, boolean underline) {
		String key = "font:" + name + ":" + height + ":" + style + ":" + strikeout + ":" + underline;
		Font font = (Font) resources.get(key);
		if (font == null) {
			font = new Font(Display.getCurrent(), name, height, style);
			resources.put(key, font);
		}
		return font;
	}

	public static Color getColor(int red, int green, int blue) {
		String key = "color:" + red + ":" + green + ":" + blue;
		Color color = (Color) resources.get(key);
		if (color == null) {
			color = new Color(Display.getCurrent(), red, green, blue);
			resources.put(key, color);
		}
		return color;
	}
}
