/*
 * Lists forum posts for one category and lets the user post a new one. initData fetches page one
 * and onLoadMore fetches later pages; every reply comes back through onfinish, whose type tag
 * ("forum", "more" or "fabu") picks how the JSON is handled. mList is shared: the first page
 * replaces it and each later page appends to it, and the adapter holds that same list. A bottom
 * panel toggled by show, hide and fasong holds the title and content inputs, and mark tracks
 * whether it is hidden.
 */
package com.evrorex.tp005.Personal_Center;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evrorex.tp005.base.BaseActivity;
import com.evrorex.tp005.domain.TongYongBean;
import com.evrorex.tp005.utils.DateUtils;
import com.evrorex.tp005.utils.SharedPrefUtil;
import com.evrorex.tp005.view.RefreshListView;
import com.loopj.android.http.RequestParams;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 论坛
 */
public class ForumListActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, RefreshListView.OnRefreshListener,
		RefreshListView.OnLoadMoreListener {

	private TeaCultureAdapter6 adapter;
	private RefreshListView lv;
	private List<LunTanBean> mList;
	/**
	 * Last page requested; reset to 1 on refresh and increased before each load-more request.
	 */
	private int page = 1;
	private TextView title_tv, zishu_tv;
	private EditText content_et, title_et;
	private LinearLayout bottom_ll;
	/**
	 * True while the post panel is hidden, so the next show call opens it.
	 */
	private Boolean mark = true;
	private String contents = null, titles = null;
	private Bundle bun;
	private String catid, title;
	/**
	 * Its "appauthid" value is sent as the appauth parameter when posting.
	 */
	private SharedPrefUtil prefUtil;

	@Override
	protected void setContentView() {
		setContentView(gRes.getLayoutId("activity_list_forum"));
		prefUtil = new SharedPrefUtil(context, "dianzan");
	}

	@Override
	protected void initView() {
		lv = (RefreshListView) findViewById(gRes.getViewId("lv"));
		title_tv = (TextView) findViewById(gRes.getViewId("title_tv"));
		zishu_tv = (TextView) findViewById(gRes.getViewId("zishu_tv"));
		content_et = (EditText) findViewById(gRes.getViewId("content_et"));
		title_et = (EditText) findViewById(gRes.getViewId("title_et"));
		bottom_ll = (LinearLayout) findViewById(gRes.getViewId("bottom_ll"));
		lv.setOnRefreshListener(this);
		bun = getIntent().getExtras();
		if (bun != null) {
			catid = bun.getString("catid");
			title = bun.getString("title");
		}
		title_tv.setText(title);

		content_et.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				String conts = content_et.getText().toString();
				// Typing past 500 characters is allowed but warned about; only fasong blocks
				// sending it. The counter then reads, for example, 512/500.
				if (conts.length() > 500) {
					alertToast("帖子字数超过500上限");
				}
				zishu_tv.setText(conts.length() + "/500");
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	@Override
	protected void setOnClickListener() {
		lv.setOnItemClickListener(this);
	}

	@Override
	protected void initData() {
		// Always asks for page 1 whatever page holds, so a refresh reloads from the start.
		RequestParams params = new RequestParams();
		params.put("act", "forum");
		params.put("type", "2");
		params.put("catid", catid);
		params.put("page", "1");
		setRequst(params, "forum");
	}

	private void loadData() {
		RequestParams params = new RequestParams();
		params.put("act", "forum");
		params.put("type", "2");
		params.put("catid", catid);
		params.put("page", page + "");
		setRequst(params, "more");
	}

	/**
	 * Reads the contents and titles fields, so fasong must fill them before calling this and clear
	 * them only afterwards.
	 */
	private void fabu() {
		RequestParams params = new RequestParams();
		params.put("act", "forum");
		params.put("type", "5");
		params.put("content", contents);
		params.put("post[title]", titles);
		params.put("catid", catid);
		params.put("appauth", prefUtil.getString("appauthid", ""));
		setRequst(params, "fabu");
	}

	@Override
	protected void onfinish(String json, String type) {
		// The load-more listener is attached only after the first reply, so paging cannot start
		// before there is a list to append to.
		lv.setOnLoadListener(this);
		if (type.equals("forum")) {
			// Replies of six characters or fewer count as empty; mList then keeps its previous
			// value, which is null on the first load.
			if (json.length() > 6) {
				mList = JSON.parseArray(json, LunTanBean.class);
				// Ten or more items count as a full page: 10 posts turn load-more on, 7 turn it
				// off.
				if (mList.size() > 9) {
					lv.setCanLoadMore(true);
				} else {
					lv.setCanLoadMore(false);
				}
			} else {
				alertToast("暂无数据");
			}
			// A new adapter wraps the list on every first-page reply, so a refresh shows the
			// freshly parsed list.
			adapter = new TeaCultureAdapter6(mList, this);
			lv.setAdapter(adapter);
			lv.onRefreshComplete();
		} else if (type.equals("fabu")) {
			try {
				TongYongBean bean = JSON.parseObject(json,
						TongYongBean.class);
				if (bean != null) {
					// The server's msg is shown whether or not status is "1"; the list is not
					// reloaded after posting.
					if (bean.status != null && bean.status.equals("1")) {
						alertToast(bean.msg);
					} else {
						alertToast(bean.msg);
					}

				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else if ("more".equals(type)) {
			// Later pages are read field by field with org.json; a missing field throws
			// JSONException, which is handled like an empty page by turning load-more off.
			if (json.length() > 6) {
				try {
					JSONArray array = new JSONArray(json);
					for (int i = 0; i < array.length(); i++) {
						JSONObject obj = (JSONObject) array.get(i);
						LunTanBean bean = new LunTanBean();
						bean.setPid(obj.getString("pid"));
						bean.setTitle(obj.getString("title"));
						bean.setIntroduce(obj.getString("introduce"));
						bean.setAddtime(obj.getString("addtime"));
						bean.setPl(obj.getString("pl"));
						bean.setHits(obj.getString("hits"));
						mList.add(bean);
					}
					lv.onLoadMoreComplete();
					adapter.notifyDataSetChanged();
				} catch (JSONException e) {
					e.printStackTrace();
					alertToast("没有更多数据");
					lv.setCanLoadMore(false);
					lv.onLoadMoreComplete();
				}
			} else {
				alertToast("没有更多数据");
				lv.setCanLoadMore(false);
				lv.onLoadMoreComplete();
			}
			lv.onLoadMoreComplete();
		}
	}

	@Override
	public void onLoadMore() {
		page = page + 1;
		loadData();
	}

	@Override
	public void onRefresh() {
		page = 1;
		initData();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View convertView, int dex,
			long l) {
		// The clicked position is taken as one ahead of the mList index, so position 1 opens
		// mList.get(0). Opening details also hides the post panel.
		LunTanBean bean = mList.get(dex - 1);
		Intent intent = new Intent();
		intent.setClass(context, ForumDetailsActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("pid", bean.getPid());
		intent.putExtra("catid", catid);
		startActivity(intent);
		bottom_ll.setVisibility(View.GONE);
		mark = true;
	}

	public class TeaCultureAdapter6 extends BaseAdapter {

		private Context context;
		private LayoutInflater inflater;
		private List<LunTanBean> list;
		private LunTanBean bean;

		public TeaCultureAdapter6(List<LunTanBean> list, Context context) {
			this.list = list;
			this.context = context;
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			// mList is still null when the first reply was empty, so a null list counts as zero
			// rows.
			return list == null ? 0 : list.size();
		}

		@Override
		public Object getItem(int index) {
			return index;
		}

		@Override
		public long getItemId(int index) {
			return index;
		}

		@Override
		public View getView(int index, View convertView, ViewGroup parent) {

			// A new row is inflated on every call; convertView is not reused.
			View view = inflater.inflate(gRes.getLayoutId("item_tea_culture10"),
					null);
			TextView title_tv = (TextView) view.findViewById(gRes
					.getViewId("title_tv"));
			TextView zhuti_tv = (TextView) view.findViewById(gRes
					.getViewId("zhuti_tv"));
			TextView content_tv = (TextView) view.findViewById(gRes
					.getViewId("content_tv"));
			TextView tiezi_tv = (TextView) view.findViewById(gRes
					.getViewId("tiezi_tv"));
			TextView time_tv = (TextView) view.findViewById(gRes
					.getViewId("time_tv"));
			bean = list.get(index);
			title_tv.setText(bean.getTitle());
			zhuti_tv.setText(bean.getHits());
			tiezi_tv.setText(bean.getPl());
			content_tv.setText(bean.getIntroduce());
			// addtime holds seconds, so it is multiplied by 1000 for milliseconds: 1500000000
			// becomes 1500000000000 before formatting.
			time_tv.setText(DateUtils.getDateToString(Long.parseLong(bean
					.getAddtime()) * 1000));
			return view;
		}
	}

	/**
	 * 发帖按钮显示和隐藏
	 *
	 * @param v
	 */
	public void show(View v) {
		// Toggles the panel; closing it this way also discards the typed title and content.
		if (mark) {
			bottom_ll.setVisibility(View.VISIBLE);
			mark = false;
		} else {

			bottom_ll.setVisibility(View.GONE);
			content_et.getText().clear();
			title_et.getText().clear();
			titles = null;
			contents = null;
			mark = true;
		}
	}

	/**
	 * 取消发帖
	 *
	 * @param v
	 */
	public void hide(View v) {
		bottom_ll.setVisibility(View.GONE);
		content_et.getText().clear();
		title_et.getText().clear();
		titles = null;
		contents = null;
		mark = true;
	}

	/**
	 * 发送
	 *
	 * @param v
	 */
	public void fasong(View v) {
		// Both fields are trimmed, so whitespace-only input counts as empty; content is checked
		// before the title.
		titles = title_et.getText().toString().trim();
		contents = content_et.getText().toString().trim();
		if (TextUtils.isEmpty(contents)) {
			alertToast("请输入帖子内容");
		} else if (TextUtils.isEmpty(titles)) {
			alertToast("请输入帖子标题");
		} else {
			// The limit applies to the trimmed text: 500 characters are sent, 501 show a warning
			// and leave the form open for editing.
			if (contents.length() <= 500) {
				fabu();
				bottom_ll.setVisibility(View.GONE);
				mark = true;
				content_et.getText().clear();
				title_et.getText().clear();
				titles = null;
				contents = null;
			} else {
				alertToast("帖子字数超过500上限");
			}
		}

	}
}
