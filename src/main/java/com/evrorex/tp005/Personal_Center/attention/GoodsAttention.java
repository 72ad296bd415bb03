/*
 * Plain screen titled 商品关注 with only the back bar; it requests nothing.
 */
package com.evrorex.tp005.Personal_Center.attention;

import com.evrorex.tp005.base.TitleActivity;

/**
 * 商品关注.
 */
public class GoodsAttention extends TitleActivity {

	@Override
	protected String title() {
		return "商品关注";
	}
}
