/*
 * Plain screen titled 我的信息 with only the back bar; it requests nothing.
 */
package com.evrorex.tp005.Personal_Center.myinfo;

import com.evrorex.tp005.base.TitleActivity;

/**
 * 我的信息.
 */
public class MyInfomation extends TitleActivity {

	@Override
	protected String title() {
		return "我的信息";
	}
}
