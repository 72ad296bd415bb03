package com.evrorex.tp005.Personal_Center.publish;

import com.evrorex.tp005.base.TitleActivity;

/**
 * 我的发布.
 */
public class MyPublish extends TitleActivity {

	@Override
	protected String title() {
		return "我的发布";
	}
}
