/*
 * One shared instance, created on first use from the application context, turns resource names
 * into ids through Resources.getIdentifier for the typed getters. valueOf is static and builds
 * image addresses from the url string resource.
 */
package com.evrorex.tp005.utils;

import android.content.Context;
import android.content.res.Resources;

import com.evrorex.tp005.base.MyApplication;
import com.evrorex80362yz.templte.R;

/**
 * Looks resources up by name at run time; an unknown name gives 0. valueOf turns an image path
 * from a site reply into an address on the site.
 */
public class MCResource {

	private static MCResource instance;

	private final Resources resources;
	private final String packageName;

	private MCResource(Context context) {
		// The application context is kept rather than the caller's, so the shared instance holds
		// no activity.
		resources = context.getApplicationContext().getResources();
		packageName = context.getApplicationContext().getPackageName();
	}

	public static MCResource getInstance(Context context) {
		if (instance == null) {
			instance = new MCResource(context);
		}
		return instance;
	}

	private int getId(String name, String type) {
		return resources.getIdentifier(name, type, packageName);
	}

	public int getLayoutId(String name) {
		return getId(name, "layout");
	}

	public int getViewId(String name) {
		return getId(name, "id");
	}

	public int getDrawableId(String name) {
		return getId(name, "drawable");
	}

	public int getColorId(String name) {
		return getId(name, "color");
	}

	public int getStyleId(String name) {
		return getId(name, "style");
	}

	/**
	 * A full address is kept; a relative path is put under the site's address. A blank path gives
	 * null, which image loaders show as their placeholder.
	 */
	public static String valueOf(String path) {
		if (path == null || path.trim().length() == 0) {
			return null;
		}
		if (path.startsWith("http://") || path.startsWith("https://")) {
			return path;
		}
		String url = MyApplication.getInstance().getString(R.string.url);
		// One leading slash is dropped before joining; with a url U that ends in a slash, both
		// "/up/a.jpg" and "up/a.jpg" give U followed by "up/a.jpg".
		return url + (path.startsWith("/") ? path.substring(1) : path);
	}
}
