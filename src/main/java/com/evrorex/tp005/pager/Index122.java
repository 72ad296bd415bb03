/*
 * Builds a home screen page: a pull-to-refresh list whose only content is one header view holding
 * a looping banner pager, two single-image ad slots, six category titles, a goods grid and a news
 * list. Six server requests go out through setRequst, each tagged with a type string. onfinish
 * parses each JSON reply with fastjson according to that tag and fills the matching view. The
 * parsed lists are kept in fields that the click listeners from setOnclick and the inner adapters
 * later index by position. Pulling to refresh calls inData again, which resends all six requests.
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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evrorex.tp005.Article.ArticleListBean;
import com.evrorex.tp005.Article.ArticleShow;
import com.evrorex.tp005.base.BasePager;
import com.evrorex.tp005.base.MyBaseAdapter;
import com.evrorex.tp005.domain.CateListBean;
import com.evrorex.tp005.domain.Def1LbtBean;
import com.evrorex.tp005.looppager.LazyViewPager;
import com.evrorex.tp005.looppager.LoopViewPager;
import com.evrorex.tp005.mall.MallBean;
import com.evrorex.tp005.mall.MallList;
import com.evrorex.tp005.mall.MallShow;
import com.evrorex.tp005.other.WebViewActivty;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 首页
 */
public class Index122 extends BasePager implements RefreshListView.OnRefreshListener,
		LazyViewPager.OnPageChangeListener, ViewPager.OnPageChangeListener {

	/**
	 * Banner pager; initViews gives it a two-page placeholder adapter, and each non-empty banner
	 * reply swaps in a new MyAdapter.
	 */
	private LoopViewPager loopViewPager; // 自定义的循环轮播图

	/**
	 * Starts as two blank placeholder beans and is then reassigned to the parsed banner list; each
	 * MyAdapter keeps its own reference, so reassigning this field does not change pages already
	 * shown.
	 */
	private List<Def1LbtBean> lbtList;// 轮播图的数据集合

	/**
	 * Set only from a non-empty news reply; both GridViewAdapter.getView and the news click
	 * listener read it by row position.
	 */
	private List<ArticleListBean> artiList;// 资讯信息的数据集合
	/**
	 * Stays null until the first non-empty goods reply; the grid click listener indexes it with
	 * the tapped position.
	 */
	private ArrayList<MallBean> goodsList;// 商品的数据集合
	/**
	 * Recreated on every non-empty news reply rather than updated in place.
	 */
	private GridViewAdapter<Object, ArticleListBean> gridViewAdapter;// GridView适配器
	/**
	 * Outer list that carries reFview as its header and drives pull-to-refresh; its own adapter
	 * has no rows.
	 */
	private RefreshListView refresh_lv;// 自定义下拉刷新的ListView
	
	/**
	 * Filled by the guangGao1 and guangGao2 replies respectively; each slot gets its click
	 * listener only once its reply has parsed.
	 */
	private ImageView guanggao,guanggao2;
	
	/**
	 * Null until a category reply parses; the six title listeners read entries 0 to 5 from it.
	 */
	private List<CateListBean>  mallCateList;//商品分类的数据集合

	private TextView  class_title_tv1,class_title_tv2,class_title_tv3; //商品分类标题
	private TextView  class_title_tv4,class_title_tv5,class_title_tv6; //商品分类标题
	private MyGridView sy_goods_gv;//商品展示的GridView
	private MyListView sy_news_lv;//资讯的ListView
	
	private SharedPrefUtil prefUtil;
	/**
	 * Last position passed to inData; onRefresh passes it back in so a refresh repeats the same
	 * call.
	 */
	private int mPosition;
	
	private static final int REQUEST_CODE_SCAN = 0;
	
	/**
	 * Header view inflated from pager_index122; every view this page fills, apart from the outer
	 * list, is looked up inside it.
	 */
	private View reFview;

	public Index122(Context context) {
		super(context);
		// The constructor and inData issue the same six requests, each answered through onfinish
		// by its type string.
		lbtRequest();	
		guangGaoRequest1();	
		guangGaoRequest2();	
		GoodsListRequest();
		zxListRequest("","");
		mallcateRequest();

	}

	/**
	 * Inflates the outer list, attaches the header, looks up the header's child views, wires
	 * refresh and the banner, then calls inData, so each build of the view sends a fresh set of
	 * requests.
	 */
	@SuppressLint("NewApi")
	@Override
	public View initView() {
		prefUtil = new SharedPrefUtil(context, "dianzan");
		View view = View.inflate(context, gRes.getLayoutId("index22"), null);
		refresh_lv = (RefreshListView) view.findViewById(gRes.getViewId("refresh_lv"));
		
		reFview = View.inflate(context, gRes.getLayoutId("pager_index122"), null);

		// The header is added before initRefresh_lv sets the adapter; on platform versions before
		// KitKat, ListView rejects headers added after setAdapter.
		refresh_lv.addHeaderView(reFview);
		//初始化商品分类title
		class_title_tv1=(TextView) reFview.findViewById(gRes.getViewId("class_title_tv1"));
		class_title_tv2=(TextView) reFview.findViewById(gRes.getViewId("class_title_tv2"));
		class_title_tv3=(TextView) reFview.findViewById(gRes.getViewId("class_title_tv3"));
		class_title_tv4=(TextView) reFview.findViewById(gRes.getViewId("class_title_tv4"));
		class_title_tv5=(TextView) reFview.findViewById(gRes.getViewId("class_title_tv5"));
		class_title_tv6=(TextView) reFview.findViewById(gRes.getViewId("class_title_tv6"));
		//展示商品的GridView
		sy_goods_gv=(MyGridView) reFview.findViewById(gRes.getViewId("sy_goods_gv"));
		//展示资讯信息的ListView
		sy_news_lv=(MyListView) reFview.findViewById(gRes.getViewId("sy_news_lv"));
		guanggao=(ImageView) reFview.findViewById(gRes.getViewId("guanggaowei"));
		guanggao2=(ImageView) reFview.findViewById(gRes.getViewId("guanggaowei2"));
		//初始化下拉刷新控件
		initRefresh_lv();
		//初始化轮播图
		initViews(reFview);
		inData(mPosition);
		return view;
	}

	/**
	 * 实例化与初始化轮播图
	 */
	private void initViews(View view) {
		loopViewPager = (LoopViewPager) view.findViewById(gRes.getViewId("pager"));
		// Keeps two pages on each side of the current one alive, so neighbouring banner pages are
		// not rebuilt on every swipe.
		loopViewPager.setOffscreenPageLimit(2);
		loopViewPager.setBoundaryCaching(true);
		loopViewPager.setOnPageChangeListener(this);
		// Two placeholder beans give the pager pages to show until the banner reply replaces the
		// adapter in onfinish.
		lbtList = new ArrayList<Def1LbtBean>();
		Def1LbtBean bean1 = new Def1LbtBean();
		bean1.thumb="";
		bean1.image_url="";
		Def1LbtBean bean2 = new Def1LbtBean();
		bean2.thumb="";
		bean2.image_url="";
		lbtList.add(bean1);
		lbtList.add(bean2);
		loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(), lbtList));
	
	}

	/**
	 * Stores the position, then resends all six requests; each reply replaces what its section
	 * showed before.
	 */
	@Override
	public void inData(int Position) {
		this.mPosition = Position;
		lbtRequest();
		    
		guangGaoRequest1();	
		
		guangGaoRequest2();	
		GoodsListRequest();
		zxListRequest("","");
		mallcateRequest();

	}

	/*
	 * 初始化下拉刷新控件
	 */
	private void initRefresh_lv() {
		// The adapter has zero rows, so once the list wraps it with the header added in initView,
		// the header is the list's only content.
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
		//设置下拉刷新事件监听
		refresh_lv.setOnRefreshListener(this);
	}

	/**
	 * 获取ListView的Y轴滑动的位置
	 */
	public int getScrollY() {
		// 下拉listview隐藏banner图的原理：得到总的高度。
		View c = refresh_lv.getChildAt(0); // 第一个显示出来的item
		// Before the list has laid out any child there is nothing to measure, so the method
		// returns 0.
		if (c == null) {
			return 0;
		}

		int firstVisiblePosition = refresh_lv.getFirstVisiblePosition();
		// Worked example: a first visible child 300 px tall at position 2 whose top is at -50
		// gives 300*2 - (-50) - 300 = 350.
		int scrollY = c.getHeight() * firstVisiblePosition - c.getTop() - c.getHeight();
		// c.getHeight()*firstVisiblePosition是获取0到第一个显示的item之间的高度。
		// -c.getTop()第一个显示的item顶部减少,小于0。
		// 相加-c.getTop()是减少的距离，也就是ListView滑动的距离。
		return scrollY;
	}

	// 请求广告栏的数据
	private void lbtRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "ad_app");
		params.put("itemid", "2");
		// The tag "lbt" routes this reply to the banner branch of onfinish.
		setRequst(params, "lbt");
	}
	// 广告1的数据
		private void guangGaoRequest1() {
			RequestParams params = new RequestParams();
			params.put("act", "ad_app");
			params.put("itemid", "7");
			// Tagged "guangGao1"; the reply fills the first ad slot, guanggao.
			setRequst(params, "guangGao1");
		}
	// 广告2的数据
	private void guangGaoRequest2() {
		RequestParams params = new RequestParams();
		params.put("act", "ad_app");
		params.put("itemid", "8");
		// Tagged "guangGao2"; the reply fills the second ad slot, guanggao2.
		setRequst(params, "guangGao2");
	}
	//   请求商城里商品展示
	private void GoodsListRequest(){
		RequestParams params = new RequestParams();
		params.put("act","list");
		params.put("mid","16");//模块mid
		params.put("pagenum","10");
		// Tagged "goodsList1"; the reply fills sy_goods_gv through MallListAdapter.
		setRequst(params, "goodsList1");
	}

	/**
	 * 请求咨询的数据
	 */
	private void zxListRequest( String category,String keyword) {
		RequestParams params = new RequestParams();
		params.put("act", "list");
		params.put("mid", "21");
		params.put("pagenum", "10");
		// Tagged "list1"; the reply fills sy_news_lv through GridViewAdapter.
		setRequst(params, "list1");
	}
	/**
	 * 请求商城分类数据
	 */
	private void mallcateRequest(){
		RequestParams params = new RequestParams();
		params.put("act","column");
		params.put("mid", "16");
		params.put("ctype", "2");
		// Tagged "mallcate1"; the reply sets the six category titles and backs their click
		// listeners.
		setRequst(params, "mallcate1");
	}
  

	/*
	 * 对各个控件的点击监听
	 */
	@Override
	public void setOnclick() {
		/**
		 * 商品分类Onclick 进入分类的动态列表
		 */
		class_title_tv1.setOnClickListener(new View.OnClickListener() {
			// Title n opens MallList with entry n-1 of mallCateList. Before any category reply,
			// the null check shows the no-data toast. If the reply held too few entries, get
			// throws and the catch shows the same toast; for example, with three entries, tapping
			// the fourth title ends in the catch.
			@Override
			public void onClick(View v) {
				try {
				if(mallCateList==null){alertToast("抱歉，暂无相关数据");}else{
				Intent intent=new Intent(context,MallList.class);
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
		
		class_title_tv2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
				if(mallCateList==null){alertToast("抱歉，暂无相关数据");}else{
				Intent intent=new Intent(context,MallList.class);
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
		
		class_title_tv3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
				if(mallCateList==null){alertToast("抱歉，暂无相关数据");}else{
				Intent intent=new Intent(context,MallList.class);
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
		// Same pattern as the first three titles, reading entries 3, 4 and 5; these are the first
		// to fail when a reply has fewer than six categories.
		class_title_tv4.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
						if(mallCateList==null){alertToast("抱歉，暂无相关数据");}else{
						Intent intent=new Intent(context,MallList.class);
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
		
		class_title_tv5.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
						if(mallCateList==null){alertToast("抱歉，暂无相关数据");}else{
						Intent intent=new Intent(context,MallList.class);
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
		
		class_title_tv6.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
						if(mallCateList==null){alertToast("抱歉，暂无相关数据");}else{
						Intent intent=new Intent(context,MallList.class);
						intent.putExtra("id", mallCateList.get(5).catid);
						intent.putExtra("name", mallCateList.get(5).catname);
						context.startActivity(intent);
						}
						} catch (Exception e) {
							e.printStackTrace();
							alertToast("抱歉，暂无相关数据");
						}
					}
				});
		
		/**
		 * 商品的GridView Onclick 进入展示详情
		 */
		sy_goods_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			  // The tapped position maps straight into goodsList, because the grid's adapter is
			  // built on that same list and onfinish replaces the two together.
			  Intent intent=new Intent(context,MallShow.class);
			  intent.putExtra("id", goodsList.get(position).itemid);
			  context.startActivity(intent);
			}
		});
		
		/**
		 * 资讯的ListViewOnclick 进入展示详情
		 */
		sy_news_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				  try {
					    // Any failure in the lookup or the launch is caught and only printed;
					    // catid is always sent as an empty string.
					    Intent intent = new Intent(context,ArticleShow.class);
					    intent.putExtra("id",artiList.get(position).itemid);
					    intent.putExtra("catid","");// 商品catid不知
					    context.startActivity(intent);
				  
			          } catch (Exception e) {
				      e.printStackTrace();		
			          }
			}
		});
	
	}
	/**
	 * 请求完服务器之后的处理方法
	 */
	@Override
	protected void onfinish(String result, String requesttype) {
		// Each branch parses the reply into the bean type for its tag and replaces that section's
		// data. Parse failures in the banner, ad, category and news branches are caught and
		// printed, leaving the earlier content in place.
		if (requesttype.equals("lbt")) {
			try {
				lbtList = JSON.parseArray(result, Def1LbtBean.class);

				if (lbtList != null && lbtList.size() > 0) {
					// Reached only for a non-empty list, so an empty or failed reply keeps the
					// placeholder or older pages; the running timer is stopped before its adapter
					// is replaced.
					loopViewPager.stopImageTimerTask();
					loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(), lbtList));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (requesttype.equals("guangGao1")) {
			try {
				// Only the first bean of the ad reply is used. An empty list makes get(0) throw,
				// which is caught below, so the slot gets no new image and no click listener.
				final List<Def1LbtBean> list = JSON.parseArray(result, Def1LbtBean.class);
				Picasso
				.with(context)
				.load(MCResource.valueOf(list.get(0).thumb))
				.placeholder(gRes.getDrawableId("default_gg"))//预加载显示的图片
						.error(gRes.getDrawableId("default_gg"))//加载失败显示的图片
						.into(guanggao);
				guanggao.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
					// A non-empty image_url opens WebViewActivty with that link and the bean's
					// title; otherwise the tap does nothing.
					if(!list.get(0).image_url.equals("")){
						Intent intent = new Intent(context,WebViewActivty.class);
						intent.putExtra("data", list.get(0).image_url);
						intent.putExtra("title", list.get(0).title);
						context.startActivity(intent);
					}
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if(requesttype.equals("guangGao2")){
			try {
				final List<Def1LbtBean> list = JSON.parseArray(result, Def1LbtBean.class);
				Picasso
				.with(context)
				.load(MCResource.valueOf(list.get(0).thumb))
				.placeholder(gRes.getDrawableId("default_gg"))//预加载显示的图片
						.error(gRes.getDrawableId("default_gg"))//加载失败显示的图片
						.into(guanggao2);
				guanggao2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Same rule as the first ad slot, applied to the first bean of the second
						// ad reply.
						if(!list.get(0).image_url.equals("")){
							Intent intent = new Intent(context,WebViewActivty.class);
							intent.putExtra("data", list.get(0).image_url);
							intent.putExtra("title", list.get(0).title);
							context.startActivity(intent);
						}

					}
				});
			} catch (Exception e) {
			e.printStackTrace();
			}
		}else if(requesttype.equals("mallcate1")){
			try {
				// The field is assigned even when the parsed list is empty; taps on the titles
				// then reach the catch instead of the null check, showing the same toast.
				mallCateList = JSON.parseArray(result, CateListBean.class);
				if(mallCateList!=null&&mallCateList.size()>0){
					// Titles are set only for a non-empty list, so an empty reply leaves the
					// previous titles on screen.
					setData(mallCateList);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if(requesttype.equals("goodsList1")){
			List<MallBean> list=JSON.parseArray(result, MallBean.class);
			if(list!=null&&list.size()>0){
				// A new ArrayList copy is built on each reply, and the grid listener and
				// MallListAdapter share that one instance.
				goodsList=new ArrayList<MallBean>();
				goodsList.addAll(list);
			   MallListAdapter ma=new MallListAdapter(goodsList);
			   sy_goods_gv.setAdapter(ma);
			}
		}else if (requesttype.equals("list1")) {
			List<ArticleListBean> list = null;
			try {
				list = JSON.parseArray(result, ArticleListBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// An empty or unparsable news reply keeps the previous adapter and shows the no-data
			// toast.
			if (list != null && list.size() > 0) {
				artiList = list;
				gridViewAdapter = new GridViewAdapter<Object, ArticleListBean>(artiList, context);
				sy_news_lv.setAdapter(gridViewAdapter);
			}else{
				alertToast("抱歉，暂无相关数据");
			}

		}
		// Runs after every response type, so whichever of the six requests answers first ends the
		// pull-to-refresh state.
		refresh_lv.onRefreshComplete();
	}
	//设置商品分类标题
	private void setData(List<CateListBean> mallCateList){
		// Titles are set in order from entry 0; a list with fewer than six entries throws at the
		// first missing index. With four entries, for example, titles 1 to 4 are set and titles 5
		// and 6 keep their old text.
		try {
			class_title_tv1.setText(mallCateList.get(0).catname);
			class_title_tv2.setText(mallCateList.get(1).catname);
			class_title_tv3.setText(mallCateList.get(2).catname);
			class_title_tv4.setText(mallCateList.get(3).catname);
			class_title_tv5.setText(mallCateList.get(4).catname);
			class_title_tv6.setText(mallCateList.get(5).catname);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * 重写刷新的事件回调方法
	 */
	@Override
	public void onRefresh() {
		// Pull-to-refresh repeats inData with the stored position, so all six sections are
		// requested again.
		inData(mPosition);
	}

	/**
	 *viewpager的滑动事件监听
	 */
	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}
	/**
	 * These pager callbacks are registered in initViews but take no action.
	 */
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}
	@Override
	public void onPageSelected(int arg0) {
		
	}
	/**
	 * Builds each news row by reading artiList at the row position; it is the same list that
	 * onfinish passes in when it creates this adapter.
	 */
	class GridViewAdapter<Q,T> extends MyBaseAdapter<T,Q>{
		private TextView  title,body,time,yuedu,pinglun,author,day,mouth,toutiao,zhiding;
		private ImageView image,image1;
		private RelativeLayout ll;

		public GridViewAdapter(List<T> list, Context context) {
			super(list, context);
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View view = View.inflate(context, gRes.getLayoutId("zx_gridview_item122"), null);
			
			title = (TextView) view.findViewById(gRes.getViewId("title"));
			body = (TextView) view.findViewById(gRes.getViewId("body"));
			time = (TextView) view.findViewById(gRes.getViewId("time"));
			yuedu = (TextView) view.findViewById(gRes.getViewId("copyfrom"));
			ll=(RelativeLayout) view.findViewById(gRes.getViewId("ll"));
			
			title.setText(artiList.get(position).title);
			body.setText(artiList.get(position).introduce);
			yuedu.setText(artiList.get(position).comment+"评论");
			//时间
			String time1 = artiList.get(position).addtime;
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			// addtime is treated as whole seconds and multiplied by 1000 to get the milliseconds
			// Date expects. A text value that is not a number makes the Long constructor throw
			// NumberFormatException.
			long day = new Long(time1).longValue()*1000;
			 // Formats the day as yyyy-MM-dd in the device's default time zone.
			 String  dateString = format.format(new Date(day));
			 time.setText(dateString);
			return view;
		}
		
	}
	
	/**
	 * Holder for goods rows; MallListAdapter creates a new one on every getView call and fills
	 * only thumb, cart_iv, price, title and tejia.
	 */
	public class viewHolder{
		public TextView ind,update,price,hits,zxzx,address,yishou,dianzan,storeName,fans,tejia;
		TextView author,title,pinglun,time;
		public ImageView logo,thumb,cart_iv,store_img;
		ImageView image;
		public LinearLayout img_ll,ll,show_ll;
		public RelativeLayout item;
		public HorizontalListView horizon_list;
	}
	//商品的适配器
	class MallListAdapter extends BaseAdapter{
		/**
		 * Held by reference; onfinish passes goodsList, so row positions here match the grid
		 * listener's lookup.
		 */
		private List<MallBean> mList;
		public MallListAdapter(List<MallBean> mList){
			this.mList = mList;
		}
		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself rather than the bean; rows read their bean straight from
			// mList in getView.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			viewHolder holder = new viewHolder();
			View view = View.inflate(context, gRes.getLayoutId("item_index_goods_list122"), null);
			holder.thumb=(ImageView) view.findViewById(gRes.getViewId("thumb"));
			holder.cart_iv=(ImageView) view.findViewById(gRes.getViewId("cart_iv"));
			holder.price=(TextView) view.findViewById(gRes.getViewId("price"));
			holder.title=(TextView) view.findViewById(gRes.getViewId("title"));
			holder.tejia=(TextView) view.findViewById(gRes.getViewId("intro"));
			//根据屏幕宽度调整item里子View的宽高
			ViewGroup.LayoutParams layoutParams = holder.thumb.getLayoutParams();
			// The thumbnail is made square: half the screen width minus 35 dp on each side. If
			// dip2px returns 105 for 35 dp, a 1080 px wide screen gives 540 - 105 = 435 px.
			layoutParams.height = ScreenUtils.getScreenWidth(context)/2-Dp2pxUtil.dip2px(context, 35);
			layoutParams.width = ScreenUtils.getScreenWidth(context)/2-Dp2pxUtil.dip2px(context, 35);
			holder.thumb.setLayoutParams(layoutParams);
			
			MallBean bean=mList.get(position);
			// For a null bean the freshly inflated row is returned without an image or text.
			if(bean!=null){
				//商品图片加载
				Picasso
				.with(context)
				.load(MCResource.valueOf(bean.thumb))
				.placeholder(gRes.getDrawableId("defaultbj"))//预加载显示的图片
						.error(gRes.getDrawableId("defaultbj"))//加载失败显示的图片
						.into(holder.thumb);
				//价格
				holder.price.setText("¥"+bean.price);
				holder.title.setText(bean.title);
				holder.tejia.setText(bean.introduce);
			}
			return view;
		}
	}

	/**
	 * 轮播图的适配器
	 * 
	 */
	private class MyAdapter extends PagerAdapter {
		/**
		 * Page views currently attached to the pager: instantiateItem adds to it and destroyItem
		 * removes from it.
		 */
		private ArrayList<View> mAdView;
		private Context mContext;
		/**
		 * Own reference to the bean list, so reassigning the outer lbtList field does not change
		 * this adapter's pages.
		 */
		private List<Def1LbtBean> lbtList;

		public MyAdapter(Context mContext, List<Def1LbtBean> lbtList) {
			this.mContext = mContext;
			this.lbtList = lbtList;
			mAdView = new ArrayList<View>();
		}

		@Override
		public int getCount() {
			return lbtList.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			// The image comes from getThumb, while the click listener captures position and reads
			// image_url and title from this adapter's list at that index.
			final String image = lbtList.get(position).getThumb();
			View view = LayoutInflater.from(mContext).inflate(gRes.getLayoutId("header_viewpager"), null);
			ImageView imageView = (ImageView) view.findViewById(gRes.getViewId("header_imageview"));
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(!lbtList.get(position).image_url.equals("")){
						Intent intent = new Intent(context,WebViewActivty.class);
						intent.putExtra("data", lbtList.get(position).image_url);
						intent.putExtra("title", lbtList.get(position).title);
						context.startActivity(intent);
					}

				}
			});
			Picasso
			.with(context)
			.load(MCResource.valueOf(image))
			.placeholder(gRes.getDrawableId("default_gg"))//预加载显示的图片
					.error(gRes.getDrawableId("default_gg"))//加载失败显示的图片
					.into(imageView);
			mAdView.add(view);
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Undoes instantiateItem by removing the page view from both the container and
			// mAdView.
			container.removeView((View) object);
			mAdView.remove(object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Pages are identified by their view, because instantiateItem returns the very view it
			// added to the container.
			return view == object;
		}
	}
}
