/*
 * Plain screen titled 动态管理 with only the back bar; it requests nothing.
 */
package com.evrorex.tp005.Personal_Center.myinfo;

import com.evrorex.tp005.base.TitleActivity;

/**
 * 动态管理.
 */
public class DynamicManagement extends TitleActivity {

	@Override
	protected String title() {
		return "动态管理";
	}
}
