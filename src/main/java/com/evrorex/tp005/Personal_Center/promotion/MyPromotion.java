package com.evrorex.tp005.Personal_Center.promotion;

import com.evrorex.tp005.base.TitleActivity;

/**
 * 我的推广.
 */
public class MyPromotion extends TitleActivity {

	@Override
	protected String title() {
		return "我的推广";
	}
}
