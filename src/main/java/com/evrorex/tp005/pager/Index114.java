/*
 * Builds the home page: a pull-to-refresh list whose only content is one large header holding a
 * looping banner, paged category grids, two mall category tiles, two single ads, a popular-goods
 * grid and an article list. Each section is loaded by a request method that calls setRequst with
 * its own flag string. The answer comes back in onfinish, which picks the branch by that flag,
 * parses the JSON with fastjson and fills fields and adapters. The click listeners in setOnclick
 * read those same fields at click time, so they act on whatever data arrived last. A
 * pull-to-refresh calls inData to resend every request, and onfinish ends the refresh after each
 * answer.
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
import com.evrorex.tp005.base.AppAdapter6;
import com.evrorex.tp005.base.BasePager;
import com.evrorex.tp005.base.MyBaseAdapter;
import com.evrorex.tp005.base.MyViewPagerAdapter;
import com.evrorex.tp005.domain.CateListBean;
import com.evrorex.tp005.domain.Def1LbtBean;
import com.evrorex.tp005.index.MainActivity;
import com.evrorex.tp005.looppager.LazyViewPager;
import com.evrorex.tp005.looppager.LoopViewPager;
import com.evrorex.tp005.mall.MallBean;
import com.evrorex.tp005.mall.MallList;
import com.evrorex.tp005.mall.MallShow;
import com.evrorex.tp005.other.SerchFylist;
import com.evrorex.tp005.other.WebViewActivty;
import com.evrorex.tp005.utils.CircleTransform;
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

public class Index114 extends BasePager implements RefreshListView.OnRefreshListener, LazyViewPager.OnPageChangeListener, RefreshListView.OnLoadMoreListener, ViewPager.OnPageChangeListener {
    /**
     * Header view inflated from pager_index114 and added to refresh_lv; most header widgets are
     * looked up in it, while search, image, qrcode and btn_right come from the main layout
     * instead.
     */
    private View reFview; //headerView
    private SharedPrefUtil prefUtil;
    private RefreshListView refresh_lv;
    private LoopViewPager loopViewPager;
    /**
     * Rebuilt on each zxcate1 answer, holding one GridView for each page of four categories.
     */
    private ArrayList<GridView> array;  //分类图标GridView列表
    /**
     * The alpha of image starts at 0 in initView and is then set from the list's scroll distance
     * in the scroll listener.
     */
    private ImageView image, guanggao, guanggao2; //头部透明图
    /**
     * Passed to MainActivity.startActivityForResult when the scanner is opened, so the scan result
     * can be matched to this request.
     */
    private static final int REQUEST_CODE_SCAN = 0; //扫描图标REQUEST_CODE_SCAN
    private ImageButton qrcode, btn_right; //扫描控件
    private MyViewPagerAdapter mygoodPageradapter;
    private MyGridView sy_goods_gv;
    private MyListView sy_news_lv;
    private TextView title1, title2, intro1, intro2, search;
    private ImageView image1, image2, guanggaowei;
    private ViewPager viewPager2;
    private LinearLayout onclickll1, onclickll2;
    private int currentItem;
    private int oldPosition;
    /**
     * Starts as two empty placeholder beans from initViews; replaced by each lbt answer, and the
     * banner adapter is swapped only when that answer is non-empty.
     */
    private List<Def1LbtBean> lbtList;
    private List<Def1LbtBean> guanggaoList;
    /**
     * Set only when a goodsList answer parses to a non-empty list, at the same time as the goods
     * grid adapter, so grid positions index straight into it.
     */
    private List<MallBean> mallList;
    /**
     * Read by the two tile click listeners, which use entries 0 and 1.
     */
    private List<CateListBean> mallCateList;
    /**
     * GridViewAdapter reads its rows from this field, not from the list given to its constructor,
     * so the two must stay the same list.
     */
    private List<ArticleListBean> artiList;
    /**
     * Checked before the category request is sent; once it holds two or more entries, later calls
     * to inData skip that request.
     */
    private List<CateListBean> cateList;
    /**
     * Passed to inData on build and on refresh; inData does not read its argument.
     */
    private int mPosition;
    private GridViewAdapter<Object, ArticleListBean> gridViewAdapter;

    /**
     * Sends every section request as soon as the pager is built; cateList is still null here, so
     * the category request is always sent.
     */
    public Index114(Context context) {
        super(context);
        //初始化广告位数据
        lbtRequest();
        //初始化检查类型数据
        if (cateList == null || cateList.size() <= 1) {
            cateRequest();
        }
        //初始化猜你喜欢分类
        mallcateRequest();
        //初始化商城列表
        GoodsListRequest();
        //初始化广告1
        guangGaoRequest1();
        //初始化广告2
        guangGaoRequest2();
        //更新资讯列表
        zxListRequest("","");
    }

    /**
     * Inflates the index18 root, looks up the widgets, adds the header, sets up the banner and
     * then the list, and finally sends the requests. Returns the root view.
     */
    @SuppressLint("NewApi")
    @Override
    public View initView() {
        prefUtil = new SharedPrefUtil(context, "dianzan");
        View main = View.inflate(context, gRes.getLayoutId("index18"), null);
        refresh_lv = (RefreshListView) main.findViewById(gRes.getViewId("refresh_lv"));
        image = (ImageView) main.findViewById(gRes.getViewId("image"));
        // Starts fully transparent so the top background shows only after the list has scrolled.
        image.setAlpha(0.0f);
        btn_right = (ImageButton) main.findViewById(gRes.getViewId("imgv"));
        qrcode = (ImageButton) main.findViewById(gRes.getViewId("shoucang"));
        //1.先拿到初始滚动的headerView
        reFview = View.inflate(context, gRes.getLayoutId("pager_index114"), null);
        //2.初始化headerView的子View
        refresh_lv.addHeaderView(reFview);
        sy_goods_gv = (MyGridView) reFview.findViewById(gRes.getViewId("sy_goods_gv"));
        sy_news_lv = (MyListView) reFview.findViewById(gRes.getViewId("sy_news_lv"));
        viewPager2 = (ViewPager) reFview.findViewById(gRes.getViewId("myviewpager"));
        title1 = (TextView) reFview.findViewById(gRes.getViewId("title1"));
        title2 = (TextView) reFview.findViewById(gRes.getViewId("title2"));
        intro1 = (TextView) reFview.findViewById(gRes.getViewId("intro1"));
        intro2 = (TextView) reFview.findViewById(gRes.getViewId("intro2"));
        onclickll1 = (LinearLayout) reFview.findViewById(gRes.getViewId("onclickll1"));
        onclickll2 = (LinearLayout) reFview.findViewById(gRes.getViewId("onclickll2"));
        search = (TextView) main.findViewById(gRes.getViewId("search"));
        image1 = (ImageView) reFview.findViewById(gRes.getViewId("image1"));
        image2 = (ImageView) reFview.findViewById(gRes.getViewId("image2"));
        guanggao = (ImageView) reFview.findViewById(gRes.getViewId("guanggaowei"));
        guanggao2 = (ImageView) reFview.findViewById(gRes.getViewId("guanggaowei2"));

        //轮播广告1
        initViews(reFview);
        //头部背景
        initRefresh_lv();
        //请求数据
        inData(mPosition);
        return main;
    }

    /**
     * Resends all section requests except the category one, which is skipped once more than one
     * category is held, so a refresh keeps the current category pages. The position argument is
     * ignored, and each answer is handled in onfinish by its flag.
     */
    @Override
    public void inData(int position) {
        //初始化广告位数据
        lbtRequest();
        //初始化检查类型数据
        if (cateList == null || cateList.size() <= 1) {
            cateRequest();
        }
        //初始化猜你喜欢分类
        mallcateRequest();
        //初始化商城列表
        GoodsListRequest();
        //初始化广告1
        guangGaoRequest1();
        //初始化广告2
        guangGaoRequest2();
        //更新资讯列表
        zxListRequest("","");
    }
    /**
     * Gives the list an adapter with zero rows, so the list shows only its header and all the
     * visible content lives in reFview. Also registers this pager for pull-to-refresh and hooks
     * the scroll listener that fades the top image.
     */
    private void initRefresh_lv() {
        refresh_lv.setAdapter(new BaseAdapter() {
            @Override
            public View getView(int position, View view, ViewGroup parent) {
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
            public void onScrollChanged(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The alpha rises linearly with scroll distance over 500 pixels; for example, a
                // getScrollY of 250 gives an alpha of 0.5.
                float sy = (float) getScrollY() / 500;
                image.setAlpha(sy);
            }
        });
    }

    /**
     * Estimates the scroll offset from the first visible child alone, assuming every row has that
     * child's height. For example, with first visible position 2, top -50 and height 300, it
     * returns 50 + 600 - 300 = 350.
     */
    public int getScrollY() {
        View c = refresh_lv.getChildAt(0);
        // Before the first layout there are no children, so the offset is reported as 0.
        if (c == null) {
            return 0;
        }
        int firstVisiblePosition = refresh_lv.getFirstVisiblePosition();
        int top = c.getTop();
        return -top + firstVisiblePosition * c.getHeight() - c.getHeight();
    }

    /**
     * Sizes the banner to the screen height divided by 3.15; for example, 1920 pixels gives 609.5,
     * which is cast to 609. It then sets the paging options and shows two placeholder pages until
     * the lbt data arrives.
     */
    private void initViews(View view) {
        loopViewPager = (LoopViewPager) view.findViewById(gRes.getViewId("pager"));
        // The cast requires the banner's parent in pager_index114 to be a RelativeLayout; any
        // other parent throws ClassCastException here.
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) loopViewPager.getLayoutParams(); //取控件当前的布局参数
        linearParams.height = (int) (ScreenUtils.getScreenHeight(context) / 3.15f); // 控件的高设为屏幕高度的1/3.15
        loopViewPager.setLayoutParams(linearParams); //使设置好的布局参数应用到控件上
        // Keeps up to two pages on each side of the current one alive.
        loopViewPager.setOffscreenPageLimit(2);//最大张数
        //turn on the cache
        loopViewPager.setBoundaryCaching(true);
        loopViewPager.setOnPageChangeListener(this);
        //初始化为空的占位数据
        lbtList = new ArrayList<Def1LbtBean>();
        Def1LbtBean def1LbtBean = new Def1LbtBean();
        def1LbtBean.thumb = "";
        def1LbtBean.image_url = "";
        Def1LbtBean def1LbtBean2 = new Def1LbtBean();
        def1LbtBean2.thumb = "";
        def1LbtBean2.image_url = "";
        lbtList.add(def1LbtBean);
        lbtList.add(def1LbtBean2);
        // The adapter gets the application context, which it uses for inflating pages.
        loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(), lbtList));
    }

    //获取轮播位信息
    private void lbtRequest() {
        //网络获取轮播数据，banner数据需要一个标识位
        RequestParams pm = new RequestParams();
        // act ad_app with itemid 2 selects the banner slot; the same act with itemid 7 and 8 feeds
        // the two single ads. The flag given to setRequst is what lets onfinish tell the answers
        // apart.
        pm.put("act", "ad_app");
        pm.put("itemid", "2");
        //加载广告位数据
        setRequst(pm, "lbt");
    }

    //获取广告1
    private void guangGaoRequest1() {
        RequestParams pm = new RequestParams();
        pm.put("act", "ad_app");
        pm.put("itemid", "7");
        //加载广告1
        setRequst(pm, "guangGao1");
    }

    //获取广告2
    private void guangGaoRequest2() {
        RequestParams pm = new RequestParams();
        pm.put("act", "ad_app");
        pm.put("itemid", "8");
        //加载广告2
        setRequst(pm, "guangGao2");
    }

    //更新资讯列表
    private void zxListRequest(String catid,String markid){
        // catid and markid are not put into the request; it asks for 10 items of mid 21, and the
        // answer comes back under the flag list1.
        RequestParams pm = new RequestParams();
        pm.put("act", "list");
        pm.put("mid", "21");
        pm.put("pagenum","10");
        setRequst(pm, "list1");
    }

    //商城列表的接口
    private void GoodsListRequest() {
        // Asks for page 1 of mid 16, six items ordered by hits in descending order; the answer
        // fills the goods grid.
        RequestParams pm = new RequestParams();
        pm.put("act", "list");
        pm.put("mid", "16");
        pm.put("page", "1");
        pm.put("ordertype", "hits");
        pm.put("orderby", "desc");
        pm.put("pagenum", "6");
        setRequst(pm, "goodsList");
    }
    //获取检查类型信息
    private void cateRequest() {
        // Asks for the mall type list with ctype 1; onfinish splits the answer into pages of four
        // for viewPager2.
        RequestParams pm = new RequestParams();
        pm.put("act","my_type");
        pm.put("mname","mall");
        pm.put("ctype","1");
        setRequst(pm, "zxcate1");
    }
    //获取商城大分类信息
    private void mallcateRequest() {
        // Asks for the column list of mid 16 with ctype 2; setData shows its first two entries in
        // the tiles.
        RequestParams pm = new RequestParams();
        pm.put("act", "column");
        pm.put("mid", "16");
        pm.put("ctype", "2");
        setRequst(pm, "mallcate1");
    }

    /**
     * Wires every click listener once. The listeners read fields that onfinish fills later, so a
     * tap before data arrives either shows the no-data toast or, for the goods grid, happens when
     * the grid has no cells.
     */
    @Override
    public void setOnclick() {
        onclickll1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The null check covers the case where no answer has arrived yet. A list with
                    // too few entries instead throws IndexOutOfBoundsException from get, which the
                    // catch turns into the same toast.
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
                    }else {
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
        sy_goods_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, MallShow.class);
                // The grid adapter was built from mallList, so the clicked position is a valid
                // index and the list is non-null whenever a cell exists.
                intent.putExtra("id", mallList.get(position).itemid);
                context.startActivity(intent);
            }
        });
        qrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires the context to be a MainActivity; any other context throws
                // ClassCastException, and nothing here catches it.
                Intent intent = new Intent(context, CaptureActivity.class);// 开启扫描
                ((MainActivity) context).startActivityForResult(intent, REQUEST_CODE_SCAN);
            }
        });
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,Center_Index.class);
                context.startActivity(intent);
            }
        });
        sy_news_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //跳转至ArticleShow
                Intent intent = null;
                try {
                    intent = new Intent(context, ArticleShow.class);
                    // Positions match artiList because the list's adapter is built from it; catid
                    // is sent empty.
                    intent.putExtra("id", artiList.get(position).itemid);
                    intent.putExtra("catid", "");
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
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
    }

    /**
     * Handles every request's answer, choosing the branch by the flag given to setRequst. Whatever
     * the flag, even an unknown one, control falls through to onRefreshComplete, so the
     * pull-to-refresh indicator is cleared after each answer.
     */
    @Override
    protected void onfinish(String result, String flag) {
        if (flag.equals("lbt")) {
            try {
                // The field is replaced even when the answer is empty. The auto-scroll timer is
                // stopped before the new adapter is set, so the old pages are not advanced while
                // they are being replaced.
                lbtList = JSON.parseArray(result, Def1LbtBean.class);
                if (lbtList != null && lbtList.size() > 0) {
                    loopViewPager.stopImageTimerTask();
                    loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(), lbtList));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (flag.equals("guangGao1")) {
            try {
                // This local list shadows the field and is captured by the click listener, so a
                // tap opens this answer's first ad. An empty answer makes get(0) throw, which is
                // caught, and the ad image keeps its previous state.
                final List<Def1LbtBean> lbtList = JSON.parseArray(result, Def1LbtBean.class);
                Picasso.with(context).load(gRes.valueOf(lbtList.get(0).getThumb())).placeholder(gRes.getDrawableId("default_gg")).error(gRes.getDrawableId("default_gg"))
                        .into(guanggao);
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
        } else if (flag.equals("guangGao2")) {
            try {
                final List<Def1LbtBean> lbtList = JSON.parseArray(result, Def1LbtBean.class);
                Picasso.with(context).load(gRes.valueOf(lbtList.get(0).getThumb())).placeholder(gRes.getDrawableId("default_gg")).error(gRes.getDrawableId("default_gg"))
                        .into(guanggao2);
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
        } else if (flag.equals("zxcate1")) {
            try {
                cateList = JSON.parseArray(result, CateListBean.class);
                if (cateList != null && cateList.size() > 0) {
                    // Counts the pages of four, rounding up; for example, 9 categories gives
                    // ceil(2.25) = 3 pages, and AppAdapter6 receives each page index i.
                    int yeshu = (int) Math.ceil(cateList.size() / 4.0);//每页4个的页数，向上取整
                    array = new ArrayList<GridView>();
                    for (int i = 0; i < yeshu; i++) {
                        // The holder is used only to carry the new GridView into the array.
                        hoder hoder = new hoder();
                        hoder.gv = new GridView(context);
                        hoder.gv.setAdapter(new AppAdapter6(context, cateList, i));
                        hoder.gv.setNumColumns(4);
                        hoder.gv.setHorizontalSpacing(1);
                        array.add(hoder.gv);
                    }
                    mygoodPageradapter = new MyViewPagerAdapter(context, array);
                    viewPager2.setAdapter(mygoodPageradapter);
                    setpoint(yeshu);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (flag.equals("mallcate1")) {
            try {
                //解析商城分类数据
                mallCateList =  JSON.parseArray(result,CateListBean.class);
                if(mallCateList!=null && mallCateList.size()>0){
                    //赋值
                    setData(mallCateList);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (flag.equals("list1")) {
            // A parse failure leaves list null, which leads to the no-data toast; an empty answer
            // shows the toast too and keeps the previous articles.
            List<ArticleListBean> list = null;
            try {
                list = JSON.parseArray(result, ArticleListBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (list != null && list.size() > 0) {
                artiList = list;
                //启动适配器类
                gridViewAdapter = new GridViewAdapter<>(artiList, context);
                sy_news_lv.setAdapter(gridViewAdapter);
            }else{
                alertToast("抱歉，暂无相关数据");
            }
        }else if (flag.equals("goodsList")) {
            List<MallBean> list = null;
            try {
                    list = JSON.parseArray(result, MallBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // An empty or failed goods answer keeps the previous mallList and adapter.
            if (list != null && list.size() > 0) {
                mallList = list;
                //启动自定义类
                MallListAdapter adapter = new MallListAdapter(mallList);
                sy_goods_gv.setAdapter(adapter);
            }
        }else if (flag.equals("guangGao1")) {
            guanggaoList = JSON.parseArray(result, Def1LbtBean.class);
            if (guanggaoList != null && guanggaoList.size() > 0) {
                Picasso.with(context).load(gRes.valueOf(guanggaoList.get(0).getThumb())).placeholder(gRes.getDrawableId("defaultbj"))
                        .error(gRes.getDrawableId("defaultbj")).into(guanggaowei);
            }

        }
        // Reached after every branch, so each answer during a refresh clears the refresh state.
        refresh_lv.onRefreshComplete();
    }

    //轮播点
    private void setpoint(int yeshu) {
        // Registers a page-change listener on the category pager; all its callbacks do nothing.
        viewPager2.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }
            private int oldPosition2;

            private int currentItem2;

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    //赋值
    private void setData(List<CateListBean> mallCateList) {
        // Fills the two tiles from entries 0 and 1. With a one-entry list, title1 is set, then
        // get(1) throws and is caught, leaving the other text and images as they were.
        try{
            title1.setText(mallCateList.get(0).catname);
            title2.setText(mallCateList.get(1).catname);
            intro1.setText(mallCateList.get(0).introduce);
            intro2.setText(mallCateList.get(1).introduce);
            // Each image is resized to 200 by 200 pixels, then cropped round by CircleTransform;
            // the defaultbj drawable shows while loading and on error.
            Picasso.with(context).load(gRes.valueOf(mallCateList.get(0).thumb)).resize(200, 200).transform(new CircleTransform()).placeholder(gRes.getDrawableId("defaultbj"))
                    .error(gRes.getDrawableId("defaultbj")).into(image1);
            Picasso.with(context).load(gRes.valueOf(mallCateList.get(1).thumb)).resize(200, 200).transform(new CircleTransform()).placeholder(gRes.getDrawableId("defaultbj"))
                    .error(gRes.getDrawableId("defaultbj")).into(image2);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Lists the categories from index 3 onward, capped at three items. For example, 5 entries give
     * 2 items (indices 3 and 4), and 8 entries give 3 items (indices 3 to 5).
     */
    class IndexGridViewAdapter extends BaseAdapter {
        List<CateListBean> mCateList;
        private View inflate;
        public IndexGridViewAdapter(List<CateListBean> mCateList) {
            this.mCateList = mCateList;
        }

        @Override
        public int getCount() {
            return mCateList.size() - 3 < 3 ? mCateList.size() - 3 : 3;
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
        public View getView(int arg0, View arg1, ViewGroup arg2) {
            // A new row is inflated on each call; the recycled view in arg1 is not reused.
            inflate = View.inflate(context, gRes.getLayoutId("item_index_goods_cate15"), null);
            ImageView img = (ImageView) inflate.findViewById(gRes.getViewId("thumb2"));
            TextView tjtitle = (TextView) inflate.findViewById(gRes.getViewId("mtitile"));
            TextView minto = (TextView) inflate.findViewById(gRes.getViewId("mintro"));
            tjtitle.setText(mCateList.get(arg0 + 3).catname);
            minto.setText(mCateList.get(arg0 + 3).introduce);
            Picasso.with(context).load(gRes.valueOf(mCateList.get(arg0 + 3).thumb)).resize(200, 200).transform(new CircleTransform()).placeholder(gRes.getDrawableId("defaultbj"))
                    .error(gRes.getDrawableId("defaultbj")).into(img);
            return inflate;
        }
    }

    @Override
    public void onPageScrollStateChanged(int position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int arg0) {
        currentItem = arg0;
        oldPosition = arg0;
    }

    @Override
    public void onRefresh() {
        inData(mPosition);
    }

    @Override
    public void onLoadMore() {

    }
    class hoder {
        GridView gv, gv1;
    }

    /**
     * One grid cell per MallBean. Each call inflates a new cell and builds a new holder that is
     * not stored as a tag. The price is prefixed with ¥, so a price of 12.5 shows as ¥12.5.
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
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int arg0, View arg1, ViewGroup arg2) {
            viewHolder holder = new viewHolder();
            View inflate = View.inflate(context, gRes.getLayoutId("item_index_goods_list114"), null);
            holder.thumb = (ImageView) inflate.findViewById(gRes.getViewId("thumb"));
            holder.price = (TextView) inflate.findViewById(gRes.getViewId("price"));
            holder.title = (TextView) inflate.findViewById(gRes.getViewId("title"));
            MallBean itemBean = mList.get(arg0);
            // A null entry leaves the cell as inflated, with no image or text set.
            if (itemBean != null) {
                Picasso.with(context).load(gRes.valueOf(itemBean.thumb)).placeholder(gRes.getDrawableId("defaultbj"))
                        .error(gRes.getDrawableId("defaultbj")).into(holder.thumb);
                holder.price.setText("¥" + itemBean.price);
                holder.title.setText("" + itemBean.title);
            }
            return inflate;
        }
    }
    /**
     * Article rows for sy_news_lv. The view fields are overwritten on each getView call, and the
     * row data comes from the outer artiList.
     */
    class GridViewAdapter<Q, T> extends MyBaseAdapter<T, Q> {
        private ImageView image;
        private TextView title;
        private TextView author;
        private TextView yuedu;
        private TextView body;
        private TextView time;
        private LinearLayout ll;
        private TextView zhiding;
        private TextView pinglun;
        private ImageView image1;

        public GridViewAdapter(List<T> mList, Context context) {
            super(mList, context);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            //启用布局文件
            View v = View.inflate(context, gRes.getLayoutId("zx_gridview_item114"), null);
            // 获取子控件并赋值
            image = (ImageView) v.findViewById(gRes.getViewId("img"));
            title = (TextView) v.findViewById(gRes.getViewId("title"));
            body = (TextView) v.findViewById(gRes.getViewId("body"));
            time = (TextView) v.findViewById(gRes.getViewId("time"));
            yuedu = (TextView) v.findViewById(gRes.getViewId("copyfrom"));

            title.setText(artiList.get(position).title);
            body.setText(artiList.get(position).introduce);
            yuedu.setText(artiList.get(position).comment + "评论");
            String addtime = artiList.get(position).addtime;
            //  对时间数据格式化
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // addtime is read as a whole number of seconds and multiplied by 1000 to get the
            // milliseconds that Date expects. A non-numeric value throws NumberFormatException,
            // which is not caught here. The date is formatted as yyyy-MM-dd in the default time
            // zone.
            time.setText(sdf.format(new Date(Long.parseLong(addtime) * 1000)));
            // 返回视图
            return v;
        }
    }


    /**
     * Banner pages for loopViewPager. It keeps its own reference to the list it was built with, so
     * a later change to the field does not affect an existing adapter. mAdView tracks the pages
     * that are currently attached.
     */
    private class MyAdapter extends PagerAdapter {

        private Context mContext;
        private ArrayList<View> mAdView = new ArrayList<View>();
        private List<Def1LbtBean> lbtList;

        public MyAdapter(Context mContext, List<Def1LbtBean> newlbtList) {
            this.mContext = mContext;
            this.lbtList = newlbtList;
        }

        @Override
        public int getCount() {
            return lbtList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup view, final int position) {

            String imageurl = lbtList.get(position).getThumb();
            // Each page is inflated from header_viewpager, filled with the entry's thumb and added
            // to the container.
            View mView = LayoutInflater.from(mContext).inflate(gRes.getLayoutId("header_viewpager"), null);
            ImageView image = (ImageView) mView.findViewById(gRes.getViewId("header_imageview"));
            //单击广告位图片则跳转至web界面
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Launches WebViewActivty with image_url as data and the entry's title; an
                    // empty image_url, as on the placeholders, does nothing.
                    if (!lbtList.get(position).image_url.equals("")) {
                        Intent intent = new Intent(context, WebViewActivty.class);
                        intent.putExtra("data", lbtList.get(position).image_url);
                        intent.putExtra("title", lbtList.get(position).title);
                        context.startActivity(intent);
                    }
                }
            });
            Picasso.with(context).load(gRes.valueOf(imageurl)).placeholder(gRes.getDrawableId("default_gg")).error(gRes.getDrawableId("default_gg")).into(image);
            mAdView.add(mView);

            view.addView(mView);
            return mView;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the page view itself as the key, so an identity check is
            // enough.
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup view, int position, Object object) {
            // Detaches the page and drops it from mAdView, the reverse of instantiateItem.
            view.removeView((View) object);
            mAdView.remove(object);
        }
    }

    /**
     * Shared holder type; MallListAdapter uses only thumb, price and title.
     */
    public class viewHolder {
        public ImageView store_img;
        public TextView storeName;
        public LinearLayout ll;

        public ImageView goods_img;
        public TextView price;
        public TextView tejia;
        public TextView ind;

        public MyGridView item_gv;
        public TextView zxzx;

        public TextView dianzan;

        public TextView yishou;
        public ImageView thumb;
        TextView title;
        TextView time;
        TextView author;
        TextView pinglun;
        ImageView image;
        public ImageView logo;
        public TextView address;

        public TextView fans;
        public TextView hits;
        public TextView update;
        public HorizontalListView horizon_list;
    }

}
