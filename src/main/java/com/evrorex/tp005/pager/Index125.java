/*
 * Builds a scrolling home page from one list view with an empty adapter, so what shows is its
 * header: a banner carousel, two advert images, a category grid, five fixed mall-category slots,
 * and store, goods and article lists. Each section is filled by a tagged request sent through
 * setRequst. The reply comes back to onfinish, which matches the tag, parses the JSON with
 * fastjson, stores the list in a field and builds a fresh adapter for that section. The click
 * handlers in setOnclick read those same fields when tapped. Pull-to-refresh reruns inData, which
 * resends every request.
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
import android.widget.GridView;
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
import com.evrorex.tp005.enterprise.EnterpriseShow;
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
 * Acts as its own listener for pull-to-refresh, load-more and both pager page-change interfaces.
 * onPageSelected moves the highlighted banner dot, and onRefresh reloads every section.
 */
public class Index125 extends BasePager implements RefreshListView.OnRefreshListener,LazyViewPager.OnPageChangeListener,RefreshListView.OnLoadMoreListener,ViewPager.OnPageChangeListener {
	class hoder{
		GridView gv,gv1;
	}
	private TextView intro1,intro2,intro3,intro4,intro5,title1,title2,title3,title4,title5;
	private TextView search;
	private ImageButton qrcode;
	private RefreshListView refresh_lv;
	private MyGridView toolsView;
	private ToolsViewAdapte toolsViewAdapter;
	private MyGridView  sy_goods_gv;//商品
	private MyListView sy_store_lv;
	private MyListView sy_news_lv;
	private ImageView image1,image2,image3,image4,image5,image;
	private ImageButton btn_right;//个人中心按钮
	private ImageView guanggao,guanggao2;
	private ImageView guanggaowei1,guanggaowei2;
	private List<Def1LbtBean> guanggaoList;
	private LinearLayout ll1,onclickll1,onclickll2,onclickll3,onclickll4,onclickll5;
	private MyListAdapter myListAdapter;
	private GridViewAdapter<Object, ArticleListBean> gridViewAdapter;
	private int mPosition;
	/**
	 * 分类列表
	 */
	private List<CateListBean> cateList;
	/**
	 * 商城分类列表
	 */
	private List<CateListBean> mallCateList;
	private ArrayList<GridView> array;
	/**
	 * 商城列表
	 */
	private List<MallBean> mallList;
	/**
	 * 资讯列表
	 */
	private List<ArticleListBean> artiList;
	/**
	 * 企业列表
	 */
	private List<EnterpriseBean> storeList;
	private View reFview;
	/**
	 * Request code passed with the scanner launch. Because the launch goes through the hosting
	 * activity's startActivityForResult, the result is delivered to that activity's
	 * onActivityResult, not to this pager.
	 */
	private static final int REQUEST_CODE_SCAN = 0x0000;
	private SharedPrefUtil prefUtil;
	private int itemid;
	/**
	 * Holds one dot per banner entry, with the child index matching the pager position that
	 * onPageSelected receives.
	 */
	private LinearLayout lldot; // 小圆点
	private LoopViewPager loopViewPager; // viewpager控件
	private List<Def1LbtBean> lbtList; // 轮播集合数据源
	private int clickIndex=0;
	/**
	 * Sends the same requests as inData, in the same order. onfinish writes into views that
	 * initView looks up, so those views must exist by the time any reply is handled.
	 */
	public Index125(Context contexte) {
		super(contexte);
		//轮播
		lbtRequest();
		//广告位
		guangGaoRequest1();
		guangGaoRequest2();
		//分类列表
		if(cateList==null||cateList.size()<=1){
			// The category request runs only while cateList is null or has at most one entry. Once
			// a reply with two or more entries is stored, later loads keep the cached categories.
			cateRequest();
		}
		//企业列表
		storeListRequest();
		//商城二级分类
		mallcateRequest();
		//商城
		GoodsListRequest();
		//资讯列表
		zxListRequest("", "");
	}

	/**
	 * Binds every view, then sets up the banner and list before calling inData last, so every view
	 * is already in place when a reply arrives.
	 */
	@SuppressLint({ "NewApi", "NewApi" })
	@Override
	public View initView() {
		prefUtil=new SharedPrefUtil(context, "dianzan");
		// The outer layout holds the list, the top-bar buttons, the search field and the fading
		// image. All content sections sit in the header layout inflated next.
		View view = View.inflate(context, gRes.getLayoutId("index18"), null);
		refresh_lv = (RefreshListView) view.findViewById(gRes.getViewId("refresh_lv"));
		image = (ImageView) view.findViewById(gRes.getViewId("image"));
		btn_right = (ImageButton) view.findViewById(gRes.getViewId("imgv"));
		qrcode=(ImageButton) view.findViewById(gRes.getViewId("shoucang"));
		reFview = View.inflate(context, gRes.getLayoutId("pager_index125"), null);
		// Added as a list header so the whole page scrolls and refreshes with the list, whose own
		// adapter stays empty.
		refresh_lv.addHeaderView(reFview);
		ll1=(LinearLayout) reFview.findViewById(gRes.getViewId("ll1"));
		lldot = (LinearLayout) reFview.findViewById(gRes.getViewId("ll"));
		toolsView=(MyGridView) reFview.findViewById(gRes.getViewId("sy_tools_gv"));
		sy_goods_gv=(MyGridView) reFview.findViewById(gRes.getViewId("sy_goods_gv"));
		sy_store_lv=(MyListView) reFview.findViewById(gRes.getViewId("sy_store_lv"));
		sy_news_lv=(MyListView) reFview.findViewById(gRes.getViewId("sy_news_lv"));
		title1=(TextView) reFview.findViewById(gRes.getViewId("title1"));
		title2=(TextView) reFview.findViewById(gRes.getViewId("title2"));
		title3=(TextView) reFview.findViewById(gRes.getViewId("title3"));
		title4=(TextView) reFview.findViewById(gRes.getViewId("title4"));
		title5=(TextView) reFview.findViewById(gRes.getViewId("title5"));
		intro1=(TextView) reFview.findViewById(gRes.getViewId("intro1"));
		intro2=(TextView) reFview.findViewById(gRes.getViewId("intro2"));
		intro3=(TextView) reFview.findViewById(gRes.getViewId("intro3"));
		intro4=(TextView) reFview.findViewById(gRes.getViewId("intro4"));
		intro5=(TextView) reFview.findViewById(gRes.getViewId("intro5"));
		onclickll1=(LinearLayout) reFview.findViewById(gRes.getViewId("onclickll1"));
		onclickll2=(LinearLayout) reFview.findViewById(gRes.getViewId("onclickll2"));
		onclickll3=(LinearLayout) reFview.findViewById(gRes.getViewId("onclickll3"));
		onclickll4=(LinearLayout) reFview.findViewById(gRes.getViewId("onclickll4"));
		onclickll5=(LinearLayout) reFview.findViewById(gRes.getViewId("onclickll5"));
		search=(TextView) view.findViewById(gRes.getViewId("search"));
		image1=(ImageView) reFview.findViewById(gRes.getViewId("image1"));
		image2=(ImageView) reFview.findViewById(gRes.getViewId("image2"));
		image3=(ImageView) reFview.findViewById(gRes.getViewId("image3"));
		image4=(ImageView) reFview.findViewById(gRes.getViewId("image4"));
		image5=(ImageView) reFview.findViewById(gRes.getViewId("image5"));
		guanggao=(ImageView) reFview.findViewById(gRes.getViewId("guanggaowei"));
		guanggao2=(ImageView) reFview.findViewById(gRes.getViewId("guanggaowei2"));
		// initViews needs lldot, which is found in the header just above.
		initViews(reFview);
		initRefresh_lv();
		inData(mPosition);
		return view;
	}

	/**
	 * The position argument is not read. Every section request is resent, each with its own tag so
	 * onfinish can route the reply.
	 */
	@Override
	public void inData(int position) {
		//轮播
		lbtRequest();
		//广告位
		guangGaoRequest1();
		guangGaoRequest2();
		//分类列表
		if(cateList==null||cateList.size()<=1){
			cateRequest();
		}
		//企业列表
		storeListRequest();
		//商城二级分类
		mallcateRequest();
		//商城
		GoodsListRequest();
		//资讯列表
		zxListRequest("", "");
	}
	private void initRefresh_lv() {
		// Zero-row adapter: the list only carries the header and the pull-to-refresh gesture.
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
		refresh_lv.setScrollViewListener(new RefreshListView.ScrollViewListener() {
			@SuppressLint("NewApi")
			@Override
			public void onScrollChanged(AbsListView view, int firstVisibleItem, int visibleItemCount,int totalItemCount) {
				// Alpha grows with the scroll estimate and reaches 1 at 500 px. For example, an
				// estimate of 250 gives 0.5.
				image.setAlpha((float) getScrollY() / 500);
			}
		});
	
	}
	/**
	 * Estimates the scroll distance from the first visible child only. It treats every row above
	 * it as being as tall as that child, then subtracts one such height. For example, position 2
	 * with top -30 and height 400 gives 30 + 800 - 400 = 430. While row 0 is on screen the result
	 * is negative: top -100 and height 800 give -700.
	 */
	public int getScrollY() {
		View c = refresh_lv.getChildAt(0);
		// Before the first layout there are no children, so the estimate is zero.
		if (c == null) {
			return 0;
		}
		int firstVisiblePosition = refresh_lv.getFirstVisiblePosition();
		int top = c.getTop();
		return -top + firstVisiblePosition * c.getHeight() -c.getHeight();
	}


	/**
	 * Gives the banner two blank entries and two dots, so the pager has content before the lbt
	 * reply replaces them. Their image_url is empty, so tapping them opens nothing.
	 */
	private void initViews(View view) {
		loopViewPager = (LoopViewPager) view.findViewById(gRes.getViewId("pager"));
		loopViewPager.setOffscreenPageLimit(2);
		loopViewPager.setBoundaryCaching(true);
		loopViewPager.setOnPageChangeListener(this);
		
		// 适配器相关操作
		lbtList = new ArrayList<Def1LbtBean>();
		Def1LbtBean def1LbtBean = new Def1LbtBean();
		def1LbtBean.thumb = "";
		def1LbtBean.image_url = "";
		Def1LbtBean def1LbtBean1 = new Def1LbtBean();
		def1LbtBean1.thumb = "";
		def1LbtBean1.image_url = "";
		lbtList.add(def1LbtBean);
		lbtList.add(def1LbtBean1);
		// Cleared first so the dot count always equals the entry count.
		lldot.removeAllViews();
		// Adds one dot per entry, each 10 px from the previous one. The highlight is applied later
		// by onPageSelected.
		for(Def1LbtBean dot:lbtList){
			//动态添加小圆点
			ImageView viewdot = new ImageView(context);
			viewdot.setBackgroundResource(gRes.getDrawableId("btn"));
			//布局参数
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			//参数是左上右下
			params.setMargins(10, 0, 0, 0);
			//设置布局参数
			viewdot.setLayoutParams(params);
			//添加小圆点
			lldot.addView(viewdot);
			lldot.setGravity(Gravity.CENTER);
		}
		loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(),lbtList));
	}
	
	/** 轮播请求 */
	private void lbtRequest() {
		// The ad_app requests here and below differ only in itemid and reply tag. The tag, not the
		// itemid, decides which onfinish branch handles the reply.
		RequestParams params = new RequestParams();
		params.put("act", "ad_app");
		params.put("itemid", "2");
		setRequst(params, "lbt");
	}
	/** 广告位请求 */
	private void guangGaoRequest1() {
		RequestParams params = new RequestParams();
		params.put("act", "ad_app");
		params.put("itemid", "7");
		setRequst(params, "guangGao1");
	}
	private void guangGaoRequest2() {
		RequestParams params = new RequestParams();
		params.put("act", "ad_app");
		params.put("itemid", "8");
		setRequst(params, "guangGao2");
	}
	/**
	 * Its reply, tagged list1, fills artiList and the article list.
	 */
	private void zxListRequest(String id,String catid){
		RequestParams params=new RequestParams();
		params.put("act", "list");
		params.put("mid", "21");//21 资讯
		params.put("pagenum", "10");
		setRequst(params, "list1");
	}
	/**
	 * Its reply, tagged goodsList, fills mallList and the goods grid.
	 */
	private void GoodsListRequest() {
		RequestParams params=new RequestParams();
		params.put("act", "list");
		params.put("mid", "16");//16 商城
		params.put("pagenum", "10");
		setRequst(params, "goodsList");	
		
	}
	private void guangGaoRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "ad");
		params.put("name", "index_center");
		setRequst(params, "guangGao");
	}
	/**
	 * Its reply, tagged zxcate1, fills cateList and the tools grid.
	 */
	private void cateRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "my_type");
		params.put("mname", "mall");
		params.put("ctype", "1");
		setRequst(params, "zxcate1");
	}
	//商城
	private void mallcateRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "column");
		params.put("mid", "16");
		params.put("ctype", "2");
		setRequst(params, "mallcate1");
	}

	/**商家列表 通用请求*/
	private void storeListRequest() {
		// Asks only for page 1, ten entries; the reply, tagged storeList1, fills storeList.
		RequestParams params = new RequestParams();
		params.put("act", "list_store");
		params.put("page", "1");
		params.put("pagenum", "10");
		setRequst(params,"storeList1");
	}

	/**
	 * Each handler reads its section's list field when tapped, so it sees the list from the latest
	 * successful reply. No header rows are added to these inner views, so positions index the
	 * lists directly.
	 */
	@Override
	public void setOnclick() {
		sy_store_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					Intent intent=new Intent(context,EnterpriseShow.class);
					// storeList and its adapter are replaced together in onfinish, so position
					// always refers to the list on screen.
					intent.putExtra("id", storeList.get(position).userid);
					context.startActivity(intent);
				}
		});
		// Slots one to five open the mall list for mallCateList entries 0 to 4. A reply with fewer
		// entries makes get throw IndexOutOfBoundsException, which the catch turns into the same
		// no-data toast a null list gets.
		onclickll1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					if(mallCateList==null){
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
					if(mallCateList==null){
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
					if(mallCateList==null){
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
					if(mallCateList==null){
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
		onclickll5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					if(mallCateList==null){
						alertToast("抱歉，暂无相关数据");
					}else{
						Intent intent = new Intent(context, MallList.class);
						intent.putExtra("id", mallCateList.get(4).catid);
						intent.putExtra("name", mallCateList.get(4).catname);
						context.startActivity(intent);
					}
				} catch (Exception e) {
					e.printStackTrace();
					alertToast("抱歉，暂无相关数据");
				}
			}
		});
		sy_goods_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				Intent intent=new Intent(context,MallShow.class);
				intent.putExtra("id",mallList.get(position).itemid);
				context.startActivity(intent);
			}
		});
		//查看资讯详情
		sy_news_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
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
		// 网格
		toolsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			private CateListBean cateBean;
			@Override
			public void onItemClick(AdapterView<?> parent,
					View view, int position, long id) {
				// The grid shows at most eight categories, so position stays inside cateList. The
				// extra key here is mycatid, not the id key the slot handlers use.
				cateBean = cateList.get(position);
				if (cateBean != null) {
					Intent intent = new Intent(context, MallList.class);
					intent.putExtra("mycatid", cateBean.typeid);
					intent.putExtra("name",cateBean.typename);
					context.startActivity(intent);
				}
			}
		});
		qrcode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The cast below requires the pager's context to be a MainActivity. Any other
				// context throws ClassCastException when the button is tapped.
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
		search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(context,SerchFylist.class);
				context.startActivity(intent);
			}
		});
	}
	/**
	 * Routes each reply by the tag given to setRequst. Parsing and list access sit in try blocks,
	 * so a malformed or short reply usually leaves the section as it was. Every tag falls through
	 * to onRefreshComplete, so the first reply after a pull ends the refresh indicator, not the
	 * last.
	 */
	@Override
	protected void onfinish(String content, String method) {
		if(method.equals("lbt")){	
			try {
				// Assigned to the field before the emptiness check. An empty reply therefore
				// leaves lbtList empty, while the pager keeps its previous adapter, which holds
				// its own reference to the old list.
				lbtList = JSON.parseArray(content, Def1LbtBean.class);	
				if(lbtList != null){
		    		if(lbtList!=null&&lbtList.size()>0){
		    			 lldot.removeAllViews();     //移除小圆点（因为要获取轮播图个数，所以写在这儿）
		    			 // Reset because the new dots start unhighlighted. The next onPageSelected
		    			 // then clears dot 0 and lights the selected one.
		    			 oldPosition = 0;
	    				 loopViewPager.isStop=false;
	    				for(Def1LbtBean dot:lbtList){ //动态添加小圆点
	    	    			ImageView viewdot = new ImageView(context);
	    	    			viewdot.setBackgroundResource(gRes.getDrawableId("btn"));
	    	    			//布局参数
	    	    			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	    	    			//参数是左上右下
	    	    			params.setMargins(10, 0, 0, 0);
	    	    			//设置布局参数
	    	    			viewdot.setLayoutParams(params);
	    	    			//添加小圆点
	    	    			lldot.addView(viewdot);
	    	    			lldot.setGravity(Gravity.CENTER);
	    	    		}
		    			 loopViewPager.stopImageTimerTask();
		    			loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(),lbtList));
		    		}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (method.equals("guangGao1")) {
			try {
				// This local list shadows the lbtList field, so the banner is untouched and only
				// entry 0 is used. An empty reply throws IndexOutOfBoundsException, which the
				// catch below handles, and the old image and click handler stay in place.
				final List<Def1LbtBean> lbtList = JSON.parseArray(content, Def1LbtBean.class);
				Picasso.with(context).load(gRes.valueOf(lbtList.get(0).thumb)).placeholder(gRes.getDrawableId("default_gg"))
				.error(gRes.getDrawableId("default_gg")).into(guanggao);
				guanggao.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// An empty image_url means the advert has no link, and the tap is ignored.
						if(!lbtList.get(0).image_url.equals("")){
							Intent intent = new Intent(context, WebViewActivty.class);
							intent.putExtra("data", lbtList.get(0).image_url);
							intent.putExtra("title",lbtList.get(0).title);
							context.startActivity(intent);
						}
					}
				});
		} catch (Exception e) {
			e.printStackTrace();
		}
		}else if(method.equals("guangGao2")){
			try {
				// Mirrors the guangGao1 branch for the second advert image, with the same entry-0
				// rule and empty-reply behaviour.
				final List<Def1LbtBean> lbtList = JSON.parseArray(content, Def1LbtBean.class);
				Picasso.with(context).load(gRes.valueOf(lbtList.get(0).thumb)).placeholder(gRes.getDrawableId("default_gg"))
				.error(gRes.getDrawableId("default_gg")).into(guanggao2);
				guanggao2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						if(!lbtList.get(0).image_url.equals("")){
							Intent intent = new Intent(context, WebViewActivty.class);
							intent.putExtra("data", lbtList.get(0).image_url);
							intent.putExtra("title",lbtList.get(0).title);
							context.startActivity(intent);
						}
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if (method.equals("zxcate1")) {
			List<CateListBean> list = null;
			try {
				list = JSON.parseArray(content, CateListBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// cateList changes only on a non-empty reply, which also stops cateRequest from
			// running again once two or more categories are cached.
			if(list!=null&&list.size()>0){
				cateList = list;
				toolsViewAdapter = new ToolsViewAdapte();
				toolsView.setAdapter(toolsViewAdapter);
			}
		}else if (method.equals("mallcate1")) {
			try {
				// Assigned even when the reply is empty, so the slot handlers then see an empty
				// list and show the no-data toast. setData runs only for a non-empty list.
				mallCateList=JSON.parseArray(content, CateListBean.class);
				if(mallCateList!=null&&mallCateList.size()>0){
					setData(mallCateList);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if (method.equals("list1")) {
			List<ArticleListBean> list = null;
			try {
				list=JSON.parseArray(content, ArticleListBean.class);
				if(list!=null&&list.size()>0){
					artiList = list;
					 // The adapter reads artiList directly in getView, so the field must be set
					 // before the adapter is attached.
					 gridViewAdapter=new GridViewAdapter<Object, ArticleListBean>(artiList, context);
					sy_news_lv.setAdapter(gridViewAdapter);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if (method.equals("goodsList")) {
			List<MallBean> list = null;
			try {
				// If parsing throws, list stays null, and mallList keeps its previous value
				// together with the adapter built from it.
				list=JSON.parseArray(content, MallBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if(list!=null&&list.size()>0){
				mallList = list;
				MallListAdapter mallListAdapter=new MallListAdapter(mallList);
				sy_goods_gv.setAdapter(mallListAdapter);
			}
		}else if (method.equals("storeList1")) {
			List<EnterpriseBean> list = null;
			try {
				// As with goodsList, a failed parse keeps the previous storeList and its adapter.
				list=JSON.parseArray(content, EnterpriseBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if(list!=null&&list.size()>0){
				storeList = list;
				myListAdapter=new MyListAdapter(storeList);
				sy_store_lv.setAdapter(myListAdapter);
			}
		}
		refresh_lv.onRefreshComplete();
	}
	/**
	 * 轮播
	 *
	 */
	private class MyAdapter extends PagerAdapter {
		/**
		 * Tracks the page views currently attached: instantiateItem adds to it and destroyItem
		 * removes from it.
		 */
		private ArrayList<View> mAdView = new ArrayList<View>();
		private Context mContext;
		private List<Def1LbtBean> lbtList;

		public MyAdapter(Context context,List<Def1LbtBean> lbtList) {
			mContext = context;
			this.lbtList=lbtList;
		}
		@Override
		public int getCount() {
			return lbtList.size();
		}
		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// instantiateItem returns the page view itself as its key, so identity is the whole
			// test.
			return arg0 == arg1;
		}

		@SuppressLint("NewApi")
		@Override
		public Object instantiateItem(ViewGroup container, final int position) {

			// position indexes this adapter's own list, so a later change to the outer lbtList
			// field does not affect pages already built.
			String url=lbtList.get(position).getThumb();

			View view1 = LayoutInflater.from(mContext).inflate(gRes.getLayoutId("header_viewpager"), null);
			ImageView iv1 = (ImageView) view1.findViewById(gRes.getViewId("header_imageview"));
			// The tap starts the web view with the pager's own context rather than mContext, and
			// only when the entry has a non-empty link.
			iv1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if(!lbtList.get(position).image_url.equals("")){
						Intent intent = new Intent(context, WebViewActivty.class);
						intent.putExtra("data", lbtList.get(position).image_url);
						intent.putExtra("title",lbtList.get(position).title);
						context.startActivity(intent);
					}
				}
			});

			Picasso.with(context).load(gRes.valueOf(url)).placeholder(gRes.getDrawableId("default_gg"))
					.error(gRes.getDrawableId("default_gg")).into(iv1);
			mAdView.add(view1);
			container.addView(view1);
			return view1;
		}
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
			mAdView.remove(object);
		}
	}

	/**
	 * 商城列表
	 */
	class MallListAdapter extends BaseAdapter{
		private List<MallBean> mList;
		public MallListAdapter(List<MallBean> mList){
			this.mList=mList;
		}
		@Override
		public int getCount() {
			return mList.size();
		}
		@Override
		public Object getItem(int position) {
			// Returns the position, not the bean. Click handlers read mallList instead.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated on every call, and convertView is not reused.
			viewHolder holder=new viewHolder();
			View view=View.inflate(context, gRes.getLayoutId("item_index_goods_list125"), null);
			holder.thumb=(ImageView) view.findViewById(gRes.getViewId("thumb"));
			holder.price=(TextView) view.findViewById(gRes.getViewId("price"));
			holder.title=(TextView) view.findViewById(gRes.getViewId("title"));
			holder.tejia=(TextView) view.findViewById(gRes.getViewId("intro"));
			
			ViewGroup.LayoutParams linearParams = holder.thumb.getLayoutParams(); //取图片控件当前的布局参数 
			// Makes the thumbnail a square of half the screen width minus 35 dp. For example, a
			// 1080 px screen at 3 px per dp gives 540 - 105 = 435 px.
			linearParams.height = (ScreenUtils.getScreenWidth(context)/2-Dp2pxUtil.dip2px(context, 35));// 高设为半个屏幕宽度减去35dp 
			linearParams.width = (ScreenUtils.getScreenWidth(context)/2-Dp2pxUtil.dip2px(context, 35));// 宽设为半个屏幕宽度减去35dp
			holder.thumb.setLayoutParams(linearParams); //使设置好的布局参数应用到控件上 

			final MallBean bean=mList.get(position);
			// A null entry leaves the row's inflated defaults on screen.
			if(bean!=null){
				Picasso.with(context).load(gRes.valueOf(bean.thumb)).placeholder(gRes.getDrawableId("defaultbj"))
						.error(gRes.getDrawableId("defaultbj")).into(holder.thumb);
				holder.price.setText("¥"+bean.price);
				holder.title.setText(bean.title);
				holder.tejia.setText(bean.introduce);
			}
			return view;
		}

	}
	/**
	 * 企业列表
	 */
	class MyListAdapter extends BaseAdapter{
		private List<EnterpriseBean> mList;
		public MyListAdapter(List<EnterpriseBean> mList){
			this.mList=mList;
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
			viewHolder holder=new viewHolder();

			// Like the goods adapter, this inflates a fresh row on every call and fills it only
			// when the entry is non-null.
			View view=View.inflate(context, gRes.getLayoutId("item_index_store_list125"), null);
			holder.tejia=(TextView) view.findViewById(gRes.getViewId("tejia"));
			holder.address=(TextView) view.findViewById(gRes.getViewId("store_address"));
			holder.logo=(ImageView) view.findViewById(gRes.getViewId("logo"));
			holder.storeName=(TextView) view.findViewById(gRes.getViewId("store_name"));
			final EnterpriseBean bean=mList.get(position);
			if(bean!=null){
				Picasso.with(context).load(gRes.valueOf(bean.thumb)).placeholder(gRes.getDrawableId("defaultbj"))
				.error(gRes.getDrawableId("defaultbj")).into(holder.logo);

				holder.storeName.setText(bean.company);
				// The address is shown with a fixed label prefix, even when the field itself is
				// empty.
				holder.address.setText("地址:"+bean.address);
				holder.tejia.setText(bean.new_title);
			}
			return view;
		}
	}
	/**
	 * Shared holder type. Each adapter fills only the fields its own row layout provides.
	 */
	public class viewHolder{
		public ImageView goods_img,store_img,logo;
		public MyGridView item_gv;
		public TextView dianzan,zxzx,hits,storeName,address,
		price,update,yishou,fans,ind,tejia;
		public LinearLayout ll;
		public ImageView thumb;
		public HorizontalListView horizon_list;
		TextView title,time,author,pinglun;
		ImageView image;
	}
	/**
	 * Type parameters are handed to MyBaseAdapter in swapped order. getView reads rows from the
	 * outer artiList field, which onfinish sets to the same list it passes in here.
	 */
	class GridViewAdapter<Q,T> extends MyBaseAdapter<T, Q> {
		public GridViewAdapter(List<T> mylist, Context context) {
			super(mylist, context);
		}

		/**
		 * Row views are kept in adapter fields and rebound on each getView call, so they always
		 * point at the row built last.
		 */
		private TextView title,body,time,yuedu,zhiding,author,pinglun;
		private ImageView image,image1;
		private LinearLayout ll;

		@Override
		public View getView(int position, View arg1, ViewGroup arg2) {
			View view=View.inflate(context,gRes.getLayoutId("zx_gridview_item125"), null);

			title=(TextView) view.findViewById(gRes.getViewId("title"));
			body=(TextView) view.findViewById(gRes.getViewId("body"));
			time=(TextView) view.findViewById(gRes.getViewId("time"));
			yuedu=(TextView) view.findViewById(gRes.getViewId("copyfrom"));

			title.setText(artiList.get(position).title);
			body.setText(artiList.get(position).introduce);
			yuedu.setText("评论:"+artiList.get(position).comment+"条");

			String addtime=artiList.get(position).addtime;//时间戳转换成时间
			// Formats in the device's default time zone, producing year, month and day only.
			SimpleDateFormat sdr = new SimpleDateFormat("yyyy年MM月dd日");
			// addtime must be whole seconds written as decimal digits, or Long.valueOf throws
			// NumberFormatException. Multiplying by 1000 gives the milliseconds Date expects; for
			// example, 60 becomes 60000.
			long seconds = Long.valueOf(addtime);
			time.setText(sdr.format(new Date(seconds * 1000L)));
			return view;
		}
	}
	class ToolsViewAdapte extends BaseAdapter{
		private TextPaint tp;
		@SuppressLint("NewApi")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view=View.inflate(context, gRes.getLayoutId("index_tools_item125"), null);
			LinearLayout tab_drawable=(LinearLayout) view.findViewById(gRes.getViewId("ll_tab_bg"));
			LinearLayout rl=(LinearLayout) view.findViewById(gRes.getViewId("rl"));
			TextView title=(TextView) view.findViewById(gRes.getViewId("name"));
			ImageView image=(ImageView) view.findViewById(gRes.getViewId("img"));
			// A null or empty thumb shows the local mallquantu1 image. Otherwise Picasso loads the
			// URL and uses that same image as placeholder and error fallback.
			String url=cateList.get(position).thumb;
			
			if(url!=null){
				if (url.equals("")) {
					image.setImageResource(gRes.getDrawableId("mallquantu1"));
				}else{
					Picasso.with(context).load(gRes.valueOf(url)).placeholder(gRes.getDrawableId("mallquantu1"))
					.error(gRes.getDrawableId("mallquantu1")).into(image);
				}
			}else{
				image.setImageResource(gRes.getDrawableId("mallquantu1"));
			}
			
			
			title.setText(cateList.get(position).typename);
			
			return view;
		}
		@Override
		public int getCount() {
			// Shows at most eight categories: 10 entries give 8 and 5 give 5. The adapter is only
			// built after a non-empty reply, so cateList is non-null here.
			return (cateList.size()>7)?8:cateList.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
	}
	
	/**
	 * Fills the five fixed slots from entries 0 to 4: all titles first, then all intros, then all
	 * images. With only three entries, title4 throws IndexOutOfBoundsException and the catch ends
	 * the method. Titles one to three are then set, while every intro and image keeps its earlier
	 * content.
	 */
	private void setData(List<CateListBean> list){
		try {
			title1.setText(list.get(0).catname);
			title2.setText(list.get(1).catname);
			title3.setText(list.get(2).catname);
			title4.setText(list.get(3).catname);
			title5.setText(list.get(4).catname);
			intro1.setText(list.get(0).introduce);
			intro2.setText(list.get(1).introduce);
			intro3.setText(list.get(2).introduce);
			intro4.setText(list.get(3).introduce);
			intro5.setText(list.get(4).introduce);
			Picasso.with(context).load(gRes.valueOf(list.get(0).thumb)).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(image1);
			Picasso.with(context).load(gRes.valueOf(list.get(1).thumb)).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(image2);
			Picasso.with(context).load(gRes.valueOf(list.get(2).thumb)).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(image3);
			Picasso.with(context).load(gRes.valueOf(list.get(3).thumb)).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(image4);
			Picasso.with(context).load(gRes.valueOf(list.get(4).thumb)).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(image5);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 分类信息
	 *
	 */
	 class IndexGridViewAdapter extends BaseAdapter{
		private View inflate;
		List<CateListBean> mCateList;
		public IndexGridViewAdapter( List<CateListBean> mCateList){
			this.mCateList=mCateList;
		}
		@Override
		public int getCount() {
			// Shows entries from index 3 on, at most three of them: 8 entries give 3 rows (3 to 5)
			// and 5 give 2 rows (3 and 4). The list needs at least three entries for the count to
			// be non-negative.
			return (mCateList.size()-3<3)?mCateList.size()-3:3;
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
			ImageView image=(ImageView) inflate.findViewById(gRes.getViewId("thumb2"));
			TextView title=(TextView) inflate.findViewById(gRes.getViewId("mtitile"));
			TextView body=(TextView) inflate.findViewById(gRes.getViewId("mintro"));
			// position + 3 skips the first three entries, matching the offset in getCount.
			title.setText(mCateList.get(position+3).catname);
			body.setText(mCateList.get(position+3).introduce);
			// Images are fetched at 200 by 200 and passed through CircleTransform before display.
			Picasso.with(context).load(gRes.valueOf(mCateList.get(position+3).thumb)).resize(200, 200).transform(new CircleTransform())
			.placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(image);
			
			return inflate;
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
							   int positionOffsetPixels) {

	}
	/**
	 * Index of the dot currently highlighted. It starts at 0 and is reset to 0 whenever the lbt
	 * reply rebuilds the dots.
	 */
	private int oldPosition;

	/**
	 * Moves the highlight from the old dot to the new one. If either index has no dot, getChildAt
	 * returns null and the NullPointerException is caught before currentItem and oldPosition
	 * change.
	 */
	@Override
	public void onPageSelected(int position) {
		try {
			lldot.getChildAt(oldPosition).setBackgroundResource(gRes.getDrawableId("btn"));
			lldot.getChildAt(position).setBackgroundResource(gRes.getDrawableId("btn_sy25"));
			currentItem = position;
			oldPosition = position;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private int currentItem;// 当前页面
	/**
	 * Pull-to-refresh reloads every section through inData, which ignores the mPosition passed to
	 * it.
	 */
	@Override
	public void onRefresh() {
		inData(mPosition);
	}

	@Override
	public void onLoadMore() {

	}
	
}
