/*
 * A plain screen whose title comes from the flag extra.
 */
package com.evrorex.tp005.Personal_Center.mymessage;

import com.evrorex.tp005.base.TitleActivity;

/**
 * Messages of the kind the int extra flag names: 1 我的消息 (also 在线咨询), 2 在线解梦, 3 在线留言,
 * 4 申请展位.
 */
public class MineMessage extends TitleActivity {

	private static final String[] TITLES = {"我的消息", "在线解梦", "在线留言", "申请展位"};

	@Override
	protected String title() {
		// Flag 3 gives TITLES[2], 在线留言; a missing flag counts as 1, and values outside 1 to 4
		// throw.
		return TITLES[getIntent().getIntExtra("flag", 1) - 1];
	}
}
