/*
 * Shows one buy request through ShowActivity: requestItem asks for it, and onfinish draws the
 * first record of the reply, with addtime shown as a date.
 */
package com.evrorex.tp005.buy;

import com.evrorex.tp005.base.ShowActivity;
import com.evrorex.tp005.utils.DateUtils;

/**
 * A buy request (extras id = itemid, catid): title, date and what is wanted.
 */
public class BuyShow extends ShowActivity {

	@Override
	protected String title() {
		return "求购详情";
	}

	@Override
	protected void initData() {
		requestItem("6");
	}

	@Override
	protected void onfinish(String json, String type) {
		BuyBean bean = first(json, BuyBean.class);
		if (bean == null) {
			return;
		}
		// addtime holds seconds, hence the multiplication by 1000; for example "1500000000"
		// becomes 1500000000000 ms before formatting.
		show(bean.thumb, bean.title, DateUtils.getDateToStringdate(Long.parseLong(bean.addtime) * 1000), bean.introduce);
	}
}
