/*
 * Builds a scrolling home page whose whole content sits in a header view of a pull-to-refresh
 * list. The page has an image carousel, two single ad images, three category shortcuts, a grid of
 * popular goods, and a three-tab list of supply offers, articles or stores. Each block sends a
 * request through setRequst with a tag string. onfinish routes each response by that tag, parses
 * it with fastjson and attaches a fresh adapter. The clickIndex field ties the pieces together: it
 * records the selected tab, and the tab strip highlight, the shared list's adapter and the list's
 * item clicks all read it.
 */
package com.evrorex.tp005.pager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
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
import com.evrorex.tp005.base.BasePager;
import com.evrorex.tp005.base.MyBaseAdapter;
import com.evrorex.tp005.domain.CateListBean;
import com.evrorex.tp005.domain.Def1LbtBean;
import com.evrorex.tp005.domain.TongYongBean;
import com.evrorex.tp005.enterprise.EnterpriseBean;
import com.evrorex.tp005.enterprise.EnterpriseShow;
import com.evrorex.tp005.index.MainActivity;
import com.evrorex.tp005.looppager.LazyViewPager;
import com.evrorex.tp005.looppager.LoopViewPager;
import com.evrorex.tp005.mall.MallBean;
import com.evrorex.tp005.mall.MallList;
import com.evrorex.tp005.mall.MallShow;
import com.evrorex.tp005.other.SerchFylist;
import com.evrorex.tp005.other.WebViewActivty;
import com.evrorex.tp005.sell.SellBean;
import com.evrorex.tp005.sell.SellShow;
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
 * Implements the refresh listener so that a pull reruns inData. It also implements both pager
 * listeners so the carousel's page selection is recorded in currentItem and oldPosition.
 * onLoadMore and the scroll callbacks are empty.
 */
public class Index111 extends BasePager implements RefreshListView.OnRefreshListener,LazyViewPager.OnPageChangeListener,RefreshListView.OnLoadMoreListener, ViewPager.OnPageChangeListener {
	/**
	 * Passed to startActivityForResult on the hosting MainActivity, so the scan result goes to
	 * that activity's onActivityResult, not to this pager.
	 */
	private static final int REQUEST_CODE_SCAN = 0;
	private MyGridView toolsView;
	private View reFview;
	private MyGridView sy_goods_gv;
	private MyListView sy_list_view;
	/**
	 * Passed as the page argument of inData. This class never assigns it, so it stays at its
	 * default of 0.
	 */
	private int mPosition;

	/**
	 * 列表数据
	 */
	private RefreshListView refresh_lv;

	private TextView search;
	private ImageView image;
	private ImageButton btn_right;
	private ImageButton qrcode;
	/**
	 * Filled by the "mcate" response. The three shortcut click handlers read entries 0, 1 and 2 of
	 * it.
	 */
	private List<CateListBean> mCateList;
	private TextView title1, title2, title3;
	private TextView intro1, intro2, intro3;
	private ImageView image1, image2, image3;

	private ToolsViewAdapter toolsViewAdapter;
	private List<CateListBean> mallCateList;
	/**
	 * Tab labels in display order. Their positions 0, 1 and 2 are the clickIndex values that
	 * select supply, articles and stores.
	 */
	private ArrayList<String> toolList;
	private LinearLayout onclickll1, onclickll2, onclickll3;
	private ImageView guanggao,guanggao2;
	private List<CateListBean> cateList;
	private GYAdapter<Object, SellBean> gyAdapter;
	/**
	 * The data behind each tab's adapter is cached in these fields. Re-selecting a tab then
	 * reattaches the existing adapter instead of sending another request.
	 */
	private List<SellBean> sellBeans;
	private List<EnterpriseBean> storeList;
	/**
	 * Preferences file "dianzan". It holds the "appauthid" sent with the supply request, plus one
	 * like flag per store under the key userid + "dianzan/dp".
	 */
	private SharedPrefUtil prefUtil;
	private GridViewAdapter<Object, ArticleListBean> gridViewAdapter;
	private List<ArticleListBean> artiList;

	/**
	 * 创建Pager页面
	 *
	 * @param context 调用类的上下文环境
	 */
	public Index111(Context context) {
		super(context);
		// Fires the same request set as inData. Each response is matched to its block in onfinish
		// by the tag passed to setRequst.
		lbtRequest();	//广告
		guangGaoRequest1();
		guangGaoRequest2();
		GoodsListRequest();
		if (cateList==null||cateList.size()<=1){
			cateRequest();	//分类
		}
		gylistRequest();
	}

	@SuppressLint("NewApi")
	@Override
	public View initView() {
		// gylistRequest reads "appauthid" from this object, so it is created before inData sends
		// that request below.
		prefUtil = new SharedPrefUtil(context,"dianzan");
		View view = View.inflate(context,gRes.getLayoutId("index18"), null);
		refresh_lv = (RefreshListView) view.findViewById(gRes.getViewId("refresh_lv"));
		image = (ImageView) view.findViewById(gRes.getViewId("image"));
		// The top image starts fully transparent. The scroll listener in initRefresh_lv fades it
		// in as the list scrolls.
		image.setAlpha(0f);
		btn_right = (ImageButton) view.findViewById(gRes.getViewId("imgv"));
		qrcode = (ImageButton) view.findViewById(gRes.getViewId("shoucang"));
		reFview = View.inflate(context, gRes.getLayoutId("pager_index111"), null);
		// All page content lives in this header. The list's own adapter is empty, so the
		// RefreshListView only contributes scrolling and pull-to-refresh.
		refresh_lv.addHeaderView(reFview); 	//头部引入
		//工具区域gridview
		toolsView = (MyGridView) reFview.findViewById(gRes.getViewId("tools_view"));
		sy_goods_gv = (MyGridView) reFview.findViewById(gRes.getViewId("sy_goods_gv"));
		sy_list_view = (MyListView) reFview.findViewById(gRes.getViewId("sy_list_view"));

		//title, intro设置
		title1 = (TextView) reFview.findViewById(gRes.getViewId("title1"));
		title2 = (TextView) reFview.findViewById(gRes.getViewId("title2"));
		title3 = (TextView) reFview.findViewById(gRes.getViewId("title3"));
		intro1 = (TextView) reFview.findViewById(gRes.getViewId("intro1"));
		intro2 = (TextView) reFview.findViewById(gRes.getViewId("intro2"));
		intro3 = (TextView) reFview.findViewById(gRes.getViewId("intro3"));
		onclickll1 = (LinearLayout) reFview.findViewById(gRes.getViewId("onclickll1"));
		onclickll2 = (LinearLayout) reFview.findViewById(gRes.getViewId("onclickll2"));
		onclickll3 = (LinearLayout) reFview.findViewById(gRes.getViewId("onclickll3"));
		search = (TextView) view.findViewById(gRes.getViewId("search"));
		image1 = (ImageView) reFview.findViewById(gRes.getViewId("image1"));
		image2 = (ImageView) reFview.findViewById(gRes.getViewId("image2"));
		image3 = (ImageView) reFview.findViewById(gRes.getViewId("image3"));
		guanggao = (ImageView) reFview.findViewById(gRes.getViewId("guanggaowei"));
		guanggao2 = (ImageView) reFview.findViewById(gRes.getViewId("guanggaowei2"));


		// The carousel must exist before inData sends the "lbt" request, because onfinish calls
		// stopImageTimerTask and setAdapter on loopViewPager.
		initViews(reFview);
		initRefresh_lv();
		inData(mPosition);

		return view;
	}


	@Override
	public void inData(int page) {
		// Re-sends every block's request on each call. onRefresh calls this, and initView calls it
		// after the views are bound.
		lbtRequest();	//广告
		guangGaoRequest1();
		guangGaoRequest2();
		GoodsListRequest();
		if (cateList==null||cateList.size()<=1){
			cateRequest();	//分类
		}
		gylistRequest();
		// The tab adapter is rebuilt on each call. It highlights whatever clickIndex currently
		// holds, so a refresh keeps the selected tab.
		toolList = new ArrayList<>();
		toolList.add("产品供应");
		toolList.add("行业资讯");
		toolList.add("热门店铺");
		toolsViewAdapter = new ToolsViewAdapter<>(toolList,context);
		toolsView.setAdapter(toolsViewAdapter);

	}

	/**
	 * Index of the selected tab: 0 supply, 1 articles, 2 stores. ToolsViewAdapter, the "gylist"
	 * branch of onfinish and the sy_list_view click handler all read it.
	 */
	private int clickIndex = 0;

	private void initRefresh_lv() {
		// Zero rows, so only the header (the page content) is shown.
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
		});// 创建一个空数据的数据适配器

		//设置刷新监听回调
		refresh_lv.setOnRefreshListener(this);

		//滑动监听
		refresh_lv.setScrollViewListener(new RefreshListView.ScrollViewListener() {
			@SuppressLint("NewApi")
			@Override
			public void onScrollChanged(AbsListView view, int firstVisibleItem,
										int visibleItemCount, int totalItemCount) {
				// Maps scroll distance to opacity, reaching 1 at 500 px. For example, a scrollY of
				// 250 gives alpha 0.5.
				image.setAlpha(getScrollY()/500f);
			}
		});
	}


	/**
	 * 计算，列表滑多少
	 * @return 返回滑动多少
	 */
	public int getScrollY() {
		// Estimates the scroll offset, using the first visible child's height as the height of
		// every row above it. Example: firstVisiblePosition 2, top -40, height 300 gives 40 + 600
		// - 300 = 340. With no children it returns 0.
		View c = refresh_lv.getChildAt(0);
		if (c == null) {
			return 0;
		}
		int firstVisiblePosition = refresh_lv.getFirstVisiblePosition();
		int top = c.getTop();
		return -top + firstVisiblePosition * c.getHeight() - c.getHeight();
	}

	/**
	 * 轮播图
	 * @param view 给那个view设置
	 */
	private void initViews(View view) {
		loopViewPager =(LoopViewPager) view.findViewById(gRes.getViewId("pager"));
		//动态设置图片比例
		RelativeLayout.LayoutParams layoutParams
				= (RelativeLayout.LayoutParams) loopViewPager.getLayoutParams();
		// Carousel height is the screen height divided by 3.15. For example, a 1920 px screen
		// gives (int) 609.52 = 609 px.
		layoutParams.height = (int) (ScreenUtils.getScreenHeight(context)/3.15f);
		loopViewPager.setLayoutParams(layoutParams);
		loopViewPager.setOffscreenPageLimit(2);
		// Keeps two pages on each side alive so neighbouring banners are already built while
		// swiping.
		loopViewPager.setBoundaryCaching(true); //Optional
		loopViewPager.setOnPageChangeListener(this);
		//制造两个空数据
		lbtList = new ArrayList<>();
		Def1LbtBean bean = new Def1LbtBean();
		bean.thumb = "";
		bean.image_url = "";
		Def1LbtBean bean2 = new Def1LbtBean();
		bean2.thumb = "";
		bean2.image_url = "";
		lbtList.add(bean);
		lbtList.add(bean2);
		loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(),lbtList));
	}

	/**
	 * 轮播图网络请求
	 */
	private void lbtRequest() {
		RequestParams requestParams0 = new RequestParams();
		// The itemid values 2, 7 and 8 choose which ad slot the server returns: carousel, first ad
		// image and second ad image. Each uses its own tag for onfinish.
		requestParams0.put("act", "ad_app");
		requestParams0.put("itemid", "2");
		setRequst(requestParams0, "lbt");
	}

	/**
	 * 广告图网络请求
	 */
	private void guangGaoRequest1() {
		RequestParams requestParams0 = new RequestParams();
		requestParams0.put("act", "ad_app");
		requestParams0.put("itemid", "7");
		setRequst(requestParams0, "guangGao1");
	}
	/**
	 * 广告图网络请求
	 */
	private void guangGaoRequest2() {
		RequestParams requestParams0 = new RequestParams();
		requestParams0.put("act", "ad_app");
		requestParams0.put("itemid", "8");
		setRequst(requestParams0, "guangGao2");
	}

	/**
	 * 供应板块请求
	 */
	private void gylistRequest() {
		RequestParams requestParams0 = new RequestParams();
		requestParams0.put("act", "list");
		requestParams0.put("mid", "5");
		requestParams0.put("msgtypeid", "3");
		// Sends the stored auth id, or "" when none has been saved under "appauthid".
		requestParams0.put("appauth",prefUtil.getString("appauthid",""));
		setRequst(requestParams0,"gylist");

	}

	/**
	 * 店铺列表网络请求
	 */
	private void storeListRequest() {
		// First page of stores, 10 per page. It is sent only when the store tab is chosen and
		// storeList is still empty.
		RequestParams requestParams0 = new RequestParams();
		requestParams0.put("act", "list_store");
		requestParams0.put("page","1");
		requestParams0.put("pagenum","10");
		setRequst(requestParams0, "storeList1");
	}

	/**
	 * 资讯资讯列表请求
	 */
	private void zxListRequest(String x,String y) {
		// Article list for the articles tab, 10 items, answered under tag "list1".
		RequestParams requestParams0 = new RequestParams();
		requestParams0.put("act", "list");
		requestParams0.put("mid", "21");
		requestParams0.put("pagenum","10");
		setRequst(requestParams0, "list1");

	}
	/**
	 * 商品列表网络请求
	 */
	private void GoodsListRequest() {
		// Six goods sorted by hits, highest first. The "goodsList" response fills sy_goods_gv.
		RequestParams requestParams0 = new RequestParams();
		requestParams0.put("act", "list");
		requestParams0.put("mid", "16");
		requestParams0.put("page","1");
		requestParams0.put("ordertype","hits");
		requestParams0.put("orderby","desc");
		requestParams0.put("pagenum","6");
		setRequst(requestParams0,"goodsList");
	}

	/**
	 * 商城列表栏目请求
	 */
	private void cateRequest() {
		// Category columns. The "mcate" response fills the three shortcuts only when at least
		// three come back.
		RequestParams requestParams0 = new RequestParams();
		requestParams0.put("act", "column");
		requestParams0.put("mid", "16");
		requestParams0.put("ctype", "2");
		setRequst(requestParams0, "mcate");
	}

	/**
	 * 点赞
	 */
	private void zcRequest(String type) {
		// Like request. itemid carries a store's userid here; onfinish uses the itemid field, set
		// by the row's click, to know which store to flag.
		RequestParams requestParams0 = new RequestParams();
		requestParams0.put("act", "clike");
		requestParams0.put("mid", "4");
		requestParams0.put("itemid",type);
		requestParams0.put("op","1");
		setRequst(requestParams0,"aritclezc");

	}

	@Override
	public void setOnclick() {
		// Each shortcut opens MallList for category 0, 1 or 2. With fewer entries, get throws, the
		// catch shows the no-data toast, and no activity starts.
		onclickll1.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				try {
					if (mCateList == null){
						alertToast("抱歉，暂无相关数据");
					}else {
						Intent intent = new Intent(context, MallList.class);
						intent.putExtra("id", mCateList.get(0).catid);
						intent.putExtra("name", mCateList.get(0).catname);
						context.startActivity(intent);
					}
				} catch (Exception e) {
					e.printStackTrace();
					alertToast("抱歉，暂无相关数据");
				}
			}
		});
		onclickll2.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				try {
					if (mCateList == null){
						alertToast("抱歉，暂无相关数据");
					}else {
						Intent intent = new Intent(context, MallList.class);
						intent.putExtra("id", mCateList.get(1).catid);
						intent.putExtra("name", mCateList.get(1).catname);
						context.startActivity(intent);
					}
				} catch (Exception e) {
					e.printStackTrace();
					alertToast("抱歉，暂无相关数据");
				}
			}
		});

		onclickll3.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				try {
					if (mCateList == null){
						alertToast("抱歉，暂无相关数据");
					}else {
						Intent intent = new Intent(context, MallList.class);
						intent.putExtra("id", mCateList.get(2).catid);
						intent.putExtra("name", mCateList.get(2).catname);
						context.startActivity(intent);
					}
				} catch (Exception e) {
					e.printStackTrace();
					alertToast("抱歉，暂无相关数据");
				}
			}
		});
		// Positions line up because MallListAdapter is built from the same mallList.
		sy_goods_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(context, MallShow.class);
				intent.putExtra("id", mallList.get(position).itemid);
				context.startActivity(intent);
			}
		});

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
				//个人中心
				Intent intent = new Intent(context,Center_Index.class);
				context.startActivity(intent);
			}
		});

		sy_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				//0，供应框架，跳转供应展示页面。1，资讯页面，跳转资讯展示页面。2，跳转店铺展示页面。
				if (clickIndex == 0){
					try {
						Intent intent = new Intent(context, SellShow.class);
						intent.putExtra("id", sellBeans.get(position).itemid);
						intent.putExtra("catid", "");
						context.startActivity(intent);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}else if (clickIndex == 1){
					try {
						//资讯详情
						Intent intent = new Intent(context,ArticleShow.class);
						intent.putExtra("id",artiList.get(position).itemid);
						intent.putExtra("catid","");
						context.startActivity(intent);
					} catch (Exception e) {
						e.printStackTrace();
					}

				}else if (clickIndex == 2){
					try {
						//跳到店铺展示
						Intent intent = new Intent(context, EnterpriseShow.class);
						intent.putExtra("id", storeList.get(position).userid);
						context.startActivity(intent);
					} catch (Exception e) {
						e.printStackTrace();
					}

				}

			}
		});
		toolsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Stores the new tab and redraws the strip so ToolsViewAdapter moves the
				// highlight. It then reattaches a cached adapter, or requests the data; the
				// response attaches the adapter in onfinish.
				clickIndex = position;
				toolsViewAdapter.notifyDataSetChanged();
				if (position == 2) {
					//店铺列表
					sy_list_view.setDividerHeight(2);

					if (storeList != null && storeList.size() > 0) {
						sy_list_view.setAdapter(myListAdapter);
					} else {
						storeListRequest();
					}
				} else if (position == 0) {
					sy_list_view.setDividerHeight(2);
					if (sellBeans != null && sellBeans.size() > 0) {
						sy_list_view.setAdapter(gyAdapter);

					} else {
						gylistRequest();
					}

				} else if (position == 1) {
					//资讯资讯列表
					sy_list_view.setDividerHeight(2);
					if (artiList != null && artiList.size() > 0) {
						sy_list_view.setAdapter(gridViewAdapter);
					} else {
						zxListRequest("", "");

					}
				}
			}
		});

		search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,SerchFylist.class);
				context.startActivity(intent);
			}
		});
	}

	private List<Def1LbtBean> lbtList;
	private ArrayList<GridView> array;
	private List<MallBean> mallList;
	private LoopViewPager loopViewPager;
	private int currentItem;
	private MyListAdapter myListAdapter;
	/**
	 * 网络请求成功回调方法
	 * @param json 请求到的json数据
	 * @param tag 标记
	 */
	@Override
	protected void onfinish(String json, String tag) {
		// Dispatches on the request tag. Every branch falls through to onRefreshComplete at the
		// end.
		if (tag.equals("lbt")) {
			try {
				//轮播图赋值
				lbtList = JSON.parseArray(json, Def1LbtBean.class);
				if (lbtList != null && lbtList.size() > 0) {
					// The carousel's timer is stopped before the adapter is swapped for the
					// server's banner list. An empty or unparsable reply leaves the placeholder
					// pages in place.
					loopViewPager.stopImageTimerTask();
					loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(),lbtList));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (tag.equals("guangGao1")) {
			//广告赋值
			try {
				// Local list shadowing the field. Only entry 0 is used. The click opens its
				// image_url in WebViewActivty only when that URL is non-empty, and an exception
				// from an empty reply is caught.
				final List<Def1LbtBean> lbtList = JSON.parseArray(json, Def1LbtBean.class);
				Picasso.with(context).load(MCResource.valueOf(lbtList.get(0).thumb))
						.placeholder(gRes.getDrawableId("default_gg"))
						.error(gRes.getDrawableId("default_gg")).into(guanggao);
				guanggao.setOnClickListener(new View.OnClickListener() {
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
			} catch (Exception e) {
				e.printStackTrace();
			}

		}else if (tag.equals("guangGao2")) {
			//广告赋值
			try {
				final List<Def1LbtBean> lbtList = JSON.parseArray(json, Def1LbtBean.class);
				Picasso.with(context).load(MCResource.valueOf(lbtList.get(0).thumb))
						.placeholder(gRes.getDrawableId("default_gg"))
						.error(gRes.getDrawableId("default_gg")).into(guanggao2);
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
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else if (tag.equals("mcate")) {
			try {
				mCateList = JSON.parseArray(json, CateListBean.class);
				// Fewer than three categories leaves the shortcut titles, intros and images as
				// inflated.
				if (mCateList != null && mCateList.size()>=3) {
					setData(mCateList);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (tag.equals("gylist")) {
			//供求
			// storeList1 and list1 are sent only from their tabs. onRefresh always sends gylist,
			// so the supply adapter is rebuilt but attached only while the supply tab (clickIndex
			// 0) is shown.
			List<SellBean> list = JSON.parseArray(json, SellBean.class);
			// A null or empty reply keeps the previous supply list and adapter.
			if (list != null && list.size()>0) {
				if (sellBeans != null){
					// The old list is emptied before the field is pointed at the newly parsed
					// list.
					sellBeans.clear();
				}
				sellBeans = list;
				gyAdapter = new GYAdapter<>(sellBeans, context);
				if (clickIndex == 0) {
					sy_list_view.setAdapter(gyAdapter);
				}
			}
		} else if (tag.equals("storeList1")){
			List<EnterpriseBean> list = null;
			try {
				list = JSON.parseArray(json, EnterpriseBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The store adapter is attached as soon as data arrives. This request is only sent
			// from the store tab.
			if (list != null && list.size()>0) {
				storeList = list;
				myListAdapter = new MyListAdapter(storeList);
				sy_list_view.setAdapter(myListAdapter);
			}

		} else if (tag.equals("list1")){
			List<ArticleListBean> list = null;
			try {
				list = JSON.parseArray(json, ArticleListBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Unlike the other list branches, an empty article reply shows the no-data toast.
			if (list != null && list.size()>0) {
				artiList = list;
				gridViewAdapter = new GridViewAdapter<>(artiList, context);
				sy_list_view.setAdapter(gridViewAdapter);
			} else {
				alertToast("抱歉，暂无相关数据");
			}
		} else if (tag.equals("goodsList")){
			List<MallBean> list = null;
			try {
				list = JSON.parseArray(json, MallBean.class);
			} catch (Exception e) {

			}
			// A parse failure is swallowed here and leaves list null, so the goods grid keeps its
			// previous adapter.
			if (list != null && list.size()>0) {
				mallList = list;
				//商城列表
				MallListAdapter mallListAdapter = new MallListAdapter(mallList);
				sy_goods_gv.setAdapter(mallListAdapter);
			}
		} else if (tag.equals("aritclezc")){
			// Like result. itemid is the store row index saved by the click in MyListAdapter. On
			// status "1", that store's userid + "dianzan/dp" is set to "1" and committed, so the
			// row shows as liked from then on.
			TongYongBean status = JSON.parseObject(json, TongYongBean.class);
			if (status.status.equals("1")){
				prefUtil.putString(storeList.get(itemid).userid+"dianzan/dp","1");
				prefUtil.commit();
			}

		}
		// Reached for every tag, so the refresh indicator is cleared by whichever response
		// arrives.
		refresh_lv.onRefreshComplete();
	}

	/*商城列表*/
	class MallListAdapter extends BaseAdapter{

		private List<MallBean> mList;

		public MallListAdapter(List<MallBean> list){
			this.mList = list;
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
			View view = View.inflate(context,gRes.getLayoutId("item_index_goods_list111"),null);

			holder.thumb = (ImageView) view.findViewById(gRes.getViewId("thumb"));
			holder.price = (TextView) view.findViewById(gRes.getViewId("price"));
			holder.title = (TextView) view.findViewById(gRes.getViewId("title"));

			MallBean mallBean = mList.get(position);
			if (mallBean!=null){
				Picasso.with(context).load(MCResource.valueOf(mallBean.thumb))
						.placeholder(gRes.getDrawableId("defaultbj"))
						.error(gRes.getDrawableId("defaultbj"))
						.into(holder.thumb);
				holder.price.setText("¥"+mallBean.price);
				holder.title.setText(""+mallBean.title);
			}
			return view;
		}
	}




	/**
	 * 设置前三个分类的标题、简介和图片
	 * @param list 需要添加的数据
	 */
	private void setData(List<CateListBean> list) {
		try {
			title1.setText(list.get(0).catname);
			title2.setText(list.get(1).catname);
			title3.setText(list.get(2).catname);

			intro1.setText(list.get(0).introduce);
			intro2.setText(list.get(1).introduce);
			intro3.setText(list.get(2).introduce);
			Picasso.with(context).load(MCResource.valueOf(list.get(0).thumb))
					.resize(200,200)
					.transform(new CircleTransform())
					.placeholder(gRes.getDrawableId("defaultbj"))
					.error(gRes.getDrawableId("defaultbj"))
					.into(image1);
			Picasso.with(context).load(MCResource.valueOf(list.get(1).thumb))
					.resize(200,200)
					.transform(new CircleTransform())
					.placeholder(gRes.getDrawableId("defaultbj"))
					.error(gRes.getDrawableId("defaultbj"))
					.into(image2);
			Picasso.with(context).load(MCResource.valueOf(list.get(2).thumb))
					.resize(200,200)
					.transform(new CircleTransform())
					.placeholder(gRes.getDrawableId("defaultbj"))
					.error(gRes.getDrawableId("defaultbj"))
					.into(image3);
		}catch (Exception e){
			e.printStackTrace();
		}


	}
	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		// Both fields record the selected carousel page.
		this.currentItem = position;

		oldPosition = position;

	}

	@Override
	public void onLoadMore() {

	}

	@Override
	public void onRefresh() {
		// A pull reruns every request; each response completes the refresh in onfinish.
		inData(mPosition);
	}

	/**
	 * 轮播图
	 */
	private class MyAdapter extends PagerAdapter {
		private List<Def1LbtBean> lbtList;
		private ArrayList<View> mAdView = new ArrayList<View>();
		private Context mContext;

		public MyAdapter(Context context,List<Def1LbtBean> lbtList){
			this.mContext =  context;
			this.lbtList = lbtList;
		}
		@Override
		public int getCount() {
			return lbtList.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// instantiateItem returns the page view itself, so identity is the match.
			return arg0 == arg1;
		}
		@Override
		public void destroyItem(ViewGroup container, int position,
								Object object) {
			container.removeView((View) object);
			// Keeps mAdView holding only pages currently in the container.
			mAdView.remove(object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			final String url = lbtList.get(position).getThumb();
			View view = LayoutInflater.from(mContext).inflate(gRes.getLayoutId("header_viewpager"), null);
			ImageView imageView = (ImageView) view.findViewById(gRes.getViewId("header_imageview"));

			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!lbtList.get(position).image_url.equals("")){
						Intent intent = new Intent(context, WebViewActivty.class);
						intent.putExtra("data",lbtList.get(position).image_url);
						intent.putExtra("title",lbtList.get(position).title);
						context.startActivity(intent);
					}
				}
			});
			Picasso.with(context).load(MCResource.valueOf(url))
					.placeholder(gRes.getDrawableId("default_gg"))
					.error(gRes.getDrawableId("default_gg"))
					.into(imageView);
			// Every page view created is appended to mAdView; destroyItem removes it again.
			mAdView.add(view);
			container.addView(view);
			return view;
		}
	}

	/**
	 * Shared holder for several list rows. MallListAdapter uses thumb, price and title;
	 * MyListAdapter uses logo, item_gv, storeName, tejia, address, hits and dianzan.
	 */
	public class viewHolder{

		public ImageView goods_img;
		public ImageView store_img;
		public TextView address;
		public TextView fans;
		public ImageView thumb;
		public TextView price;
		TextView title;
		TextView author;
		TextView pinglun;
		TextView time;
		public TextView storeName;
		public MyGridView item_gv;
		public HorizontalListView horizon_list;
		public TextView tejia;
		public TextView zxzx;
		public TextView dianzan;
		public TextView yishou;
		public TextView hits;
		public LinearLayout ll;
		public ImageView logo;
		public TextView update;
		public TextView ind;
		ImageView image;
	}

	/**
	 * Tab strip cells. The selected tab (clickIndex) is black, fake-bold, 14 dp and shows flag_tv.
	 * The others are gray, regular, 12 dp with the flag gone. Labels come from toolList by
	 * position.
	 */
	class ToolsViewAdapter<T,Q>extends MyBaseAdapter<T,Q>{

		public ToolsViewAdapter(List<T> lst, Context context) {
			super(lst, context);
		}
		private TextPaint tp;
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view_item = View.inflate(context, gRes.getLayoutId("tools_listview_item"),null);
			TextView name_tv = (TextView) view_item.findViewById(gRes.getViewId("name"));
			TextView flag_tv = (TextView) view_item.findViewById(gRes.getViewId("flag_tv"));
			if (clickIndex == position){
				name_tv.setTextColor(Color.BLACK);

				tp= name_tv.getPaint();
				tp.setFakeBoldText(true);
				// TextPaint sizes are in pixels, so the dp value is converted first.
				tp.setTextSize(Dp2pxUtil.dip2px(context, 14));
				flag_tv.setVisibility(View.VISIBLE);
			}else{
				tp= name_tv.getPaint();
				name_tv.setTextColor(Color.GRAY);
				tp.setFakeBoldText(false);
				tp.setTextSize(Dp2pxUtil.dip2px(context, 12));
				flag_tv.setVisibility(View.GONE);


			}
			name_tv.setText(toolList.get(position));
			return view_item;
		}
	}

	/**
	 * 首页分类
	 */
	class IndexGridViewAdapter extends BaseAdapter {
		private View inflate;
		List<CateListBean> mCateList;

		public IndexGridViewAdapter(List<CateListBean> list) {
			this.mCateList = list;
		}

		@Override
		public int getCount() {	//最多返回3
			// Equals min(size - 3, 3). A size of 5 gives 2, a size of 8 gives 3, and a size of 3
			// gives 0.
			return mCateList.size()-3<3?mCateList.size()-3:3;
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
			inflate = View.inflate(context, gRes.getLayoutId("item_index_goods_cate15"), null);
			ImageView imageView = (ImageView) inflate.findViewById(gRes.getViewId("thumb2"));
			TextView titileView = (TextView) inflate.findViewById(gRes.getViewId("mtitile"));
			TextView introView = (TextView) inflate.findViewById(gRes.getViewId("mintro"));
			// Row 0 shows category index 3, skipping the three shown in the shortcuts.
			titileView.setText(mCateList.get(position+3).catname);
			introView.setText(mCateList.get(position+3).introduce);
			Picasso.with(context).load(MCResource.valueOf(mCateList.get(position+3).thumb))
					.resize(200,200)
					.transform(new CircleTransform())
					.placeholder(gRes.getDrawableId("defaultbj_yuan"))
					.error(gRes.getDrawableId("defaultbj_yuan"))
					.into(imageView);
			return inflate;
		}
	}



    private int oldPosition;


	class hoder {
		GridView gv;
		GridView gv1;
	}

/*产品供应*/
	class GYAdapter<Q,T> extends MyBaseAdapter<T,Q>{

//详情显示界面
		private ImageView image;
		private TextView title;
		private TextView qiding;
		private TextView money;
		private TextView address;
		private LinearLayout ll;
		private String unit;
		private ImageView shoucang;
		private TextView pinglun;
		private TextView date;
		private TextView yishou;

		public GYAdapter(List<T> lst, Context context) {
			super(lst, context);
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View view = View.inflate(context,gRes.getLayoutId("sell_list_gridview_item19"),null);
			image = (ImageView) view.findViewById(gRes.getViewId("img"));
			ll = (LinearLayout) view.findViewById(gRes.getViewId("ll"));
			title = (TextView) view.findViewById(gRes.getViewId("title"));
			money = (TextView) view.findViewById(gRes.getViewId("money"));
			qiding = (TextView) view.findViewById(gRes.getViewId("qiding"));
			address = (TextView) view.findViewById(gRes.getViewId("address"));

			// The image is loaded only when thumb is non-empty. The image container is made
			// visible either way.
			if (sellBeans.get(position).thumb!=null&&!sellBeans.get(position).thumb.equals("")){
				Picasso.with(context).load(MCResource.valueOf(sellBeans.get(position).thumb))
						.placeholder(gRes.getDrawableId("defaultbj"))
						.error(gRes.getDrawableId("defaultbj"))
						.into(image);
				ll.setVisibility(View.VISIBLE);
			}else{
				ll.setVisibility(View.VISIBLE);
			}
			title.setText(sellBeans.get(position).title);
			address.setText(sellBeans.get(position).area);
			// An empty unit falls back to "个". For example, minamount 10 and price 5 give "10个起订"
			// and "￥5/个".
			if (sellBeans.get(position).unit.equals("")){
				unit = "个";
			}else{
				unit = sellBeans.get(position).unit;
			}
			qiding.setText(sellBeans.get(position).minamount + unit + "起订");
			money.setText("￥" + sellBeans.get(position).price + "/" +unit);

			return view;
		}
	}

	/*资讯列表*/
	class GridViewAdapter<Q,T> extends MyBaseAdapter<T,Q>{
		private ImageView image;
		private TextView title;
		private TextView author;
		private TextView zhiding;
		private TextView body;
		private TextView time;
		private TextView yuedu;
		private ImageView image1;
		private LinearLayout ll;
		private TextView pinglun;

		public GridViewAdapter(List<T> lst, Context context) {
			super(lst, context);
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View view = View.inflate(context,gRes.getLayoutId("zx_gridview_item111"),null);
			image = (ImageView) view.findViewById(gRes.getViewId("img"));
			title = (TextView) view.findViewById(gRes.getViewId("title"));
			body = (TextView) view.findViewById(gRes.getViewId("body"));
			time = (TextView) view.findViewById(gRes.getViewId("time"));
			yuedu = (TextView) view.findViewById(gRes.getViewId("copyfrom"));
			if (artiList.get(position).thumb!=null&&!artiList.get(position).thumb.equals("")){
				Picasso.with(context).load(MCResource.valueOf(artiList.get(position).thumb))
						.placeholder(gRes.getDrawableId("defaultbj"))
						.error(gRes.getDrawableId("defaultbj"))
						.into(image);
			}else{
				Picasso.with(context).load(MCResource.valueOf(artiList.get(position).thumb))
						.placeholder(gRes.getDrawableId("defaultbj"))
						.error(gRes.getDrawableId("defaultbj"))
						.into(image);
			}

			title.setText(artiList.get(position).title);
			body.setText(artiList.get(position).introduce);
			yuedu.setText(artiList.get(position).comment+"评论");

			// addtime is taken as seconds since the epoch and multiplied by 1000 for Date. For
			// example, "86400" is 1970-01-02 in UTC, though the formatter uses the device time
			// zone.
			String addtime = artiList.get(position).addtime;
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			String time1 = format.format(new Date(Long.parseLong(addtime) * 1000l));
			time.setText(time1);
			return view;
		}
	}

	/**
	 * Thumbnail cells inside a store row.
	 */
	class MyhorListAdapter extends BaseAdapter{
		List<String> mall_thumb;

		public MyhorListAdapter(List<String> ll){
			this.mall_thumb = ll;
		}
		@Override
		public int getCount() {
			return mall_thumb.size();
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
			View view = View.inflate(context,gRes.getLayoutId("item_img_list1"),null);
			ImageView item_img = (ImageView) view.findViewById(gRes.getViewId("item_img"));
			ViewGroup.LayoutParams layoutParams = item_img.getLayoutParams();

			//设置图片大小
			layoutParams.width = ScreenUtils.getScreenWidth(context)/4 - 20;
			layoutParams.height = ScreenUtils.getScreenWidth(context)/4 - 20;
			item_img.setLayoutParams(layoutParams);

			Picasso.with(context).load(MCResource.valueOf(mall_thumb.get(position)))
				.placeholder(gRes.getDrawableId("defaultbj"))
				.error(gRes.getDrawableId("defaultbj"))
				.into(item_img);
			return view;
		}
	}


	/*店铺展示*/
    class MyListAdapter extends BaseAdapter{
		private List<EnterpriseBean> mList;
		public MyListAdapter(List<EnterpriseBean> ll){
			this.mList = ll;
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			viewHolder viewHolder = new viewHolder();
			View view = View.inflate(context,gRes.getLayoutId("item_store_list111"),null);
			/*初始化所需布局*/
			viewHolder.logo = (ImageView) view.findViewById(gRes.getViewId("storeatt_item_img"));
			viewHolder.item_gv = (MyGridView) view.findViewById(gRes.getViewId("item_gv"));
			viewHolder.storeName = (TextView) view.findViewById(gRes.getViewId("store_name"));
			viewHolder.tejia = (TextView) view.findViewById(gRes.getViewId("tejia"));
			viewHolder.address = (TextView) view.findViewById(gRes.getViewId("address"));
			viewHolder.hits = (TextView) view.findViewById(gRes.getViewId("hits"));
			viewHolder.dianzan = (TextView) view.findViewById(gRes.getViewId("storeatt_item_dianzan_tv"));

			// The row position is stored on the view so the like click reads its index from the
			// tapped view.
			viewHolder.dianzan.setTag(position);

			EnterpriseBean bean = mList.get(position);
			if (bean!=null){
				Picasso.with(context).load(MCResource.valueOf(bean.thumb))
						.placeholder(gRes.getDrawableId("defaultbj"))
						.error(gRes.getDrawableId("defaultbj"))
						.into(viewHolder.logo);
				viewHolder.storeName.setText(bean.company);
				viewHolder.hits.setText(bean.hits);
				String area = bean.area + "|" + bean.address;
				viewHolder.address.setText(area);
				viewHolder.tejia.setText(bean.new_title);
				// Always supplies exactly four entries. The first four thumbnails are taken, and
				// "" pads shorter lists; for example, two thumbnails give two URLs plus two
				// blanks. A null mall_thumb leaves item_gv without an adapter.
				List<String> ll = new ArrayList<>();
				if (bean.mall_thumb != null){
					if (bean.mall_thumb.size()>=4){
						ll.add(bean.mall_thumb.get(0).thumb);
						ll.add(bean.mall_thumb.get(1).thumb);
						ll.add(bean.mall_thumb.get(2).thumb);
						ll.add(bean.mall_thumb.get(3).thumb);
					}else if (bean.mall_thumb.size() ==3){
						ll.add(bean.mall_thumb.get(0).thumb);
						ll.add(bean.mall_thumb.get(1).thumb);
						ll.add(bean.mall_thumb.get(2).thumb);
						ll.add("");
					}else if (bean.mall_thumb.size() ==2){
						ll.add(bean.mall_thumb.get(0).thumb);
						ll.add(bean.mall_thumb.get(1).thumb);
						ll.add("");
						ll.add("");
					}else if (bean.mall_thumb.size() ==1){
						ll.add(bean.mall_thumb.get(0).thumb);
						ll.add("");
						ll.add("");
						ll.add("");
					} else if (bean.mall_thumb.size() ==0){
						ll.add("");
						ll.add("");
						ll.add("");
						ll.add("");
					}
					MyhorListAdapter adapter = new MyhorListAdapter(ll);
					viewHolder.item_gv.setAdapter(adapter);
				}

				// A non-empty stored flag for this store's userid selects the liked icon.
				if (!prefUtil.getString(mList.get(position).userid+"dianzan/dp","").equals("")){
					Drawable drawable= context.getResources().getDrawable(gRes.getDrawableId("dp_zan_sel"));
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					viewHolder.dianzan.setCompoundDrawables(drawable, null, null, null);
				}else {
					Drawable drawable= context.getResources().getDrawable(gRes.getDrawableId("zan_pingdefult"));
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					viewHolder.dianzan.setCompoundDrawables(drawable, null, null, null);
				}
				viewHolder.dianzan.setText(mList.get(position).agree);

			}


			viewHolder.dianzan.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int index = (int) v.getTag();
					if (!prefUtil.getString(mList.get(index).userid+"dianzan/dp","").equals("")){
						alertToast("您已经赞过");
					}else{
						// The count and icon update before the server replies. For example, agree
						// "12" shows "13". The persistent flag is written only when the
						// "aritclezc" response has status "1".
						viewHolder.dianzan.setText((Integer.parseInt(mList.get(index).agree) + 1) + "");
						Drawable drawable= context.getResources().getDrawable(gRes.getDrawableId("dp_zan_sel"));
						drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
						viewHolder.dianzan.setCompoundDrawables(drawable, null, null, null);
						zcRequest(mList.get(index).userid);
						// onfinish reads this index to find which store's userid to flag.
						itemid = index;
					}
				}
			});

			// Any thumbnail opens the store of the whole row, using the row position rather than
			// the thumbnail position.
			viewHolder.item_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
					Intent intent = new Intent(context,EnterpriseShow.class);
					intent.putExtra("id", mList.get(position).userid);
					context.startActivity(intent);
				}
			});
			return view;
		}
	}
	/**
	 * Row index of the last store whose like was sent. The "aritclezc" branch of onfinish indexes
	 * storeList with it.
	 */
	private int itemid;
}
