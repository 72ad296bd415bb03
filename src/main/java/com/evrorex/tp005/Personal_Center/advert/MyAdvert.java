/*
 * Shows the user's advertising screen as a two-page ViewPager switched by a radio group: page one
 * lists promotion slots for a chosen site module, and page two lists the user's reward ads
 * filtered by review status, with counts. Each loader builds RequestParams with act "ad_buy", a
 * numeric type and the stored appauth value, and passes them to setRequst with a tag; onfinish
 * matches that tag to refill tgdatas or jldatas, which the list adapters read directly. The fields
 * module, status and page are request state shared by clicks, onResume and load-more. The code
 * needs setContentView to run before initData, which fills advertmkBeans, and initView to run
 * before initData, which sets an adapter on a view that initView looks up.
 */
package com.evrorex.tp005.Personal_Center.advert;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evrorex.tp005.base.BaseActivity;
import com.evrorex.tp005.utils.DateUtils;
import com.evrorex.tp005.utils.MCResource;
import com.evrorex.tp005.utils.SharedPrefUtil;
import com.evrorex.tp005.view.FixedSpeedScroller;
import com.evrorex.tp005.view.HorizontalListView;
import com.evrorex.tp005.view.RefreshListView;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The activity is its own listener for the tab radio group, the pager's page changes and the
 * reward list's load-more.
 */
public class MyAdvert extends BaseActivity implements RadioGroup.OnCheckedChangeListener,
        ViewPager.OnPageChangeListener, RefreshListView.OnLoadMoreListener {

    private ArrayList<View> listViews;
    private ViewPager view_pager;
    private RadioGroup main_radio;
    private RadioButton rb_tg, rb_jl;
    private int width, height;
    private HorizontalListView ad_mk_lv;
    private RefreshListView ad_lv;
    private LinearLayout tishi_ll;
    private LinearLayout jl_sh_ll, jl_tg_ll;
    private TextView jl_sh_tv, jl_tg_tv, jl_sh_num_tv, jl_tg_num_tv;
    private ArrayList<AdvertmkBean> beans;
    private List<AdverttgBean> promotiontgBeans;    //获取推广列表
    private List<AdvertjlBean> promotionjlBeans;    //获取奖励列表
    private RefreshListView jl_lv;
    /**
     * Stays null until a reward result creates it, so the status-tab click handlers check for null
     * before notifying.
     */
    private jlListAdapter jladapter;
    private tgListAdapter tgadapter;
    private mkListAdapter mkAdapter;
    /**
     * The promotion adapter reads this list by reference, so it is cleared and refilled in place
     * and never replaced.
     */
    private List<AdverttgBean> tgdatas;  //推广广告数据
    /**
     * The reward adapter reads this list by reference; it is cleared on a fresh load and appended
     * to on load-more.
     */
    private List<AdvertjlBean> jldatas;    //奖励广告数据
    private String module = "index";  //模块名，默认首页
    private List<AdvertmkBean> advertmkBeans; //模块名字等
    private String newmid = "";
    private String word = "";
    private String status = "2"; //2:审核中,3:已通过
    private PopupWindow window;
    /**
     * Number of the last reward page requested. It is reset to 1 before each fresh reward load and
     * raised by onLoadMore; tgMoreList also reads it.
     */
    private int page = 1;
    /**
     * Preferences file "dianzan"; every request reads its "appauthid" entry and sends an empty
     * string when the entry is absent.
     */
    private SharedPrefUtil prefUtil;

    @Override
    protected void setContentView() {
        // Layouts, views and drawables are looked up by name through gRes instead of compile-time
        // R ids.
        setContentView(gRes.getLayoutId("activity_my_advert"));
        prefUtil = new SharedPrefUtil(context, "dianzan");
        tgdatas = new ArrayList<AdverttgBean>();
        jldatas = new ArrayList<AdvertjlBean>();
        // The three lists are created here, before initData fills the module list and before any
        // reply reaches onfinish.
        advertmkBeans = new ArrayList<AdvertmkBean>();
    }

    @Override
    protected  void onResume(){
        super.onResume();
        page = 1;
        status = "2";
        jlList();
        loadNum();
    };

    @Override
    protected void initView() {
        // setCompoundDrawables draws a drawable only within the bounds already set on it, so both
        // underline drawables get their intrinsic size as bounds first.
        Drawable drawable_tg_hong = getResources().getDrawable(
                gRes.getDrawableId("tg_hong_line"));
        drawable_tg_hong.setBounds(0, 0, drawable_tg_hong.getMinimumWidth(),
                drawable_tg_hong.getMinimumHeight());
        Drawable drawable_jh_bai = getResources().getDrawable(
                gRes.getDrawableId("tg_bai_line"));
        drawable_jh_bai.setBounds(0, 0, drawable_jh_bai.getMinimumWidth(),
                drawable_jh_bai.getMinimumHeight());
        view_pager = (ViewPager) findViewById(gRes.getViewId("view_pager"));
        main_radio = (RadioGroup) findViewById(gRes.getViewId("main_radio"));
        rb_tg = (RadioButton) findViewById(gRes.getViewId("rb_tg"));
        rb_jl = (RadioButton) findViewById(gRes.getViewId("rb_jl"));
        main_radio.check(gRes.getViewId("rb_js"));
        listViews = new ArrayList<View>();
        LayoutInflater mInflater = getLayoutInflater();
        // The two pages are inflated without a parent; MyPagerAdapter attaches them to the pager
        // later.
        View view1 = mInflater.inflate(gRes.getLayoutId("advert1"), null);
        View view2 = mInflater.inflate(gRes.getLayoutId("advert2"), null);
        listViews.add(view1);
        listViews.add(view2);
        // Views are looked up inside each page rather than through the activity, because the pages
        // are not attached to the window yet.
        ad_lv = (RefreshListView) view1.findViewById(gRes.getViewId("ad_lv"));
        ad_mk_lv = (HorizontalListView) view1.findViewById(gRes.getViewId("ad_mk_lv"));
        tishi_ll = (LinearLayout) view1.findViewById(gRes.getViewId("tishi_ll"));
        jl_sh_ll = (LinearLayout) view2.findViewById(gRes.getViewId("jl_sh_ll"));
        jl_tg_ll = (LinearLayout) view2.findViewById(gRes.getViewId("jl_tg_ll"));
        jl_sh_tv = (TextView) view2.findViewById(gRes.getViewId("jl_sh_tv"));
        jl_tg_tv = (TextView) view2.findViewById(gRes.getViewId("jl_tg_tv"));
        jl_sh_num_tv = (TextView) view2.findViewById(gRes.getViewId("jl_sh_num_tv"));
        jl_tg_num_tv = (TextView) view2.findViewById(gRes.getViewId("jl_tg_num_tv"));
        jl_lv = (RefreshListView) view2.findViewById(gRes.getViewId("jl_lv"));
        // Starts with the red line under the promotion tab and the white line under the reward
        // tab, to match page 0.
        rb_tg.setCompoundDrawables(null, null, null, drawable_tg_hong);
        rb_jl.setCompoundDrawables(null, null, null, drawable_jh_bai);
        view_pager.setAdapter(new MyPagerAdapter(listViews));
        // Runs before the page listener is set, so the pager's scroller is already replaced when
        // the first tab switch animates.
        setViewPagerScrollSpeed();
        view_pager.setCurrentItem(0);
        main_radio.setOnCheckedChangeListener(this);
        view_pager.setOnPageChangeListener(this);
        // Only the reward list gets a load-more listener; onLoadMore always pages the reward list.
        jl_lv.setOnLoadListener(this);
    }

    @Override
    protected void setOnClickListener() {
        ad_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position is offset by one against tgdatas: position 1 opens
                // tgdatas.get(0). The slot's name, size, price, type and pid are passed on to
                // AdvertPay.
                Intent intent = new Intent(context, AdvertPay.class);
                intent.putExtra("admc",tgdatas.get(position-1).name);
                intent.putExtra("adgg",tgdatas.get(position-1).width+"*"+tgdatas.get(position-1).height);
                intent.putExtra("adprice",tgdatas.get(position-1).price);
                intent.putExtra("adtype",tgdatas.get(position-1).typename);
                intent.putExtra("adtypeid",tgdatas.get(position-1).typeid);
                intent.putExtra("adpid",tgdatas.get(position-1).pid);
                startActivity(intent);
            }
        });
        jl_sh_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Darkens the "in review" label, greys the "passed" label, and reloads the reward
                // list with status "2" from page 1.
                jl_sh_tv.setTextColor(Color.parseColor("#464646"));
                jl_tg_tv.setTextColor(Color.parseColor("#999999"));
                status = "2";
                // Clearing and then notifying empties the visible list at once, so rows from the
                // other status are not shown while the new request runs.
                jldatas.clear();
                page = 1;
                if(jladapter == null){
                    jlList();
                }else {
                    jladapter.notifyDataSetChanged();
                    jlList();
                }
            }
        });
        jl_tg_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mirror of the handler above: the "passed" label is darkened and the list
                // reloads with status "3".
                jl_sh_tv.setTextColor(Color.parseColor("#999999"));
                jl_tg_tv.setTextColor(Color.parseColor("#464646"));
                status = "3";
                jldatas.clear();
                page = 1;
                if(jladapter == null){
                    jlList();
                }else {
                    jladapter.notifyDataSetChanged();
                    jlList();
                }
            }
        });
        ad_mk_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clears every flag and then sets only the tapped one, so exactly one module shows
                // its underline. The promotion list is then fetched again for that module.
                for (int i = 0; i < advertmkBeans.size(); i++) {
                    advertmkBeans.get(i).flag = false;
                }
                advertmkBeans.get(position).flag = true;
                module = advertmkBeans.get(position).module;
                tgList();
                mkAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initData() {
        // Builds the fixed strip of 13 modules. Only the first is flagged, which matches the
        // default module "index" that the first tgList call sends.
        AdvertmkBean advertmkBean1 = new AdvertmkBean();
        advertmkBean1.name = "首页";
        advertmkBean1.module = "index";
        advertmkBean1.flag = true;
        AdvertmkBean advertmkBean2 = new AdvertmkBean();
        advertmkBean2.name = "供应";
        advertmkBean2.module = "sell";
        advertmkBean2.flag = false;
        AdvertmkBean advertmkBean3 = new AdvertmkBean();
        advertmkBean3.name = "求购";
        advertmkBean3.module = "buy";
        advertmkBean3.flag = false;
        AdvertmkBean advertmkBean4 = new AdvertmkBean();
        advertmkBean4.name = "人才";
        advertmkBean4.module = "job";
        advertmkBean4.flag = false;
        AdvertmkBean advertmkBean5 = new AdvertmkBean();
        advertmkBean5.name = "招商";
        advertmkBean5.module = "info";
        advertmkBean5.flag = false;
        AdvertmkBean advertmkBean6 = new AdvertmkBean();
        advertmkBean6.name = "品牌";
        advertmkBean6.module = "brand";
        advertmkBean6.flag = false;
        AdvertmkBean advertmkBean7 = new AdvertmkBean();
        advertmkBean7.name = "商城";
        advertmkBean7.module = "mall";
        advertmkBean7.flag = false;
        AdvertmkBean advertmkBean8 = new AdvertmkBean();
        advertmkBean8.name = "资讯";
        advertmkBean8.module = "article";
        advertmkBean8.flag = false;
        AdvertmkBean advertmkBean9 = new AdvertmkBean();
        advertmkBean9.name = "行情";
        advertmkBean9.module = "quote";
        advertmkBean9.flag = false;
        AdvertmkBean advertmkBean10 = new AdvertmkBean();
        advertmkBean10.name = "展会";
        advertmkBean10.module = "exhibit";
        advertmkBean10.flag = false;
        AdvertmkBean advertmkBean11 = new AdvertmkBean();
        advertmkBean11.name = "店铺";
        advertmkBean11.module = "company";
        advertmkBean11.flag = false;
        AdvertmkBean advertmkBean12 = new AdvertmkBean();
        advertmkBean12.name = "个人中心";
        advertmkBean12.module = "member";
        advertmkBean12.flag = false;
        AdvertmkBean advertmkBean13 = new AdvertmkBean();
        advertmkBean13.name = "分类";
        advertmkBean13.module = "type";
        advertmkBean13.flag = false;
        //将所有模块数据填充到集合
        advertmkBeans.add(advertmkBean1);
        advertmkBeans.add(advertmkBean2);
        advertmkBeans.add(advertmkBean3);
        advertmkBeans.add(advertmkBean4);
        advertmkBeans.add(advertmkBean5);
        advertmkBeans.add(advertmkBean6);
        advertmkBeans.add(advertmkBean7);
        advertmkBeans.add(advertmkBean8);
        advertmkBeans.add(advertmkBean9);
        advertmkBeans.add(advertmkBean10);
        advertmkBeans.add(advertmkBean11);
        advertmkBeans.add(advertmkBean12);
        advertmkBeans.add(advertmkBean13);
        //模块列表适配
        mkAdapter = new mkListAdapter();
        ad_mk_lv.setAdapter(mkAdapter);
        // The first load fires three independent requests; their replies arrive in onfinish in any
        // order and are told apart only by tag.
        tgList();
        jlList();
        loadNum();
    }

    //获取数量
    private void loadNum() {
        // Type "4" asks for the reward counts; the reply handled under "numbers" must be a JSON
        // object holding "audit" and "adopt".
        RequestParams params = new RequestParams();
        params.put("act", "ad_buy");
        params.put("type", "4");
        params.put("appauth", prefUtil.getString("appauthid", ""));
        setRequst(params, "numbers");
    }

    //获取推广列表对象
    private void tgList() {
        // Type "1" with the current module. This always asks for page 1 with up to 100 rows,
        // whatever the page field holds.
        RequestParams tgparams = new RequestParams();
        tgparams.put("act", "ad_buy");
        tgparams.put("type", "1");
        tgparams.put("app_module", module);
        tgparams.put("page", "1");
        tgparams.put("pagenum", "100");
        tgparams.put("appauth", prefUtil.getString("appauthid", ""));
        setRequst(tgparams, "tglist");
    }

    //获取推广列表对象更多
    private void tgMoreList() {
        // Asks for the page held in the page field, with 10 rows; the reply is appended to tgdatas
        // under the "tgmorelist" tag.
        RequestParams tgparams = new RequestParams();
        tgparams.put("act", "ad_buy");
        tgparams.put("type", "1");
        tgparams.put("app_module", module);
        tgparams.put("page", page + "");
        tgparams.put("pagenum", "10");
        tgparams.put("appauth", prefUtil.getString("appauthid", ""));
        setRequst(tgparams, "tgmorelist");
    }

    //获取奖励列表对象
    private void jlList() {
        // Type "2" filtered by the current status; this always asks for page 1 with up to 100
        // rows.
        RequestParams jlparams = new RequestParams();
        jlparams.put("act", "ad_buy");
        jlparams.put("type", "2");
        jlparams.put("status", status);
        jlparams.put("page", "1");
        jlparams.put("pagenum", "100");
        jlparams.put("appauth", prefUtil.getString("appauthid", ""));
        setRequst(jlparams, "jllist");
    }

    //获取奖励列表更多对象
    private void jlMoreList(String page) {
        // The page parameter hides the field of the same name; onLoadMore passes the field's value
        // as text.
        RequestParams jlparams = new RequestParams();
        jlparams.put("act", "ad_buy");
        jlparams.put("type", "2");
        jlparams.put("status", status);
        // This requests 100 rows per page, as page 1 does, with the current status filter, and the
        // rows are appended under the "jlmorelist" tag.
        jlparams.put("page", page);
        jlparams.put("pagenum", "100");
        jlparams.put("appauth", prefUtil.getString("appauthid", ""));
        setRequst(jlparams, "jlmorelist");
    }

    //数据交互成功
    @Override
    protected void onfinish(String result, String tag) {
        //推广列表
        if (tag.equals("tglist")) {
            // tgdatas is emptied before parsing, so an exception while parsing leaves the
            // promotion data empty.
            tgdatas.clear();
            try {
                // fastjson maps each object in the reply's JSON array onto AdverttgBean fields; a
                // reply that is not an array throws and lands in the catch.
                promotiontgBeans = JSON.parseArray(result,
                        AdverttgBean.class);
                if (promotiontgBeans != null) {
                    if (promotiontgBeans.size() > 0) {
                        //页面展示
                        tgdatas.addAll(promotiontgBeans);
                        // A new adapter is set on each non-empty load, which redraws the list from
                        // its first row.
                        tgadapter = new tgListAdapter();
                        ad_lv.setAdapter(tgadapter);
                        tishi_ll.setVisibility(View.GONE);
                    } else {
                        // An empty array shows the tishi_ll hint instead of rows and turns off
                        // load-more.
                        tishi_ll.setVisibility(View.VISIBLE);
                        tgadapter.notifyDataSetChanged();
                        ad_lv.onLoadMoreComplete();
                        ad_lv.setCanLoadMore(false);
                    }
                    // Fewer than 10 rows means no further page: for example, 9 rows turns
                    // load-more off, while 10 or more leave it as it was.
                    if (promotiontgBeans.size() <= 9) {
                        ad_lv.onLoadMoreComplete();
                        ad_lv.setCanLoadMore(false);
                    }
                } else {
                    tishi_ll.setVisibility(View.VISIBLE);
                    tgadapter.notifyDataSetChanged();
                    ad_lv.onLoadMoreComplete();
                    ad_lv.setCanLoadMore(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //奖励列表
        else if (tag.equals("jllist")) {
            jldatas.clear();
            // A fresh page 1 starts paging over.
            jl_lv.setCanLoadMore(true);
            try {
                // Parsed like the promotion reply, but into AdvertjlBean objects.
                promotionjlBeans = JSON.parseArray(result,
                        AdvertjlBean.class);
                if (promotionjlBeans != null) {
                    if (promotionjlBeans.size() > 0) {
                        jldatas.addAll(promotionjlBeans);
                        // A fresh adapter is bound on each non-empty result, so the list resets to
                        // its top.
                        jladapter = new jlListAdapter();
                        jl_lv.setAdapter(jladapter);
                    } else {
                        jladapter.notifyDataSetChanged();
                        jl_lv.onLoadMoreComplete();
                        jl_lv.setCanLoadMore(false);
                    }
                    // Checks jldatas after the refill, which then holds just this reply's rows: 5
                    // rows switch load-more back off right after it was turned on above.
                    if (jldatas.size() <= 9) {
                        jl_lv.onLoadMoreComplete();
                        jl_lv.setCanLoadMore(false);
                    }
                } else {
                    // A null parse result, such as for a reply of JSON null, creates the adapter
                    // if needed so that notifying it cannot hit null.
                    if (jladapter == null) {
                        jladapter = new jlListAdapter();
                    }
                    jladapter.notifyDataSetChanged();
                    jl_lv.onLoadMoreComplete();
                    jl_lv.setCanLoadMore(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //推广更多列表
        else if (tag.equals("tgmorelist")) {
            // Promotion load-more replies are appended to the rows already shown, rather than
            // replacing them.
            List<AdverttgBean> tgmorelist = null;
            try {
                tgmorelist = JSON.parseArray(result,
                        AdverttgBean.class);
                if (tgmorelist != null) {
                    if (tgmorelist.size() > 0) {
                        tgdatas.addAll(tgmorelist);
                        // Only notifies; the adapter already bound to ad_lv reads tgdatas
                        // directly.
                        tgadapter.notifyDataSetChanged();
                    } else {
                        // An empty or null page shows a toast and stops further load-more on the
                        // promotion list.
                        alertToast("抱歉，暂无相关数据");
                        ad_lv.onLoadMoreComplete();
                        ad_lv.setCanLoadMore(false);
                    }
                } else {
                    alertToast("抱歉，暂无相关数据");
                    ad_lv.onLoadMoreComplete();
                    ad_lv.setCanLoadMore(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //奖励更多列表
        else if (tag.equals("jlmorelist")) {
            List<AdvertjlBean> jlmorelist = null;
            try {
                jlmorelist = JSON.parseArray(result,
                        AdvertjlBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Rows are appended to the reward list. An empty, null or unparsable page shows a toast
            // and turns off load-more.
            if (jlmorelist != null) {
                if (jlmorelist.size() > 0) {
                    jldatas.addAll(jlmorelist);
                    jladapter.notifyDataSetChanged();
                    // onLoadMoreComplete ends the list's loading state, so scrolling to the end
                    // can trigger the next page.
                    jl_lv.onLoadMoreComplete();
                } else {
                    alertToast("抱歉，暂无相关数据");
                    jl_lv.onLoadMoreComplete();
                    jl_lv.setCanLoadMore(false);
                }
            } else {
                alertToast("抱歉，暂无相关数据");
                jl_lv.onLoadMoreComplete();
                jl_lv.setCanLoadMore(false);
            }
        } else if (tag.equals("datas")) {
            try {
                result.replace("\"", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (tag.equals("numbers")) {
            try {
                // getString throws JSONException when "audit" or "adopt" is missing; the catch
                // then leaves both count views as they were.
                JSONObject jsonObject = new JSONObject(result);
                String audit = jsonObject.getString("audit");
                String adopt = jsonObject.getString("adopt");
                jl_sh_num_tv.setText(audit);
                jl_tg_num_tv.setText(adopt);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * ViewPager适配器
     */
    public class MyPagerAdapter extends PagerAdapter {
        /**
         * Holds the two pages built in initView for the activity's lifetime; the pager only
         * attaches and detaches these same instances.
         */
        public List<View> mListViews;

        public MyPagerAdapter(List<View> mListViews) {
            this.mListViews = mListViews;
        }

        /**
         * Removes the page view from the pager but keeps it in mListViews, so instantiateItem can
         * attach the same instance again.
         */
        @Override
        public void destroyItem(View arg0, int arg1, Object arg2) {
            ((ViewPager) arg0).removeView(mListViews.get(arg1));
        }

         @Override
        public void finishUpdate(View arg0) {
        }

        @Override
        public int getCount() {
            return mListViews.size();
        }

        /**
         * Inserts the prebuilt page at child index 0 and returns the view itself as the page key.
         */
        @Override
        public Object instantiateItem(View arg0, int arg1) {
            ((ViewPager) arg0).addView(mListViews.get(arg1), 0);
            return mListViews.get(arg1);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Identity comparison works because instantiateItem uses the page view itself as its
            // key.
            return arg0 == arg1;
        }

        @Override
        public Parcelable saveState() {
            // Returning null means the pager stores no adapter state across recreation.
            return null;
        }

        @Override
        public void startUpdate(View arg0) {
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {
        }
    }

    /**
     * 推广广告列表适配器
     */
    class tgListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Reads tgdatas live, so callers only need notifyDataSetChanged after changing that
            // list.
            return tgdatas.size();
        }

        @Override
        public Object getItem(int position) {
            return tgdatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled row keeps its ViewHolder in the view's tag, so the findViewById lookups
            // run only when a row is first inflated.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(MyAdvert.this,
                        gRes.getLayoutId("item_advert_gg"), null);
                holder.name = (TextView) convertView.findViewById(gRes
                        .getViewId("gg_name"));
                holder.guig = (TextView) convertView.findViewById(gRes
                        .getViewId("gg_gg"));
                holder.price = (TextView) convertView.findViewById(gRes
                        .getViewId("gg_price"));
                holder.caoz = (TextView) convertView.findViewById(gRes
                        .getViewId("gg_cz"));
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.name.setText(tgdatas.get(position).name);
            // The size is shown as width and height joined by "*": width 640 and height 200 give
            // "640*200".
            holder.guig.setText(tgdatas.get(position).width+"*"+tgdatas.get(position).height);
            // The price is shown with the yuan sign appended, e.g. "30元" for a price of 30.
            holder.price.setText(tgdatas.get(position).price+"元");
            return convertView;
        }

        class ViewHolder {
            TextView name;
            public TextView caoz;
            public TextView guig;
            TextView price;
        }
    }

    /**
     * 奖励广告列表适配器
     */
    class jlListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Reads jldatas live; the click handlers and onfinish change the list and then notify.
            return jldatas.size();
        }

        @Override
        public Object getItem(int position) {
            return jldatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Reuses the row's cached ViewHolder the same way the promotion adapter does.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(MyAdvert.this,
                        gRes.getLayoutId("item_advert_jl"), null);
                holder.name = (TextView) convertView.findViewById(gRes
                        .getViewId("jl_name"));
                holder.price = (TextView) convertView.findViewById(gRes
                        .getViewId("jl_price"));
                holder.ksrq = (TextView) convertView.findViewById(gRes
                        .getViewId("jl_start_date"));
                holder.jssj = (TextView) convertView.findViewById(gRes
                        .getViewId("jl_end_date"));
                holder.nums = (TextView) convertView.findViewById(gRes
                        .getViewId("jl_date_num"));
                holder.tfzt = (ImageView) convertView.findViewById(gRes
                        .getViewId("jl_tfzt_tv"));
                holder.jl_img = (ImageView) convertView.findViewById(gRes
                        .getViewId("jl_img"));
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.name.setText(jldatas.get(position).title);
            holder.price.setText(jldatas.get(position).amount);
            // fromtime and totime are decimal strings of seconds since the epoch, multiplied by
            // 1000 for milliseconds; Long.parseLong throws on anything else.
            holder.ksrq.setText(DateUtils.getDateToStringdate(Long.parseLong(jldatas
                    .get(position).fromtime) * 1000));
            String time = "";
            // Days left are whole days: the long division truncates first, so 36 hours left gives
            // 1, then 1.5, cast to 1, shown as "1天". An end time already passed shows "0天".
            if (System.currentTimeMillis() < Long.parseLong(jldatas
                    .get(position).totime) * 1000) {
                time = (((int) (((Long.parseLong(jldatas.get(position).totime) * 1000) - System
                        .currentTimeMillis()) / (1000 * 60 * 60 * 24) + 0.5)) + "天");
            } else {
                time = "0天";
            }
            holder.nums.setText(time);

            holder.jssj.setText(DateUtils.getDateToStringdate(Long.parseLong(jldatas
                    .get(position).totime) * 1000));
            // The shared status field picks the badge: every row in the "2" view gets the
            // in-review icon. Otherwise time_status "1", "2" or "3" chooses one of three icons,
            // and any other value sets none.
            if (status.equals("2")) {
                holder.tfzt
                        .setImageResource(gRes.getDrawableId("tg_icon_shz"));
            } else {
                if (jldatas.get(position).time_status.equals("2")) {
                    holder.tfzt
                            .setImageResource(gRes.getDrawableId("ad_icon_ygq"));
                } else if (jldatas.get(position).time_status.equals("1")) {
                    holder.tfzt
                            .setImageResource(gRes.getDrawableId("ad_icon_wks"));
                } else if (jldatas.get(position).time_status.equals("3")) {
                    holder.tfzt
                            .setImageResource(gRes.getDrawableId("ad_icon_tfz"));
                }
            }
            // The image path goes through MCResource.valueOf before loading; the "defaultbj"
            // drawable shows while the image loads and if loading fails.
            Picasso.with(context).load(MCResource.valueOf(jldatas.get(position).image_src))
                    .placeholder(gRes.getDrawableId("defaultbj"))
                    .error(gRes.getDrawableId("defaultbj")).into(holder.jl_img);
            return convertView;
        }

        class ViewHolder {
            public TextView name;
            public TextView price;
            TextView ksrq;
            TextView jssj;
            public TextView nums;
            ImageView tfzt;
            public ImageView jl_img;
            TextView mk;
            TextView gjc;
            TextView sysj;
            TextView cj;
            TextView id;
        }
    }

    /**
     * 模块列表适配器
     */
    class mkListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Always 13 entries, as filled in initData.
            return advertmkBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return advertmkBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(MyAdvert.this,
                        gRes.getLayoutId("item_advert_mk"), null);
                holder.name = (TextView) convertView.findViewById(gRes
                        .getViewId("gg_name"));
                holder.line = (TextView) convertView.findViewById(gRes
                        .getViewId("gg_line"));
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // INVISIBLE rather than GONE keeps the underline's space, so module items keep the
            // same height whether selected or not.
            if (advertmkBeans.get(position).flag) {
                holder.line.setVisibility(View.VISIBLE);
            } else {
                holder.line.setVisibility(View.INVISIBLE);
            }
            Log.e("info", "flag===" + advertmkBeans.get(position).flag);
            // The module's name is the row's only text; its module key is read by the click
            // handler, not shown.
            holder.name.setText(advertmkBeans.get(position).name);
            return convertView;
        }

        class ViewHolder {
            TextView name;
            TextView line;
            public TextView caoz;
            public TextView guig;
            TextView price;
        }
    }

    /**
     * 修改ViewPager滚动速率
     */
    private void setViewPagerScrollSpeed() {
        // Uses reflection to put a FixedSpeedScroller in ViewPager's private mScroller field,
        // which changes how fast pages animate. If the field is missing or cannot be set, the
        // empty catches keep the stock scroller.
        try {
            Field mScroller = null;
            mScroller = ViewPager.class.getDeclaredField("mScroller");
            // setAccessible is needed because mScroller is private to ViewPager.
            mScroller.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(
                    view_pager.getContext());
            mScroller.set(view_pager, scroller);
        } catch (NoSuchFieldException e) {
        } catch (IllegalArgumentException e) {
        } catch (IllegalAccessException e) {
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        // A swipe checks the matching tab button, which runs onCheckedChanged. It asks for the
        // page already shown, so only the underlines change.
        switch (arg0) {
            case 0:
                main_radio.check(gRes.getViewId("rb_tg"));
                break;
            case 1:
                main_radio.check(gRes.getViewId("rb_jl"));
                break;

        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // Builds fresh underline drawables with bounds on each change, as initView does, since
        // setCompoundDrawables draws only within the bounds already set.
        Drawable drawable_tg_hong = getResources().getDrawable(
                gRes.getDrawableId("tg_hong_line"));
        drawable_tg_hong.setBounds(0, 0, drawable_tg_hong.getMinimumWidth(),
                drawable_tg_hong.getMinimumHeight());
        Drawable drawable_jh_bai = getResources().getDrawable(
                gRes.getDrawableId("tg_bai_line"));
        drawable_jh_bai.setBounds(0, 0, drawable_jh_bai.getMinimumWidth(),
                drawable_jh_bai.getMinimumHeight());

        // The checked tab gets the red underline and the other the white one, and the pager moves
        // with animation to the matching page.
        if (checkedId == rb_tg.getId()) {
            view_pager.setCurrentItem(0, true);
            rb_tg.setCompoundDrawables(null, null, null, drawable_tg_hong);
            rb_jl.setCompoundDrawables(null, null, null, drawable_jh_bai);
        } else if (checkedId == rb_jl.getId()) {
            view_pager.setCurrentItem(1, true);
            rb_tg.setCompoundDrawables(null, null, null, drawable_jh_bai);
            rb_jl.setCompoundDrawables(null, null, null, drawable_tg_hong);
        }

    }

    //奖励广告加载更多
    @Override
    public void onLoadMore() {
        // The field is raised before the request, so the first load-more after a fresh load asks
        // for page 2.
        page++;
        jlMoreList(page + "");
        Log.e("info", "page===" + page);
    }
}
