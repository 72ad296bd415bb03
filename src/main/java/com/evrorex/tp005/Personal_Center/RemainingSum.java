/*
 * Plain screen titled 余额 with only the back bar; it requests nothing.
 */
package com.evrorex.tp005.Personal_Center;

import com.evrorex.tp005.base.TitleActivity;

/**
 * 余额.
 */
public class RemainingSum extends TitleActivity {

	@Override
	protected String title() {
		return "余额";
	}
}
