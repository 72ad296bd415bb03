/*
 * Drives a personal-center page: it builds a view from a named layout, binds its rows, texts and
 * images, and routes taps to other activities. inData sends up to three tagged requests through
 * the base pager, and onfinish fills the page from whichever tag comes back: "center" fills
 * avatar, name, order badges and balance, "mark" sets the shared flag field and ll_flag's
 * visibility, and "lbt" loads a banner into guanggao and makes it open a web page. The "appauthid"
 * preference is the login gate: when it is empty, inData shows a signed-out header and onClick
 * sends most taps to Login. setOnclick, inData, onClick and onfinish all dereference fields that
 * initView assigns.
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

public class Index_p1 extends BasePager {

	/**
	 * Tappable rows registered in setOnclick; onClick tells them apart only by comparing view ids.
	 */
	private RelativeLayout center_wdmsg, center_dfk, center_dfh, center_dsh,
			center_dpj, center_zxly, center_zxzx, center_sqzw, center_zxjm,
			center_spgl, center_zzgl, center_wdxx, center_dtgl, center_dzgl,
			center_gszl, center_ye, center_wdtg, center_order,center_wdgg;
	/**
	 * guanggao is the banner image; it gets its click listener only after an "lbt" response has
	 * been parsed, not in setOnclick.
	 */
	private ImageView center_setting_iv, center_head,guanggao;
	private TextView center_lljl_tv, center_wdsc_tv, center_goods_attention_tv,
			center_stores_attention_tv, center_stores_publish_tv;
	/**
	 * The four center_num_* views are count badges, hidden when their count is "0" or the user is
	 * signed out; center_price_tv shows the balance with a text size that depends on its length.
	 */
	private TextView center_name_tv, center_price_tv, center_num_dfk,
			center_num_dsh, center_num_dpj, center_num_dfh, center_cart_tv;
	/**
	 * ll_flag is shown or hidden only by the "mark" response.
	 */
	private LinearLayout center_account_ll,ll_flag;
	private TextView center_lt_tv;

	/**
	 * Holds the "appauthid" value that every login check and every appauth request parameter
	 * reads, so it must exist before inData or onClick run.
	 */
	private SharedPrefUtil prefUtil;

	/**
	 * Found in initView but not registered in setOnclick.
	 */
	private ImageView back;

	/**
	 * The context handed to the base pager is the one later used to inflate views and start every
	 * activity.
	 */
	public Index_p1(Context context) {
		super(context);
	}

	/**
	 * Status from the last "mark" response, "1" until one arrives; it is passed to AccountControl,
	 * so a tap on the account row before the response sends "1".
	 */
	private String flag="1";
	@Override
	public View initView() {
		// Created here rather than in the constructor, so inData and onClick depend on initView
		// having run first.
		prefUtil = new SharedPrefUtil(context, "dianzan");
		// Every layout, view and drawable id in this class is looked up through gRes by a name
		// string, so renaming a resource means changing the matching string here.
		View view = View.inflate(context, gRes
				.getLayoutId("activity_center_index"), null);

		center_wdmsg = (RelativeLayout) view.findViewById(gRes
				.getViewId("center_wdmsg"));
		center_lljl_tv = (TextView) view.findViewById(gRes
				.getViewId("center_lljl_tv"));
		back = (ImageView) view.findViewById(gRes.getViewId("back"));
		center_wdsc_tv = (TextView) view.findViewById(gRes
				.getViewId("center_wdsc_tv"));
		center_goods_attention_tv = (TextView) view.findViewById(gRes
				.getViewId("center_goods_attention_tv"));
		center_stores_attention_tv = (TextView) view.findViewById(gRes
				.getViewId("center_stores_attention_tv"));
		center_stores_publish_tv = (TextView) view.findViewById(gRes
				.getViewId("center_stores_publish_tv"));

		center_num_dfk = (TextView) view.findViewById(gRes
				.getViewId("center_num_dfk"));
		center_num_dfh = (TextView) view.findViewById(gRes
				.getViewId("center_num_dfh"));
		center_num_dsh = (TextView) view.findViewById(gRes
				.getViewId("center_num_dsh"));
		center_num_dpj = (TextView) view.findViewById(gRes
				.getViewId("center_num_dpj"));
		// Visibility is set later from the "mark" status: visible for "0", gone otherwise.
		ll_flag = (LinearLayout) view.findViewById(gRes
				.getViewId("ll_flag"));


		center_account_ll = (LinearLayout) view.findViewById(gRes
				.getViewId("center_account_ll"));

		center_dfk = (RelativeLayout) view.findViewById(gRes
				.getViewId("center_dfk"));
		center_dfh = (RelativeLayout) view.findViewById(gRes
				.getViewId("center_dfh"));
		center_dsh = (RelativeLayout) view.findViewById(gRes
				.getViewId("center_dsh"));
		center_dpj = (RelativeLayout) view.findViewById(gRes
				.getViewId("center_dpj"));
		center_order = (RelativeLayout) view.findViewById(gRes
				.getViewId("center_order"));

		center_zxzx = (RelativeLayout) view.findViewById(gRes
				.getViewId("center_zxzx"));
		center_zxly = (RelativeLayout) view.findViewById(gRes
				.getViewId("center_zxly"));
		center_sqzw = (RelativeLayout) view.findViewById(gRes
				.getViewId("center_sqzw"));
		center_zxjm = (RelativeLayout) view.findViewById(gRes
				.getViewId("center_zxjm"));

		center_dzgl = (RelativeLayout) view.findViewById(gRes
				.getViewId("center_dzgl"));
		center_spgl = (RelativeLayout) view.findViewById(gRes
				.getViewId("center_spgl"));
		center_dtgl = (RelativeLayout) view.findViewById(gRes
				.getViewId("center_dtgl"));
		center_zzgl = (RelativeLayout) view.findViewById(gRes
				.getViewId("center_zzgl"));
		center_gszl = (RelativeLayout) view.findViewById(gRes
				.getViewId("center_gszl"));
		center_wdxx = (RelativeLayout) view.findViewById(gRes
				.getViewId("center_wdxx"));
		center_wdtg = (RelativeLayout) view.findViewById(gRes
				.getViewId("center_wdtg"));

		center_wdgg = (RelativeLayout) view.findViewById(gRes
				.getViewId("center_wdgg"));
		center_ye = (RelativeLayout) view.findViewById(gRes
				.getViewId("center_ye"));
		center_setting_iv = (ImageView) view.findViewById(gRes
				.getViewId("center_setting_iv"));
		center_head = (ImageView) view.findViewById(gRes
				.getViewId("center_head"));
		center_name_tv = (TextView) view.findViewById(gRes
				.getViewId("center_name_tv"));
		center_price_tv = (TextView) view.findViewById(gRes
				.getViewId("center_price_tv"));
		center_cart_tv = (TextView) view.findViewById(gRes
				.getViewId("center_cart_tv"));
		center_lt_tv = (TextView) view.findViewById(gRes
				.getViewId("center_lt_tv"));
		// The id name differs from the field name; this is the banner view the "lbt" response
		// fills.
		guanggao = (ImageView) view.findViewById(gRes
				.getViewId("guanggaowei"));
		// Widgets are only located here; their content arrives later through inData and onfinish.
		return view;
	}

	@Override
	public void setOnclick() {
		// Every registration routes to this pager's onClick, which dispatches by id; a view added
		// to the layout does nothing until it is both registered here and given a branch there.
		center_wdmsg.setOnClickListener(this);
		center_lljl_tv.setOnClickListener(this);
		center_wdsc_tv.setOnClickListener(this);
		center_goods_attention_tv.setOnClickListener(this);
		center_stores_attention_tv.setOnClickListener(this);
		center_stores_publish_tv.setOnClickListener(this);

		center_account_ll.setOnClickListener(this);
		center_dfk.setOnClickListener(this);
		center_dfh.setOnClickListener(this);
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
		// Branches are tested in order and the first id match wins; a click that matches none
		// still reaches super.onClick below.
		if (v.getId() == back.getId()) {
			// the back button is left to the base pager
		} else if (v.getId() == center_wdmsg.getId()) {
			// An empty "appauthid" (the default when the key is absent) counts as signed out and
			// sends the user to Login instead of the destination; the same gate repeats in every
			// branch except the cart and forum ones.
			if (prefUtil.getString("appauthid", "").equals("")) {
				Intent intent = new Intent(context, Login.class);
				context.startActivity(intent);
			} else {
				Intent intent = new Intent(context, MineMessage.class);

				// MineMessage gets an int flag chosen by row: center_wdmsg and center_zxzx send 1,
				// center_zxjm 2, center_zxly 3, center_sqzw 4.
				intent.putExtra("flag", 1);

				context.startActivity(intent);
			}

		} else if (v.getId() == center_zxly.getId()) {
			if (prefUtil.getString("appauthid", "").equals("")) {
				Intent intent = new Intent(context, Login.class);
				context.startActivity(intent);
			} else {
				Intent intent = new Intent(context, MineMessage.class);

				intent.putExtra("flag", 3);

				context.startActivity(intent);
			}
		} else if (v.getId() == center_zxzx.getId()) {
			if (prefUtil.getString("appauthid", "").equals("")) {
				Intent intent = new Intent(context, Login.class);
				context.startActivity(intent);
			} else {
				Intent intent = new Intent(context, MineMessage.class);

				intent.putExtra("flag", 1);

				context.startActivity(intent);
			}
		} else if (v.getId() == center_zxjm.getId()) {
			if (prefUtil.getString("appauthid", "").equals("")) {
				Intent intent = new Intent(context, Login.class);
				context.startActivity(intent);
			} else {
				Intent intent = new Intent(context, MineMessage.class);

				intent.putExtra("flag", 2);

				context.startActivity(intent);
			}
		} else if (v.getId() == center_sqzw.getId()) {
			if (prefUtil.getString("appauthid", "").equals("")) {
				Intent intent = new Intent(context, Login.class);
				context.startActivity(intent);
			} else {
				Intent intent = new Intent(context, MineMessage.class);

				intent.putExtra("flag", 4);

				context.startActivity(intent);
			}
		} else if (v.getId() == center_lljl_tv.getId()) {
			if (prefUtil.getString("appauthid", "").equals("")) {
				Intent intent = new Intent(context, Login.class);
				context.startActivity(intent);
			} else {

				Intent intent = new Intent(context, BrowsingHistory.class);
				context.startActivity(intent);
			}
		} else if (v.getId() == center_goods_attention_tv.getId()) {
			if (prefUtil.getString("appauthid", "").equals("")) {
				Intent intent = new Intent(context, Login.class);
				context.startActivity(intent);
			} else {
				Intent intent = new Intent(context, GoodsAttention.class);
				context.startActivity(intent);
			}
		} else if (v.getId() == center_stores_attention_tv.getId()) {
			if (prefUtil.getString("appauthid", "").equals("")) {
				Intent intent = new Intent(context, Login.class);
				context.startActivity(intent);
			} else {

				Intent intent = new Intent(context, StoreAttention.class);
				context.startActivity(intent);
			}
		} else if (v.getId() == center_stores_publish_tv.getId()) {
			if (prefUtil.getString("appauthid", "").equals("")) {
				Intent intent = new Intent(context, Login.class);
				context.startActivity(intent);
			} else {
				Intent intent = new Intent(context, MyPublish.class);
				context.startActivity(intent);
			}
		} else if (v.getId() == center_wdsc_tv.getId()) {
			if (prefUtil.getString("appauthid", "").equals("")) {
				Intent intent = new Intent(context, Login.class);
				context.startActivity(intent);
			} else {
				Intent intent = new Intent(context, MyCollection.class);
				context.startActivity(intent);
			}
		} else if (v.getId() == center_account_ll.getId()) {
			if (prefUtil.getString("appauthid", "").equals("")) {
				Intent intent = new Intent(context, Login.class);
				context.startActivity(intent);
			} else {
				Intent intent = new Intent(context, AccountControl.class);
				// Unlike the int flags sent to MineMessage and MyOrder, this extra is a String
				// (the "mark" status), so the receiving activity must read it as a String.
				intent.putExtra("flag",flag);
				context.startActivity(intent);
			}
		} else if (v.getId() == center_dfk.getId()) {
			if (prefUtil.getString("appauthid", "").equals("")) {
				Intent intent = new Intent(context, Login.class);
				context.startActivity(intent);
			} else {
				Intent intent = new Intent(context, MyOrder.class);
				// MyOrder gets an int flag chosen by row: center_dfk and center_order send 1,
				// center_dsh 2, center_dpj 3, center_dfh 4.
				intent.putExtra("flag", 1);
				context.startActivity(intent);
			}
		} else if (v.getId() == center_dfh.getId()) {
			if (prefUtil.getString("appauthid", "").equals("")) {
				Intent intent = new Intent(context, Login.class);
				context.startActivity(intent);
			} else {
				Intent intent = new Intent(context, MyOrder.class);
				intent.putExtra("flag", 4);
				context.startActivity(intent);
			}
		} else if (v.getId() == center_dsh.getId()) {
			if (prefUtil.getString("appauthid", "").equals("")) {
				Intent intent = new Intent(context, Login.class);
				context.startActivity(intent);
			} else {
				Intent intent = new Intent(context, MyOrder.class);
				intent.putExtra("flag", 2);
				context.startActivity(intent);
			}
		} else if (v.getId() == center_dpj.getId()) {
			if (prefUtil.getString("appauthid", "").equals("")) {
				Intent intent = new Intent(context, Login.class);
				context.startActivity(intent);
			} else {
				Intent intent = new Intent(context, MyOrder.class);
				intent.putExtra("flag", 3);
				context.startActivity(intent);
			}
		} else if (v.getId() == center_order.getId()) {
			if (prefUtil.getString("appauthid", "").equals("")) {
				Intent intent = new Intent(context, Login.class);
				context.startActivity(intent);
			} else {
				Intent intent = new Intent(context, MyOrder.class);
				intent.putExtra("flag", 1);
				context.startActivity(intent);
			}
		} else if (v.getId() == center_dzgl.getId()) {
			if (prefUtil.getString("appauthid", "").equals("")) {
				Intent intent = new Intent(context, Login.class);
				context.startActivity(intent);
			} else {
				Intent intent = new Intent(context, AddressList.class);
				context.startActivity(intent);
			}
		} else if (v.getId() == center_setting_iv.getId()) {
			if (prefUtil.getString("appauthid", "").equals("")) {
				Intent intent = new Intent(context, Login.class);
				context.startActivity(intent);
			} else {
				Intent intent = new Intent(context, Setting.class);
				context.startActivity(intent);
			}
		} else if (v.getId() == center_ye.getId()) {
			if (prefUtil.getString("appauthid", "").equals("")) {
				Intent intent = new Intent(context, Login.class);
				context.startActivity(intent);
			} else {
				Intent intent = new Intent(context, RemainingSum.class);
				context.startActivity(intent);
			}
		} else if (v.getId() == center_dtgl.getId()) {
			if (prefUtil.getString("appauthid", "").equals("")) {
				Intent intent = new Intent(context, Login.class);
				context.startActivity(intent);
			} else {
				Intent intent = new Intent(context, DynamicManagement.class);
				context.startActivity(intent);
			}
		} else if (v.getId() == center_spgl.getId()) {
			if (prefUtil.getString("appauthid", "").equals("")) {
				Intent intent = new Intent(context, Login.class);
				context.startActivity(intent);
			} else {
				Intent intent = new Intent(context, GoodsManagement.class);
				context.startActivity(intent);
			}
		} else if (v.getId() == center_zzgl.getId()) {
			if (prefUtil.getString("appauthid", "").equals("")) {
				Intent intent = new Intent(context, Login.class);
				context.startActivity(intent);
			} else {
				Intent intent = new Intent(context,
						QualificationsManagement.class);
				context.startActivity(intent);
			}
		} else if (v.getId() == center_gszl.getId()) {
			if (prefUtil.getString("appauthid", "").equals("")) {
				Intent intent = new Intent(context, Login.class);
				context.startActivity(intent);
			} else {
				Intent intent = new Intent(context, CompanyProfile.class);
				context.startActivity(intent);
			}
		} else if (v.getId() == center_wdxx.getId()) {
			if (prefUtil.getString("appauthid", "").equals("")) {
				Intent intent = new Intent(context, Login.class);
				context.startActivity(intent);
			} else {
				Intent intent = new Intent(context, MyInfomation.class);
				context.startActivity(intent);
			}
		} else if (v.getId() == center_wdtg.getId()) {
			if (prefUtil.getString("appauthid", "").equals("")) {
				Intent intent = new Intent(context, Login.class);
				context.startActivity(intent);
			} else {
				Intent intent = new Intent(context, MyPromotion.class);
				context.startActivity(intent);
			}
		} else if (v.getId() == center_wdgg.getId()) {
			if (prefUtil.getString("appauthid", "").equals("")) {
				Intent intent = new Intent(context, Login.class);
				context.startActivity(intent);
			} else {
				Intent intent = new Intent(context, MyAdvert.class);
				context.startActivity(intent);
			}
		} else if (v.getId() == center_cart_tv.getId()) {
			// The cart and forum rows skip the login gate and open for signed-out users too.
			Intent intent = new Intent(context, ShoppingCart.class);
			context.startActivity(intent);

		} else if (v.getId() == center_lt_tv.getId()) {
			Intent intent = new Intent(context, ForumActivity.class);
			context.startActivity(intent);

		}
		// Runs after whichever branch ran, including when none matched, so the base pager sees
		// every click.
		super.onClick(v);
	}

	public void goBackindex(View v) {

	}

	@Override
	public void inData(int index) {
		// The "mark" request goes out even when signed out, in which case appauth is sent as an
		// empty string.
		RequestParams params1 = new RequestParams();
		params1.put("act", "member_setting");
		params1.put("appauth", prefUtil.getString("appauthid", ""));
		setRequst(params1, "mark");
	
		// The banner request does not depend on login state.
		lbtRequest();
		// Signed-out path resets the header to defaults locally and sends no "center" request, so
		// stale counts and balance from a previous session are cleared.
		if (prefUtil.getString("appauthid", "").equals("")) {
			center_head.setImageResource(gRes.getDrawableId("center_head"));
			center_name_tv.setText("登录/注册");
			center_num_dfk.setVisibility(View.GONE);
			center_num_dsh.setVisibility(View.GONE);
			center_num_dpj.setVisibility(View.GONE);
			center_num_dfh.setVisibility(View.GONE);
			center_price_tv.setText("0.00");
		} else {
			// Only signed-in users request the "center" data; its response fills the same views
			// the signed-out branch resets.
			RequestParams params = new RequestParams();
			params.put("act", "member_index");
			params.put("appauth", prefUtil.getString("appauthid", ""));
			setRequst(params, "center");
		}
	}

	private void lbtRequest(){
		// The parameters are constant, so every call asks for the same banner list.
		RequestParams params = new RequestParams();
		params.put("act", "ad_app");
		params.put("itemid", "33");
		setRequst(params, "lbt");
	}
	@Override
	protected void onfinish(String json, String tag) {
		// Each tag matches one setRequst call in inData or lbtRequest, so a new request needs both
		// a tag there and a branch here.
		if (tag.equals("center")) {

			try {

				// getString throws JSONException on a missing key and the catch below ignores it,
				// so updates already applied stay: if "send" is missing, avatar, name and the
				// first three badges are updated while the dfh badge and balance keep their old
				// values.
				JSONObject jsonObject = new JSONObject(json);
				// The avatar is scaled to 200x200, cropped by CircleTransform, and loaded with
				// memory and network caching turned off, so each "center" response fetches it
				// again; the default head drawable shows while loading and on failure.
				Picasso
						.with(context)
						.load(
								MCResource.valueOf(jsonObject.getString("avatar")))
						.resize(200, 200)
						.transform(new CircleTransform())
						.placeholder(gRes.getDrawableId("center_head"))
						.memoryPolicy(MemoryPolicy.NO_CACHE)
						.networkPolicy(NetworkPolicy.NO_CACHE)
						.error(gRes.getDrawableId("center_head"))
						.into(center_head);
				center_name_tv.setText(jsonObject.getString("username"));

				// Counts are compared as strings: "0" hides the badge and any other text is shown
				// as it is, for example "3" makes it visible with "3".
				if (jsonObject.getString("pay").equals("0")) {
					center_num_dfk.setVisibility(View.GONE);
				} else {
					center_num_dfk.setVisibility(View.VISIBLE);
					center_num_dfk.setText(jsonObject.getString("pay"));
				}

				if (jsonObject.getString("receive").equals("0")) {
					center_num_dsh.setVisibility(View.GONE);
				} else {
					center_num_dsh.setVisibility(View.VISIBLE);
					center_num_dsh.setText(jsonObject.getString("receive"));
				}
				if (jsonObject.getString("commont").equals("0")) {
					center_num_dpj.setVisibility(View.GONE);
				} else {
					center_num_dpj.setVisibility(View.VISIBLE);
					center_num_dpj.setText(jsonObject.getString("commont"));
				}
				if (jsonObject.getString("send").equals("0")) {
					center_num_dfh.setVisibility(View.GONE);
				} else {
					center_num_dfh.setVisibility(View.VISIBLE);
					center_num_dfh.setText(jsonObject.getString("send"));
				}
				// Size follows the string length: "12.50" (5 chars) gets 15, "123.45" (6 chars)
				// gets 10, "12345.67" (8 chars) gets 8.
				if (jsonObject.getString("money").length() > 5
						&& jsonObject.getString("money").length() < 8) {
					center_price_tv.setTextSize(10);
				} else if (jsonObject.getString("money").length() <= 5) {
					center_price_tv.setTextSize(15);
				} else {
					center_price_tv.setTextSize(8);
				}
				center_price_tv.setText("" + jsonObject.getString("money"));

			} catch (Exception e) {

			}
		}else if(tag.equals("mark")){
			try {
				JSONObject obj = new JSONObject(json);
				// The stored status becomes the flag extra that later account-row taps send to
				// AccountControl.
				flag = obj.getString("status");
				
				if(flag.equals("0")){
					ll_flag.setVisibility(View.VISIBLE);
				}else{
					ll_flag.setVisibility(View.GONE);
				}

			} catch (JSONException e) {
				// On a parse failure flag keeps its previous value and ll_flag keeps its
				// visibility.
				e.printStackTrace();
			}

		}
		else if(tag.equals("lbt")){
			try {
				 // fastjson maps each array element onto a Def1LbtBean; only the first element's
				 // thumb, image_url and title are used.
				 final List<Def1LbtBean> lbtList = JSON.parseArray(json,Def1LbtBean.class);
				 // The default_gg drawable shows while the image loads and if it fails.
				 Picasso.with(context).load(MCResource.valueOf(lbtList.get(0).thumb)).placeholder(gRes.getDrawableId("default_gg")).error(gRes.getDrawableId("default_gg")).into(guanggao);
				 // Each "lbt" response replaces the previous listener, and the new one uses the
				 // list parsed from that response.
				 guanggao.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// A banner with an empty image_url ignores taps; otherwise the URL and
						// title go to WebViewActivty as "data" and "title" extras.
						if(!lbtList.get(0).image_url.equals("")){
							Intent intent = new Intent(context, WebViewActivty.class);
							intent.putExtra("data", lbtList.get(0).image_url);
							intent.putExtra("title", lbtList.get(0).title);
							context.startActivity(intent);
						}
						
					}
				});
			} catch (Exception e) {
				// A parse or load failure here leaves guanggao with whatever image and listener it
				// had before.
				e.printStackTrace();
			}
			
		}
	};

}
