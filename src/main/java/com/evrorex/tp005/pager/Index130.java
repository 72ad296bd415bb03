/*
 * Builds a home screen as a pull-to-refresh list whose only content is one header view, holding a
 * looping banner pager, two ad images, a category grid, a horizontal mall-category strip, a goods
 * grid and a news list. The constructor and inData each send the same seven tagged requests
 * through setRequst, and every response comes back to onfinish, which branches on the tag.
 * onfinish parses the JSON with fastjson, stores the result in a shared list field and installs a
 * new adapter on the matching widget. The adapters and click listeners read those same fields
 * (cateList, mallCateList, artiList, mallList) by position, so a field is only replaced when a
 * response parses to a non-empty list. Pulling to refresh calls inData again, and the title image
 * fades in as the list scrolls.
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
 * The listener interfaces are implemented on the pager itself; onLoadMore and the three
 * page-change callbacks have empty bodies, so only onRefresh reacts.
 */
public class Index130 extends BasePager implements RefreshListView.OnRefreshListener, LazyViewPager.OnPageChangeListener, RefreshListView.OnLoadMoreListener, ViewPager.OnPageChangeListener {
    private View reFview;
    private LinearLayout lldot;
    /**
     * Starts as two placeholder beans built in initViews and is replaced by the parsed "lbt"
     * response; each banner adapter keeps its own reference to the list it was given.
     */
    private List<Def1LbtBean> lbtList;
    private LoopViewPager lvp;
    private MyListView sy_news_lv;
    private List<Def1LbtBean> guanggaoList;
    /**
     * Set only from a non-empty "zxcate1" response; ToolsViewAdapte and the tools grid click
     * listener both index into it.
     */
    private List<CateListBean> cateList;
    private ToolsViewAdapte toolsViewAdapter;
    /**
     * Set only from a non-empty "list1" response; GridViewAdapter and the news click listener read
     * this field rather than the adapter's own list.
     */
    private List<ArticleListBean> artiList;
    private GridViewAdapter<Object, ArticleListBean> gridViewAdapter;
    /**
     * Stays null until the first non-empty "mallcate1" response, which is why the mall strip's
     * click listener checks it.
     */
    private List<CateListBean> mallCateList;
    private MallViewAdapte mallViewAdapter;
    /**
     * Set only from a non-empty "goodsList" response, at the same moment the goods grid gets its
     * adapter.
     */
    private List<MallBean> mallList;
    private MyGridView toolsView;
    private RefreshListView refresh_lv;
    /**
     * Title-bar image whose alpha follows the list scroll offset, starting fully transparent.
     */
    private ImageView image;
    private ImageButton qrcode;
    private ImageButton btn_right;
    private ImageView guanggao;
    private ImageView guanggao2;
    private ImageView guanggaowei;
    private MyGridView sy_goods_gv;
    private HorizontalListView sy_mall_lv;
    private SharedPrefUtil prefUtil;
    // 扫面二维码
    private static final int REQUEST_CODE_SCAN = 0;
    private TextView search;


    /**
     * Sends the seven requests straight away; each reply is handled by onfinish under the tag
     * given to setRequst.
     */
    public Index130(Context context) {
        super(context);
        lbtRequest();
        guangGaoRequest1();
        guangGaoRequest2();
        cateRequest();
        mallcateRequest();
        GoodsListRequest();
        zxListRequest("", "");
    }


    @SuppressLint("NewApi")
    @Override
    public View initView() {
        prefUtil = new SharedPrefUtil(context, "dianzan");
        // The outer layout holds the list and the title bar, while reFview, inflated below,
        // carries all the scrolling content.
        View view = View.inflate(context, gRes.getLayoutId("index18"), null);
        refresh_lv = (RefreshListView) view.findViewById(gRes.getViewId("refresh_lv"));
        image = (ImageView) view.findViewById(gRes.getViewId("image"));
        // Begins invisible; the scroll listener set in initRefresh_lv raises alpha as the list
        // moves.
        image.setAlpha(0.0f);
        btn_right = (ImageButton) view.findViewById(gRes.getViewId("imgv"));
        qrcode = (ImageButton) view.findViewById(gRes.getViewId("shoucang"));
        search = (TextView) view.findViewById(gRes.getViewId("search"));
        reFview = View.inflate(context, gRes.getLayoutId("pager_index130"), null);
        // All page content sits in this header because the list adapter set in initRefresh_lv
        // reports zero rows.
        refresh_lv.addHeaderView(reFview);
        lldot = (LinearLayout) reFview.findViewById(gRes.getViewId("ll"));
        // The banner's dot row is hidden and nothing in this class fills it.
        lldot.setVisibility(View.GONE);
        toolsView = (MyGridView) reFview.findViewById(gRes.getViewId("sy_tools_gv"));
        sy_mall_lv = (HorizontalListView) reFview.findViewById(gRes.getViewId("sy_mall_lv"));
        sy_goods_gv = (MyGridView) reFview.findViewById(gRes.getViewId("sy_goods_gv"));
        sy_news_lv = (MyListView) reFview.findViewById(gRes.getViewId("sy_news_lv"));
        guanggao = (ImageView) reFview.findViewById(gRes.getViewId("guanggaowei"));
        guanggao2 = (ImageView) reFview.findViewById(gRes.getViewId("guanggaowei2"));
        // initViews must run before any "lbt" response is handled, because onfinish calls methods
        // on lvp.
        initViews(reFview);
        initRefresh_lv();
        // Fires a second round of the same requests the constructor already sent.
        inData(0);
        return view;
    }


    @Override
    public void inData(int position) {
        // Each request is independent; the order here does not decide the order of the replies in
        // onfinish.
        lbtRequest();
        guangGaoRequest1();
        guangGaoRequest2();
        cateRequest();
        mallcateRequest();
        GoodsListRequest();
        zxListRequest("", "");
    }

    private void initRefresh_lv() {
        // A ListView shows its header views only once an adapter is set, so this empty adapter
        // exists to display the header and no rows.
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
                // Alpha is the scroll estimate divided by 500: a scrollY of 250 gives 0.5, and 500
                // or more gives full opacity.
                image.setAlpha(getScrollY() / 500.0f);
            }
        });
    }

    /**
     * Estimates how far the list has scrolled, assuming every row is as tall as the first visible
     * child. With first visible position 2, child height 300 and top -50, the result is 50 + 600 -
     * 300 = 350.
     */
    public int getScrollY() {
        View c = refresh_lv.getChildAt(0);
        // Before the list has laid out any children, the offset counts as zero.
        if (c == null) {
            return 0;
        }
        int firstVisiblePosition = refresh_lv.getFirstVisiblePosition();
        return -c.getTop() + firstVisiblePosition * c.getHeight() - c.getHeight();
    }

    private void initViews(View view) {
        lvp = (LoopViewPager) view.findViewById(gRes.getViewId("pager"));
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lvp.getLayoutParams();
        // The banner height is a third-ish of the screen: a 1920 px tall screen gives (int)(1920 /
        // 3.15) = 609 px.
        params.height = (int) (ScreenUtils.getScreenHeight(context) / 3.15f);
        lvp.setLayoutParams(params);
        lvp.setOffscreenPageLimit(2);
        lvp.setBoundaryCaching(true);
        lvp.setOnPageChangeListener(this);

        // Two placeholder beans with empty thumb and image_url give the pager pages before the
        // "lbt" reply arrives; their empty image_url makes clicks on them do nothing.
        lbtList = new ArrayList<Def1LbtBean>();
        Def1LbtBean d = new Def1LbtBean();
        d.thumb = "";
        d.image_url = "";
        Def1LbtBean d2 = new Def1LbtBean();
        d2.thumb = "";
        d2.image_url = "";
        lbtList.add(d);
        lbtList.add(d2);
        lvp.setAdapter(new MyAdapter(context.getApplicationContext(), lbtList));
    }

    /**
     * Each request method puts an "act" value and its own parameters, then hands a tag to
     * setRequst; that tag is the key onfinish matches on.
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

    /**
     * The request body holds only act, mid and pagenum; its reply is handled under the "list1"
     * tag.
     */
    private void zxListRequest(String page, String id) {
        RequestParams params = new RequestParams();
        params.put("act", "list");
        params.put("mid", "21");
        params.put("pagenum", "10");
        setRequst(params, "list1");
    }

    private void GoodsListRequest() {
        RequestParams params = new RequestParams();
        params.put("act", "list");
        params.put("mid", "16");
        params.put("pagenum", "10");
        setRequst(params, "goodsList");
    }

    private void guangGaoRequest() {
        RequestParams params = new RequestParams();
        params.put("act", "ad");
        params.put("name", "index_center");
        params.put("params", Math.random());
        setRequst(params, "guangGao");
    }

    /**
     * Math.random gives each call a different "params" value.
     */
    private void cateRequest() {
        RequestParams params = new RequestParams();
        params.put("act", "my_type");
        params.put("mname", "mall");
        params.put("ctype", "1");
        params.put("params", Math.random());
        setRequst(params, "zxcate1");
    }

    private void mallcateRequest() {
        RequestParams params = new RequestParams();
        params.put("act", "column");
        params.put("mid", "16");
        params.put("ctype", "2");
        params.put("params", Math.random());
        setRequst(params, "mallcate1");
    }

    private void storeListRequest() {
        RequestParams params = new RequestParams();
        params.put("act", "list_store");
        params.put("page", "1");
        params.put("pagenum", "10");
        params.put("params", Math.random());
        setRequst(params, "storeList1");
    }

    @Override
    public void setOnclick() {
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the personal center screen.
                Intent intent = new Intent(context, Center_Index.class);
                context.startActivity(intent);
            }
        });
        qrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // startActivityForResult is called on the context cast to MainActivity, so this
                // pager must be created with a MainActivity context, and the scan result is
                // delivered to that activity with REQUEST_CODE_SCAN.
                Intent intent = new Intent(context, CaptureActivity.class);
                ((MainActivity) context).startActivityForResult(intent, REQUEST_CODE_SCAN);

            }
        });
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //搜索
               Intent it = new Intent(context, SerchFylist.class);
                context.startActivity(it);
            }
        });
        sy_mall_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                try {
                    // mallCateList is null until the first mallcate1 response. The catch turns an
                    // index error into the same toast.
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
        sy_goods_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // The goods grid has no adapter until a non-empty "goodsList" reply sets mallList,
                // so any clicked position indexes a filled list.
                Intent intent = new Intent(context, MallShow.class);
                intent.putExtra("id", mallList.get(position).itemid);
                context.startActivity(intent);
            }
        });
        toolsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            private CateListBean cateBean;

            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // Positions stay below 4 because ToolsViewAdapte caps its count, and cateList is
                // set before that adapter is installed.
                cateBean = cateList.get(position);
                if (cateBean != null) {
                    // A category tile opens MallList with "mycatid", while the mall strip passes
                    // "id"; the two extras differ by key.
                    Intent intent = new Intent(context, MallList.class);
                    intent.putExtra("mycatid", cateBean.typeid);
                    intent.putExtra("name", cateBean.typename);
                    context.startActivity(intent);
                }
            }

        });
        sy_news_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                try {

                    // Any failure, such as artiList being null, is printed and the click is
                    // ignored.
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
                lbtList = JSON.parseArray(json, Def1LbtBean.class);
                if (lbtList != null && lbtList.size() > 0) {
                    lvp.stopImageTimerTask();
                    lvp.setAdapter(new MyAdapter(context.getApplicationContext(), lbtList));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (tag.equals("guangGao1")) {
            try {
                // This local list shadows the field and is captured by the click listener, so the
                // ad always links to element 0 of its own reply; an empty reply throws on get(0),
                // is caught, and the image keeps its previous content.
                final List<Def1LbtBean> lbtList = JSON.parseArray(json, Def1LbtBean.class);
                Picasso.with(context).load(gRes.valueOf(lbtList.get(0).thumb)).placeholder(gRes.getDrawableId("default_gg")).error(gRes.getDrawableId("default_gg")).into(guanggao);
                guanggao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty image_url marks an ad with no link, so the tap is ignored.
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
                final List<Def1LbtBean> lbtList = JSON.parseArray(json, Def1LbtBean.class);
                Picasso.with(context).load(gRes.valueOf(lbtList.get(0).thumb)).placeholder(gRes.getDrawableId("default_gg")).error(gRes.getDrawableId("default_gg")).into(guanggao2);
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
            // A parse exception leaves list null, which the check below treats like an empty
            // reply.
            List<CateListBean> list = null;
            try {
                list = JSON.parseArray(json, CateListBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (list != null && list.size() > 0) {
                cateList = list;
                // A new adapter is needed because ToolsViewAdapte reads cateList directly and has
                // no method to reload.
                toolsViewAdapter = new ToolsViewAdapte();
                toolsView.setAdapter(toolsViewAdapter);
            }
        } else if (tag.equals("list1")) {
            List<ArticleListBean> list = null;
            try {
                list = JSON.parseArray(json, ArticleListBean.class);
                if (list != null && list.size() > 0) {
                    artiList = list;
                    // The list passed in and artiList are the same object here, so both views of
                    // the data agree.
                    gridViewAdapter = new GridViewAdapter<Object, ArticleListBean>(artiList, context);
                    sy_news_lv.setAdapter(gridViewAdapter);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (tag.equals("goodsList")) {
            List<MallBean> list = null;
            try {
                list = JSON.parseArray(json, MallBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (list != null && list.size() > 0) {
                mallList = list;
                // MallListAdapter holds its own reference to this list, matching mallList until
                // the next non-empty reply.
                MallListAdapter adapter = new MallListAdapter(mallList);
                sy_goods_gv.setAdapter(adapter);
            }
        } else if (tag.equals("mallcate1")) {
            // A null or empty response keeps the previous adapter and the mallCateList it reads.
            List<CateListBean> list = null;
            try {
                list = JSON.parseArray(json, CateListBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (list != null && list.size() > 0) {
                mallCateList = list;
                mallViewAdapter = new MallViewAdapte();
                sy_mall_lv.setAdapter(mallViewAdapter);
            }
        } else if (tag.equals("guangGao")) {
            guanggaoList = JSON.parseArray(json, Def1LbtBean.class);
            if (guanggaoList != null && guanggaoList.size() > 0) {
                Picasso.with(context).load(gRes.valueOf(guanggaoList.get(0).thumb)).placeholder(gRes.getDrawableId("default_gg")).error(gRes.getDrawableId("default_gg")).into(guanggaowei);
            }
        }
        // Reached after any branch that does not throw, so the refresh state ends as soon as the
        // first of the seven replies arrives, not the last.
        refresh_lv.onRefreshComplete();
    }

    @Override
    public void onRefresh() {
        // Resends all seven requests; each reply replaces its section independently.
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

    @Override
    public void onPageSelected(int position) {
    }

    /**
     * MallListAdapter fills only thumb, price and title, creating a new holder for every row it
     * builds.
     */
    public class viewHolder {
        public LinearLayout ll;
        public ImageView logo,store_img, goods_img, thumb;
        public TextView price,
                dianzan, address, ind, update, yishou, zxzx, hits, fans, storeName, tejia;
        TextView time, title, pinglun, author;
        ImageView image;
        public MyGridView item_gv;
        public HorizontalListView horizon_list;
    }

    /**
     * Reads cateList directly, so it shows whatever list the field holds when the grid asks for
     * rows.
     */
    class ToolsViewAdapte extends BaseAdapter {

        @SuppressLint("NewApi")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = View.inflate(context, gRes.getLayoutId("index_tools_item130"), null);
            TextView name = (TextView) view.findViewById(gRes.getViewId("name"));
            ImageView icon = (ImageView) view.findViewById(gRes.getViewId("img"));

            String thumb = cateList.get(position).thumb;
            // A null or empty thumb shows the local default icon without a network load; otherwise
            // Picasso loads it with that same icon as placeholder and error image.
            if (thumb != null) {
                if (thumb.equals("")) {
                    icon.setImageResource(gRes.getDrawableId("mallquantu2"));
                } else {
                    Picasso.with(context).load(gRes.valueOf(thumb)).placeholder(gRes.getDrawableId("mallquantu2")).error(gRes.getDrawableId("mallquantu2")).into(icon);
                }
            } else {
                icon.setImageResource(gRes.getDrawableId("mallquantu2"));
            }
            name.setText(cateList.get(position).typename);
            return view;
        }

        // Shows at most four categories
        @Override
        public int getCount() {
            // Seven categories give 4 tiles; two give 2.
            if (cateList.size() > 3) {
                return 4;
            } else {
                return cateList.size();
            }

        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the bean, as do the other adapters here.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

    }

    class hoder {
        GridView gv, gv1;
    }

    /**
     * The type parameters are passed to MyBaseAdapter in swapped order, and getView ignores the
     * stored list and reads artiList by position.
     */
    class GridViewAdapter<Q, T> extends MyBaseAdapter<T, Q> {
        private TextView author;
        private LinearLayout ll;
        private TextView zhiding;
        private ImageView image, image1;
        private TextView title;
        private TextView body;
        private TextView time, yuedu, pinglun;

        private View view_line;

        public GridViewAdapter(List<T> list, Context context) {
            super(list, context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // The widget fields are overwritten on each call, so they only point to the row most
            // recently built.
            View view = View.inflate(context, gRes.getLayoutId("zx_gridview_item121"), null);
            ll = (LinearLayout) view.findViewById(gRes.getViewId("ll"));
            image = (ImageView) view.findViewById(gRes.getViewId("img"));
            title = (TextView) view.findViewById(gRes.getViewId("title"));
            body = (TextView) view.findViewById(gRes.getViewId("body"));
            time = (TextView) view.findViewById(gRes.getViewId("time"));
            yuedu = (TextView) view.findViewById(gRes.getViewId("copyfrom"));
            // Without a thumb the whole image container is hidden, not just left blank.
            if (artiList.get(position).thumb != null && !artiList.get(position).thumb.equals("")) {
                ll.setVisibility(View.VISIBLE);
                Picasso.with(context).load(gRes.valueOf(artiList.get(position).thumb)).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(image);
            } else {
                ll.setVisibility(View.GONE);
            }
            title.setText(artiList.get(position).title);
            body.setText(artiList.get(position).introduce);
            yuedu.setText(artiList.get(position).comment);
            // addtime is in seconds
            String dateStr = artiList.get(position).addtime;
            // Long.parseLong throws on a null or non-numeric addtime, and that exception leaves
            // getView uncaught; the date is formatted in the device's default time zone.
            time.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(dateStr) * 1000L)));
            return view;
        }
    }

    /**
     * Holds its own list reference, so a later goodsList reply only takes effect through a new
     * adapter.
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
        public View getView(int position, View convertView, ViewGroup parent) {
            viewHolder vh = new viewHolder();
            View view = View.inflate(context, gRes.getLayoutId("item_index_goods_list130"), null);
            vh.thumb = (ImageView) view.findViewById(gRes.getViewId("thumb"));
            vh.price = (TextView) view.findViewById(gRes.getViewId("price"));
            vh.title = (TextView) view.findViewById(gRes.getViewId("title"));
            ViewGroup.LayoutParams ll = vh.thumb.getLayoutParams();
            // Each thumb is a square of half the screen width less 35 dp: on a 1080 px wide screen
            // where 35 dp converts to 105 px, the side is 540 - 105 = 435 px.
            ll.height = ScreenUtils.getScreenWidth(context) / 2 - Dp2pxUtil.dip2px(context, 35.0f);
            ll.width = ScreenUtils.getScreenWidth(context) / 2 - Dp2pxUtil.dip2px(context, 35.0f);
            vh.thumb.setLayoutParams(ll);
            final MallBean mBean = mList.get(position);
            // A null bean leaves the row's views as inflated.
            if (mBean != null) {
                Picasso.with(context).load(gRes.valueOf(mBean.thumb)).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(vh.thumb);
                // The price is shown as the raw field with a yen sign in front.
                vh.price.setText("¥" + mBean.price);
                vh.title.setText(mBean.title);
            }
            return view;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

    }

    /**
     * Reads mallCateList directly; it is only installed once that list is non-empty, so getCount
     * never sees null.
     */
    class MallViewAdapte extends BaseAdapter {

        @SuppressLint("NewApi")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = View.inflate(context, gRes.getLayoutId("index_mall_item129"), null);
            TextView name = (TextView) view.findViewById(gRes.getViewId("name"));
            TextView intro = (TextView) view.findViewById(gRes.getViewId("intro"));
            ImageView icon = (ImageView) view.findViewById(gRes.getViewId("img"));
            String thumb = mallCateList.get(position).thumb;
            Picasso.with(context).load(gRes.valueOf(thumb)).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(icon);
            name.setText(mallCateList.get(position).catname);
            intro.setText(mallCateList.get(position).introduce);

            return view;
        }

        @Override
        public int getCount() {
            return mallCateList.size();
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
     * Builds one banner page per bean; a fresh adapter is set for each non-empty "lbt" reply, so
     * this list reference never changes after construction.
     */
    private class MyAdapter extends PagerAdapter {

        /**
         * Tracks the page views currently attached: added in instantiateItem and removed in
         * destroyItem.
         */
        private ArrayList<View> mAdView = new ArrayList<View>();
        private Context mContext;
        private List<Def1LbtBean> lbtList;

        public MyAdapter(Context mContext, List<Def1LbtBean> lbtList) {
            this.mContext = mContext;
            this.lbtList = lbtList;
        }

        @Override
        public int getCount() {
            return lbtList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so identity comparison is
            // enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removing the view here pairs with addView in instantiateItem, keeping the container
            // from collecting stale pages.
            container.removeView((View) object);
            mAdView.remove(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            String thumb = lbtList.get(position).getThumb();
            View view = LayoutInflater.from(mContext).inflate(gRes.getLayoutId("header_viewpager"), null);
            ImageView imageView = (ImageView) view.findViewById(gRes.getViewId("header_imageview"));
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured when the page is built, so a click opens the link of
                    // the bean at that index in this adapter's list.
                    if (!lbtList.get(position).image_url.equals("")) {
                        Intent intent = new Intent(context, WebViewActivty.class);
                        intent.putExtra("data", lbtList.get(position).image_url);
                        intent.putExtra("title", lbtList.get(position).title);
                        context.startActivity(intent);
                    }
                }
            });
            // The context field, not mContext, is used for Picasso and for starting the web view.
            Picasso.with(context).load(gRes.valueOf(thumb)).placeholder(gRes.getDrawableId("default_gg")).error(gRes.getDrawableId("default_gg")).into(imageView);
            mAdView.add(view);
            container.addView(view);
            return view;
        }
    }

}
