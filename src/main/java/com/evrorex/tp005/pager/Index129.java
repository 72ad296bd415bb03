/*
 * Builds a home screen whose scrolling content sits entirely in the header of a pull-to-refresh
 * list: a looping image carousel, two single-image ad slots, a tool grid of categories, a goods
 * grid and a news list. The constructor and inData each send the same six requests through
 * setRequst with a string tag, and onfinish branches on those same tags, parses the JSON with
 * fastjson into bean lists, stores them in fields and builds a fresh adapter over them. The click
 * handlers from setOnclick read those same fields by position. A pull-down calls inData again, and
 * onfinish ends every response by calling onRefreshComplete.
 */
package com.evrorex.tp005.pager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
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
import com.evrorex.tp005.looppager.LazyViewPager;
import com.evrorex.tp005.looppager.LoopViewPager;
import com.evrorex.tp005.mall.MallBean;
import com.evrorex.tp005.mall.MallList;
import com.evrorex.tp005.mall.MallShow;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Index129  extends BasePager implements  RefreshListView.OnRefreshListener,LazyViewPager.OnPageChangeListener, RefreshListView.OnLoadMoreListener, ViewPager.OnPageChangeListener {

    private static final int REQUEST_CODE_SCAN = 0 ;
    private SharedPrefUtil prefUtil;

    private RefreshListView refresh_lv;
    private ImageButton btn_right;
    private MyListView sy_news_lv;
    private MyGridView toolsView;
    private MyGridView sy_goods_gv;
    /**
     * Filled by the "list1" branch of onfinish; both the news adapter's getView and the news click
     * handler read rows from it by position.
     */
    private List<ArticleListBean> artiList;
    /**
     * Replaced only when a "zxcate1" response parses to a non-empty list; ToolsViewAdapte and the
     * tool click handler index into it.
     */
    private List<CateListBean> cateList;
    /**
     * Set only just before the goods grid gets its adapter, so a goods click can never run while
     * this is still null.
     */
    private List<MallBean>mallList;
    /**
     * Starts as two placeholder beans from initViews, then is reassigned by every "lbt" response,
     * even one that parses to an empty list.
     */
    private List<Def1LbtBean>lbtList;
    private LoopViewPager loopViewPager;
    private ToolsViewAdapte toolsViewAdapter;

    /**
     * guanggao shows the first bean of the "guangGao1" response and guanggao2 the first bean of
     * "guangGao2"; each gets a new click listener per response.
     */
    private ImageView guanggao,guanggao2;
    private LinearLayout lldot;


    /**
     * Sends the same six requests as inData, and initView later calls inData(0), so each of these
     * requests can be sent more than once.
     */
    public Index129(Context context) {
        super(context);
        lbtRequest();
        guangGaoRequest1();
        guangGaoRequest2();
        cateRequest();
        GoodsListRequest();
        zxListRequest( "", "");//zx:咨询的cateid

    }
    private View reFview;
    /**
     * Its type arguments swap when passed to MyBaseAdapter, so here the list element type handed
     * to the base is ArticleListBean.
     */
    private GridViewAdapter<Object, ArticleListBean> gridViewAdapter;
    @Override
    @SuppressLint("NewApi")
    public View initView() {
        prefUtil = new SharedPrefUtil(context, "dianzan");

        View view = View.inflate(context, gRes.getLayoutId("index15"),null);
        refresh_lv = (RefreshListView) view.findViewById(gRes.getViewId("refresh_lv"));

        reFview = View.inflate(context, gRes.getLayoutId("pager_index129"),null);
        // The header is added before initRefresh_lv calls setAdapter; on older ListView versions,
        // adding a header after an adapter is set throws.
        refresh_lv.addHeaderView(reFview);
        btn_right = (ImageButton) reFview.findViewById(gRes.getViewId("imgv"));

         lldot = (LinearLayout) reFview.findViewById(gRes.getViewId("ll"));
         // The dot strip for the carousel is hidden and nothing below updates it, so page changes
         // show no indicator.
         lldot.setVisibility(View.GONE);
        toolsView = (MyGridView) reFview.findViewById(gRes.getViewId("sy_tools_gv"));
        sy_goods_gv = (MyGridView) reFview.findViewById(gRes.getViewId("sy_goods_gv"));
        sy_news_lv = (MyListView) reFview.findViewById(gRes.getViewId("sy_news_lv"));
        guanggao = (ImageView) reFview.findViewById(gRes.getViewId("guanggaowei"));
        guanggao2 = (ImageView) reFview.findViewById(gRes.getViewId("guanggaowei2"));

        initViews(reFview);
        initRefresh_lv();
        inData(0);
        return view;
    }

    @Override
    public void inData(int bid) {//进入刷新的时候或者重新调取接口
        lbtRequest();
        guangGaoRequest1();
        guangGaoRequest2();
        cateRequest();
        GoodsListRequest();
        zxListRequest( "", "");//zx:咨询的cateid
    }



    /**
     * The adapter reports zero rows, so the list shows only its header view; every visible section
     * lives inside reFview and scrolls with it.
     */
    private void initRefresh_lv() {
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
        //下拉刷新
        refresh_lv.setOnRefreshListener(this);
    }


    /**
     * 初始化头部轮播
     *
     * @param view
     *            头部轮播所属View
     */
    private void initViews(View view) {
        // Placeholder beans with empty thumb and image_url give the carousel two pages before the
        // "lbt" response arrives; tapping them does nothing because the click handler skips empty
        // URLs.
        loopViewPager = (LoopViewPager) view.findViewById(gRes.getViewId("pager"));
        // Keeps two pages on each side of the current one alive, so the small carousel rarely
        // re-inflates pages while it loops.
        loopViewPager.setOffscreenPageLimit(2);
        loopViewPager.setBoundaryCaching(true);
        loopViewPager.setOnPageChangeListener(this);
        lbtList = new ArrayList<Def1LbtBean>();
        Def1LbtBean bean= new Def1LbtBean();
        bean.setThumb("") ;
        bean.setImage_url("");
        Def1LbtBean bean2= new Def1LbtBean();
        bean2.setThumb("") ;
        bean2.setImage_url("");

        lbtList.add(bean);
        lbtList.add(bean2);

        // MyAdapter inflates with the application context, but its click handler starts activities
        // with the outer context field.
        loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(), lbtList));
    }

    private void lbtRequest(){//首页轮播图片
        RequestParams params = new RequestParams();
        params.put("act","ad_app");
        params.put("itemid","2");

        // The tag "lbt" is what onfinish compares against to route this response to the carousel
        // branch.
        setRequst(params,"lbt");
    }

    private void guangGaoRequest1(){//首页广告位
        RequestParams params = new RequestParams();
        params.put("act","ad_app");
        params.put("itemid","7");

        // The two ad requests differ only in itemid and tag, and onfinish has a matching branch
        // for each that fills guanggao or guanggao2.
        setRequst(params,"guangGao1");
    }
    private void guangGaoRequest2(){//首页广告位
        RequestParams params = new RequestParams();
        params.put("act","ad_app");
        params.put("itemid","8");

        setRequst(params,"guangGao2");
    }

    private void zxListRequest(String cat1, String cat2 ){
        RequestParams params = new RequestParams();
        params.put("act","list");
        params.put("mid","21");
        params.put("pagenum","10");
        // The result comes back under "list1" and fills the news list; the fixed parameters are
        // all that is sent, whatever arguments are passed in.
        setRequst(params,"list1");
    }
    private void GoodsListRequest( ){
        RequestParams params = new RequestParams();
        params.put("act","list");
        params.put("mid","16");
        params.put("pagenum","10");
        setRequst(params,"goodsList");
    }

    private void guangGaoRequest(){//首页中部广告
        RequestParams params = new RequestParams();
        params.put("act","ad");
        params.put("name","index_center");
        // A fresh Math.random value makes the parameters differ on each call. onfinish has no
        // branch for "guangGao", so its response only reaches onRefreshComplete.
        params.put("params",Math.random());

        setRequst(params,"guangGao");
    }
    private void cateRequest(){//首页工具栏
        RequestParams params = new RequestParams();
        params.put("act","my_type");
        params.put("mname","mall");

        params.put("ctype","1");
        params.put("params",Math.random());
        // The response arrives as "zxcate1" and fills the tool grid, capped at four entries by
        // ToolsViewAdapte.
        setRequst(params,"zxcate1");
    }

    private void mallcateRequest(){//首页商品栏
        RequestParams params = new RequestParams();
        params.put("act","column");
        params.put("mid","16");
        params.put("ctype","2");
        params.put("params",Math.random());
        // onfinish has no "mallcate1" branch, so this response changes no view.
        setRequst(params,"mallcate1"); //首页商品分类
    }

    private void storeListRequest(){//店铺列表
        RequestParams params = new RequestParams();
        params.put("act","list_store");
        params.put("page","1");
        params.put("pagenum","10");
        params.put("params",Math.random());
        // onfinish has no "storeList1" branch either; only onRefreshComplete runs for it.
        setRequst(params,"storeList1");
    }


    @Override
    public void setOnclick() {
        btn_right.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Center_Index.class);
                context.startActivity(intent);
            }
        });
        //商品列表点击事件
        sy_goods_gv.setOnItemClickListener(new AdapterView.OnItemClickListener(){//商品点击
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(context, MallShow.class);
                // Position maps straight into mallList because MallListAdapter was built over that
                // very list.
                intent.putExtra("id",mallList.get(position).itemid);
                context.startActivity(intent);
            }
        });

        //工具事件
        toolsView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            private CateListBean cateBean;

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener keeps the tapped bean in its own field; a null entry in cateList
                // opens nothing.
                cateBean = cateList.get(position);
                if (cateBean != null) {
                    Intent intent = new Intent(context, MallList.class);
                    intent.putExtra("mycatid", cateBean.typeid);
                    intent.putExtra("name", cateBean.typename);
                    context.startActivity(intent);
                }
            }
        });


      sy_news_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
          @Override
          public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
              // Exceptions from indexing artiList or starting the activity are caught and printed,
              // so a failed tap leaves the screen unchanged.
              try {
                  Intent it =new Intent(context,ArticleShow.class);
                  it.putExtra("id",artiList.get(position).itemid);
                  it.putExtra("catid","");
                  context.startActivity(it);
                } catch (Exception e) {
                    e.printStackTrace();
                }
          }
      });

    }
    @Override
    protected void onfinish(String data, String tag) {
        if(tag.equals("lbt")){
            try {
                // The field is reassigned before the size check, so a null or empty result clears
                // lbtList while the current adapter keeps showing its own list.
                lbtList = JSON.parseArray(data, Def1LbtBean.class);
                if (lbtList != null && lbtList.size() > 0) {
                    // The looping timer is stopped before the adapter is swapped, so it never
                    // advances over the old page set.
                    loopViewPager.stopImageTimerTask();
                    loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(), lbtList));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if(tag.equals("guangGao1")){//首页广告位
            try {
                // This local list shadows the field and is captured by the click listener. An
                // empty response makes get(0) throw before Picasso runs, and the catch leaves the
                // old image and listener in place.
                final List<Def1LbtBean> lbtList = JSON.parseArray(data, Def1LbtBean.class);
                Picasso.with(context)
                        .load(gRes.valueOf(lbtList.get(0).getThumb()))
                        .placeholder(gRes.getDrawableId("default_gg"))
                        .error(gRes.getDrawableId("default_gg"))
                        .into(guanggao);
                guanggao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only a non-empty image_url opens the web view, carrying that URL as
                        // "data" and the bean's title as "title".
                        if(!lbtList.get(0).getImage_url().equals("")){
                            Intent intent = new Intent(context, WebViewActivty.class);
                            intent.putExtra("data", lbtList.get(0).getImage_url());
                            intent.putExtra("title",  lbtList.get(0).getTitle());
                            context.startActivity(intent);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if(tag.equals("guangGao2")){//首页广告位
            try {
                // Same handling as the first ad slot, but targeting guanggao2; the two branches
                // share no state.
                final List<Def1LbtBean> lbtList = JSON.parseArray(data, Def1LbtBean.class);
                Picasso.with(context)
                        .load(gRes.valueOf(lbtList.get(0).getThumb()))
                        .placeholder(gRes.getDrawableId("default_gg"))
                        .error(gRes.getDrawableId("default_gg"))
                        .into(guanggao2);
                guanggao2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!lbtList.get(0).getImage_url().equals("")){
                            Intent intent = new Intent(context, WebViewActivty.class);
                            intent.putExtra("data", lbtList.get(0).getImage_url());
                            intent.putExtra("title",  lbtList.get(0).getTitle());
                            context.startActivity(intent);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if(tag.equals("zxcate1")) {//首页工具栏
            // The parse sits in its own try, so a failure leaves list null and the size check
            // below skips the update; a non-empty result replaces cateList and builds a new
            // adapter.
            List<CateListBean> list = null;
            try {
                list = JSON.parseArray(data, CateListBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (list != null && list.size() > 0){
                cateList = list;
                toolsViewAdapter = new ToolsViewAdapte();
                toolsView.setAdapter(toolsViewAdapter);
            }
        }else if(tag.equals("list1")){//咨询列表
            // Here the adapter update sits inside the try, so an exception from building the
            // adapter is also caught and printed.
            List<ArticleListBean> list = null;
            try {
                list = JSON.parseArray(data, ArticleListBean.class);
                if (list != null && list.size() > 0) {
                    artiList = list;
                    gridViewAdapter = new GridViewAdapter<Object, ArticleListBean>(artiList,context);
                    sy_news_lv.setAdapter(gridViewAdapter);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }else if(tag.equals("goodsList")){//商品列表
            List<MallBean> list = null;
            try {
                // If parsing throws, list stays null, and mallList keeps its earlier value
                // together with the grid built from it.
                list = JSON.parseArray(data, MallBean.class);

            } catch  (Exception e) {
                e.printStackTrace();
            }
            if (list != null && list.size() > 0){
                mallList = list;
                MallListAdapter mAdapter = new MallListAdapter(mallList);
                sy_goods_gv.setAdapter(mAdapter);
            }
        }
        // Runs after every response, whether or not its tag matched, so one round of six requests
        // calls it six times.
        refresh_lv.onRefreshComplete();
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
    }

    @Override
    public void onRefresh() {
        inData(0);
    }
    @Override
    public void onLoadMore() {

    }

    //工具栏适配器
    class ToolsViewAdapte extends BaseAdapter{
        private TextPaint tp;
        @SuppressLint("NewApi")
        @Override
        public View getView(int pos, View convertView, ViewGroup parent) {
            View v = View.inflate(context, gRes.getLayoutId("index_tools_item129"), null);
            TextView name = (TextView) v.findViewById(gRes.getViewId("name"));
            ImageView img = (ImageView) v.findViewById(gRes.getViewId("img"));
            String thumb = cateList.get(pos).thumb;
            // A null or empty thumb uses the default tool icon directly. Otherwise Picasso loads
            // the image with that same icon as placeholder and error image.
            if (thumb != null) {
                if (thumb.equals("")) {
                    img.setImageResource(gRes.getDrawableId("mallquantu1"));
                } else {
                    Picasso.with(context)
                            .load(gRes.valueOf(thumb))
                            .placeholder(gRes.getDrawableId("mallquantu1"))
                            .error(gRes.getDrawableId("mallquantu1"))
                            .into(img);
                }
            } else {
                img.setImageResource(gRes.getDrawableId("mallquantu1"));
            }
            name.setText(cateList.get(pos).typename);
            return v;
        }

        @Override
        public int getCount() {
            if (cateList.size() > 3) {
                return 4;
            }
            return cateList.size();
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


    /**
     * 初始化头部轮播
     *
     */
    private class MyAdapter extends PagerAdapter {

        private Context mContext;
        private List<Def1LbtBean> lbtList;
        private ArrayList<View> mAdView = new ArrayList<View>();

        public MyAdapter(Context context, List<Def1LbtBean> lbtList) {
            mContext = context;
            this.lbtList =lbtList;
        }

        @Override
        public int getCount(){
            return lbtList.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page view itself as the key, so identity comparison is
            // enough to match a view to its page.
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // The thumb and the click listener both use the position the pager passes in, so every
            // page opens the URL of the bean at that same index.
            final String thumb = lbtList.get(position).getThumb();
            View view = LayoutInflater.from(mContext).inflate(gRes.getLayoutId("header_viewpager"), null);
            ImageView iv = (ImageView) view.findViewById(gRes.getViewId("header_imageview"));
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!lbtList.get(position).getImage_url().equals("")){
                        Intent intent = new Intent(context, WebViewActivty.class);
                        intent.putExtra("data", lbtList.get(position).getImage_url());
                        intent.putExtra("title",  lbtList.get(position).getTitle());
                        context.startActivity(intent);
                    }
                }
            });
            Picasso.with(context)
                    .load(gRes.valueOf(thumb))
                    .placeholder(gRes.getDrawableId("default_gg"))
                    .error(gRes.getDrawableId("default_gg"))
                    .into(iv);

            // Every inflated page is kept in mAdView and in the container until destroyItem.
            mAdView.add(view);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            // Removing the page both from the container and from mAdView keeps the cached list
            // from holding views the pager has dropped.
            mAdView.remove(object);
        }
    }

  //列表项控件持有者
    public class viewHolder {

        public ImageView thumb;
        TextView title;
        public ImageView goods_img;
        public TextView price,ind;
        TextView time;
        public TextView storeName,yishou;
        public TextView dianzan,zxzx,hits,update,fans,tejia;
        public LinearLayout ll;
        public MyGridView item_gv;
        public ImageView store_img, logo;
        TextView author;
        TextView pinglun;
        ImageView image;
        public TextView address;
        public HorizontalListView horizon_list;

    }

//资讯列表适配器
    class GridViewAdapter<Q,T> extends MyBaseAdapter<T, Q> {
        private LinearLayout ll;
        private View view_line;

        public GridViewAdapter(List<T> list, Context context) {
            super(list, context);
        }

        private ImageView image,image1;
        private TextView title;
        private TextView body;
        private TextView time,pinglun,author,zhiding,yuedu;

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
                View view = View.inflate(context, gRes.getLayoutId("zx_gridview_item129"), null);
                image = (ImageView) view.findViewById(gRes.getViewId("img"));
                title = (TextView) view.findViewById(gRes.getViewId("title"));
                body = (TextView) view.findViewById(gRes.getViewId("body"));
                time = (TextView) view.findViewById(gRes.getViewId("time"));
                yuedu = (TextView) view.findViewById(gRes.getViewId("copyfrom"));
                view_line = view.findViewById(gRes.getViewId("view_line"));
                // The divider shows under every row but the last: with 10 articles, positions 0 to
                // 8 show it and position 9 hides it.
                if (position != artiList.size() - 1) {
                    view_line.setVisibility(View.VISIBLE) ;
                } else {
                    view_line.setVisibility(View.GONE) ;
                }
                // With no thumb, Picasso is not called and the image view keeps whatever the item
                // layout defines.
                if (artiList.get(position).thumb != null && !artiList.get(position).thumb.equals("")) {
                    Picasso.with(context)
                            .load(gRes.valueOf(artiList.get(position).thumb))
                            .placeholder(gRes.getDrawableId("defaultbj"))
                            .error(gRes.getDrawableId("defaultbj"))
                            .into(image);
                }
                title.setText(artiList.get(position).title);
                body.setText(artiList.get(position).introduce);
                yuedu.setText("评论:"+artiList.get(position).comment+"条");
                String addtime = artiList.get(position).addtime;
                // addtime is read as seconds and multiplied by 1000 for Date's milliseconds. A
                // non-numeric value makes Long.parseLong throw out of getView, since nothing here
                // catches it.
                Date data = new Date(Long.parseLong(addtime) * 1000L);
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                String format1 = format.format(data);
                time.setText(format1);
            return view;


        }
    }

    //商品列表
    class MallListAdapter extends BaseAdapter {
        private List<MallBean> mList;

        public MallListAdapter(List<MallBean> mList){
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
        public View getView(int i, View view, ViewGroup viewGroup) {

            viewHolder viewHolder = new viewHolder();
            View v = View.inflate(context, gRes.getLayoutId("item_index_goods_list129"), null);
            viewHolder.thumb = (ImageView) v.findViewById(gRes.getViewId("thumb"));
            viewHolder.price = (TextView) v.findViewById(gRes.getViewId("price"));
            viewHolder.title = (TextView) v.findViewById(gRes.getViewId("title"));
            ViewGroup.LayoutParams para1 = viewHolder.thumb.getLayoutParams();
            // Each thumbnail is made square at half the screen width minus the 20dp margin
            // converted to pixels. If dip2px gives 60 on a screen 1080 pixels wide, both sides are
            // 540 - 60 = 480.
            para1.height = ScreenUtils.getScreenWidth(context) /2 - Dp2pxUtil.dip2px(context, 20);
            para1.width = ScreenUtils.getScreenWidth(context) / 2 - Dp2pxUtil.dip2px(context, 20);
            viewHolder.thumb.setLayoutParams(para1);

            MallBean mallBean = mList.get(i);
            if (mallBean != null) {
                Picasso.with(context)
                        .load(gRes.valueOf(mallBean.thumb))
                        .placeholder(gRes.getDrawableId("defaultbj"))
                        .error(gRes.getDrawableId("defaultbj"))
                        .into(viewHolder.thumb);
                // A null bean leaves the row with the layout's default image and text, but it is
                // still counted and clickable.
                viewHolder.price.setText("¥"+ mallBean.price);
                viewHolder.title.setText(mallBean.title);

            }
            return v;
        }
    }

    //商品分类适配器
    class IndexGridViewAdapter extends BaseAdapter {

        List<CateListBean> mCateList;
        //商品分类构造器
        public IndexGridViewAdapter(List<CateListBean> cateList){
            this.mCateList = cateList;
        }
        @Override
        public int getCount() {
            return mCateList.size()-3 < 3 ? mCateList.size()-3 : 3;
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
        public View getView(int i, View view, ViewGroup viewGroup) {
            View inflate = View.inflate(context, gRes.getLayoutId("item_index_goods_cate15"), null);
            ImageView thumb2 = (ImageView) inflate.findViewById(gRes.getViewId("thumb2"));
            TextView title = (TextView) inflate.findViewById(gRes.getViewId("mtitile"));
            TextView intro = (TextView) inflate.findViewById(gRes.getViewId("mintro"));
            // The +3 offset matches getCount, which skips the first three entries of mCateList.
            title.setText(mCateList.get(i+3).catname);
            intro.setText(mCateList.get(i+3).introduce);
            // Each image is resized to 200 by 200 and then cropped by CircleTransform, with the
            // default background image as placeholder and on error.
            Picasso.with(context)
                    .load(gRes.valueOf(mCateList.get(i+3).thumb))
                    .resize(200, 200)
                    .transform(new CircleTransform())
                    .placeholder(gRes.getDrawableId("defaultbj"))
                    .error(gRes.getDrawableId("defaultbj"))
                    .into(thumb2);


            return inflate;
        }
    }

    class hoder{
        GridView gv;
        GridView gv1;
    }

    /**
     * Estimates the list's vertical scroll offset, assuming every row has the height of the first
     * visible child, and returns 0 when the list has no children.
     */
    public int getScrollY() {
        View c = refresh_lv.getChildAt(0);
        if (c == null) {
            return 0;
        }

        int firstVisiblePosition = refresh_lv.getFirstVisiblePosition();
        int top = c.getTop();


        // Worked example: first visible position 2, child height 100 and top -30 give 30 + 200 -
        // 100 = 130.
        return -top + firstVisiblePosition * c.getHeight() - c.getHeight() ;
    }
 }
