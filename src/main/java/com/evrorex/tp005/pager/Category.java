/*
 * Shows a two-pane category browser with an advertisement banner. initData sends two requests, one
 * for top-level categories and one for an ad, and each reply comes back through onfinish, which
 * dispatches on the request tag. The top-level reply fills cateList, marks its first entry as
 * selected and requests that entry's subcategories; a subcategory reply fills cateList2, whose
 * rows each hold a grid of child categories. Tapping a top-level row moves the selection flag,
 * clears cateList2 and requests that entry's subcategories. Tapping a child opens MallList with
 * its id and name, and tapping the banner opens its link in WebViewActivty.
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
import com.evrorex.tp005.domain.CateListBean;
import com.evrorex.tp005.domain.Def1LbtBean;
import com.evrorex.tp005.mall.MallList;
import com.evrorex.tp005.other.WebViewActivty;
import com.evrorex.tp005.utils.MCResource;
import com.evrorex.tp005.utils.SharedPrefUtil;
import com.evrorex.tp005.view.MyGridView;
import com.evrorex.tp005.view.MyListView;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.zxing.zxingdemoforlm.CaptureActivity;

import java.util.List;

public class Category extends BaseActivity {
	
	private ImageButton btn_right;
	private ImageButton qrcode;
	private ImageView image;
	private TextView titleText;
	/**
	 * Top-level categories from the "zxcate1" reply; the entry whose flag is true is drawn as
	 * selected, and after each reply or tap exactly one entry has it.
	 */
	private List<CateListBean> cateList;
	/**
	 * Subcategories of the selected top-level entry; each element's child list feeds one row's
	 * grid through ToolsViewAdapter3.
	 */
	private List<CateListAllBean> cateList2;
	private List<BrandBean> brandBeans;
	/**
	 * Only the first element is used, for the banner image and its tap target.
	 */
	private List<Def1LbtBean> guanggaoList;
	private ToolsViewAdapter toolsViewAdapter;
	private ToolsViewAdapter2 toolsViewAdapter2;
	private int mPosition;
	private SharedPrefUtil prefUtil;
	private MyListView class_lv1;
	private MyGridView  pinpai_gv;
	private MyListView class_gv2;
	private ImageView guanggao;
	/**
	 * Scan requests are started by this activity itself, so the scan result is delivered to its
	 * onActivityResult (BaseActivity's handler).
	 */
	private static final int REQUEST_CODE_SCAN = 0x0000;
	@Override
	protected void setContentView() {
		setContentView(gRes.getLayoutId("pager_index_fl1"));
	}

	@Override
	protected void initView() {
		prefUtil=new SharedPrefUtil(context,"dianzan");
		btn_right=(ImageButton)findViewById(gRes.getViewId("imgv"));
		qrcode=(ImageButton)findViewById(gRes.getViewId("shoucang"));
		titleText=(TextView)findViewById(gRes.getViewId("search"));
		class_lv1=(MyListView)findViewById(gRes.getViewId("class_lv1"));
		pinpai_gv=(MyGridView)findViewById(gRes.getViewId("pinpai_gv"));
		class_gv2=(MyListView)findViewById(gRes.getViewId("class_gv2"));
		guanggao=(ImageView)findViewById(gRes.getViewId("guanggao"));
	}

	/**
	 * Listeners are attached to the views looked up in initView, so those fields must already be
	 * set or these calls throw NullPointerException.
	 */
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
		class_lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// Clears every flag first and then sets only the tapped one, so exactly one row
				// keeps the selected colors when notifyDataSetChanged redraws the list.
				for (int i = 0; i < cateList.size(); i++) {
					cateList.get(i).flag=false;
				}
				cateList.get(position).flag=true;
				toolsViewAdapter.notifyDataSetChanged();
				// cateList2 is null until the first subcategory reply has been parsed; once it
				// exists it is emptied and redrawn, so the previous category's subcategories
				// disappear before the new request is sent.
				if(cateList2!=null){
					cateList2.clear();
				toolsViewAdapter2.notifyDataSetChanged();
				}
				cateRequest2(cateList.get(position).typeid);
			}
		});
	}

	@Override
	protected void initData() {
		cateRequest();
		guangGaoRequest();
	}
	/**
	 * Asks for the mall's top-level categories with ctype 1; the reply is handled in onfinish
	 * under the tag "zxcate1".
	 */
	private void cateRequest() {//获取所有分类
		RequestParams rp = new RequestParams();
		rp.put("act", "my_type");
		rp.put("mname", "mall");
		rp.put("ctype", "1");
		setRequst(rp, "zxcate1");
	}
	/**
	 * Asks for the children of typeid with ctype 4 and parentid; the reply is handled under
	 * "zxcate2" and replaces cateList2.
	 */
	private void cateRequest2(String typeid) {//获取子分类
		RequestParams rp = new RequestParams();
		rp.put("act", "my_type");
		rp.put("mname", "mall");
		rp.put("ctype", "4");
		rp.put("parentid", typeid);
		setRequst(rp, "zxcate2");
	}
	/**
	 * Asks for ad item 30; the reply is handled in onfinish under "guangGao".
	 */
	private void guangGaoRequest() {//广告
		RequestParams rp = new RequestParams();
		rp.put("act", "ad_app");
		rp.put("itemid", "30");
		setRequst(rp, "guangGao");
	}



	/**
	 * Tags matching none of the three branches are ignored, and a null or empty parsed list leaves
	 * the matching adapter unset.
	 */
	@Override
	protected void onfinish(String response, String requestTag) {
		if (requestTag.equals("zxcate1")) {
			cateList = JSON.parseArray(response, CateListBean.class);
			if (cateList != null && cateList.size() > 0) {
				// For a non-empty reply the first category starts selected and its subcategories
				// are requested, so the right side fills without a tap.
				cateRequest2(cateList.get(0).typeid);
				for (int i = 0; i < cateList.size(); i++) {
					cateList.get(i).flag=false;
				}
				cateList.get(0).flag=true;
				toolsViewAdapter = new ToolsViewAdapter();
				class_lv1.setAdapter(toolsViewAdapter);
			}
		} else if (requestTag.equals("zxcate2")) {
			// Replies of six characters or fewer are not parsed, so cateList2 keeps its previous
			// contents, which after a tap is the cleared list.
			if(response.length()>6){
				cateList2 = JSON.parseArray(response, CateListAllBean.class);
				if (cateList2 != null && cateList2.size() > 0) {
					// A new adapter is created for every non-empty reply rather than notifying the
					// old one.
					toolsViewAdapter2 = new ToolsViewAdapter2();
					class_gv2.setAdapter(toolsViewAdapter2);
				}
			}
		}else if(requestTag.equals("guangGao")){
			guanggaoList = JSON.parseArray(response, Def1LbtBean.class);
			if (guanggaoList != null && guanggaoList.size() > 0) {
				// default_gg is shown both while the thumbnail loads and if loading fails.
				Picasso.with(context).load(MCResource.valueOf(guanggaoList.get(0).thumb)).placeholder(gRes.getDrawableId("default_gg")).
				error(gRes.getDrawableId("default_gg")).into(guanggao);
				guanggao.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// The banner only opens a page when the first ad's image_url is non-empty;
						// that URL goes in the "data" extra and the ad title in "title".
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
 * Left-hand list over cateList; getItem and getItemId return null and 0, so row data is read
 * straight from cateList by position.
 */
class ToolsViewAdapter extends BaseAdapter {

		@Override
		@SuppressLint("ResourceAsColor") public View getView(final int position, View arg1, ViewGroup parent) {
			// arg1 is not reused, so each call inflates a fresh row.
			View view = View.inflate(context,
					gRes.getLayoutId("index_class_item1"), null);
			TextView tvName = (TextView) view.findViewById(gRes
					.getViewId("name"));
			// The selected row gets a #F0F0F0 background and main_color text; every other row is
			// white with text_color.
			if(cateList.get(position).flag){
				tvName.setBackgroundColor(Color.parseColor("#F0F0F0"));	
				tvName.setTextColor(context.getResources().getColor(gRes.getColorId("main_color")));
			}else{
				tvName.setBackgroundColor(Color.parseColor("#FFFFFF"));
				tvName.setTextColor(context.getResources().getColor(gRes.getColorId("text_color")));
			}
			tvName.setText(cateList.get(position).typename);
				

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
 * Right-hand list over cateList2; each row shows a subcategory's name and a grid of its children.
 */
class ToolsViewAdapter2 extends BaseAdapter {
	private ToolsViewAdapter3 toolsViewAdapter3;
	
	@Override
	public View getView(final int position, View arg1, ViewGroup parent) {
		View view = View.inflate(context,
				gRes.getLayoutId("index_class_item1_1"), null);
		TextView tvName = (TextView) view.findViewById(gRes
					.getViewId("name"));
		TextView view_line = (TextView) view.findViewById(gRes
				.getViewId("img_line"));
		// This local grid is the one inside the inflated row and shadows the activity's class_gv2
		// list field.
		MyGridView class_gv2=(MyGridView)view.findViewById(gRes.getViewId("class_gv2"));
		tvName.setText(cateList2.get(position).typename);
		// Each row gets its own ToolsViewAdapter3 bound to this row's position; the
		// toolsViewAdapter3 field only keeps the most recently created one.
		toolsViewAdapter3 = new ToolsViewAdapter3(position);
		class_gv2.setAdapter(toolsViewAdapter3);
		
		return view;
	}

	@Override
	public int getCount() {
		return cateList2.size();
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
	 * Grid over cateList2.get(pos).child, where pos is the row index passed in by
	 * ToolsViewAdapter2 and position indexes the child list.
	 */
	class ToolsViewAdapter3 extends BaseAdapter {
		private int pos;
		public ToolsViewAdapter3(int pos) {
			this.pos = pos;
		}
		
			@Override
			public View getView(final int position, View arg1, ViewGroup parent) {
				View view = View.inflate(context,
						gRes.getLayoutId("index_class_item2_1"), null);
				TextView tvName = (TextView) view.findViewById(gRes
						.getViewId("name"));
				tvName.setText(cateList2.get(pos).child.get(position).typename);
				tvName.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Tapping a child opens MallList with the child's typeid as "mycatid" and
						// its typename as "name"; any exception while building or starting the
						// intent is printed rather than propagated.
						try {
							Intent intent = new Intent(context,
									MallList.class);
							intent.putExtra("mycatid", cateList2.get(pos).child.get(position).typeid);
							intent.putExtra("name", cateList2.get(pos).child.get(position).typename);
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
				// A null child list counts as zero items, so a subcategory without children shows
				// an empty grid.
				return (cateList2.get(pos).child==null) ? 0
						:cateList2.get(pos).child.size();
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
