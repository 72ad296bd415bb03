/*
 * Builds a scrolling home page from seven server requests and shows the answers in one
 * pull-to-refresh list. The constructor and inData send each request through setRequst with a
 * string tag, and onfinish matches that tag to parse the JSON with fastjson. It then stores the
 * result in a list field and rebuilds the matching adapter or views: the carousel, two ad images,
 * the tool grid, four category tiles, the goods grid and the news list. initView inflates the
 * layout and puts the whole page into the list as one header row. setOnclick's handlers read the
 * same list fields by index, so a tap before a response arrives finds null or old data. The
 * carousel's dot strip is kept in step with the pager by onPageSelected through oldPosition.
 */
package com.evrorex.tp005.pager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evrorex.tp005.Article.ArticleListBean;
import com.evrorex.tp005.Article.ArticleShow;
import com.evrorex.tp005.Personal_Center.Center_Index;
import com.evrorex.tp005.base.BasePager;
import com.evrorex.tp005.base.MyBaseAdapter;
import com.evrorex.tp005.domain.CateListBean;
import com.evrorex.tp005.domain.Def1LbtBean;
import com.evrorex.tp005.enterprise.EnterpriseBean;
import com.evrorex.tp005.index.MainActivity;
import com.evrorex.tp005.looppager.LazyViewPager;
import com.evrorex.tp005.looppager.LoopViewPager;
import com.evrorex.tp005.mall.MallBean;
import com.evrorex.tp005.mall.MallList;
import com.evrorex.tp005.mall.MallShow;
import com.evrorex.tp005.other.SerchFylist;
import com.evrorex.tp005.other.WebViewActivty;
import com.evrorex.tp005.utils.CircleTransform;
import com.evrorex.tp005.utils.Dp2pxUtil;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 首页demo
 *
 */
public class Index138 extends BasePager implements RefreshListView.OnRefreshListener,LazyViewPager.OnPageChangeListener,RefreshListView.OnLoadMoreListener,ViewPager.OnPageChangeListener {
	//侧滑按钮
	private ImageButton btn_right;
	//扫一扫按钮
	private ImageButton qrcode;
	private int lbindex = 0;
	//扫一扫requestcode
	private static final int REQUEST_CODE_SCAN = 0x0000;
	/**
	 * Pull-to-refresh list; its own adapter has no rows, so its visible content is the header
	 * reFview.
	 */
	private RefreshListView refresh_lv;
	/**
	 * Header layout holding the carousel, dots, tool grid, category tiles, ads, goods grid and
	 * news list.
	 */
	private View reFview;
	/**
	 * Top image whose alpha follows the list's scroll offset; it starts fully transparent.
	 */
	private ImageView image;
	private TextView search;
	//本地存储
	private SharedPrefUtil prefUtil;
	//轮播图
	private List<Def1LbtBean> lbtList;
	/**
	 * Carousel pager; initViews fills it first with two placeholder pages, and the lbt response
	 * replaces them.
	 */
	private LoopViewPager loopViewPager;
	/**
	 * Holds one dot per carousel page, so child index i stands for page i in onPageSelected.
	 */
	private LinearLayout lldot;
	// 工具栏列表
	private List<CateListBean> cateList;
	private MallViewAdapte mallViewAdapter;
	private List<EnterpriseBean> storeList;
	/**
	 * Goods list for sy_goods_gv; the grid click indexes it by the tapped position.
	 */
	private List<MallBean> mallList;
	//工具栏
	private MyGridView toolsView;
	private MyGridView sy_goods_gv;
	private MyListView sy_news_lv;
	private ImageView guanggao;
	private ImageView guanggao2;
	/**
	 * Category list from the mallcate1 response; its first four entries feed the tiles and the
	 * four tile click handlers. It stays null until that response parses.
	 */
	private List<CateListBean> mallCateList;
	private ToolsViewAdapte toolsViewAdapter;
	private MyListAdapter myListAdapter;
	private int currentItem;
	/**
	 * Index of the dot currently drawn as selected; onPageSelected resets this dot and lbt parsing
	 * sets it back to 0.
	 */
	private int oldPosition;
	/**
	 * News list set by a non-empty list1 response; GridViewAdapter and the news click read it.
	 */
	private List<ArticleListBean> artiList;
	private GridViewAdapter<Object, ArticleListBean> gridViewAdapter;
	
	private boolean islubo = true;
	private TextView title1;
	private TextView title2;
	private TextView title3;
	private TextView title4;
	private TextView intro1;
	private TextView intro2;
	private TextView intro3;
	private TextView intro4;
	private LinearLayout onclickll1;
	private LinearLayout onclickll2;
	private LinearLayout onclickll3;
	private LinearLayout onclickll4;
	private ImageView image1;
	private ImageView image2;
	private ImageView image3;
	private ImageView image4;
	/**
	 * Sends all seven tagged requests as soon as the pager is built; each answer comes back
	 * through onfinish.
	 */
	public Index138(Context context) {
		super(context);
		lbtRequest();
		guangGaoRequest1();
		guangGaoRequest2();
		cateRequest();
		mallcateRequest();
		GoodsListRequest();
		zxListRequest("", "");
	}
	
	/** 
	 * 功能：初始化view，数据
	 */
	@SuppressLint("NewApi")
	@Override
	public View initView() {
		// Local preference store opened under the name "dianzan".
		prefUtil = new SharedPrefUtil(context, "dianzan");
		
		// gRes looks up layout, view and drawable ids by their resource names rather than through
		// R constants.
		View view = View.inflate(context, gRes.getLayoutId("index18"), null);
		refresh_lv = (RefreshListView) view.findViewById(gRes.getViewId("refresh_lv"));
		image = (ImageView)view.findViewById(gRes.getViewId("image"));
		image.setAlpha(0.0F);
		//侧滑按钮
		btn_right = (ImageButton) view.findViewById(gRes.getViewId("imgv"));
		//扫一扫按钮
		qrcode = (ImageButton) view.findViewById(gRes.getViewId("shoucang"));
		//搜索
		search = (TextView) view.findViewById(gRes.getViewId("search"));
		reFview = View.inflate(context, gRes.getLayoutId("pager_index138"), null);
		// With the page as a header, the pull-to-refresh gesture and the scroll-fade listener act
		// on the whole page.
		refresh_lv.addHeaderView(reFview);
		//轮播图红点
		lldot = ((LinearLayout) reFview.findViewById(gRes.getViewId("ll")));
		/*-------listview头部布局----------*/
		//工具栏
		toolsView = (MyGridView) reFview.findViewById(gRes.getViewId("sy_tools_gv"));
		// 超市商品
		sy_goods_gv = (MyGridView) reFview.findViewById(gRes.getViewId("sy_goods_gv"));
		// 资讯
		sy_news_lv = (MyListView) reFview.findViewById(gRes.getViewId("sy_news_lv"));
		guanggao = (ImageView) reFview.findViewById(gRes.getViewId("guanggaowei"));
		guanggao2 = (ImageView) reFview.findViewById(gRes.getViewId("guanggaowei2"));
		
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
		
		// initViews needs lldot, which is found above, and initRefresh_lv needs image, so these
		// calls must come after the lookups. inData then sends the seven requests again.
		initViews(reFview);
		initRefresh_lv();
		inData(0);
		return view; 
	}

	@Override
	public void inData(int tag) {
		lbtRequest();
		guangGaoRequest1();
		guangGaoRequest2();
		cateRequest();
		mallcateRequest();
		GoodsListRequest();
		zxListRequest("", "");
	}

	private void initRefresh_lv () {
		// A ListView draws header views only through the adapter it is given, so a zero-row
		// adapter is set to show reFview alone.
		refresh_lv.setAdapter(new BaseAdapter() {

			@Override
			public int getCount() {
				return 0;
			}

			@Override
			public Object getItem(int position) {
				return null;
			}

			@Override
			public long getItemId(int position) {
				return 0;
			}

			@Override
			public View getView(int position, View convertView,
					ViewGroup parent) {
				return null;
			}
		});
		refresh_lv.setOnRefreshListener(this);
		refresh_lv.setScrollViewListener(new RefreshListView.ScrollViewListener() {

			@SuppressLint("NewApi")
			@Override
			public void onScrollChanged(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// Alpha is the scroll offset over 500 px: an offset of 250 gives 0.5 and an offset
				// of 500 gives 1.
				image.setAlpha(getScrollY()/500f);
			}
		});
	}
	/**
	 * Estimates the scroll offset in pixels by treating every row as tall as the first visible
	 * child. It returns 0 when the list has no children.
	 */
	public int getScrollY() {
        View c = refresh_lv.getChildAt(0);
        if (c == null) {
            return 0;
        }
        int firstVisiblePosition = refresh_lv.getFirstVisiblePosition();
        int top = c.getTop();
        // Worked case: with firstVisiblePosition 2, top -100 and a height of 400, the result is
        // 100 + 800 - 400 = 500. At position 0 the result is at or below zero.
        return -top + firstVisiblePosition * c.getHeight() - c.getHeight(); 
    }
	/**
	 * 初始化轮播图片
	 */
	private void initViews(View v) {
		loopViewPager = (LoopViewPager)v.findViewById(gRes.getViewId("pager"));
		loopViewPager.setBoundaryCaching(true);
		// This pager reports page changes to onPageSelected here, which moves the selected dot.
		loopViewPager.setOnPageChangeListener( this);
		lbtList = new ArrayList<Def1LbtBean>();
		Def1LbtBean bean = new Def1LbtBean();
		bean.thumb = "";
		bean.image_url = "";
		Def1LbtBean bean2 = new Def1LbtBean();
		bean2.thumb = "";
		bean2.image_url = "";
		lbtList.add(bean);
		lbtList.add(bean2);
		//加载小圆点
		lldot.removeAllViews();
		for (Def1LbtBean b : lbtList) {
			//yuandian
			ImageView dot = new ImageView(context);
			dot.setBackgroundResource(gRes.getDrawableId("btn"));
			int dp2px = Dp2pxUtil.dip2px(context, 6);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp2px,dp2px);
			// Each dot is a 6 dp square; setMargins takes pixels, so the 10 px left gap does not
			// scale with density.
			params.setMargins(10, 0, 0, 0);
			dot.setLayoutParams(params);
			lldot.addView(dot);  //添加次到圆点指示器
			//设置圆点指示器位于底部中间
			lldot.setGravity(Gravity.CENTER);
		}
		
		// The application context is used only to inflate page views; taps start activities with
		// the outer context.
		loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(),lbtList));
	}
	/**
	 * Each page is one inflated view. instantiateItem adds it to the container and returns it as
	 * the page key, so isViewFromObject compares by identity and destroyItem removes that same
	 * view. It reads the list given to its constructor, not the field.
	 */
	private class MyAdapter extends PagerAdapter{
		private List<Def1LbtBean> lbtList;
		private Context mContext;
		public MyAdapter(Context mContext,List<Def1LbtBean> lbtList) {
			this.mContext = mContext;
			this.lbtList = lbtList;
		}
		//页卡的数量
		@Override
		public int getCount() {
			return lbtList.size();
		}
		@Override
		public boolean isViewFromObject( View arg0, Object arg1) {
			//页卡表示的是当前图片
			return arg0 == arg1;
		}
		@Override
		public void destroyItem( ViewGroup arg0, int arg1,Object arg2) {
			arg0.removeView((View) arg2);
		}
		//初始化一个页面
		@SuppressLint("InflateParams")
		@Override
		public Object instantiateItem( ViewGroup container,final int position) {
			String imageUrl = lbtList.get(position).getThumb();
			//初始化item布局好控件(一个轮播图片的ImageView)
			View itemView = LayoutInflater.from(mContext).inflate(gRes.getLayoutId("header_viewpager"),null);
			final ImageView imageView = (ImageView) itemView.findViewById(gRes.getViewId("header_imageview"));
			imageView.setOnClickListener(new View.OnClickListener() { //点击进入详情页
				public void onClick(View v) {
					// A page with an empty image_url ignores taps; otherwise its link and title
					// open in WebViewActivty.
					if(lbtList.get(position).image_url.equals("")){

					}else{
						Intent intent = new Intent(context,WebViewActivty.class);
						intent.putExtra("data", lbtList.get(position).image_url);
						intent.putExtra("title", lbtList.get(position).title);
						context.startActivity(intent);
					}

				}
			});
			// default_gg shows while the thumb loads and stays if loading fails.
			Picasso.with(context).load(MCResource.valueOf(imageUrl)).placeholder(gRes.getDrawableId("default_gg"))
					.error(gRes.getDrawableId("default_gg")).into(imageView);//加载失败的图片（网络或本地）
			container.addView(itemView );
			return itemView;
		}
	}
	/**
	 * Each request method fills act and its other parameters, then passes a tag to setRequst.
	 * onfinish dispatches on that tag, so tag strings must match there. This one asks for ad_app
	 * with itemid 2 under the tag lbt.
	 */
	private void lbtRequest() {//轮播图接口
		RequestParams params = new RequestParams();
		params.put("act", "ad_app");
		params.put("itemid", "2");
		setRequst(params, "lbt");
	}
	/**
	 * Same ad_app call with itemid 7; its first entry fills guanggao.
	 */
	private void guangGaoRequest1() {//广告接口
		RequestParams params = new RequestParams();
		params.put("act", "ad_app");
		params.put("itemid", "7");
		setRequst(params, "guangGao1");
	}
	/**
	 * Same ad_app call with itemid 8; its first entry fills guanggao2.
	 */
	private void guangGaoRequest2() {//广告接口
		RequestParams params = new RequestParams();
		params.put("act", "ad_app");
		params.put("itemid", "8");
		setRequst(params, "guangGao2");
	}
	/**
	 * Asks for 10 items of module 21 under the tag list1; the answer fills the news list.
	 */
	private void zxListRequest(String type,String count) {//资讯列表
		RequestParams params = new RequestParams();
		params.put("act", "list");
		params.put("mid", "21");
		params.put("pagenum", "10");
		setRequst(params,"list1");
	}
	
	/**
	 * Asks for 10 items of module 16 under the tag goodsList; the answer fills the goods grid.
	 */
	private void GoodsListRequest() {//产品列表
		RequestParams params = new RequestParams();
		params.put("act", "list");
		params.put("mid", "16");
		params.put("pagenum", "10");
		setRequst(params,"goodsList");
	}
	
	/**
	 * The zxcate1 answer becomes cateList and the tool grid.
	 */
	private void cateRequest() {//工具栏分类
		RequestParams params = new RequestParams();
		params.put("act", "my_type");
		params.put("mname", "mall");
		params.put("ctype", "1");
		setRequst(params, "zxcate1");
	}
	/**
	 * The mallcate1 answer becomes mallCateList and the four category tiles.
	 */
	private void mallcateRequest() {//商城分类
		RequestParams params = new RequestParams();
		params.put("act", "column");
		params.put("mid", "16");
		params.put("ctype", "2");
		setRequst(params, "mallcate1");
	}
	private void storeListRequest() {//企业店铺
		RequestParams params = new RequestParams();
		params.put("act", "list_store");
		params.put("page", "1");
		params.put("pagenum", "10");
		setRequst(params, "storeList1");
	}
	@Override
	public void setOnclick() {
		
		onclickll1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					if(mallCateList == null){
						alertToast("抱歉，暂无相关数据");
					}else{
						Intent intent = new Intent(context, MallList.class);
						intent.putExtra("id", mallCateList.get(0).catid);
						intent.putExtra("name", mallCateList.get(0).catname);
						context.startActivity(intent);
					}
				} catch (Exception e) {
					e.printStackTrace();
					alertToast("抱歉，暂无相关数据");
				}
			}
		});
		onclickll2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					if(mallCateList == null){
						alertToast("抱歉，暂无相关数据");
					}else{
						Intent intent = new Intent(context, MallList.class);
						intent.putExtra("id", mallCateList.get(1).catid);
						intent.putExtra("name", mallCateList.get(1).catname);
						context.startActivity(intent);
					}
				} catch (Exception e) {
					e.printStackTrace();
					alertToast("抱歉，暂无相关数据");
				}
			}
		});
		
		onclickll3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					if(mallCateList == null){
						alertToast("抱歉，暂无相关数据");
					}else{
						Intent intent = new Intent(context, MallList.class);
						intent.putExtra("id", mallCateList.get(2).catid);
						intent.putExtra("name", mallCateList.get(2).catname);
						context.startActivity(intent);
					}
				} catch (Exception e) {
					e.printStackTrace();
					alertToast("抱歉，暂无相关数据");
				}
			}
		});
		
		onclickll4.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					if(mallCateList == null){
						alertToast("抱歉，暂无相关数据");
					}else{
						Intent intent = new Intent(context, MallList.class);
						intent.putExtra("id", mallCateList.get(3).catid);
						intent.putExtra("name", mallCateList.get(3).catname);
						context.startActivity(intent);
					}
				} catch (Exception e) {
					e.printStackTrace();
					alertToast("抱歉，暂无相关数据");
				}
			}
		});
		
		//跳转个人中心
		btn_right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, Center_Index.class);
				context.startActivity(intent);
			}
		});
		//跳转扫一扫
		qrcode.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(context, CaptureActivity.class);
				((MainActivity) context).startActivityForResult(intent, REQUEST_CODE_SCAN);
			}
		});
		
		search.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(context, SerchFylist.class);
				
				context.startActivity(intent);
			}
		});
		
		sy_goods_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(context, MallShow.class);
				// The grid's adapter is built from this same mallList, so a tapped position is in
				// range.
				intent.putExtra("id", mallList.get(position).itemid);
				context.startActivity(intent);
			}
		});
		
		//本地服务
		toolsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			private CateListBean cateBean;
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The position falls within the first eight entries the grid shows. The category
				// id goes out under the key "mycatid", not "id".
				cateBean = cateList.get(position);
				if(cateBean!=null){
					Intent intent = new Intent(context, MallList.class);
					intent.putExtra("mycatid", cateBean.typeid);
					intent.putExtra("name", cateBean.typename);
					context.startActivity(intent);
				}
			};
		});
		
		sy_news_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// A null artiList or an out-of-range position is caught here, and the tap then
				// does nothing.
				try {
					Intent intent = new Intent(context, ArticleShow.class);
					intent.putExtra("id", artiList.get(position).itemid);
					intent.putExtra("catid", "");
					context.startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
		});
	
	}
	/**
	 * Shows at most four mallCateList entries. getCount returns 4 for a size of 6 and 2 for a size
	 * of 2. It inflates a fresh view on every call.
	 */
	class MallViewAdapte extends BaseAdapter {
		@SuppressLint("NewApi")
		public View getView(int position, View arg1, ViewGroup arg2) {
			View view = View.inflate(context, gRes.getLayoutId("index_mall_item136"), null);
			TextView name = (TextView) view.findViewById(gRes.getViewId("name"));
			TextView intro = (TextView) view.findViewById(gRes.getViewId("intro"));
			ImageView img = (ImageView) view.findViewById(gRes.getViewId("img"));
			LinearLayout ll = (LinearLayout) view.findViewById(gRes.getViewId("linearLayout1"));
			//加载图片
			String ifthumb = mallCateList.get(position).thumb;
			Picasso.with(context).load(MCResource.valueOf(ifthumb)).placeholder(gRes.getDrawableId("defaultbj"))
					.error(gRes.getDrawableId("defaultbj")).into(img);//加载失败的图片（网络或本地）
			name.setText(mallCateList.get(position).catname);
			intro.setText(mallCateList.get(position).introduce);
			return view;
		}
		public int getCount() {
			return mallCateList.size()<=4?mallCateList.size():4;
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}
		
	}
	/**
	 * Tool-grid cells built from cateList: a null or empty thumb shows the local mallquantu2 icon,
	 * and any other thumb is loaded with that icon as placeholder and error image.
	 */
	class ToolsViewAdapte extends BaseAdapter {
		private TextPaint tp;

		public View getView(int position, View arg1, ViewGroup arg2) {
			View inflate = View.inflate(context, gRes.getLayoutId("index_tools_item135"), null);
			LinearLayout ll_tab_bg = (LinearLayout) inflate.findViewById(gRes.getViewId("ll_tab_bg"));
			TextView name = (TextView) inflate.findViewById(gRes.getViewId("name"));
			ImageView logo = (ImageView) inflate.findViewById(gRes.getViewId("img"));
			//图标url
			String ifthumb = cateList.get(position).thumb;
			if(ifthumb!=null){
				if(ifthumb.equals("")){
					logo.setImageResource(gRes.getDrawableId("mallquantu2"));
				}else{
					Picasso.with(context).load(MCResource.valueOf(ifthumb)).placeholder(gRes.getDrawableId("mallquantu2"))
							.error(gRes.getDrawableId("mallquantu2")).into(logo);//加载失败的图片（网络或本地）
				}
			}else{
				logo.setImageResource(gRes.getDrawableId("mallquantu2"));
			}
			//底部说明文字
			name.setText(cateList.get(position).typename);
			return inflate;
		}

		@Override
		public int getCount() {
			//最多显示8个图标
			return cateList.size()>7?8:cateList.size();
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}
	}
	/**
	 * Shows entries starting at index 3, up to three of them. A list of 5 gives 2 cells for
	 * entries 3 and 4, and a list of 8 gives 3 cells for entries 3 to 5.
	 */
	class IndexGridViewAdapter extends BaseAdapter{
		
		List<CateListBean> mCateList = new ArrayList<CateListBean>();
		private View inflate;

		public IndexGridViewAdapter(List<CateListBean> mCateList) {
			super();
			this.mCateList = mCateList;
		}

		@Override
		public int getCount() {
			return mCateList.size()-3 < 3 ? mCateList.size()-3 : 3;
		}

		@Override
		public Object getItem(int arg0) {
			return arg0;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@SuppressLint("ViewHolder")
		@Override
		public View getView(int arg0, View arg1, ViewGroup arg2) {
			inflate = View.inflate(context, gRes.getLayoutId("item_index_goods_cate15"), null);
			ImageView thumb = (ImageView) inflate.findViewById(gRes.getViewId("thumb2"));
			TextView mtitile = (TextView) inflate.findViewById(gRes.getViewId("mtitile"));
			TextView mintro = (TextView) inflate.findViewById(gRes.getViewId("mintro"));
			mtitile.setText(mCateList.get(arg0+3).catname);
			mintro.setText(mCateList.get(arg0+3).introduce);
			// Thumbs are resized to 200x200 and drawn round by CircleTransform.
			Picasso.with(context).load(MCResource.valueOf(mCateList.get(arg0+3).thumb)).resize(200, 200).transform(new CircleTransform())
					.placeholder(gRes.getDrawableId("defaultbj"))
					.error(gRes.getDrawableId("defaultbj")).into(thumb);//加载失败的图片（网络或本地）
			return inflate;
		}
		
	}
	@Override
    protected void onfinish(String json, String str) {
    	if(str.equals("lbt")){
    		try {
    			// Replaces the field, so the placeholder list is dropped. Only a non-empty result
    			// rebuilds the dots and the pager.
    			lbtList = JSON.parseArray(json, Def1LbtBean.class);
    			if(lbtList!=null&&lbtList.size()>0){
				//加载小圆点
    			lldot.removeAllViews();
    			// New dots all start unselected, so the index of the selected dot goes back to the
    			// first one.
    			oldPosition = 0;
    			for (Def1LbtBean b : lbtList) {
    				//yuandian
    				ImageView dot = new ImageView(context);
    				dot.setBackgroundResource(gRes.getDrawableId("btn"));
    				int dp2px = Dp2pxUtil.dip2px(context, 6);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp2px,dp2px);
    				params.setMargins(10, 0, 0, 0);
    				dot.setLayoutParams(params);
    				lldot.addView(dot);  //添加次到圆点指示器
    				//设置圆点指示器位于底部中间
    				lldot.setGravity(Gravity.CENTER);
    			}
    		
    			loopViewPager.stopImageTimerTask();
    			loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(),lbtList));
			} 
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
    	}else if(str.equals("guangGao1")){
    		try {
    			// A local list that shadows the field; only its first entry is used, and the click
    			// listener keeps it. An empty list throws at get(0), which is caught, so the ad
    			// keeps its old image and listener.
    			final List<Def1LbtBean> lbtList = JSON.parseArray(json, Def1LbtBean.class);
    		Picasso.with(context).load(MCResource.valueOf(lbtList.get(0).thumb)).placeholder(gRes.getDrawableId("default_gg"))
    				.error(gRes.getDrawableId("default_gg")).into(guanggao);//加载失败的图片（网络或本地）
    		guanggao.setOnClickListener(new View.OnClickListener() {
    			
    			@Override
    			public void onClick(View v) {
    				if(lbtList.get(0).image_url.equals("")){
    					
    				}else{
    					Intent intent = new Intent(context,WebViewActivty.class);
    					intent.putExtra("data", lbtList.get(0).image_url);
    					intent.putExtra("title", lbtList.get(0).title);
    					context.startActivity(intent);
    				}
    			}
    		});
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
    	}else if(str.equals("guangGao2")){
    		try {
    			final List<Def1LbtBean> lbtList = JSON.parseArray(json, Def1LbtBean.class);
    		Picasso.with(context).load(MCResource.valueOf(lbtList.get(0).thumb)).placeholder(gRes.getDrawableId("default_gg"))
    				.error(gRes.getDrawableId("default_gg")).into(guanggao2);//加载失败的图片（网络或本地）
    		guanggao2.setOnClickListener(new View.OnClickListener() {
    			
    			@Override
    			public void onClick(View v) {
    				if(lbtList.get(0).image_url.equals("")){
    					
    				}else{
    					Intent intent = new Intent(context,WebViewActivty.class);
    					intent.putExtra("data", lbtList.get(0).image_url);
    					intent.putExtra("title", lbtList.get(0).title);
    					context.startActivity(intent);
    				}
    			}
    		});
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
    	}else if(str.equals("zxcate1")){
    		List<CateListBean> list = null;
    		try {
    			list = JSON.parseArray(json, CateListBean.class);
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
    		// cateList and the tool grid change only for a non-empty parse; otherwise the earlier
    		// grid stays.
    		if (list!=null&&list.size()>0) {
    			cateList = list;
    			toolsViewAdapter = new ToolsViewAdapte();
    			toolsView.setAdapter(toolsViewAdapter );
    		}
    	}else if(str.equals("mallcate1")){
    		try {
    			// The field is set even to an empty list, so later tile taps reach the index error
    			// and show the toast.
    			mallCateList = JSON.parseArray(json, CateListBean.class);
    			if (mallCateList!=null&&mallCateList.size()>0) {
    				setData(mallCateList);
    			}
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
    	}else if(str.equals("list1")){
    		try {
    			List<ArticleListBean> list = JSON.parseArray(json, ArticleListBean.class);
		        if (list != null && list.size()>0) {
		        	artiList = list;
		        	// The adapter gets artiList, and its getView reads the same artiList field.
		        	gridViewAdapter = new GridViewAdapter<Object, ArticleListBean>(artiList, context);
		        	sy_news_lv.setAdapter(gridViewAdapter);
		        } 
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
		} else if (str.equals("goodsList")) {
			List<MallBean> list = null;
			try {
				// On a parse failure or an empty result mallList and the grid keep their
				// previous values.
				list = JSON.parseArray(json, MallBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (list != null && list.size()>0) {
				mallList = list;
				MallListAdapter mallListAdapter = new MallListAdapter(mallList);
				sy_goods_gv.setAdapter(mallListAdapter);
			}
		}
    	
	    // Runs after every tagged response, so pull-to-refresh ends on whichever of the seven
	    // requests answers first.
	    refresh_lv.onRefreshComplete();
    }
	/**
	 * News rows built from artiList. The type parameters are passed to MyBaseAdapter in the order
	 * <T, Q>.
	 */
	class GridViewAdapter<Q, T> extends MyBaseAdapter<T, Q> {
		public GridViewAdapter(List<T> list, Context context) {
			super(list, context);
		}
		
		private TextView author;
		private LinearLayout ll;
		private ImageView image;
		private TextView pinglun;
		private TextView time;
		private TextView title;
		private TextView zhiding;
		private View view_line;
		private ImageView image1;
		private TextView body;
		private TextView yuedu;
		@Override
		public View getView(int position, View convertView, ViewGroup arg2) {
			View view = View.inflate(context, gRes.getLayoutId("zx_gridview_item138"), null);
			
			title = (TextView) view.findViewById(gRes.getViewId("title"));
			body = (TextView) view.findViewById(gRes.getViewId("body"));
			time = (TextView) view.findViewById(gRes.getViewId("time"));
			yuedu = (TextView) view.findViewById(gRes.getViewId("copyfrom"));

			title.setText(artiList.get(position).title);
			body.setText(artiList.get(position).introduce);
			// Shows the comment count followed by "评论".
			yuedu.setText(artiList.get(position).comment+"评论");
			String t=artiList.get(position).addtime;
			SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
			// addtime is read as Unix seconds and multiplied by 1000 for Date; "120" becomes
			// 120000 ms. A non-numeric value throws NumberFormatException.
			time.setText(sdf.format(new Date(Long.parseLong(t)*1000)));
			
			return view;
		}
		
	}
	/**
	 * Goods cells: each call inflates a new view and creates a new holder, and the holder is not
	 * stored as the view's tag.
	 */
	class MallListAdapter extends BaseAdapter{
		private List<MallBean> mList;

		public MallListAdapter(List<MallBean> mList){
			super();
			this.mList = mList;
		}

		@Override
		public int getCount() {

			return mList.size();
		}

		@Override
		public Object getItem(int arg0) {

			return arg0;
		}

		@Override
		public long getItemId(int arg0) {

			return arg0;
		}
		@SuppressLint("ViewHolder")
		@Override
		public View getView(int arg0, View arg1, ViewGroup arg2) {
			viewHolder holder = new viewHolder();
			View view = View.inflate(context,gRes.getLayoutId("item_index_goods_list140"), null);
			holder.thumb = (ImageView) view.findViewById(gRes.getViewId("thumb"));
			holder.price = (TextView) view.findViewById(gRes.getViewId("price"));
			holder.title = (TextView) view.findViewById(gRes.getViewId("title"));
			ViewGroup.LayoutParams layoutParams = holder.thumb.getLayoutParams();
			// The thumb is a square of half the screen width minus 15 dp. On a 1080 px screen with
			// 15 dp equal to 45 px, the side is 540 - 45 = 495 px.
			layoutParams.height=ScreenUtils.getScreenWidth(context)/2-Dp2pxUtil.dip2px(context, 15);
			layoutParams.width=ScreenUtils.getScreenWidth(context)/2-Dp2pxUtil.dip2px(context, 15);
			holder.thumb.setLayoutParams(layoutParams);

			MallBean bean = mList.get(arg0);
			// A null entry leaves the cell's default layout content.
			if (bean!=null) {
				Picasso.with(context).load(MCResource.valueOf(bean.thumb)).placeholder(gRes.getDrawableId("defaultbj"))
						.error(gRes.getDrawableId("defaultbj")).into(holder.thumb);
				holder.price.setText("¥"+bean.price);
				holder.title.setText(bean.title);
			}
			return view;
		}
		
		
	}
	/**
	 * Store rows showing the company name, the hit count and the first mall_thumb image.
	 */
	class MyListAdapter extends BaseAdapter{
		private List<EnterpriseBean> mList;
		public MyListAdapter(List<EnterpriseBean> mList){
			super();
			this.mList = mList;
		}

		@Override
		public int getCount() {
			
			return mList.size();
		}

		@Override
		public Object getItem(int arg0) {
			
			return arg0;
		}

		@Override
		public long getItemId(int arg0) {
			
			return arg0;
		}

		@SuppressLint("ViewHolder")
		@Override
		public View getView(int arg0, View arg1, ViewGroup arg2) {
			viewHolder holder = new viewHolder();
			View view = View.inflate(context, gRes.getLayoutId("item_index_store_list135"), null);
			holder.tejia = (TextView) view.findViewById(gRes.getViewId("liulan"));
			holder.logo = (ImageView) view.findViewById(gRes.getViewId("image"));
			holder.storeName = (TextView) view.findViewById(gRes.getViewId("name"));
			
			EnterpriseBean bean = mList.get(arg0);
			if (bean!=null) {
				holder.storeName.setText(bean.company);
				// Text is "浏览：" followed by hits and "词".
				holder.tejia.setText("浏览："+bean.hits+"词");
				// The logo is loaded only when mall_thumb has an entry; otherwise the layout's own
				// image stays.
				if (bean.mall_thumb!=null&&bean.mall_thumb.size()>0) {
					Picasso.with(context).load(MCResource.valueOf(bean.mall_thumb.get(0).thumb)).placeholder(gRes.getDrawableId("defaultbj"))
							.error(gRes.getDrawableId("defaultbj")).into(holder.logo);//加载失败的图片（网络或本地
				}
			}
			
			
			return view;
		}
		
	}
	/**
	 * A holder shared by MallListAdapter and MyListAdapter; each adapter fills only the fields it
	 * needs.
	 */
	public class viewHolder {
		public ImageView logo;
		public TextView tejia;
		public TextView ind;
		public TextView address;
		public TextView update;
		public TextView fans;
		public MyGridView item_gv;
		public HorizontalListView horizon_list;
		public ImageView store_img;
		public TextView dianzan;
		public TextView storeName;
		public LinearLayout ll;
		TextView title;
		TextView author;
		TextView time;
		TextView pinglun;
		public ImageView thumb;
		public TextView hits;
		public TextView zxzx;
		public TextView yishou;
		public TextView price;
		public ImageView goods_img;
		ImageView image;
	}
	/**
	 * Fills the four tiles in a fixed order: titles, then intros, then images. With only two
	 * entries, title1 and title2 are set and title3 throws. That stops the method, so no intros or
	 * images are updated.
	 */
	private void setData(List<CateListBean> mall_cate) {//设置分类
		try {
			title1.setText(mall_cate.get(0).catname);
			title2.setText(mall_cate.get(1).catname);
			title3.setText(mall_cate.get(2).catname);
			title4.setText(mall_cate.get(3).catname);
			intro1.setText(mall_cate.get(0).introduce);
			intro2.setText(mall_cate.get(1).introduce);
			intro3.setText(mall_cate.get(2).introduce);
			intro4.setText(mall_cate.get(3).introduce);
			Picasso.with(context).load(MCResource.valueOf(mall_cate.get(0).thumb)).placeholder(gRes.getDrawableId("defaultbj"))
					.error(gRes.getDrawableId("defaultbj")).into(image1);//加载失败的图片（网络或本地）
			Picasso.with(context).load(MCResource.valueOf(mall_cate.get(1).thumb)).placeholder(gRes.getDrawableId("defaultbj"))
					.error(gRes.getDrawableId("defaultbj")).into(image2);//加载失败的图片（网络或本地）
			Picasso.with(context).load(MCResource.valueOf(mall_cate.get(2).thumb)).placeholder(gRes.getDrawableId("defaultbj"))
					.error(gRes.getDrawableId("defaultbj")).into(image3);//加载失败的图片（网络或本地）
			Picasso.with(context).load(MCResource.valueOf(mall_cate.get(3).thumb)).placeholder(gRes.getDrawableId("defaultbj"))
					.error(gRes.getDrawableId("defaultbj")).into(image4);//加载失败的图片（网络或本地）
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}
	/**
	 * Turns the previous dot back to btn and the new one to dot34, then records the new index.
	 * getChildAt returns null outside the strip. The resulting exception is caught, and
	 * oldPosition then keeps its value.
	 */
	public void onPageSelected(int arg0) {
		try {
			lldot.getChildAt(oldPosition).setBackgroundResource(gRes.getDrawableId("btn"));
			lldot.getChildAt(arg0 ).setBackgroundResource(gRes.getDrawableId("dot34")); //设置选中,红色点
			currentItem = arg0;
			oldPosition = arg0;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onLoadMore() {
		
	}

	@Override
	public void onRefresh() {
		inData(0);
	}
	
}
