/*
 * Builds a home screen as a pull-to-refresh list whose only content is one header view. The header
 * holds an auto-looping banner with indicator dots, two ad images, a tools grid, a store grid, a
 * category grid, a goods grid and an article list. Each section is filled by a tagged request.
 * onfinish parses each reply with fastjson, stores the beans in a shared list field and installs a
 * fresh adapter. Adapters and click listeners then read those same fields by position, and pulling
 * the list down sends every request again.
 */
package com.evrorex.tp005.pager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
 * One onPageSelected serves both the LazyViewPager and ViewPager listener interfaces. The scroll
 * callbacks and onLoadMore have empty bodies, so only page selection and pull-to-refresh cause
 * work here.
 */
public class Index135 extends BasePager implements RefreshListView.OnRefreshListener, LazyViewPager.OnPageChangeListener, RefreshListView.OnLoadMoreListener, ViewPager.OnPageChangeListener {
    /**
     * Request code passed to startActivityForResult when the scanner is opened; whatever handles
     * the scan result has to match this value.
     */
    private static final int REQUEST_CODE_SCAN = 0;

    private SharedPrefUtil prefUtil;

    private ImageView image;
    private ImageButton btn_right;
    private ImageButton qrcode;
    private TextView search;

    /**
     * The list itself has no rows of its own; everything visible scrolls inside its single header,
     * reFview.
     */
    private RefreshListView refresh_lv;
    private MyGridView toolsView;
    private MyGridView sy_store_gv;
    private MyGridView sy_class_gv;
    private MyGridView sy_goods_gv;
    private MyListView sy_news_lv;

    private View reFview;//动态加载的pager_index135

    /**
     * The five lists below are set only in onfinish, and only when a reply parses to a non-empty
     * list. A failed or empty reply leaves the previous data and adapter on screen. Until the
     * first good reply they stay null.
     */
    private List<CateListBean> mallCateList;
    private List<MallBean> mallList;
    private List<CateListBean> cateList;
    private List<EnterpriseBean> storeList;
    private List<ArticleListBean> artiList;


    private ImageView guanggao;
    private ImageView guanggao2;
    private GridViewAdapter<Object, ArticleListBean> gridViewAdapter;
    private MyListAdapter myListAdapter;
    private MallViewAdapte mallViewAdapter;
    private ToolsViewAdapte toolsViewAdapter;

    /**
     * Sends all eight section requests as soon as the pager is built. initView sends the same set
     * again through inData, and onfinish replaces the data each time a reply comes back.
     */
    public Index135(Context context) {
        super(context);
        lbtRequest();
        guangGaoRequest1();
        guangGaoRequest2();
        cateRequest();
        GoodsListRequest();
        storeListRequest();
        mallcateRequest();
        zxListRequest("", "");
    }


    @SuppressLint("NewApi")
    @Override
    public View initView() {
        prefUtil = new SharedPrefUtil(context, "dianzan");

        //引入的根布局
        View view = View.inflate(context, gRes.getLayoutId("index18"), null);


        refresh_lv = (RefreshListView) view.findViewById(gRes.getViewId("refresh_lv"));
        image = (ImageView) view.findViewById(gRes.getViewId("image"));
        // The top image starts fully transparent; the scroll listener set in initRefresh_lv raises
        // its alpha as the list scrolls.
        image.setAlpha(0.0F);
        btn_right = (ImageButton) view.findViewById(gRes.getViewId("imgv"));
        qrcode = (ImageButton) view.findViewById(gRes.getViewId("shoucang"));
        search = (TextView) view.findViewById(gRes.getViewId("search"));

        //动态引入的pager_index135
        reFview = View.inflate(context, gRes.getLayoutId("pager_index135"), null);
        // The header is added before initRefresh_lv calls setAdapter. On older Android versions,
        // addHeaderView throws once an adapter is already set.
        refresh_lv.addHeaderView(reFview);
        // lldot has to be found here, before initViews, because initViews clears it and adds one
        // dot per banner entry.
        lldot = (LinearLayout) reFview.findViewById(gRes.getViewId("ll"));
        toolsView = (MyGridView) reFview.findViewById(gRes.getViewId("sy_tools_gv"));
        sy_store_gv = (MyGridView) reFview.findViewById(gRes.getViewId("sy_store_gv"));
        sy_class_gv = (MyGridView) reFview.findViewById(gRes.getViewId("sy_class_gv"));
        sy_goods_gv = (MyGridView) reFview.findViewById(gRes.getViewId("sy_goods_gv"));
        sy_news_lv = (MyListView) reFview.findViewById(gRes.getViewId("sy_news_lv"));

        guanggao = (ImageView) reFview.findViewById(gRes.getViewId("guanggaowei"));
        guanggao2 = (ImageView) reFview.findViewById(gRes.getViewId("guanggaowei2"));

        initViews(reFview);
        initRefresh_lv();
        // The type argument is ignored by inData, so this simply repeats the constructor's eight
        // requests.
        inData(0);
        return view;
    }

    @Override
    public void inData(int type) {
        lbtRequest();
        guangGaoRequest1();
        guangGaoRequest2();
        cateRequest();
        storeListRequest();
        GoodsListRequest();
        mallcateRequest();
        zxListRequest("", "");
    }

    private void initRefresh_lv() {
        // This adapter always reports zero rows, so getView is never reached. The list shows only
        // the header, and exists for its pull-to-refresh and scroll callbacks.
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
            public void onScrollChanged(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Alpha grows linearly with the scroll estimate. 250 px of scroll gives 250 / 500
                // = 0.5, and 500 px or more gives 1.0 or above.
                image.setAlpha(getScrollY() / (float) 500);
            }
        });
    }

    /**
     * Estimates how far the list has scrolled, treating every row above the first visible one as
     * tall as that visible child. It returns 0 when the list has no children yet.
     */
    public int getScrollY() {
        View c = refresh_lv.getChildAt(0);
        if (c == null) {
            return 0;
        }
        int firstVisiblePosition = refresh_lv.getFirstVisiblePosition();
        int top = c.getTop();
        // Example: first visible position 2, child top at -30 and child height 100 give 30 + 200 -
        // 100 = 130. Position 0 with top 0 gives minus the height, so the value sits below zero
        // while the header is fully shown.
        return -top + firstVisiblePosition * c.getHeight() - c.getHeight();
    }


    /**
     * View Pager From Loop
     */
    private LoopViewPager loopViewPager;
    /**
     * The banner data. It is replaced whenever an "lbt" reply parses, and a MyAdapter is built
     * from whichever list is current.
     */
    private List<Def1LbtBean> lbtList;
    private LinearLayout lldot;
    /**
     * oldPosition is the index of the dot currently highlighted; onPageSelected resets it so
     * exactly one dot carries the selected drawable.
     */
    private int currentItem;
    private int oldPosition;

    private void initViews(View view) {//初始化自动循环图片
        loopViewPager = (LoopViewPager) view.findViewById(gRes.getViewId("pager"));
        // Keeps two pages on each side of the current one alive, so neighbouring banner images are
        // already loaded when the user swipes.
        loopViewPager.setOffscreenPageLimit(2);
        loopViewPager.setBoundaryCaching(true);
        loopViewPager.setOnPageChangeListener(this);

        lbtList = new ArrayList<Def1LbtBean>();

        // Two beans with empty fields give the banner two pages and two dots before the first
        // "lbt" reply arrives.
        Def1LbtBean c1 = new Def1LbtBean();
        c1.thumb = "";
        c1.image_url = "";
        Def1LbtBean c2 = new Def1LbtBean();
        c2.thumb = "";
        c2.image_url = "";

        lbtList.add(c1);
        lbtList.add(c2);

        // Old dots are cleared first, so the dot count always equals lbtList.size(), which is also
        // the page count.
        lldot.removeAllViews();
        for (Def1LbtBean b : lbtList) {
            ImageView dot = new ImageView(context);
            dot.setBackgroundResource(gRes.getDrawableId("btn"));
            int w = Dp2pxUtil.dip2px(context, 6);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, w);
            // setMargins takes raw pixels, so the 10 px gap is not scaled by density, unlike the 6
            // dp dot size above.
            params.setMargins(10, 0, 0, 0);
            dot.setLayoutParams(params);
            lldot.addView(dot);
            lldot.setGravity(Gravity.CENTER);
        }

        // The adapter inflates pages with the application context. Its click handlers and image
        // loads use the pager's own context field, so activities are started from that context.
        loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(), lbtList));
    }

    /**
     * The tag passed as the second argument to setRequst is the name onfinish matches. "lbt" feeds
     * the banner, and "guangGao1" and "guangGao2" below feed the two ad images.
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

    //资讯列表
    private void zxListRequest(String mname, String ename) {
        RequestParams params = new RequestParams();
        params.put("act", "list");
        params.put("mid", "21");
        params.put("pagenum", "10");
        setRequst(params, "list1");
    }

    private void GoodsListRequest() {
        RequestParams params1 = new RequestParams();
        params1.put("act", "list");
        params1.put("mid", "16");
        params1.put("pagenum", "10");
        setRequst(params1, "goodsList");
    }

    private void cateRequest() {
        RequestParams params = new RequestParams();
        params.put("act", "my_type");
        params.put("mname", "mall");
        params.put("ctype", "1");
        // A new Math.random() value goes under "params" each time, so no two category requests
        // carry the same parameter set.
        params.put("params", Math.random());
        setRequst(params, "zxcate1");
    }

    //商城分类
    private void mallcateRequest() {
        RequestParams params = new RequestParams();
        params.put("act", "column");
        params.put("mid", "16");
        params.put("ctype", "2");
        params.put("params", Math.random());
        setRequst(params, "mallcate1");
    }

    //推荐商家
    private void storeListRequest() {
        RequestParams params1 = new RequestParams();
        params1.put("act", "list_store");
        params1.put("page", "1");
        params1.put("pagenum", "10");
        setRequst(params1, "storeList1");
    }


    @Override
    public void setOnclick() {
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Center_Index.class);
                context.startActivity(intent);
            }
        });
        qrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CaptureActivity.class);
                // The context must be a MainActivity. startActivityForResult is called on it so
                // the scan result returns to that activity, and any other context type throws
                // ClassCastException here.
                MainActivity ma = (MainActivity) context;
                ma.startActivityForResult(intent, REQUEST_CODE_SCAN);
            }
        });
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SerchFylist.class);
                context.startActivity(intent);
            }

        });

        sy_goods_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, MallShow.class);
                // MallListAdapter shows every element of mallList, so each clicked position is a
                // valid index into the same list.
                intent.putExtra("id", mallList.get(position).itemid);
                context.startActivity(intent);
            }
        });

        toolsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            private CateListBean cateBean;

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ToolsViewAdapte caps its count at 8, so position is always below
                // cateList.size(). A null element at that position simply does nothing.
                cateBean = cateList.get(position);
                if (cateBean != null) {
                    Intent intent = new Intent(context, MallList.class);
                    intent.putExtra("mycatid", cateBean.typeid);
                    intent.putExtra("name", cateBean.typename);
                    context.startActivity(intent);
                }
            }

        });


        sy_store_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                Intent intent = new Intent(context, EnterpriseShow.class);
                // MyListAdapter shows at most 4 stores, so the position stays inside storeList.
                intent.putExtra("id", storeList.get(position).userid);
                context.startActivity(intent);
            }
        });


        sy_news_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any exception here, for example artiList still being null, is printed and the
                // click is ignored.
                try {
                    Intent intent = new Intent(context, ArticleShow.class);
                    intent.putExtra("id", artiList.get(position).itemid);
                    intent.putExtra("catid", "");
                    context.startActivity(intent);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        });

        sy_class_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // mallCateList stays null until a "mallcate1" reply with data arrives. A click
                    // before then, or any exception while building the intent, shows the same
                    // toast instead of opening MallList.
                    if (mallCateList == null) {
                        alertToast("抱歉，暂无相关数据");

                    } else {
                        Intent in = new Intent(context, MallList.class);
                        in.putExtra("id", mallCateList.get(position).catid);
                        in.putExtra("name", mallCateList.get(position).catname);
                        context.startActivity(in);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                    alertToast("抱歉，暂无相关数据");
                }
            }
        });


    }

    @Override
    protected void onfinish(String result, String name) {

        if (name.equals("lbt")) {
            try {
                // The field is reassigned before the size check. An empty reply therefore empties
                // lbtList, while the pager keeps the adapter and dots built from the earlier list.
                lbtList = JSON.parseArray(result, Def1LbtBean.class);

                //自动循环滑动
                if (lbtList != null && lbtList.size() > 0) {
                    lldot.removeAllViews();
                    // Dots are rebuilt from scratch, so the highlight index goes back to the first
                    // dot.
                    oldPosition = 0;
                    for (Def1LbtBean b : lbtList) {
                        ImageView dot = new ImageView(context);
                        dot.setBackgroundResource(gRes.getDrawableId("btn"));
                        int w = Dp2pxUtil.dip2px(context, 6);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, w);
                        params.setMargins(10, 0, 0, 0);
                        dot.setLayoutParams(params);
                        lldot.addView(dot);
                        lldot.setGravity(Gravity.CENTER);
                    }

                    // The pager's image timer is stopped before the adapter is swapped, so the old
                    // timer does not keep driving pages of the replaced list.
                    loopViewPager.stopImageTimerTask();
                    loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(), lbtList));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        } else if (name.equals("guangGao1")) {
            try {
                // This local list shadows the banner field. The click listener below captures it,
                // so the ad keeps opening the entry from this reply until the next one arrives.
                final List<Def1LbtBean> lbtList = JSON.parseArray(result, Def1LbtBean.class);
                // Only the first entry is used. An empty list makes get(0) throw, and the catch
                // then leaves the previous image and click listener on the ad.
                Picasso.with(context).load(MCResource.valueOf(lbtList.get(0).thumb)).placeholder(gRes.getDrawableId("default_gg"))
                        .error(gRes.getDrawableId("default_gg")).into(guanggao);
                guanggao.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View v) {

                        // A click opens the web view only when image_url is non-empty, passing it
                        // along with the entry's title.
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
        } else if (name.equals("guangGao2")) {
            try {
                final List<Def1LbtBean> lbtList1 = JSON.parseArray(result, Def1LbtBean.class);
                Picasso.with(context).load(MCResource.valueOf(lbtList1.get(0).thumb)).
                        placeholder(gRes.getDrawableId("default_gg")).error(gRes.getDrawableId("default_gg")).into(guanggao2);
                guanggao2.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        if (!lbtList1.get(0).image_url.equals("")) {
                            Intent intent = new Intent(context, WebViewActivty.class);
                            intent.putExtra("data", lbtList1.get(0).image_url);
                            intent.putExtra("title", lbtList1.get(0).title);
                            context.startActivity(intent);
                        }
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }


        } else if (name.equals("zxcate1")) {
            // A parse failure leaves list null. Both that case and an empty list skip the
            // assignment, so the tools grid keeps its old contents.
            List<CateListBean> list = null;
            try {
                list = JSON.parseArray(result, CateListBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (list != null && list.size() > 0) {
                cateList = list;
                toolsViewAdapter = new ToolsViewAdapte();
                toolsView.setAdapter(toolsViewAdapter);
            }
        } else if (name.equals("list1")) {
            try {
                List<ArticleListBean> list = JSON.parseArray(result, ArticleListBean.class);
                if (list != null && list.size() > 0) {
                    artiList = list;
                    // GridViewAdapter reads the outer artiList directly as well as receiving it
                    // here. Both refer to the same list because the field is assigned first.
                    gridViewAdapter = new GridViewAdapter<Object, ArticleListBean>(artiList, context);
                    sy_news_lv.setAdapter(gridViewAdapter);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (name.equals("storeList1")) {
            List<EnterpriseBean> list = null;
            try {
                list = JSON.parseArray(result, EnterpriseBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }


            if (list != null && list.size() > 0) {
                storeList = list;
                myListAdapter = new MyListAdapter(storeList);
                sy_store_gv.setAdapter(myListAdapter);
            }

        } else if (name.equals("goodsList")) {
            List<MallBean> list = null;
            try {
                list = JSON.parseArray(result, MallBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (list != null && list.size() > 0) {
                mallList = list;
                // A fresh adapter is created for each reply, so the grid is fully rebuilt rather
                // than updated in place.
                MallListAdapter mallListAdapter = new MallListAdapter(mallList);
                sy_goods_gv.setAdapter(mallListAdapter);
            }
        } else if (name.equals("mallcate1")) {
            List<CateListBean> list = null;
            try {
                list = JSON.parseArray(result, CateListBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (list != null && list.size() > 0) {
                mallCateList = list;
                mallViewAdapter = new MallViewAdapte();
                sy_class_gv.setAdapter(mallViewAdapter);
            }
        }
        // This runs after every reply, whatever its tag and even if parsing failed, so the refresh
        // indicator is released once the first reply is handled.
        refresh_lv.onRefreshComplete();//刷新完成
    }

    @Override
    public void onPageSelected(int position) {
        try {
            lldot.getChildAt(oldPosition).setBackgroundResource(gRes.getDrawableId("btn"));
            lldot.getChildAt(position).setBackgroundResource(gRes.getDrawableId("dot34"));
            currentItem = position;
            oldPosition = position;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        inData(0);
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }


    /**
     * Shows category entries starting at index 3, at most three of them. Row position p reads
     * mCateList.get(p + 3).
     */
    class IndexGridViewAdapter extends BaseAdapter {

        List<CateListBean> mCateList;
        private View inflate;

        public IndexGridViewAdapter(List<CateListBean> cateList) {
            mCateList = cateList;
        }

        @Override
        public int getCount() {
            // Example: 10 categories give min(10 - 3, 3) = 3 rows; 5 categories give 5 - 3 = 2
            // rows.
            return (mCateList.size() - 3) < 3 ? (mCateList.size() - 3) : 3;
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
            ImageView img = (ImageView) inflate.findViewById(gRes.getViewId("thumb2"));
            TextView title = (TextView) inflate.findViewById(gRes.getViewId("mtitile"));
            TextView info = (TextView) inflate.findViewById(gRes.getViewId("mintro"));
            title.setText(mCateList.get(position + 3).catname);
            info.setText(mCateList.get(position + 3).introduce);

            Picasso.with(context).load(MCResource.valueOf(mCateList.get(position + 3).thumb)).resize(200, 200).transform(new CircleTransform()).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId
                    ("defaultbj")).into(img);
            return inflate;
        }


    }


    /**
     * Renders the recommended stores for sy_store_gv from the list passed in, which is the
     * storeList field.
     */
    class MyListAdapter extends BaseAdapter {
        private List<EnterpriseBean> mList;

        public MyListAdapter(List<EnterpriseBean> list) {
            mList = list;
        }

        @Override
        public int getCount() {
            // Caps the grid at four stores; with 2 stores it shows 2, with 9 it shows 4.
            return mList.size() <= 4 ? mList.size() : 4;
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
        public View getView(int position, View convertView,
                            ViewGroup parent) {
            // convertView is ignored, so every call inflates a new row and a new holder.
            viewHolder mHolder = new viewHolder();
            View itemView = View.inflate(context, gRes.getLayoutId("item_index_store_list135"), null);
            mHolder.tejia = (TextView) itemView.findViewById(gRes.getViewId("liulan"));
            mHolder.logo = (ImageView) itemView.findViewById(gRes.getViewId("image"));
            mHolder.storeName = (TextView) itemView.findViewById(gRes.getViewId("name"));

            EnterpriseBean storeBean = mList.get(position);

            if (storeBean != null) {
                mHolder.storeName.setText(storeBean.company);
                // The store's hits count is placed inside a fixed label.
                mHolder.tejia.setText("浏览：" + storeBean.hits + "次");
                // The logo is loaded from thumb only when mall_thumb is a non-empty list;
                // otherwise the image view keeps whatever the layout gives it.
                if (storeBean.mall_thumb != null && storeBean.mall_thumb.size() > 0) {
                    Picasso.with(context).load(MCResource.valueOf(storeBean.thumb)).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(mHolder.logo);
                }
            }
            return itemView;
        }


    }


    /**
     * Unlike the capped grids, this adapter shows every goods entry from the list it is given.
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
        public View getView(int position, View convertView, ViewGroup parent) {
            viewHolder mHolder = new viewHolder();
            View itemView = View.inflate(context, gRes.getLayoutId("item_index_goods_list135"), null);
            mHolder.thumb = (ImageView) itemView.findViewById(gRes.getViewId("thumb"));
            mHolder.price = (TextView) itemView.findViewById(gRes.getViewId("price"));
            mHolder.title = (TextView) itemView.findViewById(gRes.getViewId("title"));

            //设置thumb的layoutParams
            ViewGroup.LayoutParams lParams = mHolder.thumb.getLayoutParams();
            // Each thumbnail is square, at half the screen width minus 15 dp. On a 1080 px screen
            // where 15 dp is 45 px, both sides become 540 - 45 = 495 px.
            lParams.height = ScreenUtils.getScreenWidth(context) / 2 - Dp2pxUtil.dip2px(context, 15);
            lParams.width = ScreenUtils.getScreenWidth(context) / 2 - Dp2pxUtil.dip2px(context, 15);
            mHolder.thumb.setLayoutParams(lParams);


            MallBean mb = mList.get(position);

            // A null bean leaves the row with the layout's default image and text.
            if (mb != null) {
                Picasso.with(context).load(MCResource.valueOf(mb.thumb)).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(mHolder.thumb);
                mHolder.price.setText("¥" + mb.price);
                mHolder.title.setText(mb.title);
            }
            return itemView;
        }

    }


    /**
     * A shared bag of view references. MyListAdapter fills logo, storeName and tejia,
     * MallListAdapter fills thumb, price and title, and the other fields are not filled in the
     * shown code.
     */
    public class viewHolder {
        public ImageView store_img;
        public ImageView goods_img;
        public ImageView logo;
        public TextView storeName;
        public TextView fans;
        public TextView ind;
        public MyGridView item_gv;
        public ImageView thumb;
        public TextView price, address;
        public TextView tejia;
        public TextView yishou;
        public TextView dianzan;
        public TextView hits;
        public TextView update;
        public LinearLayout ll;
        ImageView image;
        TextView title;
        TextView time;
        TextView author;
        TextView pinglun;
        public TextView zxzx;
        public HorizontalListView horizon_list;
    }

    /**
     * The type parameters are passed to MyBaseAdapter in swapped order. The instance built in
     * onfinish uses <Object, ArticleListBean>, so T is ArticleListBean.
     */
    class GridViewAdapter<Q, T> extends MyBaseAdapter<T, Q> {

        /**
         * These fields are overwritten on each getView call, so after a pass they hold the views
         * of the last row built.
         */
        private LinearLayout ll;
        private TextView title;
        private TextView body;
        private TextView yuedu;
        private ImageView image;
        private ImageView image1;
        private TextView author;
        private TextView pinglun;
        private View view_line;
        private TextView zhiding;
        private TextView time;


        public GridViewAdapter(List<T> list, Context context) {
            super(list, context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View itemView = View.inflate(context, gRes.getLayoutId("zx_gridview_item135"), null);
            image1 = (ImageView) itemView.findViewById(gRes.getViewId("img1"));
            image = (ImageView) itemView.findViewById(gRes.getViewId("img"));
            ll = (LinearLayout) itemView.findViewById(gRes.getViewId("ll"));
            title = (TextView) itemView.findViewById(gRes.getViewId("title"));
            body = (TextView) itemView.findViewById(gRes.getViewId("body"));
            author = (TextView) itemView.findViewById(gRes.getViewId("copyfrom"));
            time = (TextView) itemView.findViewById(gRes.getViewId("time"));


            // A top value of "1" hides the ll block. Other articles show ll only when thumb is
            // non-null and non-empty, and that thumb is loaded into image.
            if (artiList.get(position).top.equals("1")) {
                ll.setVisibility(View.GONE);
                if (artiList.get(position).thumb != null && !artiList.get(position).thumb.equals("")) {
                    image1.setVisibility(View.GONE);
                } else {
                    image1.setVisibility(View.GONE);
                }
            } else {
                image1.setVisibility(View.GONE);
                ll.setVisibility(View.VISIBLE);
                if (artiList.get(position).thumb != null && !artiList.get(position).thumb.equals("")) {

                    Picasso.with(context).load(MCResource.valueOf(artiList.get(position).thumb)).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(image);
                    ll.setVisibility(View.VISIBLE);
                } else {
                    ll.setVisibility(View.GONE);
                }
            }
            title.setText(artiList.get(position).title);
            body.setText(artiList.get(position).introduce);
            author.setText(artiList.get(position).copyfrom);
            String timee = artiList.get(position).addtime;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // addtime is treated as seconds since the epoch and multiplied by 1000 for Date. For
            // example, "1500000000" becomes 1500000000000 ms, printed as year-month-day in the
            // device time zone. A null or non-numeric addtime makes Long.parseLong throw, and
            // nothing here catches it.
            String time1 = sdf.format(new Date(Long.parseLong(timee) * 1000));
            time.setText(time1);
            return itemView;
        }

    }

    /**
     * Supplies one page per banner bean. Each page is built in instantiateItem and dropped in
     * destroyItem.
     */
    private class MyAdapter extends PagerAdapter {
        private Context mContext;
        private List<Def1LbtBean> lbtList;
        private ArrayList<View> mAdView = new ArrayList<View>();

        public MyAdapter(Context context, List<Def1LbtBean> lbtList) {
            mContext = context;
            this.lbtList = lbtList;
        }

        @Override
        public int getCount() {
            return lbtList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page object returned by instantiateItem is the inflated view itself, so identity
            // comparison is enough to match them.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // The image URL comes from getThumb, while the click target uses the image_url and
            // title fields of the same bean.
            String url = lbtList.get(position).getThumb();
            View inflate = LayoutInflater.from(mContext).inflate(gRes.getLayoutId("header_viewpager"), null);
            ImageView header_imageview = (ImageView) inflate.findViewById(gRes.getViewId("header_imageview"));
            header_imageview.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // position is final and captured, so each page opens the entry it was created
                    // for. A page with an empty image_url does nothing when tapped.
                    if (!lbtList.get(position).image_url.equals("")) {
                        Intent intent = new Intent(context, WebViewActivty.class);
                        intent.putExtra("data", lbtList.get(position).image_url);
                        intent.putExtra("title", lbtList.get(position).title);
                        context.startActivity(intent);
                    }
                }
            });

            Picasso.with(context).load(MCResource.valueOf(url)).placeholder(gRes.getDrawableId("default_gg")).error(gRes.getDrawableId("default_gg")).into(header_imageview);
            // Every page in the container is also kept in mAdView until destroyItem removes it.
            mAdView.add(inflate);
            container.addView(inflate);
            return inflate;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            mAdView.remove(object);
        }

    }

    /**
     * 商城分类
     */
    class ToolsViewAdapte extends BaseAdapter {
        private TextPaint tp;

        @Override
        public int getCount() {
            // At most eight tool entries are shown; the click listener relies on this cap to keep
            // position inside cateList.
            return cateList.size() <= 8 ? cateList.size() : 8;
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
            View itemView = View.inflate(context, gRes.getLayoutId("index_tools_item135"), null);
            LinearLayout linearLayout = (LinearLayout) itemView.findViewById(gRes.getViewId("ll_tab_bg"));
            TextView name = (TextView) itemView.findViewById(gRes.getViewId("name"));
            ImageView img = (ImageView) itemView.findViewById(gRes.getViewId("img"));

            String thumb = cateList.get(position).thumb;
            // A null or empty thumb shows the local mallquantu3 drawable directly. Otherwise the
            // same drawable serves as placeholder and error image for the network load.
            if (thumb != null) {
                if (thumb.equals("")) {
                    img.setImageResource(gRes.getDrawableId("mallquantu3"));
                } else {
                    Picasso.with(context).load(MCResource.valueOf(thumb)).placeholder(gRes.getDrawableId("mallquantu3")).error(gRes.getDrawableId("mallquantu3")).into(img);
                }
            } else {
                img.setImageResource(gRes.getDrawableId("mallquantu3"));
            }
            name.setText(cateList.get(position).typename);
            return itemView;
        }

    }

    /**
     * 商城分类
     */
    class MallViewAdapte extends BaseAdapter {

        @Override
        public int getCount() {
            // At most six categories are shown, one for each fixed background color set in
            // getView.
            return mallCateList.size() <= 6 ? mallCateList.size() : 6;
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
            View itemView = View.inflate(context, gRes.getLayoutId("index_mall_item135"), null);
            TextView name = (TextView) itemView.findViewById(gRes.getViewId("name"));
            TextView intro = (TextView) itemView.findViewById(gRes.getViewId("intro"));
            ImageView img = (ImageView) itemView.findViewById(gRes.getViewId("img"));
            LinearLayout linearLayout = (LinearLayout) itemView.findViewById(gRes.getViewId("linearLayout1"));
            // Each of positions 0 to 5 gets its own fixed background color. Because getCount never
            // exceeds six, every row receives one.
            if (position == 0) {
                linearLayout.setBackgroundColor(Color.parseColor("#fd6b5c"));
            } else if (position == 1) {
                linearLayout.setBackgroundColor(Color.parseColor("#f8c641"));
            } else if (position == 2) {
                linearLayout.setBackgroundColor(Color.parseColor("#b4d53c"));
            } else if (position == 3) {
                linearLayout.setBackgroundColor(Color.parseColor("#e08aeb"));
            } else if (position == 4) {
                linearLayout.setBackgroundColor(Color.parseColor("#53c6db"));
            } else if (position == 5) {
                linearLayout.setBackgroundColor(Color.parseColor("#5f9ced"));
            }

            // The thumb is loaded with the defaultbj drawable as placeholder and error image; name
            // and intro come from catname and introduce.
            String thumb = mallCateList.get(position).thumb;
            Picasso.with(context).load(MCResource.valueOf(thumb)).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(img);
            name.setText(mallCateList.get(position).catname);
            intro.setText(mallCateList.get(position).introduce);
            return itemView;
        }

    }

}
