/*
 * Builds a home screen from one pull-to-refresh list whose own adapter is empty, so everything
 * shown comes from list headers. A banner pager and category grid sit in the first header; a goods
 * list and an article list each sit in their own header with an ad image. Three tab labels swap
 * which of these headers is attached. The constructor and inData send the same batch of tagged
 * requests through setRequst. onfinish dispatches on those tags, parses the JSON with fastjson
 * into the shared list fields, and installs new adapters. The adapters and click listeners then
 * read those list fields by position.
 */
package com.evrorex.tp005.pager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.evrorex.tp005.utils.MCResource;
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

public class Index121 extends BasePager implements RefreshListView.OnRefreshListener,LazyViewPager.OnPageChangeListener,RefreshListView.OnLoadMoreListener,ViewPager.OnPageChangeListener{
	private static final int REQUEST_CODE_SCAN = 0;
	private LoopViewPager loopViewPager;
	// 下拉刷新控件
	private RefreshListView refresh_lv;
	// 头部的头条轮播banner
	private View reFview;
	// 商品列表头部
	private View reFview2;
	// 资讯列表头部
	private View reFview3;
	
	private TextView sy_fl_tv, sy_goods_tv, sy_news_tv;
	/**
	 * Underlines for the three tabs; each click handler shows exactly one of them, the one under
	 * the clicked label.
	 */
	private TextView red_line1, red_line2, red_line3;
	private TextView search;
	// 商品分类gridView
	private MyGridView sy_tools_gv;
	private SharedPrefUtil prefUtil;
	private ArrayList<GridView> array;
	private int mPosition;

	// 判断哪个在显示
	private boolean viewflag1 = true;
	/**
	 * Exactly one of the three flags is true, matching the header currently attached to
	 * refresh_lv. The tab handlers rely on this to know which header to remove before adding the
	 * new one. Initially viewflag1 is set, matching the banner header that initView attaches.
	 */
	private boolean viewflag2 = false;
	private boolean viewflag3 = false;


	/**
	 * Ad images inside the goods header and the news header, filled by the guangGao1 and guangGao2
	 * responses.
	 */
	private ImageView guanggao,guanggao2;
	// 广告数据集合
	private List<Def1LbtBean> lbtList;
	// 资讯列表数据集合
	private List<ArticleListBean> artiList;
	// 分类数据集合
	private List<CateListBean> cateList;
	// 商品数据集合
	private List<MallBean> mallList;

	// 商品列表ListView
	private MyListView sy_goods_lv;
	// 资讯列表ListView
	private MyListView sy_news_lv;

	/**
	 * Rebuilt on each non-empty response, so every refresh replaces the adapter rather than
	 * updating the old one.
	 */
	private ToolsViewAdapter toolsViewAdapter;
	private GridViewAdapter<Object, ArticleListBean> gridViewAdapter;
	

	public Index121(Context context) {
		super(context);
		// Sends the same requests as inData. Categories are fetched only while cateList is missing
		// or holds at most one entry.
		lbtRequest();
		guangGaoRequest1();
		guangGaoRequest2();
		if (cateList==null || cateList.size()<=1) {
			cateRequest();
		}
		GoodsListRequest();
		zxListRequest("", "");

	}

	@SuppressLint("NewApi")
	@Override
	public View initView() {
		this.prefUtil = new SharedPrefUtil(context, "dianzan");
		View view = View.inflate(context, gRes.getLayoutId("index21"), null);
		sy_fl_tv = (TextView) view.findViewById(gRes.getViewId("sy_fl_tv"));
		sy_goods_tv = (TextView) view.findViewById(gRes
				.getViewId("sy_goods_tv"));
		sy_news_tv = (TextView) view.findViewById(gRes.getViewId("sy_news_tv"));
		red_line1 = (TextView) view.findViewById(gRes.getViewId("red_line1"));
		red_line2 = (TextView) view.findViewById(gRes.getViewId("red_line2"));
		red_line3 = (TextView) view.findViewById(gRes.getViewId("red_line3"));
		// Only the first tab starts underlined, in line with viewflag1 being the initial state.
		red_line2.setVisibility(View.INVISIBLE);
		red_line3.setVisibility(View.INVISIBLE);
		//下拉刷新控件
		refresh_lv =(RefreshListView)view.findViewById(gRes.getViewId("refresh_lv"));
		//头条轮播图部分
		reFview = View.inflate(context, gRes.getLayoutId("pager_index121"), null);
		// The goods and news headers are inflated once but not attached here; setOnclick adds and
		// removes them later.
		reFview2 = View.inflate(context, gRes.getLayoutId("pager_index121_2"), null);
		reFview3 = View.inflate(context, gRes.getLayoutId("pager_index121_3"), null);
		// Only the banner and category header is attached at first, so the screen opens on the
		// first tab.
		refresh_lv.addHeaderView(reFview);
		guanggao=(ImageView)reFview2.findViewById(gRes.getViewId("guanggaowei"));
		guanggao2=(ImageView)reFview3.findViewById(gRes.getViewId("guanggaowei2"));
		sy_tools_gv = (MyGridView) reFview
				.findViewById(gRes.getViewId("tools"));
    //商品列表listView
		sy_goods_lv=(MyListView)reFview2.findViewById(gRes.getViewId("sy_goods_lv"));
		//资讯显示列表ListView
		sy_news_lv=(MyListView)reFview3.findViewById(gRes.getViewId("sy_news_lv"));
		// Order matters: the pager gets placeholder pages and the list gets its empty adapter
		// before inData sends the requests whose responses fill them.
		initViews(reFview);
		initRefresh_lv();
		inData(mPosition);
		return view;
	}

	@Override
	public void inData(int position) {
		// The position argument is not read; every call re-sends all requests. Once cateList holds
		// two or more categories, a refresh skips the category request.
		lbtRequest();
		guangGaoRequest1();
		guangGaoRequest2();
		if (cateList==null || cateList.size()<=1) {
			cateRequest();
		}
		GoodsListRequest();
		zxListRequest("", "");

	}
	
	
	/**
	 * getCount returns 0, so the list has no rows of its own. What the user sees is decided only
	 * by which header views are attached.
	 */
	private void initRefresh_lv() {
		// 空适配器，内容全部由头部显示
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
		// 为下拉刷新添加监听
		refresh_lv.setOnRefreshListener(this);
	}

	public int getScrollY() {

		// With no child laid out yet, the scroll offset is reported as 0.
		View c = refresh_lv.getChildAt(0);
		if (c == null) {
			return 0;
		}
		int firstVisiblePosition = refresh_lv.getFirstVisiblePosition();
		int top = c.getTop();
		// Treats every row as the same height as the first visible child. Example: first visible
		// position 2, height 100 and top -30 give 30 + 200 - 100 = 130.
		return -top + firstVisiblePosition * c.getHeight() - c.getHeight();
	}

	private void initViews(View view) {// 广告轮播

		loopViewPager = (LoopViewPager) view.findViewById(gRes.getViewId("pager"));
		loopViewPager.setOffscreenPageLimit(2);
		loopViewPager.setBoundaryCaching(true);
		loopViewPager.setOnPageChangeListener(this);
		
		// Two placeholder beans with empty thumb and link give the pager pages to show before the
		// lbt response arrives. Their empty image_url makes the click handler skip starting an
		// activity.
		lbtList = new ArrayList<Def1LbtBean>();
		Def1LbtBean bean1=new Def1LbtBean();
		bean1.thumb="";
		bean1.image_url="";
		
		Def1LbtBean bean2=new Def1LbtBean();
		bean2.thumb="";
		bean2.image_url="";
		
		
		lbtList.add(bean1);
		lbtList.add(bean2);
	
		loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(),lbtList));
	}

	private void lbtRequest() {
		// Each request method builds its parameters and passes a tag; onfinish uses that tag to
		// decide how to parse the reply. The tags here are lbt, guangGao1, guangGao2, list1,
		// goodsList and zxcate1.
		RequestParams params = new RequestParams();
		params.put("act", "ad_app");
		params.put("itemid", "2");
		setRequst(params, "lbt");
	}

	private void guangGaoRequest1() {// 首页广告位置7
		RequestParams params = new RequestParams();
		params.put("act", "ad_app");
		params.put("itemid", "7");
		setRequst(params, "guangGao1");
	}

	private void guangGaoRequest2() {// 首页广告位置8
		RequestParams params = new RequestParams();
		params.put("act", "ad_app");
		params.put("itemid", "8");
		setRequst(params, "guangGao2");
	}

	private void zxListRequest(String typeid, String endTime) {// 首页资讯文章列表
		// typeid and endTime are not put into the parameters, so every call requests the same
		// first page of 10 items.
		RequestParams params = new RequestParams();
		params.put("act", "list");
		params.put("mid", "21");
		params.put("pagenum", "10");
		setRequst(params, "list1");
	}

	private void GoodsListRequest() {// 首页商城产品列表
		RequestParams params = new RequestParams();
		params.put("act", "list");
		params.put("mid", "16");
		params.put("pagenum", "10");
		setRequst(params, "goodsList");
	}

	private void cateRequest() {// 首页商品分类
		// Asks for 6 categories, which matches the 6-cell cap in ToolsViewAdapter.getCount.
		RequestParams params = new RequestParams();
		params.put("act", "my_type");
		params.put("mname", "mall");
		params.put("ctype", "1");
		params.put("pagenum", "6");
		setRequst(params, "zxcate1");
	}

	@Override
	public void setOnclick() {
		// Each tab handler first sets the underlines. It then swaps headers only when another
		// tab's header is attached, removing that header before adding its own and moving the flag
		// along. Clicking the already active tab changes nothing but the underlines.
		sy_fl_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				red_line1.setVisibility(View.VISIBLE);
				red_line2.setVisibility(View.INVISIBLE);
				red_line3.setVisibility(View.INVISIBLE);
				if (viewflag1) {

				} else {

					if (viewflag2) {
						viewflag2 = false;
						viewflag1 = true;
						refresh_lv.removeHeaderView(reFview2);
						refresh_lv.addHeaderView(reFview);

					} else if (viewflag3) {
						viewflag3 = false;
						viewflag1 = true;
						refresh_lv.removeHeaderView(reFview3);
						refresh_lv.addHeaderView(reFview);
					}

				}
			}
		});
		sy_goods_tv.setOnClickListener(new View.OnClickListener() {// 显示商品列表

					@Override
					public void onClick(View v) {
						red_line1.setVisibility(View.INVISIBLE);
						red_line2.setVisibility(View.VISIBLE);
						red_line3.setVisibility(View.INVISIBLE);

                         if (viewflag1) {
                        	 viewflag1=false;
                        	 viewflag2=true;
                        	 refresh_lv.removeHeaderView(reFview);
         					 refresh_lv.addHeaderView(reFview2);
						}else if (viewflag2) {

						}else if (viewflag3) {
							viewflag3=false;
							viewflag2=true;
							refresh_lv.removeHeaderView(reFview3);
							refresh_lv.addHeaderView(reFview2);
						}

					}
				});
		sy_news_tv.setOnClickListener(new View.OnClickListener() {// 显示资讯列表

					@Override
					public void onClick(View v) {
						red_line1.setVisibility(View.INVISIBLE);
						red_line2.setVisibility(View.INVISIBLE);
						red_line3.setVisibility(View.VISIBLE);
                         if (viewflag1) {
                        	 viewflag1=false;
                        	 viewflag3=true;
     						 refresh_lv.removeHeaderView(reFview);
 							 refresh_lv.addHeaderView(reFview3);
						}else if (viewflag2) {
				           viewflag2=false;
				           viewflag3=true;
						   refresh_lv.removeHeaderView(reFview2);
						   refresh_lv.addHeaderView(reFview3);
				           
						}else if (viewflag3) {

						}
					}
				});
		

		// Opens the category listing with that category's typeid and name. The try block absorbs
		// failures such as cateList still being null before the category response arrives.
		sy_tools_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {
				try {

					Intent i = new Intent(context, MallList.class);
					i.putExtra("mycatid", cateList.get(pos).typeid);
					i.putExtra("name", cateList.get(pos).typename);
					context.startActivity(i);

				} catch (Exception e) {
					e.printStackTrace();
				}

			}

		});
		// Unlike the other two item handlers, this one has no try block, so mallList must be
		// filled before a row can be tapped. MallListAdapter is only installed after mallList is
		// set, so rows exist only then.
		sy_goods_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {
				Intent i = new Intent(context, MallShow.class);
				i.putExtra("id", mallList.get(pos).itemid);
				context.startActivity(i);
			}

		});
		// Opens the article by its itemid, always with an empty catid.
		sy_news_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {
				try {

					Intent i = new Intent(context, ArticleShow.class);
					i.putExtra("id", artiList.get(pos).itemid);
					i.putExtra("catid", "");
					context.startActivity(i);

				} catch (Exception e) {
					e.printStackTrace();
				}

			}

		});
       

	}

	@Override
	protected void onfinish(String json, String tag) {
		// Every branch ends by falling through to onRefreshComplete, so each response clears the
		// pull-to-refresh state, whatever its tag and whether parsing worked.
		if (tag.equals("lbt")) {
			try {
				lbtList = JSON.parseArray(json, Def1LbtBean.class);
				if (lbtList != null && lbtList.size() > 0) {
					// The auto-scroll timer is stopped before the adapter is replaced with the
					// fetched banners. An empty, null or unparsable result keeps the current
					// adapter.
					loopViewPager.stopImageTimerTask();
					loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(),lbtList));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (tag.equals("guangGao1")) {
			try {
				// Only the first element is used. An empty list makes get(0) throw, which the
				// catch absorbs, leaving the image and its listener as they were. The listener
				// captures this local list, not the lbtList field used by the banner.
				final List<Def1LbtBean> lbtList=JSON.parseArray(json, Def1LbtBean.class);
				Picasso.with(context)
				.load(gRes.valueOf(lbtList.get(0).thumb))
				.placeholder(gRes.getDrawableId("default_gg"))
				.error(gRes.getDrawableId("default_gg")).into(guanggao);
				guanggao.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// An empty link means the tap does nothing. Otherwise the link and title
						// go to WebViewActivty as "data" and "title".
						if (lbtList.get(0).image_url.equals("")) {
							
						}else {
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
				// Same handling as guangGao1, applied to the news header's image.
				final List<Def1LbtBean> lbtList=JSON.parseArray(json, Def1LbtBean.class);
				Picasso.with(context)
				.load(gRes.valueOf(lbtList.get(0).thumb))
				.placeholder(gRes.getDrawableId("default_gg"))
				.error(gRes.getDrawableId("default_gg")).into(guanggao2);
			    guanggao2.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if (lbtList.get(0).image_url.equals("")) {
							
						}else {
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
			// cateList is replaced only by a non-empty list, together with the grid's new adapter.
			List<CateListBean> list = null;
			try {
				list = JSON.parseArray(json, CateListBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (list != null && list.size() > 0) {
				cateList = list;
				try {
					// The grid adapter reads cateList directly, so it must be created only after
					// cateList has been replaced.
					toolsViewAdapter = new ToolsViewAdapter();
					sy_tools_gv.setAdapter(toolsViewAdapter);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		} else if (tag.equals("list1")) {
			List<ArticleListBean> list = null;
			try {
				list = JSON.parseArray(json, ArticleListBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// An empty or unparsable reply shows a toast and keeps the previous artiList and
			// adapter.
			if (null != list && list.size() > 0) {
				artiList = list;
				// GridViewAdapter.getView indexes the artiList field, not the list given here, so
				// it must be built from artiList itself.
				gridViewAdapter = new GridViewAdapter<Object, ArticleListBean>(
						artiList, context);
				sy_news_lv.setAdapter(gridViewAdapter);
			} else {
				alertToast("抱歉，暂无相关数据");
			}

		} else if (tag.equals("goodsList")) {
			List<MallBean> list = null;
			try {
				// A parse failure or an empty list leaves mallList and the shown adapter as they
				// were.
				list = JSON.parseArray(json, MallBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (list != null && list.size() > 0) {
				mallList = list;
				MallListAdapter madapter = new MallListAdapter(mallList);
				sy_goods_lv.setAdapter(madapter);
			}
		}
		refresh_lv.onRefreshComplete();

	}

	// 商品分类
	class ToolsViewAdapter extends BaseAdapter {
		private TextPaint tp;

		@Override
		public int getCount() {
			// Shows at most 6 categories. For example, 8 entries give 6 cells and 4 entries give
			// 4.
			return cateList.size() > 6 ? 6 : cateList.size();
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
		public View getView(int pos, View view, ViewGroup parent) {
			 // A fresh row is inflated on every call; the recycled view passed in is ignored.
			 view = View.inflate(context,
					gRes.getLayoutId("index_tools_item121"), null);
			TextView name = (TextView) view.findViewById(gRes.getViewId("name"));
			ImageView img = (ImageView) view.findViewById(gRes.getViewId("img"));
			// Both a null and an empty thumb fall back to the default drawable without going
			// through Picasso.
			String thu = cateList.get(pos).thumb;
			if (thu != null) {
				if (thu.equals("")) {
					img.setImageResource(gRes.getDrawableId("mallquantu1"));
				} else {
					Picasso.with(context).load(gRes.valueOf(thu)).placeholder(gRes.getDrawableId("mallquantu1"))
					.error(gRes.getDrawableId("mallquantu1")).into(img);
				}

			}else {
				img.setImageResource(gRes.getDrawableId("mallquantu1"));
			}
			name.setText(cateList.get(pos).typename);
			return view;
		}

	}

	private class MyAdapter extends PagerAdapter {

		private Context mContext;
		private ArrayList<View> mAdView = new ArrayList<View>();
		private List<Def1LbtBean> lbtList;

		public MyAdapter(Context context, List<Def1LbtBean> lbtList) {
			mContext = context;
			this.lbtList = lbtList;
		}

		@Override
		public int getCount() {
			// More than 5 banners is capped at 6 pages. For example, 9 give 6 and 5 give 5.
			return lbtList.size() > 5 ? 6 : lbtList.size();
		}

		@SuppressWarnings("deprecation")
		@Override
		public Object instantiateItem(ViewGroup container,
				final int position) {
			// Each page reads from the list this adapter was given, so a later lbtList
			// reassignment does not affect an installed adapter.
			String url = lbtList.get(position).getThumb();
			View view = LayoutInflater.from(mContext).inflate(
					gRes.getLayoutId("header_viewpager"), null);
			final ImageView imageView = (ImageView) view.findViewById(gRes.getViewId("header_imageview"));
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
					// Reads the entry at the page's position when the user taps, not when the page
					// is built.
					if (lbtList.get(position).image_url.equals("")) {
						
					}else {
						Intent intent=new Intent(context,WebViewActivty.class);
						intent.putExtra("data", lbtList.get(position).image_url);
						intent.putExtra("title", lbtList.get(position).title);
						context.startActivity(intent);
					}
				}
			});
			
			Picasso.with(context).load(gRes.valueOf(url)).placeholder(gRes.getDrawableId("default_gg"))
			.error(gRes.getDrawableId("default_gg"))
			.into(imageView);
			// mAdView mirrors the pages currently added to the container; destroyItem removes the
			// same object from both.
			mAdView.add(view);
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position,
				Object object) {
			container.removeView((View) object);
			mAdView.remove(object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Pages are keyed by their own root view, which instantiateItem returns as the key.
			return view == object;
		}

	}

	// 列表项控件持有者
	public class viewHolder {
		// 商品列表
		public ImageView thumb;
		/**
		 * MallListAdapter.getView fills only thumb, price, title and tejia. It creates a new
		 * holder each call and does not store it on the row.
		 */
		public TextView price;
		TextView title;
		public TextView tejia;
		public ImageView store_img;
		public TextView storeName;
		public TextView fans;
		public TextView dianzan;
		public TextView ind;
		public TextView update;
		public ImageView goods_img;
		public TextView hits;
		public MyGridView item_gv;
		public TextView yishou;
		public TextView address;
		ImageView image;
		public ImageView logo;
		TextView author;

		TextView pinglun;
		TextView time;
		// 水平ListView
		public HorizontalListView horizon_list;
		public LinearLayout ll;

		public TextView zxzx;
		public ImageView cart_iv;
	}

	// 自定义gridview+listview (资讯)
	class GridViewAdapter<Q, T> extends MyBaseAdapter<T, Q> {
		private TextView title, body, time, pinglun, day, mouth, toutiao,
				zhiding;
		private ImageView image, image1;
		private TextView author, yuedu;
		private LinearLayout ll;

		/**
		 * The list is handed to MyBaseAdapter, while getView reads artiList by position.
		 */
		public GridViewAdapter(List<T> list, Context context) {
			super(list, context);

		}

		@Override
		public View getView(int pos, View view, ViewGroup parent) {
			view = View.inflate(context, gRes.getLayoutId("zx_gridview_item121"),
					null);

			ll = (LinearLayout) view.findViewById(gRes.getViewId("ll"));
			image = (ImageView) view.findViewById(gRes.getViewId("img"));
			title = (TextView) view.findViewById(gRes.getViewId("title"));
			body = (TextView) view.findViewById(gRes.getViewId("body"));
			time = (TextView) view.findViewById(gRes.getViewId("time"));
			yuedu = (TextView) view.findViewById(gRes.getViewId("copyfrom"));

			// With no thumbnail, the whole image container is hidden so the text takes the full
			// row.
			if (artiList.get(pos).thumb == null || artiList.get(pos).thumb.equals("")) {
				ll.setVisibility(View.GONE);
			} else {
				ll.setVisibility(View.VISIBLE);
				Picasso.with(context)
				.load(gRes.valueOf(artiList.get(pos).thumb))
				.placeholder(gRes.getDrawableId("defaultbj"))
				.error(gRes.getDrawableId("defaultbj"))
				.into(image);
			}
			title.setText(artiList.get(pos).title);
			body.setText(artiList.get(pos).introduce);
			yuedu.setText(artiList.get(pos).comment);
			String t = artiList.get(pos).addtime;
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			// addtime is read as seconds and multiplied by 1000 to get milliseconds for Date. It
			// is then formatted as year-month-day in the device's default time zone.
			String time1 = sdf.format(new Date(Long.parseLong(t) * 1000L));
			time.setText(time1);
			return view;
		}

	}

	// ListView 显示商品
	class MallListAdapter extends BaseAdapter {
		private List<MallBean> mList;

		/**
		 * Keeps the list it is given. onfinish gives it mallList, so item clicks and rows index
		 * the same entries.
		 */
		public MallListAdapter(List<MallBean> list) {
			mList = list;

		}

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position rather than the bean; callers that need the bean read mallList
			// directly.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			viewHolder holder = new viewHolder();
			View convertView1 = View.inflate(context, gRes.getLayoutId("item_index_goods_list121"), null);
			holder.thumb = (ImageView) convertView1.findViewById(gRes
					.getViewId("thumb"));
			holder.price = (TextView) convertView1.findViewById(gRes
					.getViewId("price"));
			holder.title = (TextView) convertView1.findViewById(gRes
					.getViewId("title"));
			holder.tejia = (TextView) convertView1.findViewById(gRes
					.getViewId("intro"));
			MallBean entity = mList.get(position);
			// A null entry leaves the freshly inflated row unfilled instead of failing.
			if (entity != null) {
				Picasso.with(context)
				.load(MCResource.valueOf(entity.thumb))
				.placeholder(gRes.getDrawableId("defaultbj"))
				.error(gRes.getDrawableId("defaultbj"))
				.into(holder.thumb);
				holder.price.setText(entity.price);
				holder.title.setText(entity.title);
				holder.tejia.setText(entity.introduce);
			}
			return convertView1;
		}

	}

	@Override
	public void onRefresh() {
		// A pull re-sends every request, and each reply calls onRefreshComplete in onfinish.
		inData(mPosition);
	}

	

	@Override
	public void onPageScrollStateChanged(int state) {
		
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
		
	}

	@Override
	public void onPageSelected(int position) {
		
		
	}

	

	@Override
	public void onLoadMore() {
		
	}
	

}
