/*
 * Plain screen titled 店铺关注 with only the back bar; it requests nothing.
 */
package com.evrorex.tp005.Personal_Center.attention;

import com.evrorex.tp005.base.TitleActivity;

/**
 * 店铺关注.
 */
public class StoreAttention extends TitleActivity {

	@Override
	protected String title() {
		return "店铺关注";
	}
}
