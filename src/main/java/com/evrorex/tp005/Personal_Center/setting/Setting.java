/*
 * Plain screen titled 设置 with only the back bar; it requests nothing.
 */
package com.evrorex.tp005.Personal_Center.setting;

import com.evrorex.tp005.base.TitleActivity;

/**
 * 设置.
 */
public class Setting extends TitleActivity {

	@Override
	protected String title() {
		return "设置";
	}
}
