/*
 * Shows an article list screen made of a banner image, a horizontal category tab strip, a filter
 * popup and a paged article list, all inside a pull-to-refresh list. Each request goes through
 * setRequst with a tag ("lbt", "zxcate", "list1" or "more"), and every response returns to
 * onfinish, which branches on that tag to fill lbtList, cateList or artiList and then builds or
 * notifies the matching adapter. The tab selection (clickindex, mCatid) and the keyword feed every
 * list request, while the popup's pending choice (sxClickIndex, catid) only takes effect when
 * confirmed. Paging keeps page in step with the loads: a page-1 load resets it, each load-more
 * increments it and appends, and a batch shorter than ten rows turns further loading off.
 */
package com.evrorex.tp005.Article;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evrorex.tp005.Personal_Center.Center_Index;
import com.evrorex.tp005.base.BaseActivity;
import com.evrorex.tp005.base.MyBaseAdapter;
import com.evrorex.tp005.domain.CateListBean;
import com.evrorex.tp005.domain.Def1LbtBean;
import com.evrorex.tp005.looppager.LazyViewPager;
import com.evrorex.tp005.looppager.LoopViewPager;
import com.evrorex.tp005.other.WebViewActivty;
import com.evrorex.tp005.utils.ScreenUtils;
import com.evrorex.tp005.view.FixedSpeedScroller;
import com.evrorex.tp005.view.HorizontalListView;
import com.evrorex.tp005.view.MyListView;
import com.evrorex.tp005.view.RefreshListView;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Registers itself as the refresh, load-more and page-change listener, so those callbacks arrive
 * on the methods further down.
 */
public class ArticleList2 extends BaseActivity implements RefreshListView.OnLoadMoreListener,RefreshListView.OnRefreshListener,LazyViewPager.OnPageChangeListener,ViewPager.OnPageChangeListener{
	private RefreshListView refresh_lv;
	private View reFview;
	private HorizontalListView toolsView;
	private MyListView defult2List;
	private TextView title;
	private LoopViewPager loopViewPager;
	private ImageButton saixuan,btn_right;
	private SharedPreferences sp;
	private ArrayList<String> imageUris;
	private PopupWindow window1;
	private ImageView saixuan1;
	/**
	 * Screen size is read once in initView, and only width is used here, to size the filter popup.
	 */
	private int height;
	private int width;
	/**
	 * -1 leaves no tab highlighted until a tab is tapped or a filter is confirmed.
	 */
	private int clickindex=-1;
	private List<CateListBean> cateList;
	/**
	 * Pending popup selection; 0 is the prepended all-categories entry, so the popup opens with
	 * that cell marked.
	 */
	private int sxClickIndex=0;
	private LinearLayout ll;
	private int oldPosition;
	private int i=0;
	private TextView yes;
	private TextView chongzhi;
	private GridViewAdapter<Object, ArticleListBean> gridViewAdapter;
	private List<Def1LbtBean> lbtList;
	private List<ArticleListBean> artiList;
	/**
	 * Pending category from the popup grid, copied into mCatid only on confirm.
	 */
	private String catid="";;
	private String keyword="";
	private int currentItem;
	private ImageView guanggaowei;
	private TextView start;
	private TextView end;
	private EditText edit;
	private SxGridViewAdapter sxGridViewAdapter;
	/**
	 * Category used by every list and load-more request; an empty string is the all-categories
	 * entry.
	 */
	private String mCatid="";
	private ToolsViewAdapter toolsViewAdapter;
	/**
	 * Last page requested; onfinish resets it to 1 after each page-1 load.
	 */
	private int page=1;
	@Override
	protected void setContentView() {
		// Only opens the preferences here; the layout is inflated and set in initView.
		sp=getSharedPreferences("zancai", Context.MODE_PRIVATE);
	}

	@Override
	public void initView() {
		WindowManager wm = getWindowManager();
		height = wm.getDefaultDisplay().getHeight();
		// For example, a 1080-pixel-wide screen gives an 880-pixel popup in showPopupw1 (width
		// minus 200).
		width = wm.getDefaultDisplay().getWidth();
		View view=View.inflate(context, gRes.getLayoutId("defult15"), null);
		setContentView(view);//引入总布局
		refresh_lv = (RefreshListView) view.findViewById(gRes.getViewId("refresh_lv"));
		saixuan=(ImageButton) view.findViewById(gRes.getViewId("btn_left"));
		btn_right=(ImageButton) view.findViewById(gRes.getViewId("btn_right"));
		reFview=View.inflate(context, gRes.getLayoutId("pager_defult15"), null);
		// The header carries the banner, the ad image and the real article list, so the whole
		// screen scrolls as one header under pull-to-refresh.
		refresh_lv.addHeaderView(reFview);
		refresh_lv.setOnLoadListener(this);
		toolsView=(HorizontalListView) view.findViewById(gRes.getViewId("tools_view2"));
		defult2List=(MyListView) reFview.findViewById(gRes.getViewId("defult2list"));
		title=(TextView) reFview.findViewById(gRes.getViewId("title"));
		ll=(LinearLayout) reFview.findViewById(gRes.getViewId("ll"));
		guanggaowei=(ImageView) reFview.findViewById(gRes.getViewId("guanggaowei"));
		saixuan1=(ImageView) view.findViewById(gRes.getViewId("saixuan"));
		//顶部数据
		initViews(reFview);
		initRefresh_lv();
	}

	@Override
	public void initData() {
		// The banner is fetched on every call, while categories and articles are fetched only when
		// missing.
		lbtRequest();
		// A loaded category list has at least two entries once the all entry is prepended, so one
		// or fewer means it still has to be fetched.
		if (cateList==null||cateList.size()<=1) {
			cateRequest();
		}
		if (artiList==null||artiList.size()<=0) {
			listRequest(mCatid);
		}
	}
	
	/**
	 * 弹出popupwindows
	 */
	protected void showPopupw1() {
		// The window object is reused, but its content view is inflated again on each opening, so
		// edit, yes and chongzhi always point at the newest popup.
		if (window1 == null) {
			window1 = new PopupWindow(context);
		}
		window1.setWidth(width-200);
		window1.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// 可以获得焦点
		window1.setFocusable(true);
		window1.setAnimationStyle(gRes.getStyleId("AnimBottom2"));
		window1.setTouchable(true);
		//透明背景，并调暗窗口
		window1.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Dims the activity behind the popup; the dismiss listener set below restores full
		// opacity.
		backgroundAlpha(0.4f);
		View view=View.inflate(context, gRes.getLayoutId("layout_zx_shaixuan"), null);
		edit=(EditText) view.findViewById(gRes.getViewId("edit"));
		yes=(TextView) view.findViewById(gRes.getViewId("yes"));
		chongzhi=(TextView) view.findViewById(gRes.getViewId("chongzhi"));
		GridView gridView=(GridView) view.findViewById(gRes.getViewId("fenlei"));
		// Without loaded categories the grid gets no adapter and shows nothing.
		if (cateList!=null&&cateList.size()>0) {
			sxGridViewAdapter=new SxGridViewAdapter<CateListBean, Object>(cateList, context);
			gridView.setAdapter(sxGridViewAdapter);
		}
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// A grid tap only marks the pending choice and redraws the cells; no request is
				// sent until confirm.
				sxClickIndex=position;
				catid=cateList.get(position).catid;
				sxGridViewAdapter.notifyDataSetChanged();
			}
		});
		chongzhi.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// Reset goes back to index 0, the all entry with an empty catid, and clears the
				// keyword box; like a grid tap, it applies only on confirm.
				sxClickIndex=0;
				catid=cateList.get(0).catid;
				sxGridViewAdapter.notifyDataSetChanged();
				edit.setText("");
			}
		});
		yes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				try {
				// Confirming copies the popup's pending choice (sxClickIndex, catid) into the tab
				// selection (clickindex, mCatid). Taps in the grid alone change nothing until
				// then.
				clickindex=sxClickIndex;
				// The redraw moves the tab highlight to the confirmed index, and setSelection
				// scrolls the strip to it.
				toolsViewAdapter.notifyDataSetChanged();
				toolsView.setSelection(clickindex);
				//关键字
				keyword=edit.getText().toString();
				mCatid=catid;
				if (keyword!=null) {
					listRequest(mCatid);
				}else {
					listRequest(mCatid);
				}
				window1.dismiss();
				} catch (Exception e) {
					window1.dismiss();
					e.printStackTrace();
				}
			}
		});
		window1.setContentView(view);
		window1.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				backgroundAlpha(1f);
			}
		});
		// Anchored to the right edge of the list, full height, so it slides in over the right side
		// of the screen.
		window1.showAtLocation(refresh_lv, Gravity.RIGHT, 0, 0);
	}
	
	private void initRefresh_lv() {
		// The list gets a zero-row adapter; its only content is the header view, and articles are
		// drawn by defult2List inside that header, while refresh_lv supplies the pull-to-refresh
		// and load-more callbacks.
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
	
	private void setViewPagerScrollSpeed() {
		try {
			Field mScroller = null;
			// Swaps ViewPager's private mScroller for a FixedSpeedScroller, so page changes run at
			// that scroller's speed; if the field is missing or inaccessible the exception is
			// swallowed and the default scroller stays.
			mScroller = ViewPager.class.getDeclaredField("mScroller");
			mScroller.setAccessible(true);
			FixedSpeedScroller scroller = new FixedSpeedScroller(loopViewPager.getContext());
			mScroller.set(loopViewPager, scroller);
		} catch (NoSuchFieldException e) {
		} catch (IllegalArgumentException e) {
		} catch (IllegalAccessException e) {
		}

	}

	private void initViews(View cv) {
		imageUris = new ArrayList<String>();
		loopViewPager = (LoopViewPager) cv.findViewById(gRes.getViewId("pager"));
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) loopViewPager
				.getLayoutParams();
		// The banner takes a fixed share of screen height; for example, 1920 / 3.15 = 609.5,
		// truncated to 609 pixels.
		params.height = (int) (ScreenUtils.getScreenHeight(context) / 3.15f);
		loopViewPager.setLayoutParams(params);
		// Keeps two pages on each side of the current one alive.
		loopViewPager.setOffscreenPageLimit(2);
		loopViewPager.setBoundaryCaching(true);
		loopViewPager.setOnPageChangeListener(this);
		setViewPagerScrollSpeed();
	}
	/**
	 * 滚动图请求
	 */
	private void lbtRequest() {
		RequestParams params=new RequestParams();
		params.put("act","ad_app");
		params.put("itemid","13");
		// The tag passed here is the only thing onfinish uses to tell the responses apart.
		setRequst(params,"lbt");
	}
	/**
	 * 列表请求
	 */
	private void listRequest(String catid) {
		RequestParams params=new RequestParams();
		params.put("act", "list");
		params.put("mid", "21");
		// Always page 1 with ten rows per page; that size of ten is what onfinish compares against
		// to decide whether more pages exist.
		params.put("page", "1");
		params.put("catid", catid);
		params.put("kw", keyword);
		params.put("ordertype","top|addtime");
		params.put("orderby","desc|desc");
		params.put("pagenum", "10");
		setRequst(params,"list1");
	}
	/**
	 * 更多列表请求
	 */
	private void listMoreRequest(String catid,String page) {
		RequestParams params=new RequestParams();
		params.put("act", "list");
		params.put("mid", "21");
		params.put("page", page);
		params.put("catid", catid);
		params.put("kw", keyword);
		params.put("pagenum", "10");
		params.put("ordertype","top|addtime");
		params.put("orderby","desc|desc");
		setRequst(params,"more");
	}
	/**
	 * 文章分类
	 */
	private void cateRequest() {
		RequestParams params=new RequestParams();
		params.put("act","column");
		params.put("mid","21");
		params.put("ctype","3");
		setRequst(params,"zxcate");
	}
	
	@Override
	protected void onfinish(String str, String method) {
		// The load-more listener is registered again on each response, whichever its tag.
		refresh_lv.setOnLoadListener(ArticleList2.this);
		if (method.equals("lbt")) {
			// Only the first banner entry is shown, in guanggaowei; an empty or null result throws
			// inside the try and is only printed.
			lbtList=JSON.parseArray(str,Def1LbtBean.class);
			try {
				Picasso.with(context).load(gRes.valueOf(lbtList.get(0).thumb)).placeholder(gRes.getDrawableId("default_gg")).
				error(gRes.getDrawableId("default_gg")).into(guanggaowei);
			guanggaowei.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					// A tap opens the web view only when the entry has a non-empty image_url.
					if (!lbtList.get(0).image_url.equals("")) {
					Intent intent=new Intent(context, WebViewActivty.class);
					intent.putExtra("data", lbtList.get(0).image_url);
					intent.putExtra("title", lbtList.get(0).title);
					context.startActivity(intent);
					}
				}
			});
			} catch (Exception e) {e.printStackTrace();}
		}else if (method.equals("zxcate")) {
			cateList=JSON.parseArray(str,CateListBean.class);
			if (cateList!=null&&cateList.size()>0) {
				// Prepends an entry with an empty catid, so index 0 always means all categories
				// and mCatid starts there.
				CateListBean bean=new CateListBean();
				bean.catname="全部";
				bean.catid="";
				cateList.add(0, bean);
				mCatid=cateList.get(0).catid;
			// The tab adapter is created only here, so the tab strip stays empty until categories
			// arrive.
			toolsViewAdapter=new ToolsViewAdapter<CateListBean, Object>(cateList, context);
			toolsView.setAdapter(toolsViewAdapter);
			}
		}else if (method.equals("list1")) {
			if (artiList!=null) {
			   artiList.clear();
			}
			artiList=JSON.parseArray(str, ArticleListBean.class);
			// A fresh page 1 starts paging over.
			page=1;
			refresh_lv.setCanLoadMore(true);
			if (artiList!=null&&artiList.size()>0) {
				gridViewAdapter=new GridViewAdapter<Object, ArticleListBean>(artiList, context);
				defult2List.setAdapter(gridViewAdapter);
				// With ten rows per page, fewer than ten means this is the last page; for example,
				// seven rows turn load-more off at once.
				if (artiList.size()<10) {
					refresh_lv.onLoadMoreComplete();
					refresh_lv.setCanLoadMore(false);
				}
			}else {
				// On an empty or null result the toast shows, the old adapter is redrawn, and
				// load-more is switched off.
				alertToast("抱歉，暂无相关数据");
				if (gridViewAdapter!=null) {
					gridViewAdapter.notifyDataSetChanged();
				}
				refresh_lv.onLoadMoreComplete();
				refresh_lv.setCanLoadMore(false);
			}
		}else if (method.equals("more")) {
			List<ArticleListBean> list=JSON.parseArray(str,ArticleListBean.class);
			// Any batch other than exactly ten rows is taken as the last page; an empty batch also
			// shows the no-data toast.
			if (list.size()!=10) {
				if (list.size()==0) {
					alertToast("抱歉，暂无相关数据");
					refresh_lv.setCanLoadMore(false);
				}else {
				   refresh_lv.setCanLoadMore(false);
				}
			}
			// Rows are appended to artiList, the list that GridViewAdapter reads by position, so a
			// notify is enough to show them.
			for (ArticleListBean bean:list) {
				artiList.add(bean);
			}
			if (gridViewAdapter!=null) {
				gridViewAdapter.notifyDataSetChanged();
			}
			refresh_lv.onLoadMoreComplete();
		}
		// Every response ends the pull-to-refresh indicator, whatever its tag.
		refresh_lv.onRefreshComplete();//结束刷新
	}
	
	public class viewHolder{
		TextView title,pinglun,author,time;
		ImageView image;
	}
	
	/**
	 * Pager adapter for banner entries: each position inflates header_viewpager and loads that
	 * entry's thumb with Picasso; destroyItem does nothing, and each created view is recorded in
	 * mAdView.
	 */
	private class MyAdapter extends PagerAdapter {
		private List<Def1LbtBean> lbtList;
		private Context mContext;
		private ArrayList<View> mAdView = new ArrayList<View>();

		// 初始化数据源
		public MyAdapter(Context context, List<Def1LbtBean> lbtList) {
			mContext = context;
			this.lbtList = lbtList;
		}

		// 返回View的数量
		@Override
		public int getCount() {
			return lbtList.size();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {

		}

		// 判断是否由对象生成界面
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		// 初始化position位置的界面
		@Override
		public Object instantiateItem(ViewGroup container,final int position) {
			String url=lbtList.get(position).getThumb();

		View view = LayoutInflater.from(mContext).inflate(
				gRes.getLayoutId("header_viewpager"),
				null);
		ImageView header_imageview = (ImageView) view
				.findViewById(gRes.getViewId("header_imageview"));
		
		header_imageview.setOnClickListener(new View.OnClickListener() { 
			@Override
			public void onClick(View view) {
			}
		});
			Picasso.with(context).load(gRes.valueOf(url)).placeholder(gRes.getDrawableId("defaultbj")).
			error(gRes.getDrawableId("defaultbj")).into(header_imageview);

		mAdView.add(view);
		container.addView(view);
		return view;
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {
		// The position indexes both lbtList and the dot indicators in ll, so ll needs one child
		// per banner page.
		title.setText(lbtList.get(position).title);
		// oldPosition remembers the last dot, so only that one is reset to the normal drawable
		// before the new dot gets the current one.
		ll.getChildAt(oldPosition).setBackgroundResource(gRes.getDrawableId("btn"));
		ll.getChildAt(position).setBackgroundResource(gRes.getDrawableId("btn_cur"));
		currentItem=position;
		oldPosition = position;
	}
	 
	 /**
	  * Its type parameters are passed to MyBaseAdapter in swapped order, and getView reads the
	  * activity's artiList by position instead of the list given to the constructor. A new row
	  * view is inflated on every call.
	  */
	 class GridViewAdapter<Q,T> extends MyBaseAdapter<T, Q>{
		private TextView zhiding;
		private LinearLayout ll;
		private TextView title;
		private TextView body;
		private TextView author;
		private TextView time;
		private TextView pinglun;
		private ImageView image1;
		private ImageView image;

		public GridViewAdapter(List<T> list,Context context) {
				super(list,context);
		}

			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
				View view=View.inflate(context, gRes.getLayoutId("zx_gridview_item1"), null);
				image1=(ImageView) view.findViewById(gRes.getViewId("img1"));
				image=(ImageView) view.findViewById(gRes.getViewId("img"));
				zhiding=(TextView) view.findViewById(gRes.getViewId("zhiding"));
				ll=(LinearLayout) view.findViewById(gRes.getViewId("ll"));
				title=(TextView) view.findViewById(gRes.getViewId("title"));
				body=(TextView) view.findViewById(gRes.getViewId("body"));
				author=(TextView) view.findViewById(gRes.getViewId("copyfrom"));
				time=(TextView) view.findViewById(gRes.getViewId("time"));
				pinglun=(TextView) view.findViewById(gRes.getViewId("pinglun"));
				pinglun.setText(artiList.get(position).comment+"条评论");
	
				// A top value of "1" marks a pinned article: the pinned label shows and the large
				// image1 replaces the small-image block; otherwise the label and image1 are
				// hidden.
				if (artiList.get(position).top.equals("1")) {
					zhiding.setVisibility(View.VISIBLE);
					ll.setVisibility(View.GONE);
					 // In the pinned branch image1 shows only when a thumb URL exists.
					 if (artiList.get(position).thumb==null||artiList.get(position).thumb.equals("")) {
						   image1.setVisibility(View.GONE);
				   }else {
					   image1.setVisibility(View.VISIBLE);
					   Picasso.with(context).load(gRes.valueOf(artiList.get(position).thumb)).placeholder(gRes.getDrawableId("defaultbj")).
						error(gRes.getDrawableId("defaultbj")).into(image1);
				   }
				}else {
					zhiding.setVisibility(View.GONE);
					image1.setVisibility(View.GONE);
					ll.setVisibility(View.VISIBLE);
					// In the normal branch the small-image block ll shows only when a thumb URL
					// exists.
					if (artiList.get(position).thumb==null||artiList.get(position).thumb.equals("")) {
						ll.setVisibility(View.GONE);
					}else {
						Picasso.with(context).load(gRes.valueOf(artiList.get(position).thumb)).placeholder(gRes.getDrawableId("defaultbj")).
						error(gRes.getDrawableId("defaultbj")).into(image);
						ll.setVisibility(View.VISIBLE);
					}
				}
				title.setText(artiList.get(position).title);
				body.setText(artiList.get(position).introduce);
				author.setText(artiList.get(position).copyfrom);
				String timedata=artiList.get(position).addtime;
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
				// addtime holds seconds since the epoch, so it is multiplied by 1000 for Date; for
				// example, "86400" becomes 86400000 ms, one day past the epoch, formatted in the
				// default time zone. A non-numeric value makes parseLong throw.
				Date date = new Date(Long.parseLong(timedata)*1000);
				time.setText(format.format(date));
				return view;
			}
		}
	 
	/**
	 * Draws one category tab from cateList by position; the tab at clickindex is black and
	 * fake-bold, and all the others are gray and regular.
	 */
	class ToolsViewAdapter<T,Q> extends MyBaseAdapter<T, Q>{
		private TextPaint tp;
		public ToolsViewAdapter(List<T> list, Context context) {
			super(list, context);
		}
		@Override
		public View getView(int position, View view, ViewGroup parent) {
			View convertView=View.inflate(context, gRes.getLayoutId("defult2_tools_listview_item"), null);
			LinearLayout rl=(LinearLayout) convertView.findViewById(gRes.getViewId("rl"));
			RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams) rl.getLayoutParams();
			//横向每个item的大小为屏幕宽度-120的四分之一
			params.width=(ScreenUtils.getScreenWidth(context)-120)/4;
			TextView name=(TextView) convertView.findViewById(gRes.getViewId("name"));
			if (clickindex==position) {
				name.setTextColor(Color.BLACK);
				tp= name.getPaint();
				tp.setFakeBoldText(true); 
			}else {
				tp = name.getPaint(); 
				name.setTextColor(Color.GRAY);
				tp.setFakeBoldText(false); 
			}
			name.setText(cateList.get(position).catname);
			return convertView;
		}
	}
	/**
	 * Draws the category cells of the filter popup from cateList, marking the pending choice held
	 * in sxClickIndex.
	 */
	class SxGridViewAdapter<T,Q> extends MyBaseAdapter<T, Q>{

		public SxGridViewAdapter(List<T> list, Context context) {
			super(list, context);
		}

		@Override
		public View getView(int position, View view, ViewGroup viewgroup) {
			view=View.inflate(context, gRes.getLayoutId("sx_gridview_item"), null);
			ImageView iv=(ImageView) view.findViewById(gRes.getViewId("iv"));
			RelativeLayout rl_bj=(RelativeLayout) view.findViewById(gRes.getViewId("rl_bj"));
			TextView tv=(TextView) view.findViewById(gRes.getViewId("tv"));
			tv.setText(cateList.get(position).catname);
			// The popup cell matching sxClickIndex gets the border, the check icon and red text.
			if (position==sxClickIndex) {
				rl_bj.setBackgroundResource(gRes.getDrawableId("border"));
				iv.setVisibility(View.VISIBLE);
				tv.setTextColor(Color.RED);
			}else {
				rl_bj.setBackgroundResource(gRes.getDrawableId("shaixuan_drawpict"));
				iv.setVisibility(View.GONE);
				// Unselected cells go back to the plain background, a hidden check icon and gray
				// text.
				tv.setTextColor(Color.parseColor("#999999"));
			}
			return view;
		}
	}

	@Override
	public void onRefresh() {
		// Reloads page 1 with the current category and keyword; onfinish then resets page and
		// turns load-more back on.
		listRequest(mCatid);
	}

	@Override
	public void onLoadMore() {
		// page is raised before the request, so after page 1 the first load-more asks for page
		// "2".
		page++;
		listMoreRequest(mCatid,page+"");
	}
	

	@Override
	protected void setOnClickListener() {
		btn_right.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// Opens the personal center screen.
				Intent intent=new Intent(context, Center_Index.class);
				context.startActivity(intent);
			}
		});
		saixuan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showPopupw1();
			}
		});
		toolsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// A tab tap commits the selection at once, clears any popup keyword and reloads
				// page 1.
				clickindex=position;
				mCatid=cateList.get(position).catid;
				keyword="";
				listRequest(mCatid);
				toolsViewAdapter.notifyDataSetChanged();
			}
		});
		defult2List.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				try {
					Intent intent=new Intent(context, ArticleShow.class);
					// Passes the article's itemid, and the catid of cateList entry 0, the
					// prepended all entry with an empty catid; any exception is ignored, so a
					// failed tap does nothing.
					intent.putExtra("id", artiList.get(position).itemid);
					intent.putExtra("catid", cateList.get(0).catid);
					context.startActivity(intent);
				} catch (Exception e) {
				}
			}
		});
	}

}
