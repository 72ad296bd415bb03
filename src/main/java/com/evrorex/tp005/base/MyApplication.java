/*
 * Stores the running Application in a static field when the app starts, for code that has no
 * context of its own.
 */
package com.evrorex.tp005.base;

import android.app.Application;

/**
 * The application instance, kept for code that has no context of its own (UrlType, MCResource).
 */
public class MyApplication extends Application {

	private static MyApplication instance;

	public static MyApplication getInstance() {
		// Null until onCreate has run.
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}
}
