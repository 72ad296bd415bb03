/*
 * Builds a home screen pager whose pull-to-refresh list has no rows of its own and carries all
 * content in one header view: a category grid, four second-level category tiles, two ad images,
 * two columns of goods and a horizontal strip of stores. The constructor and inData each send six
 * tagged requests through setRequst. onfinish matches each response's tag, parses the JSON with
 * fastjson into bean lists kept in fields, and binds them to views or adapters. The tap handlers
 * in setOnclick read those same fields when tapped, so a tap before its data arrives meets a null
 * or short list.
 */
package com.evrorex.tp005.pager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evrorex.tp005.Article.ArticleListBean;
import com.evrorex.tp005.Personal_Center.Center_Index;
import com.evrorex.tp005.base.BasePager;
import com.evrorex.tp005.domain.CateListBean;
import com.evrorex.tp005.domain.Def1LbtBean;
import com.evrorex.tp005.domain.TongYongBean;
import com.evrorex.tp005.enterprise.EnterpriseBean;
import com.evrorex.tp005.enterprise.EnterpriseShow;
import com.evrorex.tp005.index.MainActivity;
import com.evrorex.tp005.mall.MallBean;
import com.evrorex.tp005.mall.MallList;
import com.evrorex.tp005.mall.MallShow;
import com.evrorex.tp005.other.SerchFylist;
import com.evrorex.tp005.other.WebViewActivty;
import com.evrorex.tp005.utils.MCResource;
import com.evrorex.tp005.utils.ScreenUtils;
import com.evrorex.tp005.utils.SharedPrefUtil;
import com.evrorex.tp005.view.HorizontalListView;
import com.evrorex.tp005.view.MyGridView;
import com.evrorex.tp005.view.MyListView;
import com.evrorex.tp005.view.RefreshListView;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.zxing.zxingdemoforlm.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class Index112 extends BasePager implements RefreshListView.OnRefreshListener{
	private ImageButton qrcode;
	private ImageButton btn_right;
	/**
	 * Estimates the list's vertical scroll offset from the first visible child. It adds the rows
	 * above that child, each assumed as tall as it, to how far the child is scrolled off the top,
	 * then subtracts one child height. For example, firstVisiblePosition 2, child height 100 and
	 * top -30 give 30 + 200 - 100 = 130. With no child laid out it returns 0.
	 */
	public int getScrollY(){
	      View c = refresh_lv.getChildAt(0);
	      if (c == null) {
	          return 0;
	      }
	      int firstVisiblePosition = refresh_lv.getFirstVisiblePosition();
	      int top = c.getTop();
	      return -top + firstVisiblePosition * c.getHeight() - c.getHeight();
	  }
	// 刷新控件
	private RefreshListView refresh_lv;
	/**
	 * Grid of top-level categories; its adapter is replaced each time a non-empty category
	 * response arrives.
	 */
	private MyGridView toolsView;
	private ToolsViewAdapter toolsViewAdapter;
	/**
	 * Top-level categories from the zxcate1 response; backs toolsViewAdapter and the grid's item
	 * clicks.
	 */
	private List<CateListBean> cateList;
	/**
	 * Second-level categories from mallcate1; entries 0 to 3 fill the four header tiles and drive
	 * their clicks, so fewer than four entries leaves the later tiles without data.
	 */
	private List<CateListBean> mallCateList;
	private List<Def1LbtBean> lbtList;
	private ImageView guanggao;
	private ImageView guanggao2;
	private List<Def1LbtBean> guanggaoList;

	private List<ArticleListBean> artiList;
	/**
	 * Preferences file named dianzan; the aritclezc1 branch of onfinish writes per-store flags
	 * into it.
	 */
	private SharedPrefUtil prefUtil;
	// 店铺
	private List<EnterpriseBean> storeList;
	private MyListView defult2List;
	// 搜索栏
	private TextView search;
	// 二级栏目
	private TextView title1;
	private TextView title2;
	private TextView title3;
	private TextView title4;
	// 二级栏目介绍
	private TextView intro1;
	private TextView intro2;
	private TextView intro3;
	private TextView intro4;
	// 二级栏目缩略图
	private ImageView image1;
	private ImageView image2;
	private ImageView image3;
	private ImageView image4;
	// 商品
	private MyListView hot_goods1;
	private MyListView hot_goods2;
	/**
	 * Horizontal strip of stores; position n in it maps to storeList.get(n) when tapped.
	 */
	private HorizontalListView dp_tj;
	/**
	 * Goods at odd indexes of the goods response (1, 3, ...), shown in hot_goods1.
	 */
	private ArrayList<MallBean> ouList;
	/**
	 * Goods at even indexes of the goods response (0, 2, ...), shown in hot_goods2.
	 */
	private ArrayList<MallBean> jiList;

	// 二级栏目点击事件
	private LinearLayout onclickll1;
	private LinearLayout onclickll2;
	private LinearLayout onclickll3;
	private LinearLayout onclickll4;

	/**
	 * Index into storeList whose userid forms the preference key when an aritclezc1 response
	 * succeeds.
	 */
	private int itemid;
	/**
	 * Last position passed to inData, reused by onRefresh.
	 */
	private int mPosition;
	private MyListAdapter myListAdapter;

	/**
	 * Request code for the scanner activity; because the scanner is started from MainActivity, the
	 * result returns to that activity's onActivityResult under this code.
	 */
	private static final int REQUEST_CODE_SCAN = 0x0000;
	
	/**
	 * Sends the six data requests straight away; their responses are bound in onfinish using the
	 * views that initView looks up.
	 */
	public Index112(Context context) {
		super(context);
		cateRequest();
		GoodsListRequest();
		storeListRequest();
		mallcateRequest();
		guangGaoRequest1();
		guangGaoRequest2();
	}
	
	@Override
	@SuppressLint("NewApi")
	public View initView() {
		prefUtil = new SharedPrefUtil(context, "dianzan");
		View view = View.inflate(context, gRes.getLayoutId("index112"), null);
		refresh_lv = (RefreshListView) view.findViewById(gRes.getViewId("refresh_lv"));
		btn_right=(ImageButton) view.findViewById(gRes.getViewId("imgv"));
		qrcode = (ImageButton) view.findViewById(gRes.getViewId("shoucang"));
		// The header is inflated and added before initRefresh_lv sets the adapter, because older
		// ListView versions reject addHeaderView once an adapter is set.
		reFview = View.inflate(context, gRes.getLayoutId("pager_index112"), null);
		refresh_lv.addHeaderView(reFview);
		// The grid, search box and two buttons come from the outer layout; every other view below
		// is looked up in the header.
		toolsView = (MyGridView) view.findViewById(gRes.getViewId("tools"));
		search = (TextView) view.findViewById(gRes.getViewId("search"));
		title1 = (TextView) reFview.findViewById(gRes.getViewId("title1"));
		title2 = (TextView) reFview.findViewById(gRes.getViewId("title2"));
		title3 = (TextView) reFview.findViewById(gRes.getViewId("title3"));
		title4 = (TextView) reFview.findViewById(gRes.getViewId("title4"));
		intro1 = (TextView) reFview.findViewById(gRes.getViewId("intro1"));
		intro2 = (TextView) reFview.findViewById(gRes.getViewId("intro2"));
		intro3 = (TextView) reFview.findViewById(gRes.getViewId("intro3"));
		intro4 = (TextView) reFview.findViewById(gRes.getViewId("intro4"));
		onclickll1 = (LinearLayout) reFview.findViewById(gRes.getViewId("onclickll1"));
		onclickll2 = (LinearLayout) reFview.findViewById(gRes.getViewId("onclickll2"));
		onclickll3 = (LinearLayout) reFview.findViewById(gRes.getViewId("onclickll3"));
		onclickll4 = (LinearLayout) reFview.findViewById(gRes.getViewId("onclickll4"));
		image1 = (ImageView) reFview.findViewById(gRes.getViewId("image1"));
		image2 = (ImageView) reFview.findViewById(gRes.getViewId("image2"));
		image3 = (ImageView) reFview.findViewById(gRes.getViewId("image3"));
		image4 = (ImageView) reFview.findViewById(gRes.getViewId("image4"));
		guanggao = (ImageView) reFview.findViewById(gRes.getViewId("guanggaowei"));
		guanggao2 = (ImageView) reFview.findViewById(gRes.getViewId("guanggaowei2"));
		hot_goods1 = (MyListView) reFview.findViewById(gRes.getViewId("hot_goods1"));
		hot_goods2 = (MyListView) reFview.findViewById(gRes.getViewId("hot_goods2"));
		dp_tj=(HorizontalListView) reFview.findViewById(gRes.getViewId("dp_tj"));
		initRefresh_lv();
		// Sends every request again for the current position, so together with the constructor's
		// calls each request goes out twice for a pager that reaches initView.
		inData(mPosition);
		return view;
	}
	
	@Override
	public void inData(int mPosition) {
		this.mPosition=mPosition;
		guangGaoRequest1();
		guangGaoRequest2();
		cateRequest();
		GoodsListRequest();
		storeListRequest();
		mallcateRequest();
	}

	/**
	 * Gives the list an adapter with zero rows, so the header view is its only visible content; a
	 * ListView draws header views only once it has an adapter. Registers this pager to receive
	 * pull-to-refresh callbacks.
	 */
	private void initRefresh_lv() {
		refresh_lv.setAdapter(new BaseAdapter() {

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				return null;
			}

			@Override
			public long getItemId(int position) {
				return 0;
			}

			@Override
			public Object getItem(int position) {
				return null;
			}

			@Override
			public int getCount() {
				return 0;
			}
		});
		refresh_lv.setOnRefreshListener(this);

	}

	private View reFview;

	// 广告位接口
	private void guangGaoRequest1() {
		RequestParams params = new RequestParams();
		params.put("act", "ad_app");// 广告位标识
		params.put("itemid", "7");
		setRequst(params, "guangGao1");
	}

	// 广告位接口
	private void guangGaoRequest2() {
		RequestParams params = new RequestParams();
		params.put("act", "ad_app");// 广告位标识
		params.put("itemid", "8");
		setRequst(params, "guangGao2");
	}

	/**
	 * Asks for ten goods of module 16; onfinish splits the reply into two columns.
	 */
	private void GoodsListRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "list");// 列表
		params.put("mid", "16");// mid，功能
		params.put("pagenum", "10");// 包含条数
		setRequst(params, "goodsList1");
	}

	/**
	 * Fetches the first page of ten stores for the horizontal strip.
	 */
	private void storeListRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "list_store");// 店铺列表
		params.put("page", "1");// 页码
		params.put("pagenum", "10");// 包含条数
		setRequst(params, "storeList1");
	}

	// 商城分类
	private void cateRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "my_type");// 商城分类
		params.put("mname", "mall");// 模块名
		params.put("ctype", "1");// 顶级分类
		setRequst(params, "zxcate1");
	}

	// 商城二级分类
	private void mallcateRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "column");// 栏目展示
		params.put("mid", "16");// mid，功能
		params.put("ctype", "2");// 二级分类
		setRequst(params, "mallcate1");
	}

	private int clickIndex = 0;

	@Override
	public void setOnclick() {
		// 首页分类栏目点击事件
		onclickll1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// This and the next three handlers work the same way: tile n opens the category
				// list for mallCateList entry n-1. A null list shows a toast. A list too short for
				// the index throws IndexOutOfBoundsException, which the catch turns into the same
				// toast; with two categories, tiles 3 and 4 both toast.
				try {
					if (mallCateList == null) {
						alertToast("\u62b1\u6b49\uff0c\u6682\u65e0\u76f8\u5173\u6570\u636e");
					} else {
						Intent intent = new Intent(context, MallList.class);
						intent.putExtra("id", mallCateList.get(0).catid);
						intent.putExtra("name", mallCateList.get(0).catname);
						context.startActivity(intent);
					}
				} catch (Exception e) {
					e.printStackTrace();
					alertToast("\u62b1\u6b49\uff0c\u6682\u65e0\u76f8\u5173\u6570\u636e");
				}
			}
		});
		onclickll2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					if (mallCateList == null) {
						alertToast("\u62b1\u6b49\uff0c\u6682\u65e0\u76f8\u5173\u6570\u636e");
					} else {
						Intent intent = new Intent(context, MallList.class);
						intent.putExtra("id", mallCateList.get(1).catid);
						intent.putExtra("name", mallCateList.get(1).catname);
						context.startActivity(intent);
					}
				} catch (Exception e) {
					e.printStackTrace();
					alertToast("\u62b1\u6b49\uff0c\u6682\u65e0\u76f8\u5173\u6570\u636e");
				}
			}
		});
		onclickll3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					if (mallCateList == null) {
						alertToast("\u62b1\u6b49\uff0c\u6682\u65e0\u76f8\u5173\u6570\u636e");
					} else {
						Intent intent = new Intent(context, MallList.class);
						intent.putExtra("id", mallCateList.get(2).catid);
						intent.putExtra("name", mallCateList.get(2).catname);
						context.startActivity(intent);
					}
				} catch (Exception e) {
					e.printStackTrace();
					alertToast("\u62b1\u6b49\uff0c\u6682\u65e0\u76f8\u5173\u6570\u636e");
				}
			}
		});
		onclickll4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					if (mallCateList == null) {
						alertToast("\u62b1\u6b49\uff0c\u6682\u65e0\u76f8\u5173\u6570\u636e");
					} else {
						Intent intent = new Intent(context, MallList.class);
						intent.putExtra("id", mallCateList.get(3).catid);
						intent.putExtra("name", mallCateList.get(3).catname);
						context.startActivity(intent);
					}
				} catch (Exception e) {
					e.printStackTrace();
					alertToast("\u62b1\u6b49\uff0c\u6682\u65e0\u76f8\u5173\u6570\u636e");
				}
			}
		});
		qrcode.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The cast assumes the context is MainActivity and throws ClassCastException
				// otherwise. Starting from the activity routes the scan result there under
				// REQUEST_CODE_SCAN.
				Intent intent = new Intent(context, CaptureActivity.class);
				((MainActivity)context).startActivityForResult(intent, REQUEST_CODE_SCAN);
			}
		});
		btn_right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(context, Center_Index.class);
				context.startActivity(intent);
			}
		});
		hot_goods2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Even-index goods live in hot_goods2, so the row position maps into jiList;
				// hot_goods1 likewise maps into ouList.
				Intent intent = new Intent(context, MallShow.class);
				intent.putExtra("id", jiList.get(position).itemid);
				context.startActivity(intent);
			}
		});
		hot_goods1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(context, MallShow.class);
				intent.putExtra("id", ouList.get(position).itemid);
				context.startActivity(intent);

			}
		});
		// 点击分类跳转到对应分类列表界面
		toolsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			private CateListBean cateBean;

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position stays below getCount, which never exceeds the list size, so get is in
				// range; a null entry is skipped.
				cateBean = cateList.get(position);
				if (cateBean != null) {
					Intent intent = new Intent(context, MallList.class);
					intent.putExtra("mycatid", cateBean.typeid);
					intent.putExtra("name", cateBean.typename);
					context.startActivity(intent);
				}
			}
		});
		// 搜索
		search.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(context, SerchFylist.class);
				context.startActivity(intent);
			}
		});

		// 推荐单位
		dp_tj.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Opens the store detail for the tapped store's userid.
				Intent intent = new Intent(context, EnterpriseShow.class);
				intent.putExtra("id", storeList.get(position).userid);
				context.startActivity(intent);
				
			}
		});
	}

	/**
	 * Binds the top-level category grid from cateList, showing at most eight cells.
	 */
	class ToolsViewAdapter extends BaseAdapter {
		private TextPaint tp;

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflates a fresh cell on every call rather than reusing convertView.
			View view = View.inflate(context, gRes.getLayoutId("index_tools_item112"), null);
			TextView nameView = (TextView) view.findViewById(gRes.getViewId("name"));
			ImageView imgView = (ImageView) view.findViewById(gRes.getViewId("img"));
			String thumb = cateList.get(position).thumb;
			// A null or empty thumb uses the bundled default drawable directly. Otherwise Picasso
			// loads the thumb, using the same drawable as placeholder and error image.
			if (thumb != null) {
				if (thumb.equals("")) {
					imgView.setImageResource(gRes.getDrawableId("mallquantu4"));
				} else {
					Picasso.with(context).load(MCResource.valueOf(thumb)).placeholder(gRes.getDrawableId("mallquantu4")).error(gRes.getDrawableId("mallquantu4")).into(imgView);
				}
			} else {
				imgView.setImageResource(gRes.getDrawableId("mallquantu4"));
			}
			nameView.setText(cateList.get(position).typename);
			return view;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public Object getItem(int position) {
			return cateList.get(position);
		}

		@Override
		public int getCount() {
			int count = 0;
			// Caps the grid at eight cells: 12 categories give 8 and 5 give 5. cateList is
			// non-empty here because this adapter is only created after a non-empty parse.
			if (cateList.size() > 7) {
				count = 8;
			} else {
				count = cateList.size();
			}
			return count;
		}

	}

	@Override
	protected void onfinish(String json, String tag) {
		// Parses the ad list and shows its first entry; an empty array throws at get(0), and the
		// catch leaves the image as it was. The local lbtList is final so the click listener can
		// capture it. A tap opens the web view only when image_url is non-empty.
		if (tag.equals("guangGao1")) {
			try {
				final List<Def1LbtBean>  lbtList= JSON.parseArray(json, Def1LbtBean.class);
				Picasso.with(context).load(MCResource.valueOf(lbtList.get(0).thumb)).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(guanggao);
				guanggao.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(!lbtList.get(0).image_url.equals("")){
							Intent intent=new Intent(context,WebViewActivty.class);
							intent.putExtra("data", lbtList.get(0).image_url);
							intent.putExtra("title", lbtList.get(0).title);
							context.startActivity(intent);
						}
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else if (tag.equals("guangGao2")) {
			try {
				final List<Def1LbtBean>  lbtList= JSON.parseArray(json, Def1LbtBean.class);
				Picasso.with(context).load(MCResource.valueOf(lbtList.get(0).thumb)).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(guanggao2);
				guanggao2.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(!lbtList.get(0).image_url.equals("")){
							Intent intent=new Intent(context,WebViewActivty.class);
							intent.putExtra("data", lbtList.get(0).image_url);
							intent.putExtra("title", lbtList.get(0).title);
							context.startActivity(intent);
						}
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else if (tag.equals("zxcate1")) {
			List<CateListBean> list = null;
			try {
				list = JSON.parseArray(json, CateListBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (list != null && list.size() > 0) {
				cateList = list;
				toolsViewAdapter = new ToolsViewAdapter();
				toolsView.setAdapter(toolsViewAdapter);
			}
		} else if (tag.equals("mallcate1")) {
			try {
				// The list is assigned before the size check, so an empty reply replaces the old
				// list and the tiles' taps then toast. setData runs only for a non-empty list.
				mallCateList = JSON.parseArray(json, CateListBean.class);
				if (mallCateList != null && mallCateList.size() > 0) {
					setData(mallCateList);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (tag.equals("storeList1")) {
			List<EnterpriseBean> list = null;
			try {
				// An empty or unparsable response keeps storeList and the shown adapter.
				list = JSON.parseArray(json, EnterpriseBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (list != null && list.size() > 0) {
				storeList = list;
				myListAdapter = new MyListAdapter(storeList);
				dp_tj.setAdapter(myListAdapter);
			}
		} else if (tag.equals("goodsList1")) {
			// Splits the goods by index parity: five goods at indexes 0 to 4 put 0, 2 and 4 into
			// jiList and 1 and 3 into ouList. hot_goods1 shows ouList and hot_goods2 shows jiList,
			// matching their click handlers.
			List<MallBean> list = JSON.parseArray(json, MallBean.class);
			if (list != null && list.size() > 0) {
				jiList=new ArrayList<MallBean>();
				ouList=new ArrayList<MallBean>();
				for (int i = 0; i < list.size(); i++) {
					if(i%2!=0){
						ouList.add(list.get(i));
					}else{
						jiList.add(list.get(i));
					}
				}
				MallListAdapter adapter1=new MallListAdapter(jiList);
				MallListAdapter adapter2=new MallListAdapter(ouList);
				hot_goods1.setAdapter(adapter2);
				hot_goods2.setAdapter(adapter1);
			}
		} else if (tag.equals("aritclezc1")) {
			// On status 1, the flag "1" is saved under the store's userid followed by dianzan/dp
			// and committed. In either case the server's message is shown.
			TongYongBean bean=JSON.parseObject(json,TongYongBean.class);
			if(bean.status.equals("1")){
				prefUtil.putString(storeList.get(itemid).userid+"dianzan/dp", "1");
				prefUtil.commit();
				alertToast(bean.msg);
			}else{
				alertToast(bean.msg);
			}
			
		}

		// This runs after every tagged response, so one refresh that sends six requests ends the
		// refresh state up to six times.
		refresh_lv.onRefreshComplete();
	}
	/**
	 * Fills the four tiles from list entries 0 to 3, titles first, then intros, then images. With
	 * a list of two, titles 1 and 2 are set, then get(2) throws and the catch leaves everything
	 * after untouched, including all intros and images.
	 */
	private void setData(List<CateListBean> list) {
		try {
			title1.setText(list.get(0).catname);
			title2.setText(list.get(1).catname);
			title3.setText(list.get(2).catname);
			title4.setText(list.get(3).catname);
			intro1.setText(list.get(0).introduce);
			intro2.setText(list.get(1).introduce);
			intro3.setText(list.get(2).introduce);
			intro4.setText(list.get(3).introduce);
			Picasso.with(context).load(MCResource.valueOf(list.get(0).thumb)).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(image1);
			Picasso.with(context).load(MCResource.valueOf(list.get(1).thumb)).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(image2);
			Picasso.with(context).load(MCResource.valueOf(list.get(2).thumb)).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(image3);
			Picasso.with(context).load(MCResource.valueOf(list.get(3).thumb)).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(image4);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	@Override
	public void onRefresh() {
		// A pull-to-refresh reissues all six requests for the current mPosition.
		inData(mPosition);
	}
	/**
	 * Holder shared by both adapters; each adapter fills only the fields its item layout has. It
	 * is created anew in every getView call and never attached to the view.
	 */
	public class viewHolder {
		public ImageView thumb;
		public TextView price;
		TextView title;
		public LinearLayout img_ll;
		public LinearLayout show_ll;
		TextView time;
		TextView author;
		public TextView hits;
		ImageView image;
		TextView pinglun;
		// 动态参数
		public ImageView store_img;
		public TextView update;
		public TextView tejia;
		public TextView yishou;
		public HorizontalListView horizon_list;
		// 店铺参数
		public ImageView logo;
		public TextView storeName;
		public TextView fans;
		public TextView address;
		public TextView dianzan;
		// 分类参数
		public TextView zxzx;
		public TextView ind;
		
		public LinearLayout ll;
		public RelativeLayout item;
	}
	// 店铺列表adapter
		class MyListAdapter extends BaseAdapter {
			private List<EnterpriseBean> mList;

			/**
			 * Keeps the given list as passed. The caller passes storeList, so the strip and its
			 * click handler index the same list.
			 */
			public MyListAdapter(List<EnterpriseBean> mList) {
				this.mList = mList;
			}

			@Override
			public int getCount() {
				return mList.size();
			}

			@Override
			public Object getItem(int position) {
				// Returns the boxed position, not the bean.
				return position;
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@SuppressLint("NewApi")
			@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
				viewHolder holder = new viewHolder();
				View view = View.inflate(context, gRes.getLayoutId("item_index_store_list112"), null);
				holder.logo = (ImageView) view.findViewById(gRes.getViewId("store_img"));
				holder.storeName = (TextView) view.findViewById(gRes.getViewId("store_name"));
				holder.tejia = (TextView) view.findViewById(gRes.getViewId("tejia"));
				holder.ll = (LinearLayout) view.findViewById(gRes.getViewId("ll"));
				
				// Alternates two background colours by row parity: positions 0, 2, ... take the
				// first colour and 1, 3, ... the second.
				if(position%2 == 0){
					holder.ll.setBackgroundColor(Color.parseColor("#da9337"));
				}else{
					holder.ll.setBackgroundColor(Color.parseColor("#509099"));
				}
				
				EnterpriseBean bean = mList.get(position);
				if(bean!=null){
					// An empty bgimg skips loading and leaves the layout's own image in place.
					if(!bean.bgimg.equals("")){
						Picasso.with(context).load(MCResource.valueOf(bean.bgimg)).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(holder.logo);
					}
					holder.storeName.setText(bean.company);
					holder.tejia.setText(bean.new_title);
					holder.ll.setAlpha(0.85f);
				}
				return view;
			}
		}

	// 商城adapter
	class MallListAdapter extends BaseAdapter {
		private List<MallBean> mList;

		/**
		 * Holds one parity half of the goods list built in onfinish.
		 */
		public MallListAdapter(List<MallBean> mList) {
			this.mList = mList;
		}

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			viewHolder holder = new viewHolder();
			View view = View.inflate(context, gRes.getLayoutId("item_index_goods_list112"), null);
			holder.thumb = (ImageView) view.findViewById(gRes.getViewId("thumb"));
			holder.price = (TextView) view.findViewById(gRes.getViewId("price"));
			holder.title = (TextView) view.findViewById(gRes.getViewId("title"));
			ViewGroup.LayoutParams layoutParams = holder.thumb.getLayoutParams();
			// Sizes the thumbnail as a square of half the screen width less 40 pixels; a screen
			// 1080 wide gives 500 by 500.
			layoutParams.height = ScreenUtils.getScreenWidth(context) / 2 - 40;
			layoutParams.width = ScreenUtils.getScreenWidth(context) / 2 - 40;
			holder.thumb.setLayoutParams(layoutParams);
			MallBean bean = mList.get(position);
			if(bean!=null){
				Picasso.with(context).load(MCResource.valueOf(bean.thumb)).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(holder.thumb);
				// Prefixes the price with a currency sign.
				holder.price.setText("\u00a5" + bean.price);
				holder.title.setText(bean.title);
			}

			return view;
		}
	}
}
