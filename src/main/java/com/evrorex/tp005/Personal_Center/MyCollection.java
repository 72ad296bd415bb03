/*
 * Plain screen titled 我的收藏 with only the back bar; it requests nothing.
 */
package com.evrorex.tp005.Personal_Center;

import com.evrorex.tp005.base.TitleActivity;

/**
 * 我的收藏.
 */
public class MyCollection extends TitleActivity {

	@Override
	protected String title() {
		return "我的收藏";
	}
}
