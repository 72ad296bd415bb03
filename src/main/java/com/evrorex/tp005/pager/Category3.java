/*
 * Runs a three-level category browser with a vertical list of top categories, a horizontal strip
 * of the selected category's children, and a list of sub-categories loaded from the server for the
 * selected child. Each sub-category row can expand into a grid of leaf categories, and tapping a
 * leaf opens MallList. Each request goes out through setRequst with a tag, and onfinish branches
 * on that tag. Selection state lives only in each bean's flag field, which the adapters read on
 * every getView, so changing selection means resetting flags and then notifying or replacing an
 * adapter. An ad request loads one banner image in parallel.
 */
package com.evrorex.tp005.pager;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evrorex.tp005.Personal_Center.Center_Index;
import com.evrorex.tp005.base.BaseActivity;
import com.evrorex.tp005.brand.BrandBean;
import com.evrorex.tp005.domain.CateListAllBean;
import com.evrorex.tp005.domain.Def1LbtBean;
import com.evrorex.tp005.mall.MallList;
import com.evrorex.tp005.other.WebViewActivty;
import com.evrorex.tp005.utils.MCResource;
import com.evrorex.tp005.utils.SharedPrefUtil;
import com.evrorex.tp005.view.HorizontalListView;
import com.evrorex.tp005.view.MyGridView;
import com.evrorex.tp005.view.MyListView;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.zxing.zxingdemoforlm.CaptureActivity;

import java.util.List;

public class Category3 extends BaseActivity {
	private TextView titleText;
	private ImageButton btn_right,qrcode;
	private MyListView class_lv1, class_gv2;
	private HorizontalListView class_hlv;
	private ToolsViewAdapter toolsViewAdapter;
	private ToolsViewAdapter2 toolsViewAdapter2;
	private ToolsViewAdapter4 toolsViewAdapter4;
	/**
	 * Top categories from the "zxcate1" response, each with its children embedded; exactly one
	 * entry is flagged as selected after a load or a tap.
	 */
	private List<CateListAllBean> cateList;
	/**
	 * Sub-categories of the selected child, replaced by each "zxcate2" response; null until the
	 * first such response has been parsed.
	 */
	private List<CateListAllBean> cateList2;
	private List<BrandBean> brandBeans;
	private ImageView image;
	private ImageView guanggao;
	private List<Def1LbtBean> guanggaoList;
	private static final int REQUEST_CODE_SCAN = 0x0000;
	private SharedPrefUtil prefUtil;
	private int mPosition;

	@Override
	protected void setContentView() {
		this.setContentView(gRes.getLayoutId("pager_index_fl3"));
	}

	@Override
	protected void initView() {

		prefUtil = new SharedPrefUtil(context, "dianzan");

		btn_right = (ImageButton) findViewById(gRes.getViewId("imgv"));
		qrcode = (ImageButton) findViewById(gRes.getViewId("shoucang"));
		titleText = (TextView) findViewById(gRes.getViewId("search"));

		class_lv1 = (MyListView) findViewById(gRes.getViewId("class_lv1"));
		class_hlv = (HorizontalListView) findViewById(gRes.getViewId("class_hlv"));
		class_gv2 = (MyListView) findViewById(gRes.getViewId("class_gv2"));

		guanggao = (ImageView) findViewById(gRes.getViewId("guanggao"));
	}

	@Override
	protected void setOnClickListener() {
		// The scan is started by this activity itself, so its result is delivered to its own
		// onActivityResult (BaseActivity's handler) with REQUEST_CODE_SCAN.
		qrcode.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				Intent intent;
				intent = new Intent(context, CaptureActivity.class);
				startActivityForResult(intent,
						REQUEST_CODE_SCAN);
			}
		});

		btn_right.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				Intent intent = new Intent(context, Center_Index.class);
				context.startActivity(intent);
			}
		});
		// Tapping a top category moves the highlight, empties the sub-category list and, if the
		// category has children, selects the first child and requests that child's sub-categories.
		class_lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
									int arg2, long arg3) {
				// Every flag is reset before one is set, so ToolsViewAdapter highlights exactly
				// one row.
				for (int i = 0; i < cateList.size(); i++) {
					cateList.get(i).flag = false;
				}

				cateList.get(arg2).flag = true;

				// Old sub-categories are emptied first so stale rows are not shown while the new
				// request is pending, nor at all when the new parent has no children.
				if (cateList2 != null) {
					cateList2.clear();
					toolsViewAdapter2.notifyDataSetChanged();
				}
				// With no children no request is sent, so the sub-category list stays empty after
				// the clear above.
				if (cateList.get(arg2).child != null
						&& cateList.get(arg2).child.size() > 0) {
					for (int i = 0; i < cateList.get(arg2).child.size(); i++) {
						cateList.get(arg2).child.get(i).flag = false;
					}
					cateList.get(arg2).child.get(0).flag = true;

					cateRequest2(cateList.get(arg2).child.get(0).typeid);
				}

				toolsViewAdapter.notifyDataSetChanged();

				// A new adapter is built instead of notifying because ToolsViewAdapter4 captures
				// the parent index at construction.
				toolsViewAdapter4 = new ToolsViewAdapter4(arg2);
				class_hlv.setAdapter(toolsViewAdapter4);
			}
		});

	}

	@Override
	protected void initData() {
		cateRequest();
		guangGaoRequest();
	}

	/**
	 * Loads the top categories with their children embedded; the response comes back to onfinish
	 * under tag "zxcate1".
	 */
	private void cateRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "my_type");
		params.put("mname", "mall");
		params.put("ctype", "3");
		setRequst(params, "zxcate1");
	}

	/**
	 * Loads the sub-categories whose parent is typeid; its response replaces cateList2 under tag
	 * "zxcate2".
	 */
	private void cateRequest2(String typeid) {
		RequestParams params = new RequestParams();
		params.put("act", "my_type");
		params.put("mname", "mall");
		params.put("ctype", "4");
		params.put("parentid", typeid);
		setRequst(params, "zxcate2");
	}

	private void guangGaoRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "ad_app");
		params.put("itemid", "30");
		setRequst(params, "guangGao");
	}

	@Override
	protected void onfinish(String result, String tag) {
		// A parse failure here is caught and printed, leaving cateList and the screen as they
		// were.
		if (tag.equals("zxcate1")) {
			try {
				cateList = JSON.parseArray(result, CateListAllBean.class);
				if (cateList != null && cateList.size() > 0) {
					for (int i = 0; i < cateList.size(); i++) {
						cateList.get(i).flag = false;
					}
					// On first load the first category and its first child are preselected, so the
					// screen starts as if row 0 and then child 0 had been tapped, e.g. children
					// [A, B] gives A highlighted and a request for A's typeid.
					cateList.get(0).flag = true;
					if (cateList.get(0).child != null
							&& cateList.get(0).child.size() > 0) {
						for (int i = 0; i < cateList.get(0).child.size(); i++) {
							cateList.get(0).child.get(i).flag = false;
						}
						cateList.get(0).child.get(0).flag = true;

						if (cateList2 != null) {
							cateList2.clear();
							toolsViewAdapter2.notifyDataSetChanged();
						}
						cateRequest2(cateList.get(0).child.get(0).typeid);
					}
					// Adapters are set only for a non-empty list, so an empty response leaves
					// class_lv1 with no rows and its click listener never fires.
					toolsViewAdapter = new ToolsViewAdapter();
					class_lv1.setAdapter(toolsViewAdapter);
					toolsViewAdapter4 = new ToolsViewAdapter4(0);
					class_hlv.setAdapter(toolsViewAdapter4);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (tag.equals("zxcate2")) {
			try {
				// Old rows are cleared before the length check so a reply that is not parsed still
				// shows an empty list rather than the previous parent's rows.
				if (cateList2 != null) {
					cateList2.clear();
					toolsViewAdapter2.notifyDataSetChanged();
				}

				// short responses carry no sub-category data
				if (result.length() > 6) {
					cateList2 = JSON.parseArray(result, CateListAllBean.class);
					if (cateList2 != null && cateList2.size() > 0) {
						for (int i = 0; i < cateList2.size(); i++) {
							cateList2.get(i).flag = false;
						}
						// No sub-category is flagged, so every row starts collapsed until its name
						// is tapped.
						toolsViewAdapter2 = new ToolsViewAdapter2();
						class_gv2.setAdapter(toolsViewAdapter2);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (tag.equals("guangGao")) {
			guanggaoList = JSON.parseArray(result, Def1LbtBean.class);
			// Only the first ad entry is used, for both the image and the click target; the
			// default_gg drawable shows while loading and on error.
			if (guanggaoList != null && guanggaoList.size() > 0) {
				Picasso.with(context)
						.load(MCResource.valueOf(guanggaoList.get(0).thumb))
						.placeholder(gRes.getDrawableId("default_gg"))
						.error(gRes.getDrawableId("default_gg"))
						.into(guanggao);

				guanggao.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// An empty image_url means the banner has no link, and the tap does
						// nothing.
						if (!guanggaoList.get(0).image_url.equals("")) {
							Intent it = new Intent(context,
									WebViewActivty.class);
							it.putExtra("data", guanggaoList.get(0).image_url);
							it.putExtra("title", guanggaoList.get(0).title);
							context.startActivity(it);
						}
					}
				});

			}
		}
	}

	/**
	 * Lists top categories, inflating a fresh row on every call and colouring it by the entry's
	 * flag: grey background and main_color text when selected, white and text_color otherwise.
	 */
	class ToolsViewAdapter extends BaseAdapter {
		@SuppressLint("ResourceAsColor")
		public View getView(int position, View convertView, ViewGroup parent) {
			convertView = View.inflate(context,
					gRes.getLayoutId("index_class_item1"), null);
			TextView tv_item_name = (TextView) convertView.findViewById(gRes
					.getViewId("name"));
			if (cateList.get(position).flag) {
				tv_item_name.setBackgroundColor(Color.parseColor("#F0F0F0"));
				tv_item_name.setTextColor(context.getResources().getColor(
						gRes.getColorId("main_color")));
			} else {
				tv_item_name.setBackgroundColor(Color.parseColor("#FFFFFF"));
				tv_item_name.setTextColor(context.getResources().getColor(
						gRes.getColorId("text_color")));
			}

			tv_item_name.setText(cateList.get(position).typename);
			return convertView;
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public int getCount() {
			return cateList.size();
		}

	}

	/**
	 * Lists sub-categories, each row holding a name and a grid of its leaf categories. Tapping a
	 * name makes that row the only flagged one and rebinds all rows.
	 */
	class ToolsViewAdapter2 extends BaseAdapter {
		private ToolsViewAdapter3 toolsViewAdapter3;

		public View getView(final int position, View convertView,
							ViewGroup parent) {
			convertView = View.inflate(context,
					gRes.getLayoutId("index_class_item3_1"), null);
			TextView tv_item_name = (TextView) convertView.findViewById(gRes
					.getViewId("name"));
			MyGridView grv = (MyGridView) convertView.findViewById(gRes
					.getViewId("class_gv2"));

			// Only the flagged row's grid is made visible; other rows keep the visibility the
			// inflated layout gives them.
			if (cateList2.get(position).flag) {
				grv.setVisibility(View.VISIBLE);
			}
			tv_item_name.setText(cateList2.get(position).typename);

			// Each row gets its own adapter bound to its index; the field only holds the one built
			// for the last row bound.
			toolsViewAdapter3 = new ToolsViewAdapter3(position);
			grv.setAdapter(toolsViewAdapter3);
			tv_item_name.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					for (int i = 0; i < cateList2.size(); i++) {
						cateList2.get(i).flag = false;
					}
					cateList2.get(position).flag = true;

					notifyDataSetChanged();
				}
			});
			return convertView;
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public int getCount() {
			return cateList2.size();
		}

	}

	/**
	 * Shows the leaf categories of the sub-category at pos and opens MallList with the tapped
	 * leaf's typeid as "mycatid" and its typename as "name".
	 */
	class ToolsViewAdapter3 extends BaseAdapter {
		private int pos;

		public ToolsViewAdapter3(int pos) {
			this.pos = pos;
		}

		public View getView(final int position, View convertView,
							ViewGroup parent) {
			convertView = View.inflate(context,
					gRes.getLayoutId("index_class_item3_2"), null);
			TextView tv_item_name = (TextView) convertView.findViewById(gRes
					.getViewId("name"));
			tv_item_name
					.setText(cateList2.get(pos).child.get(position).typename);
			tv_item_name.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// Any exception while building or starting the intent is printed and the tap
					// is ignored.
					try {
						Intent intent = new Intent(context, MallList.class);
						intent.putExtra("mycatid",
								cateList2.get(pos).child.get(position).typeid);
						intent.putExtra("name",
								cateList2.get(pos).child.get(position).typename);
						context.startActivity(intent);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			return convertView;
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public int getCount() {

			// A sub-category with a null child list shows an empty grid instead of failing.
			return cateList2.get(pos).child == null ? 0 : cateList2.get(pos).child
					.size();
		}

	}

	/**
	 * Shows the children of the top category at pos in the horizontal strip. Tapping one
	 * highlights it and reloads the sub-category list for it.
	 */
	class ToolsViewAdapter4 extends BaseAdapter {
		private int pos = 0;

		public ToolsViewAdapter4(int pos) {
			this.pos = pos;
		}

		@SuppressLint("ResourceAsColor")
		public View getView(final int position, View convertView,
							ViewGroup parent) {
			convertView = View.inflate(context,
					gRes.getLayoutId("index_class_item3"), null);
			TextView tv_item_name = (TextView) convertView.findViewById(gRes
					.getViewId("name"));
			// getView runs only when getCount is above zero, so child is non-null here.
			if (cateList.get(pos).child.get(position).flag) {
				tv_item_name
						.setTextColor(context.getResources().getColor(
								gRes.getColorId("main_color")));
			} else {
				tv_item_name.setTextColor(context.getResources().getColor(
						gRes.getColorId("text_color")));
			}

			tv_item_name.setText(cateList.get(pos).child.get(position).typename);

			tv_item_name.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					for (int i = 0; i < cateList.get(pos).child.size(); i++) {
						cateList.get(pos).child.get(i).flag = false;
					}
					cateList.get(pos).child.get(position).flag = true;

					// The highlight changes at once, while the old sub-categories stay visible
					// until the "zxcate2" response clears them in onfinish.
					notifyDataSetChanged();

					cateRequest2(cateList.get(pos).child.get(position).typeid);
				}
			});

			return convertView;
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public int getCount() {
			// A null child list counts as zero children, so the strip is empty for such a
			// category.
			return cateList.get(pos).child == null ? 0 : cateList.get(pos).child
					.size();
		}

	}

}
