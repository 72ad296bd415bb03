package com.evrorex.tp005.Personal_Center.address;

import com.evrorex.tp005.base.TitleActivity;

/**
 * 收货地址.
 */
public class AddressList extends TitleActivity {

	@Override
	protected String title() {
		return "收货地址";
	}
}
