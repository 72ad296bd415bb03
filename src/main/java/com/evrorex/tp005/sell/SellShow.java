package com.evrorex.tp005.sell;

import com.alibaba.fastjson.JSON;
import com.evrorex.tp005.base.ShowActivity;
import com.loopj.android.http.RequestParams;

import java.util.List;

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
		RequestParams params = new RequestParams();
		params.put("act", "list");
		params.put("mid", "5");
		params.put("itemid", getIntent().getStringExtra("id"));
		params.put("catid", getIntent().getStringExtra("catid"));
		setRequst(params, "show");
	}

	@Override
	protected void onfinish(String json, String type) {
		List<SellBean> list = JSON.parseArray(json, SellBean.class);
		if (list == null || list.isEmpty()) {
			alertToast("抱歉，暂无相关数据");
			return;
		}
		SellBean bean = list.get(0);
		show(bean.thumb, bean.title, "¥" + bean.price + "/" + bean.unit + "  " + bean.area, bean.introduce);
	}
}
