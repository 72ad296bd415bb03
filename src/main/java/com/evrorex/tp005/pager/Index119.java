/*
 * Builds a home screen whose scrolling content is one header view inside a pull-to-refresh list.
 * The header holds a category grid, two ad images, a horizontal supply strip, a store list, a
 * goods grid and a latest-articles list. Each section sends its own tagged request through
 * setRequst. onfinish routes each reply by its tag, parses the JSON with fastjson, keeps the list
 * in a field and installs a new inner adapter, then ends the refresh indicator. Pulling down calls
 * inData, which sends all seven requests again, and taps open detail activities with the tapped
 * item's id.
 */
package com.evrorex.tp005.pager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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
import com.evrorex.tp005.enterprise.EnterpriseBean;
import com.evrorex.tp005.enterprise.EnterpriseShow;
import com.evrorex.tp005.enterprise.StoreAttImglistBean;
import com.evrorex.tp005.index.MainActivity;
import com.evrorex.tp005.looppager.LazyViewPager;
import com.evrorex.tp005.looppager.LoopViewPager;
import com.evrorex.tp005.mall.MallBean;
import com.evrorex.tp005.mall.MallList;
import com.evrorex.tp005.mall.MallShow;
import com.evrorex.tp005.other.WebViewActivty;
import com.evrorex.tp005.sell.SellBean;
import com.evrorex.tp005.sell.SellShow;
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
 * Only onRefresh does work among the listener callbacks; the pager callbacks and onLoadMore have
 * empty bodies.
 */
public class Index119 extends BasePager implements RefreshListView.OnRefreshListener,
		LazyViewPager.OnPageChangeListener, RefreshListView.OnLoadMoreListener, ViewPager.OnPageChangeListener {

	private ArrayList<GridView> array;
	
	private ImageView guanggao, guanggao2;

	// 搜索框
	private TextView search;
	// 扫一扫
	private ImageButton qrcode, btn_right;
	/**
	 * Replaced by a new instance on every non-empty "list1" reply, together with artiList.
	 */
	private GridViewAdapter<Object, ArticleListBean> gridViewAdapter;
	private MyGridView sy_tools_gv;// 工具,分类
	private MyGridView sy_goods_gv;// 商品
	private MyListView sy_news_lv;// 最新资讯

	/**
	 * Host list for the whole page: its own adapter has zero rows, so everything visible is the
	 * header reFview and all sections scroll together.
	 */
	private RefreshListView refresh_lv;

	private MyListView sy_store_lv;// 推荐店铺
	private HorizontalListView qg_tj;// 横滑

	private ImageView image;
	private LoopViewPager loopViewPager;

	/**
	 * Header inflated in initView; every section view below is found inside it, not inside the
	 * root view.
	 */
	private View reFview;
	private int lbindex = 0;// mViewpager的索引,轮播
	private boolean islubo = true;

	private List<CateListBean> cateList;// 分类，工具
	private List<ArticleListBean> artiList;// 最新文章
	private List<Def1LbtBean> lbtList;// 轮播图

	private List<MallBean> mallList;// 商品
	private List<CateListBean> mallCateList;// 商城分类
	private List<EnterpriseBean> storeList;// 商家
	// 供应
	private List<SellBean> sellBeans;

	// 做中间值
	private int mPosition;

	/**
	 * Opened on the preferences named "dianzan" in initView; gylistRequest reads "appauthid" from
	 * it, so it must be assigned before that request is built.
	 */
	private SharedPrefUtil prefUtil;

	// 如果没有分类数据就请求，有数据就不再次请求
	public Index119(Context context) {
		super(context);
		// Requests categories only when none are held or at most one entry is; with two or more
		// already loaded, construction skips it, although inData later sends it without this
		// check.
		if (cateList == null || cateList.size() <= 1) {
			cateRequest();
		}
		// These requests are sent on every construction; each reply comes back to onfinish under
		// the tag passed to setRequst.
		guangGaoRequest1();
		guangGaoRequest2();
		// gylistRequest dereferences prefUtil, which only initView assigns, so this call depends
		// on initView having run before it.
		gylistRequest();
		storeListRequest();// 推荐商家
		GoodsListRequest();// 推荐商品

		zxListRequest("", "");// 最新资讯
	}

	@SuppressLint("NewApi")
	@Override
	public View initView() {

		// Preferences are opened before any view work, because inData at the end of this method
		// sends the supply request that reads them.
		prefUtil = new SharedPrefUtil(context, "dianzan");

		// Root layout id is resolved from its name through gRes; the header layout below is
		// resolved the same way.
		View view = View.inflate(context, gRes.getLayoutId("index19"), null);

		image = (ImageView) view.findViewById(gRes.getViewId("image"));
		btn_right = (ImageButton) view.findViewById(gRes.getViewId("imgv"));
		qrcode = (ImageButton) view.findViewById(gRes.getViewId("shoucang"));
		refresh_lv = (RefreshListView) view.findViewById(gRes
				.getViewId("refresh_lv"));

		// Added as a header before initRefresh_lv sets the adapter; the fields below are looked up
		// in this header.
		reFview = View.inflate(context, gRes.getLayoutId("pager_index119"),
				null);
		refresh_lv.addHeaderView(reFview);
		sy_tools_gv = (MyGridView) reFview.findViewById(gRes
				.getViewId("sy_tools_gv"));

		sy_goods_gv = (MyGridView) reFview.findViewById(gRes
				.getViewId("sy_goods_gv"));
		sy_news_lv = (MyListView) reFview.findViewById(gRes
				.getViewId("sy_news_lv"));

		sy_store_lv = (MyListView) reFview.findViewById(gRes
				.getViewId("sy_store_lv"));
		
		

		guanggao = (ImageView) reFview.findViewById(gRes
				.getViewId("guanggaowei"));

		guanggao2 = (ImageView) reFview.findViewById(gRes
				.getViewId("guanggaowei2"));

		qg_tj = (HorizontalListView) reFview.findViewById(gRes
				.getViewId("qg_tj"));

		initRefresh_lv();

		// Loads every section as soon as the views exist, so the first screen is filled without a
		// pull.
		inData(mPosition);

		return view;
	}

	@Override
	public void inData(int position) {
		// The position argument is not read; every call sends all seven requests, categories
		// included.
		cateRequest();
		guangGaoRequest1();
		guangGaoRequest2();
		gylistRequest();
		storeListRequest();// 推荐商家
		GoodsListRequest();// 推荐商品
		zxListRequest("", "");// 最新资讯

	}

	private void initRefresh_lv() {
		// An adapter with zero rows is still set so the list lays out and shows its header;
		// getView is never asked for a row.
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
		// Only the refresh listener is registered here, so onLoadMore is not reached through this
		// setup.
		refresh_lv.setOnRefreshListener(this);
	}

	/**
	 * Estimates scroll distance from the first child: with first visible position 2, child height
	 * 100 and child top -30, it gives 30 + 200 - 100 = 130. With no children it returns 0.
	 */
	public int getScrollY() {
		int scrollY = 0;// 滑动的距离
		View c = refresh_lv.getChildAt(0);
		if (c == null) {
			return 0;
		}
		int firstVisiblePosition = refresh_lv.getFirstVisiblePosition();

		scrollY = -c.getTop() + firstVisiblePosition * c.getHeight()
				- c.getHeight();
		return scrollY;
	}

	// 最新资讯
	private void zxListRequest(String cateid, String genre) {
		// Asks for ten entries with mid 21; the reply arrives in onfinish under "list1" and fills
		// sy_news_lv.
		RequestParams params = new RequestParams();
		params.put("act", "list");
		params.put("mid", "21");
		params.put("pagenum", "10");
		setRequst(params, "list1");
	}
	// 供应
	private void gylistRequest() {
		// Ten entries with mid 5 and msgtypeid 3, plus the stored appauthid, or an empty string
		// when none is saved; the reply fills the horizontal strip qg_tj.
		RequestParams params = new RequestParams();
		params.put("act", "list");
		params.put("mid", "5");
		params.put("msgtypeid", "3");
		params.put("pagenum", "10");
		params.put("appauth", prefUtil.getString("appauthid", ""));
		setRequst(params, "gylist");
	}

	// 推荐店铺
	private void storeListRequest() {
		// First page of eight stores; the reply fills sy_store_lv.
		RequestParams params = new RequestParams();
		params.put("act", "list_store");
		params.put("page", "1");
		params.put("pagenum", "8");
		setRequst(params, "storeList1");
	}

	// 推荐商品
	private void GoodsListRequest() {
		// Ten entries with mid 16; the reply fills the goods grid sy_goods_gv.
		RequestParams params = new RequestParams();
		params.put("act", "list");
		params.put("mid", "16");
		params.put("pagenum", "10");
		setRequst(params, "goodsList");
	}

	// 分类请求
	private void cateRequest() {

		RequestParams params = new RequestParams();
		// The reply fills the category grid, which shows at most six entries.
		params.put("act", "my_type");
		params.put("mname", "mall");
		params.put("ctype", "1");
		setRequst(params, "zxcate1");

	}

	// 请求广告位
	private void guangGaoRequest1() {
		RequestParams params = new RequestParams();
		// Ad slot with item id 7 feeds guanggao; guangGaoRequest2 is identical except item id 8
		// and the target guanggao2.
		params.put("act", "ad_app");
		params.put("itemid", "7");
		setRequst(params, "guangGao1");

	}

	// 请求广告位
	private void guangGaoRequest2() {
		RequestParams params = new RequestParams();
		params.put("act", "ad_app");
		params.put("itemid", "8");
		setRequst(params, "guangGao2");

	}

	@Override
	public void setOnclick() {
		// Grid positions match cateList indexes, because ToolsViewAdapter shows the first entries
		// of cateList in order.
		sy_tools_gv.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Any exception here, for example when no categories have loaded, is printed and
				// the tap does nothing.
				try {
					Intent intent = new Intent(context, MallList.class);
					intent.putExtra("mycatid", cateList.get(position).typeid);
					intent.putExtra("name",cateList.get(position).typename);
					context.startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		qg_tj.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				try {
					Intent intent = new Intent(context, SellShow.class);
					// The strip's positions index sellBeans, which the "gylist" branch replaces
					// only together with the strip's adapter.
					intent.putExtra("id", sellBeans.get(position).itemid);
					intent.putExtra("catid", "");
					context.startActivity(intent);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		sy_goods_gv.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// There is no try block here; the grid only has rows after a goods reply has set
				// both mallList and its adapter.
				Intent intent = new Intent(context, MallShow.class);
				intent.putExtra("id", mallList.get(position).itemid);
				context.startActivity(intent);
			}
		});

		// The cast requires the hosting context to be MainActivity; the scan result goes to that
		// activity's onActivityResult with request code 0.
		qrcode.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 打开扫描界面扫描条形码或二维码
				Intent openCameraIntent = new Intent(context,
						CaptureActivity.class);
				((MainActivity) context).startActivityForResult(
						openCameraIntent, REQUEST_CODE_SCAN);
			}
		});

		btn_right.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, Center_Index.class);
				context.startActivity(intent);
			}
		});
		sy_news_lv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				try {
					// Positions index artiList, which always matches the current article adapter
					// because both are replaced in the same "list1" branch.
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
	 * Request code passed with the scan intent, so MainActivity can recognise the scanner's
	 * result.
	 */
	private static final int REQUEST_CODE_SCAN = 0;// 全局

	@SuppressWarnings("unchecked")
	@Override
	protected void onfinish(String result, String requestTag) {
		// 分类，工具相关
		if (requestTag.equals("zxcate1")) {

			List<CateListBean> list = null;
			try {
				list = JSON.parseArray(result, CateListBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Only a non-empty category list replaces the field and the grid's adapter; an empty
			// or unparsable reply keeps what is shown.
			if (list != null && list.size() > 0) {
				cateList = list;
				try {
					ToolsViewAdapter tAdapter = new ToolsViewAdapter();
					sy_tools_gv.setAdapter(tAdapter);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		// 最新资讯请求回来的数据
		else if (requestTag.equals("list1")) {
			List<ArticleListBean> list = null;
			try {
				list = JSON.parseArray(result, ArticleListBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (list != null && list.size() > 0) {
				artiList = list;
				gridViewAdapter = new GridViewAdapter<Object, ArticleListBean>(
						artiList, context);
				sy_news_lv.setAdapter(gridViewAdapter);
			} else {
				alertToast("抱歉，暂无相关数据");
			}
		}
		// 处理商品的请求回来的数据
		else if (requestTag.equals("goodsList")) {

			// If parsing throws or the reply is empty, mallList and the grid's adapter stay as
			// they were.
			List<MallBean> list = null;
			try {
				list = JSON.parseArray(result, MallBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (list != null && list.size() > 0) {
				mallList = list;
				MallListAdapter mallListAdapter = new MallListAdapter(mallList);
				sy_goods_gv.setAdapter(mallListAdapter);
			}

		}

		// 推荐店铺的请求回来的数据
		else if (requestTag.equals("storeList1")) {

			// Parsing and the adapter share one try block, so an empty store array still installs
			// an adapter with zero rows, unlike the other branches.
			try {
				storeList = JSON.parseArray(result, EnterpriseBean.class);
				sy_store_lv.setAdapter(new DPAdapter(context
						.getApplicationContext(), storeList));
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		// 处理最新供应
		else if (requestTag.equals("gylist")) {

			// GYAdapter counts its own list but reads sellBeans, so the field is replaced, and the
			// old list cleared, only together with a new adapter.
			List<SellBean> list = JSON.parseArray(result, SellBean.class);

			if (list != null && list.size() > 0) {
				if (sellBeans != null)
					sellBeans.clear();
				sellBeans = list;
				GYAdapter<Object, SellBean> gyAdapter = new GYAdapter<Object, SellBean>(
						sellBeans, context);
				qg_tj.setAdapter(gyAdapter);
			}
		} else if (requestTag.equals("guangGao1")) {
			// Only the first parsed entry is used; an empty array makes get(0) throw, which is
			// caught, so the ad keeps its current image and click handler.
			try {
				final List<Def1LbtBean> lbtList = JSON.parseArray(result,
						Def1LbtBean.class);

				Picasso.with(context).load(gRes.valueOf(lbtList.get(0).thumb))
						.placeholder(this.gRes
								.getDrawableId(("default_gg"))).error(
								this.gRes.getDrawableId(("default_gg")))
						.into(guanggao);

				// The handler captures this reply's list, so each later ad reply replaces both the
				// picture and the link target.
				guanggao.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						// An empty link means the ad is display-only and tapping it does nothing.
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
		} else if (requestTag.equals("guangGao2")) {

			try {
				// Same handling as the first ad slot, applied to guanggao2.
				final List<Def1LbtBean> lbtList = JSON.parseArray(result,
						Def1LbtBean.class);
				
				Picasso.with(context)
						.load(gRes.valueOf(lbtList.get(0).thumb))
						.placeholder(this.gRes.getDrawableId(("default_gg")))
						.error(this.gRes.getDrawableId(("default_gg")))
						.into(guanggao2);

				guanggao2.setOnClickListener(new OnClickListener() {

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
		}

		// Runs for every tag, so one refresh that sends seven requests calls it once per reply
		// that reaches this line.
		refresh_lv.onRefreshComplete();
	}

	@Override
	public void onRefresh() {
		// A pull re-sends every request; the indicator is cleared in onfinish as replies arrive.
		inData(mPosition);

	}

	@Override
	public void onLoadMore() {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	/**
	 * Pager adapter with one page per banner entry; each page is inflated, its image loaded and
	 * the page attached to the container.
	 */
	private class MyAdapter extends PagerAdapter {

		private List<Def1LbtBean> lbtList;
		private Context mContext;
		/**
		 * Tracks attached pages: instantiateItem adds each one and destroyItem removes it again,
		 * so it holds only live pages.
		 */
		private ArrayList<View> mAdView = new ArrayList<View>();

		public MyAdapter(Context mContext, List<Def1LbtBean> postList) {
			this.mContext = mContext;
			this.lbtList = postList;
		}

		@Override
		public int getCount() {
			return lbtList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// The page view itself is the key returned by instantiateItem, so identity comparison
			// is enough.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			String imgurl = lbtList.get(position).getThumb();
			View view = LayoutInflater.from(mContext).inflate(
					gRes.getLayoutId(("header_viewpager")), null);
			ImageView imageView = (ImageView) view.findViewById(gRes.getViewId("header_imageview"));

			imageView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

				}
			});

			// Uses the outer context for loading and the same drawable as placeholder and error
			// image.
			Picasso.with(context).load(gRes.valueOf(imgurl))
					.placeholder(gRes.getDrawableId(("defaultbj")))
					.error(gRes.getDrawableId(("defaultbj"))).into(imageView);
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
	 * Reads the cateList field directly; a later "zxcate1" reply replaces the field only together
	 * with a new adapter.
	 */
	class ToolsViewAdapter extends BaseAdapter {

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row view is inflated on each call; convertView is not reused.
			View view = View.inflate(context,
					gRes.getLayoutId(("index_tools_item119")), null);

			TextView name = (TextView) view.findViewById(gRes.getViewId("name"));

			ImageView img = (ImageView) view.findViewById(gRes.getViewId("img"));

			String thumb = cateList.get(position).thumb;

			// A null or empty thumb shows the fallback drawable directly; otherwise the image is
			// loaded with that drawable as placeholder and error image.
			if (thumb != null) {
				if (thumb.equals(""))
					img.setImageResource(gRes.getDrawableId(("mallquantu3")));
				else
					Picasso.with(context).load(gRes.valueOf(thumb))
							.placeholder(gRes.getDrawableId(("mallquantu3")))
							.error(gRes.getDrawableId(("mallquantu3")))
							.into(img);
			} else
				img.setImageResource(gRes.getDrawableId(("mallquantu3")));

			name.setText(cateList.get(position).typename);
			return view;
		}

		@Override
		public int getCount() {
			// Caps the grid at six cells: eight categories give 6, five give 5, an empty list
			// gives 0.
			return cateList.size() > 5 ? 6 : cateList.size();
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
	 * The list given to the constructor goes to MyBaseAdapter, but getView reads the artiList
	 * field; onfinish builds this adapter from artiList, so both are the same list.
	 */
	class GridViewAdapter<Q, T> extends MyBaseAdapter<T, Q> {

		/**
		 * These fields hold the views of the row built most recently and are overwritten on each
		 * getView call.
		 */
		private TextView mouth;
		private TextView day;
		private TextView title;
		private TextView time;
		private TextView pinglun;
		private TextView toutiao;
		private TextView zhiding;
		private TextView body;
		private ImageView image;
		private RelativeLayout ll;
		private ImageView image1;

		private TextView yuedu;

		private TextView author;

		public GridViewAdapter(List<T> masterList, Context context) {
			super(masterList, context);
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {

			view = View.inflate(context,
					gRes.getLayoutId(("zx_gridview_item119")), null);

			title = (TextView) view.findViewById(gRes.getViewId("title"));

			body = (TextView) view.findViewById(gRes.getViewId("body"));
			time = (TextView) view.findViewById(gRes.getViewId("time"));
			yuedu = (TextView) view.findViewById(gRes.getViewId("copyfrom"));
			ll = (RelativeLayout) view.findViewById(gRes.getViewId("ll"));
			// The last row gets a different background drawable, found by comparing position with
			// the size of artiList.
			if (position == artiList.size() - 1) {
				ll.setBackgroundResource(gRes
						.getDrawableId(("drawpict_gray_bottom_10")));
			} else {
				ll.setBackgroundResource(gRes
						.getDrawableId(("drawpict_gray_bottom_10_1")));
			}

			title.setText(artiList.get(position).title);

			body.setText(artiList.get(position).introduce);

			// The comment count from the bean is shown with a fixed suffix appended.
			yuedu.setText(artiList.get(position).comment + "评论");

			String addTime = artiList.get(position).addtime;
			// 转换时间
			@SuppressLint("SimpleDateFormat")
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

			// addtime is taken as seconds since the epoch and multiplied by 1000 for Date: "86400"
			// becomes 86,400,000 ms, one day after the epoch. A non-numeric value makes
			// Long.valueOf throw NumberFormatException.
			String date1 = formatter.format(new Date(Long.valueOf(addTime)
					* 1000L));

			time.setText(date1);

			return view;
		}

	}

	/**
	 * Keeps its own reference to the list it was built with; onfinish builds it from mallList, so
	 * positions match the goods click handler.
	 */
	class MallListAdapter extends BaseAdapter {
		private List<MallBean> mList;

		public MallListAdapter(List<MallBean> list) {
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
			// A fresh holder and a freshly inflated view are used on every call; nothing is cached
			// on convertView.
			viewHolder holder = new viewHolder();
			convertView = View.inflate(context,
					gRes.getLayoutId(("item_index_goods_list119")),
					null);
			/** item的布局中的控件 */
			holder.thumb = (ImageView) convertView.findViewById(gRes
					.getViewId("thumb"));
			holder.price = (TextView) convertView.findViewById(gRes
					.getViewId("price"));
			holder.title = (TextView) convertView.findViewById(gRes
					.getViewId("title"));
			/** 根据屏幕宽度设置itme高度*/
			ViewGroup.LayoutParams para = holder.thumb.getLayoutParams();
			// Image height follows screen width: a 1080-pixel-wide screen gives 1080 / 2 - 45 =
			// 495.
			para.height = ScreenUtils.getScreenWidth(context) / 2 - 45;
			holder.thumb.setLayoutParams(para);

			MallBean bean = mList.get(position);

			// A null entry leaves the row with the layout's default image and text.
			if (bean != null) {
				Picasso.with(context).load(gRes.valueOf(bean.thumb))
						.placeholder( gRes.getDrawableId(("defaultbj")))
						.error( gRes.getDrawableId(("defaultbj"))).into(holder.thumb);
				holder.price.setText(bean.price);
				holder.title.setText(bean.title);
			}
			return convertView;
		}
	}

	/**
	 * Plain bag of row views shared by MallListAdapter and DPAdapter; each fills only the fields
	 * its own layout has.
	 */
	public class viewHolder {
		public ImageView store_img;// 店铺背景
		public ImageView thumb; // 图片
		TextView author; // 作者
		TextView time; // 时间
		TextView title; // 标题
		TextView pinglun;
		public TextView ind;// 评论
		public TextView zxzx;// 在线咨询
		public TextView fans;// 粉丝数
		public TextView update;// 更新
		public TextView tejia;
		public TextView dianzan;
		public TextView yishou;// 已售
		public ImageView cart_iv;
		public MyGridView item_gv;// 商家主推
		public HorizontalListView horizon_list;// 商品框架
		public LinearLayout ll;// 整体框架
		public TextView address;// 位置
		public TextView hits;// 关注度
		public TextView price;// 价格
		public TextView storeName;// 名称
		ImageView image;
		public ImageView logo;
		public ImageView goods_img;// 商品图
	}

	/**
	 * One row per store, holding a logo, name, text, and a four-cell grid of that store's
	 * products; the context parameter is not stored.
	 */
	class DPAdapter extends BaseAdapter {
		private List<EnterpriseBean> mList;

		public DPAdapter(Context mGroupContext, List<EnterpriseBean> mList) {
			super();
			this.mList = mList;
		}

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public Object getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			viewHolder holder = new viewHolder();
			convertView = View.inflate(context,
					gRes.getLayoutId(("item_index_store_list119")),
					null);
			/** item的布局中的控件 */
			holder.item_gv = (MyGridView) convertView.findViewById(gRes
					.getViewId("item_gv"));
			holder.logo = (ImageView) convertView.findViewById(gRes
					.getViewId("storeatt_item_img"));
			holder.storeName = (TextView) convertView.findViewById(gRes
					.getViewId("store_name"));
			holder.tejia = (TextView) convertView.findViewById(gRes
					.getViewId("tejia"));
			holder.address = (TextView) convertView.findViewById(gRes
					.getViewId("address"));
			holder.hits = (TextView) convertView.findViewById(gRes
					.getViewId("hits"));
			holder.ll = (LinearLayout) convertView.findViewById(gRes
					.getViewId("ll"));
			
			// The first row gets a different background drawable from all later rows.
			if(position==0){
				holder.ll.setBackgroundResource(gRes
						.getDrawableId(("drawpict_white_bottom_10")));
			}else{
				holder.ll.setBackgroundResource(gRes
						.getDrawableId(("drawpict_white_10")));
			}
			
			EnterpriseBean bean = mList.get(position);
			if (bean != null) {
				Picasso.with(	context).load(gRes.valueOf(bean.thumb))
						.placeholder(gRes.getDrawableId(("defaultbj")))
						.error(	gRes.getDrawableId(("defaultbj"))).into(holder.logo);
				holder.storeName.setText(bean.company);
				holder.tejia.setText(bean.new_title);

				// 固定取四个商品，不足的用空项补齐
				List<StoreAttImglistBean> list = new ArrayList<StoreAttImglistBean>();
 
				// Normalises the product thumbnails to exactly four cells: five or more keep the
				// first four, four keep all, fewer are padded with entries whose thumb and price
				// are empty strings. If mall_thumb is null the list stays empty and the grid shows
				// no cells.
				if (bean.mall_thumb != null) {
					if(bean.mall_thumb.size()>=5){
						StoreAttImglistBean bean1 = new StoreAttImglistBean();
						bean1.thumb = bean.mall_thumb.get(0).thumb;
						bean1.price=bean.mall_thumb.get(0).price;
						StoreAttImglistBean bean2 = new StoreAttImglistBean();
						bean2.thumb = bean.mall_thumb.get(1).thumb;
						bean2.price=bean.mall_thumb.get(1).price;
						StoreAttImglistBean bean3 = new StoreAttImglistBean();
						bean3.thumb = bean.mall_thumb.get(2).thumb;
						bean3.price=bean.mall_thumb.get(2).price;
						StoreAttImglistBean bean4 = new StoreAttImglistBean();
						bean4.thumb = bean.mall_thumb.get(3).thumb;
						bean4.price=bean.mall_thumb.get(3).price;
						list.add(bean1);
						list.add(bean2);
						list.add(bean3);
						list.add(bean4);
					}else if(bean.mall_thumb.size()==4){
						StoreAttImglistBean bean1 = new StoreAttImglistBean();
						bean1.thumb = bean.mall_thumb.get(0).thumb;
						bean1.price=bean.mall_thumb.get(0).price;
						StoreAttImglistBean bean2 = new StoreAttImglistBean();
						bean2.thumb = bean.mall_thumb.get(1).thumb;
						bean2.price=bean.mall_thumb.get(1).price;
						StoreAttImglistBean bean3 = new StoreAttImglistBean();
						bean3.thumb = bean.mall_thumb.get(2).thumb;
						bean3.price=bean.mall_thumb.get(2).price;
						StoreAttImglistBean bean4 = new StoreAttImglistBean();
						bean4.thumb = bean.mall_thumb.get(3).thumb;
						bean4.price=bean.mall_thumb.get(3).price;
						list.add(bean1);
						list.add(bean2);
						list.add(bean3);
						list.add(bean4);
					}else if(bean.mall_thumb.size()==3){
						StoreAttImglistBean bean1 = new StoreAttImglistBean();
						bean1.thumb = bean.mall_thumb.get(0).thumb;
						bean1.price=bean.mall_thumb.get(0).price;
						StoreAttImglistBean bean2 = new StoreAttImglistBean();
						bean2.thumb = bean.mall_thumb.get(1).thumb;
						bean2.price=bean.mall_thumb.get(1).price;
						StoreAttImglistBean bean3 = new StoreAttImglistBean();
						bean3.thumb = bean.mall_thumb.get(2).thumb;
						bean3.price=bean.mall_thumb.get(2).price;
						StoreAttImglistBean bean4 = new StoreAttImglistBean();
						bean4.thumb = "";
						bean4.price="";
						list.add(bean1);
						list.add(bean2);
						list.add(bean3);
						list.add(bean4);
					}else if(bean.mall_thumb.size()==2){
						StoreAttImglistBean bean1 = new StoreAttImglistBean();
						bean1.thumb = bean.mall_thumb.get(0).thumb;
						bean1.price=bean.mall_thumb.get(0).price;
						StoreAttImglistBean bean2 = new StoreAttImglistBean();
						bean2.thumb = bean.mall_thumb.get(1).thumb;
						bean2.price=bean.mall_thumb.get(1).price;
						StoreAttImglistBean bean3 = new StoreAttImglistBean();
						bean3.thumb = "";
						bean3.price="";
						StoreAttImglistBean bean4 = new StoreAttImglistBean();
						bean4.thumb = "";
						bean4.price="";
						list.add(bean1);
						list.add(bean2);
						list.add(bean3);
						list.add(bean4);
					}else if(bean.mall_thumb.size()==1){
						StoreAttImglistBean bean1 = new StoreAttImglistBean();
						bean1.thumb = bean.mall_thumb.get(0).thumb;
						bean1.price=bean.mall_thumb.get(0).price;
						StoreAttImglistBean bean2 = new StoreAttImglistBean();
						bean2.thumb = "";
						bean2.price="";
						StoreAttImglistBean bean3 = new StoreAttImglistBean();
						bean3.thumb = "";
						bean3.price="";
						StoreAttImglistBean bean4 = new StoreAttImglistBean();
						bean4.thumb = "";
						bean4.price="";
						list.add(bean1);
						list.add(bean2);
						list.add(bean3);
						list.add(bean4);
					}else if(bean.mall_thumb.size()==0){
						StoreAttImglistBean bean1 = new StoreAttImglistBean();
						bean1.thumb = "";
						bean1.price="";
						StoreAttImglistBean bean2 = new StoreAttImglistBean();
						bean2.thumb = "";
						bean2.price="";
						StoreAttImglistBean bean3 = new StoreAttImglistBean();
						bean3.thumb = "";
						bean3.price="";
						StoreAttImglistBean bean4 = new StoreAttImglistBean();
						bean4.thumb = "";
						bean4.price="";
						list.add(bean1);
						list.add(bean2);
						list.add(bean3);
						list.add(bean4);
					}
					
				}
				
				
				
				Log.e("info", "pos==="+position+"size===="+list.size());
				// The grid's adapter is only set when the bean is non-null, so a null entry leaves
				// the inner grid without an adapter.
				MyhorListAdapter myhorListAdapter = new MyhorListAdapter(list);
				holder.item_gv.setAdapter(myhorListAdapter);
								
			}
			// position is final so both click handlers open the store of the row they were created
			// for.
			holder.ll.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context,
							EnterpriseShow.class);
					intent.putExtra("id", mList.get(position).userid);
					context.startActivity(intent);
				}
			});
			// Tapping any product cell opens the store page of its row; the tapped cell's own
			// position is not read.
			holder.item_gv.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int itemPosition, long id) {
					Intent intent = new Intent(context,
							EnterpriseShow.class);
					intent.putExtra("id", mList.get(position).userid);
					context.startActivity(intent);
				}
			});
			return convertView;
		}
	}

	/**
	 * Draws the four cells prepared by DPAdapter, inflating a new view for each cell.
	 */
	class MyhorListAdapter extends BaseAdapter {
		List<StoreAttImglistBean> mall_thumb;

		public MyhorListAdapter(List<StoreAttImglistBean> listBeans) {
			this.mall_thumb = listBeans;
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
			convertView = View.inflate(context,
					gRes.getLayoutId(("item_img_list119")), null);
			ImageView item_img = (ImageView) convertView.findViewById(gRes
					.getViewId("item_img"));
			
			TextView price = (TextView) convertView.findViewById(gRes
					.getViewId("price"));

			ViewGroup.LayoutParams paramsitem_img = item_img.getLayoutParams();
			// Cells are square, a quarter of the screen width minus 20: 1080 pixels give 250 by
			// 250.
			paramsitem_img.width = ScreenUtils.getScreenWidth(context) / 4 - 20;
			paramsitem_img.height = ScreenUtils.getScreenWidth(context) / 4 - 20;
			item_img.setLayoutParams(paramsitem_img);

			// Padded cells carry an empty price, so their price text is left as the layout default
			// instead of showing a bare currency sign.
			if(!mall_thumb.get(position).price.equals("")){
				price.setText("￥"+mall_thumb.get(position).price);
			}
			
			Picasso.with(context).load(gRes.valueOf(mall_thumb.get(position).thumb))
					.placeholder(gRes.getDrawableId(("defaultbj")))
					.error(gRes.getDrawableId(("defaultbj"))).into(item_img);

			return convertView;
		}
	}

	/**
	 * Row count comes from the list passed to the constructor, but each row is read from the
	 * sellBeans field; onfinish passes sellBeans itself, so the two agree.
	 */
	class GYAdapter<Q, T> extends MyBaseAdapter<T, Q> {

		private ImageView image;
		private TextView date;
		private TextView title;
		private ImageView buy_image;
		private TextView address;
		private TextView money;
		private TextView xiangqing;

		private TextView price;
		private TextView pinglun;
		private LinearLayout qg_ll;
		private String unit;

		public GYAdapter(List<T> buyList, Context context) {
			super(buyList, context);
		}

		@SuppressLint("NewApi")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row view is inflated on every call and convertView is not reused.
			View view = View.inflate(context,
					gRes.getLayoutId(("sell_list_gridview_item119")),
					null);
			qg_ll = (LinearLayout) view.findViewById(gRes.getViewId("qg_ll"));

			buy_image = (ImageView) view.findViewById(gRes
					.getViewId("buy_image"));
			title = (TextView) view.findViewById(gRes.getViewId("title"));
			xiangqing = (TextView) view.findViewById(gRes
					.getViewId("xiangqing"));
			price = (TextView) view.findViewById(gRes.getViewId("price"));

			ViewGroup.LayoutParams layoutParams = qg_ll.getLayoutParams();
			// Each strip card is the screen width minus 100: 1080 pixels give 980, so a part of
			// the next card stays visible.
			layoutParams.width = ScreenUtils.getScreenWidth(context) - 100;
			qg_ll.setLayoutParams(layoutParams);

			Picasso.with(context)
					.load(gRes.valueOf(sellBeans.get(position).thumb))
					.placeholder(gRes.getDrawableId(("defaultbj")))
					.error(	gRes.getDrawableId(("defaultbj"))).into(buy_image);
			title.setText(sellBeans.get(position).title);
			// The price string is shown after a currency sign prefix without any formatting.
			price.setText("￥" + sellBeans.get(position).price);

			xiangqing.setText(sellBeans.get(position).introduce);

			return view;
		}

	}

}
