/*
 * Wraps one private preference file; putString calls share a single editor until commit writes
 * them and drops it.
 */
package com.evrorex.tp005.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A named preference file: putString stages a value, commit writes it.
 */
public class SharedPrefUtil {

	private final SharedPreferences sp;
	private SharedPreferences.Editor editor;

	public SharedPrefUtil(Context context, String name) {
		sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public String getString(String key, String defValue) {
		return sp.getString(key, defValue);
	}

	public SharedPrefUtil putString(String key, String value) {
		if (editor == null) {
			editor = sp.edit();
		}
		editor.putString(key, value);
		return this;
	}

	public boolean commit() {
		if (editor == null) {
			// Nothing staged means nothing to write, which is reported as success.
			return true;
		}
		boolean done = editor.commit();
		// The next putString starts a fresh editor.
		editor = null;
		return done;
	}
}
