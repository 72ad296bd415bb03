/*
 * Plain screen titled 商品管理 with only the back bar; it requests nothing.
 */
package com.evrorex.tp005.Personal_Center.myinfo;

import com.evrorex.tp005.base.TitleActivity;

/**
 * 商品管理.
 */
public class GoodsManagement extends TitleActivity {

	@Override
	protected String title() {
		return "商品管理";
	}
}
