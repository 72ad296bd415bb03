/*
 * Plain screen titled 浏览记录 with only the back bar; it requests nothing.
 */
package com.evrorex.tp005.Personal_Center;

import com.evrorex.tp005.base.TitleActivity;

/**
 * 浏览记录.
 */
public class BrowsingHistory extends TitleActivity {

	@Override
	protected String title() {
		return "浏览记录";
	}
}
