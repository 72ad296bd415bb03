package com.evrorex.tp005.buy;

import com.alibaba.fastjson.JSON;
import com.evrorex.tp005.base.ShowActivity;
import com.evrorex.tp005.utils.DateUtils;
import com.loopj.android.http.RequestParams;

import java.util.List;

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
		RequestParams params = new RequestParams();
		params.put("act", "list");
		params.put("mid", "6");
		params.put("itemid", getIntent().getStringExtra("id"));
		params.put("catid", getIntent().getStringExtra("catid"));
		setRequst(params, "show");
	}

	@Override
	protected void onfinish(String json, String type) {
		List<BuyBean> list = JSON.parseArray(json, BuyBean.class);
		if (list == null || list.isEmpty()) {
			alertToast("抱歉，暂无相关数据");
			return;
		}
		BuyBean bean = list.get(0);
		show(bean.thumb, bean.title, DateUtils.getDateToStringdate(Long.parseLong(bean.addtime) * 1000), bean.introduce);
	}
}
