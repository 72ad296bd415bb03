/*
 * Searches goods. onClick sends act=list with mid 16 and the trimmed keyword, tagged "search", and
 * onfinish fills a MallList.GoodsAdapter with the parsed array. The adapter is also the item-click
 * listener, so a tapped result opens MallShow just as in MallList.
 */
package com.evrorex.tp005.other;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.evrorex.tp005.base.TitleActivity;
import com.evrorex.tp005.mall.MallBean;
import com.evrorex.tp005.mall.MallList;
import com.loopj.android.http.RequestParams;

/**
 * Searches the goods by keyword; a tap opens MallShow.
 */
public class SerchFylist extends TitleActivity {

	private EditText kw;
	private Button submit;
	private ListView list;
	private MallList.GoodsAdapter adapter;

	@Override
	protected String layout() {
		return "activity_search";
	}

	@Override
	protected String title() {
		return "搜索";
	}

	@Override
	protected void initView() {
		super.initView();
		kw = (EditText) findViewById(gRes.getViewId("kw"));
		submit = (Button) findViewById(gRes.getViewId("submit"));
		list = (ListView) findViewById(gRes.getViewId("list"));
		adapter = new MallList.GoodsAdapter(this);
		list.setAdapter(adapter);
	}

	@Override
	protected void setOnClickListener() {
		super.setOnClickListener();
		submit.setOnClickListener(this);
		list.setOnItemClickListener(adapter);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == submit) {
			String word = kw.getText().toString().trim();
			// A blank or all-space keyword sends nothing and keeps the last results shown.
			if (word.equals("")) {
				alertToast("请输入关键字");
				return;
			}
			RequestParams params = new RequestParams();
			params.put("act", "list");
			params.put("mid", "16");
			params.put("kw", word);
			setRequst(params, "search");
		}
	}

	@Override
	protected void onfinish(String json, String type) {
		// Each search replaces the whole list; an empty result clears it before the toast.
		adapter.setData(JSON.parseArray(json, MallBean.class));
		if (adapter.getCount() == 0) {
			alertToast("抱歉，暂无相关数据");
		}
	}
}
