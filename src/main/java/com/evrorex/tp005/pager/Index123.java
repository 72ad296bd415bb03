/*
 * Builds a scrolling home page whose pull-to-refresh list holds one header view and no rows; the
 * header contains a looping banner pager, two single-image ads, a category grid, a goods list and
 * an article list. Each section is fetched by a request tagged with a string through setRequst,
 * and every reply comes back through onfinish, which parses the JSON array for that tag with
 * fastjson and installs a fresh adapter. The adapters and the click listeners from setOnclick read
 * the shared fields cateList, artilist and goodsList by position, and these stay null until their
 * first non-empty reply. Pulling the list down calls inData, which sends the same set of requests
 * again.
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

/**
 * Registered as the refresh listener and as the banner's page listener; of these callbacks only
 * onRefresh does any work.
 */
public class Index123 extends BasePager implements RefreshListView.OnRefreshListener,LazyViewPager.OnPageChangeListener,ViewPager.OnPageChangeListener{

	private MyGridView sy_tools_gv;
	private MyListView sy_goods_lv;
	private MyListView sy_news_lv;
	private View reFview;
	private LoopViewPager loopViewPager;
	/**
	 * Saved by inData so that onRefresh can pass the same value back when the user pulls to
	 * refresh.
	 */
	private int mPosition;
	private SharedPrefUtil prefUtil;
	private ImageView guanggao;
	private ImageView guanggao2;
	/**
	 * Starts as two empty placeholder entries from initViews and is replaced as a whole by each
	 * non-empty "lbt" reply.
	 */
	private List<Def1LbtBean> lbtList;
	private RefreshListView refresh_lv;
	private static final int REQUEST_CODE_SCAN = 0;
	/**
	 * Rebuilt as a new list on every non-empty "goodsList1" reply; the goods click listener
	 * indexes it by row position.
	 */
	private ArrayList<MallBean> goodsList;
	private List<ArticleListBean> artilist;
	private GridViewAdapter gridViewAdapter;
	private ToolsViewAdapter toolsViewAdapter;
	private List<CateListBean> cateList;
	
	
	/**
	 * Sends all section requests as soon as the pager is constructed; their replies are handled in
	 * onfinish.
	 */
	public Index123(Context context) {
		super(context);
		lbtRequest();
		guangGaoRequest1();
		guangGaoRequest2();
		// Categories are requested only while fewer than two are held, so once a reply with two or
		// more entries has been stored, later refreshes skip this request.
		if (cateList == null ||cateList.size() <= 1) {
			cateRequest();
		}
		GoodsListRequest();
		zxListRequest("", "");//资讯列表
		
	}

	@SuppressLint("NewApi")
	@Override
	public View initView() {
		prefUtil = new SharedPrefUtil(context, "dianzan");
		// The inflated "index22" view is the page that is returned; every section lives in
		// reFview, which becomes the list's header.
		View view = View.inflate(context, gRes.getLayoutId("index22"), null);
		refresh_lv = (RefreshListView) view.findViewById(gRes.getViewId("refresh_lv"));
		reFview = View.inflate(context, gRes.getLayoutId("pager_index123"), null);
		// The header is added before initRefresh_lv sets the adapter, which older ListView
		// versions require for a header to be shown.
		refresh_lv.addHeaderView(reFview);
		sy_tools_gv = (MyGridView) reFview.findViewById(gRes.getViewId("sy_tools_gv"));
		sy_goods_lv = (MyListView) reFview.findViewById(gRes.getViewId("sy_goods_lv"));
		sy_news_lv = (MyListView) reFview.findViewById(gRes.getViewId("sy_news_lv"));
		guanggao = (ImageView) reFview.findViewById(gRes.getViewId("guanggaowei"));
		guanggao2 = (ImageView) reFview.findViewById(gRes.getViewId("guanggaowei2"));
		initRefresh_lv();
		initViews(reFview);
		inData(mPosition);
		return view;

	}

	private void initViews(View view) {
		loopViewPager = (LoopViewPager)view. findViewById(gRes.getViewId("pager"));
		// Keeps two banner pages on each side of the current one alive.
		loopViewPager.setOffscreenPageLimit(2);//设置缓存的页面数
		loopViewPager.setBoundaryCaching(true);
		loopViewPager.setOnPageChangeListener(this);
		// Two empty entries give the pager pages to show before the first banner reply arrives;
		// their empty image_url makes a tap do nothing.
		lbtList = new ArrayList<Def1LbtBean>();
		Def1LbtBean d = new Def1LbtBean();
		d.thumb = "";
		d.image_url="";
		Def1LbtBean d0 = new Def1LbtBean();
		d0.thumb = "";
		d0.image_url="";
		lbtList.add(d);
		lbtList.add(d0);
		loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(), lbtList));
		
	}

	@Override
	public void inData(int position) {
		// Stored before the requests go out so that onRefresh can reuse it.
		this.mPosition =position;
		lbtRequest();
		guangGaoRequest1();
		guangGaoRequest2();
		if (cateList == null ||cateList.size() <= 1) {
			cateRequest();
		}
		GoodsListRequest();
		zxListRequest("", "");//资讯列表
	}
	
	private void initRefresh_lv() {
		// This adapter reports zero items, so the list shows only its header; an adapter is still
		// needed for the list to lay out the header and take refresh gestures.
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
	
	/**
	 * Estimates the scroll offset by assuming every row is as tall as the first visible child,
	 * minus one row height. For example, with first visible position 1, child top -20 and height
	 * 300, the result is 20 + 300 - 300 = 20. With no child laid out it returns 0.
	 */
	public int getScrollY() {
        View c = refresh_lv.getChildAt(0);  
        if (c == null) {  
            return 0;
        }  
        int firstVisiblePosition = refresh_lv.getFirstVisiblePosition();  
        return -c.getTop() + firstVisiblePosition * c.getHeight() - c.getHeight();
    }
	
	//逻辑方法
	private void lbtRequest() {
		// Each request method builds fixed parameters and passes a tag; onfinish uses that tag to
		// pick the parser and the view to fill.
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
	 * Asks for the goods section, ten items per page; the reply is handled under "goodsList1".
	 */
	private void GoodsListRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "list");
		params.put("mid", "16");
		params.put("pagenum", "10");
		setRequst(params, "goodsList1");
	}
	/**
	 * Only the fixed values below are sent; the reply is handled under "list1".
	 */
	private void zxListRequest(String page, String sort) {
		RequestParams params = new RequestParams();
		params.put("act", "list");
		params.put("mid", "21");
		params.put("pagenum", "10");
		setRequst(params, "list1");
	}
	/**
	 * Requests the mall categories for the tools grid; the reply is handled under "zxcate1".
	 */
	private void cateRequest() {
		RequestParams params = new RequestParams();
		params.put("act", "my_type");
		params.put("mname", "mall");
		params.put("ctype", "1");
		setRequst(params, "zxcate1");
	}
	
	@Override
	public void setOnclick() {
		// The goods list has no header of its own, so the click position is the index into
		// goodsList, the same list that backs its adapter.
		sy_goods_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(context, MallShow.class);
				intent.putExtra("id", goodsList.get(position).itemid);
				context.startActivity(intent);
			}
		});
		sy_tools_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			// This field is kept by the listener instance and overwritten on every click.
			private CateListBean cateBean;
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Grid positions map directly onto cateList, because the grid shows the first
				// entries of that list, up to eight.
				cateBean = cateList.get(position);
				if (cateBean != null) {
					Intent intent = new Intent(context,MallList.class);
					intent.putExtra("mycatid", cateBean.typeid);
					intent.putExtra("name", cateBean.typename);
					context.startActivity(intent);
				}
			}

			
		});
		sy_news_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// A null artilist or a position out of range is caught and only printed, so the
				// tap does nothing.
				try {
					Intent intent = new Intent(context, ArticleShow.class);
					intent.putExtra("id", artilist.get(position).itemid);
					intent.putExtra("catid","");
					context.startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	protected void onfinish(String result, String resultcode) {
		if (resultcode.equals("lbt")) {
			try {
				lbtList = JSON.parseArray(result, Def1LbtBean.class);
				if (lbtList != null && lbtList.size()>0) {
					// The image timer is stopped before the adapter is replaced. An empty or
					// unparsable reply leaves the current adapter, which may still hold the
					// placeholders, in place.
					loopViewPager.stopImageTimerTask();
					loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(), lbtList));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if(resultcode.equals("guangGao1")){
			try {
				// This local list hides the field of the same name, so an ad reply never touches
				// the banner data. The click listener keeps only the first entry; an empty array
				// throws inside the try and leaves the image and its previous listener as they
				// were.
				final List<Def1LbtBean> lbtList = JSON.parseArray(result, Def1LbtBean.class);
				Picasso.with(context).load(MCResource.valueOf(lbtList.get(0).thumb)).placeholder(gRes.getDrawableId("default_gg")).error(gRes.getDrawableId("default_gg")).into(guanggao);
				guanggao.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// An empty link makes the tap a no-op; otherwise the link and title are
						// handed to the web view screen.
						if (!lbtList.get(0).image_url.equals("")) {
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
		}else if (resultcode.equals("guangGao2")) {
			try {
				// Same handling as the first ad slot, applied to the second image.
				final List<Def1LbtBean> lbtList = JSON.parseArray(result, Def1LbtBean.class);
				Picasso.with(context).load(MCResource.valueOf(lbtList.get(0).thumb)).placeholder(gRes.getDrawableId("default_gg")).error(gRes.getDrawableId("default_gg")).into(guanggao2);
				guanggao2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (!lbtList.get(0).image_url.equals("")) {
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
		}else if (resultcode.equals("goodsList1")) {
			// Parsing here has no try, so malformed JSON throws out of onfinish. A non-empty reply
			// gets a new list and a new adapter each time.
			List<MallBean> list = JSON.parseArray(result, MallBean.class);
			if (list != null && list.size()>0) {
				goodsList = new ArrayList<MallBean>();
				goodsList.addAll(list);
				MallListAdapter gsa = new MallListAdapter(goodsList);
				sy_goods_lv.setAdapter(gsa);
			}
		}else if (resultcode.equals("list1")) {
			List<ArticleListBean> list = null;
			try {
				list = JSON.parseArray(result, ArticleListBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// A missing or empty article reply keeps the previous artilist and adapter and only
			// shows a toast.
			if (list != null && list.size()>0) {
				artilist = list;
				gridViewAdapter = new GridViewAdapter(artilist, context);
				sy_news_lv.setAdapter(gridViewAdapter);
			}else {
				alertToast("抱歉，暂无相关数据");
			}
		}else if (resultcode.equals("zxcate1")) {
			List<CateListBean> list = null;
			try {
				list = JSON.parseArray(result, CateListBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// A missing or empty category reply keeps the previous cateList, so the grid keeps
			// what it showed before.
			if (list != null && list.size()>0) {
				cateList = list;
				// The adapter holds no data of its own and reads cateList each time it draws, so
				// it must only be set after cateList is assigned.
				toolsViewAdapter = new ToolsViewAdapter();
				sy_tools_gv.setAdapter(toolsViewAdapter);
			}
		}
		// This runs after every response, whatever its tag and even when parsing gave nothing, so
		// the refresh indicator is cleared by the first reply to arrive. An exception thrown
		// inside the "goodsList1" branch skips it.
		refresh_lv.onRefreshComplete();
	}
	
	
	//头条
	class GridViewAdapter<Q, T> extends MyBaseAdapter<T, Q> 
	{
		/**
		 * These fields hold the views of the most recently built row only; getView inflates a new
		 * row on each call and never reuses the recycled view.
		 */
		private TextView author;
		private TextView body;
		private TextView title;
		private ImageView image;
		private ImageView image1;
		private TextView time;
		private TextView mouth;
		private TextView day;
		public GridViewAdapter(List<T> list, Context context) {
			super(list, context);
		}
		@Override
		public View getView(int position, View arg1, ViewGroup arg2) {
			View inflate = View.inflate(context, gRes.getLayoutId("zx_gridview_item123"), null);
			image = (ImageView) inflate.findViewById(gRes.getViewId("img"));
			title = (TextView) inflate.findViewById(gRes.getViewId("title"));
			body = (TextView) inflate.findViewById(gRes.getViewId("body"));
			time = (TextView) inflate.findViewById(gRes.getViewId("time"));
			yuedu = (TextView) inflate.findViewById(gRes.getViewId("copyfrom"));
			view_line = inflate.findViewById(gRes.getViewId("view_line"));
			// The divider is hidden only under the last article; the index is checked against
			// artilist, which is the list this adapter was built from.
			if (position != artilist.size()-1) {
				view_line.setVisibility(View.VISIBLE);
			}else {
				view_line.setVisibility(View.GONE);
			}
			// With a null or empty thumb the image keeps whatever the row layout sets as its
			// default.
			if (artilist.get(position).thumb != null && !artilist.get(position).thumb.equals("")) {
				Picasso.with(context).load(MCResource.valueOf(artilist.get(position).thumb))
				.placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(image);
			}
			title.setText(artilist.get(position).title);
			body.setText(artilist.get(position).introduce);
			yuedu.setText("评论:"+artilist.get(position).comment+"条");
			// addtime is read as seconds since the epoch and multiplied by 1000 to get
			// milliseconds for Date, then formatted as year-month-day in the device's default time
			// zone. A value that is not a number makes parseLong throw, and getView fails with it.
			String addtime1 = artilist.get(position).addtime;
			SimpleDateFormat sd=new SimpleDateFormat("yyyy-MM-dd");  
			String date = sd.format(new Date(Long.parseLong(addtime1) *1000));
			time.setText(date);
			return inflate;
		}
		
		private TextView yuedu;
		private View view_line;
		private RelativeLayout ll;
		private TextView zhiding;
		private TextView pinglun;
		private TextView toutiao;
		
	}
	
	
	//商品列表
	public class viewHolder {
		/**
		 * A new holder is made for each goods row; MallListAdapter fills only thumb, cart_iv,
		 * price, title and tejia.
		 */
		public ImageView thumb;
		TextView title;
		public TextView price;
		public TextView dianzan;
		public TextView hits;
		public TextView address;
		ImageView image;
		TextView author;
		TextView pinglun;
		TextView time;
		public TextView yishou;
		public ImageView cart_iv;
		public TextView fans;
		public TextView tejia;
		public LinearLayout ll;
		public TextView zxzx;
		public ImageView store_img;
		public RelativeLayout item;
		public LinearLayout img_ll;
		public HorizontalListView horizon_list;
		public TextView ind;
		public LinearLayout show_ll;
		public TextView update;
		public TextView storeName;
		public ImageView logo;
	}
	/**
	 * Shows every goods item it is given, one fresh row per call, reading from the list passed to
	 * its constructor.
	 */
	class MallListAdapter extends BaseAdapter {

		private List<MallBean> mList;

		public MallListAdapter(List<MallBean> mList) {
			this.mList = mList;
		}

		@Override
		public int getCount() {
			return mList.size();
		}
		@Override
		public Object getItem(int position) {
			// Returns the position boxed as an Integer, not the MallBean.
			return position;
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View arg1, ViewGroup arg2) {
			viewHolder vh = new viewHolder();
			View view = View.inflate(context, gRes.getLayoutId("item_index_goods_list123"), null);
			vh.thumb = (ImageView) view.findViewById(gRes.getViewId("thumb"));
			vh.cart_iv = (ImageView) view.findViewById(gRes.getViewId("cart_iv"));
			vh.price = (TextView) view.findViewById(gRes.getViewId("price"));
			vh.title = (TextView) view.findViewById(gRes.getViewId("title"));
			vh.tejia = (TextView) view.findViewById(gRes.getViewId("intro"));

			MallBean goodsBean = mList.get(position);
			// For a null entry the row keeps its layout defaults.
			if (goodsBean != null) {
				Picasso.with(context).load(MCResource.valueOf(goodsBean.thumb)).placeholder(gRes.getDrawableId("defaultbj"))
				.error(gRes.getDrawableId("defaultbj")).into(vh.thumb);
				// The price gets a yuan sign in front of it; the intro text goes into tejia.
				vh.price.setText("¥" + goodsBean.price);
				vh.title.setText(goodsBean.title);
				vh.tejia.setText(goodsBean.introduce);

			}
			
			return view;
		}

	}
	
	
	/**
	 * 广告轮播栏viewpager
	 */
	private class MyAdapter extends PagerAdapter {
		/**
		 * mContext is the application context passed in and is used only to inflate pages; clicks
		 * and image loads use the pager's context.
		 */
		private Context mContext;
		private List<Def1LbtBean> lbtList;
		/**
		 * Tracks the pages that are currently created: instantiateItem adds each one and
		 * destroyItem removes it.
		 */
		private ArrayList<View> mAdView = new ArrayList<>();
		public MyAdapter(Context context, List<Def1LbtBean> list) {
			mContext = context;
			lbtList = list;
		}

		@Override
		public int getCount() {
			// One page per banner entry, so the two placeholders give two empty pages until data
			// arrives.
			return lbtList.size();
		}
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			String imgUrl = lbtList.get(position).getThumb();
			View view = LayoutInflater.from(mContext).inflate(gRes.getLayoutId("header_viewpager"), null);
			ImageView iv = (ImageView) view.findViewById(gRes.getViewId("header_imageview"));
			iv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Entries with an empty image_url, such as the placeholders, ignore taps.
					if (!lbtList.get(position).image_url.equals("")) {
						Intent intent = new Intent(context,WebViewActivty.class);
						intent.putExtra("data", lbtList.get(position).image_url);
						intent.putExtra("title", lbtList.get(position).title);
						context.startActivity(intent);
				}
			}
		});
			// An empty or failed image URL falls back to the default ad drawable.
			Picasso.with(context).load(MCResource.valueOf(imgUrl)).placeholder(gRes.getDrawableId("default_gg")).error(gRes.getDrawableId("default_gg")).into(iv);
			mAdView.add(view);
			container.addView(view);
			return view;
		}
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the page from both the container and mAdView so neither keeps a destroyed
			// page.
			container.removeView((View) object);
			mAdView.remove(object);
		}
	}
	
	
		/**
		 * Builds one grid cell per category, with an icon and a name, directly from the shared
		 * cateList.
		 */
		class ToolsViewAdapter extends BaseAdapter{

			private TextPaint tp;
			@Override
			public View getView(int position, View arg1, ViewGroup arg2) {
				View inflate = View.inflate(context, gRes.getLayoutId("index_tools_item123"), null);
				TextView tv_name = (TextView) inflate.findViewById(gRes.getViewId("name"));
				ImageView iv_icon = (ImageView) inflate.findViewById(gRes.getViewId("img"));
				// Both a null thumb and an empty thumb show the mallquantu3 fallback; only a
				// non-empty value is loaded over the network.
				String thumb = cateList.get(position).thumb;
				if (thumb != null) {
					if (thumb.equals("")) {
						iv_icon.setImageResource(gRes.getDrawableId("mallquantu3"));
					}else {
						Picasso.with(context).load(MCResource.valueOf(thumb)).placeholder(gRes.getDrawableId("mallquantu3"))
						.error(gRes.getDrawableId("mallquantu3")).into(iv_icon);
					}
				}else {
					iv_icon.setImageResource(gRes.getDrawableId("mallquantu3"));
				}
				tv_name.setText(cateList.get(position).typename);
				return inflate;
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
				// The grid is capped at eight cells: twelve categories give 8 cells, five give 5.
				return cateList.size() <=8 ?cateList.size():8;
			}
		}


	/**
	 * The pager's page-change callbacks are required by both listener interfaces and are left
	 * empty, so scrolling the banner triggers nothing here.
	 */
	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {
		
	}

	/**
	 * Pulling down resends every request through inData; the refresh indicator is cleared in
	 * onfinish when a reply arrives.
	 */
	@Override
	public void onRefresh() {
		inData(mPosition);
	}
	
}
