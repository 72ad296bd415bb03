/*
 * Runs the home page as a pull-to-refresh list whose only content is one header view holding a
 * banner carousel, two ad images, a category grid, a product grid, a store-category grid, two
 * featured-store cards and a news list. Each section sends its own request through setRequst with
 * a tag string, and onfinish uses that tag to route the JSON reply to fastjson parsing. onfinish
 * stores the parsed list in a field and then builds an adapter or fills views from it. The
 * adapters and the click listeners from setOnclick read those same list fields by position, so a
 * click opens the detail screen for the row that was drawn. Pulling to refresh calls inData, which
 * sends every request again.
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
 * The class is its own refresh listener for refresh_lv and its own page-change listener for
 * loopViewPager, so the callbacks near the end of the class run for those two views.
 */
public class Index136 extends BasePager implements RefreshListView.OnRefreshListener,
        LazyViewPager.OnPageChangeListener, RefreshListView.OnLoadMoreListener, ViewPager.OnPageChangeListener {

    /**
     * Getters are created fresh in each getView call and never attached to the row view, so an
     * instance only groups the findViewById results for that one call. Each adapter fills only the
     * fields it needs.
     */
    public class viewHolder {
        ImageView image;
        TextView title, author, time,pinglun;
        public TextView price, storeName, tejia, address, zxzx,fans;
        public ImageView logo, thumb, goods_img, store_img;
        public TextView update, hits,dianzan,yishou,ind;
        public MyGridView item_gv;
        public LinearLayout ll;
        public HorizontalListView horizon_list;
    }


    /**
     * Header view inflated from pager_index136. Every home section lives inside it, and it is
     * added to refresh_lv as a header.
     */
    private View reFview;
    private RefreshListView refresh_lv;
    private TextView search;
    private LoopViewPager loopViewPager;

    /**
     * Banner entries. initViews seeds two placeholders so the pager has pages before any reply
     * arrives. The "lbt" branch of onfinish replaces the list only when parsing succeeds.
     */
    private List<Def1LbtBean> lbtList;
    /**
     * Product categories from the "zxcate1" reply. ToolsViewAdapte draws the first four, and the
     * toolsView click handler uses the same positions.
     */
    private List<CateListBean> cateList;
    /**
     * News items from the "list1" reply. GridViewAdapter and the sy_news_lv click handler both
     * index into this field.
     */
    private List<ArticleListBean> artiList;
    /**
     * Stores from the "storeList1" reply. Only entries 0 and 1 are read, by the two store cards
     * and their click handlers.
     */
    private List<EnterpriseBean> storeList;
    /**
     * Products from the "goodsList" reply. This is the same list that MallListAdapter draws, so a
     * grid position maps straight to an element here.
     */
    private List<MallBean> mallList;
    /**
     * Store categories from the "mallcate1" reply. MallViewAdapte shows at most four, and
     * sy_class_gv clicks read by the same position.
     */
    private List<CateListBean> mallCateList;


    private int currentItem;
    /**
     * Index of the dot that is currently highlighted. onPageSelected resets its background before
     * it marks the new one.
     */
    private int oldPosition = 0;
    private ImageView image;
    private LinearLayout lldot;
    private GridViewAdapter<Object, ArticleListBean> gridViewAdapter;
    private MyGridView sy_store_gv;
    private MyGridView sy_class_gv;
    private MyGridView sy_goods_gv;
    private MyGridView toolsView;
    private ImageButton btn_right;
    private ToolsViewAdapte toolsViewAdapter;
    private MallViewAdapte mallViewAdapter;
    private ImageButton qrcode;
    /**
     * Request code passed with the scanner launch in setOnclick. The activity's result callback
     * receives this same value for that launch.
     */
    private static final int REQUEST_CODE_SCAN = 0x0000;

    private MyListView sy_news_lv;
    private MyListAdapter myListAdapter;
    private ImageView guanggao;

    //店铺
    private LinearLayout store1,store2;
    private TextView company_name1;
    private TextView company_name2;
    private TextView company_news1;
    private TextView company_news2;
    private ImageView company_logo1;
    private ImageView company_logo2;
    private ImageView goods_img1;
    private ImageView goods_img2;
    private ImageView goods_img3;
    private ImageView goods_img4;
    private ImageView guanggao2;

    /**
     * Sends all eight section requests as soon as the pager is built. initView sends them again
     * through inData, in a slightly different order.
     */
    public Index136(Context context) {
        super(context);
        //轮播图
        lbtRequest();
        // 广告
        guangGaoRequest1();
        guangGaoRequest2();
        // 产品分类
        cateRequest();
        //商品展示
        GoodsListRequest();
        // 商家列表
        storeListRequest();
        //商家分类
        mallcateRequest();
        // 资讯列表
        zxListRequest("", "");
    }

    private SharedPrefUtil prefUtil;


    @SuppressLint("NewApi")
    @Override
    public View initView() {
        // Preferences are opened under the name "dianzan".
        prefUtil = new SharedPrefUtil(context, "dianzan");
        // Outer layout: the refreshable list plus a top bar with the image, the personal-centre
        // button, the scan button and the search box.
        View view = View.inflate(context, gRes.getLayoutId("index18"), null);
        refresh_lv = (RefreshListView) view.findViewById(gRes.getViewId("refresh_lv"));
        image = (ImageView) view.findViewById(gRes.getViewId("image"));
        // The top-bar image starts fully transparent. The scroll listener in initRefresh_lv raises
        // its alpha as the list scrolls.
        image.setAlpha(0.0f);
        btn_right = (ImageButton) view.findViewById(gRes.getViewId("imgv"));
        qrcode = (ImageButton) view.findViewById(gRes.getViewId("shoucang"));

        search = (TextView) view.findViewById(gRes.getViewId("search"));
        reFview = View.inflate(context, gRes.getLayoutId("pager_index136"), null);


        // Everything found below is looked up in reFview, not in the outer view, because the home
        // sections live in this header.
        refresh_lv.addHeaderView(reFview);
        lldot = (LinearLayout) reFview.findViewById(gRes.getViewId("ll"));
        toolsView = (MyGridView) reFview.findViewById(gRes.getViewId("sy_tools_gv"));
        sy_store_gv = (MyGridView) reFview.findViewById(gRes.getViewId("sy_store_gv"));
        sy_class_gv = (MyGridView) reFview.findViewById(gRes.getViewId("sy_class_gv"));
        sy_goods_gv = (MyGridView) reFview.findViewById(gRes.getViewId("sy_goods_gv"));
        sy_news_lv = (MyListView) reFview.findViewById(gRes.getViewId("sy_news_lv"));
        guanggao = (ImageView) reFview.findViewById(gRes.getViewId("guanggaowei"));
        guanggao2 = (ImageView) reFview.findViewById(gRes.getViewId("guanggaowei2"));

        //店铺
        store1 = (LinearLayout) reFview.findViewById(gRes.getViewId("store1"));
        store2 = (LinearLayout) reFview.findViewById(gRes.getViewId("store2"));
        company_name1 = (TextView) reFview.findViewById(gRes.getViewId("company_name1"));
        company_name2 = (TextView) reFview.findViewById(gRes.getViewId("company_name2"));
        company_news1 = (TextView) reFview.findViewById(gRes.getViewId("company_news1"));
        company_news2 = (TextView) reFview.findViewById(gRes.getViewId("company_news2"));
        company_logo1 = (ImageView) reFview.findViewById(gRes.getViewId("company_logo1"));
        company_logo2 = (ImageView) reFview.findViewById(gRes.getViewId("company_logo2"));
        goods_img1 = (ImageView) reFview.findViewById(gRes.getViewId("goods_img1"));
        goods_img2 = (ImageView) reFview.findViewById(gRes.getViewId("goods_img2"));
        goods_img3 = (ImageView) reFview.findViewById(gRes.getViewId("goods_img3"));
        goods_img4 = (ImageView) reFview.findViewById(gRes.getViewId("goods_img4"));

        // initViews must run before inData so that lbtList, the dots and the pager adapter already
        // exist when the "lbt" reply rebuilds them.
        initViews(reFview);
        initRefresh_lv();
        inData(0);
        return view;
    }

    @Override
    public void inData(int page) {
        // 轮播图
        lbtRequest();
        // 广告
        guangGaoRequest1();
        guangGaoRequest2();
        // 产品分类
        cateRequest();
        // 商家列表
        storeListRequest();
        //商品展示
        GoodsListRequest();
        //商家分类
        mallcateRequest();
        // 资讯列表
        zxListRequest("", "");
    }

    private void initRefresh_lv() {
        // The list shows its header views through its adapter. This adapter has zero rows, so
        // getView is never called and reFview is the whole list content.
        refresh_lv.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return 0;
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
            public View getView(int position, View convertView, ViewGroup parent) {
                return null;
            }
        });

        refresh_lv.setOnRefreshListener(this);

        refresh_lv.setScrollViewListener(new RefreshListView.ScrollViewListener() {
            @SuppressLint("NewApi")
            @Override
            public void onScrollChanged(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Alpha is scroll distance divided by 500. A distance of 250 gives alpha 0.5, and
                // 500 or more gives 1 or above.
                float p = Index136.this.getScrollY();  //是距离
                image.setAlpha(p / 500);

            }
        });

    }

    /**
     * Estimates how far the list has scrolled, assuming every row has the height of the first
     * visible child. Example: first visible position 2, child height 300, child top -100 gives 100
     * + 600 - 300 = 400. With no child laid out yet, it returns 0.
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


    private void initViews(View view) {
        loopViewPager = (LoopViewPager) view.findViewById(gRes.getViewId("pager"));
        // Keeps two pages on each side of the current page attached, which is the standard
        // ViewPager meaning of this limit.
        loopViewPager.setOffscreenPageLimit(2);
        loopViewPager.setBoundaryCaching(true);
        loopViewPager.setOnPageChangeListener(this);

        // 设置轮播的网络图片
        lbtList = new ArrayList<Def1LbtBean>();

        // Two placeholders with empty thumb and image_url fields. They give the carousel two pages
        // and two dots until the "lbt" reply replaces them.
        Def1LbtBean bean1 = new Def1LbtBean();
        bean1.thumb = "";
        bean1.image_url = "";

        Def1LbtBean bean2 = new Def1LbtBean();
        bean2.thumb = "";
        bean2.image_url = "";


        lbtList.add(bean1);
        lbtList.add(bean2);
        // Old dots are cleared first so the dot count always equals lbtList.size(), which
        // onPageSelected relies on when it indexes dots by page.
        lldot.removeAllViews();
        for (Def1LbtBean def1LbtBean : lbtList) {
            ImageView iv = new ImageView(context);
            iv.setBackgroundResource(gRes.getDrawableId("btn"));
            int dp = 6;
            // The dot size is 6 dp converted to pixels, so each dot stays the same physical size
            // on any screen density.
            int px_dp = Dp2pxUtil.dip2px(context, dp);
            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(px_dp, px_dp);
            // This left margin is 10 raw pixels, not dp, so the gap between dots changes with
            // screen density while the dots do not.
            llp.setMargins(10, 0, 0, 0);
            iv.setLayoutParams(llp);
            lldot.addView(iv);
            lldot.setGravity(Gravity.CENTER);
        }
        // The adapter receives the application context for inflating pages. Clicks on those pages
        // still start activities with the pager's own context.
        loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(), lbtList));
    }

    /**
     * 轮播图请求
     */
    private void lbtRequest() {
        RequestParams params = new RequestParams();
        params.put("act", "ad_app");
        params.put("itemid", "2");
        // The tag passed here is the string that onfinish matches to handle this reply. Every
        // request method in this class works the same way, each with its own tag.
        setRequst(params, "lbt");
    }


    /**
     * 广告
     */
    private void guangGaoRequest1() {
        RequestParams params = new RequestParams();
        params.put("act", "ad_app");
        params.put("itemid", "7");
        setRequst(params, "guangGao1");
    }

    /**
     * 广告
     */
    private void guangGaoRequest2() {
        RequestParams params = new RequestParams();
        params.put("act", "ad_app");
        params.put("itemid", "8");
        setRequst(params, "guangGao2");
    }


    /**
     * 资讯列表请求
     */
    private void zxListRequest(String type, String name) {
        RequestParams params = new RequestParams();
        params.put("act", "list");
        params.put("mid", "21");// 资讯模块
        params.put("pagenum", "10");
        // Only act, mid and pagenum are sent; the type and name arguments do not reach the
        // request.
        setRequst(params, "list1");
    }

    /**
     * 商城产品列表
     */
    private void GoodsListRequest() {
        RequestParams params = new RequestParams();
        params.put("act", "list");
        params.put("mid", "16");
        params.put("pagenum", "10");
        setRequst(params, "goodsList");
    }

    /**
     * 分类
     */
    private void cateRequest() {
        RequestParams params = new RequestParams();
        params.put("act", "my_type");
        params.put("mname", "mall");
        params.put("ctype", "1");
        // A fresh random number under "params" makes each category request's parameters differ
        // from the last one.
        params.put("params", Math.random());
        setRequst(params, "zxcate1");
    }

    /**
     * 商家分类
     */
    private void mallcateRequest() {
        RequestParams params = new RequestParams();
        params.put("act", "column");
        params.put("mid","16");// 商城分类id
        params.put("ctype", "2");
        params.put("params", Math.random());
        setRequst(params, "mallcate1");
    }

    /**
     * 商家列表
     */
    private void storeListRequest() {
        RequestParams params = new RequestParams();
        params.put("act", "list_store");
        // Only page 1 is ever requested, and onLoadMore does nothing, so the store section never
        // pages further.
        params.put("page", "1");
        params.put("pagenum", "10");
        setRequst(params, "storeList1");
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

        // The scanner is started through MainActivity.startActivityForResult, so this click needs
        // context to be a MainActivity; any other context throws ClassCastException here.
        qrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CaptureActivity.class);
                ((MainActivity) context).startActivityForResult(intent, REQUEST_CODE_SCAN);
            }
        });
        // 搜索
        search.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SerchFylist.class);
                context.startActivity(intent);
            }
        });
        //产品
        sy_goods_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, MallShow.class);
                // Positions match mallList because MallListAdapter was built on that same list. No
                // click can happen before the first "goodsList" reply sets an adapter.
                intent.putExtra("id", mallList.get(position).itemid);
                context.startActivity(intent);
            }
        });
        /**
         * 产品分类
         */
        toolsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            // Overwritten on every click, so it holds only the most recently tapped category.
            private CateListBean cateBean;

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // ToolsViewAdapte shows at most the first four categories, so any clickable
                // position is a valid index into cateList.
                cateBean = cateList.get(position);
                if (cateBean != null) {
                    Intent intent = new Intent(context, MallList.class);
                    intent.putExtra("mycatid", cateBean.typeid);
                    intent.putExtra("name", cateBean.typename);
                    context.startActivity(intent);
                }
            }
        });

        //商家推荐
        store1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // storeList is null until a "storeList1" reply parses, and may hold fewer than two
                // entries. The exception that follows is caught, so the tap then does nothing.
                try {
                    Intent intent = new Intent(context, EnterpriseShow.class);
                    intent.putExtra("id", storeList.get(0).userid);
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        store2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(context, EnterpriseShow.class);
                    intent.putExtra("id", storeList.get(1).userid);
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // 资讯列表
        sy_news_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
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

        // 企业分类
        sy_class_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                try {
                    // Both an unset list and any exception while reading it, such as an index out
                    // of range, end in the same toast.
                    if (mallCateList == null) {
                        alertToast("抱歉，暂无相关数据");
                    } else {
                        Intent intent = new Intent(context, MallList.class);
                        intent.putExtra("id", mallCateList.get(position).catid);
                        intent.putExtra("name", mallCateList.get(position).catname);
                        context.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    alertToast("抱歉，暂无相关数据");
                }

            }

        });
    }

    @SuppressLint("NewApi")
    @Override
    protected void onfinish(String json, String tag) {
        // One branch per request tag. A tag that matches no branch still reaches onRefreshComplete
        // below.
        if (tag.equals("lbt")) {
            try {
                //设置轮播图片和网络图片
                lbtList = JSON.parseArray(json, Def1LbtBean.class);
                if (lbtList != null && lbtList.size() > 0) {
                    lldot.removeAllViews();
                    // The dots are rebuilt in their default state, so the highlight index restarts
                    // at 0 to match.
                    oldPosition = 0;
                    for (Def1LbtBean def1LbtBean : lbtList) {
                        ImageView iv = new ImageView(context);
                        iv.setBackgroundResource(gRes.getDrawableId("btn"));
                        int dp = 6;
                        int px_dp = Dp2pxUtil.dip2px(context, dp);
                        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(px_dp, px_dp);
                        llp.setMargins(10, 0, 0, 0);
                        iv.setLayoutParams(llp);
                        lldot.addView(iv);
                        lldot.setGravity(Gravity.CENTER);
                    }
                    // The pager's timer task is stopped before the adapter is swapped, so it does
                    // not keep running against the old pages.
                    loopViewPager.stopImageTimerTask();
                    loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(), lbtList));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (tag.equals("guangGao1")) {
            try {
                // This local list hides the lbtList field, so the banner carousel is untouched.
                // Only element 0 is used. An empty reply throws at get(0), which is caught, so the
                // image and its old click handler stay as they were.
                final List<Def1LbtBean> lbtList = JSON.parseArray(json, Def1LbtBean.class);
                Picasso picasso = Picasso.with(context);
                picasso.load(gRes.valueOf(lbtList.get(0).thumb)).placeholder(gRes.getDrawableId("default_gg")).error(gRes.getDrawableId("default_gg")).into(guanggao);

                guanggao.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // A tap opens WebViewActivty only when the ad has a non-empty image_url,
                        // passing that value as "data" and the ad title as "title".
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
        } else if (tag.equals("guangGao2")) {
            try {
                // Same handling as "guangGao1", applied to the second ad image and to its own copy
                // of the list.
                final List<Def1LbtBean> lbtList = JSON.parseArray(json, Def1LbtBean.class);
                Picasso picasso = Picasso.with(context);
                picasso.load(gRes.valueOf(lbtList.get(0).thumb)).placeholder(gRes.getDrawableId("default_gg")).error(gRes.getDrawableId("default_gg")).into(guanggao2);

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
        } else if (tag.equals("zxcate1")) {
            // Declared outside the try so a parse failure leaves it null. The check below then
            // keeps the current cateList and grid.
            List<CateListBean> list = null;
            try {
                list = JSON.parseArray(json, CateListBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (list != null && list.size() > 0) {
                cateList = list;
                // A new adapter is built instead of notifying the old one. ToolsViewAdapte reads
                // cateList directly, so the field must be updated first.
                toolsViewAdapter = new ToolsViewAdapte();
                toolsView.setAdapter(toolsViewAdapter);
            }
        } else if (tag.equals("list1")) {
            try {
                // Only a non-empty reply replaces artiList and the news adapter. An empty or
                // failed parse keeps the previous news list on screen.
                List<ArticleListBean> list = JSON.parseArray(json, ArticleListBean.class);
                if (list != null && list.size() > 0) {
                    artiList = list;
                    gridViewAdapter = new GridViewAdapter<Object, ArticleListBean>(artiList, context);
                    sy_news_lv.setAdapter(gridViewAdapter);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (tag.equals("storeList1")) {//商家列表
            try {
                // The steps below need at least two stores, each with at least two mall_thumb
                // entries. The first failing step throws, the catch stops the rest, and earlier
                // steps stay applied. Example: a one-store reply loads only company_logo1, then
                // get(1) throws.
                storeList = JSON.parseArray(json, EnterpriseBean.class);
                Picasso picasso = Picasso.with(context);
                // Store logos are scaled to 200 by 200 and then cropped by CircleTransform before
                // they are shown.
                picasso.load(gRes.valueOf(storeList.get(0).thumb)).resize(200, 200)
                        .transform(new CircleTransform()).placeholder(gRes.getDrawableId("defaultbj"))
                        .error(gRes.getDrawableId("defaultbj")).into(company_logo1);
                picasso.load(gRes.valueOf(storeList.get(1).thumb)).resize(200, 200)
                        .transform(new CircleTransform()).placeholder(gRes.getDrawableId("defaultbj"))
                        .error(gRes.getDrawableId("defaultbj")).into(company_logo2);
                company_name1.setText(storeList.get(0).company);
                company_name2.setText(storeList.get(1).company);
                company_news1.setText(storeList.get(0).new_title);
                company_news2.setText(storeList.get(1).new_title);

                // Each card shows two product images: the first two mall_thumb entries of that
                // store.
                picasso.load(gRes.valueOf(storeList.get(0).mall_thumb.get(0).thumb))
                        .placeholder(gRes.getDrawableId("defaultbj"))
                        .error(gRes.getDrawableId("defaultbj")).into(goods_img1);
                picasso.load(gRes.valueOf(storeList.get(0).mall_thumb.get(1).thumb))
                        .placeholder(gRes.getDrawableId("defaultbj"))
                        .error(gRes.getDrawableId("defaultbj")).into(goods_img2);
                picasso.load(gRes.valueOf(storeList.get(1).mall_thumb.get(0).thumb))
                        .placeholder(gRes.getDrawableId("defaultbj"))
                        .error(gRes.getDrawableId("defaultbj")).into(goods_img3);
                picasso.load(gRes.valueOf(storeList.get(1).mall_thumb.get(1).thumb))
                        .placeholder(gRes.getDrawableId("defaultbj"))
                        .error(gRes.getDrawableId("defaultbj")).into(goods_img4);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (tag.equals("goodsList")) {
            //商城产品列表
            List<MallBean> list = null;
            try {
                // If parsing throws, mallList and the adapter shown keep their previous values.
                list = JSON.parseArray(json, MallBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (list != null && list.size() > 0) {
                mallList = list;
                MallListAdapter mallListAdapter = new MallListAdapter(mallList);
                sy_goods_gv.setAdapter(mallListAdapter);
            }
        } else if (tag.equals("mallcate1")) {//商家分类
            List<CateListBean> list = null;
            try {
                // Parse failures and empty replies both leave mallCateList and the store-category
                // grid unchanged, as in the "zxcate1" branch.
                list = JSON.parseArray(json, CateListBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (list != null && list.size() > 0) {
                mallCateList = list;
                mallViewAdapter = new MallViewAdapte();
                sy_class_gv.setAdapter(mallViewAdapter);
            }
        }

        // Runs after every response, so the pull-to-refresh indicator closes when the first of the
        // requests answers.
        refresh_lv.onRefreshComplete();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int current) {
        try {
            // The dot index equals the page index passed in. getChildAt returns null past the last
            // dot; the resulting exception is caught, and oldPosition then keeps its previous
            // value. onfinish sets oldPosition back to 0 when it rebuilds the dots.
            lldot.getChildAt(oldPosition).setBackgroundResource(gRes.getDrawableId("btn"));
            lldot.getChildAt(current).setBackgroundResource(gRes.getDrawableId("dot34"));
            currentItem = current;
            oldPosition = current;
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

    /**
     * 轮播图切换
     *
     */
    private class MyAdapter extends PagerAdapter {
        /**
         * Inflation context for the pages. MainActivity.this creates it with the application
         * context.
         */
        private Context mContext;
        /**
         * Own reference to the list passed in. A later replacement of the outer lbtList field does
         * not change what this adapter shows.
         */
        private List<Def1LbtBean> lbtList;
        /**
         * Each instantiated page view is appended here, and destroyItem removes it again.
         */
        private ArrayList<View> mAdView = new ArrayList<View>();

        public MyAdapter(Context context, List<Def1LbtBean> lbtList) {
            this.mContext = context;
            this.lbtList = lbtList;
        }

        @Override
        public int getCount() {
            return lbtList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // The thumb is read once when the page is created. The click handler instead reads
            // lbtList by position each time it runs.
            final String url = lbtList.get(position).getThumb();
            final View view = LayoutInflater.from(mContext).inflate(gRes.getLayoutId("header_viewpager"), null);
            ImageView imageView = (ImageView) view.findViewById(gRes.getViewId("header_imageview"));

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click reads the adapter's own list and starts the activity with the
                    // outer pager context, not mContext.
                    if (!lbtList.get(position).image_url.equals("")) {
                        Intent intent = new Intent(context, WebViewActivty.class);
                        intent.putExtra("data", lbtList.get(position).image_url);
                        intent.putExtra("title", lbtList.get(position).title);
                        context.startActivity(intent);
                    }
                }
            });
            Picasso.with(context).load(gRes.valueOf(url)).placeholder(gRes.getDrawableId("default_gg")).error(gRes.getDrawableId("default_gg")).into(imageView);

            // Each instantiated page view is also added to the container here, and instantiateItem
            // returns the view itself as the page key.
            mAdView.add(view);
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // the key object.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key object is the page view, so it is removed from both the container and
            // mAdView.
            container.removeView((View) object);
            mAdView.remove(object);
        }

    }


    /**
     * 资讯（gridview）
     *
     */
    class GridViewAdapter<Q, T> extends MyBaseAdapter<T, Q> {
        private LinearLayout ll;
        private ImageView image, image1;
        private TextView title, body;
        private TextView author, time;
        private View view_line;
        private TextView yuedu, zhiding;
        private TextView pinglun;

        /**
         * Only ever built in the "list1" branch with artiList, and getView reads the outer
         * artiList field by position, so both must be the same list.
         */
        public GridViewAdapter(List<T> list, Context context) {
            super(list, context);
        }

        @SuppressWarnings("deprecation")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A new row view is inflated on every call and convertView is ignored, so no row state
            // carries over between positions.
            View view = View.inflate(context, gRes.getLayoutId("zx_gridview_item136"), null);
            image = (ImageView) view.findViewById(gRes.getViewId("img"));
            body = (TextView) view.findViewById(gRes.getViewId("body"));
            author = (TextView) view.findViewById(gRes.getViewId("copyfrom"));
            time = (TextView) view.findViewById(gRes.getViewId("time"));

            Picasso.with(context).load(gRes.valueOf(artiList.get(position).thumb)).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(image);

            body.setText(artiList.get(position).introduce);
            // The row's copyfrom view shows the comment count followed by the suffix "评论".
            author.setText(artiList.get(position).comment + "评论");

            String times = artiList.get(position).addtime;
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            // addtime must be a decimal string of seconds since the epoch. It is turned into
            // milliseconds, so 86400 becomes 86,400,000 ms. A non-numeric value throws
            // NumberFormatException out of getView. The date is formatted in the device's default
            // time zone.
            String date = formatter.format(new Date(Long.parseLong(times) * 1000));
            time.setText(date);


            return view;
        }
    }

    /**
     * 我的商城（gridview）
     *
     */
    class MallViewAdapte extends BaseAdapter {
        @SuppressLint("NewApi")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a fresh item view and fills it from mallCateList by position.
            View view = View.inflate(context, gRes.getLayoutId("index_mall_item136"), null);
            TextView brandName = (TextView) view.findViewById(gRes.getViewId("name"));
            TextView brandIntro = (TextView) view.findViewById(gRes.getViewId("intro"));
            ImageView brandLogo = (ImageView) view.findViewById(gRes.getViewId("img"));
            LinearLayout layout = (LinearLayout) view.findViewById(gRes.getViewId("linearLayout1"));
            // The category thumb goes to the logo image, and catname and introduce go to the two
            // text views.
            String thumb = mallCateList.get(position).thumb;

            Picasso.with(context).load(gRes.valueOf(thumb))
                    .placeholder(gRes.getDrawableId("defaultbj"))
                    .error(gRes.getDrawableId("defaultbj")).into(brandLogo);
            brandName.setText(mallCateList.get(position).catname);
            brandIntro.setText(mallCateList.get(position).introduce);
            return view;
        }

        @Override
        public int getCount() {
            // At most four categories are shown: a list of 6 gives 4, and a list of 3 gives 3. The
            // adapter is only created once mallCateList is non-empty.
            return mallCateList.size() > 4 ? 4 : mallCateList.size();
        }

        @Override
        public Object getItem(int position) {
            // getItem and getItemId both return the position, so callers look rows up in
            // mallCateList rather than in the adapter.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

    }


    /**
     * 我的商城——产品列表listview
     *
     */
    class MallListAdapter extends BaseAdapter {
        private List<MallBean> mList;

        public MallListAdapter(List<MallBean> list) {
            this.mList = list;
        }

        @Override
        public int getCount() {
            // The row count is the full product list. Each row is inflated fresh without
            // convertView reuse.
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
            viewHolder vh = new viewHolder();

            View view = View.inflate(context, gRes.getLayoutId("item_index_goods_list136"), null);
            vh.thumb = (ImageView) view.findViewById(gRes.getViewId("thumb"));
            vh.price = (TextView) view.findViewById(gRes.getViewId("price"));
            vh.title = (TextView) view.findViewById(gRes.getViewId("title"));
            vh.tejia = (TextView) view.findViewById(gRes.getViewId("intro"));

            // The thumb becomes a square sized to half the screen width minus 13 dp. Example: on a
            // 1080 px screen where 13 dp is 39 px, each side is 540 - 39 = 501 px.
            ViewGroup.LayoutParams lp = vh.thumb.getLayoutParams();
            lp.height = (ScreenUtils.getScreenWidth(context) / 2) - Dp2pxUtil.dip2px(context, 13.0f);
            lp.width = (ScreenUtils.getScreenWidth(context) / 2) - Dp2pxUtil.dip2px(context, 13.0f);
            vh.thumb.setLayoutParams(lp);

            MallBean mallBean = mList.get(position);
            // A null element leaves the row showing the layout defaults with no image load.
            if (mallBean != null) {
                Picasso.with(context).load(gRes.valueOf(mallBean.thumb))
                        .placeholder(gRes.getDrawableId("defaultbj"))
                        .error(gRes.getDrawableId("defaultbj")).into(vh.thumb);

                // The price is shown with a "¥" prefix and no other formatting.
                vh.price.setText("¥" + mallBean.price);
                vh.title.setText(mallBean.title);
                vh.tejia.setText(mallBean.introduce);
            }

            return view;
        }
    }

    /**
     * 产品分类（gridview）
     *
     */
    class ToolsViewAdapte extends BaseAdapter {
        private TextPaint tp;

        @SuppressLint("NewApi")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The item view is inflated from index_tools_item135, and the logo and name are taken
            // from cateList at this position.
            View view = View.inflate(context, gRes.getLayoutId("index_tools_item135"), null);
            TextView brandName = (TextView) view.findViewById(gRes.getViewId("name"));
            ImageView brandLogo = (ImageView) view.findViewById(gRes.getViewId("img"));
            String thumb = cateList.get(position).thumb;
            // A null or empty thumb shows the local mallquantu4 image with no network load.
            // Otherwise that same image is used as the placeholder and error image.
            if (thumb != null) {
                if (thumb.equals("")) {
                    brandLogo.setImageResource(gRes.getDrawableId("mallquantu4"));
                } else {
                    Picasso.with(context).load(gRes.valueOf(thumb))
                            .placeholder(gRes.getDrawableId("mallquantu4"))
                            .error(gRes.getDrawableId("mallquantu4")).into(brandLogo);
                }
            } else {
                brandLogo.setImageResource(gRes.getDrawableId("mallquantu4"));
            }
            brandName.setText(cateList.get(position).typename);

            return view;
        }

        @Override
        public int getCount() {
            // The grid is capped at four categories. The toolsView click handler relies on this,
            // since positions 0 to 3 index cateList directly.
            return cateList.size() > 4 ? 4 : cateList.size();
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
     * 分类列表，从第四项起最多显示三项
     *
     */
    class IndexGridViewAdapter extends BaseAdapter {
        List<CateListBean> mCateList;
        private View inflate;

        public IndexGridViewAdapter(List<CateListBean> clist) {
            this.mCateList = clist;
        }

        @Override
        public int getCount() {
            // The count is the number of entries past index 3, capped at 3. A list of 5 gives 2
            // (indices 3 and 4), and a list of 10 gives 3 (indices 3, 4 and 5).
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
        public View getView(int position, View convertView, ViewGroup parent) {

            inflate = View.inflate(context, gRes.getLayoutId("item_index_goods_cate15"), null);
            ImageView imgv = (ImageView) inflate.findViewById(gRes.getViewId("thumb2"));
            TextView name = (TextView) inflate.findViewById(gRes.getViewId("mtitile"));

            TextView intro = (TextView) inflate.findViewById(gRes.getViewId("mintro"));

            // Position p shows mCateList[p + 3], so the first three categories are skipped.
            name.setText(mCateList.get(position + 3).catname);
            intro.setText(mCateList.get(position + 3).introduce);
            // Category images are scaled to 200 by 200 and cropped round, as the store logos are.
            Picasso.with(context).load(gRes.valueOf(mCateList.get(position + 3).thumb)).resize(200, 200)
                    .transform(new CircleTransform()).placeholder(gRes.getDrawableId("defaultbj"))
                    .error(gRes.getDrawableId("defaultbj")).into(imgv);
            return inflate;
        }

    }

    /**
     * 企业展示（listview）
     *
     */
    class MyListAdapter extends BaseAdapter {
        private List<EnterpriseBean> mList;

        public MyListAdapter(List<EnterpriseBean> list) {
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

        @SuppressLint("NewApi")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            viewHolder vh = new viewHolder();

            // Each call inflates a fresh item_index_store_list135 row, so the inflated views are
            // not reused.
            View view = View.inflate(context, gRes.getLayoutId("item_index_store_list135"), null);
            vh.tejia = (TextView) view.findViewById(gRes.getViewId("liulan"));
            vh.logo = (ImageView) view.findViewById(gRes.getViewId("image"));
            vh.storeName = (TextView) view.findViewById(gRes.getViewId("name"));

            // A null entry leaves the row showing only the layout defaults.
            EnterpriseBean enterprise = mList.get(position);
            if (enterprise != null) {
                vh.storeName.setText(enterprise.company);
                // The view count is shown between the prefix "浏览：" and the suffix "词".
                vh.tejia.setText("浏览：" + enterprise.hits + "词");
                // The logo is the store's first product image, and it is loaded only when
                // mall_thumb has at least one entry. Otherwise the image view keeps its layout
                // default.
                if (enterprise.mall_thumb != null && enterprise.mall_thumb.size() > 0) {
                    Picasso.with(context).load(gRes.valueOf(enterprise.mall_thumb.get(0).thumb))
                            .placeholder(gRes.getDrawableId("defaultbj"))
                            .error(gRes.getDrawableId("defaultbj")).into(vh.logo);
                }
            }
            return view;
        }
    }

}
