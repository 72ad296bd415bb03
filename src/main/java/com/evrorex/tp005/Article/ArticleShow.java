/*
 * Shows one article: initData asks module 21 for the item the extras name, and onfinish takes the
 * reply's first entry, turns its timestamp into a date and passes picture, title, date line and
 * introduction to show.
 */
package com.evrorex.tp005.Article;

import com.evrorex.tp005.base.ShowActivity;
import com.evrorex.tp005.utils.DateUtils;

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
		requestItem("21");
	}

	@Override
	protected void onfinish(String json, String type) {
		ArticleListBean bean = first(json, ArticleListBean.class);
		if (bean == null) {
			return;
		}
		// Multiplying by 1000 turns seconds into milliseconds before formatting, e.g. 1500 becomes
		// 1500000.
		String date = DateUtils.getDateToString(Long.parseLong(bean.addtime) * 1000);
		// The source follows the date after two spaces; a null copyfrom leaves the date alone.
		show(bean.thumb, bean.title, date + (bean.copyfrom == null ? "" : "  " + bean.copyfrom), bean.introduce);
	}
}
