/*
 * Shows one line about the account's review state, chosen in initData from the flag extra.
 */
package com.evrorex.tp005.Personal_Center.account;

import android.widget.TextView;

import com.evrorex.tp005.base.TitleActivity;

/**
 * The member's account; the String extra flag is the site's review status ("0" = not yet
 * reviewed).
 */
public class AccountControl extends TitleActivity {

	@Override
	protected String title() {
		return "帐户变动";
	}

	/**
	 * "0".equals accepts a missing extra: null, like any value other than "0", shows the reviewed
	 * text.
	 */
	@Override
	protected void initData() {
		((TextView) findViewById(gRes.getViewId("text"))).setText("0".equals(getIntent().getStringExtra("flag")) ? "帐号尚未通过审核" : "帐号已通过审核");
	}
}
