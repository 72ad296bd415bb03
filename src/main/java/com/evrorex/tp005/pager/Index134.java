/*
 * Builds a home page whose whole content sits in the header of a pull-to-refresh list: a looping
 * banner pager with dot indicators, two single-image ad slots, a tool category grid, a hot
 * category grid, a goods grid and a news list. The constructor, inData and onRefresh issue the
 * same seven requests through setRequst, each tagged with a string. onfinish branches on those
 * same tag strings, parses the JSON reply with fastjson and swaps in new list fields and adapters.
 * The adapters and click listeners read those shared list fields by position, so a list must be
 * assigned before its adapter or listener uses it. onfinish also touches views that are only
 * looked up in initView, so replies need initView to have run first.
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
 * Registered as the banner's page-change listener, so onPageSelected drives the dot indicators,
 * and as the list's refresh listener, so a pull-down reruns every request; onLoadMore and the
 * scroll callbacks do nothing.
 */
public class Index134 extends BasePager implements RefreshListView.OnRefreshListener,LazyViewPager.OnPageChangeListener,RefreshListView.OnLoadMoreListener,ViewPager.OnPageChangeListener {
    /**
     * Header layout added to refresh_lv; every section view below is looked up inside it, not in
     * the outer layout.
     */
    private View reFview;
    //下拉刷新列表
    private RefreshListView refresh_lv;
    //服务工具的gridview
    private MyGridView toolsView;

    //顶部轮播图
    private LoopViewPager loopViewPager;
    /// 服务工具的适配器
    private ToolsViewAdapte toolsViewAdapter;
    //轮播图的红点
    private LinearLayout lldot;
    /**
     * Set to the selected banner page in onPageSelected.
     */
    private int currentItem;
    /**
     * Index of the dot that currently has the highlighted drawable; onPageSelected resets that dot
     * before it highlights the new one.
     */
    private int oldPosition = 0;
    /**
     * News list nested in the header, so its item positions map directly onto artiList with no
     * header offset.
     */
    private MyListView sy_news_lv;
    //首页标题图
    private ImageView image;

    /**
     * Starts as two blank placeholder beans from initViews and is replaced by the parsed list on
     * an "lbt" reply that is non-empty.
     */
    private List<Def1LbtBean> lbtList;//轮播图集合的bean
    /**
     * Indexed by grid position in the goods click listener; it stays null until the first
     * non-empty "goodsList" reply.
     */
    private List<MallBean> mallList;//商品集合的bean
    /**
     * Shared by ToolsViewAdapte and the tool grid click listener; it is assigned before the
     * adapter is created, so getCount never sees null.
     */
    private List<CateListBean> cateList;//服务工具的集合bean

    /**
     * Read directly by GridViewAdapter.getView and by the news click listener, both indexed by row
     * position.
     */
    private List<ArticleListBean> artiList;//新闻资讯集合的bean
    private GridViewAdapter<Object, ArticleListBean> gridViewAdapter;
    /**
     * Null until a "mallcate1" reply has rows; the click listener checks for null and shows a
     * toast instead.
     */
    private List<CateListBean> mallCateList;
    private MallViewAdapte mallViewAdapter;
    private MyGridView sy_class_gv;
    private MyGridView sy_goods_gv;
    private ImageButton btn_right;
    private ImageButton qrcode;
    private TextView search;
    private ImageView guanggao;
    private ImageView guanggao2;

    /**
     * Issues the same seven requests as inData; each reply comes back through onfinish with its
     * tag.
     */
    public Index134(Context context) {
        super(context);
        lbtRequest();//获取轮播图的数据
        guangGaoRequest1();//获取广告一的数据
        guangGaoRequest2();//获取广告二的数据
        cateRequest();//获取服务工具的数据
        GoodsListRequest();//首页商品的数据
        mallcateRequest();//键盘的数据
        zxListRequest("","");//资讯列表
    }

    /**
     * Opened in initView on the preferences file named "dianzan".
     */
    private SharedPrefUtil prefUtil;

    @SuppressLint({ "NewApi", "NewApi" })
    @Override
    public View initView() {

        /***********************定义上次的点赞记录的文件的名称**************************/
        prefUtil=new SharedPrefUtil(context,"dianzan");

        // Outer layout holding the refresh list, the title image, the two buttons and the search
        // field; the sections are added later as a list header.
        View view = View.inflate(context, gRes.getLayoutId("index18"), null);
        refresh_lv = (RefreshListView) view.findViewById(gRes.getViewId("refresh_lv"));
        // 获取控件层头头布局对象
        image = (ImageView) view.findViewById(gRes.getViewId("image"));
        // 设置图片的透明度的初始值为0
        image.setAlpha(0.0f);
        // Opens Center_Index when clicked, see setOnclick.
        btn_right = (ImageButton) view.findViewById(gRes.getViewId("imgv"));
        //扫描二维码
        qrcode=(ImageButton) view.findViewById(gRes.getViewId("shoucang"));
        //关键词搜索
        search=(TextView) view.findViewById(gRes.getViewId("search"));

        // Header inflated separately and added before initRefresh_lv sets the adapter, which older
        // ListView versions require for addHeaderView.
        reFview = View.inflate(context, gRes.getLayoutId("pager_index134"), null);
        refresh_lv.addHeaderView(reFview);

        //指示器的小红点的布局
        lldot = (LinearLayout) reFview.findViewById(gRes.getViewId("ll"));
        //服务工具的gridview
        toolsView = (MyGridView) reFview.findViewById(gRes.getViewId("sy_tools_gv"));//服务工具的gv

        sy_class_gv = (MyGridView) reFview.findViewById(gRes.getViewId("sy_class_gv"));//热门健康键盘的gridview

        sy_goods_gv = (MyGridView) reFview.findViewById(gRes.getViewId("sy_goods_gv"));//首页商品的gv
        //资讯列表的listview
        sy_news_lv = (MyListView) reFview.findViewById(gRes.getViewId("sy_news_lv"));
        //顶部广告位
        guanggao=(ImageView)reFview.findViewById(gRes.getViewId("guanggaowei"));
        //顶部广告位2
        guanggao2=(ImageView)reFview.findViewById(gRes.getViewId("guanggaowei2"));

        // Builds the banner with two placeholder pages so the pager and dots exist before any
        // reply arrives.
        initViews(reFview);//小红点适配
        // Installs an empty adapter and the refresh and scroll listeners, then inData sends a
        // fresh set of requests.
        initRefresh_lv();//给listview设置适配器
        //配置数据
        inData(0);
        return view;
    }

    /**
     * The index argument is ignored. All seven requests are sent again, and each reply ends in
     * onRefreshComplete at the bottom of onfinish.
     */
    @Override
    public void inData(int index) {
        lbtRequest();//获取轮播图的数据
        guangGaoRequest1();//获取广告一的数据
        guangGaoRequest2();//获取广告二的数据
        cateRequest();//获取服务工具的数据
        GoodsListRequest();//首页商品的数据
        mallcateRequest();//健康键盘的数据
        zxListRequest("","");//资讯列表
    }

    /**
     * 给下拉刷新列表设置空适配器
     */
    private void initRefresh_lv() {
        // Reports zero rows, so the list shows only its header; the whole page scrolls as that
        // header.
        refresh_lv.setAdapter(new BaseAdapter() {

            @Override
            public View getView(int position, View convertView,
                                ViewGroup parent) {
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
        //下拉刷新监听
        refresh_lv.setOnRefreshListener(this);
        refresh_lv.setScrollViewListener(new RefreshListView.ScrollViewListener() {
            @SuppressLint("NewApi")
            @Override
            public void onScrollChanged(AbsListView view, int firstVisibleItem,
                                        int visibleItemCount, int totalItemCount) {
                // Fades the title image in as the list scrolls. At a scroll of 250 px the alpha is
                // 250/500 = 0.5, and it reaches 1 at 500 px.
                image.setAlpha(getScrollY()/500f);
            }
        });
    }

    //滚动高度
    public int getScrollY() {
        // No child means the list has not laid out yet, so scroll counts as 0.
        View c = refresh_lv.getChildAt(0);
        if (c == null) {
            return 0;
        }
        int firstVisiblePosition = refresh_lv.getFirstVisiblePosition();
        int top = c.getTop();
        // Treats every row above as the same height as the first visible child. With position 1,
        // top -100 and height 800 the result is 100 + 800 - 800 = 100 px, which is how far the row
        // at position 1 has scrolled up.
        return -top + firstVisiblePosition * c.getHeight() - c.getHeight() ;
    }

    /**
     * 初始化小红点
     * @param view
     */
    private void initViews(View view) {
        loopViewPager = (LoopViewPager) view.findViewById(gRes.getViewId("pager"));
        // Keeps two pages on each side of the current one alive, so nearby banner images are not
        // rebuilt on every swipe.
        loopViewPager.setOffscreenPageLimit(2);//预加载
        loopViewPager.setBoundaryCaching(true);
        //设置小圆点的ViewPager页面切换监听事件
        loopViewPager.setOnPageChangeListener(this);

        // 初始化数据源集合
        lbtList = new ArrayList<Def1LbtBean>();
        // Two blank beans give the pager and the dots something to show until the "lbt" reply
        // replaces them.
        Def1LbtBean mall = new Def1LbtBean();
        mall.thumb="";
        mall.image_url="";
        Def1LbtBean mall2 = new Def1LbtBean();
        mall2.thumb="";
        mall2.image_url="";
        lbtList.add(mall);
        lbtList.add(mall2);
        lldot.removeAllViews();
        for (Def1LbtBean l : lbtList) {
            ImageView iv = new ImageView(context);
            iv.setBackgroundResource(gRes.getDrawableId("btn"));
            int size = Dp2pxUtil.dip2px(context, 6);
            // These placeholder dots take their drawable's own size, while the dots rebuilt in
            // onfinish are 6 dp squares.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // A 10 px left margin spaces the dots apart.
            params.setMargins(10, 0, 0, 0);
            iv.setLayoutParams(params);
            lldot.addView(iv);
            lldot.setGravity(Gravity.CENTER);
        }
        // 初始化适配器
        loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(),lbtList));
    }



    //轮播图地址
    private void lbtRequest() {
        // Banner slot request; its reply is handled in the "lbt" branch of onfinish.
        RequestParams params = new RequestParams();
        params.put("act", "ad_app");
        params.put("itemid", "2");
        setRequst(params, "lbt");
    }
    //顶部广告位地址
    private void guangGaoRequest1() {
        // First ad slot; the reply is handled in the "guangGao1" branch, which uses only the first
        // element.
        RequestParams params = new RequestParams();
        params.put("act", "ad_app");
        params.put("itemid", "7");
        setRequst(params, "guangGao1");
    }

    // 顶部广告位2地址
    private void guangGaoRequest2() {
        // Second ad slot, handled in the "guangGao2" branch the same way as the first.
        RequestParams params = new RequestParams();
        params.put("act", "ad_app");
        params.put("itemid", "8");
        setRequst(params, "guangGao2");
    }
    //资讯列表地址
    private void zxListRequest(String catid, String order) {
        // Sends a fixed module id and page size of 10; the reply goes to the "list1" branch.
        RequestParams params = new RequestParams();
        params.put("act", "list");
        params.put("mid", "21");
        params.put("pagenum", "10");
        setRequst(params, "list1");
    }

    //首页商品地址
    private void GoodsListRequest() {
        // Same request shape as the news list with a different mid; the reply fills the goods grid
        // via "goodsList".
        RequestParams params = new RequestParams();
        params.put("act", "list");
        params.put("mid", "16");
        params.put("pagenum", "10");
        setRequst(params, "goodsList");
    }
    /**
     * 广告
     */
    private void guangGaoRequest() {
        RequestParams params = new RequestParams();
        params.put("act", "ad");
        params.put("name", "index_center");
        // Math.random gives each request a different params value.
        params.put("params", Math.random());
        setRequst(params, "guangGao");
    }
    /**
     * 服务工具分类
     */
    private void cateRequest() {
        // Tool categories; the reply goes to "zxcate1", and the grid shows at most four of them.
        RequestParams params = new RequestParams();
        params.put("act", "my_type");
        params.put("mname", "mall");
        params.put("ctype", "1");
        params.put("params", Math.random());
        setRequst(params, "zxcate1");
    }

    /**
     * 首页默认键盘分类    热们健康键盘
     */
    private void mallcateRequest() {
        // Hot category columns; the reply goes to "mallcate1", and the grid shows at most three.
        RequestParams params = new RequestParams();
        params.put("act", "column");
        params.put("mid", "16");
        params.put("ctype", "2");
        params.put("params", Math.random());
        setRequst(params, "mallcate1");
    }

    /**
     * 获取门店列表
     */
    private void storeListRequest() {
        // Sends the tag "storeList1".
        RequestParams params = new RequestParams();
        params.put("act", "list_store");
        params.put("page", "1");
        params.put("pagenum", "10");
        params.put("params", Math.random());
        setRequst(params, "storeList1");
    }

    /**
     * Each item listener looks up its list field by the clicked position, so a grid's positions
     * must match the list its adapter was built from.
     */
    @Override
    public void setOnclick() {
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Center_Index.class);
                context.startActivity(intent);
            }
        });
        sy_goods_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                Intent intent = new Intent(context, MallShow.class);
                // MallListAdapter shows every element of mallList, so grid position arg2 is a
                // valid index into it.
                intent.putExtra("id", mallList.get(arg2).itemid);
                context.startActivity(intent);

            }
        });
        // 服务工具的条目点击事件
        toolsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            private CateListBean cateBean;

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tool grid shows only the first four entries of cateList, so any clicked
                // position is among those.
                cateBean = cateList.get(position);
                if (cateBean != null) {
                    Intent intent = new Intent(context, MallList.class);
                    intent.putExtra("mycatid", cateBean.typeid);
                    intent.putExtra("name", cateBean.typename);
                    context.startActivity(intent);
                }
            }
        });

        // 资讯列表的条目点击事件
        sy_news_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // A failed lookup or start is caught and only logged, so the click does nothing.
                try {
                    Intent intent = new Intent(context, ArticleShow.class);
                    intent.putExtra("id", artiList.get(arg2).itemid);
                    intent.putExtra("catid", "");
                    context.startActivity(intent);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        sy_class_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                try {
                    // Before the first non-empty reply the list is null; a toast is shown in that
                    // case and when anything below throws.
                    if(mallCateList == null){
                        alertToast("抱歉，暂无相关数据");
                    }else{
                        Intent intent = new Intent(context, MallList.class);
                        intent.putExtra("id", mallCateList.get(arg2).catid);
                        intent.putExtra("name", mallCateList.get(arg2).catname);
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
                // The cast requires the page's context to be MainActivity, which receives the scan
                // result under REQUEST_CODE_SCAN.
                Intent intent = new Intent(context,CaptureActivity.class);
                ((MainActivity) context).startActivityForResult(intent,REQUEST_CODE_SCAN);
            }
        });
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,SerchFylist.class);
                context.startActivity(intent);
            }
        });
    }
    /**
     * Request code 0 passed with the scan intent.
     */
    private static final int REQUEST_CODE_SCAN = 0x0000;

    /**
     * Each branch matches a tag given to setRequst. A reply that is empty or fails to parse leaves
     * that section as it was, and onRefreshComplete runs after every reply whatever the tag.
     */
    @Override
    protected void onfinish(String result, String tag) {
        if (tag.equals("lbt")) {// 设置轮播图数据
            try {
                // The parsed list replaces the field only when it has rows; otherwise the
                // placeholder or earlier banner stays.
                lbtList = JSON.parseArray(result, Def1LbtBean.class);
                if(lbtList != null && lbtList.size() > 0){
                    // Dots are rebuilt one per banner entry, and oldPosition goes back to 0 so
                    // onPageSelected does not reset an index from the old set.
                    lldot.removeAllViews();
                    oldPosition = 0;
                    for (Def1LbtBean l : lbtList) {
                        ImageView iv = new ImageView(context);
                        iv.setBackgroundResource(gRes.getDrawableId("btn"));
                        int size = Dp2pxUtil.dip2px(context, 6);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                        params.setMargins(10, 0, 0, 0);
                        iv.setLayoutParams(params);
                        lldot.addView(iv);
                        lldot.setGravity(Gravity.CENTER);
                    }
                    // The running auto-scroll timer is stopped before the new adapter is set.
                    loopViewPager.stopImageTimerTask();
                    loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(), lbtList));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if (tag.equals("guangGao1")) {//获取广告数据
            try {
                // This local list shadows the lbtList field, so the banner data is not touched. An
                // empty reply throws at get(0), the exception is caught, and the slot keeps its
                // placeholder.
                final List<Def1LbtBean> lbtList = JSON.parseArray(result, Def1LbtBean.class);
                Picasso.with(context).load(MCResource.valueOf(lbtList.get(0).thumb))
                        .placeholder(gRes.getDrawableId("default_gg"))
                        .error(gRes.getDrawableId("default_gg"))
                        .into(guanggao);
                guanggao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click opens the web page only when the first entry has a non-empty
                        // image_url.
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
        }else if (tag.equals("guangGao2")) {//获取广告数据
            try {
                // Same handling as the first ad slot, applied to guanggao2.
                final List<Def1LbtBean> lbtList = JSON.parseArray(result, Def1LbtBean.class);
                Picasso.with(context).load(MCResource.valueOf(lbtList.get(0).thumb))
                        .placeholder(gRes.getDrawableId("default_gg"))
                        .error(gRes.getDrawableId("default_gg"))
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
        }else if (tag.equals("zxcate1")) {// 设置推广服务工具
            List<CateListBean> list = null;
            try {
                list = JSON.parseArray(result, CateListBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The grid keeps its previous adapter and list when the reply is empty or does not
            // parse to a list.
            if(list != null && list.size() > 0){
                cateList = list;
                toolsViewAdapter = new ToolsViewAdapte();
                toolsView.setAdapter(toolsViewAdapter);
            }
        }else if (tag.equals("list1")) {
            try {
                // News rows replace artiList only when the reply has at least one entry; a parse
                // error leaves the current list and adapter.
                List<ArticleListBean> list = JSON.parseArray(result, ArticleListBean.class);
                if (null != list && list.size() > 0) {
                    artiList = list;
                    gridViewAdapter = new GridViewAdapter<>(artiList, context);
                    sy_news_lv.setAdapter(gridViewAdapter);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (tag.equals("goodsList")) {
            List<MallBean> list = null;
            try {
                // If parsing throws, mallList and the grid stay as they are.
                list = JSON.parseArray(result, MallBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A new adapter is built only for a non-empty reply, keeping the click listener's
            // mallList in step with what the grid shows.
            if (list != null && list.size() > 0) {
                mallList = list;
                MallListAdapter adapter = new MallListAdapter(mallList);
                sy_goods_gv.setAdapter(adapter);
            }
        } else if (tag.equals("mallcate1")) {// 设置热门健康键盘的gridview的数据
            List<CateListBean> list = null;
            try {
                list = JSON.parseArray(result, CateListBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The new list is stored before the adapter is created because MallViewAdapte reads
            // mallCateList directly.
            if(list != null && list.size() > 0){
                mallCateList = list;
                mallViewAdapter = new MallViewAdapte();
                sy_class_gv.setAdapter(mallViewAdapter);
            }
        }
        // 结束
        refresh_lv.onRefreshComplete();
    }

    /**
     * Nothing is paged in; the list has no rows of its own.
     */
    @Override
    public void onLoadMore() {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // getChildAt returns null for a page index with no matching dot. The exception is caught
        // and the dots stay as they were. onfinish sets oldPosition back to 0 with new dots.
        try {
            // 将前一个原点恢复
            lldot.getChildAt(oldPosition).setBackgroundResource(
                    gRes.getDrawableId("btn"));
            // 根据当前位置找到原点,并修改
            lldot.getChildAt(position).setBackgroundResource(
                    gRes.getDrawableId("dot34"));
            // These are reached only if both dot updates succeed, so a failed lookup keeps the old
            // index.
            currentItem = position;
            oldPosition = position;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * A pull-down reissues all seven requests, and the spinner is stopped as soon as the first
     * reply reaches onfinish.
     */
    @Override
    public void onRefresh() {
        inData(0);
    }

    //服务工具的适配器
    class ToolsViewAdapte extends BaseAdapter {
        private TextPaint tp;

        @Override
        public int getCount() {
            // Caps the grid at four cells: a list of 6 gives 4, and a list of 2 gives 2.
            return cateList.size() > 3 ? 4 : cateList.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint({ "NewApi", "NewApi" }) @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new view is inflated on every call and convertView is not reused.
            View view = View.inflate(context, gRes.getLayoutId("index_tools_item134"), null);
            TextView name = (TextView) view.findViewById(gRes.getViewId("name"));
            ImageView imgTop = (ImageView) view.findViewById(gRes.getViewId("img"));
            String thumb = cateList.get(position).thumb;
            // A null or empty thumb shows the local mallquantu2 drawable; otherwise Picasso loads
            // the image and falls back to the same drawable while loading or on error.
            if (thumb != null) {
                if(thumb.equals("")){
                    imgTop.setImageResource(gRes.getDrawableId("mallquantu2"));
                }else{
                    Picasso.with(context).load(MCResource.valueOf(thumb)).placeholder(gRes.getDrawableId("mallquantu2")).error(gRes.getDrawableId("mallquantu2")).into(imgTop);
                }
            }else{
                imgTop.setImageResource(gRes.getDrawableId("mallquantu2"));
            }
            name.setText(cateList.get(position).typename);
            return view;
        }
    }
//主页 商品分类
    class IndexGridViewAdapter extends BaseAdapter {
        /**
         * Categories from the fourth onward are shown, and getView adds 3 to every position.
         */
        List<CateListBean> mCateList;

        public IndexGridViewAdapter(List<CateListBean> mCateList) {
            this.mCateList = mCateList;
        }
        @Override
        public int getCount() {
            // Counts the entries after the first three, capped at 3: a list of 5 gives 2, and a
            // list of 8 gives 3.
            return mCateList.size()-3<3?mCateList.size()-3:3;
        }

        @Override
        public Object getItem(int arg0) {
            return arg0;
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        private View inflate;
        @Override
        public View getView(int arg0, View arg1, ViewGroup group) {
            inflate = View.inflate(context, gRes.getLayoutId("item_index_goods_cate15"), null);
            ImageView img=(ImageView) inflate.findViewById(gRes.getViewId("thumb2"));
            TextView text=(TextView) inflate.findViewById(gRes.getViewId("mtitile"));//键盘名称
            TextView text2=(TextView) inflate.findViewById(gRes.getViewId("mintro"));//简介
            text.setText(mCateList.get(arg0+3).catname);
            text2.setText(mCateList.get(arg0+3).introduce);
            // Scaled to 200x200 and cropped round by CircleTransform before it is shown.
            Picasso.with(context).load(MCResource.valueOf(mCateList.get(arg0+3).thumb)).resize(200, 200).transform(new CircleTransform()).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(img);
            return inflate;
        }

    }
//热门键盘
    class MallViewAdapte extends BaseAdapter{

        @SuppressLint({ "NewApi", "NewApi" }) @Override
        public View getView(int arg0, View arg1, ViewGroup arg2) {
            // Cells read mallCateList directly, so the list must be assigned before this adapter
            // is set.
            View view=View.inflate(context, gRes.getLayoutId("index_mall_item134"), null);
            TextView mtitle=(TextView) view.findViewById(gRes.getViewId("name"));
            TextView jianjie=(TextView) view.findViewById(gRes.getViewId("intro"));
            ImageView biao=(ImageView) view.findViewById(gRes.getViewId("img"));
            String path=mallCateList.get(arg0).thumb;
            // Thumb images are scaled to 200x200 and cropped round, with defaultbj_yuan as the
            // placeholder and error image.
            Picasso.with(context).load(MCResource.valueOf(path)).resize(200, 200).transform(new CircleTransform()).placeholder(gRes.getDrawableId("defaultbj_yuan")).error(gRes.getDrawableId("defaultbj_yuan")).into(biao);
            mtitle.setText(mallCateList.get(arg0).catname);
            jianjie.setText(mallCateList.get(arg0).introduce);
            return view;
        }

        @Override
        public int getCount() {
            // Shows at most the first three categories: a list of 7 gives 3, and a list of 2 gives
            // 2.
            return mallCateList.size()<=3?mallCateList.size():3;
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
    //适配轮播图
    private class MyAdapter extends PagerAdapter {
        /**
         * Holds the pages currently created; destroyItem removes each one again.
         */
        private ArrayList<View> mAdView = new ArrayList<View>();
        private Context mContext;
        /**
         * Keeps the list reference it was given, so a later reassignment of the outer field does
         * not affect this adapter.
         */
        private List<Def1LbtBean> lbtList;

        public MyAdapter(Context mContext,List<Def1LbtBean> lbtList) {
            this.mContext = mContext;
            this.lbtList = lbtList;
        }

        @Override
        public int getCount() {
            return lbtList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key object.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            mAdView.remove(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // The image comes from getThumb, while the click target is the entry's image_url.
            String url = lbtList.get(position).getThumb();
            View view = LayoutInflater.from(mContext).inflate(gRes.getLayoutId("header_viewpager"), null);
            ImageView imageView = (ImageView) view.findViewById(gRes.getViewId("header_imageview"));
            // 设置图片的点击事件

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured as final, so each page opens the link of its own entry.
                    if (!lbtList.get(position).image_url.equals("")) {
                        Intent intent = new Intent(context, WebViewActivty.class);
                        intent.putExtra("data", lbtList.get(position).image_url);
                        intent.putExtra("title", lbtList.get(position).title);
                        context.startActivity(intent);
                    }
                }
            });

            Picasso.with(context).load(MCResource.valueOf(url))
                    .placeholder(gRes.getDrawableId("default_gg"))
                    .error(gRes.getDrawableId("default_gg"))
                    .into(imageView);

            mAdView.add(view);
            container.addView(view);
            return view;
        }
    }

    /**
     * Type parameters are passed to MyBaseAdapter in swapped order. getView reads rows from the
     * artiList field, and onfinish passes artiList itself as the list, so the two agree.
     */
    class GridViewAdapter<Q, T> extends MyBaseAdapter<T, Q> {
        /**
         * Reassigned on every getView call, so they refer only to the most recently built row.
         */
        private ImageView image, image1;
        private TextView title, body, author, pinglun, yuedu, zhiding, time;
        private View view_line;
        private LinearLayout ll;

        public GridViewAdapter(List<T> list, Context context) {
            super(list, context);

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = View.inflate(context, gRes.getLayoutId("zx_gridview_item134"), null);
            image1 = (ImageView) view.findViewById(gRes.getViewId("img1"));//置顶时的图片
            image = (ImageView) view.findViewById(gRes.getViewId("img"));//正常显示的图片
            zhiding = (TextView) view.findViewById(gRes.getViewId("zhiding"));
            ll = (LinearLayout) view.findViewById(gRes.getViewId("ll"));
            title = (TextView) view.findViewById(gRes.getViewId("title"));//标题
            body = (TextView) view.findViewById(gRes.getViewId("body"));//简介
            author = (TextView) view.findViewById(gRes.getViewId("copyfrom"));//来源
            time = (TextView) view.findViewById(gRes.getViewId("time"));//时间




            // Pinned rows show the zhiding label and hide the image block; image1 stays hidden
            // whether or not a thumb exists.
            if (artiList.get(position).top.equals("1")) {
                zhiding.setVisibility(View.VISIBLE);
                ll.setVisibility(View.GONE);
                if (artiList.get(position).thumb == null || artiList.get(position).thumb.equals("")) {
                    image1.setVisibility(View.GONE);//置顶常规显示不用图片
                } else {
                    image1.setVisibility(View.GONE);
                }

            } else {
                zhiding.setVisibility(View.GONE);
                image1.setVisibility(View.GONE);
                ll.setVisibility(View.VISIBLE);
                // Unpinned rows show the image block only when there is a thumb to load into it.
                if (artiList.get(position).thumb == null || artiList.get(position).thumb.equals("")) {
                    ll.setVisibility(View.GONE);
                } else {
                    Picasso.with(context).load(MCResource.valueOf(artiList.get(position).thumb)).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(image);
                    ll.setVisibility(View.VISIBLE);
                }

            }
            title.setText(artiList.get(position).title);
            body.setText(artiList.get(position).introduce);
            author.setText(artiList.get(position).copyfrom);
            // addtime holds seconds since the epoch and is multiplied by 1000 for Date. For
            // example "86400" becomes 86400000 ms, which formats as the day after the epoch in the
            // device's time zone.
            String ti = artiList.get(position).addtime;
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            time.setText(f.format(new Date(Long.parseLong(ti) * 1000)));
            return view;
        }
    }

    //主页 推荐商品的适配器
    class MallListAdapter extends BaseAdapter{

        /**
         * The list the grid was built from; it is the same object that was stored in mallList.
         */
        private List<MallBean> mList;

        public MallListAdapter(List<MallBean> list) {
            mList = list;
        }

        @Override
        public int getCount() {

            // Every goods entry gets a cell, with no cap.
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

            // A new holder and view are made on every call; the holder is used only to reach the
            // three child views.
            viewHolder holder=new viewHolder();
            View view=View.inflate(context, gRes.getLayoutId("item_index_goods_list134"), null);
            holder.thumb=(ImageView) view.findViewById(gRes.getViewId("thumb"));
            holder.price=(TextView) view.findViewById(gRes.getViewId("price"));
            holder.title=(TextView) view.findViewById(gRes.getViewId("title"));
            //设置图片的宽高为屏幕的一半
            android.view.ViewGroup.LayoutParams params = holder.thumb.getLayoutParams();
            // Each image is a square half the screen width less 15 dp. On a 1080 px screen where
            // 15 dp is 45 px, both sides are 540 - 45 = 495 px.
            params.height=ScreenUtils.getScreenWidth(context)/2-Dp2pxUtil.dip2px(context, 15);
            params.width= ScreenUtils.getScreenWidth(context)/2-Dp2pxUtil.dip2px(context,15);
            holder.thumb.setLayoutParams(params); //使设置好的布局参数应用到图片控件
            MallBean be = mList.get(position);

            // A null entry still returns the inflated cell, but without image, price or title.
            if (be != null) {

                Picasso.with(context).load(MCResource.valueOf(be.thumb)).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(holder.thumb);
                // Prefixes the price with ¥.
                holder.price.setText("¥"+be.price);
                holder.title.setText(be.title);
            }
            return view;
        }

    }
    /**
     * MallListAdapter fills only thumb, price and title.
     */
    public class viewHolder{
        //首页商品的适配器
        public ImageView thumb;
        TextView pinglun;//评论数

        TextView  author,title,time;//标题  作者  时间
        ImageView image;
        public ImageView store_img;
        public ImageView goods_img;
        public TextView storeName;
        public TextView address;
        public TextView tejia;
        public TextView zxzx;
        public TextView ind;
        public TextView price;
        public TextView update;
        public TextView hits;
        public TextView dianzan;
        public TextView yishou;
        public TextView fans;
        //更多圈子的适配器
        public ImageView logo;
        public MyGridView item_gv;
        public HorizontalListView horizon_list;
        public LinearLayout ll;
    }

}
