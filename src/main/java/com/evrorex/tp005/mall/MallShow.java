/*
 * Shows one goods through ShowActivity, using the same 16 that MallList sends as mid, from the
 * first record of the reply.
 */
package com.evrorex.tp005.mall;

import com.evrorex.tp005.base.ShowActivity;

/**
 * A goods (extra id = itemid): picture, title, price and introduction.
 */
public class MallShow extends ShowActivity {

	@Override
	protected String title() {
		return "商品详情";
	}

	@Override
	protected void initData() {
		requestItem("16");
	}

	@Override
	protected void onfinish(String json, String type) {
		MallBean bean = first(json, MallBean.class);
		if (bean == null) {
			return;
		}
		show(bean.thumb, bean.title, "¥" + bean.price, bean.introduce);
	}
}
