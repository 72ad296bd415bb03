/*
 * Lists the goods of one category. initData sends act=list with mid 16 and a catid, tagged "list",
 * and onfinish parses the whole reply as an array of goods into GoodsAdapter. The adapter is both
 * the list's data source and its item-click listener. SerchFylist reuses it for search results.
 */
package com.evrorex.tp005.mall;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evrorex.tp005.base.TitleActivity;
import com.evrorex.tp005.utils.MCResource;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods of one category: extra mycatid (a category's typeid) or id (a column's catid), and
 * name, the title. A tap opens MallShow.
 */
public class MallList extends TitleActivity {

	private ListView list;
	private GoodsAdapter adapter;

	@Override
	protected String layout() {
		return "activity_list";
	}

	@Override
	protected String title() {
		return getIntent().getStringExtra("name");
	}

	@Override
	protected void initView() {
		super.initView();
		list = (ListView) findViewById(gRes.getViewId("list"));
		adapter = new GoodsAdapter(this);
		list.setAdapter(adapter);
	}

	@Override
	protected void setOnClickListener() {
		super.setOnClickListener();
		list.setOnItemClickListener(adapter);
	}

	@Override
	protected void initData() {
		String catid = getIntent().getStringExtra("mycatid");
		RequestParams params = new RequestParams();
		params.put("act", "list");
		params.put("mid", "16");
		// mycatid wins when present, and id is used only without it; for example mycatid 7 and id
		// 9 send catid 7.
		params.put("catid", catid != null ? catid : getIntent().getStringExtra("id"));
		setRequst(params, "list");
	}

	@Override
	protected void onfinish(String json, String type) {
		// A null parse result becomes an empty list in setData, so the toast below then shows.
		adapter.setData(JSON.parseArray(json, MallBean.class));
		if (adapter.getCount() == 0) {
			alertToast("抱歉，暂无相关数据");
		}
	}

	/** Rows of goods (layout item_goods): picture, title, price; a tap opens MallShow. */
	public static class GoodsAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
		private final Context context;
		private final MCResource gRes;
		/**
		 * Never null, since setData swaps in an empty list for null.
		 */
		private List<MallBean> goods = new ArrayList<MallBean>();

		public GoodsAdapter(Context context) {
			this.context = context;
			this.gRes = MCResource.getInstance(context);
		}

		public void setData(List<MallBean> data) {
			// The given list is kept as it is, not copied, and the rows are redrawn at once.
			goods = data == null ? new ArrayList<MallBean>() : data;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return goods.size();
		}

		@Override
		public MallBean getItem(int position) {
			return goods.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row position serves as the id; itemid is read only on a tap.
			return position;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Intent intent = new Intent(context, MallShow.class);
			// MallShow gets only the goods' itemid, as its id extra.
			intent.putExtra("id", goods.get(position).itemid);
			context.startActivity(intent);
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			// Rows are recycled: a reused view has its picture, title and price all set again
			// below, so nothing from the old row stays.
			if (view == null) {
				view = View.inflate(context, gRes.getLayoutId("item_goods"), null);
			}
			MallBean bean = goods.get(position);
			Picasso.with(context).load(MCResource.valueOf(bean.thumb)).placeholder(gRes.getDrawableId("defaultbj"))
					.error(gRes.getDrawableId("defaultbj")).into((ImageView) view.findViewById(gRes.getViewId("thumb")));
			((TextView) view.findViewById(gRes.getViewId("name"))).setText(bean.title);
			((TextView) view.findViewById(gRes.getViewId("price"))).setText("¥" + bean.price);
			return view;
		}
	}
}
