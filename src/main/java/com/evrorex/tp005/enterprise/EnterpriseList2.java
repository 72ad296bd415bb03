/*
 * Shows a paged list of stores under a banner image, with a like button on each row and navigation
 * to store detail, search and the personal center. The BaseActivity hooks inflate the layout, find
 * the views and attach listeners, and initData fires the list and banner requests. Every request
 * goes out through setRequst with a tag string, and each reply comes back to onfinish, which
 * branches on that tag: "list" replaces the rows, "more" appends a page, "lbt" fills the banner
 * and "aritclezc" records a like. The page counter is shared by onLoadMore and onRefresh. Like
 * state lives in the "dianzan" preferences file, which getView and onfinish both read and write
 * under the same key.
 */
package com.evrorex.tp005.enterprise;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evrorex.tp005.Personal_Center.Center_Index;
import com.evrorex.tp005.base.BaseActivity;
import com.evrorex.tp005.domain.Def1LbtBean;
import com.evrorex.tp005.domain.TongYongBean;
import com.evrorex.tp005.other.SerchFylist;
import com.evrorex.tp005.other.WebViewActivty;
import com.evrorex.tp005.utils.CircleTransform;
import com.evrorex.tp005.utils.Dp2pxUtil;
import com.evrorex.tp005.utils.MCResource;
import com.evrorex.tp005.utils.ScreenUtils;
import com.evrorex.tp005.view.MyGridView;
import com.evrorex.tp005.view.RefreshListView;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家列表
 */

public class EnterpriseList2 extends BaseActivity implements  RefreshListView.OnRefreshListener,RefreshListView.OnLoadMoreListener ,AdapterView.OnItemClickListener{

    private RefreshListView        refresh_lv;       //下拉刷新控件
    /**
     * onLoadMore increments this counter before each request and onRefresh resets it to 1. The
     * first-page request ignores it and always asks for page 1.
     */
    private int                    page=1;           //当前是第几页
    /**
     * The adapter holds this same list object. Appending here and then calling
     * notifyDataSetChanged shows new rows without building a new adapter.
     */
    private List<EnterpriseBean> mList;                   //商家列表展示
    private MyListAdapter          myListAdapter;    //商家列表适配器
    private ImageButton            btn_right;        //个人中心按钮
    private ImageButton            btn_left;        //搜索按钮
    private ImageView                guanggaowei;            //广告图

    private List<Def1LbtBean> lbtList;               //轮播图
    private View reFview;                            //头部控件布局

    private SharedPreferences  sp;                   //存储键值对
    /**
     * Assigned when a like is sent and read when the "aritclezc" reply is handled.
     */
    private int                zanPosition;          //当前点赞是哪个条目


    @Override
    protected void setContentView() {
        setContentView(gRes.getLayoutId("enterprise_list"));
        // Holds one like flag per store under the key userid + "dianzan/dp" with the value "1".
        // getView treats any non-empty value as liked.
        sp=getSharedPreferences("dianzan", MODE_PRIVATE);
    }


    @Override
    protected void initView() {
        TextView txt_title = (TextView) findViewById(gRes.getViewId("txt_title"));
        txt_title.setText("店铺");
        btn_right= (ImageButton) findViewById(gRes.getViewId("btn_right"));
        btn_left= (ImageButton) findViewById(gRes.getViewId("btn_left"));
        refresh_lv= (RefreshListView) findViewById(gRes.getViewId("refresh_lv"));

        // The banner layout is added as a header before onfinish ever calls setAdapter, so it
        // takes a list position ahead of the data rows.
        reFview=View.inflate(context, gRes.getLayoutId("pager_image"),null);
        refresh_lv.addHeaderView(reFview);

        guanggaowei= (ImageView) reFview.findViewById(gRes.getViewId("guanggaowei"));

    }

    @Override
    protected void setOnClickListener() {
        refresh_lv.setOnRefreshListener(this);
        refresh_lv.setOnLoadListener(this);
        refresh_lv.setOnItemClickListener(this);
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(EnterpriseList2.this.context, Center_Index.class);
                EnterpriseList2.this.context.startActivity(intent);
            }
        });
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SerchFylist.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        // onfinish picks its branch by tag, so handling does not depend on which of these two
        // replies is processed first.
        listRequest();
        lbtRequest();
    }

    /**
     * 轮播图请求
     */
    private void lbtRequest() {

        // The "lbt" tag sends the reply to the banner branch of onfinish, which uses only the
        // first entry.
        RequestParams params=new RequestParams();
        params.put("act","ad_app");
        params.put("itemid","31");
        setRequst(params,"lbt");

    }

    /**
     * 商家请求:加载数据
     */
    private void listRequest() {

        // The page is fixed at "1" rather than read from the page field, so refresh and first load
        // both fetch the first ten rows, and the "list" branch replaces mList with them.
        RequestParams params=new RequestParams();
        params.put("act","list_store");
        params.put("page","1");
        params.put("pagenum","10");
        setRequst(params,"list");


    }


    /**
     * Sends a like for one store's userid. The "aritclezc" tag routes the reply to the branch that
     * writes the local flag. The other parameters are fixed strings.
     */
    private void  zcRequest(String itemid){
        RequestParams params=new RequestParams();
        params.put("act","clike");
        params.put("mid","4");
        params.put("itemid",itemid);
        params.put("op","1");
        setRequst(params,"aritclezc");
    }

    /**
     * 商家请求:加载更多数据
     */
    private void listMoreRequest(String page) {

        // The same action as listRequest, but with the caller's page number and the "more" tag, so
        // onfinish appends the rows instead of replacing the list.
        RequestParams params=new RequestParams();
        params.put("act","list_store");
        params.put("page",page);
        params.put("pagenum","10");
        setRequst(params,"more");
    }

    @Override
    protected void onfinish(String json, String type) {

        // An exception thrown in any branch is caught by the empty catch at the end. That also
        // skips the onRefreshComplete call below, so the refresh header stays in its refreshing
        // state for that reply.
        try {
            if (type.equals("list")){
                // A null or empty first page leaves the current mList and adapter as they were. A
                // non-empty page gets a fresh adapter built over the new list.
                List<EnterpriseBean> list=JSON.parseArray(json, EnterpriseBean.class);
                if (list==null||list.size()<=0) {

                    //找不到数据
                } else {
                    // From here on, mList and the new adapter share one list object.
                    mList=list;
                    myListAdapter = new MyListAdapter(mList);
                    refresh_lv.setAdapter(myListAdapter);
                }
            }

            else if (type.equals("more")){//加载更多

                // If parsing returns null, the size check throws and the outer catch ends
                // handling, with no load-more completion call. If no first page was ever stored,
                // mList is still null and the append throws the same way.
                List<EnterpriseBean> moreList = JSON.parseArray(json, EnterpriseBean.class);
                // Any row of a further page is appended; an empty page ends paging.
                if (moreList.size() > 0) {

                    for (EnterpriseBean store : moreList) {
                        mList.add(store);
                    }
                    if (myListAdapter != null) {
                        myListAdapter.notifyDataSetChanged();
                    }
                    // Both paths call this so the footer leaves its loading state. The empty path
                    // also turns load-more off, and onRefresh is the only place in this class that
                    // turns it back on.
                    refresh_lv.onLoadMoreComplete();
                } else {

                    alertToast("抱歉，暂无相关数据");
                    refresh_lv.setCanLoadMore(false);
                    refresh_lv.onLoadMoreComplete();
                }
            }
            else if(type.equals("aritclezc")){

                // A null bean or a null status throws at the check below and is absorbed by the
                // outer catch, so no flag is written.
                TongYongBean bean = JSON.parseObject(json, TongYongBean.class);

                // The flag is written only when the server reports status "1". zanPosition is whichever
                // row was tapped last.
                if (bean.status.equals("1")) {
                    // The key matches the one getView and the like listener check, so a rebuilt
                    // row keeps the selected icon. commit writes synchronously. If the server's
                    // status is anything but "1" no flag is stored, and the row falls back to the
                    // unliked icon the next time it is rebuilt.
                    SharedPreferences.Editor edit = sp.edit();
                    edit.putString(mList.get(zanPosition).userid+"dianzan/dp", "1");
                    edit.commit();
                }

            }else if(type.equals("lbt")){

                // Only the first banner entry is used. A null or empty list makes get(0) throw
                // inside the inner try, whose catch just prints the trace, so onRefreshComplete
                // below still runs.
                lbtList = JSON.parseArray(json, Def1LbtBean.class);
                try {
                    //轮播图
                    Picasso.with(context).load(MCResource.valueOf(lbtList.get(0).thumb)).placeholder(gRes.getDrawableId("default_gg")).error(gRes.getDrawableId("default_gg")).into(guanggaowei);

                    guanggaowei.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // lbtList is read at click time, so a later banner reply changes where
                            // the image leads. An empty image_url makes the click do nothing.
                            if (!lbtList.get(0).image_url.equals("")){
                                Intent intent = new Intent(EnterpriseList2.this.context, WebViewActivty.class);
                                intent.putExtra("data",lbtList.get(0).image_url);
                                intent.putExtra("title",lbtList.get(0).title);
                                EnterpriseList2.this.context.startActivity(intent);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Runs after every branch that finishes without an uncaught exception, whatever the
            // tag, including "more" and "aritclezc" replies.
            refresh_lv.onRefreshComplete();
        }catch (Exception e){
        }

    }
    //加载更多


    @Override
    public void onLoadMore() {
        // The counter moves before the request, so the first load-more asks for page 2, because
        // page 1 came from listRequest. An empty reply does not roll it back: after pages 2 and 3
        // load and page 4 comes back empty, page stays at 4 until onRefresh.
        page++;
        listMoreRequest(page + "");
    }


    //下拉刷新
    @Override
    public void onRefresh() {
        // Paging starts over at page 1.
        page=1;
        refresh_lv.setCanLoadMore(true);
        // Sends both first-page requests again: the list with page "1" and the banner.
        initData();
    }


    //列表点击事件
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Data rows start at list position 2, so position p maps to mList index p - 2. Positions
        // 0 and 1 (the refresh header and the banner) do nothing.
        if (position >= 2) {
            // The "id" extra carries the store's userid, the same value that keys its like flag.
            Intent intent2 = new Intent(context, EnterpriseShow.class);
            intent2.putExtra("id", mList.get(position - 2).userid);
            startActivity(intent2);
        }
    }

    /**
     * getView creates a new holder on every call and never attaches it to the row view. It only
     * groups the view lookups for that single call.
     */
    class viewHolder {


        public TextView       storeName;
        public TextView       tejia;
        public ImageView logo;
        public TextView hits;//阅读数量
        public TextView address;//地址
        public TextView dianzan;//点赞
        public ImageView img1;
        public ImageView img2;
        public ImageView img3;
        public ImageView img4;
        public ImageView img5;
        public ImageView img6;



        public TextView update;
        public TextView zxzx;
        public MyGridView item_gv;
        public LinearLayout item_ll;

    }

    /*******************************
     * 内部类:列表适配器
     ************************************/

    class MyListAdapter extends BaseAdapter {
        /**
         * Set to the list passed in, which onfinish passes as the activity's mList.
         */
        private List<EnterpriseBean> mList;

        public MyListAdapter(List<EnterpriseBean> list) {
            super();
            this.mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position, not the bean. Code that needs the store must index mList.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // convertView is ignored. Each call inflates a fresh row and looks up every view
            // again, so nothing from a recycled row carries over.
            final viewHolder holder = new viewHolder();
            View view = View.inflate(context, gRes.getLayoutId("item_store_list1"), null);
            holder.logo=(ImageView) view.findViewById(gRes.getViewId("storeatt_item_img"));
            holder.img1=(ImageView)view.findViewById(gRes.getViewId("img1"));
            holder.img2=(ImageView)view.findViewById(gRes.getViewId("img2"));
            holder.img3=(ImageView)view.findViewById(gRes.getViewId("img3"));
            holder.img4=(ImageView)view.findViewById(gRes.getViewId("img4"));
            holder.img5=(ImageView)view.findViewById(gRes.getViewId("img5"));
            holder.img6=(ImageView)view.findViewById(gRes.getViewId("img6"));



            holder.storeName = (TextView)view.findViewById(gRes.getViewId("store_name"));
            holder.tejia=(TextView)view.findViewById(gRes.getViewId("tejia"));
            holder.address=(TextView)view.findViewById(gRes.getViewId("address"));
            holder.hits = (TextView) view.findViewById(gRes.getViewId("hits"));
            holder.dianzan = (TextView)view.findViewById(gRes.getViewId("storeatt_item_dianzan_tv"));

            // lp1 is img1's own layout params object, and below it is given to several images, so
            // they all share one instance. Its side is a third of the screen width minus 13 dp as
            // converted by Dp2pxUtil. A 1080-pixel-wide screen gives 360 pixels minus that
            // converted margin.
            ViewGroup.LayoutParams lp1 = holder.img1.getLayoutParams();
            lp1.width =(ScreenUtils.getScreenWidth(EnterpriseList2.this.context)/3)- Dp2pxUtil.dip2px(EnterpriseList2.this.context,13);
            lp1.height = (ScreenUtils.getScreenWidth(EnterpriseList2.this.context)/3)- Dp2pxUtil.dip2px(EnterpriseList2.this.context,13);

            // A new params object with the same square side, plus 10 dp margins on the left and
            // right.
            LinearLayout.LayoutParams lp2 =new LinearLayout.LayoutParams((ScreenUtils.getScreenWidth(EnterpriseList2.this.context)/3)- Dp2pxUtil.dip2px(EnterpriseList2.this.context, 13),(ScreenUtils.getScreenWidth(EnterpriseList2.this.context)/3)- Dp2pxUtil.dip2px(EnterpriseList2.this.context,13));
            lp2.setMargins(Dp2pxUtil.dip2px(EnterpriseList2.this.context, 10), 0, Dp2pxUtil.dip2px(EnterpriseList2.this.context, 10), 0);


            // img2 is first given lp1 and then replaced with lp2 two lines down. In the end img2
            // and img5 use lp2 and the other four slots use lp1.
            holder.img1.setLayoutParams(lp1);
            holder.img2.setLayoutParams(lp1);

            holder.img2.setLayoutParams(lp2);
            holder.img3.setLayoutParams(lp1);


            holder.img4.setLayoutParams(lp1);

            holder.img5.setLayoutParams(lp2);
            holder.img6.setLayoutParams(lp1);

            // The click listener reads the position back from this tag.
            holder.dianzan.setTag(position);
            EnterpriseBean isbean = mList.get(position);
            // For a null bean the row keeps its layout defaults, but the like listener below is
            // still attached.
            if (isbean != null) {

                Picasso.with(context).load(MCResource.valueOf(isbean.thumb)).resize(200, 200).transform(new CircleTransform()).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(holder.logo);
                holder.storeName.setText(isbean.company);
                holder.hits.setText(isbean.hits);
                holder.address.setText(isbean.area+"|"+isbean.address);
                holder.tejia.setText(isbean.new_title);
                // The list is padded to exactly six entries, one per fixed image slot. With three
                // thumbnails, slots 4 to 6 get empty strings, which go through MCResource.valueOf
                // like real paths. When mall_thumb is null, no load is started for any of the six
                // slots.
                List<String> thumblist = new ArrayList<String>();
                if(isbean.mall_thumb!=null){

                    if(isbean.mall_thumb.size()>=6) {


                        thumblist.add(isbean.mall_thumb.get(0).thumb);
                        thumblist.add(isbean.mall_thumb.get(1).thumb);
                        thumblist.add(isbean.mall_thumb.get(2).thumb);
                        thumblist.add(isbean.mall_thumb.get(3).thumb);
                        thumblist.add(isbean.mall_thumb.get(4).thumb);
                        thumblist.add(isbean.mall_thumb.get(5).thumb);
                    } else if (isbean.mall_thumb.size() == 5) {
                        thumblist.add(isbean.mall_thumb.get(0).thumb);
                        thumblist.add(isbean.mall_thumb.get(1).thumb);
                        thumblist.add(isbean.mall_thumb.get(2).thumb);
                        thumblist.add(isbean.mall_thumb.get(3).thumb);
                        thumblist.add(isbean.mall_thumb.get(4).thumb);
                        thumblist.add("");
                    }else if (isbean.mall_thumb.size() == 4) {
                        thumblist.add(isbean.mall_thumb.get(0).thumb);
                        thumblist.add(isbean.mall_thumb.get(1).thumb);
                        thumblist.add(isbean.mall_thumb.get(2).thumb);
                        thumblist.add(isbean.mall_thumb.get(3).thumb);
                        thumblist.add("");
                        thumblist.add("");
                    }else if (isbean.mall_thumb.size() == 3) {
                        thumblist.add(isbean.mall_thumb.get(0).thumb);
                        thumblist.add(isbean.mall_thumb.get(1).thumb);
                        thumblist.add(isbean.mall_thumb.get(2).thumb);
                        thumblist.add("");
                        thumblist.add("");
                        thumblist.add("");
                    }else if (isbean.mall_thumb.size() == 2) {
                        thumblist.add(isbean.mall_thumb.get(0).thumb);
                        thumblist.add(isbean.mall_thumb.get(1).thumb);
                        thumblist.add("");
                        thumblist.add("");
                        thumblist.add("");
                        thumblist.add("");
                    }else if (isbean.mall_thumb.size() == 1) {
                        thumblist.add(isbean.mall_thumb.get(0).thumb);
                        thumblist.add("");
                        thumblist.add("");
                        thumblist.add("");
                        thumblist.add("");
                        thumblist.add("");
                    }else if (isbean.mall_thumb.size() == 0) {
                        thumblist.add("");
                        thumblist.add("");
                        thumblist.add("");
                        thumblist.add("");
                        thumblist.add("");
                        thumblist.add("");
                    }

                    // Each slot shows the defaultbj drawable while loading and again if the load
                    // fails.
                    Picasso.with(context).load(MCResource.valueOf(thumblist.get(0))).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(holder.img1);
                    Picasso.with(context).load(MCResource.valueOf(thumblist.get(1))).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(holder.img2);
                    Picasso.with(context).load(MCResource.valueOf(thumblist.get(2))).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(holder.img3);
                    Picasso.with(context).load(MCResource.valueOf(thumblist.get(3))).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(holder.img4);
                    Picasso.with(context).load(MCResource.valueOf(thumblist.get(4))).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(holder.img5);
                    Picasso.with(context).load(MCResource.valueOf(thumblist.get(5))).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(holder.img6);
                }
                    /*
                  * 根据SP 判断是否已经点过赞
                  */
                if (!sp.getString(mList.get(position).userid + "dianzan/dp","").equals("")) {
                    //说明已经点过赞
                    Drawable drawable = context.getResources().getDrawable( gRes.getDrawableId("dp_zan_sel"));
                    // setCompoundDrawables draws a drawable only with the bounds set here, which
                    // is why both branches size it to its minimum width and height first.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.dianzan.setCompoundDrawables(drawable, null, null, null);
                } else {
                    //说明还没点过赞
                    Drawable drawable = context.getResources().getDrawable( gRes.getDrawableId("zan_pingdefult"));
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.dianzan.setCompoundDrawables(drawable, null, null, null);
                }
                // Shows the server's count as text. The like listener later parses this same field
                // as an int.
                holder.dianzan.setText(mList.get(position).agree);

            }
            //点赞的监听
            holder.dianzan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The position comes from the tag set in getView. Any non-empty stored flag
                    // blocks a second like.
                    int position1 = (Integer) v.getTag();
                    if (!sp.getString(mList.get(position1).userid + "dianzan/dp", "").equals("")) {
                        alertToast("您已经赞过");
                    } else {
                        // The count and icon change at once, before the server replies. A count of
                        // "12" shows 13, but mList keeps "12", so a rebuilt row shows 12 again. A
                        // non-numeric count makes parseInt throw here.
                        holder.dianzan.setText((Integer.parseInt(mList.get(position1).agree) + 1) + "");
                        Drawable drawable = context.getResources().getDrawable(gRes.getDrawableId("dp_zan_sel"));
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        holder.dianzan.setCompoundDrawables(drawable, null, null, null);
                        // The request goes out first and zanPosition is set after it. onfinish
                        // reads zanPosition when it handles the reply, to find which store to
                        // flag.
                        zcRequest(mList.get(position1).userid);
                        zanPosition = position1;
                    }
                }
            });


            return view;
        }
    }

    /*
             * 内部类:图片线性布局适配器
             */

    class MyhorListAdapter extends BaseAdapter {

        /**
         * Each string is one image path, and each row of this adapter shows one of them.
         */
        List<String> mall_thumb;

        public MyhorListAdapter(List<String > mlist) {
            super();
            this.mall_thumb = mlist;
        }

        @Override
        public int getCount() {
            return mall_thumb.size();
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

            // As in MyListAdapter, convertView is ignored and each call inflates a new cell.
            View view = View.inflate(context, gRes.getLayoutId("item_img_list1"), null);
            ImageView img_view = (ImageView) view.findViewById(gRes.getViewId("item_img"));
            ViewGroup.LayoutParams lp = img_view.getLayoutParams();
            // The side is a third of the screen width minus 20 raw pixels, with no dp conversion.
            // A 1080-pixel-wide screen gives 360 − 20 = 340 pixels.
            lp.width = ScreenUtils.getScreenWidth(context)/3-20;
            lp.height = ScreenUtils.getScreenWidth(context)/3-20;
            img_view.setLayoutParams(lp);
            Picasso.with(EnterpriseList2.this.context).load(MCResource.valueOf(mall_thumb.get(position))).placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj")).into(img_view);
            return view;
        }
    }

}
