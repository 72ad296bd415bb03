/*
 * Builds the personal-center page of a pager: it inflates a layout, wires its rows and icons to
 * one click handler, and fills the header from server replies. initView must run first, because it
 * creates the preference store and looks up every view that the other methods touch; setOnclick
 * then registers listeners on those views. inData sends up to three requests tagged "mark", "lbt"
 * and "center", and onfinish branches on those same tags to update the ll_flag area, the
 * advertisement image, and the name, avatar, counters and balance. Most click targets first check
 * a stored "appauthid" string and send the user to Login while it is empty.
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
 * Pager for the account page. initView, setOnclick, inData, onfinish and onClick override
 * BasePager, and context, gRes and setRequst come from it.
 */
public class Index_p3 extends BasePager {

	/**
	 * Clickable rows, each mapped in onClick to one target activity. All are looked up in initView
	 * and registered in setOnclick.
	 */
	private RelativeLayout center_dfk, center_dsh, center_dpj, center_order,center_cart_tv,
			center_zxzx, center_zxly, center_sqzw, center_zxjm, center_dzgl, center_gszl, center_dtgl, center_zzgl,
			center_spgl, center_wdxx, center_ye,center_lljl_tv,center_stores_publish_tv,center_wdgg,center_wdmsg;
	/**
	 * Text view used as a click target that opens ForumActivity without the login check.
	 */
	private TextView center_lt_tv;
	/**
	 * onClick leaves back's id out of its routing, so a click on it reaches only super.onClick.
	 * guanggao shows the first advertisement returned for the "lbt" request.
	 */
	private ImageView center_setting_iv, center_head,guanggao,back; // setting
	/**
	 * Header texts and counters filled from the "center" reply. center_num_dfk, center_num_dsh and
	 * center_num_dpj are hidden whenever their count is the string "0" or no user is stored.
	 */
	private TextView center_name_tv, center_price_tv, center_goods_attention_tv, center_stores_attention_tv,
			center_num_dfk, center_num_dpj, center_num_dsh,center_wdsc_tv;
	private LinearLayout center_account_ll;
	/**
	 * Status from the "mark" reply. It starts as "1" until that reply arrives and is passed
	 * unchanged as a String extra to AccountControl.
	 */
	private String flag = "1";
	/**
	 * Holds "appauthid". An empty value is treated everywhere in this class as no stored user.
	 */
	private SharedPrefUtil prefUtil;
	/**
	 * Shown only while the last parsed "mark" reply had status "0".
	 */
	private LinearLayout ll_flag;
	/**
	 * Row that opens MyPromotion once a user is stored.
	 */
	private RelativeLayout center_wdtg;

	public Index_p3(Context context) {
		super(context);
	}

	@Override
	public View initView() {
		// Created before any lookup, because onClick and inData both read "appauthid" through it.
		prefUtil = new SharedPrefUtil(context, "dianzan");
		// The layout and every id below are resolved by name through gRes, so each string must
		// match the resource name exactly.
		View index_ll = View.inflate(context, gRes.getLayoutId("activity_center_index3"), null);

		center_wdmsg = (RelativeLayout) index_ll.findViewById(gRes.getViewId("center_wdmsg"));
		center_lljl_tv = (RelativeLayout) index_ll.findViewById(gRes.getViewId("center_lljl_tv"));
		back = (ImageView) index_ll.findViewById(gRes.getViewId("back"));
		center_wdsc_tv = (TextView) index_ll.findViewById(gRes.getViewId("center_wdsc_tv"));
		center_goods_attention_tv = (TextView) index_ll.findViewById(gRes.getViewId("center_goods_attention_tv"));
		center_stores_attention_tv = (TextView) index_ll.findViewById(gRes.getViewId("center_stores_attention_tv"));
		center_stores_publish_tv = (RelativeLayout) index_ll.findViewById(gRes.getViewId("center_stores_publish_tv"));
		center_num_dfk = (TextView) index_ll.findViewById(gRes.getViewId("center_num_dfk"));
		center_num_dsh = (TextView) index_ll.findViewById(gRes.getViewId("center_num_dsh"));
		center_num_dpj = (TextView) index_ll.findViewById(gRes.getViewId("center_num_dpj"));
		ll_flag = (LinearLayout) index_ll.findViewById(gRes.getViewId("ll_flag"));
		center_account_ll = (LinearLayout) index_ll.findViewById(gRes.getViewId("center_account_ll"));
		center_dfk = (RelativeLayout) index_ll.findViewById(gRes.getViewId("center_dfk"));
		center_dsh = (RelativeLayout) index_ll.findViewById(gRes.getViewId("center_dsh"));
		center_dpj = (RelativeLayout) index_ll.findViewById(gRes.getViewId("center_dpj"));
		center_order = (RelativeLayout) index_ll.findViewById(gRes.getViewId("center_order"));
		center_zxzx = (RelativeLayout) index_ll.findViewById(gRes.getViewId("center_zxzx"));
		center_zxly = (RelativeLayout) index_ll.findViewById(gRes.getViewId("center_zxly"));
		center_sqzw = (RelativeLayout) index_ll.findViewById(gRes.getViewId("center_sqzw"));
		center_zxjm = (RelativeLayout) index_ll.findViewById(gRes.getViewId("center_zxjm"));
		center_dzgl = (RelativeLayout) index_ll.findViewById(gRes.getViewId("center_dzgl"));
		center_spgl = (RelativeLayout) index_ll.findViewById(gRes.getViewId("center_spgl"));
		center_dtgl = (RelativeLayout) index_ll.findViewById(gRes.getViewId("center_dtgl"));
		center_zzgl = (RelativeLayout) index_ll.findViewById(gRes.getViewId("center_zzgl"));
		center_gszl = (RelativeLayout) index_ll.findViewById(gRes.getViewId("center_gszl"));
		center_wdxx = (RelativeLayout) index_ll.findViewById(gRes.getViewId("center_wdxx"));
		center_wdtg = (RelativeLayout) index_ll.findViewById(gRes.getViewId("center_wdtg"));
		center_wdgg = (RelativeLayout) index_ll.findViewById(gRes.getViewId("center_wdgg"));
		center_ye = (RelativeLayout) index_ll.findViewById(gRes.getViewId("center_ye"));
		center_setting_iv = (ImageView) index_ll.findViewById(gRes.getViewId("center_setting_iv"));
		center_head = (ImageView) index_ll.findViewById(gRes.getViewId("center_head"));
		center_name_tv = (TextView) index_ll.findViewById(gRes.getViewId("center_name_tv"));
		center_price_tv = (TextView) index_ll.findViewById(gRes.getViewId("center_price_tv"));
		center_lt_tv = (TextView) index_ll.findViewById(gRes.getViewId("center_lt_tv"));
		center_cart_tv = (RelativeLayout) index_ll.findViewById(gRes.getViewId("center_cart_tv"));
		// The id looked up is "guanggaowei", which differs from the field name.
		guanggao = (ImageView) index_ll.findViewById(gRes.getViewId("guanggaowei"));
		// The inflated root is returned. Every field above must be set before setOnclick, which
		// dereferences each one.
		return index_ll;
	}

	@Override
	public void setOnclick() {
		// Every listener is this pager, so all routing happens in onClick by comparing ids.
		// guanggao is not registered here; it gets its own listener in onfinish after an
		// advertisement loads.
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
		Intent intent;
		// Routing compares ids rather than view references, so each row needs a distinct id in the
		// layout. Two views sharing an id would both take the first matching branch.
		if (v.getId()!=back.getId()){
			// Most branches follow this pattern: with an empty "appauthid" the user goes to Login
			// and the target is not opened; otherwise the target starts. Here MineMessage gets int
			// flag 1. center_zxjm sends 2, center_zxly 3, center_sqzw 4, and center_zxzx also
			// sends 1.
			if (v.getId() == center_wdmsg.getId()) {
				if (prefUtil.getString("appauthid", "").equals("")) {
					intent = new Intent(context, Login.class);
					context.startActivity(intent);
				} else {
					intent = new Intent(context, MineMessage.class);
					intent.putExtra("flag",1);
					context.startActivity(intent);
				}
			} else if (v.getId() == center_zxly.getId()) {
				if (prefUtil.getString("appauthid", "").equals("")) {
					intent = new Intent(context, Login.class);
					context.startActivity(intent);
				} else {
					intent = new Intent(context, MineMessage.class);
					intent.putExtra("flag",3);
					context.startActivity(intent);
				}
			} else if (v.getId() == center_zxzx.getId()) {
				if (prefUtil.getString("appauthid", "").equals("")) {
					intent = new Intent(context, Login.class);
					context.startActivity(intent);
				} else {
					intent = new Intent(context, MineMessage.class);
					intent.putExtra("flag",1);
					context.startActivity(intent);
				}
			} else if (v.getId() == center_zxjm.getId()) {
				if (prefUtil.getString("appauthid", "").equals("")) {
					intent = new Intent(context, Login.class);
					context.startActivity(intent);
				} else {
					intent = new Intent(context, MineMessage.class);
					intent.putExtra("flag",2);
					context.startActivity(intent);
				}
			} else if (v.getId() == center_sqzw.getId()) {
				if (prefUtil.getString("appauthid", "").equals("")) {
					intent = new Intent(context, Login.class);
					context.startActivity(intent);
				} else {
					intent = new Intent(context, MineMessage.class);
					intent.putExtra("flag",4);
					context.startActivity(intent);
				}
			} else if (v.getId() == center_lljl_tv.getId()){
				if (prefUtil.getString("appauthid", "").equals("")) {
					intent = new Intent(context, Login.class);
					context.startActivity(intent);
				} else {
					intent = new Intent(context, BrowsingHistory.class);
					context.startActivity(intent);
				}
			} else if (v.getId() == center_goods_attention_tv.getId()){
				if (prefUtil.getString("appauthid", "").equals("")) {
					intent = new Intent(context, Login.class);
					context.startActivity(intent);
				} else {
					intent = new Intent(context, GoodsAttention.class);
					context.startActivity(intent);
				}
			}else if (v.getId() == center_stores_attention_tv.getId()){
				if (prefUtil.getString("appauthid", "").equals("")) {
					intent = new Intent(context, Login.class);
					context.startActivity(intent);
				} else {
					intent = new Intent(context, StoreAttention.class);
					context.startActivity(intent);
				}
			}else if (v.getId() == center_stores_publish_tv.getId()){
				if (prefUtil.getString("appauthid", "").equals("")) {
					intent = new Intent(context, Login.class);
					context.startActivity(intent);
				} else {
					intent = new Intent(context, MyPublish.class);
					context.startActivity(intent);
				}
			}else if (v.getId() == center_wdsc_tv.getId()){
				if (prefUtil.getString("appauthid", "").equals("")) {
					intent = new Intent(context, Login.class);
					context.startActivity(intent);
				} else {
					intent = new Intent(context, MyCollection.class);
					context.startActivity(intent);
				}
			}else if (v.getId() == center_head.getId()) {
				if (prefUtil.getString("appauthid", "").equals("")) {
					intent = new Intent(context, Login.class);
					context.startActivity(intent);
				} else {
					// AccountControl gets flag as a String extra holding the last "mark" status,
					// unlike the int flag extras sent to MineMessage and MyOrder. A receiver must
					// read each extra with its matching type.
					intent = new Intent(context, AccountControl.class);
					intent.putExtra("flag", flag);
					context.startActivity(intent);
				}
			} else if (v.getId() == center_dfk.getId()) {
				if (prefUtil.getString("appauthid", "").equals("")) {
					intent = new Intent(context, Login.class);
					context.startActivity(intent);
				} else {
					// MyOrder gets int flag 1 from center_dfk, 2 from center_dsh, 3 from
					// center_dpj, and 1 again from center_order. So center_order and center_dfk
					// start MyOrder with the same extra.
					intent = new Intent(context, MyOrder.class);
					intent.putExtra("flag", 1);
					context.startActivity(intent);
				}
			} else if (v.getId() == center_dsh.getId()) {
				if (prefUtil.getString("appauthid", "").equals("")) {
					intent = new Intent(context, Login.class);
					context.startActivity(intent);
				} else {
					intent = new Intent(context, MyOrder.class);
					intent.putExtra("flag", 2);
					context.startActivity(intent);
				}
			}else if (v.getId() == center_dpj.getId()) {
				if (prefUtil.getString("appauthid", "").equals("")) {
					intent = new Intent(context, Login.class);
					context.startActivity(intent);
				} else {
					intent = new Intent(context, MyOrder.class);
					intent.putExtra("flag", 3);
					context.startActivity(intent);
				}
			}else if (v.getId() == center_order.getId()) {
				if (prefUtil.getString("appauthid", "").equals("")) {
					intent = new Intent(context, Login.class);
					context.startActivity(intent);
				} else {
					intent = new Intent(context, MyOrder.class);
					intent.putExtra("flag", 1);
					context.startActivity(intent);
				}
			}else if (v.getId() == center_dzgl.getId()) {
				if (prefUtil.getString("appauthid", "").equals("")) {
					intent = new Intent(context, Login.class);
					context.startActivity(intent);
				} else {
					intent = new Intent(context, AddressList.class);
					context.startActivity(intent);
				}
			}else if (v.getId() == center_setting_iv.getId()) {
				if (prefUtil.getString("appauthid", "").equals("")) {
					intent = new Intent(context, Login.class);
					context.startActivity(intent);
				} else {
					intent = new Intent(context, Setting.class);
					context.startActivity(intent);
				}
			}else if (v.getId() == center_ye.getId()) {
				if (prefUtil.getString("appauthid", "").equals("")) {
					intent = new Intent(context, Login.class);
					context.startActivity(intent);
				} else {
					intent = new Intent(context, RemainingSum.class);
					context.startActivity(intent);
				}
			}else if (v.getId() == center_dtgl.getId()) {
				if (prefUtil.getString("appauthid", "").equals("")) {
					intent = new Intent(context, Login.class);
					context.startActivity(intent);
				} else {
					intent = new Intent(context, DynamicManagement.class);
					context.startActivity(intent);
				}
			}else if (v.getId() == center_spgl.getId()) {
				if (prefUtil.getString("appauthid", "").equals("")) {
					intent = new Intent(context, Login.class);
					context.startActivity(intent);
				} else {
					intent = new Intent(context, GoodsManagement.class);
					context.startActivity(intent);
				}
			}else if (v.getId() == center_zzgl.getId()) {
				if (prefUtil.getString("appauthid", "").equals("")) {
					intent = new Intent(context, Login.class);
					context.startActivity(intent);
				} else {
					intent = new Intent(context, QualificationsManagement.class);
					context.startActivity(intent);
				}
			}else if (v.getId() == center_gszl.getId()) {
				if (prefUtil.getString("appauthid", "").equals("")) {
					intent = new Intent(context, Login.class);
					context.startActivity(intent);
				} else {
					intent = new Intent(context, CompanyProfile.class);
					context.startActivity(intent);
				}
			}else if (v.getId() == center_wdxx.getId()) {
				if (prefUtil.getString("appauthid", "").equals("")) {
					intent = new Intent(context, Login.class);
					context.startActivity(intent);
				} else {
					intent = new Intent(context, MyInfomation.class);
					context.startActivity(intent);
				}
			}else if (v.getId() == center_wdtg.getId()) {
				if (prefUtil.getString("appauthid", "").equals("")) {
					intent = new Intent(context, Login.class);
					context.startActivity(intent);
				} else {
					intent = new Intent(context, MyPromotion.class);
					context.startActivity(intent);
				}
			}else if (v.getId() == center_wdgg.getId()) {
				if (prefUtil.getString("appauthid", "").equals("")) {
					intent = new Intent(context, Login.class);
					context.startActivity(intent);
				} else {
					intent = new Intent(context, ForumActivity.class);
					context.startActivity(intent);
				}
			} else if (v.getId() == center_cart_tv.getId()){
				intent = new Intent(context, ShoppingCart.class);
				context.startActivity(intent);
			} else if (v.getId() == center_lt_tv.getId()){
				// center_wdgg also opens ForumActivity, but only after the login check.
				intent = new Intent(context, ForumActivity.class);
				context.startActivity(intent);
			}
		}
		// Runs for every click after any activity start above, including back and ids that match
		// no branch.
		super.onClick(v);
	}

	@Override
	public void inData(int p) {
		// The "mark" request is sent even when no user is stored; appauth is then the empty
		// string.
		RequestParams params = new RequestParams();
		params.put("act","member_setting");
		params.put("appauth",prefUtil.getString("appauthid",""));
		setRequst(params,"mark");
		// The advertisement request is sent on every call, whatever the login state.
		lbtRequest();
		// Guest state: the avatar goes back to its placeholder, all three counters are hidden and
		// the balance shows zero. This clears values shown for an earlier stored user once the key
		// becomes empty.
		if (prefUtil.getString("appauthid", "").equals("")) {
			center_head.setImageResource(gRes.getDrawableId("center_head"));
			center_name_tv.setText("登录/注册");
			center_num_dfk.setVisibility(View.GONE);
			center_num_dsh.setVisibility(View.GONE);
			center_num_dpj.setVisibility(View.GONE);
			center_price_tv.setText("0.00");
		} else {
			// The "center" request is sent only when a user is stored; onfinish fills the header
			// from its reply.
			RequestParams params1 = new RequestParams();
			params1.put("act", "member_index");
			params1.put("appauth", prefUtil.getString("appauthid", ""));
			setRequst(params1, "center");
		}
	}

	/**
	 * Requests the advertisement list under the tag "lbt". onfinish uses only the first entry of
	 * the reply.
	 */
	private void lbtRequest() {
		RequestParams params = new RequestParams();
		params.put("act","ad_app");
		params.put("itemid","2");
		setRequst(params,"lbt");
	}


	@Override
	protected void onfinish(String result, String action) {
		// onfinish branches on the same three tags that inData and lbtRequest pass to setRequst. A
		// reply whose action matches no branch changes nothing, so a new request tag needs its own
		// branch here.
		if (action.equals("center")) {
			try {
				JSONObject obj = new JSONObject(result);
				// Memory and network caching are both off, so the avatar is fetched again on every
				// reply even if its address is unchanged. The image is resized to 200x200 and
				// passed through CircleTransform, and the default head drawable shows while
				// loading and on error.
				Picasso.with(context).load(MCResource.valueOf(obj.getString("avatar"))).resize(200, 200)
						.transform(new CircleTransform()).placeholder(gRes.getDrawableId("center_head"))
						.memoryPolicy(MemoryPolicy.NO_CACHE)
                        .networkPolicy(NetworkPolicy.NO_CACHE)
						.error(gRes.getDrawableId("center_head")).into(center_head);
				center_name_tv.setText(obj.getString("username"));
				// Each counter arrives as a string. Exactly "0" hides its badge; any other value,
				// for example "3", is shown as text. A missing key throws, and the catch below
				// leaves the later fields as they were.
				if (obj.getString("pay").equals("0")) {
					center_num_dfk.setVisibility(View.GONE);
				} else {
					center_num_dfk.setVisibility(View.VISIBLE);
					center_num_dfk.setText(obj.getString("pay"));
				}
				if (obj.getString("receive").equals("0")) {
					center_num_dsh.setVisibility(View.GONE);
				} else {
					center_num_dsh.setVisibility(View.VISIBLE);
					center_num_dsh.setText(obj.getString("receive"));
				}
				if (obj.getString("commont").equals("0")) {
					center_num_dpj.setVisibility(View.GONE);
				} else {
					center_num_dpj.setVisibility(View.VISIBLE);
					center_num_dpj.setText(obj.getString("commont"));
				}
				// The balance text is shown exactly as the server sent it, with no number
				// formatting.
				center_price_tv.setText(obj.getString("money") + "");
			} catch (Exception e) {
			}
		}else if (action.equals("mark")){
			try {
				JSONObject obj = new JSONObject(result);
				// When the reply cannot be parsed, flag keeps its previous value, because the
				// assignment comes after both parse steps.
				flag = obj.getString("status");
				if (flag.equals("0")) {
					ll_flag.setVisibility(View.VISIBLE);
				} else {
					ll_flag.setVisibility(View.GONE);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}else if (action.equals("lbt")){
			try {
				// Only the first entry is used. An empty array makes get(0) throw; the catch
				// prints it, and guanggao keeps whatever image it already showed.
				final List<Def1LbtBean> lbtList = JSON.parseArray(result, Def1LbtBean.class);
				Picasso.with(context).load(MCResource.valueOf(lbtList.get(0).thumb)).placeholder(gRes.getDrawableId("default_gg"))
						.error(gRes.getDrawableId("default_gg")).into(guanggao);
				// The listener is replaced on every "lbt" reply and captures that reply's list, so
				// a click always uses the latest advertisement.
				guanggao.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// An empty image_url makes the click do nothing. Otherwise WebViewActivty
						// gets the URL as "data" and the title as "title".
						if (!lbtList.get(0).image_url.equals("")){
							Intent intent = new Intent(context, WebViewActivty.class);
							intent.putExtra("data", lbtList.get(0).image_url);
							intent.putExtra("title", lbtList.get(0).title);
							context.startActivity(intent);
						}

					}
				});
			} catch (Exception e){
				e.printStackTrace();
			}
		}
	}
	public void goBackindex(View view){

	}
}
