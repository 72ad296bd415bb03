/*
 * Shows one supply offer through ShowActivity, from the first record of the reply.
 */
package com.evrorex.tp005.sell;

import com.evrorex.tp005.base.ShowActivity;

/**
 * A supply offer (extras id = itemid, catid): picture, title, price with unit, introduction.
 */
public class SellShow extends ShowActivity {

	@Override
	protected String title() {
		return "供应详情";
	}

	@Override
	protected void initData() {
		requestItem("5");
	}

	@Override
	protected void onfinish(String json, String type) {
		SellBean bean = first(json, SellBean.class);
		if (bean == null) {
			return;
		}
		// For example price 12, unit kg and area north give "¥12/kg  north".
		show(bean.thumb, bean.title, "¥" + bean.price + "/" + bean.unit + "  " + bean.area, bean.introduce);
	}
}
