/*
 * Hosts the order list: initView sets up the top bar, then puts one OrderdfhFragment into the
 * order_content container unless one is already there.
 */
package com.evrorex.tp005.Personal_Center.order;

import com.evrorex.tp005.base.TitleActivity;

/**
 * My orders, opened from the personal centre. Its int extra "flag" names the state the entry
 * stands for (1 待付款 and 我的订单, 2 待收货, 3 待评价, 4 待发货), but the only order list there is
 * is OrderdfhFragment (待发货), so every flag shows that one.
 */
public class MyOrder extends TitleActivity {

	@Override
	protected String layout() {
		return "activity_my_order";
	}

	@Override
	protected String title() {
		return "我的订单";
	}

	@Override
	protected void initView() {
		super.initView();
		int content = gRes.getViewId("order_content");
		// A recreated screen gets its fragment back from the fragment manager.
		if (getFragmentManager().findFragmentById(content) == null) {
			// Adding only when the container is empty keeps exactly one OrderdfhFragment; adding
			// every time would stack a second one after recreation.
			getFragmentManager().beginTransaction().add(content, new OrderdfhFragment()).commit();
		}
	}
}
