/*
 * Shows the user's personal center: avatar, name, order-status badges, balance, an advertisement
 * image and a grid of entries that open other screens. Login state comes from the appauthid value
 * in the "dianzan" preferences. onResume either resets the views to a logged-out look or calls
 * initData, which sends up to three requests through setRequst, each with a tag that matches a
 * branch in onfinish. The "center" reply fills the profile and counts, "mark" sets flag and
 * ll_flag, and "lbt" loads the ad. onClick sends most entries to Login while appauthid is empty,
 * otherwise to the matching screen, sometimes with a "flag" extra.
 */
package com.evrorex.tp005.Personal_Center;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evrorex.tp005.Personal_Center.CompanyProfile.CompanyProfile;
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
import com.evrorex.tp005.base.BaseActivity;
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
 * The overridden hooks share state through fields. prefUtil is created in setContentView and the
 * views are looked up in initView, and onResume, onClick and onfinish use both. They must
 * therefore have run before any of those methods, or a NullPointerException follows.
 */
public class Center_Index3 extends BaseActivity {
	private LinearLayout center_account_ll;
	private RelativeLayout center_dfk;
	private RelativeLayout center_dsh;
	private RelativeLayout center_dpj;
	private RelativeLayout center_order;
	private RelativeLayout center_zxzx;
	private RelativeLayout center_zxly;
	private RelativeLayout center_sqzw;
	private RelativeLayout center_zxjm;
	private RelativeLayout center_dzgl;
	private RelativeLayout center_spgl;
	private RelativeLayout center_dtgl;
	private RelativeLayout center_zzgl;
	private RelativeLayout center_gszl;
	private RelativeLayout center_wdxx;
	private RelativeLayout center_ye;
	private RelativeLayout center_wdtg;
	private RelativeLayout center_wdgg;
	private RelativeLayout center_wdmsg;
	private RelativeLayout center_stores_publish_tv;
	private RelativeLayout center_lljl_tv;
	private RelativeLayout center_cart_tv;
	private ImageView center_setting_iv;
	private ImageView center_head;
	private ImageView guanggao;
	private TextView center_name_tv;
	private TextView center_num_dfk;
	private TextView center_num_dsh;
	private TextView center_num_dpj;
	private TextView center_price_tv;
	private ImageView back;
	private LinearLayout ll_flag;
	private TextView center_wdsc_tv;
	private TextView center_goods_attention_tv;
	private TextView center_stores_attention_tv;
	private TextView center_lt_tv;
	private SharedPrefUtil prefUtil;
	/**
	 * Starts at "1" and is replaced by the "status" string of the "mark" reply. onClick passes it
	 * to AccountControl, so a tap before that reply arrives sends "1".
	 */
	private String flag="1";

	@Override
	protected void setContentView() {
		// The layout and, in initView, each view are looked up by string name through gRes rather
		// than by generated R constants, so a renamed resource fails only at run time.
		setContentView(gRes.getLayoutId("activity_center_index3"));
		prefUtil=new SharedPrefUtil(context, "dianzan");//初始化用户信息储存

	}

	@Override
	protected void onResume() {
		super.onResume();
		// An empty or missing appauthid counts as logged out. The views are reset here on every
		// resume, so values from an earlier session do not stay on screen after logout.
		if(prefUtil.getString("appauthid","").equals("")){
			center_head.setImageResource(gRes.getDrawableId("center_head"));
			center_name_tv.setText("登录/注册");
			center_num_dfk.setVisibility(View.GONE);
			center_num_dsh.setVisibility(View.GONE);
			center_num_dpj.setVisibility(View.GONE);
			// The balance is shown as a plain string, and the logged-in path overwrites it with
			// whatever "money" the server returns.
			center_price_tv.setText("0.00");

		}else{
			// Runs on every resume while logged in, so the profile, counts and balance are fetched
			// again each time the screen returns to the front.
			initData();
		}
	}

	@Override
	protected void initView() {
		// Every field used by the click and reply handlers is assigned here. A name missing from
		// the layout leaves its field null and crashes the first code that touches it.
		center_wdmsg=(RelativeLayout) findViewById(gRes.getViewId("center_wdmsg"));
		center_lljl_tv = (RelativeLayout)findViewById(gRes.getViewId("center_lljl_tv"));
		back=(ImageView) findViewById(gRes.getViewId("back"));
		center_wdsc_tv =(TextView)findViewById(gRes.getViewId("center_wdsc_tv"));
		center_goods_attention_tv =(TextView)findViewById(gRes.getViewId("center_goods_attention_tv"));
		center_stores_attention_tv =(TextView)findViewById(gRes.getViewId("center_stores_attention_tv"));
		center_stores_publish_tv = (RelativeLayout)findViewById(gRes.getViewId("center_stores_publish_tv"));
		center_num_dfk = (TextView)findViewById(gRes.getViewId("center_num_dfk"));
		center_num_dsh =(TextView)findViewById(gRes.getViewId("center_num_dsh"));
		center_num_dpj =(TextView)findViewById(gRes.getViewId("center_num_dpj"));
		ll_flag=(LinearLayout) findViewById(gRes.getViewId("ll_flag"));
		center_account_ll = (LinearLayout)findViewById(gRes.getViewId("center_account_ll"));
		center_dfk = (RelativeLayout)findViewById(gRes.getViewId("center_dfk"));
		center_dsh = (RelativeLayout)findViewById(gRes.getViewId("center_dsh"));
		center_dpj = (RelativeLayout)findViewById(gRes.getViewId("center_dpj"));
		center_order = (RelativeLayout)findViewById(gRes.getViewId("center_order"));
		center_zxzx = (RelativeLayout)findViewById(gRes.getViewId("center_zxzx"));
		center_zxly = (RelativeLayout)findViewById(gRes.getViewId("center_zxly"));
		center_sqzw = (RelativeLayout)findViewById(gRes.getViewId("center_sqzw"));
		center_zxjm = (RelativeLayout)findViewById(gRes.getViewId("center_zxjm"));
		center_dzgl = (RelativeLayout)findViewById(gRes.getViewId("center_dzgl"));
		center_spgl = (RelativeLayout)findViewById(gRes.getViewId("center_spgl"));
		center_dtgl =(RelativeLayout)findViewById(gRes.getViewId("center_dtgl"));
		center_zzgl = (RelativeLayout)findViewById(gRes.getViewId("center_zzgl"));
		center_gszl = (RelativeLayout)findViewById(gRes.getViewId("center_gszl"));
		center_wdxx = (RelativeLayout)findViewById(gRes.getViewId("center_wdxx"));
		center_ye = (RelativeLayout)findViewById(gRes.getViewId("center_ye"));
		center_wdtg = (RelativeLayout)findViewById(gRes.getViewId("center_wdtg"));
		center_wdgg =(RelativeLayout) findViewById(gRes.getViewId("center_wdgg"));
		center_setting_iv = (ImageView)findViewById(gRes.getViewId("center_setting_iv"));
		center_head = (ImageView)findViewById(gRes.getViewId("center_head"));
		center_name_tv = (TextView)findViewById(gRes.getViewId("center_name_tv"));
		center_price_tv = (TextView)findViewById(gRes.getViewId("center_price_tv"));
		center_lt_tv = (TextView)findViewById(gRes.getViewId("center_lt_tv"));
		center_cart_tv = (RelativeLayout)findViewById(gRes.getViewId("center_cart_tv"));
		// The field is named guanggao but the view's resource name is "guanggaowei".
		guanggao=(ImageView) findViewById(gRes.getViewId("guanggaowei"));

	}

	/**
	 * Ends the activity the same way the back branch of onClick does. Its public void signature
	 * with one View parameter is the form Android requires for a handler named in a layout's
	 * onClick attribute.
	 */
	public void goBackindex(View v) {
		finish();
	}

	@Override
	protected void setOnClickListener() {
		// Every view here is routed to this activity's onClick. The ad image is not listed,
		// because it gets its own listener in onfinish once an ad has loaded.
		center_wdmsg.setOnClickListener(this);
		center_lljl_tv.setOnClickListener(this);
		center_wdsc_tv.setOnClickListener(this);
		center_goods_attention_tv.setOnClickListener(this);
		center_stores_attention_tv.setOnClickListener(this);
		center_stores_publish_tv.setOnClickListener(this);
		center_account_ll.setOnClickListener(this);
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
		back.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		// The branches compare view ids one by one, and the first match wins. Each registered view
		// therefore needs a distinct id, or the later branch is never reached.
		if (v.getId() == back.getId()) {
			finish();
		}else if (v.getId() ==center_wdmsg.getId()) {
			// Every branch except back, cart and forum repeats this check, sending a logged-out
			// user to Login instead of the target screen.
			if(prefUtil.getString("appauthid","").equals("")){
				Intent intent=new Intent(context,Login.class);
				context.startActivity(intent);
			}else {
				Intent intent=new Intent(context, MineMessage.class);
				// MineMessage gets an int "flag": 1 from this entry and from center_zxzx, 2 from
				// center_zxjm, 3 from center_zxly and 4 from center_sqzw.
				intent.putExtra("flag", 1);
				context.startActivity(intent);
			}
		}
		else if (v.getId() == center_zxly.getId()) {//咨询留言
			if(prefUtil.getString("appauthid","").equals("")){
				Intent intent=new Intent(context,Login.class);
				context.startActivity(intent);
			}else {
				Intent intent=new Intent(context, MineMessage.class);
				intent.putExtra("flag", 3);
				context.startActivity(intent);
			}
		}
		else if (v.getId() == center_zxzx.getId()) {
			if(prefUtil.getString("appauthid","").equals("")){
				Intent intent=new Intent(context,Login.class);
				context.startActivity(intent);
			}else {
				Intent intent=new Intent(context, MineMessage.class);
				intent.putExtra("flag", 1);
				context.startActivity(intent);
			}
		}
		else if (v.getId() == center_zxjm.getId()) {
			if(prefUtil.getString("appauthid","").equals("")){
				Intent intent=new Intent(context,Login.class);
				context.startActivity(intent);
			}else {
				Intent intent=new Intent(context, MineMessage.class);
				intent.putExtra("flag", 2);
				context.startActivity(intent);
			}
		}
		else if (v.getId() == center_sqzw.getId()) {
			if(prefUtil.getString("appauthid","").equals("")){
				Intent intent=new Intent(context,Login.class);
				context.startActivity(intent);
			}else {
				Intent intent=new Intent(context, MineMessage.class);
				intent.putExtra("flag", 4);
				context.startActivity(intent);
			}
		}
		else if (v.getId() == center_lljl_tv.getId()) {//浏览记录
			if(prefUtil.getString("appauthid","").equals("")){
				Intent intent=new Intent(context,Login.class);
				context.startActivity(intent);
			}else {
				// Browsing history opens with no extras.
				Intent intent=new Intent(context, BrowsingHistory.class);
				context.startActivity(intent);
			}
		}  else if (v.getId() == center_goods_attention_tv.getId()) {//商品关注
			if(prefUtil.getString("appauthid","").equals("")){
				Intent intent=new Intent(context,Login.class);
				context.startActivity(intent);
			}else {
          Intent intent=new Intent(context,GoodsAttention.class);
          context.startActivity(intent);
			}
		}  else if (v.getId() == center_stores_attention_tv.getId()) {//店铺关注
			if(prefUtil.getString("appauthid","").equals("")){
				Intent intent=new Intent(context,Login.class);
				context.startActivity(intent);
			}else {
				Intent intent=new Intent(context,StoreAttention.class);
				context.startActivity(intent);
			}
		} else if (v.getId() == center_stores_publish_tv.getId()) {//我的发布
			if(prefUtil.getString("appauthid","").equals("")){
				Intent intent=new Intent(context,Login.class);
				context.startActivity(intent);
			}else {
				Intent intent=new Intent(context,MyPublish.class);
				context.startActivity(intent);
			}
		} else if (v.getId() == center_wdsc_tv.getId()) {//我的收藏
			if(prefUtil.getString("appauthid","").equals("")){
				Intent intent=new Intent(context,Login.class);
				context.startActivity(intent);
			}else {
				Intent intent=new Intent(context,MyCollection.class);
				context.startActivity(intent);
			}
		}else if (v.getId() == center_account_ll.getId()) {//可用余额
			if(prefUtil.getString("appauthid","").equals("")){
				Intent intent=new Intent(context,Login.class);
				context.startActivity(intent);
			}
			else {
				Intent intent=new Intent(context,AccountControl.class);
				// Unlike the other branches, this puts "flag" as a String (the server's status
				// value, or "1" by default), so the receiver must read it as a String.
				intent.putExtra("flag", flag);
				context.startActivity(intent);
			}

		}else if (v.getId() == center_dfk.getId()) {//待付款
			if(prefUtil.getString("appauthid","").equals("")){
				Intent intent=new Intent(context,Login.class);
				context.startActivity(intent);
			}else {
				Intent intent=new Intent(context,MyOrder.class);
				// MyOrder receives an int "flag": 1 here, 2 for center_dsh, 3 for center_dpj, and
				// 1 again for the general center_order entry.
				intent.putExtra("flag", 1);
				context.startActivity(intent);
			}
		}
		else if (v.getId() == center_dsh.getId()) {//待收货
			if(prefUtil.getString("appauthid","").equals("")){
				Intent intent=new Intent(context,Login.class);
				context.startActivity(intent);
			}else {
				Intent intent=new Intent(context,MyOrder.class);
				intent.putExtra("flag", 2);
				context.startActivity(intent);
			}
		}  else if (v.getId() == center_dpj.getId()) {//待评价
			if(prefUtil.getString("appauthid","").equals("")){
				Intent intent=new Intent(context,Login.class);
				context.startActivity(intent);
			}else {
				Intent intent=new Intent(context,MyOrder.class);
				intent.putExtra("flag", 3);
				context.startActivity(intent);
			}
		}
		else if (v.getId() == center_order.getId()) {//我的订单
			if(prefUtil.getString("appauthid","").equals("")){
				Intent intent=new Intent(context,Login.class);
				context.startActivity(intent);
			}else {
				Intent intent=new Intent(context,MyOrder.class);
				// Uses the same value as the center_dfk branch, so both entries open MyOrder in
				// the same state.
				intent.putExtra("flag", 1);
				context.startActivity(intent);
			}
		}
		else if (v.getId() == center_dzgl.getId()) {//地址管理
			if(prefUtil.getString("appauthid","").equals("")){
				Intent intent=new Intent(context,Login.class);
				context.startActivity(intent);
			}else {
				Intent intent=new Intent(context,AddressList.class);
				context.startActivity(intent);
			}
		}  else if (v.getId() == center_setting_iv.getId()) {//设置
			if(prefUtil.getString("appauthid","").equals("")){
				Intent intent=new Intent(context,Login.class);
				context.startActivity(intent);
			}else {
				Intent intent=new Intent(context,Setting.class);
				context.startActivity(intent);
			}
		}  else if (v.getId() == center_ye.getId()) {//余额管理
			if(prefUtil.getString("appauthid","").equals("")){
				Intent intent=new Intent(context,Login.class);
				context.startActivity(intent);
			}else {
				Intent intent=new Intent(context,RemainingSum.class);
				context.startActivity(intent);
			}
		}  else if (v.getId() == center_dtgl.getId()) {//动态管理
			if(prefUtil.getString("appauthid","").equals("")){
				Intent intent=new Intent(context,Login.class);
				context.startActivity(intent);
			}else {
				Intent intent=new Intent(context,DynamicManagement.class);
				context.startActivity(intent);
			}
		}  else if (v.getId() == center_spgl.getId()) {//商品管理
			if(prefUtil.getString("appauthid","").equals("")){
				Intent intent=new Intent(context,Login.class);
				context.startActivity(intent);
			}else {
				Intent intent=new Intent(context,GoodsManagement.class);
				context.startActivity(intent);
			}
		}
		else if (v.getId() == center_zzgl.getId()) {//资质管理
			if(prefUtil.getString("appauthid","").equals("")){
				Intent intent=new Intent(context,Login.class);
				context.startActivity(intent);
			}else {
				Intent intent=new Intent(context,QualificationsManagement.class);
				context.startActivity(intent);
			}
		}
		else if (v.getId() == center_gszl.getId()) {//企业资料
			if(prefUtil.getString("appauthid","").equals("")){
				Intent intent=new Intent(context,Login.class);
				context.startActivity(intent);
			}else {
				Intent intent=new Intent(context,CompanyProfile.class);
				context.startActivity(intent);
			}
		}
		else if (v.getId() == center_wdxx.getId()) {//我的信息
			if(prefUtil.getString("appauthid","").equals("")){
				Intent intent=new Intent(context,Login.class);
				context.startActivity(intent);
			}else {
				Intent intent=new Intent(context,MyInfomation.class);
				context.startActivity(intent);
			}
		}
		else if (v.getId() == center_wdtg.getId()) {//我的推广
			if(prefUtil.getString("appauthid","").equals("")){
				Intent intent=new Intent(context,Login.class);
				context.startActivity(intent);
			}else {
				Intent intent=new Intent(context,MyPromotion.class);
				context.startActivity(intent);
			}
		}
		else if (v.getId() == center_wdgg.getId()) {//我的广告
			if(prefUtil.getString("appauthid","").equals("")){
				Intent intent=new Intent(context,Login.class);
				context.startActivity(intent);
			}else {
				// Opens the same ForumActivity as the center_lt_tv branch, except that this one
				// requires login first.
				Intent intent=new Intent(context,ForumActivity.class);
				context.startActivity(intent);
			}
		}

		else if (v.getId() == center_cart_tv.getId()) {//购物车
			// No login check here, so the cart opens even for a logged-out user.
			Intent intent=new Intent(context,ShoppingCart.class);
			context.startActivity(intent);
		}

		else if (v.getId() == center_lt_tv.getId()) {//论坛
			// Also opens without a login check.
			Intent intent=new Intent(context,ForumActivity.class);
			context.startActivity(intent);
		}
	}


	@Override
	protected void initData() {

		// The "mark" request is built before the login check, so if this runs with an empty
		// appauthid it is still sent with an empty appauth value.
		RequestParams requestParams=new RequestParams();
		requestParams.put("act","member_setting");
		requestParams.put("appauth", prefUtil.getString("appauthid",""));
		// The tag given to setRequst must equal the string tested in onfinish, or the reply is
		// ignored.
		setRequst(requestParams,"mark");
		lbtRequest();
		// Only the member_index request, tagged "center", depends on login. The ad request just
		// above goes out either way.
		if(!prefUtil.getString("appauthid","").equals("")){
			RequestParams requestParams1=new RequestParams();
			requestParams1.put("act", "member_index");
			requestParams1.put("appauth", prefUtil.getString("appauthid",""));
			setRequst(requestParams1,"center");
		}
		

	}

	/**
	 * Asks for the ad with a fixed itemid and no appauth, so the ad does not depend on who is
	 * logged in.
	 */
	private void lbtRequest() {
		RequestParams requestParams=new RequestParams();
		requestParams.put("act", "ad_app");
		requestParams.put("itemid", "33");
		setRequst(requestParams, "lbt");
	}


	/**
	 * The three tags are handled independently, in whatever order the replies arrive. A reply with
	 * any other tag falls through all branches and is dropped.
	 */
	@Override
	protected void onfinish(String result, String tag) {
		if(tag.equals("center")){

			try {
				JSONObject object=new JSONObject(result);

				// Both cache policies are off, so the avatar is fetched again on every reply and a
				// changed picture shows at once. It is scaled to 200 by 200 before the circle
				// crop, and the center_head drawable is shown while loading and on failure.
				Picasso.with(context).load(gRes.valueOf(object.getString("avatar"))).resize(200, 200).transform(new CircleTransform()).placeholder(gRes.getDrawableId("center_head")).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).error(gRes.getDrawableId("center_head")).into(center_head);
				center_name_tv.setText(object.getString("username"));
				// A count of exactly "0" hides its badge. Any other string, such as "3", is shown
				// as is. A missing key throws, and the empty catch below leaves the remaining
				// views unchanged.
				if(object.getString("pay").equals("0")){
					center_num_dfk.setVisibility(View.GONE);
				}else{
					center_num_dfk.setVisibility(View.VISIBLE);
					center_num_dfk.setText(object.getString("pay"));
				}
				if(object.getString("receive").equals("0")){
					center_num_dsh.setVisibility(View.GONE);
				}else{
					center_num_dsh.setVisibility(View.VISIBLE);
					center_num_dsh.setText(object.getString("receive"));
				}
				if(object.getString("commont").equals("0")){
					center_num_dpj.setVisibility(View.GONE);
				}else{
					center_num_dpj.setVisibility(View.VISIBLE);
					center_num_dpj.setText(object.getString("commont"));
				}
				// The font shrinks as the balance string gets longer. "12.50" (5 characters) gets
				// 15, "1234.56" (7) gets 10, and "12345.67" (8 or more) gets 8.
				if (object.getString("money").length()>5&&object.getString("money").length()<8) {
					center_price_tv.setTextSize(10);
				} else if(object.getString("money").length()<=5)
				{
					center_price_tv.setTextSize(15);
				}else
				{

					center_price_tv.setTextSize(8);
				}
				// Any exception in this block is swallowed without logging. Views already set
				// earlier in the block keep their new values, and later ones keep their old
				// values.
				center_price_tv.setText(""+object.getString("money"));

			} catch (Exception e) {
			}

		}else if(tag.equals("mark")){
			try {
				JSONObject jsonObject=new JSONObject(result);
				// flag keeps the raw status string. Only "0" shows ll_flag, and any other value,
				// including a missing key that throws first, leaves it as it was or hides it.
				flag=jsonObject.getString("status");
				if (flag.equals("0")) {
					ll_flag.setVisibility(View.VISIBLE);
				}else{
					ll_flag.setVisibility(View.GONE);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}else if(tag.equals("lbt")){


			try {
				// Only the first ad in the array is used. An empty array throws at get(0), the
				// catch prints it, and no image or click listener is set.
				final List<Def1LbtBean> lbtList=JSON.parseArray(result, Def1LbtBean.class);
				Picasso.with(context).load(gRes.valueOf(lbtList.get(0).thumb)).placeholder(gRes.getDrawableId("default_gg")).error(gRes.getDrawableId("default_gg")).into(guanggao);
				// A new listener replaces the old one on each "lbt" reply. It reads the captured
				// list, so a tap always uses the latest loaded ad.
				guanggao.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// An empty link makes the tap do nothing. Otherwise the link and title go
						// to the web view screen as "data" and "title".
						if(!lbtList.get(0).image_url.equals("")){
							Intent intent=new Intent(context, WebViewActivty.class);
							intent.putExtra("data", lbtList.get(0).image_url);
							intent.putExtra("title",lbtList.get(0).title );
							context.startActivity(intent);
						}

					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

}
