/*
 * Lists forum sections in a pull-to-refresh list, fetching page 1 on start or refresh and later
 * pages on load-more, both through setRequst, with each reply arriving in onfinish tagged "forum"
 * or "more". The "forum" reply replaces mList and builds a new adapter. The "more" reply parses
 * each JSON entry by hand and appends it to that same list, which the adapter also holds, so
 * notifyDataSetChanged shows the added rows. Tapping a row opens ForumListActivity with its
 * catname and catid, or opens the Login screen when no "appauthid" is stored.
 */
package com.evrorex.tp005.Personal_Center;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evrorex.tp005.base.BaseActivity;
import com.evrorex.tp005.other.Login;
import com.evrorex.tp005.utils.MCResource;
import com.evrorex.tp005.utils.SharedPrefUtil;
import com.evrorex.tp005.view.RefreshListView;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ForumActivity extends BaseActivity implements AdapterView.OnItemClickListener, RefreshListView.OnRefreshListener, RefreshListView.OnLoadMoreListener {
    private RefreshListView lv;
    private List<LunTanBean> mList;
    private TeaCultureAdapter6 adapter;
    /**
     * Page number sent by loadData; onLoadMore raises it before the request, so the first
     * load-more asks for page 2, and onRefresh puts it back to 1.
     */
    private int page = 1;// 全局变量，当前页
    private SharedPrefUtil prefUtil;//本地存储
    @Override
    protected void setContentView() {
        setContentView(gRes.getLayoutId("activity_forum"));
        // The "dianzan" preferences hold the "appauthid" value that onItemClick checks to decide
        // whether the user is logged in.
        prefUtil=new SharedPrefUtil(context,"dianzan");
    }

    @Override
    protected void initView() {
        lv = (RefreshListView) findViewById(gRes.getViewId("lv"));
    }

    @Override
    protected void initData() {
        RequestParams params       = new RequestParams();
        params.put("act", "forum");
        params.put("type","1");
        // Always page 1, whatever page holds, so a refresh restarts the list from the top.
        params.put("page","1");
        setRequst(params, "forum");
    }
    private void loadData() {
        RequestParams params       = new RequestParams();
        params.put("act", "forum");
        params.put("type","1");
        params.put("page",page+"");
        setRequst(params, "more");
    }
    @Override
    protected void setOnClickListener() {
        lv.setOnItemClickListener(this);
        lv.setOnRefreshListener(this);
        lv.setOnLoadListener(this);

    }

    @Override
    protected void onfinish(String string, String sign) {
        if(sign.equals("forum")){
            // A body of six characters or fewer, such as "[]", counts as no data; mList then keeps
            // its earlier value, possibly null, which the adapter's getCount treats as zero rows.
            if(string.length()>6){
                mList=JSON.parseArray(string,LunTanBean.class);
                // A first page of 10 or more sections turns load-more on; with 9 or fewer, no next
                // page is requested.
                if(mList.size()>9){
                    lv.setCanLoadMore(true);
                }else{
                    lv.setCanLoadMore(false);
                }
            }else{
                alertToast("暂无数据");
            }
            adapter = new TeaCultureAdapter6(mList, this);
            lv.setAdapter(adapter);
            lv.onRefreshComplete();
        }else if ("more".equals(sign)) {
            if(string.length()>6){
                try {
                    JSONArray array = new JSONArray(string);
                    for (int i = 0; i < array.length(); i++) {//添加数据到集合
                        JSONObject o = (JSONObject) array.get(i);
                        LunTanBean item=new LunTanBean();//每条数据都要新建对象，不能复用同一个对象
                        // getString throws JSONException when catid, catname, count or thumb is
                        // missing, which stops the loop and lands in the catch block below.
                        item.setCatid(o.getString("catid"));
                        item.setCatname(o.getString("catname"));
                        item.setCount(o.getString("count"));
                        item.setThumb(o.getString("thumb"));
                        item.setPl_number(o.optString("pl_number"));// a missing one shows "0", as on page 1
                        mList.add(item);
                    }
                    lv.onLoadMoreComplete();
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                    // The entries parsed before the failure are shown.
                    adapter.notifyDataSetChanged();
                    alertToast("没有更多数据");
                    // A parse failure is handled like an empty page: load-more is switched off so
                    // no further page is requested.
                    lv.setCanLoadMore(false);
                    lv.onLoadMoreComplete();
                }
            }else{
                alertToast("没有更多数据");
                lv.setCanLoadMore(false);
                lv.onLoadMoreComplete();
            }

            lv.onLoadMoreComplete();
        }
    }
    @Override
    public void onLoadMore() {
        page++;// 让当前页++
        loadData();// 获取更多数据
    }

    @Override
    public void onRefresh() {
        page = 1;// 让当前页变成第一页
        initData();// 获取第一页数据
    }

    public class TeaCultureAdapter6 extends BaseAdapter {
        private LunTanBean bean;
        private Context context;
        private List<LunTanBean> list;
        private LayoutInflater inflater;

        public TeaCultureAdapter6(List<LunTanBean> list, Context context) {
            this.list = list;
            this.context = context;
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return list == null ? 0 : list.size();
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
            // A new row is inflated on every call and convertView is not reused, so each row is
            // filled from scratch.
            View view = inflater.inflate(
                    gRes.getLayoutId("item_tea_culture9"), null);
            TextView titleTv = (TextView) view
                    .findViewById(gRes.getViewId("title_tv"));//板块名称
            TextView zhutiTv = (TextView) view
                    .findViewById(gRes.getViewId("zhuti_tv"));//主贴数量
            TextView tieziTv = (TextView) view
                    .findViewById(gRes.getViewId("tiezi_tv"));//帖子数量
            ImageView imgView = (ImageView) view
                    .findViewById(gRes.getViewId("luntan_img"));//图片
            bean = list.get(position);
            titleTv.setText(bean.getCatname());
            if (!TextUtils.isEmpty(bean.getCount()) && bean.getCount() != null) {
                tieziTv.setText( bean.getCount());
            }else{
                tieziTv.setText("0");
            }
            if (!TextUtils.isEmpty(bean.getPl_number()) && bean.getPl_number() != null) {
                zhutiTv.setText( bean.getPl_number());
            }else{
                zhutiTv.setText("0");
            }
            //板块图片
            if(!TextUtils.isEmpty(bean.getThumb())){
                imgView.setVisibility(View.VISIBLE);
                imgView.setBackgroundDrawable(null);//加透明底
                Picasso.with(context).load(MCResource.valueOf(bean.getThumb()))
                        .placeholder(gRes.getDrawableId("defaultbj")).error(gRes.getDrawableId("defaultbj"))
                        .into(imgView);

            }
            return view;
        }


    }
    /**
     * 点击板块进入二级栏目，未登录时先跳转登录
    */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (prefUtil.getString("appauthid","").equals("")){
            Intent intent=new Intent(context, Login.class);
            context.startActivity(intent);
        }else{
            // The click position is reduced by one before indexing mList, so position 1 opens the
            // first section.
            LunTanBean bean = mList.get(position-1);
            Intent intent = new Intent();
            intent.setClass(context, ForumListActivity.class);
            intent.putExtra("title", bean.getCatname());
            intent.putExtra("catid", bean.getCatid());
            startActivity(intent);
        }
    }
}
