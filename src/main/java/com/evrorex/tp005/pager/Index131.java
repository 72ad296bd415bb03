/*
 * Builds the home page as a pull-to-refresh list whose single header holds an image carousel, two
 * banner ads, a category grid, a goods grid and an article list. Each section is filled
 * asynchronously: a request method builds RequestParams and hands them to setRequst with a tag,
 * and onfinish later gets the response text with that same tag, parses it with fastjson and swaps
 * in a new adapter or image only when parsing yields usable data. The constructor, initView
 * (through inData) and pull-to-refresh (through onRefresh) each send the same six requests. Click
 * handlers set in setOnclick read the lists that onfinish stored, so an item position indexes the
 * list behind the current adapter.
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
 * The three page callbacks near the end satisfy both LazyViewPager.OnPageChangeListener and
 * ViewPager.OnPageChangeListener with one set of methods, and all of them do nothing.
 */
public class Index131 extends BasePager implements RefreshListView.OnRefreshListener, LazyViewPager.OnPageChangeListener, RefreshListView.OnLoadMoreListener, ViewPager.OnPageChangeListener {

    private TextView search;
    private LoopViewPager loopViewPager;
    private ImageButton qrcode;
    private ImageButton btn_right;
    private ToolsViewAdapte toolsViewAdapter;
    private LinearLayout lldot;
    /**
     * Articles from the last non-empty list1 response; GridViewAdapter reads its rows from this
     * field directly, and the news click handler maps positions into it.
     */
    private List<ArticleListBean> artiList;
    private MyGridView toolsView;
    private MyListView  sy_news_lv;
    private RefreshListView refresh_lv;
    private View reFview;
    private ImageView image;
    private ImageView guanggao2;
    private ImageView guanggaowei;
    private SharedPrefUtil prefUtil;
    private ImageView guanggao;
    private MyGridView sy_goods_gv;
    private List<Def1LbtBean> guanggaoList;
    /**
     * Goods from the last non-empty goodsList response, shared by the goods grid's adapter and its
     * click handler.
     */
    private List<MallBean> mallList;

    /**
     * Categories from the last non-empty zxcate1 response; null until then, and ToolsViewAdapte is
     * only created after it is set.
     */
    private List<CateListBean> cateList;
    private GridViewAdapter<Object, ArticleListBean> gridViewAdapter;

    private List<CateListBean> mallCateList;
    /**
     * Carousel entries: two blank placeholders at first, replaced by a non-empty lbt response. The
     * guangGao1 and guangGao2 branches of onfinish declare a local list of the same name and never
     * touch this field.
     */
    private List<Def1LbtBean> lbtList;
    private HorizontalListView sy_mall_lv;

    /**
     * Sends the six section requests right after construction; initView sends them again through
     * inData, so a section can be answered twice, and the last non-empty answer processed is the
     * one shown.
     */
    public Index131(Context context) {
        super(context);

        lbtRequest();
        guangGaoRequest1();
        guangGaoRequest2();
        cateRequest();
        GoodsListRequest();
        zxListRequest("", "");

    }

    @SuppressLint("NewApi")
    @Override
    public View initView() {
        prefUtil = new SharedPrefUtil(context, "dianzan");
        // The page root is the index14 layout; every section lives in a second layout,
        // pager_index131, which is attached as the list header so the whole page scrolls and
        // refreshes as one list.
        View view = View.inflate(context, gRes.getLayoutId("index14"), null);

        refresh_lv = (RefreshListView) view.findViewById(gRes.getViewId("refresh_lv"));

        image = (ImageView) view.findViewById(gRes.getViewId("image"));
        btn_right = (ImageButton) view.findViewById(gRes.getViewId("imgv"));
        qrcode = (ImageButton) view.findViewById(gRes.getViewId("shoucang"));
        search = (TextView) view.findViewById(gRes.getViewId("search"));

        reFview = View.inflate(context, gRes.getLayoutId("pager_index131"), null);


        refresh_lv.addHeaderView(reFview);

        lldot = (LinearLayout) reFview.findViewById(gRes.getViewId("ll"));
        // The dot indicator row is hidden here and nothing in this class shows it again.
        lldot.setVisibility(View.GONE);
        guanggaowei = (ImageView) reFview.findViewById(gRes.getViewId("guanggaowei"));

        toolsView = (MyGridView) reFview.findViewById(gRes.getViewId("sy_tools_gv"));
        sy_goods_gv = (MyGridView) reFview.findViewById(gRes.getViewId("sy_goods_gv"));
        sy_news_lv = (MyListView) reFview.findViewById(gRes.getViewId("sy_news_lv"));
        // guanggao is looked up by the same id as guanggaowei, so both fields refer to one
        // ImageView and the guangGao1 banner lands in that view.
        guanggao = (ImageView) reFview.findViewById(gRes.getViewId("guanggaowei"));
        guanggao2 = (ImageView) reFview.findViewById(gRes.getViewId("guanggaowei2"));


        // initViews gives the carousel placeholder pages before inData sends the requests whose
        // responses replace them.
        initViews(reFview);
        initRefresh_lv();
        inData(0);

        return view;
    }

    /**
     * Ignores curr and re-sends all six section requests; each response comes back through
     * onfinish under its own tag.
     */
    @Override
    public void inData(int curr) {

        lbtRequest();
        guangGaoRequest1();
        guangGaoRequest2();
        cateRequest();
        GoodsListRequest();
        zxListRequest("", "");

    }

    private void initRefresh_lv() {
        // Empty adapter: the list only hosts the header view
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
        refresh_lv.setScrollViewListener(new RefreshListView.ScrollViewListener(){
            @SuppressLint("NewApi")
            @Override
            public void onScrollChanged(AbsListView view,
                                        int firstVisibleItem, int visibleItemCount,
                                        int totalItemCount) {
            }
        });
    }

    /**
     * 得到Y轴方向的距离
     *
     * @return int 值
     */
    public int getScrollY() {
        View c = refresh_lv.getChildAt(0);
        // With no child attached yet, there is nothing to measure and the offset is 0.
        if (c == null) {
            return 0;
        }
        int firstVisiblePosition = refresh_lv.getFirstVisiblePosition();
        int top = c.getTop();
        // Estimates the offset by assuming every row has the first visible child's height.
        // Example: first visible position 2, child top -30 and height 100 give 30 + 200 - 100 =
        // 130; at position 0 with top 0 the result is -100.
        return -top + firstVisiblePosition * c.getHeight() - c.getHeight();
    }

    private void initViews(View view) {
        loopViewPager = (LoopViewPager) view.findViewById(gRes.getViewId("pager"));
        // The cast requires the carousel's parent to be a RelativeLayout; any other parent makes
        // this throw ClassCastException.
        RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) loopViewPager.getLayoutParams();
        // The carousel height is a fixed fraction of the screen height: a 1920 px screen gives
        // 1920 / 3.15 = 609.5, truncated to 609 px.
        para.height = (int) (ScreenUtils.getScreenHeight(context)/3.15f);
        loopViewPager.setLayoutParams(para);
        loopViewPager.setOffscreenPageLimit(2);
        // 当需要使缓存边界数据时调用此方法
        loopViewPager.setBoundaryCaching(true);

        loopViewPager.setOnPageChangeListener(this);

        // Two blank entries give the pager pages to show before the lbt response arrives; their
        // empty image_url makes MyAdapter's click handler skip opening a page.
        lbtList = new ArrayList<>();
        Def1LbtBean bean = new Def1LbtBean();
        bean.thumb = "";
        bean.image_url = "";
        Def1LbtBean bean2 = new Def1LbtBean();
        bean2.thumb = "";
        bean2.image_url = "";
        lbtList.add(bean);
        lbtList.add(bean2);
        // Pages are inflated with the application context, while clicks on them start activities
        // with this pager's own context.
        loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(), lbtList));
    }


    /**
     * Each request method only builds parameters; setRequst sends them, and the tag given here,
     * lbt, picks the branch of onfinish that rebuilds the carousel.
     */
    private void lbtRequest() {
        RequestParams params = new RequestParams();
        params.put("act", "ad_app");
        params.put("itemid", "2");
        setRequst(params, "lbt");

    }

    /**
     * Answered under tag guangGao1, which loads the first banner image and sets its click target.
     */
    private void guangGaoRequest1() {
        RequestParams params = new RequestParams();
        params.put("act", "ad_app");
        params.put("itemid", "7");
        setRequst(params, "guangGao1");

    }

    /**
     * Answered under tag guangGao2, which does the same for the second banner, guanggao2.
     */
    private void guangGaoRequest2() {
        RequestParams params = new RequestParams();
        params.put("act", "ad_app");
        params.put("itemid", "8");
        setRequst(params, "guangGao2");

    }

    /**
     * Asks for ten articles; the reply arrives under tag list1 and fills the news list.
     */
    private void zxListRequest(String keyWord, String oderBy) {
        RequestParams params = new RequestParams();
        params.put("act", "list");
        params.put("mid", "21");
        params.put("pagenum", "10");
        setRequst(params, "list1");
    }

    /**
     * Asks for ten goods; the reply arrives under tag goodsList and fills the goods grid.
     */
    private void GoodsListRequest() {
        RequestParams params = new RequestParams();
        params.put("act", "list");
        params.put("mid", "16");
        params.put("pagenum", "10");
        setRequst(params, "goodsList");
    }

    private void cateRequest() {
        RequestParams params = new RequestParams();
        params.put("act", "my_type");
        params.put("mname", "mall");
        params.put("ctype", "1");
        // A fresh Math.random() value under params makes each category request's parameters differ
        // from the previous one.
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

    private static final int REQUEST_CODE_SCAN = 0x0000;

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
                // The cast means the context must be a MainActivity; any other context makes this
                // click throw ClassCastException. The scanner is started with request code 0.
                Intent intent = new Intent(context, CaptureActivity.class);
                ((MainActivity) context).startActivityForResult(intent,
                        REQUEST_CODE_SCAN);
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
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                Intent intent = new Intent(context, MallShow.class);
                // Positions match mallList because the goodsList branch builds the grid's adapter
                // from this same list.
                intent.putExtra("id", mallList.get(position).itemid);
                context.startActivity(intent);
            }
        });

        toolsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            private CateListBean cateBean;

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Positions run from 0 to 3 at most because ToolsViewAdapte caps the grid at four
                // items; a null entry makes the click do nothing.
                cateBean = cateList.get(position);
                if (cateBean != null) {
                    // 跳转到商品列表界面
                    Intent intent = new Intent(context, MallList.class);
                    // The category's typeid travels as mycatid and its typename as name.
                    intent.putExtra("mycatid", cateBean.typeid);
                    intent.putExtra("name", cateBean.typename);
                    context.startActivity(intent);
                }
            }
        });

        sy_news_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Any exception while building or starting the intent is printed rather than
                // thrown, so a bad position cannot crash the page.
                try {
                    Intent intent = new Intent(context, ArticleShow.class);
                    intent.putExtra("id", artiList.get(position).itemid);
                    // The article screen gets an empty catid; only the article id identifies what
                    // to show.
                    intent.putExtra("catid", "");
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Dispatches on the tag given to setRequst. Each branch parses res and replaces its section
     * only when that works; parse errors and empty results leave the section as it was. It writes
     * into views found in initView, so it relies on initView having run before any response is
     * handled.
     */
    @Override
    protected void onfinish(String res, String tag) {
        if (tag.equals("lbt")) {
            try {
                lbtList = JSON.parseArray(res, Def1LbtBean.class);
                if (lbtList != null && lbtList.size() > 0) {
                    // The running adapter's timer task is stopped before the new adapter replaces
                    // it; an empty or failed reply keeps the current pages.
                    loopViewPager.stopImageTimerTask();
                    loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(), lbtList));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (tag.equals("guangGao1")) {
            try {
                // This local list shadows the lbtList field, so the carousel is untouched. An
                // empty list makes get(0) throw, the catch absorbs it, and the banner keeps its
                // previous image and listener.
                final List<Def1LbtBean> lbtList = JSON.parseArray(res, Def1LbtBean.class);

                Picasso.with(context).load(gRes.valueOf(lbtList.get(0).thumb)).placeholder(gRes.getDrawableId("default_gg"))
                        .error(gRes.getDrawableId("default_gg")).into(guanggao);
                guanggao.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Only a non-empty image_url opens WebViewActivty, carrying the url as
                        // data and the entry's title as title.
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
                // Same handling as the guangGao1 branch, aimed at guanggao2 instead.
                final List<Def1LbtBean> lbtList = JSON.parseArray(res, Def1LbtBean.class);

                Picasso.with(context).load(gRes.valueOf(lbtList.get(0).thumb)).placeholder(gRes.getDrawableId("default_gg"))
                        .error(gRes.getDrawableId("default_gg")).into(guanggao2);
                guanggao2.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Same rule as the first banner: an empty image_url leaves the click
                        // without effect.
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
            // list stays null on a parse error, so the check below keeps the current categories
            // and adapter.
            List<CateListBean> list = null;
            try {
                list = JSON.parseArray(res, CateListBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (list != null && list.size() > 0) {
                cateList = list;
                // A new adapter is made for each accepted response; it reads cateList directly
                // instead of holding its own copy.
                toolsViewAdapter = new ToolsViewAdapte();
                toolsView.setAdapter(toolsViewAdapter);
            }
        } else if (tag.equals("list1")) {
            List<ArticleListBean> list = null;
            try {
                list = JSON.parseArray(res, ArticleListBean.class);
                // artiList and the news adapter are replaced together, and only for a non-empty
                // result, so rows and click positions come from the same list.
                if (list != null && list.size() > 0) {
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
                // If parsing throws, list stays null, and mallList and its grid stay as they were.
                list =JSON.parseArray(res, MallBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (list != null && list.size() > 0) {
                mallList = list;
                MallListAdapter adapter = new MallListAdapter(mallList);
                sy_goods_gv.setAdapter(adapter);
            }
        }else if (tag.equals("guangGao")) {
            guanggaoList = JSON.parseArray(res, Def1LbtBean.class);
            if (guanggaoList != null && guanggaoList.size() > 0) {
                Picasso.with(context).load(gRes.valueOf(guanggaoList.get(0).thumb)).placeholder(gRes.getDrawableId("default_gg"))
                        .error(gRes.getDrawableId("default_gg")).into(guanggaowei);
            }
        }


        // This runs after every branch, so the refresh indicator is ended by whichever of the six
        // responses is handled first.
        refresh_lv.onRefreshComplete();
    }


    class hoder {
        GridView gv, gv1;

    }

    class ToolsViewAdapte extends BaseAdapter {

        /**
         * Examples of the four-item cap: seven categories give 4, two categories give 2.
         */
        @Override
        public int getCount() {
            // 最多显示4个分类
            if (cateList.size() > 3) {
                return 4;
            } else {

                return cateList.size();
            }
        }

        @Override
        public Object getItem(int position) {
            // getItem returns the position rather than the category; the click handler reads
            // cateList itself.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("NewApi")
        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            // A new row is inflated on every call, and convertView is never reused.
            View gridView = View.inflate(context,
                    gRes.getLayoutId("index_tools_item131"), null);

            TextView name = (TextView) gridView.findViewById(gRes.getViewId("name"));
            ImageView image = (ImageView) gridView.findViewById(gRes.getViewId("img"));

            // A null or empty thumb shows mallquantu3 directly; otherwise mallquantu3 is also the
            // placeholder and error image while Picasso loads the thumb.
            String thumb = cateList.get(position).thumb;

            if (thumb != null) {
                if (thumb.equals("")) {
                    image.setImageResource(gRes.getDrawableId("mallquantu3"));
                } else {
                    Picasso.with(context).load(gRes.valueOf(thumb)).placeholder(gRes.getDrawableId("mallquantu3"))
                            .error(gRes.getDrawableId("mallquantu3")).into(image);
                }
            } else {
                image.setImageResource(gRes.getDrawableId("mallquantu3"));
            }
            name.setText(cateList.get(position).typename);


            return gridView;
        }


    }


    class MallListAdapter extends BaseAdapter {
        private List<MallBean> mList;

        public MallListAdapter(List<MallBean> mList) {
            // Keeps the list it was built with; the goodsList branch makes a new adapter for each
            // new list.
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
            viewHolder holder = new viewHolder();
            View vv = View.inflate(context, gRes.getLayoutId("item_index_goods_list131"), null);
            holder.thumb = (ImageView) vv.findViewById(gRes.getViewId("thumb"));
            holder.price = (TextView) vv.findViewById(gRes.getViewId("price"));
            holder.title = (TextView) vv.findViewById(gRes.getViewId("title"));

            // 两列网格，图片为正方形
            ViewGroup.LayoutParams param = holder.thumb.getLayoutParams();
            // Example: with a 1080 px screen width and dip2px(21) returning 63, each side of the
            // square is 540 - 63 = 477 px.
            param.height = ScreenUtils.getScreenWidth(context)/2 - Dp2pxUtil.dip2px(context,21);
            param.width = ScreenUtils.getScreenWidth(context)/2 - Dp2pxUtil.dip2px(context,21);
            holder.thumb.setLayoutParams(param);

            MallBean b = mList.get(position);
            // A null entry leaves the freshly inflated row with its layout defaults.
            if (b != null) {

                Picasso.with(context).load(gRes.valueOf(b.thumb)).placeholder(gRes.getDrawableId("defaultbj"))
                        .error(gRes.getDrawableId("defaultbj")).into(holder.thumb);
                // The price is shown as received, after a yuan sign, with no number formatting.
                holder.price.setText("¥" + b.price);
                holder.title.setText(b.title);
            }

            return vv;
        }

    }


    public class viewHolder {
        public ImageView thumb;
        TextView title;
        public TextView price;
        public TextView storeName;
        public ImageView logo;
        public TextView tejia;
        public TextView ind;
        public TextView yishou;
        public MyGridView item_gv;
        public TextView hits;
        public TextView address;
        public LinearLayout ll;
        public HorizontalListView horizon_list;
        public ImageView store_img;
        public ImageView goods_img;
        public TextView zxzx;
        public TextView update;
        public TextView fans;
        public TextView dianzan;

        TextView pinglun;
        TextView author;
        TextView time;
        ImageView image;

    }

    /**
     * The type parameters go to MyBaseAdapter in the order T, Q. Rows are read from the outer
     * artiList, which is the same list as mData because the list1 branch builds this adapter from
     * artiList.
     */
    class GridViewAdapter<Q, T> extends MyBaseAdapter<T, Q> {
        private LinearLayout ll;
        private ImageView image;
        private TextView title;
        private TextView body;
        private TextView time;
        private TextView pinglun;
        private TextView yuedu;
        private View view_line;
        private ImageView image1;
        private TextView zhiding;
        private TextView author;

        public GridViewAdapter(List<T> mData, Context context) {
            super(mData, context);
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {

            // View references are stored in fields and overwritten on each getView call; only the
            // returned row keeps hold of them.
            View gridView = View.inflate(context,
                    gRes.getLayoutId("zx_gridview_item131"), null);
            ll = (LinearLayout) gridView.findViewById(gRes.getViewId("ll"));
            image = (ImageView) gridView.findViewById(gRes.getViewId("img"));
            title = (TextView) gridView.findViewById(gRes.getViewId("title"));
            body = (TextView) gridView.findViewById(gRes.getViewId("body"));
            time = (TextView) gridView.findViewById(gRes.getViewId("time"));
            yuedu = (TextView) gridView.findViewById(gRes.getViewId("copyfrom"));

            // A non-empty thumb is loaded with defaultbj as placeholder and error image; without a
            // thumb the image view stays as inflated.
            if (artiList.get(position).thumb != null && !artiList.get(position).thumb.equals("")) {
                ll.setVisibility(View.VISIBLE);
                Picasso.with(context).load(gRes.valueOf(artiList.get(position).thumb)).placeholder(gRes.getDrawableId("defaultbj"))
                        .error(gRes.getDrawableId("defaultbj")).into(image);
            } else {
                ll.setVisibility(View.VISIBLE);
            }

            title.setText(artiList.get(position).title);
            body.setText(artiList.get(position).introduce);
            // The view with id copyfrom shows the comment count followed by 评论.
            yuedu.setText(artiList.get(position).comment + "评论");

            // addtime 为秒级时间戳
            String dateStr = artiList.get(position).addtime;
            SimpleDateFormat shijiancuo = new SimpleDateFormat("yyyy-MM-dd");
            // addtime must be a decimal string: multiplying seconds by 1000 gives the milliseconds
            // Date expects, while a null or non-numeric value makes parseLong throw
            // NumberFormatException. The date is formatted in the device's default time zone.
            String date = shijiancuo.format(new Date(Long.parseLong(dateStr) * 1000));
            time.setText(date);

            return gridView;
        }

    }


    /**
     * Builds carousel pages on demand: each page is an image that loads its entry's thumb and
     * opens the entry's image_url on click. The returned view is itself the page key, which is why
     * isViewFromObject compares by identity.
     */
    private class MyAdapter extends PagerAdapter {

        private List<Def1LbtBean> lbtList;
        private Context mContext;
        private ArrayList<View> mAdView = new ArrayList<View>();

        public MyAdapter(Context context, List<Def1LbtBean> list) {
            mContext = context;
            lbtList = list;


        }

        /**
         * 获得PagerView滑动界面的总数
         */
        @Override
        public int getCount() {

            // The count is the plain list size, so the placeholder list gives two pages.
            return lbtList.size();
        }


        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // position must lie within lbtList. The click handler captures it and re-reads this
            // adapter's own list, not the outer field of the same name.
            String img = lbtList.get(position).getThumb();
            View view = LayoutInflater.from(mContext).inflate(gRes.getLayoutId("header_viewpager"), null);
            ImageView imageView = (ImageView) view.findViewById(gRes.getViewId("header_imageview"));

            imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!lbtList.get(position).image_url.equals("")) {
                        // The intent is built and started with the outer context, while the page
                        // itself was inflated with mContext.
                        Intent intent = new Intent(context, WebViewActivty.class);
                        intent.putExtra("data", lbtList.get(position).image_url);
                        intent.putExtra("title", lbtList.get(position).title);
                        context.startActivity(intent);

                    }

                }
            });
            Picasso.with(context).load(gRes.valueOf(img)).placeholder(gRes.getDrawableId("default_gg"))
                    .error(gRes.getDrawableId("default_gg")).into(imageView);

            // Every instantiated page is kept in mAdView and the container until destroyItem.
            mAdView.add(view);
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page from both the container and mAdView, undoing what instantiateItem
            // added.
            container.removeView((View) object);
            mAdView.remove(object);
        }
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

    @Override
    public void onRefresh() {
        inData(0);
    }
}
