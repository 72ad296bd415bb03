/*
 * Shows one forum post with its replies and lets the user reply to it or report it. initView reads
 * pid, title and catid from the launching Intent. initData then sends the post request ("detail",
 * type 3) and the reply-list request ("list", type 4). Replying ("fabu", type 6) and reporting
 * ("jubao", type 7) go through the same setRequst call, and every response comes back to onfinish,
 * which picks its branch by the sign string. The reply panel bottom_ll is toggled by show, hide
 * and fasong, which share the mark flag and the contents field with huifu.
 */
package com.evrorex.tp005.Personal_Center;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evrorex.tp005.base.BaseActivity;
import com.evrorex.tp005.domain.TongYongBean;
import com.evrorex.tp005.utils.DateUtils;
import com.evrorex.tp005.utils.SharedPrefUtil;
import com.evrorex.tp005.view.MyListView;
import com.loopj.android.http.RequestParams;

import java.util.List;

public class ForumDetailsActivity extends BaseActivity {
    private Bundle bun;
    private ShopDetailBean cBean;
    /**
     * flag_tv starts hidden in initView and is shown only once a reply list longer than six
     * characters arrives.
     */
    private TextView name_tv,time_tv,content_tv,auther_tv,zishu_tv,flag_tv,title_tv;
    private WebView webview;
    private LinearLayout imgv_lin,bottom_ll;
    private ImageView imgv;
    private MyListView lv;
    private List<LunTanBean> mList;
    private TeaCultureAdapter6 adapter;
    private EditText pinlun_et;
    private  int page = 1;// 全局变量，当前页
    /**
     * Read from the Intent extras in initView; with no extras they stay null, title_tv shows no
     * text and the requests carry a null pid.
     */
    private String pid,title,catid;
    private SharedPrefUtil prefUtil;//本地存储

    @Override
    protected void setContentView() {
        setContentView(gRes.getLayoutId("activity_details_forum"));
        prefUtil=new SharedPrefUtil(context,"dianzan");
    }

    @Override
    protected void initView() {
        name_tv= (TextView) findViewById(gRes.getViewId("name_tv"));
        imgv= (ImageView) findViewById(gRes.getViewId("imgv"));
        time_tv= (TextView) findViewById(gRes.getViewId("time_tv"));
        title_tv= (TextView) findViewById(gRes.getViewId("title_tv"));
        webview= (WebView) findViewById(gRes.getViewId("webview"));
        content_tv= (TextView) findViewById(gRes.getViewId("content_tv"));
        imgv_lin= (LinearLayout) findViewById(gRes.getViewId("imgv_lin"));
        bottom_ll= (LinearLayout) findViewById(gRes.getViewId("bottom_ll"));
        auther_tv= (TextView) findViewById(gRes.getViewId("auther_tv"));
        zishu_tv= (TextView) findViewById(gRes.getViewId("zishu_tv"));
        flag_tv= (TextView) findViewById(gRes.getViewId("flag_tv"));
        flag_tv.setVisibility(View.GONE);
        pinlun_et= (EditText) findViewById(gRes.getViewId("pinlun_et"));
        lv= (MyListView) findViewById(gRes.getViewId("lv"));
        bun = this.getIntent().getExtras();
        if (bun != null) {
            pid =bun.getString("pid");
            title=bun.getString("title");
            catid=bun.getString("catid");
        }
        title_tv.setText(title);
        pinlun_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String contents = pinlun_et.getText().toString();
                // Going over 300 characters only shows a warning here and the text is kept; fasong
                // is what refuses to send it. Example: 42 characters shows "42/300".
                if (contents.length()>300){
                    alertToast("回复字数超过300上限");
                }
                zishu_tv.setText(contents.length()+"/300");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        lv.setFocusable(false);

    }
    @Override
    protected void setOnClickListener() {

    }

    @Override
    protected void initData() {
        RequestParams params = new RequestParams();
        params.put("act", "forum");
        params.put("type","3");
        params.put("pid", pid);
        // The stored "appauthid" is sent, or an empty string when none is stored.
        params.put("appauth", prefUtil.getString("appauthid",""));
        setRequst(params, "detail");
        //评论列表请求
        liebiao();

    }
    private void jubao() {
        RequestParams params = new RequestParams();
        params.put("act", "forum");
        params.put("type","7");
        params.put("pid", pid);
        params.put("appauth", prefUtil.getString("appauthid",""));
        setRequst(params, "jubao");
    }
    /**
     * 发表回复
     */
    public void huifu() {
        RequestParams params = new RequestParams();
        params.put("act", "forum");
        params.put("type","6");
        params.put("pid", pid);
        params.put("catid", catid);
        // contents holds the trimmed text fasong set just before calling; it is put into the
        // params here, before fasong resets it to null.
        params.put("content", contents);
        params.put("appauth", prefUtil.getString("appauthid",""));
        setRequst(params, "fabu");
    }
    /**
     * 评论列表
     */
    public void liebiao() {
        RequestParams params = new RequestParams();
        params.put("act", "forum");
        params.put("type","4");
        params.put("pid",pid);
        setRequst(params, "list");
    }
    @Override
    protected void onfinish(String string, String sign) {
        if ("detail".equals(sign)) {
            cBean=new ShopDetailBean();
                cBean= JSON.parseObject(string,ShopDetailBean.class);
                // setdata parses addtime as a number, so this branch expects a post whose addtime
                // is numeric.
                setdata(cBean);
        }else if(sign.equals("fabu")){
            try {
                // Both status outcomes show the server's msg; a response that fails to parse is
                // caught and only printed, with no toast.
                TongYongBean bean = JSON.parseObject(string,
                        TongYongBean.class);
                if (bean != null) {
                    if (bean.status != null && bean.status.equals("1")) {
                        alertToast(bean.msg);
                    }else {
                        alertToast(bean.msg);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if(sign.equals("jubao")){
            try {
                TongYongBean bean = JSON.parseObject(string,
                        TongYongBean.class);
                if (bean != null) {
                    if (bean.status != null && bean.status.equals("1")) {
                        alertToast(bean.msg);
                    }else {
                        alertToast(bean.msg);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if ("list".equals(sign)) {
            // A body of six characters or fewer, such as "[]", leaves the reply list and flag_tv
            // untouched.
            if(string.length()>6){
                flag_tv.setVisibility(View.VISIBLE);
                mList=JSON.parseArray(string,LunTanBean.class);
                adapter = new TeaCultureAdapter6(mList, this);
                lv.setAdapter(adapter);

            }
        }
    }
    /**
     * 填充数据
     * @param cBean
     */
    private void setdata(ShopDetailBean cBean) {
        content_tv.setText(cBean.getContent());
        name_tv.setText(cBean.getTitle());
        auther_tv.setText(cBean.getTruename());
        // addtime is in seconds and DateUtils takes milliseconds, so "1500" becomes 1500000; a
        // non-numeric value throws NumberFormatException.
        time_tv.setText(DateUtils.getDateToString(Long.parseLong(cBean.getAddtime()) * 1000));
    }
    //发回复
    private String contents =null;
    public void fasong(View view) {
        // Trimming first means a reply of only spaces counts as empty, and the length limit
        // ignores surrounding whitespace.
        contents=pinlun_et.getText().toString().trim();
        if(TextUtils.isEmpty(contents)){
            alertToast("请输入回复内容");
        }else{
            // Example: 300 characters is sent; 301 shows the limit toast and leaves the panel open
            // with the text still in it.
            if (contents.length()<=300){//判断回复的字数
                huifu();
                // After sending, the panel closes and mark goes back to true, so the next show
                // call opens it again.
                bottom_ll.setVisibility(View.GONE);
                mark=true;
                pinlun_et.getText().clear();
                // huifu has already filled the request params, so clearing contents here does not
                // change what is sent.
                contents=null;
            }else{
                alertToast("帖子字数超过300上限");
            }
        }
    }
    /**
     * true while the reply panel is hidden: show opens the panel when true and closes it when
     * false, and hide and fasong reset it to true.
     */
    private  Boolean mark=true;
    //点击回复显示或收起回复输入框
    public void show(View view) {
        if (mark){
            bottom_ll.setVisibility(View.VISIBLE);
            mark=false;
        }else{
            bottom_ll.setVisibility(View.GONE);
            pinlun_et.getText().clear();
            contents=null;
            mark=true;

        }
    }
    //收起回复输入框
    public void hide(View view) {
        bottom_ll.setVisibility(View.GONE);
        pinlun_et.getText().clear();
        contents=null;
        mark=true;
    }
    /**
     * Takes a View so it matches a click-handler signature, and passes straight to the private
     * jubao.
     */
    public void jubao(View view) {
        jubao();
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
            View view = inflater.inflate(
                    gRes.getLayoutId("item_tea_culture11"), null);
            TextView titleTv = (TextView) view
                    .findViewById(gRes.getViewId("title_tv"));//用户名
            TextView contentTv = (TextView) view
                    .findViewById(gRes.getViewId("content_tv"));//回复内容
            TextView timeTv = (TextView) view
                    .findViewById(gRes.getViewId("time_tv"));//回复时间
            bean = list.get(position);
            titleTv.setText(bean.getUsername());
            contentTv.setText(bean.getContent());
            // Same conversion as setdata: addtime in seconds times 1000 gives the milliseconds
            // DateUtils expects, and a non-numeric value throws.
            timeTv.setText(DateUtils.getDateToString(Long.parseLong(bean.getAddtime()) * 1000));
            return view;
        }


    }
}
