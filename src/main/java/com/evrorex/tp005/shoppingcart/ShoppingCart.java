/*
 * Shows the cart, which is stored as a JSON array string under the key CART in the preference file
 * also named CART. initData reads it once, and an anonymous adapter draws each object as a goods
 * row. Changes made while this screen is open appear only when it is opened again.
 */
package com.evrorex.tp005.shoppingcart;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evrorex.tp005.base.TitleActivity;
import com.evrorex.tp005.base.BasePager;
import com.evrorex.tp005.utils.MCResource;
import com.squareup.picasso.Picasso;

/**
 * The local cart that BasePager.addcart fills: title, price, chosen attributes and count.
 */
public class ShoppingCart extends TitleActivity {

	private ListView list;
	private JSONArray cart;

	@Override
	protected String layout() {
		return "activity_list";
	}

	@Override
	protected String title() {
		return "购物车";
	}

	@Override
	protected void initView() {
		super.initView();
		list = (ListView) findViewById(gRes.getViewId("list"));
	}

	@Override
	protected void initData() {
		// A missing entry reads as "[]", an empty array, so cart is never null on a first visit.
		cart = JSON.parseArray(getSharedPreferences(BasePager.CART, MODE_PRIVATE).getString(BasePager.CART, "[]"));
		if (cart.isEmpty()) {
			alertToast("购物车是空的");
		}
		list.setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				return cart.size();
			}

			@Override
			public Object getItem(int position) {
				return cart.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View view, ViewGroup parent) {
				if (view == null) {
					view = View.inflate(context, gRes.getLayoutId("item_goods"), null);
				}
				// Each row object is read for thumb, title, price, count and name1 to name3. A
				// missing key gives null: alone it leaves an empty label, and joined into a string
				// it prints as the word null.
				JSONObject row = cart.getJSONObject(position);
				Picasso.with(context).load(MCResource.valueOf(row.getString("thumb"))).placeholder(gRes.getDrawableId("defaultbj"))
						.error(gRes.getDrawableId("defaultbj")).into((ImageView) view.findViewById(gRes.getViewId("thumb")));
				((TextView) view.findViewById(gRes.getViewId("name"))).setText(row.getString("title"));
				((TextView) view.findViewById(gRes.getViewId("price"))).setText("¥" + row.getString("price") + " x " + row.getString("count"));
				((TextView) view.findViewById(gRes.getViewId("text"))).setText(row.getString("name1") + " "
						+ row.getString("name2") + " " + row.getString("name3"));
				return view;
			}
		});
	}
}
