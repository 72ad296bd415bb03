/*
 * Shows a single list of mall categories fetched with ctype 3, each row with a colored line, its
 * name and a grid of child categories, plus an advertisement banner. initData requests the
 * categories only while cateList is null or has at most one entry, and always requests the ad;
 * replies come back through onfinish, keyed by request tag. A category reply fills cateList,
 * extends the strings color list and installs ToolsViewAdapter, which builds a ToolsViewAdapter2
 * for each row. Tapping a child opens MallList, and tapping the banner opens its link in
 * WebViewActivty.
 */
package com.evrorex.tp005.pager;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evrorex.tp005.Personal_Center.Center_Index;
import com.evrorex.tp005.base.BaseActivity;
import com.evrorex.tp005.domain.CateListAllBean;
import com.evrorex.tp005.domain.Def1LbtBean;
import com.evrorex.tp005.mall.MallList;
import com.evrorex.tp005.other.WebViewActivty;
import com.evrorex.tp005.utils.MCResource;
import com.evrorex.tp005.utils.SharedPrefUtil;
import com.evrorex.tp005.view.MyGridView;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.zxing.zxingdemoforlm.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

public class Category2 extends BaseActivity {
	
	private ImageButton btn_right;
	private ImageButton qrcode;
	private TextView titleText;
	/**
	 * Categories from the "zxcate1" reply; each element's child list feeds one row's grid.
	 */
	private List<CateListAllBean> cateList;
	private List<Def1LbtBean> guanggaoList;
	private ToolsViewAdapter toolsViewAdapter;
	private ToolsViewAdapter2 toolsViewAdapter2;
	private int mPosition;
	private SharedPrefUtil prefUtil;
	private ListView class_lv;
	private ImageView guanggao;
	private View reFview;
	private static final int REQUEST_CODE_SCAN = 0x0000;
	/**
	 * Row line colors indexed by row position; filled in onfinish and never cleared, so repeated
	 * category replies append further copies and the list only grows.
	 */
	private List<String> strings;
	@Override
	protected void setContentView() {
		setContentView(gRes.getLayoutId("pager_index_fl2"));
	}

	@Override
	protected void initView() {
		btn_right=(ImageButton)findViewById(gRes.getViewId("imgv"));
		qrcode=(ImageButton)findViewById(gRes.getViewId("shoucang"));
		titleText=(TextView)findViewById(gRes.getViewId("search"));
		class_lv=(ListView)findViewById(gRes.getViewId("class_lv"));
		guanggao=(ImageView)findViewById(gRes.getViewId("guanggao"));
	}

	@Override
	protected void setOnClickListener() {
		qrcode.setOnClickListener(new View.OnClickListener() {//扫描二维码
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context, CaptureActivity.class);
				startActivityForResult(intent, REQUEST_CODE_SCAN);
			}
		});
		btn_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context,
						Center_Index.class);
				context.startActivity(intent);
			}
		});
	}

	@Override
	protected void initData() {
		// A list with two or more categories is kept and not requested again if initData runs
		// again; the ad is requested every time.
		if(cateList==null||cateList.size()<=1){
		cateRequest();
		}
		guangGaoRequest();
	}
	private void guangGaoRequest() {//广告
		RequestParams rp = new RequestParams();
		rp.put("act", "ad_app");
		rp.put("itemid", "30");
		setRequst(rp, "guangGao");
	}
	/**
	 * Asks for categories with ctype 3; the reply is handled in onfinish under "zxcate1".
	 */
	private void cateRequest() {//获取所有分类
		RequestParams rp = new RequestParams();
		rp.put("act", "my_type");
		rp.put("mname", "mall");
		rp.put("ctype", "3");
		setRequst(rp, "zxcate1");
	}


	/**
	 * Tags other than "zxcate1" and "guangGao" are ignored; a null or empty category list leaves
	 * the adapter unset and strings unchanged.
	 */
	@Override
	protected void onfinish(String response, String requestTag) {
		if (requestTag.equals("zxcate1")) {
			cateList = JSON.parseArray(response, CateListAllBean.class);
			if (cateList != null && cateList.size() > 0) {
				List<String> list = new ArrayList<String>();
				list.add("#ff9f22");
				list.add("#ff6665");
				list.add("#8a8ff9");
				list.add("#3bd078");
				if(strings==null){
					strings=new ArrayList<String>();
				}
				// Adds size/4 + 1 copies of the four colors, which is always more than the number
				// of categories. For example, 9 categories give quarter=2, so 3 copies make 12 colors,
				// and strings.get(position) stays in range.
				int quarter=cateList.size()/4;
				for (int i = 0; i <= quarter; i++) {
					strings.addAll(list);
				}
				Log.e("info","string ==="+strings.size());
				toolsViewAdapter = new ToolsViewAdapter();
				class_lv.setAdapter(toolsViewAdapter);
			}
		} else if (requestTag.equals("guangGao")){
			guanggaoList = JSON.parseArray(response, Def1LbtBean.class);
			if (guanggaoList != null && guanggaoList.size() > 0) {
				// The banner shows default_gg while loading and on failure; a tap opens image_url
				// in WebViewActivty only when it is non-empty.
				Picasso.with(context).load(MCResource.valueOf(guanggaoList.get(0).thumb)).placeholder(gRes.getDrawableId("default_gg")).
				error(gRes.getDrawableId("default_gg")).into(guanggao);
				guanggao.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						if(!guanggaoList.get(0).image_url.equals("")){
							Intent intent=new Intent(context,WebViewActivty.class);
							intent.putExtra("data", guanggaoList.get(0).image_url);
							intent.putExtra("title", guanggaoList.get(0).title);
							context.startActivity(intent);
						}
					}
				});
			}
		}
	}
	
	
/**
 * One row per category; row data comes straight from cateList by position, since getItem and
 * getItemId return null and 0.
 */
class ToolsViewAdapter extends BaseAdapter {
	
	@SuppressLint("ResourceAsColor") @Override
	public View getView(final int position, View arg1, ViewGroup parent) {
		View view = View.inflate(context,
				gRes.getLayoutId("index_class_item2"), null);
		TextView tvName = (TextView) view.findViewById(gRes
					.getViewId("name"));
		TextView view_line = (TextView) view.findViewById(gRes
				.getViewId("img_line"));
		MyGridView class_gv2=(MyGridView)view.findViewById(gRes.getViewId("class_gv2"));
		// The four colors repeat every four rows, so row 5 reads strings.get(5), which is the
		// second color "#ff6665".
		view_line.setBackgroundColor(Color.parseColor(strings.get(position)));			
		tvName.setText(cateList.get(position).typename);
		// Each row creates its own ToolsViewAdapter2 bound to this position; the toolsViewAdapter2
		// field only keeps the last one created.
		toolsViewAdapter2 = new ToolsViewAdapter2(position);
		class_gv2.setAdapter(toolsViewAdapter2);
		
		
		return view;
	}

	@Override
	public int getCount() {
		return cateList.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

}

/**
 * Grid over cateList.get(pos).child, where pos is the category row and position is the child's
 * index within it.
 */
class ToolsViewAdapter2 extends BaseAdapter {
	private int pos;
	public ToolsViewAdapter2(int position) {
		this.pos = position;
	}
	
		@Override
		public View getView(final int position, View arg1, ViewGroup parent) {
			View view = View.inflate(context,
					gRes.getLayoutId("index_class_item2_1"), null);
			TextView tvName = (TextView) view.findViewById(gRes
					.getViewId("name"));
			tvName.setText(cateList.get(pos).child.get(position).typename);
			tvName.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Tapping a child opens MallList with its typeid as "mycatid" and its typename
					// as "name"; any exception is printed rather than propagated.
					try {
						Intent intent = new Intent(context,
								MallList.class);
						intent.putExtra("mycatid", cateList.get(pos).child.get(position).typeid);
						intent.putExtra("name", cateList.get(pos).child.get(position).typename);
						context.startActivity(intent);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
				

			return view;
		}

		@Override
		public int getCount() {
			// A null child list counts as zero items, so that category's grid stays empty.
			return (cateList.get(pos).child==null) ? 0
					:cateList.get(pos).child.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

	}

}
