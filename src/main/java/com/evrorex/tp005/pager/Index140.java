/*
 * Builds a pull-to-refresh mall home page whose content is one header view placed in a list that
 * has an empty adapter. The header holds a looping banner carousel with page dots, two ad images,
 * a category grid, five fixed column tiles, a goods grid and a store list. Seven tagged requests
 * go out through setRequst from the constructor, again from initView through inData(0), and on
 * every pull-to-refresh. onfinish branches on the tag, parses the body with fastjson and replaces
 * the matching list field and adapter. Click handlers set in setOnclick read those list fields
 * when tapped, so they act on the latest stored response.
 */
package com.evrorex.tp005.pager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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

/**商城首页140
 *
 */
public class Index140 extends BasePager implements RefreshListView.OnRefreshListener,LazyViewPager.OnPageChangeListener,
        RefreshListView.OnLoadMoreListener,ViewPager.OnPageChangeListener{

    /**
     * Passed to startActivityForResult when the scanner opens, so the hosting activity can tell
     * the scan result apart from other results it gets back.
     */
    private static final int REQUEST_CODE_SCAN = 0;
    private LoopViewPager loopViewPager;//轮播图
    private View reFview;//头部的
    private SharedPrefUtil prefUtil;

    private MyGridView toolsView;
    private HorizontalListView sy_mall_lv;
    private MyGridView sy_goods_gv;
    private MyListView sy_store_lv;

    /**
     * Replaced only by a non-empty storeList1 response; the store click handler indexes it
     * directly by the tapped row position.
     */
    private List<EnterpriseBean> storeList;
    /**
     * Replaced only by a non-empty goodsList response; the goods grid click handler indexes it by
     * the tapped cell position.
     */
    private List<MallBean> mallList;

    private ToolsViewAdapte toolsViewAdapter;
    private MyListAdapter myListAdapter;
    /**
     * Backs both ToolsViewAdapte and the tool grid click handler; replaced only by a non-empty
     * zxcate1 response.
     */
    private List<CateListBean> cateList;

    //标题栏背景，随滚动改变透明度
    private ImageView image;
    private ImageView guanggaowei;
    private ImageView guanggao;
    private ImageView guanggao2;

    private List<Def1LbtBean> guanggaoList;
    /**
     * Starts as the two blank entries built in initViews and is replaced by the parsed lbt
     * response; the dot row always gets one dot per entry when the list is set.
     */
    private List<Def1LbtBean> lbtList;//轮播图列表
    // 底部小圆点
    private LinearLayout lldot;

    //当前和上一个轮播图的索引
    private int currentItem;
    /**
     * Index of the dot currently drawn as selected; onPageSelected resets this dot before
     * highlighting the new one, and a new carousel list puts it back to 0.
     */
    private int oldPosition;
    /**
     * Read by the five column tiles at fixed indexes 0 to 4; assigned from every mallcate1
     * response, even one that parses to an empty list.
     */
    private List<CateListBean> mallCateList;
    private ImageButton btn_right;
    private ImageButton qrcode;
    private ImageView image1;
    private ImageView image2;
    private ImageView image3;
    private ImageView image4;
    private ImageView image5;
    private TextView title1;
    private TextView title2;
    private TextView intro1;
    private TextView intro2;
    private TextView title3;
    private TextView title4;
    private TextView title5;
    private TextView intro3;
    private TextView intro4;
    private TextView intro5;
    /**
     * Each tile opens the column at one fixed index of mallCateList, in order from the first tile
     * to the fifth.
     */
    private LinearLayout onclickll1;
    private LinearLayout onclickll2;
    private LinearLayout onclickll3;
    private LinearLayout onclickll4;
    private LinearLayout onclickll5;

    private TextView search;
    private RefreshListView refresh_lv;
    /**
     * Read by GridViewAdapter.getView, which binds each of its rows from this list by position.
     */
    private List<ArticleListBean> artiList;

    /**
     * Sends all seven data requests once the base pager is built; inData sends the same seven
     * again.
     */
    public Index140(Context context) {
        super(context);
        lbtRequest();
        guangGaoRequest1();
        guangGaoRequest2();
        cateRequest();
        mallcateRequest();
        storeListRequest();
        GoodsListRequest();
    }
    /**
     * Inflates the page layout, mounts the header layout on refresh_lv, binds every header view,
     * sets up the carousel and the list, then asks for all data through inData(0).
     */
    @SuppressLint("NewApi")
    @Override
    public View initView() {
        prefUtil = new SharedPrefUtil(context, "dianzan");
        View view = View.inflate(context, gRes.getLayoutId("index18"), null);
        refresh_lv = (RefreshListView) view.findViewById(gRes.getViewId("refresh_lv"));
        image = (ImageView)view.findViewById(gRes.getViewId("image"));
        // The title bar image starts fully transparent; the scroll listener set in initRefresh_lv
        // fades it in as the list moves.
        image.setAlpha(0.0f);

        btn_right = (ImageButton) view.findViewById(gRes.getViewId("imgv"));
        qrcode = (ImageButton) view.findViewById(gRes.getViewId("shoucang"));
        search = (TextView)view.findViewById(gRes.getViewId("search"));
        reFview = View.inflate(context, gRes.getLayoutId("pager_index140"), null);
        // The whole home content lives in this header, so the list's pull-to-refresh gesture works
        // over it while the list's own rows stay empty.
        refresh_lv.addHeaderView(reFview);
        lldot = (LinearLayout) reFview
                .findViewById(gRes.getViewId("ll"));
        guanggaowei = (ImageView) reFview.findViewById(gRes.getViewId("guanggaowei"));
        toolsView = (MyGridView) reFview.findViewById(gRes.getViewId("sy_tools_gv"));
        sy_goods_gv = (MyGridView) reFview.findViewById(gRes.getViewId("sy_goods_gv"));
        sy_store_lv = (MyListView) reFview.findViewById(gRes.getViewId("sy_store_lv"));
        // guanggao is looked up by the same id as guanggaowei, so both fields refer to one view,
        // and both the guangGao1 and the guangGao branches load into it.
        guanggao = (ImageView) reFview.findViewById(gRes.getViewId("guanggaowei"));
        guanggao2 = (ImageView) reFview.findViewById(gRes.getViewId("guanggaowei2"));
        title1 = (TextView) reFview.findViewById(gRes.getViewId("title1"));
        title2 = (TextView) reFview.findViewById(gRes.getViewId("title2"));
        title3 = (TextView) reFview.findViewById(gRes.getViewId("title3"));
        title4 = (TextView) reFview.findViewById(gRes.getViewId("title4"));
        title5 = (TextView) reFview.findViewById(gRes.getViewId("title5"));
        intro1 = (TextView) reFview.findViewById(gRes.getViewId("intro1"));
        intro2 = (TextView) reFview.findViewById(gRes.getViewId("intro2"));
        intro3 = (TextView) reFview.findViewById(gRes.getViewId("intro3"));
        intro4 = (TextView) reFview.findViewById(gRes.getViewId("intro4"));
        intro5 = (TextView) reFview.findViewById(gRes.getViewId("intro5"));
        onclickll1 = (LinearLayout) reFview.findViewById(gRes.getViewId("onclickll1"));
        onclickll2 = (LinearLayout) reFview.findViewById(gRes.getViewId("onclickll2"));
        onclickll3 = (LinearLayout) reFview.findViewById(gRes.getViewId("onclickll3"));
        onclickll4 = (LinearLayout) reFview.findViewById(gRes.getViewId("onclickll4"));
        onclickll5 = (LinearLayout) reFview.findViewById(gRes.getViewId("onclickll5"));
        image1 = (ImageView) reFview.findViewById(gRes.getViewId("image1"));
        image2 = (ImageView) reFview.findViewById(gRes.getViewId("image2"));
        image3 = (ImageView) reFview.findViewById(gRes.getViewId("image3"));
        image4 = (ImageView) reFview.findViewById(gRes.getViewId("image4"));
        image5 = (ImageView) reFview.findViewById(gRes.getViewId("image5"));
        lldot = (LinearLayout) reFview.findViewById(gRes
                .getViewId("ll"));
        // initViews fills lldot with dots, so lldot must be assigned before this call.
        initViews(reFview);
        initRefresh_lv();
        // The id argument is ignored by inData; 0 only satisfies the signature.
        inData(0);
        return view;
    }

    @Override
    public void inData(int id) {
        // Ignores id and resends every request; each response reaches onfinish, which ends with
        // onRefreshComplete, so the refresh indicator is stopped by the first response to arrive.
        lbtRequest();
        guangGaoRequest1();
        guangGaoRequest2();
        cateRequest();
        mallcateRequest();
        storeListRequest();
        GoodsListRequest();
    }

    private void initRefresh_lv() {
        // With a count of zero the list has no rows, so getView is never reached and only the
        // header is shown.
        refresh_lv.setAdapter(new BaseAdapter() {

            @Override
            public View getView(int arg0, View arg1, ViewGroup arg2) {
                return null;
            }

            @Override
            public long getItemId(int arg0) {
                return 0;
            }

            @Override
            public Object getItem(int arg0) {
                return null;
            }

            @Override
            public int getCount() {
                return 0;
            }
        });

        // A pull on the list calls onRefresh, which reissues all requests through inData(0).
        refresh_lv.setOnRefreshListener(this);
        refresh_lv.setScrollViewListener(new RefreshListView.ScrollViewListener() {
            @SuppressLint("NewApi")
            @Override
            public void onScrollChanged(AbsListView view, int first, int arg2,
                                        int arg3) {

                // Alpha grows linearly over 500 px of estimated scroll: a value of 250 gives 0.5,
                // and 500 or more gives full opacity.
                image.setAlpha(getScrollY() / 500f);
            }
        });
    }

    /**
     * Estimates the scroll offset by treating every row as tall as the first visible child and
     * subtracting one row height. For first visible position 2, a child top of -30 and a height of
     * 200, it returns 30 + 400 - 200 = 230. With no children it returns 0.
     */
    public int getScrollY() {
        View c = refresh_lv.getChildAt(0);
        if (c == null) {
            return 0;
        }
        int firstVisiblePosition = refresh_lv.getFirstVisiblePosition();
        int top = c.getTop();
        return -top + firstVisiblePosition * c.getHeight() - c.getHeight();
    }
    /**
     * 初始化轮播图，配置轮播图的adapter
     *
     * @param view
     */
    private void initViews(View view) {
            // Sizes the carousel to the screen height divided by 3.15, truncated to an int (a 1920
            // px screen gives 609 px). It keeps two pages on each side alive, turns on boundary
            // caching and routes page changes to onPageSelected.
            loopViewPager = (LoopViewPager) view.findViewById(gRes.getViewId("pager"));
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) loopViewPager.getLayoutParams();
            params.height = (int) (ScreenUtils.getScreenHeight(context) / 3.15F);//根据屏幕高度设置轮播图尺寸
            loopViewPager.setLayoutParams(params);
            loopViewPager.setOffscreenPageLimit(2);
            loopViewPager.setBoundaryCaching(true);
            loopViewPager.setOnPageChangeListener(this);
            // Two blank entries let the carousel and two dots appear before the lbt response
            // arrives; because their image_url is empty, tapping them opens nothing.
            lbtList = new ArrayList<Def1LbtBean>();
            Def1LbtBean bean1 = new Def1LbtBean();
            bean1.thumb = "";
            bean1.image_url = "";
            Def1LbtBean bean2 = new Def1LbtBean();
            bean2.thumb = "";
            bean2.image_url = "";
            lbtList.add(bean1);
            lbtList.add(bean2);
            // Clearing first means rebuilding the dots never stacks them on top of earlier ones.
            lldot.removeAllViews();
            for (Def1LbtBean bean : lbtList) {
                ImageView v = new ImageView(context);
                v.setBackgroundResource(gRes.getDrawableId("dot40"));
                // Each dot is a 6 dp square, converted to pixels, with a 10 px left margin and the
                // unselected dot drawable; the row is centred.
                int dp22px = Dp2pxUtil.dip2px(context, 6);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        dp22px, dp22px);
                layoutParams.setMargins(10, 0, 0, 0);
                v.setLayoutParams(layoutParams);
                lldot.addView(v);
                lldot.setGravity(Gravity.CENTER);
            }
            // The first adapter is given the application context, while the one built in onfinish
            // is given the page context.
            loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(), lbtList));
    }
    /**
     * 发送网络请求轮播图
     */
    private void lbtRequest() {
        RequestParams params = new RequestParams();
        params.put("act", "ad_app");
        params.put("itemid", "2");// 商城的首页轮播图id号

        // The tag passed here is the id that onfinish compares against, so the tag strings in the
        // request methods and in onfinish must match exactly.
        this.setRequst(params, "lbt");
    }
    /**
     * 发送网络请求第1个广告位
     */
    private void guangGaoRequest1() {
        RequestParams params = new RequestParams();
        params.put("act", "ad_app");
        params.put("itemid", "7");// 商城的第1个广告图id号

        // Tagged guangGao1; onfinish loads the first entry of the reply into the guanggao image
        // and wires its click.
        this.setRequst(params, "guangGao1");
    }
    /**
     * 发送网络请求第2个广告位
     */
    private void guangGaoRequest2() {
        RequestParams params = new RequestParams();
        params.put("act", "ad_app");
        params.put("itemid", "8");// 商城的第2个广告图id号

        this.setRequst(params, "guangGao2");
    }
    /**
     * 发送网络请求商品列表
     */
    private void GoodsListRequest() {
        RequestParams params = new RequestParams();
        params.put("act", "list");
        params.put("mid", "16");
        params.put("pagenum", "10");
        this.setRequst(params, "goodsList");
    }
    /**
     * 发送网络请求获取商城分类
     */
    private void cateRequest() {
        RequestParams params = new RequestParams();
        params.put("act", "my_type");
        params.put("mname", "mall");
        params.put("ctype", "1");
        // A random number is sent as an extra parameter, so every call carries a different value.
        params.put("params", Math.random());

        this.setRequst(params, "zxcate1");
    }
    /**
     * 发送网络请求获取商城栏目
     */
    private void mallcateRequest() {
        RequestParams params = new RequestParams();
        params.put("act", "column");
        params.put("mid", "16");
        params.put("ctype", "2");
        params.put("params", Math.random());

        this.setRequst(params, "mallcate1");
    }
    /**
     * 发送网络请求获取商城品牌店列表
     */
    private void storeListRequest() {
        RequestParams params = new RequestParams();
        params.put("act", "list_store");
        // Only the first page of eight stores is ever asked for, since onLoadMore does nothing.
        params.put("page", "1");
        params.put("pagenum", "8");

        this.setRequst(params, "storeList1");
    }
    /**
     * Registers every click handler on the page. Handlers read the list fields when tapped rather
     * than when registered, so each tap uses whatever the latest successful response stored.
     */
    @Override
    public void setOnclick() {
        btn_right.setOnClickListener(new View.OnClickListener() {//点击个人中心跳转
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Center_Index.class);
                context.startActivity(intent);
            }
        });

        qrcode.setOnClickListener(new View.OnClickListener() {//点击二维码跳转
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,
                        CaptureActivity.class);
                ((MainActivity)context).startActivityForResult(intent,REQUEST_CODE_SCAN);
            }
        });

        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SerchFylist.class);
                context.startActivity(intent);
            }
        });

        sy_store_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {//点击品牌店

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                Intent intent = new Intent(context, EnterpriseShow.class);
                // The row position is used as the storeList index, and the store's userid goes out
                // under the key id.
                intent.putExtra("id", storeList.get(arg2).userid);
                context.startActivity(intent);
            }
        });

        onclickll1.setOnClickListener(new View.OnClickListener() {//第1个栏目点击事件

            @Override
            public void onClick(View v) {
                // A null list shows a toast. A list shorter than this tile's index throws inside
                // the try and shows the same toast: with 3 entries, the first three tiles open
                // MallList and the last two only show the toast.
                try {
                    if (mallCateList == null) {
                        alertToast("抱歉，暂无相关数据");
                    }else {
                        Intent intent2 = new Intent(context, MallList.class);
                        intent2.putExtra("id", mallCateList.get(0).catid);
                        intent2.putExtra("name", mallCateList.get(0).catname);
                        context.startActivity(intent2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    alertToast("抱歉，暂无相关数据");
                }
            }
        });

        onclickll2.setOnClickListener(new View.OnClickListener() {//第2个栏目点击事件

            @Override
            public void onClick(View v) {
                try {
                    if (mallCateList == null) {
                        alertToast("抱歉，暂无相关数据");
                    }else {
                        Intent intent2 = new Intent(context, MallList.class);
                        intent2.putExtra("id", mallCateList.get(1).catid);
                        intent2.putExtra("name", mallCateList.get(1).catname);
                        context.startActivity(intent2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    alertToast("抱歉，暂无相关数据");
                }
            }
        });

        onclickll3.setOnClickListener(new View.OnClickListener() {//第3个栏目点击事件

            @Override
            public void onClick(View v) {
                try {
                    if (mallCateList == null) {
                        alertToast("抱歉，暂无相关数据");
                    }else {
                        Intent intent2 = new Intent(context, MallList.class);
                        intent2.putExtra("id", mallCateList.get(2).catid);
                        intent2.putExtra("name", mallCateList.get(2).catname);
                        context.startActivity(intent2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    alertToast("抱歉，暂无相关数据");
                }
            }
        });

        onclickll4.setOnClickListener(new View.OnClickListener() {//第4个栏目点击事件

            @Override
            public void onClick(View v) {
                try {
                    if (mallCateList == null) {
                        alertToast("抱歉，暂无相关数据");
                    }else {
                        Intent intent2 = new Intent(context, MallList.class);
                        intent2.putExtra("id", mallCateList.get(3).catid);
                        intent2.putExtra("name", mallCateList.get(3).catname);
                        context.startActivity(intent2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    alertToast("抱歉，暂无相关数据");
                }
            }
        });

        onclickll5.setOnClickListener(new View.OnClickListener() {//第5个栏目点击事件

            @Override
            public void onClick(View v) {
                try {
                    if (mallCateList == null) {
                        alertToast("抱歉，暂无相关数据");
                    }else {
                        Intent intent2 = new Intent(context, MallList.class);
                        intent2.putExtra("id", mallCateList.get(4).catid);
                        intent2.putExtra("name", mallCateList.get(4).catname);
                        context.startActivity(intent2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    alertToast("抱歉，暂无相关数据");
                }
            }
        });

        sy_goods_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {//商品详情

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                Intent intent = new Intent(context, MallShow.class);
                // The cell position indexes mallList, and the goods itemid is passed under the key
                // id.
                intent.putExtra("id", mallList.get(arg2).itemid);
                context.startActivity(intent);
            }
        });

        toolsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {// 跳转分类商品列表
            // Holds the most recently tapped category on the listener instance, overwritten on
            // each tap.
            private CateListBean cateBean;
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Positions stay below 8 because ToolsViewAdapte caps its count. A null entry is
                // skipped. The category typeid goes out under mycatid, whereas the column tiles
                // pass catid under id.
                cateBean = cateList.get(position);
                if (cateBean != null) {
                    Intent intent = new Intent(context, MallList.class);
                    intent.putExtra("mycatid", cateBean.typeid);
                    intent.putExtra("name", cateBean.typename);
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * Dispatches each response by its tag. Every branch ends at onRefreshComplete, and so does a
     * tag that matches no branch.
     */
    @Override
    protected void onfinish(String s, String id) {
        if (id.equals("lbt")) {
            try {
                // A body of 8 characters or fewer is ignored, leaving the current carousel and
                // dots as they are; parse errors are caught and printed.
                if (s.length() > 8) {
                    lbtList = JSON.parseArray(s, Def1LbtBean.class);
                    lldot.removeAllViews();
                    // A new list restarts from page 0, so the remembered dot index is reset before
                    // the dots are rebuilt, one per entry.
                    oldPosition = 0;
                    loopViewPager.isStop = false;
                    if (lbtList != null && lbtList.size() > 0) {

                        for (Def1LbtBean bean : lbtList) {
                            ImageView v = new ImageView(context);
                            v.setBackgroundResource(gRes.getDrawableId("dot40"));
                            int dp22px = Dp2pxUtil.dip2px(context, 6);
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                    dp22px, dp22px);
                            layoutParams.setMargins(10, 0, 0, 0);
                            v.setLayoutParams(layoutParams);
                            lldot.addView(v);
                            lldot.setGravity(Gravity.CENTER);
                        }
                        // The carousel timer is stopped before the adapter is swapped for one
                        // built on the new list.
                        loopViewPager.stopImageTimerTask();
                        loopViewPager.setAdapter(new MyAdapter(context, lbtList));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id.equals("guangGao1")) {
                try {
                    // This local list shadows the field and is captured by the click listener, so
                    // each response's listener keeps its own entries. An empty reply makes get(0)
                    // throw before Picasso loads anything; the exception is caught and the image
                    // keeps its earlier state and click handler.
                    final List<Def1LbtBean> lbtList = JSON.parseArray(s, Def1LbtBean.class);
                    Picasso.with(context)
                            .load(gRes.valueOf(lbtList.get(0).thumb))
                            .placeholder(gRes.getDrawableId("default_gg"))
                            .error(gRes.getDrawableId("default_gg"))
                            .into(guanggao);
                    guanggao.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Only a non-empty image_url opens WebViewActivty, with that URL under
                            // data and the entry title under title.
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
            } else if (id.equals("guangGao2")) {
                try {
                    // Same handling as guangGao1, but for the second ad image, guanggao2, with its
                    // own captured list.
                    final List<Def1LbtBean> lbtList = JSON.parseArray(s, Def1LbtBean.class);
                    Picasso.with(context)
                            .load(gRes.valueOf(lbtList.get(0).thumb))
                            .placeholder(gRes.getDrawableId("default_gg"))
                            .error(gRes.getDrawableId("default_gg"))
                            .into(guanggao2);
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
            } else if (id.equals("zxcate1")) {
                // The tool grid adapter is created only when at least one category comes back.
                // Otherwise any earlier adapter and cateList stay in place.
                List<CateListBean> list = null;
                try {
                    list = JSON.parseArray(s, CateListBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A null or empty result leaves cateList and the grid adapter unchanged, so the
                // click handler and adapter keep using the same list.
                if (list != null && list.size() > 0) {
                    cateList = list;
                    toolsViewAdapter = new ToolsViewAdapte();
                    toolsView.setAdapter(toolsViewAdapter);
                }
            } else if (id.equals("goodsList")) {
                List<MallBean> list = null;
                try {
                    // On a parse failure, mallList and the grid keep their previous values.
                    list = JSON.parseArray(s, MallBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Only a non-empty list replaces mallList, and a new adapter is built on that same
                // list object.
                if (list!=null&&list.size()>0) {
                    mallList = list;
                    MallListAdapter adapter = new MallListAdapter(mallList);
                    sy_goods_gv.setAdapter(adapter);
                }
            } else if (id.equals("guangGao")) {
                guanggaoList = JSON.parseArray(s, Def1LbtBean.class);
                // Only the first entry's thumb is shown, with the ad default drawable as
                // placeholder and error image.
                if (guanggaoList!=null&&guanggaoList.size()>0) {
                    Picasso.with(context).load(gRes.valueOf(guanggaoList.get(0).thumb))
                            .placeholder(gRes.getDrawableId("default_gg"))
                            .error(gRes.getDrawableId("default_gg")).into(guanggaowei);
                }
            } else if (id.equals("mallcate1")) {
                try {
                    // The field is assigned before the size check, so an empty reply still
                    // replaces the tiles' list, but setData only runs when there is at least one
                    // entry.
                    mallCateList = JSON.parseArray(s, CateListBean.class);
                    if (mallCateList!=null&&mallCateList.size()>0) {
                        setData(mallCateList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (id.equals("storeList1")) {
                List<EnterpriseBean> list = null;
                try {
                    list = JSON.parseArray(s, EnterpriseBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A null or empty store reply keeps the earlier storeList and adapter in place.
                if (list!=null&&list.size()>0) {
                    storeList = list;
                    myListAdapter = new MyListAdapter(storeList);
                    sy_store_lv.setAdapter(myListAdapter);
                }
            }
        // Runs after whichever branch matched, so the refresh indicator stops after each response.
        refresh_lv.onRefreshComplete();
    }

    /**
     * Fills the five column tiles from entries 0 to 4: titles, then intros, then images. Fewer
     * than five entries make get throw; the exception is caught after the earlier calls took
     * effect. With 3 entries, titles 1 to 3 are set, title4 throws, and no intro or image is
     * updated.
     */
    private void setData(List<CateListBean> list) {
        try {
            title1.setText(list.get(0).catname);
            title2.setText(list.get(1).catname);
            title3.setText(list.get(2).catname);
            title4.setText(list.get(3).catname);
            title5.setText(list.get(4).catname);
            intro1.setText(list.get(0).introduce);
            intro2.setText(list.get(1).introduce);
            intro3.setText(list.get(2).introduce);
            intro4.setText(list.get(3).introduce);
            intro5.setText(list.get(4).introduce);
            Picasso.with(context).load(gRes.valueOf(list.get(0).thumb))
                    .placeholder(gRes.getDrawableId("defaultbj"))
                    .error(gRes.getDrawableId("defaultbj")).into(image1);
            Picasso.with(context).load(gRes.valueOf(list.get(1).thumb))
                    .placeholder(gRes.getDrawableId("defaultbj"))
                    .error(gRes.getDrawableId("defaultbj")).into(image2);
            Picasso.with(context).load(gRes.valueOf(list.get(2).thumb))
                    .placeholder(gRes.getDrawableId("defaultbj"))
                    .error(gRes.getDrawableId("defaultbj")).into(image3);
            Picasso.with(context).load(gRes.valueOf(list.get(3).thumb))
                    .placeholder(gRes.getDrawableId("defaultbj"))
                    .error(gRes.getDrawableId("defaultbj")).into(image4);
            Picasso.with(context).load(gRes.valueOf(list.get(4).thumb))
                    .placeholder(gRes.getDrawableId("defaultbj"))
                    .error(gRes.getDrawableId("defaultbj")).into(image5);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageSelected(int position) {
        try {
            // The previous dot goes back to the plain drawable and the new one gets the selected
            // drawable. If either index has no dot, getChildAt returns null and the exception is
            // caught before oldPosition changes.
            lldot.getChildAt(oldPosition).setBackgroundResource(gRes.getDrawableId("dot40"));
            lldot.getChildAt(position).setBackgroundResource(gRes.getDrawableId("btn"));
            currentItem = position;
            oldPosition = position;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }
    @Override
    public void onPageScrollStateChanged(int arg0) {
    }
    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads every section by resending all seven requests.
        inData(0);
    }
    @Override
    public void onLoadMore() {
    }
    /**
     * Carousel pager adapter with one page per entry of its own list. Each page is freshly
     * inflated in instantiateItem and shows the entry's thumb; tapping it opens the entry's link.
     */
    private class MyAdapter extends PagerAdapter {
        private Context mContext;
        private ArrayList<View> mAdView = new ArrayList<View>();
        private List<Def1LbtBean> lbtList;

        public MyAdapter(Context context, List<Def1LbtBean> lbtList) {
            this.mContext = context;
            this.lbtList = lbtList;
        }

        @Override
        public int getCount() {
            // The count is exactly the list size, so the two blank entries produce two pages until
            // real data arrives.
            return lbtList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is its own view, so the identity check is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A final copy of the position is captured so the click handler reads the entry this
            // page was built for.
            final int _position = position;
            String imageUrl = lbtList.get(position).getThumb();

            View view = LayoutInflater.from(mContext).inflate(gRes
                    .getLayoutId("header_viewpager"), null);
            ImageView imageView = (ImageView) view.findViewById(gRes
                    .getViewId("header_imageview"));
            imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Pages whose image_url is empty do nothing when tapped.
                    if (!lbtList.get(_position).image_url.equals("")) {
                        Intent intent = new Intent(context,
                                WebViewActivty.class);
                        intent.putExtra("data", lbtList.get(_position).image_url);
                        intent.putExtra("title", lbtList.get(_position).title);
                        context.startActivity(intent);
                    }
                }
            });

            Picasso.with(context).load(gRes.valueOf(imageUrl))
                    .placeholder(gRes.getDrawableId("default_gg"))
                    .error(gRes.getDrawableId("default_gg"))
                    .into(imageView);

            // Every page created is also recorded in mAdView. destroyItem removes it from both
            // the container and the list.
            mAdView.add(view);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page view is removed from the container and from mAdView, so the list holds only
            // pages currently attached.
            container.removeView((View) object);
            mAdView.remove(object);
        }
    }
    /**
     * Plain holder of row views shared by the adapters; each getView creates a new one and fills
     * only the few fields its layout uses.
     */
    public class viewHolder {
        public TextView price;
        public TextView hits;
        public TextView address;
        public TextView ind;
        public TextView storeName;
        public MyGridView item_gv;
        public HorizontalListView horizon_list;

        public ImageView goods_img;
        public ImageView store_img;
        public TextView fans;
        public TextView yishou;
        public TextView dianzan;
        public ImageView logo;
        public TextView tejia;
        TextView title;
        TextView pinglun;
        TextView time;
        TextView author;
        ImageView image;
        public TextView update;
        public TextView zxzx;
        public ImageView thumb;
        public LinearLayout ll;
    }
    class MyListAdapter extends BaseAdapter{
        private List<EnterpriseBean> mList;

        public MyListAdapter(List<EnterpriseBean> mList) {
            super();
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            // convertView is ignored, so every call inflates a new row and a new holder.
            viewHolder holder = new viewHolder();
            View view = View.inflate(context,gRes.getLayoutId("item_index_store_list140"), null);
            holder.tejia = (TextView) view.findViewById(gRes.getViewId("tejia"));
            holder.address = (TextView) view.findViewById(gRes.getViewId("store_address"));
            holder.logo = (ImageView) view.findViewById(gRes.getViewId("logo"));
            holder.storeName = (TextView) view.findViewById(gRes.getViewId("store_name"));

            // A null entry leaves the row showing its layout defaults.
            EnterpriseBean bean = mList.get(position);

            if (bean != null) {
                // Loads the store thumb into the logo view, with the default drawable as
                // placeholder and error image.
                Picasso.with(context).load(gRes.valueOf(bean.thumb)).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(holder.logo);
                holder.storeName.setText(bean.company);
                // The address text is shown after a fixed label prefix.
                holder.address.setText("地址:"+bean.address);
                holder.tejia.setText(bean.new_title);
            }
            return view;
        }
    }
    class MallListAdapter extends BaseAdapter{
        private List<MallBean> mList;
        public MallListAdapter(List<MallBean> mList) {
            super();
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
            View view = View.inflate(context,gRes.getLayoutId("item_index_goods_list140"), null);
            holder.thumb = (ImageView) view.findViewById(gRes.getViewId("thumb"));
            holder.price = (TextView) view.findViewById(gRes.getViewId("price"));
            holder.title = (TextView) view.findViewById(gRes.getViewId("title"));
            ViewGroup.LayoutParams layoutParam = holder.thumb.getLayoutParams();
            // The thumb is made square at half the screen width minus 15 dp. On a 1080 px wide
            // screen where 15 dp is 45 px, that gives 540 - 45 = 495 px on each side.
            layoutParam.height = ScreenUtils.getScreenWidth(context)/2-Dp2pxUtil.dip2px(context, 15);
            layoutParam.width = ScreenUtils.getScreenWidth(context)/2-Dp2pxUtil.dip2px(context, 15);
            holder.thumb.setLayoutParams(layoutParam);
            MallBean bean = mList.get(position);

            if (bean != null) {
                Picasso.with(context).load(gRes.valueOf(bean.thumb))
                        .placeholder(gRes.getDrawableId("defaultbj"))
                        .error(gRes.getDrawableId("defaultbj"))
                        .into(holder.thumb);
                // The price text is prefixed with the yuan sign.
                holder.price.setText("¥"+bean.price);
                holder.title.setText(bean.title);

            }
            return view;
        }
    }

    /**
     * Tool grid adapter that reads the outer cateList each time it binds, rather than keeping a
     * copy, so it sees whatever list is current.
     */
    class ToolsViewAdapte extends BaseAdapter {
        @SuppressLint("NewApi")
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = View.inflate(context, gRes.getLayoutId("index_tools_item140"), null);
            TextView name_tv = (TextView) view.findViewById(gRes.getViewId("name"));
            ImageView tools_img = (ImageView) view.findViewById(gRes.getViewId("img"));
            // A null or empty thumb shows the fallback drawable directly. Any other value is
            // loaded by Picasso, with the same drawable as placeholder and error image.
            String url = cateList.get(position).thumb;
            if (url != null) {
                if (url.equals("")) {
                    tools_img.setImageResource(gRes.getDrawableId("mallquantu4"));
                } else {
                    Picasso.with(context)
                            .load(gRes.valueOf(url))
                            .placeholder(gRes.getDrawableId("mallquantu4")) // optional
                            .error(gRes.getDrawableId("mallquantu4")) // optional
                            .into(tools_img);
                }
            } else {
                tools_img.setImageResource(gRes.getDrawableId("mallquantu4"));
            }

            name_tv.setText(cateList.get(position).typename);

            return view;
        }

        public int getCount() {
            // Shows at most eight categories: 12 entries give 8 cells, and 5 entries give 5.
            return cateList.size() <= 8 ? cateList.size() : 8;
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }
    }
    class hoder {
        GridView gv;
        GridView gv1;
    }
    /**
     * Article row adapter whose getView binds each row from the outer artiList by position,
     * showing title, intro, comment count and date.
     */
    class GridViewAdapter<Q,T> extends  MyBaseAdapter<T,Q>{
	    private TextView title;
        private TextView body;
        private TextView time;
        private TextView yuedu;
        private ImageView image;
        private View view_line;

        private TextView zhiding;
	    private TextView pinglun;
	    private ImageView image1;
        private LinearLayout ll;
        public  GridViewAdapter(List<T> mlist,Context context) {
            super(mlist,context);
        }
               @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = View.inflate(context, gRes.getLayoutId("zx_gridview_item131"), null);
            ll = (LinearLayout) view.findViewById(gRes.getViewId("ll"));
            image = (ImageView) view.findViewById(gRes.getViewId("img"));
            title = (TextView) view.findViewById(gRes.getViewId("title"));
            body = (TextView) view.findViewById(gRes.getViewId("body"));
            time = (TextView) view.findViewById(gRes.getViewId("time"));
            yuedu = (TextView) view.findViewById(gRes.getViewId("copyfrom"));

            // The thumb is loaded only when it is non-null and non-empty; otherwise the image view
            // keeps its layout content.
            if (artiList.get(position).thumb!=null&&!artiList.get(position).thumb.equals("")){
                ll.setVisibility(View.VISIBLE);
                Picasso.with(context)
                        .load(gRes.valueOf(artiList.get(position).thumb))
                        .placeholder(gRes.getDrawableId("defaultbj")) // optional
                        .error(gRes.getDrawableId("defaultbj")) // optional
                        .into(image);
            }else {
                ll.setVisibility(View.VISIBLE);
            }

            title.setText(artiList.get(position).title);
            body.setText(artiList.get(position).introduce);
            // The comment count is shown followed by a fixed suffix.
            yuedu.setText(artiList.get(position).comment+"评论");
              // addtime holds seconds and is multiplied by 1000 to get milliseconds (1500 becomes
              // 1500000). A null or non-numeric value makes parseLong throw, and that is not
              // caught here.
              String addtime = artiList.get(position).addtime;
              String dataFormat = "yyyy-MM-dd";
              // A new formatter is created for each row, using the default locale and time zone,
              // and prints year-month-day.
              SimpleDateFormat formatter = new SimpleDateFormat(dataFormat);
              time.setText(formatter.format(new Date(Long.parseLong(addtime) * 1000L)));

            return view;
        }
     }

}
