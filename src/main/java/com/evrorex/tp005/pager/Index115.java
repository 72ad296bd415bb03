/*
 * Builds and fills a scrolling home screen. It is a pull-to-refresh list whose only content is one
 * large header holding an image carousel, two banner images, two rows of six category labels, a
 * supply grid, two product columns and a horizontal store strip. Eight tagged requests go out
 * through setRequst, and onfinish switches on the returned tag to parse the JSON with fastjson,
 * store the result in a field and set text or a fresh adapter on the matching view. The listeners
 * registered in setOnclick read those fields at click time, so they can be attached before any
 * data arrives. Pulling the list down calls inData again, which re-sends all eight requests, and
 * scrolling fades in a top image in step with a computed scroll offset.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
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
import com.evrorex.tp005.mall.Attr;
import com.evrorex.tp005.mall.MallBean;
import com.evrorex.tp005.mall.MallList;
import com.evrorex.tp005.mall.MallShow;
import com.evrorex.tp005.other.SerchFylist;
import com.evrorex.tp005.other.WebViewActivty;
import com.evrorex.tp005.sell.SellBean;
import com.evrorex.tp005.sell.SellShow;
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

import java.util.ArrayList;
import java.util.List;

/**
 * The three page-change methods below serve both ViewPager.OnPageChangeListener and
 * LazyViewPager.OnPageChangeListener, so the same object can be registered on either pager type.
 */
public class Index115 extends BasePager implements RefreshListView.OnRefreshListener,
		LazyViewPager.OnPageChangeListener, ViewPager.OnPageChangeListener {
	/**
	 * The list's own adapter has zero rows, so everything visible comes from the header reFview
	 * added to it.
	 */
	private RefreshListView refresh_lv;
	private View reFview;
	private LoopViewPager loopViewPager;
	/**
	 * Replaced by the parsed 'lbt' result even when that result is empty, while the carousel keeps
	 * the list its current adapter was built with.
	 */
	private List<Def1LbtBean> lbtList;
	/**
	 * Written together with currentItem in onPageSelected, so both hold the selected carousel
	 * page.
	 */
	private int oldPosition;
	private int currentItem;
	/**
	 * Last value passed to inData; onRefresh passes it back in.
	 */
	private int mPosition;
	private Object findViewById;
	private List<Def1LbtBean> guanggaoList;
	private ImageView guanggao;
	/**
	 * Top image whose alpha follows getScrollY through the scroll listener.
	 */
	private ImageView image;
	private ImageButton btn_right;
	private TextView search;

	// mall列表
	private TextView class_title_tv1;
	private TextView class_title_tv2;
	private TextView class_title_tv3;
	private TextView class_title_tv4;
	private TextView class_title_tv5;
	private TextView class_title_tv6;
	// gy
	private MyGridView sy_gy_gv;
	/**
	 * Read directly by GYAdapter.getView by position, so it must stay the same list the current
	 * grid adapter was built with.
	 */
	private List<SellBean> sellBeans;

	private ImageView guanggao2;

	private ImageButton qrcode;

	/**
	 * Request code for the scan activity; since MainActivity starts it, the result comes back to
	 * that activity, not to this pager.
	 */
	private static final int REQUEST_CODE_SCAN = 0x00;
	/**
	 * Categories from the 'mallcate1' response; entry i labels class_title_tv(i+1) and supplies
	 * its click extras, so only the first six are used.
	 */
	private List<CateListBean> mallCateList;
	private TextView mall_title_tv1;
	private TextView mall_title_tv2;
	private TextView mall_title_tv3;
	private TextView mall_title_tv4;
	private TextView mall_title_tv5;
	private TextView mall_title_tv6;
	private MyListView defult2List;
	/**
	 * Categories from the 'zxcate1' response; entry i labels mall_title_tv(i+1) by typename and
	 * its click sends typeid.
	 */
	private List<CateListBean> cateList;

	// 商品列表
	private MyListView hot_goods1;
	private MyListView hot_goods2;
	/**
	 * Odd-indexed products of the 'goodsList1' response, shown and clicked through hot_goods1.
	 */
	private ArrayList<MallBean> ouList;
	/**
	 * Even-indexed products of the 'goodsList1' response, shown and clicked through hot_goods2.
	 */
	private ArrayList<MallBean> jiList;
	
	//店铺推荐
	private HorizontalListView dp_tj;
	/**
	 * Stores from the 'storeList1' response; also indexed by itemid when a like result is saved.
	 */
	private List<EnterpriseBean> storeList;

	// 店铺点赞
	private SharedPrefUtil prefUtil;
	/**
	 * Index into storeList used by the 'aritclezc1' branch to build the preference key of the
	 * liked store.
	 */
	private int itemid;
	private MyListAdapter myListAdapter;
	
	

	/**
	 * Sends the same eight requests as inData, in the same order; gylistRequest reads prefUtil, so
	 * initView must already have set it.
	 */
	public Index115(Context context) {
		super(context);
		lbtRequest();
		guangGaoRequest1();
		guangGaoRequest2();
		gylistRequest();//供应
		GoodsListRequest();//商品
		storeListRequest();//商户
		cateRequest();
		mallcateRequest();
	}

	@SuppressLint("NewApi")
	@Override
	public View initView() {
		// The 'dianzan' preferences hold both the per-store like flags and the appauthid that
		// gylistRequest sends.
		prefUtil = new SharedPrefUtil(context, "dianzan");
		// Layouts and view ids are resolved by name through gRes rather than through generated
		// resource constants.
		View view = View.inflate(context, gRes.getLayoutId("index18"), null);
		refresh_lv = (RefreshListView) view.findViewById(gRes
				.getViewId("refresh_lv"));
		image = (ImageView) view.findViewById(gRes.getViewId("image"));
		// Starts fully transparent; the scroll listener raises the alpha as the list moves.
		image.setAlpha(0f);
		btn_right = (ImageButton) view.findViewById(gRes.getViewId("imgv"));
		qrcode = (ImageButton) view.findViewById(gRes
				.getViewId("shoucang"));
		search = (TextView)view.findViewById(gRes.getViewId("search"));

		reFview = View.inflate(context, gRes.getLayoutId("pager_index115"),
				null);
		// Every content view is found inside this header, so all of them scroll as one block with
		// the list.
		refresh_lv.addHeaderView(reFview);

		class_title_tv1 = (TextView) reFview.findViewById(gRes
				.getViewId("class_title_tv1"));
		class_title_tv2 = (TextView) reFview.findViewById(gRes
				.getViewId("class_title_tv2"));
		class_title_tv3 = (TextView) reFview.findViewById(gRes
				.getViewId("class_title_tv3"));
		class_title_tv4 = (TextView) reFview.findViewById(gRes
				.getViewId("class_title_tv4"));
		class_title_tv5 = (TextView) reFview.findViewById(gRes
				.getViewId("class_title_tv5"));
		class_title_tv6 = (TextView) reFview.findViewById(gRes
				.getViewId("class_title_tv6"));

		mall_title_tv1 = (TextView) reFview.findViewById(gRes
				.getViewId("mall_title_tv1"));
		mall_title_tv2 = (TextView) reFview.findViewById(gRes
				.getViewId("mall_title_tv2"));
		mall_title_tv3 = (TextView) reFview.findViewById(gRes
				.getViewId("mall_title_tv3"));
		mall_title_tv4 = (TextView) reFview.findViewById(gRes
				.getViewId("mall_title_tv4"));
		mall_title_tv5 = (TextView) reFview.findViewById(gRes
				.getViewId("mall_title_tv5"));
		mall_title_tv6 = (TextView) reFview.findViewById(gRes
				.getViewId("mall_title_tv6"));

		sy_gy_gv = (MyGridView) reFview.findViewById(gRes.getViewId("sy_gy_gv"));

		hot_goods1 = (MyListView) reFview.findViewById(gRes.getViewId("hot_goods1"));
		hot_goods2 = (MyListView) reFview.findViewById(gRes.getViewId("hot_goods2"));
		dp_tj = (HorizontalListView) reFview.findViewById(gRes.getViewId("dp_tj"));

		guanggao = (ImageView) reFview.findViewById(gRes
				.getViewId("guanggaowei"));
		guanggao2 = (ImageView) reFview.findViewById(gRes
				.getViewId("guanggaowei2"));
		
		// The list and carousel are set up before inData, because onfinish touches loopViewPager
		// and refresh_lv when responses are handled.
		initRefresh_lv();
		initViews(reFview);
		// Issues all eight data requests once the views they fill exist.
		inData(mPosition);

		return view;
	}

	/**
	 * Gives the looping carousel two placeholder entries with empty thumb and image_url, so it has
	 * pages before the 'lbt' response replaces the adapter; clicking a placeholder does nothing
	 * because its image_url is empty.
	 */
	private void initViews(View view) {
		loopViewPager = (LoopViewPager) view.findViewById(gRes
				.getViewId("pager"));

		loopViewPager.setOffscreenPageLimit(2);
		loopViewPager.setBoundaryCaching(true);
		loopViewPager.setOnPageChangeListener(this);
		lbtList = new ArrayList<Def1LbtBean>();
		Def1LbtBean lbtBean = new Def1LbtBean();
		lbtBean.thumb = "";
		lbtBean.image_url = "";
		Def1LbtBean lbtBean1 = new Def1LbtBean();
		lbtBean1.thumb = "";
		lbtBean1.image_url = "";
		lbtList.add(lbtBean);
		lbtList.add(lbtBean1);
		// The adapter inflates pages with the application context, while image loads and click
		// navigation inside it use the pager's own context.
		loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(),
				lbtList));
	}

	/**
	 * The position is only remembered in mPosition; none of the eight request builders read it.
	 */
	@Override
	public void inData(int position) {
		mPosition = position;
		lbtRequest();
		guangGaoRequest1();
		guangGaoRequest2();
		gylistRequest();
		GoodsListRequest();
		storeListRequest();
		cateRequest();
		mallcateRequest();
	}

	/**
	 * Wires the list with a zero-row adapter so only its header shows, then hooks the scroll fade
	 * and the pull-to-refresh callback.
	 */
	private void initRefresh_lv() {
		// getView returning null is never reached, because getCount reports no rows.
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

		refresh_lv.setScrollViewListener(new RefreshListView.ScrollViewListener() {
			@SuppressLint("NewApi")
			@Override
			public void onScrollChanged(AbsListView listView, int firstVisibleItem, int visibleItemCount,
					int totalItemCount) {
				// Alpha grows linearly over the first 500 px of offset: 200 gives 0.4, 500 gives
				// full opacity, and larger offsets give values above 1.
				image.setAlpha(getScrollY() / (float) 500);
			}
		});
		refresh_lv.setOnRefreshListener(this);
	}

	/**
	 * Estimates the scroll distance from the first visible child alone, assuming every row has
	 * that child's height, then subtracts one row height. Example: first visible position 2, child
	 * top -150, height 400 gives 150 + 800 - 400 = 550. With position 0 at top 0 the result is
	 * minus one row height, so it stays negative until one row has scrolled past; with no child it
	 * returns 0.
	 */
	public int getScrollY() {
		View child = refresh_lv.getChildAt(0);
		if (child == null) {
			return 0;
		}
		int firstVisiblePosition = refresh_lv.getFirstVisiblePosition();
		int top = child.getTop();

		return -top + firstVisiblePosition * child.getHeight() - child.getHeight();
	}

	/**
	 * The three ad requests share act=ad_app and differ only in itemid and tag, and the tag routes
	 * each response to the carousel, guanggao or guanggao2.
	 */
	private void lbtRequest() {

		RequestParams params = new RequestParams();
		params.put("act", "ad_app");
		params.put("itemid", "2");
		setRequst(params, "lbt");
	}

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
	 * Asks for six supply entries, sending the stored appauthid, or an empty string when none was
	 * saved.
	 */
	private void gylistRequest() {

		RequestParams params = new RequestParams();
		params.put("act", "list");
		params.put("mid", "5");
		params.put("msgtypeid", "3");
		params.put("pagenum", "6");
		params.put("appauth", prefUtil.getString("appauthid", ""));
		setRequst(params, "gylist");
	}

	/**
	 * Asks for ten products, which onfinish deals alternately into the two product columns.
	 */
	private void GoodsListRequest() {

		RequestParams params = new RequestParams();
		params.put("act", "list");
		params.put("mid", "16");
		params.put("pagenum", "10");
		setRequst(params, "goodsList1");
	}
	
	/**
	 * Asks for the first page of ten stores for the horizontal strip.
	 */
	private void storeListRequest() {
		
		RequestParams params = new RequestParams();
		params.put("act", "list_store");
		params.put("page", "1");
		params.put("pagenum", "10");
		setRequst(params, "storeList1");
	}

	/**
	 * Its response, tagged zxcate1, labels the mall_title row.
	 */
	private void cateRequest() {

		RequestParams params = new RequestParams();
		params.put("act", "my_type");
		params.put("mname", "mall");
		params.put("ctype", "1");
		setRequst(params, "zxcate1");
	}

	/**
	 * Its response, tagged mallcate1, labels the class_title row through setData.
	 */
	private void mallcateRequest() {

		RequestParams params = new RequestParams();
		params.put("act", "column");
		params.put("mid", "16");
		params.put("ctype", "2");
		setRequst(params, "mallcate1");
	}

	/**
	 * Every listener looks up its list field when clicked, not when registered, so a click always
	 * uses the latest response that was stored.
	 */
	@Override
	public void setOnclick() {
		// The six class_title listeners differ only in the index 0 to 5 into mallCateList. A null
		// list shows the no-data toast. A list shorter than the index throws
		// IndexOutOfBoundsException, and the catch turns that into the same toast.
		class_title_tv1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					if (mallCateList == null) {
						alertToast("抱歉，暂无相关数据");
					} else {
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
		class_title_tv2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					if (mallCateList == null) {
						alertToast("抱歉，暂无相关数据");
					} else {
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
		class_title_tv3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					if (mallCateList == null) {
						alertToast("抱歉，暂无相关数据");
					} else {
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
		class_title_tv4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					if (mallCateList == null) {
						alertToast("抱歉，暂无相关数据");
					} else {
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
		class_title_tv5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					if (mallCateList == null) {
						alertToast("抱歉，暂无相关数据");
					} else {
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
		class_title_tv6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					if (mallCateList == null) {
						alertToast("抱歉，暂无相关数据");
					} else {
						Intent intent = new Intent(context, MallList.class);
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
		qrcode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The context must be the MainActivity hosting this pager, since the cast fails
				// otherwise, and the scan is started through that activity with request code 0.
				Intent intent = new Intent(context, CaptureActivity.class);
				// 实例化扫描结束后跳转页面
				MainActivity mainActivity=((MainActivity) context);
				mainActivity.startActivityForResult(intent,
						REQUEST_CODE_SCAN);
			}
		});
		btn_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, Center_Index.class);
				context.startActivity(intent);
			}
		});
		// Rows of hot_goods2 map to jiList and rows of hot_goods1 to ouList, matching how
		// 'goodsList1' assigns their adapters; the clicked position is used directly as the list
		// index.
		hot_goods2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {
				Intent intent = new Intent(context, MallShow.class);
				intent.putExtra("id", jiList.get(position).itemid);
				context.startActivity(intent);
			}
		});
		hot_goods1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {

				Intent intent = new Intent(context, MallShow.class);
				intent.putExtra("id", ouList.get(position).itemid);
				context.startActivity(intent);
			}
		});
		// The mall_title listeners send typeid as 'mycatid' instead of catid as 'id', so MallList
		// receives different extras than from the class_title row. A missing entry is only logged,
		// with no toast.
		mall_title_tv1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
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
		mall_title_tv2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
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
		mall_title_tv3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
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
		mall_title_tv4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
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
		mall_title_tv5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					Intent intent = new Intent(context, MallList.class);
					intent.putExtra("mycatid", cateList.get(4).typeid);
					intent.putExtra("name", cateList.get(4).typename);
					context.startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		mall_title_tv6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					Intent intent = new Intent(context, MallList.class);
					intent.putExtra("mycatid", cateList.get(5).typeid);
					intent.putExtra("name", cateList.get(5).typename);
					context.startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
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
		//店铺推荐
		dp_tj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {
				// Opens the store by the userid of the storeList entry at the clicked position.
				Intent intent = new Intent(context, EnterpriseShow.class);
				intent.putExtra("id",storeList.get(position).userid);
				context.startActivity(intent);
			}
		});
		//供应
		sy_gy_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {
				// sellBeans is read at click time; catid is sent as an empty string, and any
				// failure is only logged.
				try {
					Intent intent = new Intent(context, SellShow.class);
					intent.putExtra("id", sellBeans.get(position).itemid);
					intent.putExtra("catid", "");
					context.startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Each branch handles the response to one request tag; a tag that matches no branch falls
	 * straight through to the refresh completion at the end.
	 */
	@Override
	protected void onfinish(String json, String tag) {
		if (tag.equals("lbt")) {
			try {
				// The field takes the parsed list even when it is empty, but only a non-empty list
				// rebuilds the adapter, so an empty response leaves the current pages showing.
				lbtList = JSON.parseArray(json, Def1LbtBean.class);
				if (lbtList != null && lbtList.size() > 0) {
					loopViewPager.stopImageTimerTask();
					loopViewPager.setAdapter(new MyAdapter(context
							.getApplicationContext(), lbtList));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (tag.equals("guangGao1")) {
			try {
				// A local list shadows the lbtList field so the click listener keeps this
				// response's first entry. An empty response makes get(0) throw, the catch logs it,
				// and the image and any earlier listener stay unchanged.
				final List<Def1LbtBean> lbtList = JSON.parseArray(json,
						Def1LbtBean.class);
				Picasso.with(context).load(gRes.valueOf(lbtList.get(0).thumb))
						.placeholder(gRes.getDrawableId("default_gg"))
						.error(gRes.getDrawableId("default_gg")).into(guanggao);
				guanggao.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Only a non-empty image_url opens the web view, passing the url as 'data'
						// and the entry's title as 'title'.
						if (!lbtList.get(0).image_url.equals("")) {
							Intent intent = new Intent(context,
									WebViewActivty.class);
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
				// Same handling as the guangGao1 branch, applied to guanggao2 with its own
				// captured list.
				final List<Def1LbtBean> lbtList = JSON.parseArray(json,
						Def1LbtBean.class);
				Picasso.with(context).load(gRes.valueOf(lbtList.get(0).thumb))
						.placeholder(gRes.getDrawableId("default_gg"))
						.error(gRes.getDrawableId("default_gg")).into(guanggao2);
				guanggao2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (!lbtList.get(0).image_url.equals("")) {
							Intent intent = new Intent(context,
									WebViewActivty.class);
							intent.putExtra("data", lbtList.get(0).image_url);
							intent.putExtra("title", lbtList.get(0).title);
							context.startActivity(intent);
						}
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (tag.equals("zxcate1")) { // 获取顶部导航栏分类
			try {
				// Only the slots there is a category for are filled; the rest stay empty.
				cateList = JSON.parseArray(json, CateListBean.class);
				if (cateList != null && cateList.size() > 0) {
					TextView[] titles = {mall_title_tv1, mall_title_tv2, mall_title_tv3,
							mall_title_tv4, mall_title_tv5, mall_title_tv6};
					for (int i = 0; i < titles.length && i < cateList.size(); i++) {
						titles[i].setText(cateList.get(i).typename);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (tag.equals("mallcate1")) {
			try {
				// mallCateList is assigned before the size check, so the class_title clicks also
				// see an empty result and answer it with the no-data toast.
				mallCateList = JSON.parseArray(json, CateListBean.class);
				if (mallCateList != null && mallCateList.size() > 0) {
					setData(mallCateList);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (tag.equals("gylist")) {
			//加载供应datas
			// GYAdapter reads the sellBeans field, not its own list, so the field is replaced
			// only together with the adapter; an empty or null result keeps both.
			List<SellBean> list = JSON.parseArray(json, SellBean.class);
			if (list != null && list.size() > 0) {
				if (sellBeans != null) {
					// The previous list object is emptied before the field moves to the new one.
					sellBeans.clear();
				}
				sellBeans = list;
				GYAdapter adapter = new GYAdapter(sellBeans,context);
				sy_gy_gv.setAdapter(adapter);
			}
		}
		else if (tag.equals("storeList1")) { //商家推荐datas
			// If parsing throws or the result is empty, storeList keeps its previous value and
			// the old adapter stays.
			List<EnterpriseBean> list = null;
			try {
				list = JSON.parseArray(json,
						EnterpriseBean.class);
			}catch (Exception e){
				e.printStackTrace();
			}
			if (list != null && list.size() > 0) {
				storeList = list;
				myListAdapter = new MyListAdapter(storeList);
				dp_tj.setAdapter(myListAdapter);

			}
		}
		else if(tag.equals("goodsList1")){ //商品datas
			List<MallBean> goodsList = JSON.parseArray(json,MallBean.class);
			if (goodsList != null && goodsList.size() > 0){
				// Both columns are rebuilt from scratch on each non-empty response. Even indices
				// go to jiList and odd ones to ouList: ten products indexed 0 to 9 give jiList
				// 0,2,4,6,8 and ouList 1,3,5,7,9, and an odd count leaves jiList one longer.
				jiList = new ArrayList<MallBean>();
				ouList = new ArrayList<MallBean>();
				for (int i = 0;i < goodsList.size();i++){
					if (i%2 == 0){
						jiList.add(goodsList.get(i));
					}else {
						ouList.add(goodsList.get(i));
					}
				}

				// hot_goods1 shows ouList through MallListAdapter and hot_goods2 shows jiList
				// through MallListAdapter2; the two adapters differ only in their row layout.
				MallListAdapter2 jiListAdapter = new MallListAdapter2(jiList,0);
				MallListAdapter ouListAdapter = new MallListAdapter(ouList,1);
				hot_goods1.setAdapter(ouListAdapter);
				hot_goods2.setAdapter(jiListAdapter);
			}
		}else if (tag.equals("aritclezc1")){
			// On status '1', the like is saved as '1' under the store's userid followed by
			// 'dianzan/dp', so storeList and itemid must point at the liked store; in both cases
			// the server's msg is shown.
			TongYongBean tyBean = JSON.parseObject(json, TongYongBean.class);
			if (tyBean.status.equals("1")){
				prefUtil.putString(storeList.get(itemid).userid+"dianzan/dp", "1");
				prefUtil.commit();
				alertToast(tyBean.msg);
			}else {
				alertToast(tyBean.msg);
			}
		}

		// Runs after every tag, including unmatched ones, so each of the eight requests ends the
		// pull-to-refresh state once it returns.
		refresh_lv.onRefreshComplete();
	}

	/**
	 * Labels the class_title row in order. With fewer than six categories, get throws at the first
	 * missing index and the catch stops there. Example: four categories set tv1 to tv4 and leave
	 * tv5 and tv6 with their previous text.
	 */
	private void setData(List<CateListBean> mallCateList) {
		try {
			class_title_tv1.setText(mallCateList.get(0).catname);
			class_title_tv2.setText(mallCateList.get(1).catname);
			class_title_tv3.setText(mallCateList.get(2).catname);
			class_title_tv4.setText(mallCateList.get(3).catname);
			class_title_tv5.setText(mallCateList.get(4).catname);
			class_title_tv6.setText(mallCateList.get(5).catname);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onRefresh() {
		// Pull-to-refresh re-issues the same eight requests as the first load.
		inData(mPosition);
	}

	/**
	 * Both fields end up holding the newly selected page.
	 */
	@Override
	public void onPageSelected(int section) {
		currentItem = section;
		oldPosition = currentItem;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	/**
	 * Carousel adapter: one inflated page per entry, each image loaded by Picasso with default_gg
	 * as placeholder and error image, and linked to its image_url.
	 */
	private class MyAdapter extends PagerAdapter {
		private Context mContext;
		private ArrayList<View> mAdView = new ArrayList<View>();
		private List<Def1LbtBean> lbtList;

		/**
		 * The adapter keeps the list reference it was given, so a later reassignment of the outer
		 * lbtList field does not change the pages.
		 */
		public MyAdapter(Context context, List<Def1LbtBean> list) {
			this.mContext = context;
			this.lbtList = list;
		}

		@Override
		public int getCount() {
			return lbtList.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			// The image comes from getThumb, while the click handler reads the image_url and title
			// fields of the same entry.
			String url = lbtList.get(position).getThumb();
			View view = LayoutInflater.from(mContext).inflate(
					gRes.getLayoutId("header_viewpager"), null);
			ImageView iv = (ImageView) view.findViewById(gRes
					.getViewId("header_imageview"));
			// The listener captures position, so each page opens the entry it was built for.
			iv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!lbtList.get(position).image_url.equals("")) {
						Intent intent = new Intent(context,
								WebViewActivty.class);
						intent.putExtra("data", lbtList.get(position).image_url);
						intent.putExtra("title", lbtList.get(position).title);
						context.startActivity(intent);
					}
				}
			});
			Picasso.with(context).load(gRes.valueOf(url))
					.placeholder(gRes.getDrawableId("default_gg"))
					.error(gRes.getDrawableId("default_gg")).into(iv);
			// Every page view is also kept in mAdView until destroyItem removes it from both.
			mAdView.add(view);
			container.addView(view);
			return view;
		}

		/**
		 * The object is the view returned by instantiateItem, which isViewFromObject matches by
		 * identity.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
			mAdView.remove(object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}

	/**
	 * Plain bundle of row view references. The adapters here create a new one in every getView
	 * call and never attach it to the row, so it only groups lookups within that call, and each
	 * adapter fills just the fields it needs.
	 */
	public class viewHolder {
		public TextView hits;//人气
		public TextView fans;//粉丝
		public ImageView logo;//店铺标题图
		public TextView storeName;//店名
		public TextView zxzx;//资讯中心
		public TextView address;//店铺地址
		public HorizontalListView horizon_list;
		TextView title;
		public MyGridView item_gv;
		public TextView dianzan;
		TextView pinglun;
		public LinearLayout ll;
		ImageView image;
		public TextView tejia;
		public LinearLayout img_ll;
		public RelativeLayout item;
		public ImageView store_img;
		TextView author;
		TextView time;
		public LinearLayout show_ll;
		public TextView ind;
		public TextView update;
		public TextView price;
		public TextView yishou;
		public ImageView thumb;
		public ImageView cart_iv;
	}

    //商品2
	class MallListAdapter2 extends BaseAdapter {
		/**
		 * Adapter for the even-indexed product column. Each call inflates a fresh row from
		 * item_index_goods_list115_1, ignoring convertView, and sizes the thumbnail as a square.
		 */
		private List<MallBean> searchList;
		private int flag;

		public MallListAdapter2(List<MallBean> mList, int flag) {
			this.searchList = mList;
			this.flag = flag;
		}

		@Override
		public int getCount() {
			return searchList.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position rather than the MallBean; the click listeners index the lists
			// themselves.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			viewHolder holder = new viewHolder();
			View view = View.inflate(context, gRes.getLayoutId("item_index_goods_list115_1"),
					null);
			holder.thumb = (ImageView) view.findViewById(gRes
					.getViewId("thumb"));
			holder.cart_iv = (ImageView) view.findViewById(gRes
					.getViewId("cart_iv"));
			holder.price = (TextView) view.findViewById(gRes
					.getViewId("price"));
			holder.title = (TextView) view.findViewById(gRes.getViewId("title"));

			//控制图片的尺寸,使其适应形式
			ViewGroup.LayoutParams params = holder.thumb.getLayoutParams();
			// The square is half the screen width minus 20 px: a 1080 px wide screen gives 520 by
			// 520.
			params.height = ScreenUtils.getScreenWidth(context) / 2- 20;
			params.width = ScreenUtils.getScreenWidth(context) / 2 - 20;
			holder.thumb.setLayoutParams(params);

			// A null entry leaves the row with its layout defaults and no cart listener.
			final MallBean mallBean = searchList.get(position);
			if (mallBean != null) {
				Picasso.with(context)
						.load(gRes.valueOf(mallBean.thumb))
						.placeholder(gRes.getDrawableId("defaultbj"))
						.error(gRes.getDrawableId("defaultbj"))
						.into(holder.thumb);
				holder.price.setText("¥" + mallBean.price);
				holder.title.setText(mallBean.title);
				//加进购物车
				holder.cart_iv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							// If any of attr1 to attr3 is null, reading its name throws, the catch
							// logs it and addcart is not called; otherwise addcart gets id, title,
							// price and thumb, then the a, p and n triples, then the three
							// attribute names and ids.
							Attr zu1 = mallBean.attr1;
							Attr zu2 = mallBean.attr2;
							Attr zu3 = mallBean.attr3;

							addcart(mallBean.itemid,mallBean.title,mallBean.price,
									mallBean.thumb,mallBean.a1,mallBean.a2,mallBean.a3,
									mallBean.p1,mallBean.p2,mallBean.p3,
									mallBean.n1,mallBean.n2,mallBean.n3,
									zu1.name,zu2.name,zu3.name,zu1.id,zu2.id,zu3.id);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});

			}
			return view;
		}
	}

	// mall商城
	class MallListAdapter extends BaseAdapter {
		/**
		 * Same behaviour as MallListAdapter2 but with the item_index_goods_list115 layout; it
		 * serves the odd-indexed column in hot_goods1.
		 */
		private List<MallBean> searchList;
		private int flag;

		public MallListAdapter(List<MallBean> mList, int flag) {
			this.searchList = mList;
			this.flag = flag;
		}

		@Override
		public int getCount() {
			return searchList.size();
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
			View view = View.inflate(context, gRes.getLayoutId("item_index_goods_list115"),
					null);
			holder.thumb = (ImageView) view.findViewById(gRes
					.getViewId("thumb"));
			holder.cart_iv = (ImageView) view.findViewById(gRes
					.getViewId("cart_iv"));
			holder.price = (TextView) view.findViewById(gRes
					.getViewId("price"));
			holder.title = (TextView) view.findViewById(gRes.getViewId("title"));

			//控制图片的尺寸,使其适应形式
			ViewGroup.LayoutParams params = holder.thumb.getLayoutParams();
			params.height = ScreenUtils.getScreenWidth(context) / 2 - 20;
			params.width = ScreenUtils.getScreenWidth(context) / 2 - 20;
			holder.thumb.setLayoutParams(params);

			final MallBean mallBean = searchList.get(position);
			if (mallBean != null) {
				Picasso.with(context)
						.load(gRes.valueOf(mallBean.thumb))
						.placeholder(gRes.getDrawableId("defaultbj"))
						.error(gRes.getDrawableId("defaultbj"))
						.into(holder.thumb);
				holder.price.setText("¥" + mallBean.price);
				holder.title.setText(mallBean.title);
				//加进购物车
				holder.cart_iv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							Attr zu1 = mallBean.attr1;
							Attr zu2 = mallBean.attr2;
							Attr zu3 = mallBean.attr3;

							addcart(mallBean.itemid,mallBean.title,mallBean.price,
									mallBean.thumb,mallBean.a1,mallBean.a2,mallBean.a3,
									mallBean.p1,mallBean.p2,mallBean.p3,
									mallBean.n1,mallBean.n2,mallBean.n3,
									zu1.name,zu2.name,zu3.name,zu1.id,zu2.id,zu3.id);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});

			}
			return view;
		}
	}

	//供应
	class GYAdapter<Q,T> extends MyBaseAdapter<T,Q> {

		/**
		 * Supply grid adapter whose type parameters are handed to MyBaseAdapter in swapped order.
		 * Its getView reads the outer sellBeans field by position, not the list passed to the
		 * constructor.
		 */
		private ImageView image;
		private TextView title;
		private TextView money;
		private TextView date;
		private TextView pinglun;
		private TextView qiding;
		private TextView yishou;
		private TextView address;
		private ImageView shoucang;
		private String unit;
		private LinearLayout ll;

		public GYAdapter(List<T> list, Context context) {
			super(list, context);
		}

		@Override
		public View getView(final int i, View view, ViewGroup viewGroup) {
			// A new cell is inflated for every position, ignoring the passed view, and the fields
			// above are reassigned each time, so they only describe the cell built last.
			view= View.inflate(context, gRes.getLayoutId("sell_list_gridview_item115"),
					null);
			image = (ImageView) view.findViewById(gRes.getViewId("img"));
			ll= (LinearLayout) view.findViewById(gRes.getViewId("ll"));
			title = (TextView) view.findViewById(gRes.getViewId("title"));
			money = (TextView) view.findViewById(gRes.getViewId("money"));
			// The image is loaded only for a non-null, non-empty thumb, otherwise the cell keeps
			// its layout's image; ll is made visible in both cases.
			if(sellBeans.get(i).thumb!=null && !sellBeans.get(i).thumb.equals("")){
				Picasso.with(context).load(gRes.valueOf(sellBeans.get(i).thumb))
						.placeholder(gRes.getDrawableId("defaultbj"))
						.error(gRes.getDrawableId("defaultbj"))
						.into(image);
				ll.setVisibility(View.VISIBLE);
			}else{
				ll.setVisibility(View.VISIBLE);
			}

			title.setText(sellBeans.get(i).title);
			money.setText("￥"+sellBeans.get(i).price);
			return view;
		}

	}

	//店铺推荐
	class MyListAdapter extends BaseAdapter {
		/**
		 * Store strip adapter: each row shows the logo, the company name, new_title and a
		 * three-cell image grid built from mall_thumb.
		 */
		private List<EnterpriseBean> mList;

		public MyListAdapter(List<EnterpriseBean> mList) {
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

		@SuppressLint("NewApi")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			viewHolder holder = new viewHolder();
			View view = View.inflate(context,
					gRes.getLayoutId("item_index_store_list115"), null);

			holder.logo = (ImageView) view.findViewById(gRes
					.getViewId("storeatt_item_img"));
			holder.storeName = (TextView) view.findViewById(gRes
					.getViewId("store_name"));
			holder.item_gv = (MyGridView) view.findViewById(gRes
					.getViewId("item_gv"));
			holder.tejia = (TextView) view.findViewById(gRes.getViewId("tejia"));

			holder.show_ll = (LinearLayout) view.findViewById(gRes
					.getViewId("store_show_ll"));
			holder.img_ll = (LinearLayout) view.findViewById(gRes
					.getViewId("store_img_ll"));
			// The image row is stretched to the full screen width.
			ViewGroup.LayoutParams params = holder.img_ll.getLayoutParams();
			params.width = ScreenUtils.getScreenWidth(context);
			holder.img_ll.setLayoutParams(params);

			final EnterpriseBean enterpriseBean = mList.get(position);
			if (enterpriseBean != null) {
				Picasso.with(context)
						.load(gRes.valueOf(enterpriseBean.thumb))
						.placeholder(gRes.getDrawableId("defaultbj"))
						.error(gRes.getDrawableId("defaultbj"))
						.into(holder.logo);
				holder.storeName.setText(enterpriseBean.company);
				holder.tejia.setText(enterpriseBean.new_title);
				// When mall_thumb is non-null, exactly three URLs are built: the first three
				// thumbs, padded with empty strings. Example: two thumbs give t0, t1 and an empty
				// string, and five give t0, t1 and t2. A null mall_thumb leaves item_gv without an
				// adapter.
				List<String> img_urls = new ArrayList<String>();
				if (enterpriseBean.mall_thumb!= null) {
					if(enterpriseBean.mall_thumb.size() >= 4){
						img_urls.add(enterpriseBean.mall_thumb.get(0).thumb);
						img_urls.add(enterpriseBean.mall_thumb.get(1).thumb);
						img_urls.add(enterpriseBean.mall_thumb.get(2).thumb);
					} else if(enterpriseBean.mall_thumb.size()==3){
						img_urls.add(enterpriseBean.mall_thumb.get(0).thumb);
						img_urls.add(enterpriseBean.mall_thumb.get(1).thumb);
						img_urls.add(enterpriseBean.mall_thumb.get(2).thumb);
					} else if(enterpriseBean.mall_thumb.size()==2){
						img_urls.add(enterpriseBean.mall_thumb.get(0).thumb);
						img_urls.add(enterpriseBean.mall_thumb.get(1).thumb);
						img_urls.add("");
					}else if(enterpriseBean.mall_thumb.size()==1){
						img_urls.add(enterpriseBean.mall_thumb.get(0).thumb);
						img_urls.add("");
						img_urls.add("");
					}else if(enterpriseBean.mall_thumb.size()==0){
						img_urls.add("");
						img_urls.add("");
						img_urls.add("");
					}
					MyhorListAdapter myhorListAdapter = new MyhorListAdapter(img_urls);
					holder.item_gv.setAdapter(myhorListAdapter);
				}
			}
			return view;
		}
	}

	/**
	 * Grid adapter for a store's images; it builds one square cell per URL and inflates a fresh
	 * cell for each position.
	 */
	class MyhorListAdapter extends BaseAdapter{
		List<String> mall_thumb;

		public MyhorListAdapter(List<String> mall_thumb) {
			this.mall_thumb = mall_thumb;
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
			View view = View.inflate(context,
					gRes.getLayoutId("item_img_list1"),null);
			ImageView item_img = (ImageView)view.findViewById(gRes.getViewId("item_img"));
			ViewGroup.LayoutParams params = item_img.getLayoutParams();
			// Each cell is a third of the screen width minus 20 dp converted to pixels: on a 1080
			// px screen where 20 dp is 60 px, that is 360 - 60 = 300 px square.
			params.width = ScreenUtils.getScreenWidth(context)/3- Dp2pxUtil.dip2px(context,20);
			params.height =  ScreenUtils.getScreenWidth(context)/3-Dp2pxUtil.dip2px(context,20);
			item_img.setLayoutParams(params);
			// Padding entries are loaded like any other URL through gRes.valueOf, with defaultbj
			// as both placeholder and error image.
			Picasso.with(context).load(gRes.valueOf(mall_thumb.get(position)))
					.placeholder(gRes.getDrawableId("defaultbj"))
					.error(gRes.getDrawableId("defaultbj"))
					.into(item_img);
			return view;
		}
	}


}
