package com.evrorex.tp005.Article;

import com.alibaba.fastjson.JSON;
import com.evrorex.tp005.base.ShowActivity;
import com.evrorex.tp005.utils.DateUtils;
import com.loopj.android.http.RequestParams;

import java.util.List;

/**
 * An article (extras id = itemid, catid = its category, "" for any): title, date, source and text.
 */
public class ArticleShow extends ShowActivity {

	@Override
	protected String title() {
		return "资讯详情";
	}

	@Override
	protected void initData() {
		RequestParams params = new RequestParams();
		params.put("act", "list");
		params.put("mid", "21");
		params.put("itemid", getIntent().getStringExtra("id"));
		params.put("catid", getIntent().getStringExtra("catid"));
		setRequst(params, "show");
	}

	@Override
	protected void onfinish(String json, String type) {
		List<ArticleListBean> list = JSON.parseArray(json, ArticleListBean.class);
		if (list == null || list.isEmpty()) {
			alertToast("抱歉，暂无相关数据");
			return;
		}
		ArticleListBean bean = list.get(0);
		String date = DateUtils.getDateToString(Long.parseLong(bean.addtime) * 1000);
		show(bean.thumb, bean.title, date + (bean.copyfrom == null ? "" : "  " + bean.copyfrom), bean.introduce);
	}
}
