/*
 * Shared detail screen. initView finds the picture, name, price and text views. Subclasses call
 * requestItem in initData, take the reply's first entry with first in onfinish, and pass its
 * values to show. The price view also carries other lines, such as a date.
 */
package com.evrorex.tp005.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evrorex.tp005.utils.MCResource;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * A detail screen (layout activity_show): back, title, picture, name, price or date, and text.
 * Subclasses request their item in initData and hand it to show.
 */
public abstract class ShowActivity extends TitleActivity {

	private TextView name, price, text;
	private ImageView thumb;

	@Override
	protected String layout() {
		return "activity_show";
	}

	@Override
	protected void initView() {
		super.initView();
		thumb = (ImageView) findViewById(gRes.getViewId("thumb"));
		name = (TextView) findViewById(gRes.getViewId("name"));
		price = (TextView) findViewById(gRes.getViewId("price"));
		text = (TextView) findViewById(gRes.getViewId("text"));
	}

	/** Asks the site's list of module mid for the item the extras name (id, and catid where given). */
	protected void requestItem(String mid) {
		RequestParams params = new RequestParams();
		params.put("act", "list");
		params.put("mid", mid);
		// The extra id is sent as itemid; catid is sent as the extra holds it, null when absent.
		params.put("itemid", getIntent().getStringExtra("id"));
		params.put("catid", getIntent().getStringExtra("catid"));
		// Under the tag show, the subclass's onfinish receives the list reply.
		setRequst(params, "show");
	}

	/** The reply's first entry, or null after telling the user there is none. */
	protected <T> T first(String json, Class<T> type) {
		List<T> list = JSON.parseArray(json, type);
		// A null list and an empty list both toast and return null, so callers stop on null.
		if (list == null || list.isEmpty()) {
			alertToast("抱歉，暂无相关数据");
			return null;
		}
		return list.get(0);
	}

	protected void show(String image, String itemName, String itemPrice, String itemText) {
		// A null image hides the picture. Any other value loads through Picasso, which shows
		// defaultbj while loading and on error.
		if (image == null) {
			thumb.setVisibility(View.GONE);
		} else {
			Picasso.with(context).load(MCResource.valueOf(image)).placeholder(gRes.getDrawableId("defaultbj"))
					.error(gRes.getDrawableId("defaultbj")).into(thumb);
		}
		name.setText(itemName);
		price.setText(itemPrice);
		text.setText(itemText);
	}
}
