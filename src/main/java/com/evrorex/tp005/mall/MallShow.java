package com.evrorex.tp005.mall;

import com.alibaba.fastjson.JSON;
import com.evrorex.tp005.base.ShowActivity;
import com.loopj.android.http.RequestParams;

import java.util.List;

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
		RequestParams params = new RequestParams();
		params.put("act", "list");
		params.put("mid", "16");
		params.put("itemid", getIntent().getStringExtra("id"));
		setRequst(params, "show");
	}

	@Override
	protected void onfinish(String json, String type) {
		List<MallBean> list = JSON.parseArray(json, MallBean.class);
		if (list == null || list.isEmpty()) {
			alertToast("抱歉，暂无相关数据");
			return;
		}
		MallBean bean = list.get(0);
		show(bean.thumb, bean.title, "¥" + bean.price, bean.introduce);
	}
}
