/*
 * Builds a scrolling home page whose list header holds a banner carousel, two single-image ad
 * slots, a paged category grid and lists of goods, mall items, articles, stores and buy requests.
 * Each loader fills RequestParams and hands them to setRequst with a key string. The reply comes
 * back to onfinish under that key, which parses the JSON with fastjson, stores the list in a field
 * and installs a new adapter. Click listeners and the inner adapters read those same fields by
 * position, so they only show or open data after the matching reply has arrived. Pull-to-refresh
 * reruns inData, which resends every request.
 */
package com.evrorex.tp005.pager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evrorex.tp005.Article.ArticleListBean;
import com.evrorex.tp005.Article.ArticleShow;
import com.evrorex.tp005.Personal_Center.Center_Index;
import com.evrorex.tp005.base.AppAdapter5;
import com.evrorex.tp005.base.BasePager;
import com.evrorex.tp005.base.MyBaseAdapter;
import com.evrorex.tp005.base.MyViewPagerAdapter;
import com.evrorex.tp005.buy.BuyBean;
import com.evrorex.tp005.buy.BuyShow;
import com.evrorex.tp005.domain.CateListBean;
import com.evrorex.tp005.domain.Def1LbtBean;
import com.evrorex.tp005.enterprise.EnterpriseBean;
import com.evrorex.tp005.enterprise.EnterpriseShow;
import com.evrorex.tp005.index.MainActivity;
import com.evrorex.tp005.looppager.LazyViewPager;
import com.evrorex.tp005.looppager.LoopViewPager;
import com.evrorex.tp005.mall.MallBean;
import com.evrorex.tp005.mall.MallShow;
import com.evrorex.tp005.other.SerchFylist;
import com.evrorex.tp005.other.WebViewActivty;
import com.evrorex.tp005.sell.SellBean;
import com.evrorex.tp005.sell.SellShow;
import com.evrorex.tp005.utils.DateUtils;
import com.evrorex.tp005.utils.SharedPrefUtil;
import com.evrorex.tp005.view.HorizontalListView;
import com.evrorex.tp005.view.MyGridView;
import com.evrorex.tp005.view.MyListView;
import com.evrorex.tp005.view.RefreshListView;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.zxing.zxingdemoforlm.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes the refresh and load-more callbacks of RefreshListView and the page-change callbacks of
 * both pager types. Only onRefresh does any work; the other callbacks are empty.
 */
public class Index17 extends BasePager implements RefreshListView.OnRefreshListener, LazyViewPager.OnPageChangeListener,
        RefreshListView.OnLoadMoreListener, ViewPager.OnPageChangeListener {

    /**
     * Outer list that owns pull-to-refresh. It has no rows of its own and shows all content
     * through the header view reFview.
     */
    private RefreshListView refresh_lv;
    /**
     * gofirst is the back-to-top button, shown and enabled only while the list's own scroll offset
     * is above 900.
     */
    private ImageView btn_right, btn_left, gofirst;
    private View reFview;
    private HorizontalListView sy_gy_lv;
    private HorizontalListView sy_zx_lv;

    private ImageView guanggao, guanggao2;
    private int currentItem;
    private LoopViewPager loopViewPager;
    /**
     * Banner entries, seeded with two empty placeholders in initViews and replaced by the "lbt"
     * reply.
     */
    private List<Def1LbtBean> lbtList;
    private List<Def1LbtBean> guanggaoList;
    /**
     * Stores from the "storeList1" reply. The store list's click listener indexes into this field
     * by row position.
     */
    private List<EnterpriseBean> storeList;
    private int oldPosition;
    private ArrayList<GridView> array;

    private TextView search;
    /**
     * Request code sent with the scan activity, so its result comes back to MainActivity under
     * this code.
     */
    private static final int REQUEST_CODE_SCAN = 0;

    private MyListView sy_qg_lv;
    private MyListView sy_stores_lv;
    /**
     * Articles from "zxlist". GridViewAdapter reads this field directly rather than its own list,
     * so it has to stay the same list the adapter was built from.
     */
    private List<ArticleListBean> artiList;
    /**
     * Items from "goodsList". GYAdapter reads this field directly, and clicks on sy_gy_lv index
     * into it.
     */
    private List<MallBean> mallList;
    /**
     * Buy requests from "qglist". QGAdapter reads this field directly, and clicks on sy_qg_lv
     * index into it.
     */
    private List<BuyBean> buyBeans;
    /**
     * Goods from the "gylist" reply, shown in index2_goods. Rows in that grid open SellShow.
     */
    private List<SellBean> sellBeans;
    /**
     * Categories from "zxcate". Article clicks pass the catid of the first entry.
     */
    private List<CateListBean> cateList;

    private MyViewPagerAdapter mygoodPageradapter;
    private ViewPager viewPager2;
    private MyListAdapter myListAdapter;
    private MyGridView index2_gridview;
    private MyGridView index2_goods;
    private GridViewAdapter<Object, ArticleListBean> gridViewAdapter;
    private MyGridView mall_cate;
    private MyGridView toolsView;
    private List<CateListBean> mCateList;
    private int mPosition;
    /**
     * Preferences file "dianzan". gylistRequest reads the stored "appauthid" from it, passing an
     * empty string as the default.
     */
    private SharedPrefUtil prefUtil;
    private List<CateListBean> mallCateList;


    /**
     * Sends the requests at construction. Categories and articles are only requested when not yet
     * loaded. Here a category list with a single entry also counts as not loaded, while inData
     * checks only for an empty list.
     */
    public Index17(Context context) {
        super(context);
        gylistRequest();

        GoodsListRequest();

        lbtRequest();
        guangGaoRequest1();
        guangGaoRequest2();

        if (cateList == null || cateList.size() <= 1) {
            cateClassRequest();
        }
        if (artiList == null || artiList.size() <= 0) {
            zxListRequest("", "");
        }
        storeListRequest();
        qglistRequest();
    }


    @Override
    @SuppressLint("NewApi")
    public View initView() {
        // Must be set before inData runs at the end of this method, because gylistRequest reads
        // appauthid from it.
        prefUtil = new SharedPrefUtil(context, "dianzan");
        View view = View.inflate(context, gRes.getLayoutId("index17"), null);
        refresh_lv = (RefreshListView) view.findViewById(gRes.getViewId("refresh_lv"));
        btn_right = (ImageView) view.findViewById(gRes.getViewId("btn_right"));
        btn_left = (ImageView) view.findViewById(gRes.getViewId("btn_left"));
        gofirst = (ImageView) view.findViewById(gRes.getViewId("gofirst"));
        // The second layout becomes the list's header, so the carousel, ads, grids and lists all
        // scroll inside the pull-to-refresh list. Their views are looked up in reFview, not in
        // view.
        reFview = View.inflate(context, gRes.getLayoutId("pager_index17"), null);
        refresh_lv.addHeaderView(reFview);
        // toolsView and the search box come from the outer layout, so they stay fixed outside the
        // scrolling header.
        toolsView = (MyGridView) view.findViewById(gRes.getViewId("toolsview"));
        search = (TextView) view.findViewById(gRes.getViewId("lp"));

        viewPager2 = (ViewPager) reFview.findViewById(gRes.getViewId("myviewpager"));
        guanggao = (ImageView) reFview.findViewById(gRes.getViewId("guanggaowei"));
        guanggao2 = (ImageView) reFview.findViewById(gRes.getViewId("guanggaowei2"));

        mall_cate = (MyGridView) reFview.findViewById(gRes.getViewId("mall_cate"));
        index2_goods = (MyGridView) reFview.findViewById(gRes.getViewId("mgv"));
        index2_gridview = (MyGridView) reFview.findViewById(gRes.getViewId("index2_gridview"));
        sy_gy_lv = (HorizontalListView) reFview.findViewById(gRes.getViewId("mlist"));
        sy_zx_lv = (HorizontalListView) reFview.findViewById(gRes.getViewId("zxlist"));

        sy_qg_lv = (MyListView) reFview.findViewById(gRes.getViewId("sy_qg_lv"));
        sy_stores_lv = (MyListView) reFview.findViewById(gRes.getViewId("sy_stores_lv"));
        // The carousel placeholders and the empty list adapter are set up before inData, so the
        // carousel already has pages while the banner reply is pending.
        initViews(reFview);
        initRefresh_lv();

        // Sends every request now that the target views exist. onfinish writes each reply into
        // these views.
        inData(mPosition);
        return view;
    }

    @Override
    public void inData(int mPosition) {
        // Resends every loader on each call. onfinish replaces the matching list and adapter for
        // each key that returns data.
        lbtRequest();
        gylistRequest();
        GoodsListRequest();
        guangGaoRequest1();
        guangGaoRequest2();

        if (cateList == null || cateList.size() <= 0) {
            cateClassRequest();
        }

        if (artiList == null || artiList.size() <= 0) {
            zxListRequest("", "");
        }
        storeListRequest();
        qglistRequest();
    }

    private void initRefresh_lv() {
        // An adapter with no rows: everything visible in the list is the header added in initView.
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
        // Pull-to-refresh calls back onRefresh, which reruns inData. The scroll listener set here
        // is a no-op that setOnclick later replaces.
        refresh_lv.setOnRefreshListener(this);
        refresh_lv.setScrollViewListener(new RefreshListView.ScrollViewListener() {
                                             @SuppressLint("NewApi")
                                             @Override
                                             public void onScrollChanged(AbsListView absListView,
                                                                         int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                                             }
                                         }
        );
    }

    public int getScrollY() {
        // Estimates the vertical scroll from the first visible child, assuming every row has that
        // child's height, then subtracts one row height. Example: first visible position 3, child
        // height 200 and top -50 give 50 + 600 - 200 = 450. Returns 0 while the list has no
        // children.
        View c = refresh_lv.getChildAt(0);
        if (c == null) {
            return 0;
        }
        int firstVisiblePosition = refresh_lv.getFirstVisiblePosition();
        int top = c.getTop();
        int scrollY = -top + firstVisiblePosition * c.getHeight() - c.getHeight();
        return scrollY;
    }

    /**
     * 轮播的
     */
    private void initViews(View viewheader) {
        // The carousel sits inside the header view. It keeps two neighbouring pages alive off
        // screen and turns on the pager's boundary caching.
        loopViewPager = (LoopViewPager) viewheader.findViewById(gRes.getViewId("pager"));
        loopViewPager.setOffscreenPageLimit(2);
        loopViewPager.setBoundaryCaching(true);
        loopViewPager.setOnPageChangeListener(this);
        lbtList = new ArrayList<>();
        // Two placeholder beans with empty thumb and image_url give the carousel pages before the
        // "lbt" reply. Their empty image_url makes taps on them do nothing.
        Def1LbtBean lbtBean = new Def1LbtBean();
        lbtBean.thumb = "";
        lbtBean.image_url = "";
        Def1LbtBean lbtBean1 = new Def1LbtBean();
        lbtBean1.thumb = "";
        lbtBean1.image_url = "";
        lbtList.add(lbtBean);
        lbtList.add(lbtBean1);
        loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(), lbtList));
    }


    /**
     * 轮播数据请求
     */
    private void lbtRequest() {
        // The banner and both single ads share act "ad_app" and differ only in itemid and key, so
        // onfinish tells them apart by key alone.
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

    private void storeListRequest() {
        // Asks for the first page of stores, three per page. The reply arrives under "storeList1".
        RequestParams params = new RequestParams();
        params.put("act", "list_store");
        params.put("page", "1");
        params.put("pagenum", "3");
        setRequst(params, "storeList1");
    }

    private void gylistRequest() {
        // Sends the stored appauth value. The reply arrives under "gylist" and fills sellBeans for
        // the goods grid, not the mall list.
        RequestParams params = new RequestParams();
        params.put("act", "list");
        params.put("mid", "5");
        params.put("msgtypeid", "3");
        params.put("pagenum", "6");
        params.put("appauth", prefUtil.getString("appauthid", ""));
        setRequst(params, "gylist");
    }


    private void zxListRequest(String catid, String bigfu) {
        // Asks for ten articles. The reply arrives under "zxlist".
        RequestParams params = new RequestParams();
        params.put("act", "list");
        params.put("mid", "21");
        params.put("pagenum", "10");
        setRequst(params, "zxlist");
    }

    private void GoodsListRequest() {
        // First page of ten entries, ordered by hits, descending. The reply key "goodsList" fills
        // mallList, which is shown in sy_gy_lv; clicks there open MallShow.
        RequestParams params = new RequestParams();
        params.put("act", "list");
        params.put("mid", "16");
        params.put("page", "1");
        params.put("ordertype", "hits");
        params.put("orderby", "desc");
        params.put("pagenum", "10");
        setRequst(params, "goodsList");
    }

    private void cateClassRequest() {
        // Mall category types. The reply under "zxcate" builds the paged category grid.
        RequestParams params = new RequestParams();
        params.put("act", "my_type");
        params.put("mname", "mall");
        params.put("ctype", "1");
        setRequst(params, "zxcate");
    }


    private void qglistRequest() {
        // Three buy requests. The reply under "qglist" fills buyBeans.
        RequestParams params = new RequestParams();
        params.put("act", "list");
        params.put("mid", "6");
        params.put("msgtypeid", "3");
        params.put("pagenum", "3");
        setRequst(params, "qglist");
    }

    @Override
    public void setOnclick() {
        sy_stores_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                    long arg3) {

                // Opens EnterpriseShow with the row's userid. The store list only gets rows once
                // onfinish has set storeList and its adapter together.
                Intent intent = new Intent(context,
                        EnterpriseShow.class);
                intent.putExtra("id", storeList.get(position).userid);
                context.startActivity(intent);
            }
        });


        sy_qg_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int position, long arg3) {
                // If buyBeans is missing or too short, the exception is caught and printed, so a
                // tap opens nothing.
                try {
                    Intent intent = new Intent(context,
                            BuyShow.class);
                    intent.putExtra("id", buyBeans.get(position).itemid);
                    intent.putExtra("catid", "");
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });


        sy_gy_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int position, long arg3) {
                // Opens MallShow by itemid. The adapter is built from mallList, so every row has a
                // matching entry.
                Intent intent = new Intent(context,
                        MallShow.class);
                intent.putExtra("id", mallList.get(position).itemid);
                context.startActivity(intent);
            }
        });

        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Center_Index.class);
                context.startActivity(intent);
            }
        });

        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the scan through MainActivity so its result is delivered there under
                // REQUEST_CODE_SCAN. The cast throws ClassCastException if the pager's context is
                // a different activity.
                Intent intent = new Intent(context, CaptureActivity.class);
                ((MainActivity) context).startActivityForResult(intent, REQUEST_CODE_SCAN);
            }
        });

        sy_zx_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                    long arg3) {
                try {

                    Intent intent = new Intent(context,
                            ArticleShow.class);
                    // Every article passes the catid of the first category. While cateList is
                    // still null or empty, the exception is caught and nothing opens.
                    intent.putExtra("id", artiList.get(position).itemid);
                    intent.putExtra("catid", cateList.get(0).catid);
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        index2_goods.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int position, long id) {
                try {
                    Intent intent = new Intent(context,
                            SellShow.class);
                    // Rows of this grid come from the "gylist" reply. They open SellShow with an
                    // empty catid.
                    intent.putExtra("id", sellBeans.get(position).itemid);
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


        // Replaces the no-op listener from initRefresh_lv. The back-to-top button follows the
        // list's own getMscrollY with a threshold of 900; getScrollY is only computed for the log.
        refresh_lv.setScrollViewListener(new RefreshListView.ScrollViewListener() {
            @SuppressLint("NewApi")
            @Override
            public void onScrollChanged(AbsListView absListView,
                                        int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                float scrollY = getScrollY();
                Log.e("scrollY", "" + scrollY / 500);
                if (refresh_lv.getMscrollY() > 900) {
                    gofirst.setVisibility(View.VISIBLE);
                    gofirst.setEnabled(true);
                } else {
                    gofirst.setVisibility(View.GONE);
                    gofirst.setEnabled(false);
                }

            }
        });

        gofirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps to the first position with no offset, which brings the header back into
                // view. The button is hidden at once instead of waiting for the next scroll
                // callback.
                refresh_lv.setSelectionFromTop(0, 0);
                gofirst.setVisibility(View.GONE);
            }
        });

    }


    @Override
    protected void onfinish(String result, String requstAction) {
        // Dispatches on the key that was given to setRequst. Keys that match no branch fall
        // through to onRefreshComplete at the end.
        if (requstAction.equals("lbt")) {
            try {
                lbtList = JSON.parseArray(result, Def1LbtBean.class);
                // A reply that parses to an empty list leaves the previous adapter in place; at
                // first that is the two placeholders.
                if (lbtList != null && lbtList.size() > 0) {
                    loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(), lbtList));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requstAction.equals("guangGao1")) {
            try {
                // Only the first ad entry is used, and this local list hides the banner field for
                // the click handler. An empty reply makes get(0) throw; the exception is caught,
                // leaving the placeholder image and no click handler.
                final List<Def1LbtBean> lbtList = JSON.parseArray(result, Def1LbtBean.class);
                Picasso.with(context).load(gRes.valueOf(lbtList.get(0).thumb)).placeholder(gRes.getDrawableId("default_gg"))
                        .error(gRes.getDrawableId("default_gg")).into(guanggao);
                guanggao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tap opens the web view only when image_url is non-empty, passing the
                        // URL and the entry's title.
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
        } else if (requstAction.equals("guangGao2")) {
            try {
                // Same handling as the first ad slot, applied to guanggao2.
                final List<Def1LbtBean> lbtList = JSON.parseArray(result, Def1LbtBean.class);
                Picasso.with(context).load(gRes.valueOf(lbtList.get(0).thumb)).placeholder(gRes.getDrawableId("default_gg"))
                        .error(gRes.getDrawableId("default_gg")).into(guanggao2);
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
        } else if (requstAction.equals("zxcate")) {
            List<CateListBean> list = null;
            try {
                list = JSON.parseArray(result, CateListBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (list != null && list.size() > 0) {
                cateList = list;
                // Four categories per page, so 9 entries give ceil(9/4.0) = 3 pages. The 4.0
                // forces floating-point division, since 9/4 in integers is 2. Each page's
                // AppAdapter5 receives the whole list plus its page index i.
                int pageCount = (int) Math.ceil(cateList.size() / 4.0);
                array = new ArrayList<>();
                // The holder's gv slot is overwritten on each pass, but each new GridView is added
                // to array before the next one replaces it.
                hoder totalW1 = new hoder();
                for (int i = 0; i < pageCount; i++) {
                    totalW1.gv = new GridView(context);
                    totalW1.gv.setAdapter(new AppAdapter5(context, cateList, i));
                    totalW1.gv.setNumColumns(4);
                    totalW1.gv.setHorizontalSpacing(1);
                    array.add(totalW1.gv);
                }
                // The category ViewPager gets one page per built grid.
                mygoodPageradapter = new MyViewPagerAdapter(context, array);
                viewPager2.setAdapter(mygoodPageradapter);
            }
        } else if (requstAction.equals("gylist")) {
            List<SellBean> list = JSON.parseArray(result, SellBean.class);
            // A null or empty reply keeps the previous sellBeans and adapter. Otherwise the old
            // list is cleared and the field points to the new one.
            if (list != null && list.size() > 0) {
                if (sellBeans != null) {
                    sellBeans.clear();
                }
                sellBeans = list;
                MallListAdapter mlistAdapter = new MallListAdapter(sellBeans);
                index2_goods.setAdapter(mlistAdapter);
            }
        } else if (requstAction.equals("zxlist")) {//资讯
            List<ArticleListBean> list = null;
            try {
                list = JSON.parseArray(result, ArticleListBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (list != null && list.size() > 0) {
                artiList = list;
                //刷新数据源
                gridViewAdapter = new GridViewAdapter<Object, ArticleListBean>(artiList, context);
                sy_zx_lv.setAdapter(gridViewAdapter);
                // Fewer than 5 articles ends load-more. An empty or unparsable reply shows a toast
                // and ends it as well.
                if (artiList.size() < 5) {
                    refresh_lv.onLoadMoreComplete();
                    refresh_lv.setCanLoadMore(false);
                }
            } else {
                alertToast("抱歉，暂无相关数据");
                refresh_lv.onLoadMoreComplete();
                refresh_lv.setCanLoadMore(false);
            }
        } else if (requstAction.equals("goodsList")) {
            try {
                List<MallBean> list = JSON.parseArray(result, MallBean.class);
                if (list != null && list.size() > 0) {
                    // mallList must be assigned before the adapter is built, because
                    // GYAdapter.getView reads mallList rather than its own list.
                    mallList = list;
                    GYAdapter<Object, MallBean> mallAdapter = new GYAdapter<Object, MallBean>(mallList, context);
                    sy_gy_lv.setAdapter(mallAdapter);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requstAction.equals("storeList1")) {//企业
            List<EnterpriseBean> list = null;
            try {
                list = JSON.parseArray(result, EnterpriseBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (list != null && list.size() > 0) {
                // storeList is set together with its adapter, which keeps the store click
                // listener's lookups in range.
                storeList = list;
                myListAdapter = new MyListAdapter(storeList);
                sy_stores_lv.setAdapter(myListAdapter);
            }
        } else if (requstAction.equals("qglist")) {//求购
            List<BuyBean> list = JSON.parseArray(result, BuyBean.class);
            if (list != null && list.size() > 0) {
                if (buyBeans != null) {
                    buyBeans.clear();
                }
                // buyBeans is replaced before the adapter is built, because QGAdapter.getView
                // reads this field by position.
                buyBeans = list;
                QGAdapter<Object, BuyBean> buyAdapter = new QGAdapter<Object, BuyBean>(buyBeans, context);
                sy_qg_lv.setAdapter(buyAdapter);
            }

        }
        // Runs after every key, matched or not, so the pull-to-refresh header closes when any
        // reply arrives.
        refresh_lv.onRefreshComplete();

    }

    private void setpoint(int size) {
        // The listener keeps the selected category page in its own fields. The outer currentItem
        // and oldPosition are not touched.
        viewPager2.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            private int currentItem;//当前页面
            private int oldPosition;//前一个页面

            @Override
            public void onPageSelected(int position) {
                currentItem = position;
                //记录之前的位置
                oldPosition = position;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    public void onRefresh() {
        // Pull-to-refresh resends all requests. The refresh indicator closes in onfinish.
        inData(mPosition);
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 首页头部轮播的适配器
     */
    private class MyAdapter extends PagerAdapter {
        /**
         * Pages currently in the container. instantiateItem adds to it and destroyItem removes
         * from it.
         */
        private ArrayList<View> mAdView = new ArrayList<>();
        private List<Def1LbtBean> lbtList;
        private Context mContext;

        public MyAdapter(Context context, List<Def1LbtBean> mList) {
            mContext = context;
            lbtList = mList;
        }

        @Override
        public int getCount() {
            // One page per banner entry, so the two placeholders give two pages.
            return lbtList.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page view itself, so an identity check is enough.
            return arg0 == arg1;

        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Picasso shows default_gg while the thumb loads and when the load fails.
            String url = lbtList.get(position).getThumb();
            View view = LayoutInflater.from(mContext).inflate(gRes.getLayoutId("header_viewpager"), null);
            ImageView iv = (ImageView) view.findViewById(gRes.getViewId("header_imageview"));
            iv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    /**
                     * 1,判断当前点击位置有没有url地址，如果有就做处理，如果没有就不处理<br> 2,要拿到uri跳转的WebView的地址
                     */
                    if (!lbtList.get(position).image_url.equals("")) {
                        Intent intent = new Intent(context,
                                WebViewActivty.class);
                        intent.putExtra("data",
                                lbtList.get(position).image_url);
                        intent.putExtra("title",
                                lbtList.get(position).title);
                        context.startActivity(intent);
                    }

                }
            });
            // 使用图片加载框架
            Picasso.with(context).load(gRes.valueOf(url))
                    .placeholder(gRes.getDrawableId("default_gg"))
                    .error(gRes.getDrawableId("default_gg"))
                    .into(iv);
            // Each page stays in the container and in mAdView until destroyItem removes it.
            mAdView.add(view);
            container.addView(view);//添加到容器中
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            // Removes the page from both the container and mAdView, mirroring instantiateItem.
            container.removeView((View) object);
            mAdView.remove(object);
        }

    }

    /**
     * Scratch holder for the zxcate branch. Its gv slot holds each newly built page grid.
     */
    class hoder {
        GridView gv1;
        GridView gv;
    }


    /**
     * Store rows. getItem returns the position, not the bean, and each getView inflates a fresh
     * row without reusing convertView.
     */
    class MyListAdapter extends BaseAdapter {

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

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            viewHolder holder = new viewHolder();
            View view = View.inflate(context, gRes.getLayoutId("item_index_store_list17"), null);
            holder.tejia = (TextView) view.findViewById(gRes.getViewId("tejia"));
            holder.logo = (ImageView) view.findViewById(gRes.getViewId("logo"));
            holder.storeName = (TextView) view.findViewById(gRes.getViewId("name"));
            EnterpriseBean mBean = mList.get(position);
            // A null entry leaves the inflated row as it is. Otherwise the logo falls back to
            // defaultbj on load or error.
            if (mBean != null) {
                Picasso.with(context).load(gRes.valueOf(mBean.thumb))
                        .placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(holder.logo);
                holder.storeName.setText(mBean.company);
                holder.tejia.setText(mBean.new_title);
            }
            return view;
        }
    }

    /**
     * Holder shared by the row adapters. Each adapter fills only the fields its own layout has,
     * and a new holder is made on every getView call.
     */
    public class viewHolder {
        public TextView storeName;
        public ImageView logo;
        public HorizontalListView horizon_list;

        TextView title;
        TextView author;
        TextView pinglun;
        public ImageView thumb;
        TextView time;
        public TextView ind;

        public TextView yishou;
        public TextView hits;
        public TextView dianzan;
        public TextView price;
        public TextView update;
        public ImageView store_img;

        public TextView fans;
        public TextView zxzx;
        public TextView tejia;
        public TextView address;
        public LinearLayout ll;
        ImageView image;
    }

    /**
     * Article cards for the horizontal list. getView reads the outer artiList, which matches the
     * adapter's count because onfinish builds the adapter from that same list.
     */
    class GridViewAdapter<Q, T> extends MyBaseAdapter<T, Q> {
        private ImageView image;
        private TextView title;
        private TextView body;

        public GridViewAdapter(List<T> list, Context context) {
            super(list, context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View layout = View.inflate(context, gRes.getLayoutId("zx_gridview_item17"), null);
            image = (ImageView) layout.findViewById(gRes.getViewId("img"));
            title = (TextView) layout.findViewById(gRes.getViewId("title"));
            body = (TextView) layout.findViewById(gRes.getViewId("body"));

            // Images load only for a non-empty thumb; otherwise the layout's own image stays.
            if (artiList.get(position).thumb != null && !artiList.get(position).thumb.equals("")) {
                Picasso.with(context).load(gRes.valueOf(artiList.get(position).thumb))
                        .placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(image);
            }
            title.setText(artiList.get(position).title);
            body.setText(artiList.get(position).introduce);
            return layout;
        }
    }

    /**
     * Goods grid for the "gylist" reply, built from sellBeans.
     */
    class MallListAdapter extends BaseAdapter {
        private List<SellBean> mList;

        public MallListAdapter(List<SellBean> mList) {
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
            View view = View.inflate(context,
                    gRes.getLayoutId("item_index_goods_list17"), null);
            holder.thumb = (ImageView) view.findViewById(gRes.getViewId("thumb"));
            holder.price = (TextView) view.findViewById(gRes.getViewId("price"));
            holder.title = (TextView) view.findViewById(gRes.getViewId("title"));
            SellBean mBean = mList.get(position);
            if (mBean != null) {
                Picasso.with(context).load(gRes.valueOf(mBean.thumb))
                        .placeholder(gRes.getDrawableId("defaultbj"))
                        .error(gRes.getDrawableId("defaultbj"))
                        .into(holder.thumb);
                // The price is prefixed with ¥. "" + title turns a null title into the text
                // "null".
                holder.price.setText("¥" + mBean.price);
                holder.title.setText("" + mBean.title);

            }

            return view;
        }
    }

    /**
     * 商城
     */
    class GYAdapter<Q, T> extends MyBaseAdapter<T, Q> {
        private String unit;
        private TextView title;
        private TextView date;
        private ImageView image;
        private ImageView shoucang;

        private TextView money;

        private TextView pinglun;

        private TextView yishou;

        private LinearLayout ll;
        private TextView qiding;
        private TextView address;

        public GYAdapter(List<T> list, Context context) {
            super(list, context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reads the outer mallList by position. The price is prefixed with the full-width ￥.
            View layout = View.inflate(context, gRes.getLayoutId("sell_list_gridview_item16"), null);
            image = (ImageView) layout.findViewById(gRes.getViewId("img"));
            title = (TextView) layout.findViewById(gRes.getViewId("title"));
            money = (TextView) layout.findViewById(gRes.getViewId("money"));

            // The image is loaded only for a non-empty thumb, with defaultbj shown while loading
            // and on error.
            if (mallList.get(position).thumb != null && !mallList.get(position).thumb.equals("")) {
                Picasso.with(context).load(gRes.valueOf(mallList.get(position).thumb))
                        .placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(image);
            }
            title.setText(mallList.get(position).title);
            money.setText("￥" + mallList.get(position).price);
            return layout;
        }
    }

    /**
     * 求购
     */
    class QGAdapter<Q, T> extends MyBaseAdapter<T, Q> {
        private String unit;
        private TextView title;
        private TextView date;
        private ImageView image;
        private ImageView buy_image;

        private TextView money;

        private TextView pinglun;

        private TextView xiangqing;

        private TextView address;

        public QGAdapter(List<T> list, Context context) {
            super(list, context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View layout = View.inflate(context, gRes.getLayoutId("buy_list_gridview_item17"), null);
            buy_image = (ImageView) layout.findViewById(gRes.getViewId("buy_image"));
            title = (TextView) layout.findViewById(gRes.getViewId("title"));
            date = (TextView) layout.findViewById(gRes.getViewId("date"));

            // Loads every thumb without an emptiness check, so an empty or failed load shows
            // defaultbj.
            Picasso.with(context).load(gRes.valueOf(buyBeans.get(position).thumb))
                    .placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(buy_image);
            title.setText(buyBeans.get(position).title);
            // addtime holds seconds; multiplying by 1000 gives milliseconds, so "120" becomes
            // 120000 ms. Long.parseLong throws NumberFormatException for null or non-numeric text.
            String addtime = buyBeans.get(position).addtime;
            date.setText("发布时间：" + DateUtils.getDateToStringdate(Long.parseLong(addtime) * 1000));

            return layout;
        }
    }
}
