/*
 * Builds a scrolling home page: one RefreshListView shows no rows of its own, and its header holds
 * a looping banner with dot indicators, two ad images, four category tiles, a grid of up to eight
 * tool categories, a horizontal store strip, a goods grid and a news list. Each section is loaded
 * by a request sent through setRequst under a string tag, and onfinish switches on that tag to
 * parse the JSON with fastjson and rebind the matching view or adapter. onfinish and the click
 * handlers write to or read from views that initView looks up, so initView must have run before
 * responses are handled or taps arrive. The lists that onfinish fills are also read by the click
 * handlers in setOnclick and by the inner adapters, which index them by position. Pull-to-refresh
 * re-sends the requests, and scrolling fades in the top image.
 */
package com.evrorex.tp005.pager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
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

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Index132 extends BasePager implements RefreshListView.OnRefreshListener, LazyViewPager.OnPageChangeListener, RefreshListView.OnLoadMoreListener, ViewPager.OnPageChangeListener {
    // 轮播: 圆点
    private LinearLayout lldot;
    /**
     * Index of the dot that is currently highlighted. onPageSelected uses it to turn that dot back
     * to normal, and the banner branch of onfinish resets it to 0 when new dots are built.
     */
    private int oldPosition;
    // 轮播: 数据集(Json解析时用)
    private List<Def1LbtBean> lbtList;
    private List<Def1LbtBean> guanggaoList;
    // 轮播: ViewPager
    private LoopViewPager loopViewPager;
    /**
     * Categories for the tools grid. onfinish replaces it only when a non-empty list parses, and
     * ToolsViewAdapte reads this field directly rather than keeping its own copy.
     */
    private List<CateListBean> cateList;
    /**
     * Categories behind the four tiles. The tile handlers read entries 0 to 3, so a list with
     * fewer than four entries makes some tiles show the no-data toast.
     */
    private List<CateListBean> mallCateList;
    /**
     * Backs the store strip. Its adapter is built from this list, so a tapped position indexes the
     * same entries.
     */
    private List<EnterpriseBean> storeList;
    /**
     * News items. GridViewAdapter reads this field for every row, so onfinish assigns it before it
     * creates that adapter.
     */
    private List<ArticleListBean> artiList;
    /**
     * Goods shown in sy_goods_gv. The grid's click handler looks up the tapped item here by
     * position.
     */
    private List<MallBean> mallList;
    /**
     * Starts fully transparent in initView. The list's scroll listener then sets its alpha from
     * the scroll offset.
     */
    private ImageView image;//变形的图片
    private ImageView image1;
    private ImageView image2;
    private ImageView image3;
    private ImageView image4;
    private ImageView guanggaowei;
    private ImageView guanggao;
    private ImageView guanggao2;
    private TextView search;
    private View reFview;
    private MyGridView sy_goods_gv;
    private MyListView sy_news_lv;
    private HorizontalListView dp_tj;
    private MyListAdapter myListAdapter;
    //商城分类
    private TextView title1;
    private TextView title2;
    private TextView title3;
    private TextView title4;
    private LinearLayout onclickll1;
    private LinearLayout onclickll2;
    private LinearLayout onclickll3;
    private LinearLayout onclickll4;
    private GridViewAdapter<Object, ArticleListBean> gridViewAdapter;
    private RefreshListView refresh_lv;
    private MyGridView toolsView;
    private ToolsViewAdapte toolsViewAdapter;
    private int currentItem;
    private ImageButton btn_right;
    /**
     * Request code passed with the scanner activity. The hosting activity's onActivityResult
     * receives the scan result under this code.
     */
    private static final int REQUEST_CODE_SCAN = 0;
    private ImageButton qrcode;
    private SharedPrefUtil prefUtil;
    private HorizontalListView sy_mall_lv;

    /**
     * Sends the same eight tagged requests that inData sends. Their responses arrive later in
     * onfinish.
     */
    public Index132(Context context) {
        super(context);
        lbtRequest();
        guangGaoRequest1();
        guangGaoRequest2();
        cateRequest();
        mallcateRequest();
        storeListRequest();
        GoodsListRequest();
        zxListRequest("","");
    }

    @Override
    @SuppressLint("NewApi")
    public View initView() {
        prefUtil = new SharedPrefUtil(context, "dianzan");
        // The outer layout holds the list and the top bar: the fading image, the two buttons and
        // the search box.
        View view = View.inflate(context, gRes.getLayoutId("index18"), null);
        refresh_lv = (RefreshListView)view.findViewById(gRes.getViewId("refresh_lv"));
        image = (ImageView)view.findViewById(gRes.getViewId("image"));
        image.setAlpha(0.0f);
        btn_right = (ImageButton)view.findViewById(gRes.getViewId("imgv"));
        qrcode = (ImageButton)view.findViewById(gRes.getViewId("shoucang"));
        search = (TextView)view.findViewById(gRes.getViewId("search"));
        // All page sections live in this one header view, so they scroll together with the
        // pull-to-refresh list.
        reFview = View.inflate(context, gRes.getLayoutId("pager_index132"), null);
        refresh_lv.addHeaderView(reFview);
        //轮播: 圆点解析
        lldot = (LinearLayout) reFview.findViewById(gRes.getViewId("ll"));
        // The dot row is hidden. Dots are still built and updated so that onPageSelected has
        // children to index.
        lldot.setVisibility(View.GONE);
        guanggaowei = (ImageView)reFview.findViewById(gRes.getViewId("guanggaowei"));
        toolsView = (MyGridView) reFview.findViewById(gRes.getViewId("sy_tools_gv"));
        sy_goods_gv = (MyGridView)reFview.findViewById(gRes.getViewId("sy_goods_gv"));
        sy_news_lv = (MyListView)reFview.findViewById(gRes.getViewId("sy_news_lv"));
        dp_tj = (HorizontalListView) reFview.findViewById(gRes.getViewId("dp_tj"));
        // This lookup uses the same id as guanggaowei above, so guanggao and guanggaowei refer to
        // the same ImageView.
        guanggao = (ImageView)reFview.findViewById(gRes.getViewId("guanggaowei"));
        guanggao2 = (ImageView)reFview.findViewById(gRes.getViewId("guanggaowei2"));
        title1 = (TextView)reFview.findViewById(gRes.getViewId("title1"));
        title2 = (TextView)reFview.findViewById(gRes.getViewId("title2"));
        title3 = (TextView)reFview.findViewById(gRes.getViewId("title3"));
        title4 = (TextView)reFview.findViewById(gRes.getViewId("title4"));
        onclickll1 = (LinearLayout)reFview.findViewById(gRes.getViewId("onclickll1"));
        onclickll2 = (LinearLayout)reFview.findViewById(gRes.getViewId("onclickll2"));
        onclickll3 = (LinearLayout)reFview.findViewById(gRes.getViewId("onclickll3"));
        onclickll4 = (LinearLayout)reFview.findViewById(gRes.getViewId("onclickll4"));
        image1 = (ImageView)reFview.findViewById(gRes.getViewId("image1"));
        image2 = (ImageView)reFview.findViewById(gRes.getViewId("image2"));
        image3 = (ImageView)reFview.findViewById(gRes.getViewId("image3"));
        image4 = (ImageView)reFview.findViewById(gRes.getViewId("image4"));
        lldot = (LinearLayout) reFview.findViewById(gRes.getViewId("ll"));
        // Puts in a two-item placeholder banner. Images load only once the banner response
        // arrives.
        initViews(reFview);
        initRefresh_lv();
        // Sends all section requests. The list's refresh state is ended only when a response
        // reaches onfinish.
        inData(0);
        return view;
    }

    /**
     * The page argument is not used. Each call asks again for every section from the start.
     */
    @Override
    public void inData(int page) {
        lbtRequest();
        guangGaoRequest1();
        guangGaoRequest2();
        cateRequest();
        mallcateRequest();
        storeListRequest();
        GoodsListRequest();
        zxListRequest("","");
    }

    private void initRefresh_lv() {
        //初始化refresh_lv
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


        refresh_lv.setOnRefreshListener(this);
        //给listview添加滑动监听
        refresh_lv.setScrollViewListener(new RefreshListView.ScrollViewListener() {
            @SuppressLint("NewApi")
            @Override
            public void onScrollChanged(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Divides the estimated scroll offset by 500. For example, an offset of 250 px
                // gives an alpha of 0.5, so the image is fully opaque after about 500 px of
                // scrolling.
                image.setAlpha(getScrollY()/500f);
            }
        });
    }

    /**
     * Estimates how far the list has scrolled by assuming every row is as tall as the first
     * visible child. It then subtracts one child height. For example, with first visible position
     * 1, top -40 and height 300, the result is 40 + 300 - 300 = 40.
     */
    public int getScrollY() {
        View c = refresh_lv.getChildAt(0);
        // Before the list is laid out it has no children, so the offset is reported as 0.
        if (c == null) {
            return 0;
        }

        int firstVisiblePosition = refresh_lv.getFirstVisiblePosition();
        int top = c.getTop();

        return -top + firstVisiblePosition * c.getHeight() - c.getHeight();
    }

    //轮播: ViewPager解析
    private void initViews(View view) {
        // Sets up the banner pager and its dots with two placeholder entries, so the carousel has
        // pages before real data arrives.
        loopViewPager = (LoopViewPager) view.findViewById(gRes.getViewId("pager"));
        RelativeLayout.LayoutParams para;
        para = (RelativeLayout.LayoutParams) loopViewPager.getLayoutParams();
        // Banner height is the screen height divided by 3.15, truncated to an int. For example,
        // 1920 px gives 609 px.
        para.height = (int) (ScreenUtils.getScreenHeight(context) / 3.15f);
        loopViewPager.setLayoutParams(para);
        // Keeps two pages on each side of the current one alive, so neighbouring banner views are
        // not rebuilt on every swipe.
        loopViewPager.setOffscreenPageLimit(2);
        loopViewPager.setBoundaryCaching(true);//边界缓存
        loopViewPager.setOnPageChangeListener(this);
        lbtList = new ArrayList<>();
        // The two placeholder entries have empty thumb and link. Their images show the fallback
        // drawable, and tapping them does nothing because image_url is empty.
        Def1LbtBean data0 = new Def1LbtBean();
        data0.thumb = "";
        data0.image_url = "";
        Def1LbtBean data1 = new Def1LbtBean();
        data1.thumb = "";
        data1.image_url = "";
        lbtList.add(data0);
        lbtList.add(data1);
        // Clears earlier dots so that calling this again does not stack a second set.
        lldot.removeAllViews();
        for (Def1LbtBean lb : lbtList) {
            ImageView view1 = new ImageView(context);
            view1.setBackgroundResource(gRes.getDrawableId("btn"));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Each dot gets a 10 px left margin to space it from the previous one.
            params.setMargins(10, 0, 0, 0);
            view1.setLayoutParams(params);
            lldot.addView(view1);
            lldot.setGravity(Gravity.CENTER);
        }
        // Uses the application context here, whereas the banner branch of onfinish builds its
        // adapter with the page's own context.
        loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(), lbtList));
    }

    //轮播: 轮播解析
    private void lbtRequest() {
        RequestParams params = new RequestParams();
        params.put("act", "ad_app");
        params.put("itemid", "2");
        setRequst(params, "lbt");
    }

    //第一个广告
    private void guangGaoRequest1() {
        RequestParams params = new RequestParams();
        params.put("act", "ad_app");
        params.put("itemid", "7");
        setRequst(params, "guangGao1");
    }

    //第二个广告
    private void guangGaoRequest2() {
        RequestParams params = new RequestParams();
        params.put("act", "ad_app");
        params.put("itemid", "8");
        setRequst(params, "guangGao2");
    }

    //商品列表
    private void GoodsListRequest() {
        RequestParams params = new RequestParams();
        params.put("act", "list");
        params.put("mid", "16");
        params.put("pagenum", "10");
        setRequst(params, "goodsList");
    }

    //商城
    private void cateRequest() {
        RequestParams params = new RequestParams();
        params.put("act", "my_type");
        params.put("mname", "mall");
        params.put("ctype", "1");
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

    //商家表
    private void storeListRequest() {
        RequestParams params = new RequestParams();
        params.put("act", "list_store");
        params.put("page", "1");
        params.put("pagenum", "10");
        setRequst(params, "storeList1");
    }

    //咨询表
    private void zxListRequest(String catid, String level) {
        RequestParams params = new RequestParams();
        params.put("act", "list");
        params.put("mid", "21");
        params.put("pagenum", "10");
        setRequst(params, "list1");
    }

    @Override
    public void setOnclick() {
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent  = new Intent(context,Center_Index.class);
                context.startActivity(intent);
            }
        });
        qrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CaptureActivity.class);
                ((MainActivity) context).startActivityForResult(intent, REQUEST_CODE_SCAN);
            }
        });
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,SerchFylist.class);
                context.startActivity(intent);
            }
        });
     // The strip has an adapter only after storeList was filled from the same list, so a tap
     // position always has a matching entry.
     dp_tj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(context,EnterpriseShow.class);
            intent.putExtra("id",storeList.get(position).userid);
            context.startActivity(intent);
            }
        });
        // Tiles 1 to 4 map to mallCateList entries 0 to 3. A null list shows a toast. A shorter
        // list, for example two entries when tile 3 is tapped, throws IndexOutOfBoundsException,
        // and the catch shows the same toast.
        onclickll1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    if(mallCateList == null){
                        alertToast("抱歉，暂无相关数据");
                    }else{
                        Intent intent = new Intent(context, MallList.class);
                        intent.putExtra("id",mallCateList.get(0).catid);
                        intent.putExtra("name",mallCateList.get(0).catname);
                        context.startActivity(intent);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    alertToast("抱歉，暂无相关数据");
                }
            }
        });
        onclickll2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    if(mallCateList == null){
                        alertToast("抱歉，暂无相关数据");
                    }else{
                        Intent intent = new Intent(context, MallList.class);
                        intent.putExtra("id",mallCateList.get(1).catid);
                        intent.putExtra("name",mallCateList.get(1).catname);
                        context.startActivity(intent);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    alertToast("抱歉，暂无相关数据");
                }

            }
        });
        onclickll3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    if(mallCateList == null){
                        alertToast("抱歉，暂无相关数据");
                    }else{
                        Intent intent = new Intent(context, MallList.class);
                        intent.putExtra("id",mallCateList.get(2).catid);
                        intent.putExtra("name",mallCateList.get(2).catname);
                        context.startActivity(intent);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    alertToast("抱歉，暂无相关数据");
                }



            }
        });
        onclickll4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    if(mallCateList == null){
                        alertToast("抱歉，暂无相关数据");
                    }else{
                        Intent intent = new Intent(context, MallList.class);
                        intent.putExtra("id",mallCateList.get(3).catid);
                        intent.putExtra("name",mallCateList.get(3).catname);
                        context.startActivity(intent);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    alertToast("抱歉，暂无相关数据");
                }
            }
        });
        sy_goods_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context,MallShow.class);
                // The grid's adapter is built from mallList, so a tap position indexes the list
                // that is currently shown.
                intent.putExtra("id",mallList.get(position).itemid);
                context.startActivity(intent);
            }
        });
        toolsView.setOnItemClickListener(new GridView.OnItemClickListener() {
            private CateListBean cateBean;

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The grid shows at most eight items, so position is always below 8 and within
                // cateList.
                cateBean = cateList.get(position);
                if (cateBean != null) {
                    Intent intent = new Intent(context, MallList.class);
                    // Sends the typeid under the key mycatid, whereas the four tiles send a catid
                    // under the key id.
                    intent.putExtra("mycatid", cateBean.typeid);
                    intent.putExtra("name", cateBean.typename);
                    context.startActivity(intent);
                }
            }
        });
        sy_news_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any failure, for example artiList still being null, is only printed and the tap
                // is ignored.
                try{
                    Intent intent = new Intent(context, ArticleShow.class);
                    intent.putExtra("id",artiList.get(position).itemid);
                    intent.putExtra("catid","");
                    context.startActivity(intent);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    protected void onfinish(String json, String tag) {
        if (tag.equals("lbt")) {
            try {
                // Responses of 8 characters or fewer are ignored, so the placeholder or the
                // previous banner stays in place.
                if (json.length() > 8) {
                    lbtList = JSON.parseArray(json, Def1LbtBean.class);
                    // Rebuilds the dots for the new list, one per entry. It restarts at dot 0
                    // because the new adapter starts at its first page.
                    lldot.removeAllViews();
                    oldPosition = 0;
                    loopViewPager.isStop = false;
                    if (lbtList != null && lbtList.size() > 0) {
                        for (Def1LbtBean lb : lbtList) {
                            ImageView view1 = new ImageView(context);
                            view1.setBackgroundResource(gRes.getDrawableId("btn"));
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            params.setMargins(10, 0, 0, 0);
                            view1.setLayoutParams(params);
                            lldot.addView(view1);
                            lldot.setGravity(Gravity.CENTER);
                        }
                        // 停止轮播任务后重新设置适配器
                        loopViewPager.stopImageTimerTask();
                        loopViewPager.setAdapter(new MyAdapter(context, lbtList));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (tag.equals("guangGao1")) {
            try {
                // This local list shadows the field. The click listener captures it, and the
                // banner field is left unchanged.
                final List<Def1LbtBean> lbtList = JSON.parseArray(json, Def1LbtBean.class);
                // Only the first entry is used. An empty list throws, the catch prints it, and the
                // image keeps its earlier content.
                Picasso.with(context).load(MCResource.valueOf(lbtList.get(0).thumb)).placeholder(gRes.getDrawableId("default_gg")).error(gRes.getDrawableId("default_gg")).
                        into(guanggao);
                guanggao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An entry with an empty link makes the tap do nothing.
                        if(!lbtList.get(0).image_url.equals("")){
                            Intent intent = new Intent(context,WebViewActivty.class);
                            intent.putExtra("data",lbtList.get(0).image_url);
                            intent.putExtra("title",lbtList.get(0).title);
                            context.startActivity(intent);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (tag.equals("guangGao2")) {
            try {
                final List<Def1LbtBean> lbtList = JSON.parseArray(json, Def1LbtBean.class);
                Picasso.with(context).load(MCResource.valueOf(lbtList.get(0).thumb))
                        .placeholder(gRes.getDrawableId("default_gg")).error(gRes.getDrawableId("default_gg")).
                        into(guanggao2);
                guanggao2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!lbtList.get(0).image_url.equals("")){
                            Intent intent = new Intent(context,WebViewActivty.class);
                            intent.putExtra("data",lbtList.get(0).image_url);
                            intent.putExtra("title",lbtList.get(0).title);
                            context.startActivity(intent);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (tag.equals("zxcate1")) {
            // If parsing throws, cateList and the shown grid stay as they were.
            List<CateListBean> list = null;
            try {
                list = JSON.parseArray(json, CateListBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // An empty or failed parse keeps the previous categories and grid adapter.
            if (list != null && list.size() > 0) {
                cateList = list;
                // Each successful response installs a new adapter, which reads the freshly
                // assigned cateList.
                toolsViewAdapter = new ToolsViewAdapte();
                toolsView.setAdapter(toolsViewAdapter);
            }
        } else if (tag.equals("goodsList")) {
            // If parsing throws, mallList and the shown adapter stay as they were.
            List<MallBean> list = null;
            try {
                list = JSON.parseArray(json, MallBean.class);
            }catch (Exception e){
                e.printStackTrace();
            }
            // A new adapter is built only when goods arrived, so mallList and the grid always
            // match.
            if (list != null && list.size() > 0) {
                mallList = list;
                MallListAdapter adapter = new MallListAdapter(mallList);
                sy_goods_gv.setAdapter(adapter);
            }
        } else if (tag.equals("guangGao")) {
            guanggaoList = JSON.parseArray(json, Def1LbtBean.class);
            if (guanggaoList != null && guanggaoList.size() > 0) {
                Picasso.with(context).load(MCResource.valueOf(guanggaoList.get(0).thumb))
                        .placeholder(gRes.getDrawableId("default_gg")).error(gRes.getDrawableId("default_gg")).
                        into(guanggaowei);
            }
        } else if (tag.equals("mallcate1")) {
            try {
                // Assigned even when the result is empty, in which case every tile tap shows the
                // no-data toast.
                mallCateList = JSON.parseArray(json, CateListBean.class);
                if(mallCateList != null && mallCateList.size()>0){
                    // Fills the tiles only when there is at least one category. setData itself
                    // handles lists shorter than four.
                    setData(mallCateList);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if (tag.equals("storeList1")) {
            List<EnterpriseBean> list = null;
            try {
                list = JSON.parseArray(json, EnterpriseBean.class);
            }catch (Exception e){
                e.printStackTrace();
            }
            // The store strip and storeList change only together, which keeps tap positions valid.
            if(list != null && list.size()>0){
                storeList = list;
                myListAdapter = new MyListAdapter(storeList);
                dp_tj.setAdapter(myListAdapter);
            }

        }else if(tag.equals("list1")){
            try {
                // A failed parse or an empty result keeps the news already shown.
                List<ArticleListBean> list = JSON.parseArray(json, ArticleListBean.class);
                if (list != null && list.size() > 0) {
                    artiList = list;
                    gridViewAdapter = new GridViewAdapter<Object, ArticleListBean>(artiList, context);
                    sy_news_lv.setAdapter(gridViewAdapter);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Ends the pull-to-refresh state after any handled response. Because eight requests are
        // outstanding, this runs once per response that reaches this line.
        refresh_lv.onRefreshComplete();
    }

    /*将数据装配给控件*/
    private void setData(List<CateListBean> datas) {
        try {
            title1.setText(datas.get(0).catname);
            title2.setText(datas.get(1).catname);
            title3.setText(datas.get(2).catname);
            title4.setText(datas.get(3).catname);
            Picasso.with(context).load(MCResource.valueOf(datas.get(0).thumb))
                    .placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj"))
                    .into(image1);
            Picasso.with(context).load(MCResource.valueOf(datas.get(1).thumb))
                    .placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj"))
                    .into(image2);
            Picasso.with(context).load(MCResource.valueOf(datas.get(2).thumb))
                    .placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj"))
                    .into(image3);
            Picasso.with(context).load(MCResource.valueOf(datas.get(3).thumb))
                    .placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj"))
                    .into(image4);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 图片滚动时(跟随), 动态改变圆点背景
    @Override
    public void onPageSelected(int position) {
        try {
            lldot.getChildAt(oldPosition).setBackgroundResource(gRes.getDrawableId("btn"));
            lldot.getChildAt(position).setBackgroundResource(gRes.getDrawableId("but_sy26"));
            currentItem = position;
            oldPosition = position;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ListView的下拉刷新
    @Override
    public void onRefresh() {
        inData(0);
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
    //商城首页item商品列表
    class MallListAdapter extends BaseAdapter {
        /**
         * Inflates a new row on every call and ignores convertView, so rows are never reused.
         */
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
            viewHolder holder = new viewHolder();
            View view = View.inflate(context, gRes.getLayoutId("item_index_goods_list140"), null);
            holder.thumb = (ImageView) view.findViewById(gRes.getViewId("thumb"));
            holder.price = (TextView) view.findViewById(gRes.getViewId("price"));
            holder.title = (TextView) view.findViewById(gRes.getViewId("title"));
            ViewGroup.LayoutParams layoutParams = holder.thumb
                    .getLayoutParams();
            // Each thumbnail is a square: half the screen width minus 15 dp, applied to both
            // height and width. For example, on a 1080 px screen where 15 dp converts to 45 px,
            // each side is 540 - 45 = 495 px.
            layoutParams.height = ScreenUtils.getScreenWidth(context) / 2
                    - Dp2pxUtil.dip2px(context, 15f);
            layoutParams.width = ScreenUtils.getScreenWidth(context) / 2
                    - Dp2pxUtil.dip2px(context, 15f);
            holder.thumb.setLayoutParams(layoutParams);
            MallBean bean = mList.get(position);
            if (bean != null) {
                Picasso.with(context).load(MCResource.valueOf(bean.thumb)).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).
                        into(holder.thumb);
                // The price string is shown after a yuan sign, as received.
                holder.price.setText("¥" + bean.price);
                holder.title.setText(bean.title);
            }
            return view;
        }
    }
    /**
     * Builds the store strip rows from the list given at construction, inflating a fresh row for
     * each position.
     */
    class MyListAdapter extends BaseAdapter{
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
            View view = View.inflate(context, gRes.getLayoutId("item_index_store_list132"), null);
            holder.logo = (ImageView) view.findViewById(gRes.getViewId("store_img"));
            holder.storeName = (TextView) view.findViewById(gRes.getViewId("store_name"));
            holder.tejia = (TextView) view.findViewById(gRes.getViewId("tejia"));
            holder.ll = (LinearLayout) view.findViewById(gRes.getViewId("ll"));
            // Rows alternate between two background colours by position: even indexes get the
            // first colour and odd indexes the second.
            if(position % 2 == 0){
                holder.ll.setBackgroundColor(Color.parseColor("#da9337"));
            }else{
                holder.ll.setBackgroundColor(Color.parseColor("#509099"));
            }
            EnterpriseBean bean = mList.get(position);
            if (bean != null) {
                // An empty bgimg skips loading, so the logo keeps whatever the row layout defines.
                if(!bean.bgimg.equals("")){
                    Picasso.with(context).load(MCResource.valueOf(bean.bgimg)).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj"))
                            .into(holder.logo);
                }
                holder.storeName.setText(bean.company);
                holder.tejia.setText(bean.new_title);
                // The text panel is made partly transparent, at 85 percent opacity, over the store
                // image.
                holder.ll.setAlpha(0.85f);
            }
            return view;
        }
    }
    //轮播: 自定义轮播
    private class MyAdapter extends PagerAdapter {
        private Context mContext;
        /**
         * Every page view in the container is kept here; destroyItem removes it from both.
         */
        private ArrayList<View> mAdView = new ArrayList<View>();
        private List<Def1LbtBean> lbtList;
        public MyAdapter(Context mContext, List<Def1LbtBean> lbtList) {
            this.mContext = mContext;
            this.lbtList = lbtList;
        }

        @Override
        public boolean isViewFromObject(View v, Object o) {
            // instantiateItem returns the page view itself as the key, so a view matches its key
            // only by identity.
            return v == o;
        }

        @Override
        public int getCount() {
            return lbtList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // position is captured by the click listener below, so each page opens the link of the
            // entry it was built for.
            String url = lbtList.get(position).getThumb();
            View view = LayoutInflater.from(mContext).inflate(gRes.getLayoutId("header_viewpager"), null);
            final ImageView headerImage = (ImageView) view.findViewById(gRes.getViewId("header_imageview"));
            headerImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Entries with an empty image_url produce a tap that does nothing.
                    if(!lbtList.get(position).image_url.equals("")){
                        Intent intent = new Intent(context,WebViewActivty.class);
                        intent.putExtra("data",lbtList.get(position).image_url);
                        intent.putExtra("title",lbtList.get(position).title);
                        context.startActivity(intent);
                    }
                }
            });
            Picasso.with(context).load(MCResource.valueOf(url)).placeholder(gRes.getDrawableId("default_gg")).error(gRes.getDrawableId("default_gg")).
                    into(headerImage);
            mAdView.add(view);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Detaches the page and drops it from mAdView, keeping both in step with what the
            // pager shows.
            container.removeView((View) object);
            mAdView.remove(object);
        }
    }

    /**
     * Holds the views of one row. MallListAdapter and MyListAdapter each use only a few of these
     * fields. A new holder is created on every getView call and is not stored on the row.
     */
    public class viewHolder{

        public TextView tejia;
        public LinearLayout ll;
        public ImageView thumb;
        public HorizontalListView horizon_list;
        public MyGridView item_gv;
        public TextView price;
        public TextView dianzan;
        TextView author;
        public TextView address;
        public TextView ind;
        public TextView fans;
        public TextView zxzx;
        public TextView update;
        public TextView yishou;
        public TextView hits;
        TextView pinglun;
        public ImageView logo;
        ImageView image;
        public TextView storeName;
        TextView title;
        TextView time;
        public ImageView goods_img;
        public ImageView store_img;

    }
    /**
     * Renders news rows. With the type arguments used here, T is ArticleListBean. getView reads
     * the outer artiList field rather than the list passed to the constructor; onfinish passes
     * that same list.
     */
    class GridViewAdapter<Q, T> extends MyBaseAdapter<T, Q>{
        /**
         * These fields hold the views of the most recently built row only. Each getView call
         * overwrites them.
         */
        private LinearLayout ll;
        private TextView title;
        private TextView body;
        private TextView pinlun;
        private TextView zhiding;
        private TextView yuedu;
        private TextView author;
        private TextView time;
        private TextView pinglun;
        private ImageView image;
        private ImageView image1;
        public GridViewAdapter(List<T> list, Context context) {
            super(list, context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = View.inflate(context,gRes.getLayoutId("zx_gridview_item110"), null);
            ll = (LinearLayout) view.findViewById(gRes.getViewId("ll"));
            image = (ImageView) view.findViewById(gRes.getViewId("img"));
            title = (TextView) view.findViewById(gRes.getViewId("title"));
            body = (TextView) view.findViewById(gRes.getViewId("body"));
            time = (TextView) view.findViewById(gRes.getViewId("time"));
            yuedu = (TextView) view.findViewById(gRes.getViewId("copyfrom"));
            // A null or empty thumb hides the image container, so text-only items take less
            // height.
            if(artiList.get(position).thumb != null && !artiList.get(position).thumb.equals("")){
                ll.setVisibility(View.VISIBLE);
                Picasso.with(context).load(MCResource.valueOf(artiList.get(position).thumb))
                        .placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj"))
                        .into(image);
            }else{
                ll.setVisibility(View.GONE);
            }
            title.setText(artiList.get(position).title);
            body.setText(artiList.get(position).introduce);
            // Shows the comment count with a fixed text suffix.
            yuedu.setText(artiList.get(position).comment+"评论");
            String time2 = artiList.get(position).addtime;
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            // addtime is read as seconds since the epoch and multiplied by 1000 to get
            // milliseconds. For example, 1500000000 becomes 1500000000000 ms, formatted as
            // year-month-day in the device's time zone. A non-numeric value throws
            // NumberFormatException here.
            String d = format.format(new Date(Long.parseLong(time2)*1000));
            time.setText(d);
            return view;
        }
    }
    class hoder{
        GridView gv,gv1;
    }
    /**
     * Renders the tools grid from cateList and falls back to a built-in drawable when a category
     * has no image.
     */
    class ToolsViewAdapte extends BaseAdapter{
        @SuppressLint("NewApi")
        @Override
        public View getView(int position, View arg1, ViewGroup arg2) {
            View view = View.inflate(context,
                    gRes.getLayoutId("index_tools_item132"),
                    null);
            TextView katname = (TextView) view
                    .findViewById(gRes.getViewId("name"));
            ImageView img = (ImageView) view.findViewById(gRes.getViewId("img"));
            // A null or empty thumb both fall back to the same default drawable. Otherwise the
            // image loads with that drawable as placeholder and error image.
            String thumb = cateList.get(position).thumb;
            if (thumb != null) {
                if (thumb.equals("")) {
                    img.setImageResource(gRes.getDrawableId("mallquantu4"));
                } else {
                    Picasso.with(context).load(MCResource.valueOf(thumb)).placeholder(gRes.getDrawableId("mallquantu4"))
                            .error(gRes.getDrawableId("mallquantu4")).into(img);
                }
            } else {
                img.setImageResource(gRes.getDrawableId("mallquantu4"));
            }
            katname.setText(cateList.get(position).typename);
            return view;
        }

        @Override
        public int getCount() {
            // Caps the grid at eight cells. For example, 12 categories show 8, and 5 categories
            // show 5.
            return cateList.size()<=8?cateList.size():8;
        }

        @Override
        public Object getItem(int arg0) {
            return arg0;
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }
    }
}
