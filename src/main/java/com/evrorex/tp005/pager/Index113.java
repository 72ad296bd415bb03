/*
 * Builds a scrolling home page as a pager: a RefreshListView whose only content is one header
 * layout, which holds a looping banner, two ad images, a category grid of up to four cells, five
 * fixed category slots, a goods grid and an article list. Each section has a request method that
 * hands RequestParams and a tag string to setRequst. onfinish branches on those same tags, parses
 * the reply text with fastjson and rebuilds the matching section's adapter or views. The
 * constructor and inData send the requests, and pull-to-refresh calls inData again. The click
 * handlers in setOnclick read the lists that onfinish last stored.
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

/**
 * Listens for pull-to-refresh, load-more and page changes from both pager listener types. Only
 * onPageSelected does work, driving the dot row under the banner; onLoadMore, onPageScrolled and
 * onPageScrollStateChanged are empty.
 */
public class Index113 extends BasePager implements RefreshListView.OnRefreshListener, LazyViewPager.OnPageChangeListener, RefreshListView.OnLoadMoreListener, ViewPager.OnPageChangeListener {
    private RefreshListView refresh_lv;
    private View reFview;
    private SharedPrefUtil prefUtil;
    private MyGridView toolsView;
    private ArrayList<GridView> array;
    /**
     * Article list adapter, rebuilt on each non-empty list1 reply.
     */
    private GridViewAdapter<Object, ArticleListBean> gridViewAdapter;
    /**
     * Category entries behind the tools grid, replaced only by a non-empty zxcate1 reply. The
     * constructor and inData request them again while this holds no list, or a list with one entry
     * or none.
     */
    private List<CateListBean> cateList;
    /**
     * 扫描跳转Activity RequestCode
     */
    private static final int REQUEST_CODE_SCAN = 0;
    private LoopViewPager loopViewPager;
    /**
     * Index of the dot currently drawn as selected. onPageSelected resets that dot's background
     * before marking the new one, and a fresh banner reply sets this back to 0.
     */
    private int oldPosition;
    private int currentItem;
    private int mPosition;
    /**
     * Dot row under the banner, with one ImageView per banner entry. It stays hidden, but it is
     * still rebuilt with every banner reply.
     */
    private LinearLayout lldot;
    private ImageView guanggao, guanggao2;
    /**
     * Banner entries last parsed. Each MyAdapter keeps its own reference, so reassigning this
     * field alone leaves the pager showing what it had.
     */
    private List<Def1LbtBean> lbtList;
    private ToolsViewAdapte toolsViewAdapter;
    private ImageButton btn_right, qrcode;
    private TextView search;
    private int clickIndex = 0;
    private LinearLayout ll1;
    private ImageView image;
    private MyGridView sy_goods_gv;
    private MyListView sy_news_lv;
    private MyListView sy_stores_lv;
    /**
     * Goods behind sy_goods_gv. It is set together with that grid's adapter, so a row's position
     * is also its index here.
     */
    private List<MallBean> mallList;
    private List<ArticleListBean> artiList;
    private ImageView image1;
    private ImageView image2;
    private ImageView image3;
    private ImageView image4;
    private ImageView image5;
    private TextView title1;
    private TextView title2;
    private TextView title3;
    private TextView title4;
    private TextView title5;
    private TextView intro1;
    private TextView intro2;
    private TextView intro3;
    private TextView intro4;
    private TextView intro5;
    private int itemid;
    private LinearLayout onclickll1;
    private LinearLayout onclickll2;
    private LinearLayout onclickll3;
    private LinearLayout onclickll4;
    private LinearLayout onclickll5;
    /**
     * Entries for the five fixed slots. Slot N shows, and opens, entry N-1.
     */
    private List<CateListBean> mallCateList;
    private List<EnterpriseBean> storeList;


    /**
     * Sends the section requests as soon as the pager is built. The same requests, plus
     * mallcateRequest, go out again from inData when initView runs and on each refresh.
     */
    public Index113(Context context) {
        super(context);
        lbtRequest();
        guangGaoRequest1();
        guangGaoRequest2();
        // Asks for categories only while no list with more than one entry is stored.
        if (cateList == null || cateList.size() <= 1) {
            cateRequest();
        }
        GoodsListRequest();
        zxListRequest("", "");
    }

    /**
     * Inflates the outer layout, which holds the list and the title bar, then inflates
     * pager_index113 as the list header that holds every content section. Fields looked up through
     * reFview live in that header; image, the two buttons and search live in the outer layout. It
     * then sets up the banner and the list and sends the requests through inData.
     */
    @Override
    @SuppressLint("NewApi")
    public View initView() {
        prefUtil = new SharedPrefUtil(context, "dianzan");
        View view = View.inflate(context, gRes.getLayoutId("index18"), null);
        refresh_lv = (RefreshListView) view.findViewById(gRes.getViewId("refresh_lv"));
        image = (ImageView) view.findViewById(gRes.getViewId("image"));
        // The title bar image starts fully transparent. The scroll listener set in initRefresh_lv
        // raises its alpha as the list moves.
        image.setAlpha(0f);
        btn_right = ((ImageButton) view.findViewById(gRes.getViewId("imgv")));
        qrcode = ((ImageButton) view.findViewById(gRes.getViewId("shoucang")));
        reFview = View.inflate(context, gRes.getLayoutId("pager_index113"), null);
        // The header is added before initRefresh_lv sets the adapter, which is the order older
        // ListView versions require for header views.
        refresh_lv.addHeaderView(reFview);
        ll1 = (LinearLayout) reFview.findViewById(gRes.getViewId("ll1"));
        lldot = ((LinearLayout) reFview.findViewById(gRes.getViewId("ll")));
        // Dots are still added and updated elsewhere, but this row stays hidden.
        lldot.setVisibility(View.GONE);
        toolsView = ((MyGridView) reFview.findViewById(gRes.getViewId("tools")));
        sy_goods_gv = ((MyGridView) reFview.findViewById(gRes.getViewId("sy_goods_gv")));
        sy_news_lv = ((MyListView) reFview.findViewById(gRes.getViewId("sy_news_lv")));
        title1 = ((TextView) reFview.findViewById(gRes.getViewId("title1")));
        title2 = ((TextView) reFview.findViewById(gRes.getViewId("title2")));
        title3 = ((TextView) reFview.findViewById(gRes.getViewId("title3")));
        title4 = ((TextView) reFview.findViewById(gRes.getViewId("title4")));
        title5 = ((TextView) reFview.findViewById(gRes.getViewId("title5")));
        intro1 = ((TextView) reFview.findViewById(gRes.getViewId("intro1")));
        intro2 = ((TextView) reFview.findViewById(gRes.getViewId("intro2")));
        intro3 = ((TextView) reFview.findViewById(gRes.getViewId("intro3")));
        intro4 = ((TextView) reFview.findViewById(gRes.getViewId("intro4")));
        intro5 = ((TextView) reFview.findViewById(gRes.getViewId("intro5")));
        onclickll1 = (LinearLayout) reFview.findViewById(gRes.getViewId("onclickll1"));
        onclickll2 = (LinearLayout) reFview.findViewById(gRes.getViewId("onclickll2"));
        onclickll3 = (LinearLayout) reFview.findViewById(gRes.getViewId("onclickll3"));
        onclickll4 = (LinearLayout) reFview.findViewById(gRes.getViewId("onclickll4"));
        onclickll5 = (LinearLayout) reFview.findViewById(gRes.getViewId("onclickll5"));
        search = ((TextView) view.findViewById(gRes.getViewId("search")));
        image1 = ((ImageView) reFview.findViewById(gRes.getViewId("image1")));
        image2 = ((ImageView) reFview.findViewById(gRes.getViewId("image2")));
        image3 = ((ImageView) reFview.findViewById(gRes.getViewId("image3")));
        image4 = ((ImageView) reFview.findViewById(gRes.getViewId("image4")));
        image5 = ((ImageView) reFview.findViewById(gRes.getViewId("image5")));
        guanggao = (ImageView) reFview.findViewById(gRes.getViewId("guanggaowei"));
        guanggao2 = (ImageView) reFview.findViewById(gRes.getViewId("guanggaowei2"));
        initViews(reFview);
        initRefresh_lv();
        // mPosition is never assigned in this class, so this passes 0, and inData ignores the
        // value anyway.
        inData(mPosition);
        return view;
    }


    /**
     * Sends every section request again. Replies come back separately through onfinish, and each
     * one rebuilds only its own section, so sections can update in any order.
     */
    @Override
    public void inData(int position) {
        // 轮播图
        lbtRequest();
        // 广告位1
        guangGaoRequest1();

        // 广告位2
        guangGaoRequest2();

        if (cateList == null || cateList.size() <= 1) {
            cateRequest();
        }
        //商城分类
        mallcateRequest();
        // 商品列表
        GoodsListRequest();
        // 咨询列表
        zxListRequest("", "");

    }


    /**
     * 初始化RefeshListView
     */
    private void initRefresh_lv() {
        // Empty adapter with zero rows. The list exists only to host the header and the
        // pull-to-refresh gesture.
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
            public void onScrollChanged(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                        int totalItemCount) {
                // Alpha is the scroll distance over 500 pixels, recomputed on every scroll event.
                // For example, a distance of 250 gives 0.5, and 500 gives full opacity.
                image.setAlpha(getScrollY() / 500f);
            }

        });
    }

    /**
     * Estimates how far the list has scrolled from its first visible child, treating every row
     * above it as that child's height. Example: first visible position 2, child height 300 and top
     * -100 give 100 + 600 - 300 = 400. Returns 0 while no child is laid out.
     */
    public int getScrollY() {
        View c = refresh_lv.getChildAt(0); //this is the first visible row
        if (c == null) {
            return 0;
        }
        int firstVisiblePosition = refresh_lv.getFirstVisiblePosition();
        return -c.getTop() + firstVisiblePosition * c.getHeight() - c.getHeight();
    }

    /**
     * Sizes and configures the banner pager. It shows two blank placeholder entries, each with a
     * dot, until the banner reply in onfinish replaces them.
     */
    private void initViews(View view) {

        loopViewPager = (LoopViewPager) view.findViewById(gRes.getViewId("pager"));
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) loopViewPager.getLayoutParams();
        // Banner height is a fixed share of the screen height. For example, 1920 / 3.15 = 609.5,
        // which the cast turns into 609 pixels.
        layoutParams.height = (int) (ScreenUtils.getScreenHeight(context) / 3.15f);
        loopViewPager.setLayoutParams(layoutParams);
        // Keeps two pages on each side of the current one alive.
        loopViewPager.setOffscreenPageLimit(2);
        loopViewPager.setBoundaryCaching(true);
        loopViewPager.setOnPageChangeListener(this);
        lbtList = new ArrayList<Def1LbtBean>();
        // 下标添加

        Def1LbtBean b1 = new Def1LbtBean();
        b1.thumb = "";
        b1.image_url = "";
        Def1LbtBean b2 = new Def1LbtBean();
        b2.thumb = "";
        b2.image_url = "";
        // The two empty entries give the pager something to show, and the dot row two children,
        // before any reply arrives.
        lbtList.add(b1);
        lbtList.add(b2);
        // One dot per entry, each with a 10-pixel left margin and the unselected btn drawable.
        for (Def1LbtBean bean : lbtList) {
            //创建LayoutParams
            ImageView iv = new ImageView(context);
            iv.setBackgroundResource(gRes.getDrawableId("btn"));
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            //设置小圆点左右之间的间隔
            p.setMargins(10, 0, 0, 0);
            //为创建出来的小圆点设定属性
            iv.setLayoutParams(p);
            //动态的向布局中添加小圆点
            lldot.addView(iv);
            lldot.setGravity(Gravity.CENTER); // 设置线性布局的重心居中显示

        }
        // The application context is used only for inflating pages. Clicks and image loading
        // inside MyAdapter use the pager's own context.
        loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(), lbtList));
    }

    /**
     * 首页顶部轮播图
     */
    private void lbtRequest() {
        RequestParams params = new RequestParams();
        params.put("act", "ad_app");
        params.put("itemid", "2");
        // The lbt tag sends the reply to the banner branch of onfinish.
        setRequst(params, "lbt");
    }


    /**
     * 广告位1
     */

    private void guangGaoRequest1() {
        RequestParams params = new RequestParams();
        params.put("act", "ad_app");
        params.put("itemid", "7");
        // The reply goes to the guangGao1 branch, which fills the first ad image.
        setRequst(params, "guangGao1");
    }


    /**
     * 广告位2
     */
    private void guangGaoRequest2() {
        RequestParams params = new RequestParams();
        params.put("act", "ad_app");
        params.put("itemid", "8");
        // The reply goes to the guangGao2 branch, which fills the second ad image.
        setRequst(params, "guangGao2");
    }


    private void zxListRequest(String keyword, String sortOrder) {
        RequestParams params = new RequestParams();
        params.put("act", "list");
        params.put("mid", "21");
        params.put("pagenum", "4");
        // The reply goes to the list1 branch, which fills sy_news_lv.
        setRequst(params, "list1");

    }

    private void GoodsListRequest() {
        RequestParams params = new RequestParams();
        params.put("act", "list");
        params.put("mid", "16");
        params.put("pagenum", "6");
        // The reply goes to the goodsList branch, which fills sy_goods_gv.
        setRequst(params, "goodsList");

    }

    private void cateRequest() {
        RequestParams params = new RequestParams();
        params.put("act", "my_type");
        params.put("mname", "mall");
        params.put("ctype", "1");
        // The reply goes to the zxcate1 branch, which fills the tools grid.
        setRequst(params, "zxcate1");
    }

    /**
     * 商城二级别类目
     */
    private void mallcateRequest() {
        RequestParams params = new RequestParams();
        params.put("act", "column");
        params.put("mid", "16");
        params.put("ctype", "2");
        // The reply goes to the mallcate1 branch, which fills the five fixed slots. This is the
        // only request sent from inData but not from the constructor.
        setRequst(params, "mallcate1");
    }

    /**
     * Wires every click target. The handlers read the section lists at click time, so they act on
     * whatever the latest replies stored.
     */
    @Override
    public void setOnclick() {
        // Each of the five slots opens MallList for the category at its own index in mallCateList.
        // A null list means no reply has arrived yet. A list shorter than the slot's index throws
        // IndexOutOfBoundsException, which is caught below, so both cases show the same no-data
        // toast.
        onclickll1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    if (mallCateList == null) {
                        alertToast("抱歉，暂无相关数据");
                    } else {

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
                    if (mallCateList == null) {
                        alertToast("抱歉，暂无相关数据");
                    } else {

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
        onclickll3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    if (mallCateList == null) {
                        alertToast("抱歉，暂无相关数据");
                    } else {

                        Intent intent = new Intent(context, MallList.class);
                        intent.putExtra("id", mallCateList.get(2).catid);
                        intent.putExtra("name", mallCateList.get(2).catname);
                        context.startActivity(intent);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    alertToast("抱歉，暂无相关数据");
                }
            }
        });
        onclickll4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    if (mallCateList == null) {
                        alertToast("抱歉，暂无相关数据");
                    } else {

                        Intent intent = new Intent(context, MallList.class);
                        intent.putExtra("id", mallCateList.get(3).catid);
                        intent.putExtra("name", mallCateList.get(3).catname);
                        context.startActivity(intent);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    alertToast("抱歉，暂无相关数据");
                }
            }
        });
        onclickll5.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    if (mallCateList == null) {
                        alertToast("抱歉，暂无相关数据");
                    } else {

                        Intent intent = new Intent(context, MallList.class);
                        intent.putExtra("id", mallCateList.get(4).catid);
                        intent.putExtra("name", mallCateList.get(4).catname);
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
                // There is no guard here: mallList and this grid's adapter come from the same
                // list, so any clickable row has a matching entry.
                Intent intent = new Intent(context, MallShow.class);
                intent.putExtra("id", mallList.get(position).itemid);
                context.startActivity(intent);
            }
        });
        // Opens MallList by type id under the extra mycatid, whereas the five slots pass catid
        // under the extra id.
        toolsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            private CateListBean cateBean;

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position is limited by the adapter's count of at most four, so it stays inside
                // cateList.
                cateBean = cateList.get(position);
                if (cateBean != null) {
                    Intent intent = new Intent(context, MallList.class);
                    intent.putExtra("mycatid", cateBean.typeid);
                    intent.putExtra("name", cateBean.typename);
                    context.startActivity(intent);
                }
            }
        });
        qrcode.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 扫描二维码
                Intent intent = new Intent(context, CaptureActivity.class);
                ((MainActivity) context).startActivityForResult(intent, REQUEST_CODE_SCAN);

            }
        });

        btn_right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Center_Index.class);
                context.startActivity(intent);
            }
        });
        sy_news_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    Intent intent = new Intent(context, ArticleShow.class);
                    // If the entry can't be read, the failure is only logged and nothing opens.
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
                // Search opens a separate screen with no extras.
                Intent intent = new Intent(context, SerchFylist.class);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Handles a reply according to the tag that was passed to setRequst. Each branch parses data
     * and rebuilds one section. Empty replies, or replies that fail to parse, leave most sections
     * as they were; mallcate1 is the exception. Whatever the tag, the method ends by completing
     * the refresh.
     */
    @Override
    protected void onfinish(String data, String type) {
        if (type.equals("lbt")) {
            try {
                // The field takes the new list even when it is empty, and in that case the pager
                // keeps its old adapter.
                lbtList = JSON.parseArray(data, Def1LbtBean.class);
                if (lbtList != null && lbtList.size() > 0) {
                    // Old dots are dropped and oldPosition is reset, so the dot count matches the
                    // new entries and onPageSelected starts from the first dot.
                    lldot.removeAllViews();
                    oldPosition = 0;
                    loopViewPager.isStop = false;
                    for (Def1LbtBean bean : lbtList) {
                        //创建LayoutParams
                        ImageView iv = new ImageView(context);
                        iv.setBackgroundResource(gRes.getDrawableId("btn"));

                        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        //设置小圆点左右之间的间隔
                        p.setMargins(10, 0, 0, 0);
                        //为创建出来的小圆点设定属性
                        iv.setLayoutParams(p);
                        //动态的向布局中添加小圆点
                        lldot.addView(iv);
                        lldot.setGravity(Gravity.CENTER); // 设置线性布局的重心居中显示
                    }
                    loopViewPager.stopImageTimerTask();
                    // A new MyAdapter built on the parsed list replaces the placeholders or the
                    // previous banner.
                    loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(), lbtList));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (type.equals("guangGao1")) {
            try {
                // This local list shadows the field and is captured by the click listener, so the
                // ad keeps its own entry. An empty reply throws at get(0) and is caught, leaving
                // the earlier image and listener in place.
                final List<Def1LbtBean> lbtList = JSON.parseArray(data, Def1LbtBean.class);
                Picasso
                        .with(context)
                        .load(gRes.valueOf(lbtList.get(0).thumb))
                        .placeholder(gRes.getDrawableId("defaultbj"))
                        .error(gRes.getDrawableId("defaultbj")).into(guanggao);
                guanggao.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // A blank link makes the ad do nothing when tapped.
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
        } else if (type.equals("guangGao2")) {
            try {
                // Handled the same way as guangGao1, but for the second ad image.
                final List<Def1LbtBean> lbtList = JSON.parseArray(data, Def1LbtBean.class);
                Picasso
                        .with(context)
                        .load(gRes.valueOf(lbtList.get(0).thumb))
                        .placeholder(gRes.getDrawableId("defaultbj"))
                        .error(gRes.getDrawableId("defaultbj")).into(guanggao2);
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
        } else if (type.equals("zxcate1")) {
            // A parse error leaves list null, so cateList and the grid keep their previous state.
            List<CateListBean> list = null;
            try {
                list = JSON.parseArray(data, CateListBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (list != null && list.size() > 0) {
                cateList = list;
                // ToolsViewAdapte caps the grid at four cells, whatever size cateList ends up
                // with.
                for (int i = 0; i < cateList.size(); i++) {
                    if (i > 3) {
                        cateList.remove(i);
                    }
                }
                toolsViewAdapter = new ToolsViewAdapte();
                toolsView.setAdapter(toolsViewAdapter);
            }
        } else if (type.equals("mallcate1")) {
            try {
                // Unlike the other branches, this overwrites mallCateList even when the reply is
                // empty or unparsable. After that, every slot click shows the no-data toast.
                mallCateList = JSON.parseArray(data, CateListBean.class);
                if (mallCateList != null && mallCateList.size() > 0) {
                    setData(mallCateList);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (type.equals("list1")) {
            List<ArticleListBean> list = null;
            try {
                list = JSON.parseArray(data, ArticleListBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The articles and the list adapter change together, because GridViewAdapter reads
            // artiList directly.
            if (list != null && list.size() > 0) {
                artiList = list;
                gridViewAdapter = new GridViewAdapter<>(artiList, context);
                sy_news_lv.setAdapter(gridViewAdapter);
            } else {
                // An empty reply shows a toast but keeps the previous article adapter.
                alertToast("抱歉，暂无相关数据");
            }

        } else if (type.equals("goodsList")) {
            // An empty reply, or one whose parsing throws, keeps mallList and the shown adapter.
            List<MallBean> list = null;
            try {
                list = JSON.parseArray(data, MallBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (list != null && list.size() > 0) {
                mallList = list;
                MallListAdapter adapter = new MallListAdapter(mallList);
                sy_goods_gv.setAdapter(adapter);
            }
        }


        // Runs for every tag, including unknown ones, so each finished request ends the refresh
        // state.
        refresh_lv.onRefreshComplete();
    }

    /**
     * Fills the five fixed slots from the first five entries in a fixed order: all titles, then
     * all intros, then all images. With fewer than five entries, the first out-of-range get throws
     * and is caught. For example, three entries set title1 to title3 and leave title4, title5,
     * every intro and every image as they were.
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
            // Each thumb is resized to 200 by 200 and passed through CircleTransform, with
            // defaultbj shown while loading and on failure.
            Picasso
                    .with(context)
                    .load(gRes.valueOf(list.get(0).thumb))
                    .resize(200, 200)
                    .transform(new CircleTransform())
                    .placeholder(gRes.getDrawableId("defaultbj"))
                    .error(gRes.getDrawableId("defaultbj")).into(image1);
            Picasso
                    .with(context)
                    .load(gRes.valueOf(list.get(1).thumb))
                    .resize(200, 200)
                    .transform(new CircleTransform())
                    .placeholder(gRes.getDrawableId("defaultbj"))
                    .error(gRes.getDrawableId("defaultbj")).into(image2);
            Picasso
                    .with(context)
                    .load(gRes.valueOf(list.get(2).thumb))
                    .resize(200, 200)
                    .transform(new CircleTransform())
                    .placeholder(gRes.getDrawableId("defaultbj"))
                    .error(gRes.getDrawableId("defaultbj")).into(image3);
            Picasso
                    .with(context)
                    .load(gRes.valueOf(list.get(3).thumb))
                    .resize(200, 200)
                    .transform(new CircleTransform())
                    .placeholder(gRes.getDrawableId("defaultbj"))
                    .error(gRes.getDrawableId("defaultbj")).into(image4);
            Picasso
                    .with(context)
                    .load(gRes.valueOf(list.get(4).thumb))
                    .resize(200, 200)
                    .transform(new CircleTransform())
                    .placeholder(gRes.getDrawableId("defaultbj"))
                    .error(gRes.getDrawableId("defaultbj")).into(image5);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Adapter for the article list. Its rows read the outer artiList field, not the list given to
     * the constructor; onfinish passes artiList itself, so the two are the same object.
     */
    class GridViewAdapter<Q, T> extends MyBaseAdapter<T, Q> {

        private ImageView image1;
        private LinearLayout ll;
        private ImageView image;
        private TextView title;
        private TextView body;
        private TextView yuedu;
        private TextView pinglun;
        private TextView time;
        private TextView author;
        private TextView zhiding;

        public GridViewAdapter(List<T> list, Context context) {
            super(list, context);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is ignored. The view fields hold
            // only the row built last.
            View view = View.inflate(context, gRes.getLayoutId("zx_gridview_item113"), null);
            image = ((ImageView) view.findViewById(gRes.getViewId("img")));
            title = ((TextView) view.findViewById(gRes.getViewId("title")));
            body = ((TextView) view.findViewById(gRes.getViewId("body")));
            time = ((TextView) view.findViewById(gRes.getViewId("time")));
            yuedu = ((TextView) view.findViewById(gRes.getViewId("copyfrom")));
            // Rows with a null or empty thumb keep whatever image the layout defines.
            if (artiList.get(position).thumb != null && !artiList.get(position).thumb.equals("")) {
                Picasso
                        .with(context)
                        .load(gRes.valueOf(artiList.get(position).thumb))
                        .placeholder(gRes.getDrawableId("defaultbj"))
                        .error(gRes.getDrawableId("defaultbj")).into(image);
            }
            title.setText(artiList.get(position).title);
            body.setText(artiList.get(position).introduce);
            yuedu.setText(artiList.get(position).comment + "评论");

            // addtime is in seconds
            String addtime = artiList.get(position).addtime;
            // A new SimpleDateFormat is created per row, and it formats in the device's default
            // time zone.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            // addtime must be a whole number of seconds, because Long.parseLong throws
            // NumberFormatException on anything else. Multiplying by 1000 gives the milliseconds
            // that Date expects.
            String date = format.format(new Date(Long.parseLong(addtime) * 1000));
            time.setText(date);

            return view;
        }

    }

    /**
     * Banner pages: one inflated header_viewpager view per entry, created when the pager asks for
     * it and removed when the pager discards it. Pages are matched to their keys by identity,
     * since each page's View is its own key.
     */
    private class MyAdapter extends PagerAdapter {
        /**
         * Holds the pages currently attached. instantiateItem adds to it and destroyItem removes
         * from it, so its size follows the pager's live pages.
         */
        private ArrayList<View> mAdView = new ArrayList<View>();

        private Context mContext;
        private List<Def1LbtBean> lbtList;

        public MyAdapter(Context mContext, List<Def1LbtBean> list) {
            this.mContext = mContext;
            this.lbtList = list;
        }

        @Override
        public int getCount() {
            return lbtList.size();
        }


        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // getThumb supplies the image address, while the click handler reads the image_url and
            // title fields directly.
            String thumb = lbtList.get(position).getThumb();
            View view = LayoutInflater.from(mContext).inflate(gRes.getLayoutId("header_viewpager"), null);
            ImageView imageView = (ImageView) view.findViewById(gRes.getViewId("header_imageview"));
            imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Position is captured per page, so each page opens its own entry's link. A
                    // blank link does nothing.
                    if (!lbtList.get(position).image_url.equals("")) {
                        Intent intent = new Intent(context, WebViewActivty.class);
                        intent.putExtra("data", lbtList.get(position).image_url);
                        intent.putExtra("title", lbtList.get(position).title);
                        context.startActivity(intent);
                    }
                }
            });
            // default_gg is both the placeholder and the error image for banner pages.
            Picasso
                    .with(context)
                    .load(gRes.valueOf(thumb))
                    .placeholder(gRes.getDrawableId("default_gg"))
                    .error(gRes.getDrawableId("default_gg")).into(imageView);
            mAdView.add(view);
            container.addView(view);
            return view;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            mAdView.remove(object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

    /**
     * Plain holder of row views. MallListAdapter fills only thumb, price and title.
     */
    public class viewHolder {
        public ImageView thumb;
        public TextView title;
        public TextView ind;
        public TextView address;
        public TextView price;
        public TextView tejia;
        public TextView dianzan;
        public TextView yishou;
        public ImageView store_img;
        public ImageView goods_img;
        public HorizontalListView horizon_list;
        ImageView image;
        TextView author;
        TextView time;
        TextView pinglun;
        public LinearLayout ll;
        public MyGridView item_gv;
        public ImageView logo;
        public TextView storeName;
        public TextView update;
        public TextView fans;
        public TextView zxzx;
        public TextView hits;
    }

    /**
     * Goods grid adapter over the list given at construction. getItem returns the position rather
     * than the MallBean, so callers index mallList themselves, as the click handler does.
     */
    class MallListAdapter extends BaseAdapter {
        private List<MallBean> mList;

        public MallListAdapter(List<MallBean> list) {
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

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            viewHolder holder = new viewHolder();
            // A fresh row is inflated on every call and convertView is ignored.
            View inflate = View.inflate(context, gRes.getLayoutId("item_index_goods_list113"), null);
            holder.thumb = (ImageView) inflate.findViewById(gRes.getViewId("thumb"));
            holder.price = (TextView) inflate.findViewById(gRes.getViewId("price"));
            holder.title = (TextView) inflate.findViewById(gRes.getViewId("title"));
            final MallBean goodsBean = mList.get(position);
            if (goodsBean != null) {
                Picasso
                        .with(context)
                        .load(gRes.valueOf(goodsBean.thumb))
                        .placeholder(gRes.getDrawableId("defaultbj"))
                        .error(gRes.getDrawableId("defaultbj"))
                        .into(holder.thumb);

                // The price is shown exactly as sent, with the yuan sign in front.
                holder.price.setText("¥" + goodsBean.price);
                // Concatenating with an empty string turns a null title into the text null.
                holder.title.setText(goodsBean.title + "");
            }
            return inflate;
        }
    }


    /**
     * Draws at most four category cells from the outer cateList, read at draw time, each with a
     * name and an image.
     */
    class ToolsViewAdapte extends BaseAdapter {
        private TextPaint tp;

        @SuppressLint("NewApi")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View inflate = View.inflate(context, gRes.getLayoutId("index_tools_item112"), null);
            LinearLayout rl = (LinearLayout) inflate.findViewById(gRes.getViewId("rl"));
            TextView textView = (TextView) inflate.findViewById(gRes.getViewId("name"));
            ImageView imageView = (ImageView) inflate.findViewById(gRes.getViewId("img"));

            String thumb = cateList.get(position).thumb;
            // Null and empty thumbs both fall back to the local mallquantu1 drawable, which is
            // also the placeholder and error image for remote thumbs.
            if (thumb != null) {
                if (thumb.equals("")) {
                    imageView.setImageResource(gRes.getDrawableId("mallquantu1"));
                } else {
                    Picasso
                            .with(context)
                            .load(gRes.valueOf(thumb))
                            .placeholder(gRes.getDrawableId("mallquantu1"))
                            .error(gRes.getDrawableId("mallquantu1"))
                            .into(imageView);
                }
            } else {
                imageView.setImageResource(gRes.getDrawableId("mallquantu1"));
            }
            textView.setText(cateList.get(position).typename);
            return inflate;
        }

        @Override
        public int getCount() {
            // Caps the count at four. For example, 2 entries give 2 cells and 7 entries give 4.
            return cateList.size() <= 4 ? cateList.size() : 4;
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
     * Shows the entries after the first three of its list, at most three of them: row n draws
     * entry n + 3. For example, 5 entries give 2 rows (entries 3 and 4), and 10 entries give 3
     * rows (entries 3 to 5). The list needs at least three entries.
     */
    class IndexGridViewAdapter extends BaseAdapter {
        List<CateListBean> mCateList;
        private View inflate;

        public IndexGridViewAdapter(List<CateListBean> list) {
            this.mCateList = list;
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            inflate = View.inflate(context, gRes.getLayoutId("item_index_goods_cate15"), null);
            ImageView img = (ImageView) inflate.findViewById(gRes.getViewId("thumb2"));
            TextView title = (TextView) inflate.findViewById(gRes.getViewId("mtitile"));
            TextView intro = (TextView) inflate.findViewById(gRes.getViewId("mintro"));
            title.setText(mCateList.get(position + 3).catname);
            intro.setText(mCateList.get(position + 3).introduce);
            Picasso
                    .with(context)
                    .load(gRes.valueOf(mCateList.get(position + 3).thumb))
                    .resize(200, 200)
                    .transform(new CircleTransform())
                    .placeholder(gRes.getDrawableId("defaultbj"))
                    .error(gRes.getDrawableId("defaultbj")).into(img);
            return inflate;
        }


    }


    /**
     * Moves the highlight from the dot at oldPosition to the dot at index, then records index for
     * the next call. If either dot is missing, getChildAt returns null and the exception is
     * caught: an old dot that exists is still reset, but neither position field changes.
     */
    @Override
    public void onPageSelected(int index) {
        try {
            //取消前一个设定的背景
            lldot.getChildAt(oldPosition).setBackgroundResource(gRes.getDrawableId("btn"));
            //为当前小圆点下标位置设置选中背景
            lldot.getChildAt(index).setBackgroundResource(gRes.getDrawableId("btn_cur"));
            currentItem = index;
            oldPosition = index;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pull-to-refresh reloads every section. onfinish calls onRefreshComplete on each reply,
     * starting with the first one to arrive.
     */
    @Override
    public void onRefresh() {
        inData(mPosition);

    }

    /**
     * There is no paging, so reaching the end of the list loads nothing more.
     */
    @Override
    public void onLoadMore() {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    class hoder {
        GridView gv;
        GridView gv1;
    }
}
