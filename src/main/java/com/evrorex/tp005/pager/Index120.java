/*
 * Builds a home screen whose whole visible content is the header view of a pull-to-refresh list: a
 * looping image carousel, two banner ads, four mall category tiles, three featured category
 * panels, a goods grid and a news list. The constructor and inData send one request per section
 * through setRequst, and each response comes back to onfinish under the tag string it was sent
 * with; that method parses the JSON and fills the matching views and lists. The click handlers
 * wired in setOnclick read the lists those responses filled. A click that comes before its data
 * has loaded meets a null or short list and either fails inside a try block or shows a toast.
 * Scrolling the list fades the top image in, and pull-to-refresh sends every request again.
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
import com.evrorex.tp005.base.BasePager;
import com.evrorex.tp005.base.MyBaseAdapter;
import com.evrorex.tp005.domain.CateListBean;
import com.evrorex.tp005.domain.Def1LbtBean;
import com.evrorex.tp005.index.MainActivity;
import com.evrorex.tp005.looppager.LazyViewPager;
import com.evrorex.tp005.looppager.LoopViewPager;
import com.evrorex.tp005.mall.MallBean;
import com.evrorex.tp005.mall.MallList;
import com.evrorex.tp005.mall.MallShow;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Registers as the list's refresh and load-more listener and as the pager's page-change listener;
 * onRefresh is the only one of these callbacks with a body.
 */
public class Index120 extends BasePager implements RefreshListView.OnRefreshListener,
		LazyViewPager.OnPageChangeListener,
		RefreshListView.OnLoadMoreListener,ViewPager.OnPageChangeListener{
	/**
	 * Top carousel; its adapter starts with two placeholder pages in initViews and is replaced
	 * when the "lbt" response arrives.
	 */
	private LoopViewPager loopViewPager;
	private int lbindex=0;
	private boolean islubo=true;
	/**
	 * Never assigned in this class, so it stays 0; it is passed to inData, which does not read its
	 * argument.
	 */
	private int mPosition;
	private LinearLayout lanmu1;
	private ImageView guanggao;
	private ImageView guanggao2;
	private RelativeLayout lanmu2,lanmu3;
	private LinearLayout class_ll1,class_ll2,class_ll3,class_ll4;
	private TextView name1,name2,name3,name4;
	private ImageView img1,img2,img3,img4;
	/**
	 * Filled by the "goodsList" response; the goods grid click handler uses the tapped position as
	 * an index into it.
	 */
	private List<MallBean> mallList;
	private ArrayList<GridView> array;
	private RefreshListView refresh_lv;
	private TextView intro1,intro2,intro3,title1,title2,title3;
	private GridViewAdapter<Object, ArticleListBean> gridViewAdapter;
	/**
	 * Filled by the "list1" response; both GridViewAdapter.getView and the news click handler read
	 * this field directly, by position.
	 */
	private List<ArticleListBean> artiList;
	private MyGridView sy_goods_gv;
	private MyListView sy_news_lv;
	private ImageView image;
	private ImageView image1,image2,image3;
	private ImageButton qrcode,btn_right;
	private SharedPrefUtil prefUtil;
	private View reFview;
	/**
	 * The scan activity is started through the hosting MainActivity, so its result comes back to
	 * that activity's onActivityResult with this code.
	 */
	private static final int REQUEST_CODE_SCAN = 0;
	/**
	 * Sends every section request as soon as the pager is built; inData sends the same set again
	 * from initView and on each refresh.
	 */
	public Index120(Context context) {
		super(context);
		lbtRequest();
		guangGaoRequest1();
		guangGaoRequest2();
		// The category request is skipped once at least two categories are held, so a list of zero
		// or one entry gets fetched again.
		if(cateList==null||cateList.size()<=1){
			cateRequest();
		}
		mallcateRequest();
		GoodsListRequest();
		zxListRequest("","");
	}

	@SuppressLint("NewApi")
	@Override
	public View initView() {
		prefUtil = new SharedPrefUtil(context, "dianzan");
		// The index15 layout supplies only the refresh list; every other view is looked up in the
		// pager_index120 header inflated below.
		View view = View.inflate(context,gRes.getLayoutId("index15"), null);
		refresh_lv = (RefreshListView) view
				.findViewById(gRes.getViewId("refresh_lv"));
		reFview = View.inflate(context,
				gRes.getLayoutId("pager_index120"), null);
		// The header carries all the content; the list's own adapter reports zero rows.
		refresh_lv.addHeaderView(reFview);
		image = (ImageView) reFview.findViewById(gRes.getViewId("image"));
		// The image starts fully transparent and is faded in by the scroll listener set in
		// initRefresh_lv.
		image.setAlpha(0.0f);
		btn_right = (ImageButton)reFview.findViewById(gRes.getViewId("imgv"));
		qrcode=(ImageButton)reFview.findViewById(gRes.getViewId("shoucang"));
		sy_goods_gv=(MyGridView)reFview.findViewById(gRes. getViewId("sy_goods_gv"));
		sy_news_lv=(MyListView)reFview.findViewById(gRes.getViewId("sy_news_lv"));
		class_ll1=(LinearLayout)reFview.findViewById(gRes.getViewId("class_ll1"));
		class_ll2=(LinearLayout)reFview.findViewById(gRes.getViewId("class_ll2"));
		class_ll3=(LinearLayout)reFview.findViewById(gRes.getViewId("class_ll3"));
		class_ll4=(LinearLayout)reFview.findViewById(gRes.getViewId("class_ll4"));
		lanmu1=(LinearLayout)reFview.findViewById(gRes.getViewId("lanmu1"));
		lanmu2=(RelativeLayout)reFview.findViewById(gRes.getViewId("lanmu2"));
		lanmu3=(RelativeLayout)reFview.findViewById(gRes.getViewId("lanmu3"));
		name1=(TextView)reFview.findViewById(gRes.getViewId("name1"));
		name2=(TextView)reFview.findViewById(gRes.getViewId("name2"));
		name3=(TextView)reFview.findViewById(gRes.getViewId("name3"));
		name4=(TextView)reFview.findViewById(gRes.getViewId("name4"));
		title1=(TextView)reFview.findViewById(gRes.getViewId("title1"));
		title2=(TextView)reFview.findViewById(gRes.getViewId("title2"));
		title3=(TextView)reFview.findViewById(gRes.getViewId("title3"));
		intro1=(TextView)reFview.findViewById(gRes.getViewId("intro1"));
		intro2=(TextView)reFview.findViewById(gRes.getViewId("intro2"));
		intro3=(TextView)reFview.findViewById(gRes.getViewId("intro3"));
		img1=(ImageView)reFview.findViewById(gRes.getViewId("img1"));
		img2=(ImageView)reFview.findViewById(gRes.getViewId("img2"));
		img3=(ImageView)reFview.findViewById(gRes.getViewId("img3"));
		img4=(ImageView)reFview.findViewById(gRes.getViewId("img4"));
		image1=(ImageView)reFview.findViewById(gRes.getViewId("image1"));
		image2=(ImageView)reFview.findViewById(gRes.getViewId("image2"));
		image3=(ImageView)reFview.findViewById(gRes.getViewId("image3"));
		guanggao=(ImageView)reFview.findViewById(gRes.getViewId("guanggaowei"));
		guanggao2=(ImageView)reFview.findViewById(gRes.getViewId("guanggaowei2"));
		// Runs after every header view has been looked up, so that response handlers and click
		// handlers never find those fields null.
		initViews(reFview);
		initRefresh_lv();
		inData(mPosition);
		return view;
	}

	/**
	 * Ignores position and sends the full set of section requests; onfinish calls
	 * onRefreshComplete after each response it handles.
	 */
	public void inData(int position) {
		lbtRequest();
		guangGaoRequest1();
		guangGaoRequest2();
		if(cateList==null||cateList.size()<=1){
			cateRequest();
		}
		mallcateRequest();
		GoodsListRequest();
		zxListRequest("","");
	}
	private void initRefresh_lv() {
		// A list needs an adapter before its header views are drawn; this one has zero rows, so
		// the header is the only thing shown.
		refresh_lv.setAdapter(new BaseAdapter() {

			@Override
			public View getView(int arg0, View arg1, ViewGroup arg2) {
				return null;
			}

			@Override
			public long getItemId(int arg0) {
				return 0;
			}

			@Override
			public Object getItem(int arg0) {
				return null;
			}

			@Override
			public int getCount() {
				return 0;
			}
		});

		refresh_lv.setOnRefreshListener(Index120.this);

		refresh_lv.setScrollViewListener(new RefreshListView.ScrollViewListener() {
			@SuppressLint("NewApi")
			@Override
			public void onScrollChanged(AbsListView view, int firstVisibleItem,
										int visibleItemCount, int totalItemCount) {

				// Fade the header image in as the list scrolls
				float v = getScrollY();
				// Scroll distance in pixels at which the image reaches full opacity: a scroll of
				// 250 gives alpha 0.5, and 500 gives 1.0.
				float hite = (float) 500.0;
				float y = v / hite;
				image.setAlpha(y);
			}
		});

	}

	/**
	 * Estimates how far the list has scrolled, assuming every row is as tall as the first visible
	 * child. With first visible position 2, a child height of 400 and a top of -100, the result is
	 * 100 + 800 - 400 = 500. It returns 0 when the list has no children.
	 */
	public int getScrollY() {
		View c = refresh_lv.getChildAt(0);
		if (c == null) {
			return 0;
		}
		int firstVisiblePosition = refresh_lv.getFirstVisiblePosition();
		int top = c.getTop();
		return -top + firstVisiblePosition * c.getHeight() -c.getHeight();
	}

	private void initViews(View view) {
		loopViewPager=(LoopViewPager)view.findViewById(gRes.getViewId("pager"));
		RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) loopViewPager.getLayoutParams();
		// Makes the carousel about a third of the screen tall: a 1920 px screen gives 1920 / 3.15
		// = 609.5, which is truncated to 609.
		float height= ScreenUtils.getScreenHeight(context)/3.15f;
		int heights=(int)height;
		para.height = heights;
		loopViewPager.setLayoutParams(para);
		// Keeps two pages on each side of the current one alive, so nearby pages are not rebuilt
		// while swiping.
		loopViewPager.setOffscreenPageLimit(2);
		loopViewPager.setBoundaryCaching(true);
		loopViewPager.setOnPageChangeListener(this);

		// Two empty placeholder entries give the carousel pages to show before the "lbt" response
		// replaces them; MyAdapter loads their empty thumbs with the default_gg placeholder.
		lbtList = new ArrayList<>();
		Def1LbtBean lbd1=new Def1LbtBean();
		lbd1.thumb="";
		lbd1.image_url="";
		Def1LbtBean lbd2=new Def1LbtBean();
		lbd2.thumb="";
		lbd2.image_url="";
		lbtList.add(lbd1);
		lbtList.add(lbd2);
		loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(), lbtList));
	}
	private List<Def1LbtBean> lbtList;
	/**
	 * Carousel images: ad_app with itemid 2, handled in onfinish under the tag "lbt".
	 */
	private void lbtRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "ad_app");
		params.put("itemid","2");
		setRequst(params, "lbt");
	}
	private List<CateListBean> cateList;
	private List<CateListBean> mallCateList;
	private List<Def1LbtBean> guanggaoList;
	/**
	 * First banner ad, ad_app with itemid 7; the second banner below uses itemid 8 with the tag
	 * "guangGao2".
	 */
	private void guangGaoRequest1() {
		RequestParams params = new RequestParams();
		params.put("act", "ad_app");
		params.put("itemid","7");
		setRequst(params, "guangGao1");
	}
	private void guangGaoRequest2() {
		RequestParams params = new RequestParams();
		params.put("act", "ad_app");
		params.put("itemid","8");
		setRequst(params, "guangGao2");
	}

	/**
	 * Asks for 10 entries of mid 21; the "list1" response fills the news list.
	 */
	private void zxListRequest(String keyword,String sort) {
		RequestParams params = new RequestParams();
		params.put("act", "list");
		params.put("mid","21");
		params.put("pagenum","10");
		setRequst(params, "list1");
	}
	/**
	 * Featured mall categories (mid 16, ctype 2); the "mallcate1" response feeds setData and the
	 * lanmu click handlers.
	 */
	private void mallcateRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "column");
		params.put("mid","16");
		params.put("ctype","2");
		setRequst(params, "mallcate1");
	}
	private void guangGaoRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "ad");
		params.put("name","index_center");
		setRequst(params, "guangGao1");
	}
	/**
	 * First 10 goods of mid 16, shown in the goods grid when the "goodsList" response arrives.
	 */
	private void GoodsListRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "list");
		params.put("mid","16");
		params.put("pagenum", "10");
		setRequst(params, "goodsList");
	}
	/**
	 * Four category tiles; the "zxcate1" response stores cateList, which the class_ll handlers
	 * then index from 0 to 3.
	 */
	private void cateRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "my_type");
		params.put("mname","mall");
		params.put("ctype","1");
		params.put("pagenum","6");
		setRequst(params, "zxcate1");
	}

	@Override
	public void setOnclick() {
		// Tile N opens MallList with the Nth entry of cateList as mycatid and name. If cateList is
		// null or too short, the exception is caught and only printed, so the tap does nothing
		// visible.
		class_ll1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				try {
					Intent intent = new Intent(context, MallList.class);
					intent.putExtra("mycatid", cateList.get(0).typeid);
					intent.putExtra("name", cateList.get(0).typename);
					context.startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		class_ll2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				try {
					Intent intent = new Intent(context, MallList.class);
					intent.putExtra("mycatid", cateList.get(1).typeid);
					intent.putExtra("name", cateList.get(1).typename);
					context.startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		class_ll3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				try {
					Intent intent = new Intent(context, MallList.class);
					intent.putExtra("mycatid", cateList.get(2).typeid);
					intent.putExtra("name", cateList.get(2).typename);
					context.startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		class_ll4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				try {
					Intent intent = new Intent(context, MallList.class);
					intent.putExtra("mycatid", cateList.get(3).typeid);
					intent.putExtra("name", cateList.get(3).typename);
					context.startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		// Panels 1 to 3 open MallList with entries 0 to 2 of mallCateList, passed as id and name.
		// A null list shows a toast, and a list too short for the index also ends in the toast
		// through the catch block.
		lanmu1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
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
		lanmu2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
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
		lanmu3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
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
		// There is no try block here, so a tap is only safe once mallList matches the adapter that
		// is showing; the two are assigned together in the "goodsList" branch.
		sy_goods_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
									long arg3) {
				Intent intent = new Intent(context, MallShow.class);
				intent.putExtra("id", mallList.get(position).itemid);
				context.startActivity(intent);
			}
		});
		qrcode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The cast needs the pager's context to be a MainActivity; any other context
				// throws ClassCastException at this point.
				Intent intent = new Intent(context, CaptureActivity.class);

				((MainActivity) context)
						.startActivityForResult(intent, REQUEST_CODE_SCAN);
			}
		});
		btn_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, Center_Index.class);
				context.startActivity(intent);
			}
		});
		// Opens the article at the tapped index with an empty catid; an index outside artiList is
		// caught and printed.
		sy_news_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
									long arg3) {
				try {
					Intent intent = new Intent(context, ArticleShow.class);
					intent.putExtra("id",artiList.get(position).itemid);
					intent.putExtra("catid","");
					context.startActivity(intent);
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Dispatches on the request tag; a tag that matches no branch changes nothing, and every path
	 * ends by telling the list that refreshing has finished.
	 */
	@Override
	protected void onfinish(String str, String requestTag) {
		if (requestTag.equals("lbt")) {
			try {
				// Replaces the carousel pages only when the parse yields at least one entry; a
				// null or empty result keeps the current pages.
				lbtList = JSON.parseArray(str, Def1LbtBean.class);
				if (lbtList!=null&&lbtList.size()>0) {
					// Stops the carousel's timer before the adapter is swapped.
					loopViewPager.stopImageTimerTask();
					loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(),lbtList));


				}
			}catch (Exception e){
				e.printStackTrace();
			}
		}
		else if (requestTag.equals("guangGao1")) {
			try {
				// This local list, not the lbtList field, is what the click listener captures, so
				// each banner keeps the data from its own latest response. An empty result throws
				// at get(0) and is caught, leaving the earlier image and listener in place.
				final List<Def1LbtBean> lbtList = JSON.parseArray(str, Def1LbtBean.class);
				Picasso.with(context).load(MCResource.valueOf(lbtList.get(0).thumb)).placeholder(gRes.getDrawableId("default_gg"))
						.error(gRes.getDrawableId("default_gg")).into(guanggao);
				guanggao.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// A banner with an empty image_url ignores taps; otherwise its URL and
						// title are passed to WebViewActivty as "data" and "title".
						if(!lbtList.get(0).image_url.equals("")){
							Intent intent = new Intent(context,WebViewActivty.class);
							intent.putExtra("data", lbtList.get(0).image_url);
							intent.putExtra("title", lbtList.get(0).title);
							context.startActivity(intent);
						}
					}
				});
			}catch (Exception e){
				e.printStackTrace();
			}
		} else if (requestTag.equals("guangGao2")) {
			try {
				final List<Def1LbtBean> lbtList = JSON.parseArray(str, Def1LbtBean.class);
				Picasso.with(context).load(MCResource.valueOf(lbtList.get(0).thumb)).placeholder(gRes.getDrawableId("default_gg"))
						.error(gRes.getDrawableId("default_gg")).into(guanggao2);
				guanggao2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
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
		}else if(requestTag.equals("zxcate1")) {
			try {
				cateList = JSON.parseArray(str, CateListBean.class);
			}catch (Exception e){
				e.printStackTrace();
			}
			// The block needs four entries. With only three, img1 to img3 load, get(3) throws, and
			// none of the four names is set, because the names come after all the images.
			if (cateList!=null&&cateList.size()>0) {
				try {
					if(!cateList.get(0).thumb.equals("")){
						Picasso.with(context).load(MCResource.valueOf(cateList.get(0).thumb))
								.placeholder(gRes.getDrawableId("mallquantu4"))
								.error(gRes.getDrawableId("mallquantu4")).into(img1);
					}
					if(!cateList.get(1).thumb.equals("")){
						Picasso.with(context).load(MCResource.valueOf(cateList.get(1).thumb))
								.placeholder(gRes.getDrawableId("mallquantu4"))
								.error(gRes.getDrawableId("mallquantu4")).into(img2);
					}
					if(!cateList.get(2).thumb.equals("")){
						Picasso.with(context).load(MCResource.valueOf(cateList.get(2).thumb))
								.placeholder(gRes.getDrawableId("mallquantu4"))
								.error(gRes.getDrawableId("mallquantu4")).into(img3);
					}
					if(!cateList.get(3).thumb.equals("")){
						Picasso.with(context).load(MCResource.valueOf(cateList.get(3).thumb))
								.placeholder(gRes.getDrawableId("mallquantu4"))
								.error(gRes.getDrawableId("mallquantu4")).into(img4);
					}
					name1.setText(cateList.get(0).typename);
					name2.setText(cateList.get(1).typename);
					name3.setText(cateList.get(2).typename);
					name4.setText(cateList.get(3).typename);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else if (requestTag.equals("mallcate1")) {
			try {
				mallCateList = JSON.parseArray(str, CateListBean.class);
			}catch (Exception e){
				e.printStackTrace();
			}
			// setData needs three entries, and the lanmu handlers index the same list, so a one-
			// or two-entry response fills the panels only in part.
			if(mallCateList!=null&&mallCateList.size()>0) {
				setData(mallCateList);
			}
		}else if(requestTag.equals("list1")){
			List<ArticleListBean> list = null;
			try {
				list = JSON.parseArray(str, ArticleListBean.class);
			}catch (Exception e){
				e.printStackTrace();
			}
			// Only a non-empty parse replaces artiList and the adapter; an empty or failed parse
			// keeps the old news list and shows the no-data toast.
			if(list!=null&&list.size()>0) {
				artiList = list;
				gridViewAdapter = new GridViewAdapter<Object, ArticleListBean>(
						artiList, context);
				sy_news_lv.setAdapter(gridViewAdapter);
			}else {
				alertToast("抱歉，暂无相关数据");
			}
		}else if(requestTag.equals("goodsList")){
			List<MallBean> list = null;
			try {
				list = JSON.parseArray(str, MallBean.class);
			}catch (Exception e){
				e.printStackTrace();
			}
			// mallList and the grid's adapter are replaced together, so the grid click index
			// always matches what is on screen; an empty result keeps both as they were.
			if (list != null && list.size() > 0) {
				mallList = list;
				MallListAdapter adapter = new MallListAdapter(mallList);
				sy_goods_gv.setAdapter(adapter);
			}
		}
		// Ends the pull-to-refresh state; a refresh sends several requests, so this runs once for
		// each response that comes back.
		refresh_lv.onRefreshComplete();

	}

	/**
	 * Fills the three panels in order (titles, then intros, then images). If the list holds fewer
	 * than three entries, everything set before the failing get stays and the rest is skipped.
	 */
	private void setData(List<CateListBean> mallCateList) {
		try {
			title1.setText(mallCateList.get(0).catname);
			title2.setText(mallCateList.get(1).catname);
			title3.setText(mallCateList.get(2).catname);
			intro1.setText(mallCateList.get(0).introduce);
			intro2.setText(mallCateList.get(1).introduce);
			intro3.setText(mallCateList.get(2).introduce);
			Picasso.with(context).load(MCResource.valueOf(mallCateList.get(0).thumb))
					.placeholder(gRes.getDrawableId("defaultbj"))
					.error(gRes.getDrawableId("defaultbj")).into(image1);
			Picasso.with(context).load(MCResource.valueOf(mallCateList.get(1).thumb))
					.placeholder(gRes.getDrawableId("defaultbj"))
					.error(gRes.getDrawableId("defaultbj")).into(image2);
			Picasso.with(context).load(MCResource.valueOf(mallCateList.get(2).thumb))
					.placeholder(gRes.getDrawableId("defaultbj"))
					.error(gRes.getDrawableId("defaultbj")).into(image3);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onRefresh() {
		// A pull re-sends every section request; each response ends the refresh state in onfinish.
		inData(mPosition);

	}

	@Override
	public void onLoadMore() {
	}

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
	 * Carousel pages, one per bean, each an image that opens WebViewActivty with the bean's
	 * image_url when that URL is not empty.
	 */
	private class MyAdapter extends PagerAdapter {
		private ArrayList<View> mAdView = new ArrayList<>();
		private Context mContext;
		private List<Def1LbtBean> lbtList;

		public MyAdapter(Context mContext, List<Def1LbtBean> lbtList) {
			this.mContext = mContext;
			this.lbtList = lbtList;
		}

		@Override
		public int getCount() {
			// Page count comes straight from the list it was given, so the two-entry placeholder
			// gives two pages.
			return lbtList.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			String thumb = lbtList.get(position).getThumb();
			// Each page is inflated fresh; nothing is reused from earlier pages.
			View view = LayoutInflater.from(mContext).inflate(gRes.getLayoutId("header_viewpager"), null);
			ImageView imageView = (ImageView) view.findViewById(gRes.getViewId("header_imageview"));
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!lbtList.get(position).image_url.equals("")) {
						Intent intent = new Intent(context, WebViewActivty.class);
						intent.putExtra("data", lbtList.get(position).image_url);
						intent.putExtra("title", lbtList.get(position).title);
						context.startActivity(intent);
					}
				}
			});
			Picasso.with(context).load(MCResource.valueOf(thumb))
					.placeholder(gRes.getDrawableId("default_gg"))
					.error(gRes.getDrawableId("default_gg")).into(imageView);
			// mAdView holds the pages that are currently attached; destroyItem removes them again.
			mAdView.add(view);
			container.addView(view);
			return view;
		}

		/**
		 * A destroyed page leaves the container and mAdView.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
			mAdView.remove(object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself as its key, so identity comparison is
			// enough here.
			return view == object;
		}
	}

	/**
	 * Renders the news list from the outer artiList, not from the list handed to its constructor;
	 * both are the same list when the "list1" branch builds it.
	 */
	class GridViewAdapter<Q, T> extends
			MyBaseAdapter<T, Q> {
		private TextView title;
		private TextView yuedu;
		private TextView pinglun;
		private TextView body;
		private TextView author;
		private TextView time;
		private ImageView image1;
		private LinearLayout ll;
		private TextView day;
		private TextView mouth;
		private TextView toutiao;
		private TextView zhiding;
		private ImageView  image;
		public GridViewAdapter(List<T> list, Context context) {
			super(list, context);
		}

		@SuppressLint("NewApi")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflates a new row on every call and does not reuse convertView.
			convertView = View.inflate(context,gRes.getLayoutId("zx_gridview_item120"), null);
	        title=(TextView)convertView.findViewById(gRes.getViewId("title"));
			time = (TextView)convertView.findViewById(gRes.getViewId("time"));
			title.setText(artiList.get(position).title);
			String timestr = artiList.get(position).addtime;
			SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
			// addtime holds seconds since the epoch and is multiplied by 1000 to get the
			// milliseconds Date needs; a non-numeric value throws NumberFormatException here.
			String date = sdf.format(new Date(Long.parseLong(timestr)*1000));
			time.setText(date);
			return convertView;
		}
	}

	/**
	 * Shared holder type; MallListAdapter sets only thumb, price and title.
	 */
	public class viewHolder {
		ImageView image;
		TextView title, time;
		public ImageView thumb;
		public ImageView store_img,logo;
		public TextView storeName,update,address,yishou,zxzx,tejia,price;
		public TextView ind,dianzan,fans,hits;
		public ImageView goods_img,cart_iv;
		public HorizontalListView horizon_list;
		public LinearLayout ll;
		public MyGridView item_gv;
		TextView author,pinglun;
	}
	/**
	 * Goods grid adapter over the list given to its constructor, with one square-thumbnail cell
	 * per MallBean.
	 */
	class MallListAdapter extends BaseAdapter{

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
			// Returns the position rather than the bean; the click handler reads mallList by
			// position itself.
			return position;
		}
		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new holder and a freshly inflated cell are made on every call, so the holder is
			// never stored on the view.
			viewHolder vh = new viewHolder();
			convertView = View.inflate(context, gRes.getLayoutId("item_index_goods_list120"), null);
			vh.thumb =(ImageView) convertView.findViewById(gRes.getViewId("thumb"));
			vh.price = (TextView) convertView.findViewById(gRes.getViewId("price"));
			vh.title = (TextView) convertView.findViewById(gRes.getViewId("title"));
			ViewGroup.LayoutParams params = vh.thumb.getLayoutParams();
			// Square thumbnail, half the screen width minus 80: a 1080 px wide screen gives 540 -
			// 80 = 460 px on each side.
			params.height=(ScreenUtils.getScreenWidth(context))/2-80;
			params.width = (ScreenUtils.getScreenWidth(context)/2-80);
			vh.thumb.setLayoutParams(params);
			MallBean mBean = mList.get(position);
			// A null bean leaves the cell as the layout defines it, with no image or text bound.
			if(mBean!=null){
				Picasso.with(context).load(MCResource.valueOf(mBean.thumb))
						.placeholder(gRes.getDrawableId("defaultbj"))
						.error(gRes.getDrawableId("defaultbj")).into(vh.thumb);
				vh.price.setText(mBean.price);
				vh.title.setText(mBean.title);
			}
			return convertView;
		}

	}
}
