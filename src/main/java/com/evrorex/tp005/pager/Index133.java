/*
 * Builds the app's home screen: a pull-to-refresh list whose only content is one header view
 * holding a looping banner with dot indicators, a category grid, a hot-goods grid, a store list, a
 * news list and ad images. Each request method fills RequestParams and hands them to setRequst
 * with a tag string, and onfinish matches on that tag, parses the JSON reply with fastjson,
 * replaces the matching list field and builds a fresh adapter from it. Click listeners set in
 * setOnclick read those same list fields by position, so rows and lists stay in step. Pulling down
 * calls inData, which sends all seven requests again, and onfinish ends by calling
 * onRefreshComplete on the outer list. Scrolling fades in the title-bar image.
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 主页面
 */
public class Index133 extends BasePager implements RefreshListView.OnRefreshListener,LazyViewPager.OnPageChangeListener,RefreshListView.OnLoadMoreListener,ViewPager.OnPageChangeListener {
    private TextView search;//搜索栏
    private LoopViewPager loopViewPager;//轮播图
    private LinearLayout lldot;//轮播圈点
    private MyListView sy_store_lv;//店铺列表
    private MyListView sy_news_lv;//资讯列表
    private HorizontalListView sy_mall_lv;
    private ImageView image;//标题栏图片
    private MyGridView toolsView;//工具选择栏
    private MyGridView sy_goods_gv;//热卖商品
    private ImageView guanggao;//广告圖片
    private ImageView guanggao2;//广告圖片,
    private RefreshListView refresh_lv;
    private SharedPrefUtil prefUtil;
    private  List<Def1LbtBean> lbtList;/*轮播图*/
    private List<MallBean> mallList;/*商品列表*/
    private List<EnterpriseBean> storeList;/*店铺列表*/
    private   List<Def1LbtBean> guanggaoList;/*广告图片*/
   private List<CateListBean> cateList;//分类
    private List<CateListBean> mallCateList;/*电子商城分类*/
    private List<ArticleListBean> artiList;//资讯列表
    private ImageButton btn_right;
    private ImageButton qrcode;
    /**
     * Index of the banner dot that is currently highlighted. onPageSelected resets that dot to the
     * plain drawable before highlighting the new one, and it is set back to 0 whenever banner data
     * arrives.
     */
    private int oldPosition;
    private int currentItem;
    private View reFview;
    private ImageView guanggaowei;
    private GridViewAdapter<Object, ArticleListBean> gridViewAdapter;
    private MyListAdapter myListAdapter;
    private ToolsViewAdapte toolsViewAdapter;
    /**
     * Passed to startActivityForResult, so the scanner's result is delivered to the hosting
     * MainActivity, not to this pager.
     */
    private static final int REQUEST_CODE_SCAN = 0x0000;
    /**
     * Sends the same seven tagged requests as inData. Each reply is routed to onfinish by its tag.
     */
    public Index133(Context context) {
        super(context);
        lbtRequest();/*请求轮播图*/
        guangGaoRequest1();/*请求广告图片*/
        guangGaoRequest2();/*请求广告图片*/
        cateRequest();/*电子商城分类*/
        storeListRequest();/*店铺列表*/
        GoodsListRequest();/*商品列表*/
        zxListRequest("","");/*资讯信息*/
    }
    /**
     * Inflates the outer screen, then inflates the section content separately and adds it as a
     * header of refresh_lv. All section views are looked up inside that header. The requests are
     * sent once more here through inData.
     */
    @SuppressLint("NewApi")
    @Override
    public View initView() {
        prefUtil = new SharedPrefUtil(context, "dianzan");
        View view = View.inflate(context, gRes.getLayoutId("index18"), null);
        refresh_lv = (RefreshListView) view.findViewById(gRes.getViewId("refresh_lv"));
        image = (ImageView) view.findViewById(gRes.getViewId("image"));
        // The title image starts fully transparent. The scroll listener in initRefresh_lv raises
        // its alpha as the content moves up.
        image.setAlpha(0f);
        btn_right = (ImageButton)view.findViewById(gRes.getViewId("imgv"));
        qrcode = (ImageButton)view.findViewById(gRes.getViewId("shoucang"));
        search=(TextView)view.findViewById(gRes.getViewId("search"));
        reFview = View.inflate(context, gRes.getLayoutId("pager_index133"), null);
        // addHeaderView runs before setAdapter in initRefresh_lv, which ListView requires on older
        // Android versions.
        refresh_lv.addHeaderView(reFview);
        lldot = (LinearLayout)reFview.findViewById(gRes.getViewId("ll"));
        guanggaowei=(ImageView)reFview.findViewById(gRes.getViewId("guanggaowei"));
        toolsView = (MyGridView)reFview.findViewById(gRes.getViewId("sy_tools_gv"));
        sy_goods_gv = (MyGridView)reFview.findViewById(gRes.getViewId("sy_goods_gv"));
        sy_news_lv = (MyListView)reFview.findViewById(gRes.getViewId("sy_news_lv"));
        sy_store_lv = (MyListView)reFview.findViewById(gRes.getViewId("sy_store_lv"));
        // This uses the same id as guanggaowei, so both fields refer to one ImageView. The
        // guangGao1 reply and the guangGao reply therefore draw into the same view.
        guanggao=(ImageView)reFview.findViewById(gRes.getViewId("guanggaowei"));
        guanggao2=(ImageView)reFview.findViewById(gRes.getViewId("guanggaowei2"));
        lldot = (LinearLayout)reFview.findViewById(gRes.getViewId("ll"));
        initViews(reFview);
        initRefresh_lv();
        inData(0);/*获取数据*/
        return view;
    }
    /**
     * All seven requests start together and finish independently, so onfinish runs once per reply,
     * in whatever order they arrive.
     */
    @Override
    public void inData(int page) {
        lbtRequest();/*请求轮播图*/
        guangGaoRequest1();/*请求广告图片*/
        guangGaoRequest2();/*请求广告图片*/
        cateRequest();/*电子商城分类*/
        storeListRequest();/*店铺列表*/
        GoodsListRequest();/*商品列表*/
        zxListRequest("","");/*资讯信息*/
    }
    /**
     * The adapter reports zero rows, so the list shows nothing but its header content. An adapter
     * still has to be set for ListView to display headers at all.
     */
    private void initRefresh_lv() {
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
                // Alpha is the estimated scroll divided by 500. For example, 250 px scrolled gives
                // 0.5, and 500 px makes the image fully opaque.
                image.setAlpha(getScrollY()/500f);
            }
        });
    }
    /**
     * Estimates the scroll offset from the first visible child as -top +
     * firstVisiblePosition*height - height, which assumes every row has that child's height. For
     * example, a child at position 1 with top -40 and height 300 gives 40 + 300 - 300 = 40. The
     * same child at position 0 with top 0 gives -300. The result is 0 before any child is laid
     * out.
     */
    public int getScrollY() {
        // This is null until the list has laid out at least one child.
        View c = refresh_lv.getChildAt(0);//this is the first visible row
        if (c==null){
            return 0;
        }
        int firstVisiblePosition = refresh_lv.getFirstVisiblePosition();
        int scrollY = -c.getTop() +firstVisiblePosition*c.getHeight() - c.getHeight();
        return scrollY;
    }
    /*初始化轮播图*/
    private void initViews(View v){
        loopViewPager = (LoopViewPager)v.findViewById(gRes.getViewId("pager"));
        RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams) loopViewPager.getLayoutParams();
        params.height=(int)(ScreenUtils.getScreenHeight(context)/3.15f);//算出标准屏幕上面的高度
        loopViewPager.setLayoutParams(params);
        // Keeps two pages on each side of the current page alive, so neighbouring banner images
        // are already loaded when the pager swipes.
        loopViewPager.setOffscreenPageLimit(2);
        loopViewPager.setBoundaryCaching(true);
        loopViewPager.setOnPageChangeListener(this);
        lbtList = new ArrayList<>();
        Def1LbtBean bean=new Def1LbtBean();
        bean.thumb="";
        bean.image_url="";
        Def1LbtBean bean1=new Def1LbtBean();
        bean1.thumb=""; bean1.image_url="";
        // One dot is built per bean below, so the dot count always equals the list size the
        // adapter is given.
        lbtList.add(bean); lbtList.add(bean1);
        lldot.removeAllViews();
        for (Def1LbtBean b:lbtList){
            ImageView imageView = new ImageView(context);
            imageView.setBackgroundResource(gRes.getDrawableId("btn"));
            int dp2px = Dp2pxUtil.dip2px(context, 6);
            LinearLayout.LayoutParams layoutPa = new LinearLayout.LayoutParams(dp2px, dp2px);
            // The dot size is 6dp converted to pixels, but this left margin is 10 raw pixels.
            layoutPa.setMargins(10,0,0,0);
            imageView.setLayoutParams(layoutPa);
            lldot.addView(imageView);
            lldot.setGravity(Gravity.CENTER);
        }
        // The placeholder adapter gets the application context. The adapter built in onfinish gets
        // the pager's own context.
        loopViewPager.setAdapter(new MyAdapter(context.getApplicationContext(),lbtList));
    }
    //请求轮播
    private void lbtRequest(){
        RequestParams params=new RequestParams();
        params.put("act","ad_app");
        params.put("itemid","2");/*首页轮播图ID*/
        setRequst(params,"lbt");
    }
    //请求广告
    private void guangGaoRequest1(){
        RequestParams params=new RequestParams();
        params.put("act","ad_app");
        params.put("itemid","7");/*广告图片*/
        setRequst(params,"guangGao1");
    }
    /**
     * Asks for ad slot 8. The reply is drawn into guanggao2 under the tag "guangGao2".
     */
    private void guangGaoRequest2(){
        RequestParams params=new RequestParams();
        params.put("act","ad_app");
        params.put("itemid","8");/*广告图片*/
        setRequst(params,"guangGao2");
    }
    /*获取商品列表*/
    private void GoodsListRequest(){
        RequestParams params=new RequestParams();
        params.put("act","list");
        params.put("mid","16");
        params.put("pagenum","10");/*首页商品列表只取10个数据*/
        setRequst(params,"goodsList");
    }
    // 电子商城分类
    private void cateRequest() {
        RequestParams params = new RequestParams();
        params.put("act", "my_type");
        params.put("mname", "mall");
        params.put("ctype", "1");/*请求1级分类*/
        setRequst(params, "zxcate1");
    }
    /**
     * Only page 1 is requested. onLoadMore is empty, so later pages are never fetched.
     */
    private void storeListRequest(){
        RequestParams params=new RequestParams();
        params.put("act","list_store");
        params.put("page","1");// 页数
        params.put("pagenum","10");/*选取十条*/
        setRequst(params,"storeList1");
    }
    /*获取资讯列表信息*/
    private void zxListRequest(String keyword,String sort){
        RequestParams params=new RequestParams();
        params.put("act","list");
        params.put("mid","21");
        params.put("pagenum","10");/*首页资讯列表只取10个数据*/
        setRequst(params,"list1");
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
        qrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CaptureActivity.class);
                ((MainActivity)context).startActivityForResult(intent, REQUEST_CODE_SCAN);
            }
        });
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,SerchFylist.class);
                context.startActivity(intent);
            }
        });
        sy_store_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(context, EnterpriseShow.class);
                // storeList is only replaced together with sy_store_lv's adapter, so this position
                // is always valid for the list the row came from.
                intent.putExtra("id",storeList.get(position).userid);
                context.startActivity(intent);
            }
        });
        sy_goods_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(context,MallShow.class);
                intent.putExtra("id",mallList.get(position).itemid);
                context.startActivity(intent);
            }
        });
        toolsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            private CateListBean cateBean;
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //进入商城分类列表
                cateBean = cateList.get(position);
                // Guards against a JSON array element that parsed as null.
                if (cateBean!=null){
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
                // If artiList is still null or the position is out of range, the exception is
                // printed and the click does nothing.
                try{
                    Intent intent=new Intent(context,ArticleShow.class);
                    intent.putExtra("id",artiList.get(position).itemid);
                    intent.putExtra("catid","");
                    context.startActivity(intent);
                }catch (Exception e){e.printStackTrace();}
            }
        });
    }
    /**
     * Dispatches each reply by the tag given to setRequst. Branches that parse into a local list
     * replace their field and adapter only when the result is non-null and non-empty.
     */
    @Override
    protected void onfinish(String result, String tag) {
        if (tag.equals("lbt")) {
            try {
                // Replies of 8 characters or fewer are treated as empty, and the placeholder or
                // earlier banner stays in place.
                if (result.length()>8) {
                    lbtList = JSON.parseArray(result, Def1LbtBean.class);
                    // The dots are cleared before the size check. An empty parsed array therefore
                    // leaves no dots while the previous pager adapter remains.
                    lldot.removeAllViews();
                    // The dots are rebuilt below, so the highlight index goes back to the first
                    // page.
                    oldPosition = 0;
                    loopViewPager.isStop=false;
                    if (lbtList!=null&&lbtList.size()>0){
                        for (Def1LbtBean b:lbtList){
                            ImageView imageView = new ImageView(context);
                            imageView.setBackgroundResource(gRes.getDrawableId("btn"));
                            int dp2px = Dp2pxUtil.dip2px(context, 6);
                            LinearLayout.LayoutParams layoutPa = new LinearLayout.LayoutParams(dp2px, dp2px);
                            layoutPa.setMargins(10,0,0,0);
                            imageView.setLayoutParams(layoutPa);
                            lldot.addView(imageView);
                            lldot.setGravity(Gravity.CENTER);
                        }
                        // The pager's timer task is stopped before the adapter is replaced.
                        loopViewPager.stopImageTimerTask();
                        loopViewPager.setAdapter(new MyAdapter(context,lbtList) );
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
       /*广告图片*/
        else if (tag.equals("guangGao1")) {
            try {
                // This local list is final so the click listener can capture it. Only element 0 is
                // used. An empty array throws at get(0), is caught, and leaves the image and its
                // listener unchanged.
                final List<Def1LbtBean> lbtList = JSON.parseArray(result, Def1LbtBean.class);
                Picasso.with(context).load(MCResource.valueOf(lbtList.get(0).thumb)).placeholder(this.gRes.getDrawableId("default_gg")).error(this.gRes.getDrawableId("default_gg")).into(guanggao);//手机网络加载图片
                guanggao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An entry with an empty image_url shows its image but opens nothing when
                        // clicked.
                        if (!lbtList.get(0).image_url.equals("")){
                            Intent intent=new Intent(context,WebViewActivty.class);
                            intent.putExtra("data",lbtList.get(0).image_url);
                            intent.putExtra("title",lbtList.get(0).title);
                            context.startActivity(intent);
                        }
                    }
                });
            } catch (Exception e) {e.printStackTrace();
            }
        }
        /*广告图片*/
        else if (tag.equals("guangGao2")) {
            try {
                final List<Def1LbtBean> lbtList = JSON.parseArray(result, Def1LbtBean.class);
                Picasso.with(context).load(MCResource.valueOf(lbtList.get(0).thumb)).placeholder(this.gRes.getDrawableId("default_gg")).error(this.gRes.getDrawableId("default_gg")).into(guanggao2);//手机网络加载图片
                guanggao2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!lbtList.get(0).image_url.equals("")){
                            Intent intent=new Intent(context,WebViewActivty.class);
                            intent.putExtra("data",lbtList.get(0).image_url);
                            intent.putExtra("title",lbtList.get(0).title);
                            context.startActivity(intent);
                        }
                    }
                });
            } catch (Exception e) {e.printStackTrace();
            }
        }
        /*分类*/
        else if (tag.equals("zxcate1")) {
            // If parsing throws, cateList and the shown grid stay as they are.
            List<CateListBean> list = null;
            try {
                list = JSON.parseArray(result, CateListBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A failed parse or an empty array keeps the current categories on screen.
            if (list!=null&&list.size()>0){
                cateList = list;
                toolsViewAdapter = new ToolsViewAdapte();
                toolsView.setAdapter(toolsViewAdapter);
            }
        }
        /*商品列表*/
        else if (tag.equals("goodsList")) {
            List<MallBean> list = null;
            try {
                // If parsing throws, mallList and the shown adapter stay as they are.
                list = JSON.parseArray(result, MallBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (list!=null&&list.size()>0){
                mallList = list;
                MallListAdapter mallListAdapter = new MallListAdapter(mallList);
                sy_goods_gv.setAdapter(mallListAdapter);
            }
        }
         /*广告图片*/
        else if (tag.equals("guangGao")) {
            // This branch has no try block, so a parse exception leaves this method before
            // onRefreshComplete is reached. The first element is drawn into guanggaowei, the same
            // view as guanggao.
            guanggaoList = JSON.parseArray(result, Def1LbtBean.class);
            if (guanggaoList!=null&&guanggaoList.size()>0){
                Picasso.with(context).load(MCResource.valueOf(guanggaoList.get(0).thumb)).placeholder(this.gRes.getDrawableId("default_gg")).error(this.gRes.getDrawableId("default_gg")).into(guanggaowei);//手机网络加载图片
            }
        }

        /*微商列表*/
        else if (tag.equals("storeList1")) {
            List<EnterpriseBean> list = null;
            try {
                // If parsing throws, storeList and the shown adapter stay as they are.
                list = JSON.parseArray(result, EnterpriseBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A failed parse or an empty array keeps the current stores on screen.
            if (list!=null&&list.size()>0){
                storeList = list;
                myListAdapter = new MyListAdapter(storeList);
                sy_store_lv.setAdapter(myListAdapter);
            }
        }
        /*获取资讯列表*/
        else if (tag.equals("list1")) {
            try {
                // Parse errors land in the catch below, and artiList keeps its previous value.
                List<ArticleListBean> list = JSON.parseArray(result, ArticleListBean.class);
                if (list != null && list.size() > 0) {
                    artiList = list;
                    gridViewAdapter = new GridViewAdapter<Object,ArticleListBean>(artiList, context);
                    sy_news_lv.setAdapter(gridViewAdapter);
                }
            } catch (Exception e) {e.printStackTrace();
            }
        }
        // Every reply that reaches this line calls onRefreshComplete, so a single refresh that
        // sends seven requests triggers it up to seven times.
        refresh_lv.onRefreshComplete();
    }
    /**
     * Shows cateList entries in the tools grid, inflating a new item view on every call. A null or
     * empty thumb shows the local fallback drawable instead of a network image.
     */
    class ToolsViewAdapte extends BaseAdapter{
        @SuppressLint("NewApi")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            View view = View.inflate(context, gRes.getLayoutId("index_tools_item133"), null);
            TextView name = (TextView) view.findViewById(gRes.getViewId("name"));
            ImageView img = (ImageView)view.findViewById(gRes.getViewId("img"));
            String url = cateList.get(position).thumb;
            if (url != null) {
                if (url.equals("")) {
                    img.setImageResource(gRes.getDrawableId("mallquantu1"));
                } else {
                    Picasso.with(context).load(MCResource.valueOf(url)).placeholder(gRes.getDrawableId("mallquantu1")).error(gRes.getDrawableId("mallquantu1")).into(img);//手机网络加载图片
                }
            }else{img.setImageResource(gRes.getDrawableId("mallquantu1"));}
            name.setText(cateList.get(position).typename);
            return view;
        }
        @Override
        public int getCount() {
            // Caps the grid at four cells. For example, six categories show 4 cells, and three
            // categories show 3.
            return cateList.size()<=4?cateList.size():4;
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
     * Provides one banner page per bean. The view returned from instantiateItem is the page key,
     * which is why isViewFromObject compares by identity. mAdView holds the pages that are
     * currently attached: each is added on creation and removed on destruction.
     */
    private class MyAdapter extends PagerAdapter {
        private ArrayList<View> mAdView;
        private Context mContext;
        private  List<Def1LbtBean> lbtList;
        public MyAdapter(Context context,List<Def1LbtBean> lbtList){
            this.mAdView = new ArrayList<>();
            this.mContext = context;
            this.lbtList=lbtList;
        }
        @Override
        public int getCount() {
            return lbtList.size();
        }
        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 ==arg1;
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            mAdView.remove(object);
        }
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // The image URL is read when the page is created. Clicks read image_url and title from
            // this adapter's own list, not from the outer field.
            final String url = lbtList.get(position).getThumb();
            View view = LayoutInflater.from(mContext).inflate(gRes.getLayoutId("header_viewpager"), null);
            ImageView image = (ImageView)view.findViewById(gRes.getViewId("header_imageview"));
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!lbtList.get(position).image_url.equals("")){
                        Intent intent=new Intent(context,WebViewActivty.class);
                        intent.putExtra("data",lbtList.get(position).image_url);
                        intent.putExtra("title",lbtList.get(position).title);
                        context.startActivity(intent);
                    }
                }
            });
            // While loading or on failure, the default ad drawable is shown.
            Picasso.with(context).load(MCResource.valueOf(url)).placeholder(gRes.getDrawableId("default_gg")).error(gRes.getDrawableId("default_gg")).into(image);//手机网络加载图片
            mAdView.add(view);
            container.addView(view);
            return view;
        }
    }
/*资讯列表适配*/
    class GridViewAdapter<Q,T> extends MyBaseAdapter<T,Q>{
        private TextView title;
        private TextView body;
        private TextView time;
        private TextView yuedu;
        private TextView pinglun;
        private TextView pinlun;
        private TextView zhiding;
        private ImageView image;
        private ImageView image1;
        private TextView author;
        private LinearLayout ll;
        public GridViewAdapter(List<T> beans, Context context) {
            super(beans, context);
        }
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view=View.inflate(context,gRes.getLayoutId("zx_gridview_item110"), null);
            ll=(LinearLayout) view.findViewById(gRes.getViewId("ll"));
            image=(ImageView)view.findViewById(gRes.getViewId("img"));
            title=(TextView)view.findViewById(gRes.getViewId("title"));
            body=(TextView)view.findViewById(gRes.getViewId("body"));
            time=(TextView)view.findViewById(gRes.getViewId("time"));
            yuedu=(TextView)view.findViewById(gRes.getViewId("copyfrom"));

            // When an article has no thumbnail, the whole image container is hidden rather than
            // showing a placeholder.
            if(artiList.get(position).thumb==null||artiList.get(position).thumb.equals("")){
                ll.setVisibility(View.GONE);
            }else {ll.setVisibility(View.VISIBLE);
                Picasso.with(context).load(MCResource.valueOf(artiList.get(position).thumb)).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(image);//手机网络加载图片
            }
            title.setText(artiList.get(position).title);
            body.setText(artiList.get(position).introduce);
            yuedu.setText(artiList.get(position).comment+"评论");
            String timestamp = artiList.get(position).addtime;//时间戳是一串数字（秒）
            // addtime holds seconds, so it is multiplied by 1000 to get milliseconds and formatted
            // as a year-month-day string in the device's time zone. For example, "86400" becomes
            // 86,400,000 ms, one day after the epoch. A value that is not numeric throws
            // NumberFormatException here.
            String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(timestamp)*1000));
            time.setText(date);
            return view;
        }
    }
    /*商品列表适配*/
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
        public View getView(int position, View convertView, ViewGroup parent) {
            viewHolder viewHolder = new viewHolder();
            View view = View.inflate(context, gRes.getLayoutId("item_index_goods_list140"), null);
            viewHolder.thumb = (ImageView) view.findViewById(gRes.getViewId("thumb"));
            viewHolder.price = (TextView) view.findViewById(gRes.getViewId("price"));
            viewHolder.title = (TextView) view.findViewById(gRes.getViewId("title"));
            ViewGroup.LayoutParams layoutParams = viewHolder.thumb.getLayoutParams();
            // Makes the thumbnail square at half the screen width minus 15dp. For example, a 1080
            // px wide screen at density 3 gives 540 - 45 = 495 px per side.
            layoutParams.height = (ScreenUtils.getScreenWidth(context))/2-Dp2pxUtil.dip2px(context,15f);
            layoutParams.width =(ScreenUtils.getScreenWidth(context))/2-Dp2pxUtil.dip2px(context,15f);
            viewHolder.thumb.setLayoutParams(layoutParams);
            MallBean bean = mList.get(position);
            if (bean!=null){
                Picasso.with(context).load(MCResource.valueOf(bean.thumb)).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(viewHolder.thumb);//手机网络加载图片
                // The price is shown with a yuan sign in front, for example "¥99" for a price
                // field of "99".
                viewHolder.price.setText("¥"+bean.price);
                viewHolder.title.setText(bean.title);
            }
            return view;
        }
    }
    /*微商适配器*/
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
            viewHolder viewHolder = new viewHolder();
            View view = View.inflate(context, gRes.getLayoutId("item_index_store_list133"), null);
            viewHolder.tejia = (TextView) view.findViewById(gRes.getViewId("tejia"));
            viewHolder.address = (TextView) view.findViewById(gRes.getViewId("store_address"));
            viewHolder.logo = (ImageView) view.findViewById(gRes.getViewId("logo"));
            viewHolder.storeName = (TextView) view.findViewById(gRes.getViewId("store_name"));
            EnterpriseBean bean = mList.get(position);
            if (bean!=null){
                Picasso.with(context).load(MCResource.valueOf(bean.thumb)).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(viewHolder.logo);//手机网络加载图片
                viewHolder.storeName.setText(bean.company);
                viewHolder.address.setText("地址:"+bean.address);
                viewHolder.tejia.setText(bean.new_title);
            }
            return view;
            }
        }
    /**
     * A single holder type shared by both list adapters. Each adapter fills only the fields its
     * row layout has.
     */
    public class viewHolder {
        public ImageView goods_img;
        public TextView price;
        public TextView yishou;
        public TextView tejia;
        public TextView zxzx;
        public TextView fans;
        public TextView hits;
        public TextView ind;
        public TextView address;
        public MyGridView item_gv;
        public TextView dianzan;
        public ImageView logo;
        public TextView storeName;
        TextView title;
        TextView time;
        TextView author;
        ImageView image;
        TextView pinglun;
        public TextView update;
        public LinearLayout ll;
        public HorizontalListView horizon_list;
        public ImageView thumb;
        public ImageView store_img;
    }
    /**
     * Pull-to-refresh sends every section request again. The refreshing state is ended from
     * onfinish when the replies arrive.
     */
    @Override
    public void onRefresh() {
        inData(0);
    }
    @Override
    public void onLoadMore() {

    }
    /**
     * Moves the highlight from the previous dot to the selected one. For example, going from 0 to
     * 1 resets dot 0 to "btn" and sets dot 1 to "but_sy26". If a position has no dot, getChildAt
     * returns null, the exception is printed, and both indices keep their old values.
     */
    @Override
    public void onPageSelected(int position) {
        try{
            lldot.getChildAt(oldPosition).setBackgroundResource(gRes.getDrawableId("btn"));
            lldot.getChildAt(position).setBackgroundResource(gRes.getDrawableId("but_sy26"));
            currentItem = position;
            oldPosition = position;
        }catch(Exception e){e.printStackTrace();}
    }
    /**
     * Required by the page-change interface. Only page selection updates the dots.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }
    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
