/*
 * Builds a home screen whose content sits in one header row of a pull-to-refresh list. That header
 * holds a looping banner pager with dot indicators, two ad images, a category grid, a product grid
 * and an article list. inData sends one request per section through setRequst, each with a tag
 * string. onfinish dispatches each JSON response by that tag, parses it with fastjson and installs
 * a new adapter for the matching view. The shared list fields are replaced only when a parse
 * yields a non-empty list, so a failed reload keeps the earlier content. onfinish writes into
 * views that initView looks up, so initView must have run before any response is handled;
 * setOnclick then wires taps on those views to other activities.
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

//首页
public class Index139 extends BasePager implements  RefreshListView.OnRefreshListener, LazyViewPager.OnPageChangeListener, RefreshListView.OnLoadMoreListener, ViewPager.OnPageChangeListener {
    private int currentItem; //当前页面
    private int oldPosition = 0;//记录上一次点的位置
    /**
     * Starts as two placeholder entries from initViews. onfinish replaces it with the parsed
     * banner list, and the dots and MyAdapter are rebuilt from that list together.
     */
    private List<Def1LbtBean> lbtList;//轮播图请求回来的数据
    private LoopViewPager loopViewPager; //轮播图
    private LinearLayout lldot;//放小点点的linearLayout
    private RefreshListView refresh_lv;//刷新加载
    private MyGridView toolsView;//首页分类选项
    private MyGridView sy_goods_gv;//首页 商品列表
    private MyListView sy_news_lv;//首页 热门资讯
    private View reFview; //放轮播图和 工具 的父布局
    private ImageView image;
    private TextView search;
    private ImageButton btn_right;
    /**
     * Set only from a non-empty zxcate1 response. ToolsViewAdapte and the category click handler
     * both index it by grid position, so each tap maps to the cell it shows.
     */
    private List<CateListBean> cateList;//商品分类
    private List<CateListBean> mallCateList;//商城分类
    /**
     * Set only from a non-empty goodsList response; it is the same list the product grid's
     * MallListAdapter holds, so the click handler's position lookup matches the grid.
     */
    private List<MallBean> mallList;//商品数据列表
    private MallViewAdapte mallViewAdapter;//商品适配器
    private ToolsViewAdapte toolsViewAdapter;//分类适配器
    private List<EnterpriseBean> storeList;//店铺列表
    private MyListAdapter myListAdapter;//店铺适配器
    private GridViewAdapter gridViewAdapter;//资讯列表适配器
    private int lbindex = 0;//轮播图

    private boolean islubo = true;


    /**
     * Sends the same six section requests as inData. Their responses are handled in onfinish,
     * which writes into view fields assigned in initView.
     */
    public Index139(Context context) {
        super(context);
        lbtRequest();//轮播图请求
        guangGaoRequest1();
        guangGaoRequest2();
        cateRequest();//商品分类
        GoodsListRequest();//商品列表
        zxListRequest("", "");//热门阅读
    }

    /**
     * Last non-empty article response. GridViewAdapter rows and the news click handler both read
     * it by position.
     */
    private List<ArticleListBean> artiList;
    private ImageView guanggao;
    private ImageView guanggao2;
    private ImageButton qrcode;

    /**
     * Request code sent with the scan activity, so MainActivity can tell this result apart in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_SCAN = 0;

    private SharedPrefUtil prefUtil;//收藏工具

    @Override
    @SuppressLint("NewApi")
    public View initView() {
        prefUtil = new SharedPrefUtil(context, "dianzan");
        // Two layouts are inflated: index18 holds the top bar views and the list, and
        // pager_index139 becomes the list header that carries every section.
        View contentView = View.inflate(context, gRes.getLayoutId("index18"), null);
        refresh_lv = (RefreshListView) contentView.findViewById(gRes.getViewId("refresh_lv"));
        image = (ImageView) contentView.findViewById(gRes.getViewId("image"));
        // The top image starts fully transparent; the scroll listener in initRefresh_lv raises its
        // alpha as the list scrolls.
        image.setAlpha(0f);
        btn_right = (ImageButton) contentView.findViewById(gRes.getViewId("imgv"));
        qrcode = (ImageButton) contentView.findViewById(gRes.getViewId("shoucang"));
        search = (TextView) contentView.findViewById(gRes.getViewId("search"));
        reFview = View.inflate(context, gRes.getLayoutId("pager_index139"), null);
        // The header is added here, before initRefresh_lv sets the adapter; older Android versions
        // refuse ListView headers added after setAdapter.
        refresh_lv.addHeaderView(reFview);
        lldot = (LinearLayout) reFview.findViewById(gRes.getViewId("ll"));
        toolsView = (MyGridView) reFview.findViewById(gRes.getViewId("sy_tools_gv"));
        sy_goods_gv = (MyGridView) reFview.findViewById(gRes.getViewId("sy_goods_gv"));
        sy_news_lv = (MyListView) reFview.findViewById(gRes.getViewId("sy_news_lv"));
        guanggao = (ImageView) reFview.findViewById(gRes.getViewId("guanggaowei"));
        guanggao2 = (ImageView) reFview.findViewById(gRes.getViewId("guanggaowei2"));
        initViews(reFview);
        initRefresh_lv();
        // Starts a full reload once every view field is set; inData does not read its argument.
        inData(0);
        return contentView;
    }


    @Override
    public void inData(int pager) {//刷新方法
        lbtRequest();
        guangGaoRequest1();
        guangGaoRequest2();
        cateRequest();
        GoodsListRequest();//商品列表请求
        zxListRequest("", "");//资讯列表请求
    }


    private void initRefresh_lv() {
        // The adapter has no rows, so the header is the only content; setting an adapter is what
        // makes ListView display its header views.
        refresh_lv.setAdapter(new BaseAdapter() {

            @Override
            public int getCount() {
                return 0;
            }

            @Override
            public Object getItem(int i) {
                return null;
            }

            @Override
            public long getItemId(int i) {
                return 0;
            }

            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {
                return null;
            }
        });
        // Pull-to-refresh calls onRefresh, which reruns inData.
        refresh_lv.setOnRefreshListener(this);
        refresh_lv.setScrollViewListener(new RefreshListView.ScrollViewListener() {
            @SuppressLint("NewApi")
            @Override
            public void onScrollChanged(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // Alpha is scroll distance divided by 500: a scrollY of 250 gives 0.5, and 500
                // gives 1. While the header is the first visible row with top at 0, getScrollY
                // returns minus its height, so the value is negative there.
                image.setAlpha(getScrollY() / 500f);

            }
        });
    }

    /**
     * Estimates scroll distance from the first visible child only, treating every row as that
     * child's height. Example: position 1, top -100, height 300 gives 300 + 100 - 300 = 100.
     */
    public int getScrollY() {
        //获取ListView可见项位置
        int position = refresh_lv.getFirstVisiblePosition();
        View item = refresh_lv.getChildAt(0);
        // Before the list has laid out any children there is nothing to measure, so the result is
        // zero.
        if (item == null) {
            return 0;
        }
        //获取Y轴偏移量
        int top = item.getTop();
        //获取可见项的高度
        int itemHeight = item.getHeight();
        //每次滑动的距离
        int scrollY = position * itemHeight - top - itemHeight;
        return scrollY;

    }

    /**
     * Sets up the banner pager with two placeholder entries so the pager and dots have pages
     * before the banner response arrives.
     */
    private void initViews(View view) {

        loopViewPager = (LoopViewPager) view.findViewById(gRes.getViewId("pager"));
        loopViewPager.setOffscreenPageLimit(2);//预加载页数
        loopViewPager.setBoundaryCaching(true);//打开边界缓存，预加载页
        loopViewPager.setOnPageChangeListener(this);

        // The placeholders have empty thumb and image_url; the click handler in MyAdapter ignores
        // an empty image_url, so tapping them starts nothing.
        lbtList = new ArrayList<>();
        Def1LbtBean data = new Def1LbtBean();
        data.thumb = "";
        data.image_url = "";
        Def1LbtBean data2 = new Def1LbtBean();
        data2.thumb = "";
        data2.image_url = "";
        lbtList.add(data);
        lbtList.add(data2);

        // Dots are cleared first so there is exactly one dot per banner entry, matching the
        // indices onPageSelected passes to getChildAt.
        lldot.removeAllViews();
        for (Def1LbtBean lbtBean : lbtList) {

            ImageView dot = new ImageView(context);
            dot.setBackgroundResource(gRes.getDrawableId("btn"));
            // The dot is 6 dp square after conversion to pixels, while the left margin below is 10
            // raw pixels.
            int pix = Dp2pxUtil.dip2px(context, 6);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(pix, pix);
            params.setMargins(10, 0, 0, 0);
            dot.setLayoutParams(params);
            lldot.addView(dot);

            lldot.setGravity(Gravity.CENTER);
        }
        // Pages are inflated with the application context, while their click handlers start
        // activities through the pager's own context.
        loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(), lbtList));
    }

    //轮播图请求
    private void lbtRequest() {
        // Each request method builds RequestParams and hands them to setRequst with a tag. A
        // response is only used if its tag matches a branch in onfinish.
        RequestParams params = new RequestParams();
        params.put("act", "ad_app");
        params.put("itemid", "2");
        setRequst(params, "lbt");
    }

    private void guangGaoRequest1() {//上边广告
        RequestParams params = new RequestParams();
        params.put("act", "ad_app");
        params.put("itemid", "7");

        // The tag routes the response to the branch that fills the upper ad image, guanggao.
        setRequst(params, "guangGao1");
    }


    private void guangGaoRequest2() {//下边广告
        RequestParams params = new RequestParams();
        params.put("act", "ad_app");
        params.put("itemid", "8");

        // The tag routes the response to the branch that fills the lower ad image, guanggao2.
        setRequst(params, "guangGao2");
    }

    private void zxListRequest(String typeid, String top) {
        // Asks for a page of 10 entries with fixed parameters; the list1 tag sends the result to
        // the article list.
        RequestParams params = new RequestParams();
        params.put("act", "list");
        params.put("mid", "21");//资讯板块
        params.put("pagenum", "10");

        setRequst(params, "list1");
    }

    /**
     * 商品列表请求
     */

    private void GoodsListRequest() {
        // The goodsList tag sends the parsed MallBean list to the product grid.
        RequestParams params = new RequestParams();
        params.put("act","list");
        params.put("mid","16");
        params.put("pagenum", "10");
        setRequst(params, "goodsList");
    }


    private void cateRequest() {
        // The zxcate1 tag sends the parsed categories to the category grid.
        RequestParams params = new RequestParams();
        params.put("act", "my_type");
        params.put("mname", "mall");
        params.put("ctype", "1");
        setRequst(params, "zxcate1");
    }

    private void mallcateRequest() {
        // onfinish has no branch for mallcate1, so a response to this request only completes the
        // refresh indicator.
        RequestParams params = new RequestParams();
        params.put("act", "column");
        params.put("mid", "16");
        params.put("ctype", "2");
        setRequst(params, "mallcate1");
    }

    private void storeListRequest() { //店铺
        // As with mallcate1, storeList1 has no branch in onfinish.
        RequestParams params = new RequestParams();
        params.put("act", "list_store");
        params.put("page", "1");
        params.put("pagenum", "10");
        setRequst(params, "storeList1");
    }

    @Override
    public void setOnclick() {
        //个人中心
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Center_Index.class);
                context.startActivity(intent);
            }
        });
        //二维码扫描
        qrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context is cast to MainActivity so the scan result returns to that activity
                // with REQUEST_CODE_SCAN; any other context type throws ClassCastException here.
                Intent intent = new Intent(context, CaptureActivity.class);
                ((MainActivity) context).startActivityForResult(intent, REQUEST_CODE_SCAN);
            }
        });
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SerchFylist.class);
                context.startActivity(intent);
            }
        });

        //点击商品，跳转到相应的商品详情
        sy_goods_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, MallShow.class);
                // itemid of the tapped product is passed as the "id" extra to MallShow.
                intent.putExtra("id", mallList.get(position).itemid);
                context.startActivity(intent);
            }
        });

        //点击分类，跳转到相应的商品列表
        toolsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // A field on the listener instance, reassigned on every tap.
            CateListBean cateBean;
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ToolsViewAdapte shows at most four cells, so position stays within the first
                // four entries of cateList.
                cateBean = cateList.get(position);
                if(cateBean!=null){
                    Intent intent = new Intent(context, MallList.class);
                    intent.putExtra("mycatid",cateBean.typeid);
                    intent.putExtra("name",cateBean.typename);
                    context.startActivity(intent);
                }
            }
        });

        //点击热门阅读资讯列表，传递相应的数据
        sy_news_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The try catches failures such as artiList still being null; the tap then only
                // logs the stack trace.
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
    }

    @Override
    protected void onfinish(String json, String tag) {
        if (tag.equals("lbt")) {
            try {
                // If parsing throws, the field keeps its old value. If parsing yields null or an
                // empty list, the field takes that value, but the dots and adapter stay as they
                // were, and MyAdapter keeps its own reference to the earlier list.
                lbtList = JSON.parseArray(json, Def1LbtBean.class);
                if (lbtList != null && lbtList.size() > 0) {
                    // Dots are rebuilt before the adapter is swapped, so there is one dot per banner
                    // for onPageSelected. The new adapter starts on its first page.
                    lldot.removeAllViews();
                    oldPosition = 0;
                    for (Def1LbtBean def1lbtBean : lbtList) {
                        ImageView dot = new ImageView(context);
                        dot.setBackgroundResource(gRes.getDrawableId("btn"));
                        int pix = Dp2pxUtil.dip2px(context, 6);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(pix, pix);
                        params.setMargins(10, 0, 0, 0);
                        dot.setLayoutParams(params);
                        lldot.addView(dot);
                        lldot.setGravity(Gravity.CENTER);
                    }
                    loopViewPager.stopImageTimerTask();
                    loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(), lbtList));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (tag.equals("guangGao1")) {
            try {
                // A local list shadows the banner field, so banner data is untouched; it is final
                // because the click listener reads it. A null or empty list throws on get(0), is
                // caught below, and the image keeps what it showed before.
                final List<Def1LbtBean> lbtList = JSON.parseArray(json, Def1LbtBean.class);
                Picasso.with(context).load(MCResource.valueOf(lbtList.get(0).thumb)).placeholder(gRes.getDrawableId("default_gg")).error(gRes.getDrawableId("default_gg")).into(guanggao);
                // Each response replaces the listener, so a click uses the most recent ad entry.
                guanggao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty image_url makes the click do nothing; otherwise the URL and
                        // title go to WebViewActivty.
                        if (!lbtList.get(0).image_url.equals("")) {
                            Intent in = new Intent(context, WebViewActivty.class);
                            in.putExtra("data", lbtList.get(0).image_url);
                            in.putExtra("title", lbtList.get(0).title);
                            context.startActivity(in);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (tag.equals("guangGao2")) {
            try {
                // Same handling as guangGao1, applied to the lower image guanggao2.
                final List<Def1LbtBean> lbtList = JSON.parseArray(json, Def1LbtBean.class);
                Picasso.with(context).load(MCResource.valueOf(lbtList.get(0).thumb)).placeholder(gRes.getDrawableId("default_gg")).error(gRes.getDrawableId("default_gg")).into(guanggao2);
                guanggao2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!lbtList.get(0).image_url.equals("")) {
                            Intent in = new Intent(context, WebViewActivty.class);
                            in.putExtra("data", lbtList.get(0).image_url);
                            in.putExtra("title", lbtList.get(0).title);
                            context.startActivity(in);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }else if (tag.equals("zxcate1")) {
            // Parsing is caught on its own, so a bad response reaches the size check with a null
            // list and the earlier categories and adapter remain.
            List<CateListBean> list = null;
            try {
                list = JSON.parseArray(json,CateListBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if(list!=null && list.size()>0){
                cateList = list;
                // A new adapter is made for each response. It reads cateList directly, which is
                // why the field is replaced first.
                toolsViewAdapter = new ToolsViewAdapte();
                toolsView.setAdapter(toolsViewAdapter);
            }
        }
        else if (tag.equals("list1")) {//热门阅读列表
            try {
                List<ArticleListBean> list = JSON.parseArray(json, ArticleListBean.class);
                if (list != null && list.size() > 0) {
                    // The field is replaced before the adapter is built because GridViewAdapter
                    // rows read artiList rather than the list passed in.
                    artiList = list;
                    gridViewAdapter = new GridViewAdapter(artiList, context);
                    sy_news_lv.setAdapter(gridViewAdapter);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }else if (tag.equals("goodsList")) {
            List<MallBean> list = null;
            try{
                list = JSON.parseArray(json,MallBean.class);
            }catch (Exception e){
                e.printStackTrace();
            }
            if(list != null && list.size() > 0){
                mallList = list;
                // The adapter receives the same list object now held in mallList, which the grid's
                // click handler reads.
                MallListAdapter adapter = new MallListAdapter(mallList);
                sy_goods_gv.setAdapter(adapter);
            }
        }
        // Runs for every tag, including those with no branch, so the refresh indicator is
        // completed once per handled response.
        refresh_lv.onRefreshComplete();
    }

    @Override
    public void onPageSelected(int currentItem) {
        // oldPosition is the dot highlighted last and starts at 0, again whenever the dots are
        // rebuilt. Both indices must be below the dot count, which always equals the banner list
        // size because dots are rebuilt whenever the list is replaced.
        lldot.getChildAt(oldPosition).setBackgroundResource(gRes.getDrawableId("btn"));
        lldot.getChildAt(currentItem).setBackgroundResource(gRes.getDrawableId("dot34"));
        this.currentItem = currentItem;
        oldPosition = currentItem;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onRefresh() {
        inData(0);
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * Pager adapter for banner pages; it holds the list it was built with, so later changes to the
     * outer banner field do not reach it.
     */
    private class MyAdapter extends PagerAdapter {
        private Context mContext;
        private List<Def1LbtBean> lbtList;
        private ArrayList<View> mAdView;

        public MyAdapter(Context mContext, List<Def1LbtBean> lbtList) {
            this.mContext = mContext;
            mAdView = new ArrayList<View>();
            this.lbtList = lbtList;
        }

        @Override
        public int getCount() {
            // One page per banner entry; for the two placeholders, that is two pages.
            return lbtList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so identity is the match
            // test.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            String thumb = lbtList.get(position).getThumb();
            View view = LayoutInflater.from(mContext).inflate(gRes.getLayoutId("header_viewpager"), null);
            ImageView imageView = (ImageView) view.findViewById(gRes.getViewId("header_imageview"));
            // position is final so each page's listener opens its own entry; an empty image_url
            // makes the tap do nothing.
            imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!lbtList.get(position).image_url.equals("")) {
                        Intent in = new Intent(context, WebViewActivty.class);
                        in.putExtra("data", lbtList.get(position).image_url);
                        in.putExtra("title", lbtList.get(position).title);
                        context.startActivity(in);
                    }
                }
            });
            Picasso.with(context).load(MCResource.valueOf(thumb)).placeholder(gRes.getDrawableId("default_gg")).error(gRes.getDrawableId("default_gg")).into(imageView);
            // mAdView tracks the pages currently attached; destroyItem removes them again.
            mAdView.add(view);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page that instantiateItem added, keeping the container and mAdView in
            // step with the pager.
            container.removeView((View) object);
            mAdView.remove(object);
        }
    }

    /**
     * Category card adapter that reads the outer mallCateList on every call.
     */
    class MallViewAdapte extends BaseAdapter {

        @Override
        public int getCount() {
            // Caps the grid at four cells: 7 entries show 4, 3 entries show 3.
            return mallCateList.size()<=4?mallCateList.size():4;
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
            // Each call inflates a new row; convertView is not reused.
            View view = View.inflate(context, gRes.getLayoutId("index_mall_item136"), null);
            TextView name = (TextView) view.findViewById(gRes.getViewId("name"));
            TextView intro = (TextView) view.findViewById(gRes.getViewId("intro"));
            ImageView img = (ImageView) view.findViewById(gRes.getViewId("img"));
            LinearLayout linearLayout1 = (LinearLayout) view.findViewById(gRes.getViewId("linearLayout1"));


            String thumb_url = mallCateList.get(position).thumb;
            Picasso.with(context).load(MCResource.valueOf(thumb_url))
                    .placeholder(gRes.getDrawableId("defaultbj"))
                    .error(gRes.getDrawableId("defaultbj"))
                    .into(img);
            name.setText(mallCateList.get(position).catname);
            intro.setText(mallCateList.get(position).introduce);
            return view;
        }
    }


    //数据显示控件
    public class viewHolder {
        /**
         * Plain holder of view references. MyListAdapter and MallListAdapter each fill a new one
         * per row and use only a few of its fields.
         */
        ImageView image;
        public TextView storeName;
        public TextView price;//价格
        public TextView tejia;
        TextView title;
        TextView time;
        TextView pinglun;
        TextView author;
        public TextView ind;//简介
        public ImageView logo;//店铺logo
        public ImageView thumb;
        public TextView zxzx;
        public TextView address;
        public TextView fans;
        public TextView hits;
        public TextView dianzan;
        public TextView update;
        public TextView yishou;
        public MyGridView item_gv;
        public HorizontalListView horizon_list;
        public ImageView goods_img;
        public ImageView store_img;
        public LinearLayout ll;

    }

    //分类适配器
    class ToolsViewAdapte extends BaseAdapter {

        @Override
        public int getCount() {
            // Same four-cell cap as MallViewAdapte, applied to cateList; the click handler in
            // setOnclick depends on this cap to stay in range.
            return cateList.size()<=4?cateList.size():4;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        private TextPaint tp;
        @SuppressLint("NewApi")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated for each position; convertView is not reused.
            View view = View.inflate(context, gRes.getLayoutId("index_tools_item135"), null);
            TextView name = (TextView) view.findViewById(gRes.getViewId("name"));
            ImageView img = (ImageView) view.findViewById(gRes.getViewId("img"));
            String imgLink = cateList.get(position).thumb;
            // A null or empty thumb shows the bundled mallquantu3 drawable without a network load.
            // Any other value loads through Picasso with that same drawable as placeholder and
            // error image.
            if(imgLink != null){
                if(imgLink.equals("")){
                    img.setImageResource(gRes.getDrawableId("mallquantu3"));
                }else{
                    Picasso.with(context).load(MCResource.valueOf(imgLink))
                            .placeholder(gRes.getDrawableId("mallquantu3"))
                            .error(gRes.getDrawableId("mallquantu3"))
                            .into(img);
                }
            }else{
                img.setImageResource(gRes.getDrawableId("mallquantu3"));
            }
            name.setText(cateList.get(position).typename);
            return view;
        }
    }

    /**
     * 店铺适配器
     */
    class MyListAdapter extends BaseAdapter {
        /**
         * Store list adapter over the list passed to its constructor.
         */
        private List<EnterpriseBean> mList;

        public MyListAdapter(List<EnterpriseBean> storeList) {
            this.mList = storeList;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            viewHolder storeListHolder = new viewHolder();
            View mListView = View.inflate(context, gRes.getLayoutId("item_index_store_list135"), null);
            storeListHolder.tejia = (TextView) mListView.findViewById(gRes.getViewId("liulan"));
            storeListHolder.logo = (ImageView) mListView.findViewById(gRes.getViewId("image"));
            storeListHolder.storeName = (TextView) mListView.findViewById(gRes.getViewId("name"));
            EnterpriseBean storeBean = mList.get(i);
            if (storeBean != null) {
                storeListHolder.storeName.setText(storeBean.company);
                // Shows "浏览：" followed by the hits count and "词".
                storeListHolder.tejia.setText("浏览：" + storeBean.hits + "词");
                // Only the first mall_thumb entry is loaded as the logo; with none, the layout's
                // own image stays.
                if(storeBean.mall_thumb!=null && storeBean.mall_thumb.size()>0){
                    //        店铺  logo
                    Picasso.with(context).load(MCResource.valueOf(storeBean.mall_thumb.get(0).thumb)).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(storeListHolder.logo);
                }

            }

            return mListView;
        }
    }

    /**
     * Shows the categories after the first three, at most three of them.
     */
    class IndexGridViewAdapter extends BaseAdapter {
        List<CateListBean> mCateList;
        public IndexGridViewAdapter(List<CateListBean> cateList) {
            mCateList = cateList;
        }

        @Override
        public int getCount() {//设置3个
            // With 8 entries, 8 - 3 = 5 is not below 3, so the count is 3 and rows use indices 3,
            // 4 and 5. With 5 entries, the count is 2 (indices 3 and 4).
            return  mCateList.size() - 3<3 ? mCateList.size() - 3 : 3;
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }


        private View inflate;

        @Override
        public View getView(int i, View convertView, ViewGroup parent) {
            inflate = View.inflate(context, gRes.getLayoutId("item_index_goods_cate15"), null);
            ImageView mThumb = (ImageView)inflate.findViewById(gRes.getViewId("thumb2"));
            TextView mTitle = (TextView)inflate.findViewById(gRes.getViewId("mtitile"));
            TextView mContent = (TextView)inflate.findViewById(gRes.getViewId("mintro"));
            // Row i reads entry i + 3, matching the offset used in getCount.
            mTitle.setText(mCateList.get(i+3).catname);
            mContent.setText(mCateList.get(i+3).introduce);
            // The image is resized to 200 by 200 pixels before CircleTransform is applied.
            Picasso.with(context).load(MCResource.valueOf(mCateList.get(i+3).thumb))
                    .resize(200,200)
                    .transform(new CircleTransform())
                    .placeholder(gRes.getDrawableId("defaultbj"))
                    .error(gRes.getDrawableId("defaultbj"))
                    .into(mThumb);
            return inflate;
        }
    }

    /**
     * Product grid adapter; each cell shows an image, price, title and introduce text.
     */
    class MallListAdapter extends BaseAdapter {
        private List<MallBean> mList;

        public MallListAdapter(List<MallBean> mallList) {
            this.mList = mallList;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }


        @Override
        public View getView(int i, View convertView, ViewGroup parent) {

            viewHolder mallListHolder = new viewHolder();

            View mListView = View.inflate(context, gRes.getLayoutId("item_index_goods_list139"), null);

//            初始化
            mallListHolder.thumb = (ImageView) mListView.findViewById(gRes.getViewId("thumb"));
            mallListHolder.price = (TextView) mListView.findViewById(gRes.getViewId("price"));

//            设置图片的宽高为半屏宽
            ViewGroup.LayoutParams layoutParams = mallListHolder.thumb.getLayoutParams();
            // The thumb is made square at half the screen width minus 2 dp. For example, with a
            // 1080 pixel screen and dip2px returning 6 for 2 dp, each side is 540 - 6 = 534.
            layoutParams.height = ScreenUtils.getScreenWidth(context) / 2 - Dp2pxUtil.dip2px(context, 2);
            layoutParams.width = ScreenUtils.getScreenWidth(context) / 2 - Dp2pxUtil.dip2px(context, 2);
            mallListHolder.thumb.setLayoutParams(layoutParams);

//           标题
            mallListHolder.title = (TextView) mListView.findViewById(gRes.getViewId("title"));
//           简介（tejia）
            mallListHolder.tejia = (TextView) mListView.findViewById(gRes.getViewId("intro"));
            MallBean goodsMarketBean = mList.get(i);

            // For a null entry, the cell keeps the layout's default texts and image.
            if(goodsMarketBean !=null){
                Picasso.with(context).load(MCResource.valueOf(goodsMarketBean.thumb)).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(mallListHolder.thumb);
                // The price is shown with a "¥" prefix and no other formatting.
                mallListHolder.price.setText("¥"+goodsMarketBean.price);
                mallListHolder.title.setText(goodsMarketBean.title);
                mallListHolder.tejia.setText(goodsMarketBean.introduce);
            }
            return mListView;
        }
    }


    /**
     * 资讯列表适配器
     */
    class GridViewAdapter extends MyBaseAdapter<ArticleListBean, Object> {


        /**
         * These fields are scratch references overwritten on every getView call; none keeps state
         * between rows.
         */
        private TextView title;
        private TextView body;
        private TextView time;
        private TextView yuedu;
        private ImageView image;
        private ImageView image1;
        private TextView pinglun;
        private TextView author;
        private View view_line;
        private TextView zhiding;
        private LinearLayout ll;

        public GridViewAdapter(List<ArticleListBean> list, Context context) {
            super(list, context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Each row is inflated fresh and filled from artiList at the same position.
            View view = View.inflate(context, gRes.getLayoutId("zx_gridview_item139"), null);
            image = (ImageView) view.findViewById(gRes.getViewId("img"));
            title = (TextView) view.findViewById(gRes.getViewId("title"));
            body = (TextView) view.findViewById(gRes.getViewId("body"));
            time = (TextView) view.findViewById(gRes.getViewId("time"));
            yuedu = (TextView) view.findViewById(gRes.getViewId("copyfrom"));

            // The thumbnail loads only when thumb is non-null and non-empty; otherwise the
            // layout's own image stays.
            if (artiList.get(position).thumb != null && !artiList.get(position).thumb.equals("")) {
                Picasso.with(context).load(MCResource.valueOf(artiList.get(position).thumb)).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(image);
            }
            title.setText(artiList.get(position).title);
            body.setText(artiList.get(position).introduce);
            // The copyfrom view shows the comment count followed by "评论".
            yuedu.setText(artiList.get(position).comment + "评论");


            //addtime 为秒级时间戳
            String time1 = artiList.get(position).addtime;
            // A SimpleDateFormat built from just a pattern uses the device's default locale and
            // time zone, so the shown day follows the device settings.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // Seconds are multiplied by 1000 to get milliseconds for Date. Long.parseLong requires
            // addtime to be a decimal integer string.
            String date = sdf.format(new Date(Long.parseLong(time1) * 1000L));

            time.setText(date);


            return view;
        }

    }

}
