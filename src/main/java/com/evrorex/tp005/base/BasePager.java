/*
 * Base of pages that live inside a host activity. The constructor takes the host's context, builds
 * the view with initView and wires clicks with setOnclick; the host then shows rootView and calls
 * inData to load. Requests and toasts go through the host context, with replies returned to
 * onfinish. addcart keeps the local cart as one JSON array string in the cart preferences.
 */
package com.evrorex.tp005.base;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.evrorex.tp005.utils.MCResource;
import com.loopj.android.http.RequestParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the pages MainActivity hosts (home pages and personal-centre pages). Not a View: the
 * constructor sets context and gRes, then runs initView(), whose view the host shows, and
 * setOnclick().
 */
public abstract class BasePager implements View.OnClickListener {

	/** Preference file of the local cart that ShoppingCart lists. */
	public static final String CART = "cart";

	public Context context;
	public MCResource gRes;
	/** The page's view, as initView returned it. */
	public View rootView;

	public BasePager(Context context) {
		this.context = context;
		this.gRes = MCResource.getInstance(context);
		// initView runs inside this constructor, before a subclass's field initializers run. It
		// can't rely on those fields, and any value it stores in a field that has its own
		// initializer is reset afterwards.
		rootView = initView();
		setOnclick();
	}

	public abstract View initView();

	public abstract void setOnclick();

	/**
	 * Loads the page's data; Center_Index calls it with 0 on every resume.
	 */
	public abstract void inData(int index);

	protected abstract void onfinish(String json, String type);

	@Override
	public void onClick(View v) {
	}

	protected void setRequst(RequestParams params, String tag) {
		BaseActivity.post(context, params, tag, this::onfinish);
	}

	protected void alertToast(String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Adds one goods with its three chosen attributes (name, id, price and count of each) to the
	 * local cart; adding the same goods with the same attributes again raises its count.
	 */
	public void addcart(String itemid, String title, String price, String thumb, String a1,
			String a2, String a3, String p1, String p2, String p3, String n1, String n2,
			String n3, String name1, String name2, String name3, String id1, String id2,
			String id3) {
		android.content.SharedPreferences sp = context.getSharedPreferences(CART, Context.MODE_PRIVATE);
		try {
			// The whole cart is one JSON array string stored under the key cart; if nothing is
			// stored yet it reads as an empty array.
			JSONArray cart = new JSONArray(sp.getString(CART, "[]"));
			// The goods id and the three attribute ids form the key, e.g. 5, 11, 12 and 13 give
			// 5|11|12|13; a null id appears as null in it.
			String key = itemid + "|" + id1 + "|" + id2 + "|" + id3;
			for (int i = 0; i < cart.length(); i++) {
				JSONObject row = cart.getJSONObject(i);
				if (key.equals(row.getString("key"))) {
					// The count goes up by one, e.g. 2 to 3; the row's other values stay as first
					// stored.
					row.put("count", row.getInt("count") + 1);
					// The whole array is rewritten and committed before returning.
					sp.edit().putString(CART, cart.toString()).commit();
					alertToast("已加入购物车");
					return;
				}
			}
			String[] names = {"itemid", "title", "price", "thumb", "a1", "a2", "a3", "p1", "p2",
					"p3", "n1", "n2", "n3", "name1", "name2", "name3", "id1", "id2", "id3"};
			String[] values = {itemid, title, price, thumb, a1, a2, a3, p1, p2, p3, n1, n2, n3,
					name1, name2, name3, id1, id2, id3};
			JSONObject row = new JSONObject();
			for (int i = 0; i < names.length; i++) {
				// Null values are stored as empty strings, so every field of a row reads back as
				// text.
				row.put(names[i], values[i] == null ? "" : values[i]);
			}
			row.put("key", key);
			row.put("count", 1);
			cart.put(row);
			sp.edit().putString(CART, cart.toString()).commit();
			alertToast("已加入购物车");
		} catch (JSONException e) {
			// A stored string that isn't a valid JSON array lands here: nothing is added and no
			// toast appears.
			e.printStackTrace();
		}
	}
}
