/*
 * Builds a scrolling home page whose whole content sits in the header of a pull-to-refresh list: a
 * looping image carousel with indicator dots, two single-image banners, a row of up to eight
 * categories, a goods grid and an article list. The constructor and inData send six tagged
 * requests through setRequst, and onfinish routes each reply by its tag to parse JSON and rebuild
 * one section's adapter and backing list. The click handlers index those same lists, so each list
 * is swapped only together with its adapter. onRefresh reloads everything, and every reply ends
 * the refresh indicator.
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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evrorex.tp005.Article.ArticleListBean;
import com.evrorex.tp005.Article.ArticleShow;
import com.evrorex.tp005.base.BasePager;
import com.evrorex.tp005.base.MyBaseAdapter;
import com.evrorex.tp005.domain.CateListBean;
import com.evrorex.tp005.domain.Def1LbtBean;
import com.evrorex.tp005.looppager.LazyViewPager;
import com.evrorex.tp005.looppager.LoopViewPager;
import com.evrorex.tp005.mall.MallBean;
import com.evrorex.tp005.mall.MallList;
import com.evrorex.tp005.mall.MallShow;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Serves as its own refresh listener for refresh_lv and as the page-change listener of the
 * carousel.
 */
public class Index124 extends BasePager implements RefreshListView.OnRefreshListener,LazyViewPager.OnPageChangeListener,ViewPager.OnPageChangeListener{
    private static final int REQUEST_CODE_SCAN = 0;
    /**
     * Filled only from a non-empty "zxcate1" reply; the tool row's adapter and click handler both
     * read it.
     */
    private List<CateListBean> cateList;
    private List<Def1LbtBean> lbtList;
    private ToolsViewAdapter toolsViewAdapter;
    private GridViewAdapter<Object, ArticleListBean> gridViewAdapter;
    private RefreshListView refresh_lv;
    private View reFview;

    private HorizontalListView sy_tools_gv;
    private ImageView guanggao,guanggao2;//商品广告图片
    private LinearLayout lldot;
    /**
     * Last position passed to inData, reused by onRefresh so a refresh reloads with the same
     * value.
     */
    private int mPosition;
    private SharedPrefUtil prefUtil;
    /**
     * Replaced by each non-empty "goodsList1" reply, together with the grid adapter built on it,
     * so a click position maps to the shown item.
     */
    ArrayList<MallBean> goodsList;//商品
    List<ArticleListBean> artiList;//文章
    private LoopViewPager loopViewPager;//循环轮播的viewPager

    private MyListView sy_news_lv;
    private MyGridView sy_goods_lv;

    /**
     * Sends the first round of requests; categories are requested only while cateList is null or
     * holds at most one entry.
     */
    public Index124(Context con) {
        super(con);
        lbtRequest();//加载滚动图
        guangGaoRequest1();
        guangGaoRequest2();
        if (cateList == null || cateList.size() <= 1)
            cateRequest();//商品分类

        GoodsListRequest();
        zxListRequest("", "");
    }

    @SuppressLint("NewApi")
    @Override
    public View initView() {
        prefUtil = new SharedPrefUtil(context, "dianzan");
        // view1 is the page root that is returned, while reFview carries every section and is
        // attached as a list header, so all content scrolls with the refresh list.
        View view1 = View.inflate(context,gRes.getLayoutId("index22"), null);
        refresh_lv = (RefreshListView) view1.findViewById(gRes.getViewId("refresh_lv"));
        reFview = View.inflate(context,gRes.getLayoutId("pager_index124"), null);
        refresh_lv.addHeaderView(reFview);
        sy_tools_gv = (HorizontalListView) reFview.findViewById(gRes.getViewId("sy_tools_gv"));
        sy_goods_lv = (MyGridView) reFview.findViewById(gRes.getViewId("sy_goods_lv"));
        sy_news_lv = (MyListView) reFview.findViewById(gRes.getViewId("sy_news_lv"));
        lldot = (LinearLayout) reFview.findViewById(gRes.getViewId("ll"));
        guanggao = (ImageView) reFview.findViewById(gRes.getViewId("guanggaowei"));
        guanggao2 = (ImageView) reFview.findViewById(gRes.getViewId("guanggaowei2"));

        // The refresh list gets its empty adapter after the header is added, initViews needs lldot
        // already looked up, and inData then starts the loads.
        initRefresh_lv();
        initViews(reFview);
        inData(mPosition);
        return view1;
    }

    /**
     * Starts the carousel with two placeholder entries whose empty thumb and image_url give
     * default images and inert clicks until an "lbt" reply replaces them.
     */
    private void initViews(View reFview2) {
        loopViewPager = (LoopViewPager) reFview2.findViewById(gRes.getViewId("pager"));

        // Keeps two pages on each side of the current one alive rather than rebuilding them on
        // swipe.
        loopViewPager.setOffscreenPageLimit(2);

        loopViewPager.setBoundaryCaching(true);

        loopViewPager.setOnPageChangeListener(this);
        lbtList = new ArrayList<Def1LbtBean>();
        Def1LbtBean bean2 = new Def1LbtBean();
        bean2.thumb = "";
        bean2.image_url = "";
        Def1LbtBean bean3 = new Def1LbtBean();
        bean3.thumb = "";
        bean3.image_url = "";
        lbtList.add(bean2);
        lbtList.add(bean3);
        // Clearing first keeps exactly one dot per carousel entry, so dot indexes match page
        // positions.
        lldot.removeAllViews();
        for (Def1LbtBean list:lbtList) {
            ImageView point = new ImageView(context);
            point.setBackgroundResource(gRes.getDrawableId("btn"));
            LinearLayout.LayoutParams params =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(10,0,0,0);
            point.setLayoutParams(params);
            lldot.addView(point);
            lldot.setGravity(Gravity.CENTER);
        }
        MyAdapter adapter = new MyAdapter(context.getApplicationContext(),lbtList);
        loopViewPager.setAdapter(adapter);
    }

    /**
     * Carousel pages: each page shows its entry's thumb through Picasso, with default_gg as
     * placeholder and error image, and opens WebViewActivty with image_url and title when the link
     * is non-empty.
     */
    private class MyAdapter extends PagerAdapter {
        // 页面的上下文

        private Context mContext;

        // View的容器

        private ArrayList<View> mAdView = new ArrayList<View>();

        private List<Def1LbtBean> lbtList;

        public MyAdapter(Context mContext,List<Def1LbtBean> lbtList) {

            this.mContext = mContext;

            this.lbtList = lbtList;

        }

        @Override
        public int getCount() {
            return lbtList.size();
        }

        /**
         * 返回要显示的view，将构造好的view添加到ViewPager中显示
         */

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Read before inflating; an empty thumb is still handed to MCResource.valueOf and
            // Picasso, which then fall back to default_gg.
            String data = lbtList.get(position).getThumb();

            // 设置数据
            View view = LayoutInflater.from(mContext).inflate(
                    gRes.getLayoutId("header_viewpager"), null);

            ImageView mTu = (ImageView) view
                    .findViewById(gRes.getViewId("header_imageview"));
            mTu.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // An empty image_url marks an entry without a link, so the tap is ignored.
                    if (!lbtList.get(position).image_url.equals("")) {
                        Intent gg = new Intent(context, WebViewActivty.class);
                        gg.putExtra("data",lbtList.get(position).image_url);
                        gg.putExtra("title",lbtList.get(position).title);
                        context.startActivity(gg);
                    }
                }
            });
            String path = MCResource.valueOf(data);
            Picasso.with(context).load(path).placeholder(gRes.getDrawableId("default_gg")).error(gRes.getDrawableId("default_gg")).into(mTu);
            // 将构造好的view添加到ViewPager中显示
            mAdView.add(view);
            container.addView(view);
            // 返回view用于显示
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            mAdView.remove(object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so identity comparison is
            // enough.
            return view == object;
        }

    }


    @Override
    public void inData(int positon) {
        mPosition = positon;
        lbtRequest();//加载滚动图
        guangGaoRequest1();
        guangGaoRequest2();
        if (cateList == null || cateList.size() <= 1)
            cateRequest();//商品分类

        GoodsListRequest();
        zxListRequest("","");
    }

    private void initRefresh_lv() {
        // The adapter reports zero rows, so the list shows only its header and getView is never
        // reached.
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
    }
    /**
     * Estimates the vertical scroll from the first visible child, treating every row as that
     * child's height; e.g. first visible position 2, height 100, top -30 gives 30 + 200 - 100 =
     * 130, and with no children it returns 0.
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
     * 走你~获取滚动图地址
     */
    private void lbtRequest() {
        RequestParams params = new RequestParams();
        params.put("act", "ad_app");
        params.put("itemid", "2");// 滚动图
        setRequst(params, "lbt");
    }
    //广告一
    private void guangGaoRequest1() {
        RequestParams params = new RequestParams();
        params.put("act", "ad_app");
        params.put("itemid", "7");// 广告
        setRequst(params, "guangGao1");
    }
    //广告二
    private void guangGaoRequest2() {
        RequestParams params = new RequestParams();
        params.put("act", "ad_app");
        params.put("itemid", "8");// 广告
        setRequst(params, "guangGao2");
    }

    //添加商品列表数据
    private void GoodsListRequest() {
        RequestParams params = new RequestParams();
        params.put("act","list");
        params.put("mid","16");
        params.put("pagenum","10");
        setRequst(params, "goodsList1");
    }

    //添加资讯数据
    private void zxListRequest(String cat, String keywords) {
        RequestParams param = new RequestParams();
        param.put("act", "list");
        param.put("mid", "21");
        param.put("pagenum", "10");
        setRequst(param, "list1");
    }

    /**
     * 获取商品类别数据
     */
    private void cateRequest() {
        RequestParams params = new RequestParams();
        params.put("act", "my_type");
        params.put("mname", "mall");
        params.put("ctype", "1");
        setRequst(params, "zxcate1");
    }

    @Override
    public void setOnclick() {
        sy_goods_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intentCom = new Intent(context, MallShow.class);
                intentCom.putExtra("id", goodsList.get(position).itemid);
                context.startActivity(intentCom);
            }
        });

        sy_tools_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Holds the category of the latest click; a null entry starts no activity.
            private CateListBean cateBean;

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                cateBean = cateList.get(position);
                if (cateBean != null) {
                    Intent intent = new Intent(context, MallList.class);
                    intent.putExtra("mycatid",cateBean.typeid);
                    intent.putExtra("name",cateBean.typename);
                    context.startActivity(intent);
                }
            }
        });

        sy_news_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Failures while building or starting the article screen are printed instead of
                // propagated.
                try {
                    Intent intent = new Intent(context, ArticleShow.class);
                    intent.putExtra("id",artiList.get(position).itemid);
                    intent.putExtra("catid","");
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    protected void onfinish(String result, String tag) {
        if (tag.equals("lbt")) {
            try {
                lbtList = JSON.parseArray(result, Def1LbtBean.class);
                // Dots are cleared before the emptiness check. An empty or null response
                // therefore leaves no dots while the pager keeps its previous adapter.
                lldot.removeAllViews();
                // Reset with the dots so the next page selection clears dot 0 and not an index
                // from the old dot set.
                oldPosition = 0;
                if (lbtList != null && lbtList.size()>0) {
                    for (Def1LbtBean list:lbtList) {
                        ImageView point = new ImageView(context);
                        point.setBackgroundResource(gRes.getDrawableId("btn"));
                        LinearLayout.LayoutParams params =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(10,0,0,0);
                        point.setLayoutParams(params);
                        lldot.addView(point);
                        lldot.setGravity(Gravity.CENTER);
                    }
                    // Stops the pager's timer task before its adapter is replaced.
                    loopViewPager.stopImageTimerTask();
                    MyAdapter adapter = new MyAdapter(context.getApplicationContext(),lbtList);
                    loopViewPager.setAdapter(adapter);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (tag.equals("guangGao1")) {
            try {
                // A local list shadows the carousel field; only its first entry is used, and an
                // empty or unparsable reply throws inside the try, leaving the banner as it was.
                final List<Def1LbtBean> lbtList = JSON.parseArray(result, Def1LbtBean.class);
                String path = MCResource.valueOf(lbtList.get(0).thumb);
                Picasso.with(context).load(path).placeholder(gRes.getDrawableId("default_gg")).error(gRes.getDrawableId("default_gg")).into(guanggao);
                guanggao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!lbtList.get(0).image_url.equals("")) {
                            Intent gg = new Intent(context, WebViewActivty.class);
                            gg.putExtra("data",lbtList.get(0).image_url);
                            gg.putExtra("title",lbtList.get(0).title);
                            context.startActivity(gg);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (tag.equals("guangGao2")) {
            try {
                // Same handling as the first banner, applied to guanggao2 and its own click
                // listener.
                final List<Def1LbtBean> lbtList = JSON.parseArray(result, Def1LbtBean.class);
                String path = MCResource.valueOf(lbtList.get(0).thumb);
                Picasso.with(context).load(path).placeholder(gRes.getDrawableId("default_gg")).error(gRes.getDrawableId("default_gg")).into(guanggao2);
                guanggao2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!lbtList.get(0).image_url.equals("")) {
                            Intent gg = new Intent(context, WebViewActivty.class);
                            gg.putExtra("data",lbtList.get(0).image_url);
                            gg.putExtra("title",lbtList.get(0).title);
                            context.startActivity(gg);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (tag.equals("goodsList1")) {
            // The grid adapter and goodsList are replaced only for a non-empty list; otherwise the
            // previous goods stay on screen.
            List<MallBean> list = JSON.parseArray(result, MallBean.class);
            if (list != null && list.size()>0) {
                // A fresh list is shared by goodsList and the new adapter, so the click handler
                // reads the items the grid shows.
                goodsList = new ArrayList<MallBean>();
                goodsList.addAll(list);

                MallListAdapter adapter = new MallListAdapter(goodsList);
                sy_goods_lv.setAdapter(adapter);

            }
        }else if (tag.equals("list1")){
            // artiList is replaced only with a non-empty list, together with the adapter that
            // reads it; otherwise the earlier adapter and its list stay.
            List<ArticleListBean> list = null;
            try {
                list = JSON.parseArray(result, ArticleListBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if(list!=null&&list.size()>0){
                artiList = list;
                gridViewAdapter = new GridViewAdapter<Object, ArticleListBean>(artiList, context);
                sy_news_lv.setAdapter(gridViewAdapter);
            }else{
                // Shown when the article reply is empty or failed to parse.
                alertToast("抱歉，暂无相关数据");
            }
        }else if (tag.equals("zxcate1")) {
            // cateList and the adapter are replaced only for a non-empty list.
            List<CateListBean> list = null;
            try {
                list = JSON.parseArray(result, CateListBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (list != null && list.size() > 0) {
                cateList = list;
                toolsViewAdapter = new ToolsViewAdapter();
                sy_tools_gv.setAdapter(toolsViewAdapter);
            }
        }
        // Runs after every tag, so each reply finishes the pull-to-refresh state even if its
        // branch failed.
        refresh_lv.onRefreshComplete();
    }

    @Override
    public void onRefresh() {
        // A pull reloads every section through inData with the stored position.
        inData(mPosition);
    }

    //新闻适配器
    class GridViewAdapter<Q, T> extends MyBaseAdapter<T, Q> {
        /**
         * These fields are overwritten by each getView call and only hold the views of the latest
         * row.
         */
        private ImageView image,image1;

        private TextView title, body, time, yuedu;
        private TextView day, mouth, toutiao,author,pinglun,zhiding;
        private View view_line;
        private RelativeLayout ll;

        public GridViewAdapter(List<T> bmap,Context context) {
            super(bmap,context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = View.inflate(context, gRes.getLayoutId("zx_gridview_item124"), null);
            image = (ImageView) view.findViewById(gRes.getViewId("item_img"));
            title = (TextView) view.findViewById(gRes.getViewId("title"));
            body = (TextView) view.findViewById(gRes.getViewId("body"));
            time = (TextView) view.findViewById(gRes.getViewId("time"));
            yuedu = (TextView) view.findViewById(gRes.getViewId("copyfrom"));
            view_line = view.findViewById(gRes.getViewId("view_line"));
            // Even rows use sy24_sjz_hong with #ff7257 date text, odd rows sy24_fsjz_lan with
            // #31cbff, so rows 0, 2, 4 match and 1, 3, 5 match.
            if (position%2==0) {
                image.setImageResource(gRes.getDrawableId("sy24_sjz_hong"));
                time.setTextColor(Color.parseColor("#ff7257"));
            }else{
                image.setImageResource(gRes.getDrawableId("sy24_fsjz_lan"));
                time.setTextColor(Color.parseColor("#31cbff"));
            }
            // Rows read the outer artiList, not the list passed to the constructor. artiList must
            // stay the list this adapter was built with, so onfinish reassigns it only when it
            // sets a new adapter.
            title.setText(artiList.get(position).title);
            body.setText(artiList.get(position).introduce);
            // The comment count is shown followed by a fixed suffix.
            yuedu.setText(artiList.get(position).comment+"条评论");
            // addtime must be a decimal count of seconds; it is scaled to milliseconds for Date,
            // e.g. "60" becomes 60000 and is formatted as year-month-day.
            String addtime=artiList.get(position).addtime;
            SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd");
            time.setText(dateFormat.format(new Date(Long.parseLong(addtime)*1000L)));
            return view;
        }
    }

    /**
     * 快捷工具适配器
     *
     */
    class ToolsViewAdapter extends BaseAdapter {

        /**
         * Category tool row: shows each category's thumb or a default image with its name.
         */
        private TextPaint tp;

        @Override
        public int getCount() {
            // Caps the row at eight categories, e.g. 12 categories show 8 and 5 show all 5;
            // cateList must be set before the adapter is used.
            return cateList.size()<=8?cateList.size():8;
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
        public View getView(int position, View view, ViewGroup parent) {

            view = View.inflate(context, gRes.getLayoutId("index_tools_item124"), null);
            TextView name = (TextView) view.findViewById(gRes.getViewId("name"));
            ImageView img = (ImageView) view.findViewById(gRes.getViewId("img"));
            String thumb = cateList.get(position).thumb;
            // A null or empty thumb shows mallquantu4 directly; otherwise it is loaded with
            // mallquantu4 as placeholder and error image.
            if (thumb != null) {
                if (thumb.equals("")) {
                    img.setImageResource(gRes.getDrawableId("mallquantu4"));
                } else {
                    String imgUrl = MCResource.valueOf(thumb);
                    Picasso.with(context).load(imgUrl).placeholder(gRes.getDrawableId("mallquantu4"))
                            .error(gRes.getDrawableId("mallquantu4")).into(img);
                }
            }else
                img.setImageResource(gRes.getDrawableId("mallquantu4"));

            name.setText(cateList.get(position).typename);
            return view;
        }

    }

    /**
     * Index of the dot currently highlighted, cleared on the next selection; currentItem records
     * the same selection.
     */
    private int oldPosition;
    private int currentItem;

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        try {
            // oldPosition starts at 0, again whenever the dots are rebuilt, and holds the last
            // highlighted dot. getChildAt returns null for an index past the last dot, and the
            // catch absorbs the resulting exception.
            lldot.getChildAt(oldPosition).setBackgroundResource(gRes.getDrawableId("btn"));
            lldot.getChildAt(position).setBackgroundResource(gRes.getDrawableId("btn_zs"));
            // Both fields move together only after both dots were restyled, so a failed lookup
            // keeps the old values.
            currentItem = position;
            oldPosition = position;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * View holder used by MallListAdapter, which fills only thumb, price, title, fans and img_ll.
     */
    public class viewHolder {
        public HorizontalListView horizon_list;
        TextView title, pinglun, time, author;
        ImageView image;
        public RelativeLayout item;
        public TextView zxzx;
        public TextView update;
        public TextView ind;
        public LinearLayout show_ll;
        public LinearLayout ll;
        public LinearLayout img_ll;
        public ImageView logo;
        public TextView fans;
        public TextView storeName;
        public TextView dianzan;
        public TextView hits;
        public TextView tejia;
        public TextView yishou;
        public TextView price;
        public TextView address;
        public ImageView cart_iv;
        public ImageView store_img;
        public ImageView thumb;
    }
    /**
     * Goods grid: getItem and getItemId return the position, and rows come from the list passed at
     * construction.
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
            // A new holder and a fresh inflate on every call, so the passed convertView is never
            // reused and no state carries between rows.
            viewHolder holder = new viewHolder();
            convertView = View.inflate(context, gRes.getLayoutId("item_index_goods_list124"), null);
            holder.img_ll = (LinearLayout) convertView.findViewById(gRes.getViewId("ll_bg"));
            holder.thumb = (ImageView) convertView.findViewById(gRes.getViewId("thumb"));
            holder.price = (TextView) convertView.findViewById(gRes.getViewId("price"));
            holder.title = (TextView) convertView.findViewById(gRes.getViewId("title"));
            holder.fans = (TextView) convertView.findViewById(gRes.getViewId("item_line"));
            ViewGroup.LayoutParams params = holder.thumb.getLayoutParams();
            // Makes the thumb square at half the screen width minus 20dp; e.g. a 1080 px screen at
            // density 3 gives 540 - 60 = 480 px per side.
            params.height = ScreenUtils.getScreenWidth(context)/2 - Dp2pxUtil.dip2px(context, 20.0F);
            params.width = ScreenUtils.getScreenWidth(context)/2 - Dp2pxUtil.dip2px(context, 20.0F);
            holder.thumb.setLayoutParams(params);
            try {
                // Positions 4 and 5 get the griditem_bg1 and griditem_bg2 backgrounds with white
                // text and line; all other positions use griditem_bg with grey title and red price
                // and line.
                if(position==4){
                    holder.img_ll.setBackgroundResource(gRes.getDrawableId("griditem_bg1"));
                    holder.title.setTextColor(Color.parseColor("#ffffff"));
                    holder.price.setTextColor(Color.parseColor("#ffffff"));
                    holder.fans.setBackgroundColor(Color.parseColor("#ffffff"));
                }else if(position==5){
                    holder.img_ll.setBackgroundResource(gRes.getDrawableId("griditem_bg2"));
                    holder.title.setTextColor(Color.parseColor("#ffffff"));
                    holder.price.setTextColor(Color.parseColor("#ffffff"));
                    holder.fans.setBackgroundColor(Color.parseColor("#ffffff"));
                }else{
                    holder.img_ll.setBackgroundResource(gRes.getDrawableId("griditem_bg"));
                    holder.title.setTextColor(Color.parseColor("#555555"));
                    holder.price.setTextColor(Color.parseColor("#E51A18"));
                    holder.fans.setBackgroundColor(Color.parseColor("#E51A18"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            MallBean item = mList.get(position);
            // A null item leaves the row with only the styling set above.
            if (item != null) {
                String imgUrl = MCResource.valueOf(item.thumb);
                Picasso.with(context).load(imgUrl).placeholder(gRes.getDrawableId("defaultbj"))
                        .error(gRes.getDrawableId("defaultbj")).into(holder.thumb);
                // The price is shown after a currency sign; the thumb loads with defaultbj as
                // placeholder and error image.
                holder.price.setText("¥"+item.price);
                holder.title.setText(item.title);
            }
            return convertView;
        }

    }
}
