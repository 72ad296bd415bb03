/*
 * Builds the signed-in user's personal-center page inside a pager: the layout and view ids are
 * looked up by name through gRes, this object handles every click, and each click opens an
 * activity. Users with no stored "appauthid" are sent to Login instead. inData sends requests
 * tagged "mark" and "lbt", and "center" only when logged in; onfinish routes each response by its
 * tag to update the avatar, name, order badges, balance, review banner and advert image. The
 * fields stay null until initView assigns them, so setOnclick, onClick and inData rely on it
 * having run first. The flag field is shared: the "mark" response writes it and an avatar click
 * forwards it.
 */
package com.evrorex.tp005.pager;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evrorex.tp005.Personal_Center.BrowsingHistory;
import com.evrorex.tp005.Personal_Center.CompanyProfile.CompanyProfile;
import com.evrorex.tp005.Personal_Center.ForumActivity;
import com.evrorex.tp005.Personal_Center.MyCollection;
import com.evrorex.tp005.Personal_Center.RemainingSum;
import com.evrorex.tp005.Personal_Center.account.AccountControl;
import com.evrorex.tp005.Personal_Center.address.AddressList;
import com.evrorex.tp005.Personal_Center.advert.MyAdvert;
import com.evrorex.tp005.Personal_Center.attention.GoodsAttention;
import com.evrorex.tp005.Personal_Center.attention.StoreAttention;
import com.evrorex.tp005.Personal_Center.myinfo.DynamicManagement;
import com.evrorex.tp005.Personal_Center.myinfo.GoodsManagement;
import com.evrorex.tp005.Personal_Center.myinfo.MyInfomation;
import com.evrorex.tp005.Personal_Center.myinfo.QualificationsManagement;
import com.evrorex.tp005.Personal_Center.mymessage.MineMessage;
import com.evrorex.tp005.Personal_Center.order.MyOrder;
import com.evrorex.tp005.Personal_Center.promotion.MyPromotion;
import com.evrorex.tp005.Personal_Center.publish.MyPublish;
import com.evrorex.tp005.Personal_Center.setting.Setting;
import com.evrorex.tp005.base.BasePager;
import com.evrorex.tp005.domain.Def1LbtBean;
import com.evrorex.tp005.other.Login;
import com.evrorex.tp005.other.WebViewActivty;
import com.evrorex.tp005.shoppingcart.ShoppingCart;
import com.evrorex.tp005.utils.CircleTransform;
import com.evrorex.tp005.utils.MCResource;
import com.evrorex.tp005.utils.SharedPrefUtil;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的界面
 */
public class Index_p2 extends BasePager {


    /**
     * Preferences file opened under the name "dianzan"; the only key read is "appauthid", and an
     * empty value (the default) is treated as logged out by every gated click and by inData.
     */
    private SharedPrefUtil prefUtil;
    /**
     * Clickable rows; onClick tells them apart only by comparing view ids, so each one needs a
     * matching id in the inflated layout.
     */
    private RelativeLayout center_wdmsg, center_dfk, center_dsh, center_dpj, center_order, center_ye, center_zxzx, center_zxly, center_sqzw,
            center_dzgl, center_zzgl, center_gszl, center_wdxx, center_dtgl, center_zxjm, center_spgl;
    private LinearLayout center_account_ll, center_wdtg, center_wdgg;
    /**
     * The three center_num_* views are pending-order count badges; they are hidden when the server
     * count is "0" or the user is logged out.
     */
    private TextView center_name_tv, center_price_tv, center_cart_tv, center_lljl_tv, center_wdsc_tv, center_goods_attention_tv, center_stores_attention_tv, center_stores_publish_tv, center_num_dfk, center_num_dsh, center_num_dpj;
    /**
     * guanggao shows the first advert from the "lbt" response, and its click listener exists only
     * after that response parses.
     */
    private ImageView center_head, center_setting_iv, guanggao;
    private ImageView back;
    /**
     * Review status string; it stays "1" until a "mark" response replaces it with that response's
     * "status", and it is passed to AccountControl as a String extra.
     */
    private String flag = "1";//是否已经成功审核
    /**
     * Shown only when the "mark" response reports status "0".
     */
    private LinearLayout ll_flag;//未审核时显示
    private TextView center_lt_tv;

    /**
     * Only stores the context through BasePager; no views exist until initView is called.
     */
    public Index_p2(Context context) {
        super(context);
    }

    @Override
    public View initView() {
        // Created here rather than in the constructor, so onClick and inData fail with a null
        // reference if called before initView.
        prefUtil = new SharedPrefUtil(context, "dianzan");
        // Layout and view ids are resolved by name through gRes instead of generated R constants;
        // the name strings must match the layout resources exactly.
        View view = View.inflate(context, gRes.getLayoutId("activity_center_index2"), null);
        center_wdmsg = (RelativeLayout) view.findViewById(gRes.getViewId("center_wdmsg"));
        center_lljl_tv = (TextView) view.findViewById(gRes.getViewId("center_lljl_tv"));
        back= (ImageView) view.findViewById(gRes.getViewId("back"));
        center_wdsc_tv = (TextView) view.findViewById(gRes.getViewId("center_wdsc_tv"));
        center_goods_attention_tv = (TextView) view.findViewById(gRes.getViewId("center_goods_attention_tv"));
        center_stores_attention_tv = (TextView) view.findViewById(gRes.getViewId("center_stores_attention_tv"));
        center_stores_publish_tv = (TextView) view.findViewById(gRes.getViewId("center_stores_publish_tv"));
        center_num_dfk = (TextView) view.findViewById(gRes.getViewId("center_num_dfk"));
        center_num_dsh = (TextView) view.findViewById(gRes.getViewId("center_num_dsh"));
        center_num_dpj = (TextView) view.findViewById(gRes.getViewId("center_num_dpj"));
        ll_flag = (LinearLayout) view.findViewById(gRes.getViewId("ll_flag"));
        center_account_ll = (LinearLayout) view.findViewById(gRes.getViewId("center_account_ll"));
        center_dfk = (RelativeLayout) view.findViewById(gRes.getViewId("center_dfk"));
        center_dsh = (RelativeLayout) view.findViewById(gRes.getViewId("center_dsh"));
        center_dpj = (RelativeLayout) view.findViewById(gRes.getViewId("center_dpj"));
        center_order = (RelativeLayout) view.findViewById(gRes.getViewId("center_order"));
        center_zxzx = (RelativeLayout) view.findViewById(gRes.getViewId("center_zxzx"));
        center_zxly = (RelativeLayout) view.findViewById(gRes.getViewId("center_zxly"));
        center_sqzw = (RelativeLayout) view.findViewById(gRes.getViewId("center_sqzw"));
        center_zxjm = (RelativeLayout) view.findViewById(gRes.getViewId("center_zxjm"));
        center_dzgl = (RelativeLayout) view.findViewById(gRes.getViewId("center_dzgl"));
        center_spgl = (RelativeLayout) view.findViewById(gRes.getViewId("center_spgl"));
        center_dtgl = (RelativeLayout) view.findViewById(gRes.getViewId("center_dtgl"));
        center_zzgl = (RelativeLayout) view.findViewById(gRes.getViewId("center_zzgl"));
        center_gszl = (RelativeLayout) view.findViewById(gRes.getViewId("center_gszl"));
        center_wdxx = (RelativeLayout) view.findViewById(gRes.getViewId("center_wdxx"));
        center_wdtg = (LinearLayout) view.findViewById(gRes.getViewId("center_wdtg"));
        center_wdgg = (LinearLayout) view.findViewById(gRes.getViewId("center_wdgg"));
        center_ye = (RelativeLayout) view.findViewById(gRes.getViewId("center_ye"));
        center_setting_iv = (ImageView) view.findViewById(gRes.getViewId("center_setting_iv"));
        center_head = (ImageView) view.findViewById(gRes.getViewId("center_head"));
        center_name_tv = (TextView) view.findViewById(gRes.getViewId("center_name_tv"));
        center_price_tv = (TextView) view.findViewById(gRes.getViewId("center_price_tv"));
        center_cart_tv = (TextView) view.findViewById(gRes.getViewId("center_cart_tv"));
        center_lt_tv = (TextView) view.findViewById(gRes.getViewId("center_lt_tv"));
        // The layout id "guanggaowei" is looked up here, which differs from the field name it is
        // stored in.
        guanggao= (ImageView) view.findViewById(gRes.getViewId("guanggaowei"));

        return view;
    }

    @Override
    public void setOnclick() {
        // Every view registered here routes to the single onClick below; a new clickable view
        // needs both a registration here and a matching branch there, or its clicks only reach
        // super.onClick.
        center_wdmsg.setOnClickListener(this);
        center_lljl_tv.setOnClickListener(this);
        center_wdsc_tv.setOnClickListener(this);
        center_goods_attention_tv.setOnClickListener(this);
        center_stores_attention_tv.setOnClickListener(this);
        center_stores_publish_tv.setOnClickListener(this);
        center_head.setOnClickListener(this);
        center_dfk.setOnClickListener(this);
        center_dsh.setOnClickListener(this);
        center_dpj.setOnClickListener(this);
        center_order.setOnClickListener(this);
        center_zxjm.setOnClickListener(this);
        center_zxzx.setOnClickListener(this);
        center_zxly.setOnClickListener(this);
        center_sqzw.setOnClickListener(this);
        center_dzgl.setOnClickListener(this);
        center_setting_iv.setOnClickListener(this);
        center_ye.setOnClickListener(this);
        center_dtgl.setOnClickListener(this);
        center_spgl.setOnClickListener(this);
        center_zzgl.setOnClickListener(this);
        center_gszl.setOnClickListener(this);
        center_wdxx.setOnClickListener(this);
        center_cart_tv.setOnClickListener(this);
        center_wdtg.setOnClickListener(this);
        center_wdgg.setOnClickListener(this);
        center_lt_tv.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        // The if/else chain compares the clicked view's id against each field in turn, and the
        // first match wins; a match on back's id falls into an empty branch.
        if (v.getId()==back.getId()){
        }else if (v.getId() == center_wdmsg.getId()) {
            // Gate repeated in most branches: with an empty "appauthid" only Login is started and
            // the target screen is never opened, so the user has to click again after logging in.
            if (prefUtil.getString("appauthid", "").equals("")) {//登录
                Intent i = new Intent(context, Login.class);
                context.startActivity(i);
            } else {
                Intent msg = new Intent(context, MineMessage.class);
                // The int "flag" extra selects what MineMessage shows: center_wdmsg and
                // center_zxzx both send 1, center_zxjm sends 2, center_zxly 3 and center_sqzw 4.
                msg.putExtra("flag", 1);
                context.startActivity(msg);
            }
        } else if (v.getId() == center_zxly.getId()) {
            if (prefUtil.getString("appauthid", "").equals("")) {//登录
                Intent i = new Intent(context, Login.class);
                context.startActivity(i);
            } else {
                Intent msg = new Intent(context, MineMessage.class);
                msg.putExtra("flag", 3);
                context.startActivity(msg);
            }

        } else if (v.getId() == center_zxzx.getId()) {
            if (prefUtil.getString("appauthid", "").equals("")) {//登录
                Intent i = new Intent(context, Login.class);
                context.startActivity(i);
            } else {
                Intent msg = new Intent(context, MineMessage.class);
                msg.putExtra("flag", 1);
                context.startActivity(msg);
            }

        } else if (v.getId() == center_zxjm.getId()) {
            if (prefUtil.getString("appauthid", "").equals("")) {//登录
                Intent i = new Intent(context, Login.class);
                context.startActivity(i);
            } else {
                Intent msg = new Intent(context, MineMessage.class);
                msg.putExtra("flag", 2);
                context.startActivity(msg);
            }

        } else if (v.getId() == center_sqzw.getId()) {
            if (prefUtil.getString("appauthid", "").equals("")) {//登录
                Intent i = new Intent(context, Login.class);
                context.startActivity(i);
            } else {
                Intent msg = new Intent(context, MineMessage.class);
                msg.putExtra("flag", 4);
                context.startActivity(msg);
            }

        } else if (v.getId() == center_lljl_tv.getId()) {
            if (prefUtil.getString("appauthid", "").equals("")) {//登录
                Intent i = new Intent(context, Login.class);
                context.startActivity(i);
            } else {
                Intent lljl = new Intent(context, BrowsingHistory.class);
                context.startActivity(lljl);
            }
        } else if (v.getId() == center_goods_attention_tv.getId()) {
            if (prefUtil.getString("appauthid", "").equals("")) {//登录
                Intent i = new Intent(context, Login.class);
                context.startActivity(i);
            } else {
                Intent intent = new Intent(context, GoodsAttention.class);
                context.startActivity(intent);
            }
        } else if (v.getId() == center_stores_attention_tv.getId()) {
            if (prefUtil.getString("appauthid", "").equals("")) {//登录
                Intent i = new Intent(context, Login.class);
                context.startActivity(i);
            } else {
                Intent intent = new Intent(context, StoreAttention.class);
                context.startActivity(intent);
            }
        } else if (v.getId() == center_stores_publish_tv.getId()) {
            if (prefUtil.getString("appauthid", "").equals("")) {//登录
                Intent i = new Intent(context, Login.class);
                context.startActivity(i);
            } else {
                Intent intent = new Intent(context, MyPublish.class);
                context.startActivity(intent);
            }
        } else if (v.getId() == center_wdsc_tv.getId()) {
            if (prefUtil.getString("appauthid", "").equals("")) {//登录
                Intent i = new Intent(context, Login.class);
                context.startActivity(i);
            } else {
                Intent wdsc = new Intent(context, MyCollection.class);
                context.startActivity(wdsc);
            }
        } else if (v.getId() == center_head.getId()) {
            if (prefUtil.getString("appauthid", "").equals("")) {//登录
                Intent i = new Intent(context, Login.class);
                context.startActivity(i);
            } else {
                Intent grxx = new Intent(context, AccountControl.class);
                // Sends the String review status, not an int; if the "mark" response has not
                // arrived yet, this is still the default "1".
                grxx.putExtra("flag", flag);
                context.startActivity(grxx);
            }
        } else if (v.getId() == center_dfk.getId()) {
            if (prefUtil.getString("appauthid", "").equals("")) {//登录
                Intent i = new Intent(context, Login.class);
                context.startActivity(i);
            } else {
                Intent dfk = new Intent(context, MyOrder.class);
                // MyOrder receives an int flag: 1 for center_dfk, 2 for center_dsh, 3 for
                // center_dpj; center_order also sends 1, so it opens the same view as center_dfk.
                dfk.putExtra("flag", 1);
                context.startActivity(dfk);
            }
        } else if (v.getId() == center_dsh.getId()) {
            if (prefUtil.getString("appauthid", "").equals("")) {//登录
                Intent i = new Intent(context, Login.class);
                context.startActivity(i);
            } else {
                Intent dsh = new Intent(context, MyOrder.class);
                dsh.putExtra("flag", 2);
                context.startActivity(dsh);
            }
        } else if (v.getId() == center_dpj.getId()) {
            if (prefUtil.getString("appauthid", "").equals("")) {//登录
                Intent i = new Intent(context, Login.class);
                context.startActivity(i);
            } else {
                Intent dpj = new Intent(context, MyOrder.class);
                dpj.putExtra("flag", 3);
                context.startActivity(dpj);
            }
        } else if (v.getId() == center_order.getId()) {
            if (prefUtil.getString("appauthid", "").equals("")) {//登录
                Intent i = new Intent(context, Login.class);
                context.startActivity(i);
            } else {
                Intent order = new Intent(context, MyOrder.class);
                order.putExtra("flag", 1);
                context.startActivity(order);
            }
        } else if (v.getId() == center_dzgl.getId()) {
            if (prefUtil.getString("appauthid", "").equals("")) {//登录
                Intent i = new Intent(context, Login.class);
                context.startActivity(i);
            } else {
                Intent dzgl = new Intent(context, AddressList.class);
                context.startActivity(dzgl);
            }
        } else if (v.getId() == center_setting_iv.getId()) {
            if (prefUtil.getString("appauthid", "").equals("")) {//登录
                Intent i = new Intent(context, Login.class);
                context.startActivity(i);
            } else {
                Intent setting = new Intent(context, Setting.class);
                context.startActivity(setting);
            }

        } else if (v.getId() == center_ye.getId()) {
            if (prefUtil.getString("appauthid", "").equals("")) {//登录
                Intent i = new Intent(context, Login.class);
                context.startActivity(i);
            } else {
                Intent ye = new Intent(context, RemainingSum.class);
                context.startActivity(ye);
            }

        } else if (v.getId() == center_dtgl.getId()) {
            if (prefUtil.getString("appauthid", "").equals("")) {//登录
                Intent i = new Intent(context, Login.class);
                context.startActivity(i);
            } else {
                Intent dtgl = new Intent(context, DynamicManagement.class);
                context.startActivity(dtgl);
            }
        } else if (v.getId() == center_spgl.getId()) {
            if (prefUtil.getString("appauthid", "").equals("")) {//登录
                Intent i = new Intent(context, Login.class);
                context.startActivity(i);
            } else {
                Intent spgl = new Intent(context, GoodsManagement.class);
                context.startActivity(spgl);
            }
        } else if (v.getId() == center_zzgl.getId()) {
            if (prefUtil.getString("appauthid", "").equals("")) {//登录
                Intent i = new Intent(context, Login.class);
                context.startActivity(i);
            } else {
                Intent zzgl = new Intent(context, QualificationsManagement.class);
                context.startActivity(zzgl);
            }
        } else if (v.getId() == center_gszl.getId()) {
            if (prefUtil.getString("appauthid", "").equals("")) {//登录
                Intent i = new Intent(context, Login.class);
                context.startActivity(i);
            } else {
                Intent gszl = new Intent(context, CompanyProfile.class);
                context.startActivity(gszl);
            }

        } else if (v.getId() == center_wdxx.getId()) {
            if (prefUtil.getString("appauthid", "").equals("")) {//登录
                Intent i = new Intent(context, Login.class);
                context.startActivity(i);
            } else {
                Intent wdxx = new Intent(context, MyInfomation.class);
                context.startActivity(wdxx);
            }
        } else if (v.getId() == center_wdtg.getId()) {
            if (prefUtil.getString("appauthid", "").equals("")) {//登录
                Intent i = new Intent(context, Login.class);
                context.startActivity(i);
            } else {
                Intent wdtg = new Intent(context, MyPromotion.class);
                context.startActivity(wdtg);
            }
        } else if (v.getId() == center_wdgg.getId()) {
            if (prefUtil.getString("appauthid", "").equals("")) {//登录
                Intent i = new Intent(context, Login.class);
                context.startActivity(i);
            } else {
                Intent wdgg = new Intent(context, MyAdvert.class);
                context.startActivity(wdgg);
            }
        } else if (v.getId() == center_cart_tv.getId()) {
            // Cart and forum are the only two destinations opened without checking "appauthid".
            Intent cart = new Intent(context, ShoppingCart.class);
            context.startActivity(cart);

        }else if (v.getId()==center_lt_tv.getId()){
            //论坛
            Intent intent=new Intent(context, ForumActivity.class);
            context.startActivity(intent);
        }
        // Runs after every branch, including the Login redirects and unmatched views, so
        // BasePager's own click handling always sees the event.
        super.onClick(v);
    }


    @Override
    public void inData(int index) {

        // The "member_setting" request is sent even when logged out, in which case "appauth" is
        // posted as an empty string.
        RequestParams params = new RequestParams();
        params.put("act", "member_setting");
        params.put("appauth", prefUtil.getString("appauthid", ""));
        setRequst(params, "mark");

        // The advert request is independent of login state, so the banner loads for anonymous
        // users too.
        lbtRequest();
        // When logged out, no "center" request is made; the views are reset locally to the default
        // head image, the login prompt, hidden badges and a "0.00" balance.
        if (prefUtil.getString("appauthid", "").equals("")) {
            center_head.setImageResource(gRes.getDrawableId("center_head"));
            center_name_tv.setText("登录/注册");
            center_num_dfk.setVisibility(View.GONE);
            center_num_dsh.setVisibility(View.GONE);
            center_num_dpj.setVisibility(View.GONE);
            center_price_tv.setText("0.00");
        } else {
            // Only a non-empty appauthid triggers "member_index"; its reply is handled under the
            // "center" tag in onfinish.
            RequestParams params1 = new RequestParams();
            params1.put("act", "member_index");
            params1.put("appauth", prefUtil.getString("appauthid", ""));
            setRequst(params1, "center");
        }
    }
    /**
     * Requests the advert list for this page; the reply arrives in onfinish under the "lbt" tag.
     */
    private void lbtRequest() {
        RequestParams params = new RequestParams();
        params.put("act", "ad_app");
        params.put("itemid","33");
        setRequst(params, "lbt");
    }

    @Override
    protected void onfinish(String json, String tag) {
        // Dispatch on the tag given to setRequst; a tag other than "center", "mark" or "lbt" is
        // ignored.
        if (tag.equals("center")) {
            try {
                // Any missing key or malformed JSON throws into the silent catch below, leaving
                // the views partly updated. For example, if "receive" is absent, the avatar, name
                // and pay badge are already set, but the other badges and the balance keep their
                // old values.
                JSONObject obj = new JSONObject(json);

                // Both memory and network caches are bypassed, so the avatar is fetched again on
                // every "center" response; it is resized to 200x200 and cropped by
                // CircleTransform, with the default head drawable shown while loading and on
                // error.
                Picasso.with(context)
                        .load(MCResource.valueOf(obj.getString("avatar"))).resize(200, 200)
                        .transform(new CircleTransform())
                        .placeholder(gRes.getDrawableId("center_head"))
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .error(gRes.getDrawableId("center_head"))
                        .into(center_head);

                center_name_tv.setText(obj.getString("username"));
                // The badge test is a string comparison: pay "0" hides the badge, while pay "3"
                // shows it with text "3"; a value such as "00" would still show.
                if (obj.getString("pay").equals("0")){
                    center_num_dfk.setVisibility(View.GONE);
                }else {
                    center_num_dfk.setVisibility(View.VISIBLE);
                    center_num_dfk.setText(obj.getString("pay"));
                }
                if (obj.getString("receive").equals("0")){
                    center_num_dsh.setVisibility(View.GONE);
                }else {
                    center_num_dsh.setVisibility(View.VISIBLE);
                    center_num_dsh.setText(obj.getString("receive"));
                }
                if (obj.getString("commont").equals("0")){
                    center_num_dpj.setVisibility(View.GONE);
                }else {
                    center_num_dpj.setVisibility(View.VISIBLE);
                    center_num_dpj.setText(obj.getString("commont"));
                }
                // The balance is shown exactly as the server sends it, with no number formatting.
                center_price_tv.setText(obj.getString("money") + "");

            } catch (Exception e) {
            }
        } else if (tag.equals("mark")) {
            try {
                JSONObject object = new JSONObject(json);
                    // flag is assigned before the test, so the shared field updates whenever
                    // "status" is present. Status "0" shows ll_flag; any other value hides it.
                    flag = object.getString("status");
                if (flag.equals("0")) {
                    ll_flag.setVisibility(View.VISIBLE);
                } else {
                    ll_flag.setVisibility(View.GONE);

                }
            } catch (JSONException e) {
                // If parsing fails before the assignment, flag keeps its previous value and the
                // banner visibility is unchanged.
                e.printStackTrace();
            }
        }else if(tag.equals("lbt")) {
            try {
                // fastjson maps the JSON array to Def1LbtBean objects; an empty array makes get(0)
                // throw, which is caught below, so no image is loaded and no click listener is
                // attached.
                final List<Def1LbtBean> lbtList = JSON.parseArray(json, Def1LbtBean.class);
                // Only the first advert in the list is used; the "default_gg" drawable covers both
                // loading and load failure.
                Picasso.with(context)
                        .load(MCResource.valueOf(lbtList.get(0).thumb))
                        .placeholder(gRes.getDrawableId("default_gg"))
                        .error(gRes.getDrawableId("default_gg"))
                        .into(guanggao);
                // A new listener replaces the previous one on each "lbt" response; it captures
                // lbtList, so clicks always use the latest parsed list.
                guanggao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty image_url makes the advert click do nothing; otherwise
                        // WebViewActivty is opened with the URL in "data" and the advert title in
                        // "title".
                        if (!lbtList.get(0).image_url.equals("")) {
                            Intent intent = new Intent(context, WebViewActivty.class);
                            intent.putExtra("data",lbtList.get(0).image_url);
                            intent.putExtra("title",lbtList.get(0).title);
                            context.startActivity(intent);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public void goBackindex(View view){
    }
}
