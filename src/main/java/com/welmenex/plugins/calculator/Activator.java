/*
 * Eclipse UI plugin activator that records the running instance in a static field and creates a
 * shared logo image when the bundle starts, disposing it when the bundle stops.
 */
package com.welmenex.plugins.calculator;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class Activator extends AbstractUIPlugin {

	private static Activator plugin;
	public static final String PLUGIN_ID = "com.welmenex.plugins.calculator";
	public static Image WELMENEX_LOGO;

	public Activator() {
		plugin = this;
	}

	public void start(BundleContext context) throws Exception {
		// Resolves images/logo.gif inside this plugin's bundle before super.start runs.
		WELMENEX_LOGO = getImageDescriptor("images/logo.gif").createImage();
		super.start(context);
	}

	public void stop(BundleContext context) throws Exception {
		// Frees the native image, so the logo must not be drawn after stop.
		WELMENEX_LOGO.dispose();
		plugin = null;
		super.stop(context);
	}

	public static Activator getDefault() {
		return plugin;
	}

	public static ImageDescriptor getImageDescriptor(String path) {
		return AbstractUIPlugin.imageDescriptorFromPlugin(PLUGIN_ID, path);
	}
}
