/*
 * Builds a home page inside a pager. A pull-to-refresh list with an empty adapter carries one
 * header view, and that header holds a looping banner, a paged grid of category icons, two ad
 * images, two goods grids, a buy-request list and an article list. Each section is filled by a
 * tagged request sent through setRequst. onfinish branches on the tag, parses the JSON with
 * fastjson, installs a new adapter and then ends the refresh state. Pulling the list calls inData,
 * which sends all seven requests again. Click handlers and the article and buy-request adapters
 * read the list fields by position, so each field must match what its view shows.
 */
package com.evrorex.tp005.pager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evrorex.tp005.Article.ArticleListBean;
import com.evrorex.tp005.Article.ArticleShow;
import com.evrorex.tp005.Personal_Center.Center_Index;
import com.evrorex.tp005.Personal_Center.publish.NewBuyFabu;
import com.evrorex.tp005.base.AppAdapter7;
import com.evrorex.tp005.base.BasePager;
import com.evrorex.tp005.base.MyBaseAdapter;
import com.evrorex.tp005.base.MyViewPagerAdapter;
import com.evrorex.tp005.buy.BuyBean;
import com.evrorex.tp005.buy.BuyShow;
import com.evrorex.tp005.domain.CateListBean;
import com.evrorex.tp005.domain.Def1LbtBean;
import com.evrorex.tp005.index.MainActivity;
import com.evrorex.tp005.looppager.LazyViewPager;
import com.evrorex.tp005.looppager.LoopViewPager;
import com.evrorex.tp005.mall.MallBean;
import com.evrorex.tp005.mall.MallShow;
import com.evrorex.tp005.other.SerchFylist;
import com.evrorex.tp005.other.WebViewActivty;
import com.evrorex.tp005.utils.DateUtils;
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
 * 首页界面头文件
 */
public class Index116 extends BasePager implements RefreshListView.OnRefreshListener,
		LazyViewPager.OnPageChangeListener, ViewPager.OnPageChangeListener {
	private TextView search;
	private ImageButton btn_right;
	/**
	 * Banner entries. Starts as the two-entry list built in initViews and is replaced by each
	 * non-empty "lbt" response.
	 */
	private List<Def1LbtBean> lbtList;
	/**
	 * One GridView per page of four categories, rebuilt on each "zxcate1" response and handed to
	 * viewPager2's adapter.
	 */
	private ArrayList<GridView> array;
	private List<CateListBean> cateList;
	private List<ArticleListBean> artiList;
	/**
	 * Read directly by QGAdapter.getView and by the sy_qg_lv click handler, rather than through
	 * the adapter's own list.
	 */
	private List<BuyBean> buyBeans;
	/**
	 * First four goods of the "goodsList1" response, backing sy_goods_gv1 and its click handler;
	 * null until that response arrives.
	 */
	private ArrayList<MallBean> jiList;
	/**
	 * Goods at indices 4 to 7 of the same response, backing sy_goods_gv2 and its click handler.
	 */
	private ArrayList<MallBean> ouList;
	private LoopViewPager loopViewPager;
	/**
	 * Header view inflated in initView; every section except the top bar lives inside it.
	 */
	private View reFview;
	private ViewPager viewPager2;
	private MyViewPagerAdapter mygoodPageradapter;
	private MyListView sy_zx_lv;
	private MyGridView sy_goods_gv1;
	private MyGridView sy_goods_gv2;
	private MyListView sy_qg_lv;
	private TextView sy_qg_tv;
	private ImageButton qrcode;
	private ImageView guanggaowei;
	private ImageView guanggaowei2;
	private List<Def1LbtBean> guanggaoList;
	/**
	 * Last position handed to inData; onRefresh passes it back. It is 0 until inData is first
	 * called.
	 */
	private int mPosition;
	private RefreshListView refresh_lv;
	/**
	 * Top-bar image whose alpha follows the list's scroll offset.
	 */
	private ImageView image;
	private ImageView guanggao;
	private ImageView guanggao2;
	/**
	 * Request code passed when starting the scanner, so the scan result is delivered to the
	 * hosting activity's onActivityResult.
	 */
	private static final int REQUEST_CODE_SCAN = 0;
	private GridViewAdapter<Object, ArticleListBean> gridViewAdapter;
	private SharedPrefUtil prefUtil;

	/**
	 * Sends all seven section requests as soon as the pager is created; inData sends the same set
	 * again, so a section can be filled more than once.
	 */
	public Index116(Context context) {
		super(context);
		lbtRequest();
		guangGaoRequest1();
		guangGaoRequest2();
		cateRequest();
		qglistRequest();
		GoodsListRequest();
		//精选新闻
		zxListRequest("", "");
	}

	/**
	 * Inflates the top bar and the list, attaches the header holding every section, wires the
	 * list, gives the banner its first pages and then calls inData, which sends every request
	 * again.
	 */
	@SuppressLint("NewApi")
	@Override
	public View initView() {
		prefUtil = new SharedPrefUtil(context, "dianzan");
		View view = View.inflate(context, gRes.getLayoutId("index18"), null);
		refresh_lv = (RefreshListView) view
				.findViewById(gRes.getViewId("refresh_lv"));
		image = (ImageView) view.findViewById(gRes.getViewId("image"));
		// Starts fully transparent; the scroll listener set in initRefresh_lv raises the alpha as
		// the list scrolls.
		image.setAlpha(0f);

		btn_right = (ImageButton) view.findViewById(gRes.getViewId("imgv"));
		qrcode = (ImageButton) view.findViewById(gRes.getViewId("shoucang"));
		search = (TextView) view.findViewById(gRes.getViewId("search"));

		reFview = View
				.inflate(context, gRes.getLayoutId("pager_index116"), null);
		// The header is added before initRefresh_lv calls setAdapter; on older ListView versions,
		// addHeaderView after setAdapter throws.
		refresh_lv.addHeaderView(reFview);
		viewPager2 = (ViewPager) reFview.findViewById(gRes
				.getViewId("myviewpager"));
		sy_qg_tv = (TextView) reFview.findViewById(gRes.getViewId("sy_qg_tv"));
		guanggaowei = (ImageView) reFview.findViewById(gRes
				.getViewId("guanggaowei"));
		guanggaowei2 = (ImageView) reFview.findViewById(gRes
				.getViewId("guanggaowei2"));
		sy_goods_gv1 = (MyGridView) reFview.findViewById(gRes
				.getViewId("sy_goods_gv1"));
		sy_goods_gv2 = (MyGridView) reFview.findViewById(gRes
				.getViewId("sy_goods_gv2"));
		sy_qg_lv = (MyListView) reFview.findViewById(gRes
				.getViewId("sy_qg_lv"));
		sy_zx_lv = (MyListView) reFview.findViewById(gRes
				.getViewId("sy_zx_lv"));
		// guanggao and guanggaowei look up the same id, so both fields hold one ImageView;
		// likewise guanggao2 and guanggaowei2.
		guanggao = (ImageView) reFview.findViewById(gRes
				.getViewId("guanggaowei"));
		guanggao2 = (ImageView) reFview.findViewById(gRes
				.getViewId("guanggaowei2"));
		initRefresh_lv();
		initViews(reFview);
		// mPosition still holds whatever it held before this call, which is 0 for a fresh
		// instance.
		inData(mPosition);
		return view;
	}

	/**
	 * Sizes the banner pager and routes its page events to this pager. Installs an adapter over
	 * two entries so the banner has pages before the "lbt" response replaces them.
	 */
	private void initViews(View reFview) {
		// 循环广告
		loopViewPager = (LoopViewPager) reFview
				.findViewById(gRes.getViewId("pager"));
		RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) loopViewPager
				.getLayoutParams();
		// The height is a fixed fraction of the screen height, truncated: a 1920 px screen gives
		// 1920 / 3.15 = 609.5, so 609 px.
		layoutParams2.height = (int) (ScreenUtils.getScreenHeight(context) / 3.15f);// 设置高度
		loopViewPager.setLayoutParams(layoutParams2);
		// Keeps two pages on each side of the current one alive, so MyAdapter.destroyItem runs
		// only for pages further away.
		loopViewPager.setOffscreenPageLimit(2);
		loopViewPager.setBoundaryCaching(true);
		loopViewPager.setOnPageChangeListener(this);
		lbtList = new ArrayList<Def1LbtBean>();
		// 准备循环图片网址
		Def1LbtBean lbtBean1 = new Def1LbtBean();
		lbtBean1.thumb = "";
		lbtBean1.image_url = "";

		Def1LbtBean lbtBean2 = new Def1LbtBean();
		lbtBean2.thumb = "";
		lbtBean2.image_url = "";

		// The two entries give the banner two pages; the "lbt" branch replaces the whole adapter,
		// but only when its response is non-empty.
		lbtList.add(lbtBean1);
		lbtList.add(lbtBean2);

		// 设置循环广告
		loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(),
				lbtList));
	}
	/**
	 * 数据从服务器获取
	 */
	@Override
	public void inData(int position) {
		// Stores the position so onRefresh can pass it back; none of the requests below use it.
		mPosition = position;
		// 获取首页轮播图数据
		lbtRequest();
		guangGaoRequest1();
		guangGaoRequest2();
		cateRequest();
		qglistRequest();
		GoodsListRequest();
		zxListRequest("", "");

	}

	/**
	 * listview设置数据
	 */
	private void initRefresh_lv() {
		// The adapter reports zero items, so the list shows only its header. The list itself
		// serves for pull-to-refresh and scroll tracking.
		refresh_lv.setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				return 0;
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
			public View getView(int arg0, View arg1, ViewGroup arg2) {
				return null;
			}
		});
		refresh_lv
				.setScrollViewListener(new RefreshListView.ScrollViewListener() {
					@SuppressLint("NewApi")
					@Override
					public void onScrollChanged(AbsListView view,
							int firstVisibleItem, int visibleItemCount,
							int totalItemCount) {
						// Maps the scroll offset to alpha over 500 px. An offset of 250 gives 0.5,
						// 500 or more gives 1 or above, and a negative offset gives a negative
						// value.
						image.setAlpha(getScrollY() / 500f);
					}
				});
		// Pull-to-refresh calls onRefresh on this pager.
		refresh_lv.setOnRefreshListener(this);
	}

	/**
	 * Estimates scroll distance from the first visible child, counting every row above it at that
	 * child's height and then subtracting one such height. For example, position 1 with top -200
	 * and height 900 gives 200 + 900 - 900 = 200, while position 0 with top 0 gives minus the
	 * height. Returns 0 before any child is laid out.
	 */
	public int getScrollY() {
		View c = refresh_lv.getChildAt(0);
		if (c == null) {
			return 0;
		}
		int firstVisiblePosition = refresh_lv.getFirstVisiblePosition();
		int top = c.getTop();

		return -top + firstVisiblePosition * c.getHeight() - c.getHeight();
	}

	/**
	 * 首页轮播图
	 */
	private void lbtRequest() {
		// The tag given to setRequst picks the onfinish branch that consumes the response; here it
		// is "lbt", which rebuilds the banner.
		RequestParams params = new RequestParams();
		params.put("act", "ad_app");
		params.put("itemid", "2");
		setRequst(params, "lbt");
	}
	/**
	 * 广告位1
	 */
	private void guangGaoRequest1() {
		// The response goes to the "guangGao1" branch, which loads the first ad image and sets its
		// click target.
		RequestParams params = new RequestParams();
		params.put("act", "ad_app");
		params.put("itemid", "7");
		setRequst(params, "guangGao1");
	}
	/**
	 * 广告位2
	 */
	private void guangGaoRequest2() {
		// The response goes to the "guangGao2" branch, which does the same for the second ad
		// image.
		RequestParams params = new RequestParams();
		params.put("act", "ad_app");
		params.put("itemid", "8");
		setRequst(params, "guangGao2");
	}
	/**
	 * 请求求购icon列表
	 */
	private void qglistRequest() {
		// Handled by the "qglist" branch, which fills sy_qg_lv.
		RequestParams params = new RequestParams();
		params.put("act", "list");
		params.put("mid", "6");
		params.put("msgtypeid", "3");
		params.put("pagenum", "6");
		setRequst(params, "qglist");
	}
	/**
	 * 请求商品图标
	 */
	private void GoodsListRequest() {
		// Handled by "goodsList1", which splits the result across the two goods grids.
		RequestParams params = new RequestParams();
		params.put("act", "list");
		params.put("mid", "16");
		params.put("pagenum", "10");
		setRequst(params, "goodsList1");
	}

	/**
	 * 精选
	 */
	private void zxListRequest(String catid, String catname) {
		// Handled by "list1", which fills the article list sy_zx_lv.
		RequestParams params = new RequestParams();
		params.put("act", "list");
		params.put("mid", "21");
		params.put("pagenum", "5");
		setRequst(params, "list1");
	}
	/**
	 * icon分类
	 */
	private void cateRequest() {
		// Handled by "zxcate1", which builds the paged category grids.
		RequestParams params = new RequestParams();
		params.put("act", "my_type");
		params.put("mname", "mall");
		params.put("ctype", "1");
		setRequst(params, "zxcate1");
	}
	/**
	 * 广告位
	 */
	@SuppressWarnings("unused")
	private void guangGaoRequest() {
		// Uses the same "guangGao1" tag as guangGaoRequest1, so onfinish handles its response the
		// same way.
		RequestParams params = new RequestParams();
		params.put("act", "ad");
		params.put("name", "index_center");
		setRequst(params, "guangGao1");
	}


	/**
	 * 点击事件
	 */
	@Override
	public void setOnclick() {
		// The cast requires the context to be a MainActivity; any other context makes the tap
		// throw ClassCastException.
		qrcode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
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
		// jiList is assigned together with this grid's adapter, so the position of a tapped item
		// indexes the list that adapter shows.
		sy_goods_gv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(context, MallShow.class);
				intent.putExtra("id",jiList.get(position).itemid);
				context.startActivity(intent);
			}
		});
		sy_goods_gv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(context, MallShow.class);
				intent.putExtra("id",ouList.get(position).itemid);
				context.startActivity(intent);
			}
		});
		// artiList is the list the current GridViewAdapter reads, so positions line up. An
		// exception is printed and the tap then does nothing.
		sy_zx_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				try {
					Intent intent = new Intent(context, ArticleShow.class);
					intent.putExtra("id", artiList.get(position).itemid);
					intent.putExtra("catid", "");
					context.startActivity(intent);
				}catch (Exception e){
					e.printStackTrace();
				}
			}
		});
		// Positions index buyBeans, the list QGAdapter displays; an exception here is swallowed
		// without output.
		sy_qg_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				try{
				Intent intent = new Intent(context, BuyShow.class);
				intent.putExtra("id", buyBeans.get(position).itemid);
				intent.putExtra("catid", "");
				context.startActivity(intent);
				}catch (Exception e) {
				}
			}
		});
		search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, SerchFylist.class);
				context.startActivity(intent);
			}
		});
		sy_qg_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, NewBuyFabu.class);
				intent.putExtra("itemid","-1");
				context.startActivity(intent);
			}
		});
	}


	/**
	 * Receives each tagged response. Only the first branch whose tag matches runs, and a null or
	 * empty parse leaves that section as it was.
	 */
	@Override
	protected void onfinish(String result, String tag) {
		if (tag.equals("lbt")) {
			try {
				lbtList = JSON.parseArray(result, Def1LbtBean.class);
				if (lbtList != null && lbtList.size() > 0) {
					// Stops the banner's timer task before its adapter is replaced.
					loopViewPager.stopImageTimerTask();
					loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(),
							lbtList));
				}
			}catch (Exception e){
				e.printStackTrace();
			}
		} else if (tag.equals("guangGao1")) {
			try {
				// The local list shadows the field and is captured by the click handler, so the
				// handler keeps using this response's first entry. An empty result makes get(0)
				// throw; the catch prints it and leaves the image and its handler unchanged.
				final List<Def1LbtBean> lbtList = JSON.parseArray(result, Def1LbtBean.class);
				Picasso.with(context).load(gRes.valueOf(lbtList.get(0).thumb)).placeholder(gRes.getDrawableId("default_gg")).error(gRes.getDrawableId("default_gg")).into(guanggao);
				guanggao.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Only a non-empty image_url opens the web view, passing that URL as
						// "data" and the entry title as "title".
						if (!lbtList.get(0).image_url.equals("")) {
							Intent intent = new Intent(context, WebViewActivty.class);
							intent.putExtra("data", lbtList.get(0).image_url);
							intent.putExtra("title", lbtList.get(0).title);
							context.startActivity(intent);
						}
					}
				});
			}catch (Exception e){
				e.printStackTrace();
			}
		} else if (tag.equals("guangGao2")) {
			try {
				// Same handling as the first ad, applied to the second image view.
				final List<Def1LbtBean> lbtList = JSON.parseArray(result, Def1LbtBean.class);
				Picasso.with(context).load(gRes.valueOf(lbtList.get(0).thumb)).placeholder(gRes.getDrawableId("default_gg")).error(gRes.getDrawableId("default_gg")).into(guanggao2);
				guanggao2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (!lbtList.get(0).image_url.equals("")) {
							Intent intent = new Intent(context, WebViewActivty.class);
							intent.putExtra("data", lbtList.get(0).image_url);
							intent.putExtra("title", lbtList.get(0).title);
							context.startActivity(intent);
						}
					}
				});
			}catch (Exception e){
				e.printStackTrace();
			}
		}else if(tag.equals("zxcate1")){
			int pageCount = 0;
			try {
				cateList = JSON.parseArray(result, CateListBean.class);
				if(cateList != null && cateList.size() >0){
					// 每页4个分类
					pageCount = (int) Math.ceil(cateList.size() / 4.0);
					array = new ArrayList<GridView>();
					// A single holder is reused. Each pass overwrites its gv, but the GridView
					// already added to array stays in the list.
					hoder hoder = new hoder();
					for (int i = 0; i < pageCount; i++) {
						hoder.gv = new GridView(context);
						// Every page's adapter receives the full category list plus its page index
						// i.
						hoder.gv.setAdapter(new AppAdapter7(context,
								cateList, i));
						hoder.gv.setNumColumns(4);
						hoder.gv.setHorizontalSpacing(1);
						array.add(hoder.gv);
					}
					mygoodPageradapter = new MyViewPagerAdapter(context, array);
					viewPager2.setAdapter(mygoodPageradapter);
				}
			}catch (Exception e){
				e.printStackTrace();
			}
		}else if(tag.equals("list1")){
			// If parsing fails, list stays null and the current article adapter is kept.
			List<ArticleListBean> list = null;
			try {
				list = JSON.parseArray(result, ArticleListBean.class);
			}catch (Exception e){
				e.printStackTrace();
			}
			if(list != null && list.size() > 0){
				// The field is set before the adapter is built because GridViewAdapter.getView
				// reads artiList, not the list passed to its base class.
				artiList = list;
				gridViewAdapter = new GridViewAdapter<Object, ArticleListBean>(
						artiList, context);
				sy_zx_lv.setAdapter(gridViewAdapter);
			}
		}else if(tag.equals("qglist")){
			List<BuyBean> list = JSON.parseArray(result, BuyBean.class);
			if(list != null && list.size() > 0){
				// The list the previous adapter was built on is emptied just before the new
				// adapter replaces it.
				if (buyBeans != null) {
					buyBeans.clear();
				}
				// QGAdapter.getView reads buyBeans, so the field must point at the new list before
				// the adapter is installed.
				buyBeans = list;
				QGAdapter<Object, BuyBean> adapter = new QGAdapter<Object, BuyBean>(
						buyBeans, context);
				sy_qg_lv.setAdapter(adapter);
			}
		}else if(tag.equals("goodsList1")){
			List<MallBean> listBean1 = JSON.parseArray(result, MallBean.class);
			if(listBean1 != null && listBean1.size() > 0){
				jiList = new ArrayList<MallBean>();
				ouList = new ArrayList<MallBean>();
				// Indices 0–3 go to jiList and 4–7 to ouList; items from index 8 on are dropped.
				// With 10 goods, each grid gets four; with 6, the first gets four and the second
				// two.
				for (int i = 0; i < listBean1.size(); i++){
					if(i <= 3){
						jiList.add(listBean1.get(i));
					}else if(i >= 4 && i <= 7){
						ouList.add(listBean1.get(i));
					}
				}
				MallListAdapter adapter1 = new MallListAdapter(jiList);
				sy_goods_gv1.setAdapter(adapter1);
				MallListAdapter adapter2 = new MallListAdapter(ouList);
				sy_goods_gv2.setAdapter(adapter2);
			}
		}else if (tag.equals("guangGao1")) {
			guanggaoList = JSON.parseArray(result, Def1LbtBean.class);
			if (guanggaoList != null && guanggaoList.size() > 0) {
				Picasso.with(context).load(gRes.valueOf(lbtList.get(0).thumb)).placeholder(gRes.getDrawableId("default_gg")).error(gRes.getDrawableId("default_gg")).into(guanggaowei);
				Picasso.with(context).load(gRes.valueOf(lbtList.get(0).thumb)).placeholder(gRes.getDrawableId("default_gg")).error(gRes.getDrawableId("default_gg")).into(guanggaowei2);
			}
		}
		// Runs after whichever branch matched, once per response, so a full refresh calls it seven
		// times. An exception thrown outside a try above skips it.
		refresh_lv.onRefreshComplete();
	}


	/**
	 * 下拉刷新数据
	 */
	@Override
	public void onRefresh() {
		// Sends every section request again with the stored position; each response ends the
		// refresh state again.
		inData(mPosition);
	}

	/**
	 * The page-change callbacks are empty, so page changes trigger nothing in this pager.
	 */
	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {
	}

	/**
	 * listview 适配 商品ICON
	 */
	class MallListAdapter extends BaseAdapter {
		/**
		 * Either jiList or ouList, so the grid shows at most four items.
		 */
		private List<MallBean> mList;

		@Override
		public int getCount() {
			return mList.size();
		}

		public MallListAdapter(List<MallBean> list) {
			super();
			this.mList = list;
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself rather than the bean.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflates a new row on every call without reusing convertView, so the holder lives
			// only for this call.
			viewHolder holder = new viewHolder();
			View view = View.inflate(context, gRes.getLayoutId
					("item_index_goods_list116"), null);
			holder.thumb = (ImageView) view.findViewById(gRes
					.getViewId("thumb"));
			holder.cart_iv = (ImageView) view.findViewById(gRes
					.getViewId("cart_iv"));
			holder.price = (TextView) view.findViewById(gRes
					.getViewId("price"));
			holder.title = (TextView) view.findViewById(gRes
					.getViewId("title"));
			ViewGroup.LayoutParams layoutParams = holder.thumb.getLayoutParams();
			// The thumbnail is a square of half the screen width minus 110 px: on a 1080 px
			// screen, 1080 / 2 - 110 = 430 px on each side.
			layoutParams.height = ScreenUtils.getScreenWidth(context)/2-110;
			layoutParams.width = ScreenUtils.getScreenWidth(context)/2-110;
			holder.thumb.setLayoutParams(layoutParams);
			MallBean bean = mList.get(position);
			// A null bean leaves the row with its inflated defaults.
			if (bean != null) {
				Picasso.with(context).load(gRes.valueOf(bean.thumb)).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(holder.thumb);
				Picasso.with(context).load(gRes.valueOf(bean.thumb)).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(holder.thumb);
				holder.price.setText("¥"+bean.price);
				holder.title.setText(bean.title);
			}
			return view;
		}
	}

	/**
	 * ViewPager 适配器
	 */
	private class MyAdapter extends PagerAdapter {
		/**
		 * Page views currently attached to the pager: each is added in instantiateItem and removed
		 * in destroyItem.
		 */
		private ArrayList<View> mAdView = new ArrayList<View>();
		private Context mContext;
		private List<Def1LbtBean> lbtList;

		public MyAdapter(Context mContext, List<Def1LbtBean> lbtList) {
			super();
			this.mContext = mContext;
			this.lbtList = lbtList;
		}

		@Override
		public int getCount() {
			// One page per entry, so the two-entry list from initViews gives two pages.
			return lbtList.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// instantiateItem returns the page view itself as its key, so an identity test is
			// enough.
			return arg0 == arg1;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			String url = this.lbtList.get(position).getThumb();
			final View view = LayoutInflater.from(mContext).inflate(
					gRes.getLayoutId("header_viewpager"), null);
			ImageView img = (ImageView) view.findViewById(gRes
					.getViewId("header_imageview"));
			img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The handler captures position and reads that index of this adapter's own
					// list at tap time.
					if (!lbtList.get(position).image_url.equals("")) {
						Intent intent = new Intent(context, WebViewActivty.class);
						intent.putExtra("data", lbtList.get(position).image_url);
						intent.putExtra("title",lbtList.get(position).title);
						context.startActivity(intent);
					}
				}
			});
			// The default_gg drawable shows while the image loads and when loading fails.
			Picasso.with(context).load(gRes.valueOf(url)).placeholder(gRes.getDrawableId("default_gg")).error(gRes.getDrawableId("default_gg")).into(img);
			// Every instantiated page view is also kept in mAdView until destroyItem removes it.
			mAdView.add(view);
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
			mAdView.remove(object);
		}
	}

	/**
	 * listries模块控件
	 */
	class viewHolder {
		/**
		 * MallListAdapter fills only thumb, cart_iv, price and title of this holder.
		 */
		public ImageView store_img;
		TextView title;
		public TextView hits;
		public TextView update;
		public TextView dianzan, fans, ind, zxzx, tejia, address, price, yishou;
		public MyGridView item_gv;
		public HorizontalListView horizon_list;
		public ImageView cart_iv;
		public LinearLayout ll;
		TextView author;
		TextView time;
		ImageView image;
		TextView pinglun;
		public ImageView goods_img;
		public ImageView thumb;
	}

	/**
	 * 精选GridViewAdapter
	 */
	class GridViewAdapter<Q, T> extends MyBaseAdapter<T, Q> {
		/**
		 * These fields hold only the most recently built row; each getView call overwrites them.
		 */
		private View view;
		private TextView title, body, author, time, yuedu, pinglun, zhiding;
		private LinearLayout ll;
		private ImageView image, image1;

		public GridViewAdapter(List<T> tGrids, Context context) {
			super(tGrids, context);
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			view = View.inflate(context,
					gRes.getLayoutId("zx_gridview_item116"), null);
			image = (ImageView) view.findViewById(gRes.getViewId("img"));
			title = (TextView) view.findViewById(gRes.getViewId("title"));
			body = (TextView) view.findViewById(gRes.getViewId("body"));
			time = (TextView) view.findViewById(gRes.getViewId("time"));
			yuedu = (TextView) view.findViewById(gRes.getViewId("copyfrom"));
			if (artiList.get(position).thumb != null
					&& !artiList.get(position).thumb.equals("")) {
				Picasso.with(context).load(gRes.valueOf(artiList.get(position).thumb)).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(image);
			}else{
				Picasso.with(context).load(gRes.valueOf(artiList.get(position).thumb)).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(image);
			}
			title.setText(artiList.get(position).title);
			body.setText(artiList.get(position).introduce);
			// The comment count is shown followed by the word 评论.
			yuedu.setText(artiList.get(position).comment + "评论");

			// addtime is read as whole seconds and multiplied by 1000 for Date, so "1500" becomes
			// 1,500,000 ms. A non-numeric or null value makes Long.parseLong throw out of getView.
			String dateS = artiList.get(position).addtime;
			// The pattern keeps only year, month and day, formatted in the device's default time
			// zone.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			String dateString = sdf.format(new Date(Long.parseLong(dateS) * 1000));
			time.setText(dateString);
			return view;
		}
	}
	/**
	 * 求购Adapter
	 *
	 */
	class QGAdapter<Q, T> extends MyBaseAdapter<T, Q> {
		/**
		 * As in GridViewAdapter, the fields hold only the latest row, and getView reads the outer
		 * buyBeans field by position.
		 */
		private View view;
		private TextView title, money, date, address, pinglun,
				xiangqing;
		private String unit;
		private ImageView image, buy_image, item_img;

		public QGAdapter(List<T> tGrids, Context context) {
			super(tGrids, context);
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			view = View.inflate(context, gRes.getLayoutId
					("buy_list_gridview_item116"), null);

			title = (TextView) view.findViewById(gRes.getViewId("title"));
			item_img = (ImageView) view.findViewById(gRes.getViewId("item_img"));
			date = (TextView) view.findViewById(gRes.getViewId("date"));
			// Rows alternate divider images: even positions get home_line3 and odd positions get
			// home_line2.
			if(position%2 == 0){
				item_img.setImageResource(gRes.getDrawableId("home_line3"));
			}else{
				item_img.setImageResource(gRes.getDrawableId("home_line2"));
			}
			title.setText(buyBeans.get(position).title);
			String dateS = buyBeans.get(position).addtime;
			// Converts seconds to milliseconds, so "1500" gives 1,500,000 before DateUtils formats
			// it. A non-numeric value throws here.
			Long yuSecond = Long.parseLong(dateS) * 1000;
			String dateString = DateUtils.getDateToStringdate(yuSecond);
			date.setText(dateString);
			return view;
		}
	}
	/**
	 * Holds the GridView being built for each category page in the "zxcate1" branch of onfinish.
	 */
	class hoder {
		GridView gv;
		GridView gv1;
	}

}
