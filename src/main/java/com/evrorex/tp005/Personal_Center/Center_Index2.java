/*
 * Shows the personal-center screen, with the user's avatar, name, balance, order-count badges, a
 * banner ad and entry points to many account screens. Login state is read from one place: an empty
 * "appauthid" string in the "dianzan" SharedPrefUtil store means logged out. On each resume the
 * screen either resets the header to logged-out defaults or sends requests through BaseActivity's
 * setRequst. The replies come back to onfinish, keyed by the tags "mark", "lbt" and "center". A
 * single onClick dispatches every tap by view id, sending logged-out users to Login for most
 * entries.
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
 * 个人中心
 */
public class Center_Index2  extends BaseActivity { private String flag="1";
	/**
	 * Back arrow; tapping it finishes the activity, the same as goBackindex.
	 */
	private ImageView back;
	private ImageView center_setting_iv;
	/**
	 * Avatar view; it shows the "center_head" drawable when logged out or while loading, and a
	 * circle-cropped remote image after the "center" reply.
	 */
	private ImageView center_head;//个人头像
	private TextView center_name_tv,center_price_tv,center_cart_tv,center_lt_tv;//昵称  余额
	/**
	 * Entry rows; each one is a click target whose branch in onClick picks the destination screen.
	 */
	private RelativeLayout center_wdxx,center_wdmsg,center_ye,center_dtgl,center_spgl,center_zzgl,center_gszl;//我的消息 余额 动态管理 商品管理 资质管理 公司资料
	private RelativeLayout center_dfk,center_dsh,center_dpj,center_order;//待付款 待收货 待评价 我的订单
	private TextView center_wdsc_tv;//我的收藏
	private RelativeLayout center_dzgl;//地址管理
	private RelativeLayout center_zxzx;//咨询中心
	private RelativeLayout center_zxly,center_sqzw,center_zxjm;//在线留言  申请展位  在线解梦
	private LinearLayout center_wdgg;//我的广告
	private LinearLayout center_wdtg;//我的推广
	private TextView center_lljl_tv;//浏览记录
	private TextView   center_goods_attention_tv;//商品关注
	private TextView   center_stores_attention_tv;//店铺关注
	private TextView   center_stores_publish_tv;//发布

	/**
	 * Order-count badges; they are hidden when logged out or when the server count is the string
	 * "0".
	 */
	private TextView center_num_dfk,center_num_dsh,center_num_dpj;//待付款 待收货 待评价数量

	private LinearLayout center_account_ll;//帐户变动

	/**
	 * Preference store named "dianzan"; its "appauthid" value is the login token checked on every
	 * resume and in almost every click branch.
	 */
	private SharedPrefUtil prefUtil;

	/**
	 * Shown only when the "mark" reply reports status "0"; hidden for any other status.
	 */
	private LinearLayout ll_flag;

	/**
	 * Banner ad image; its click listener is attached only after the "lbt" reply has parsed, so
	 * taps before that do nothing.
	 */
	private ImageView guanggao;//轮播图


	@Override
	protected void setContentView() {
		// The layout is resolved by name through gRes rather than a generated R constant. prefUtil
		// is created here and onResume dereferences it, so this has to run before the first
		// resume.
		setContentView(gRes.getLayoutId("activity_center_index2"));
		prefUtil = new SharedPrefUtil(context, "dianzan");

	}

	@Override
	protected void onResume() {
		super.onResume();
		// An empty token means logged out, so every view a previous logged-in resume may have
		// filled is reset: default avatar, login prompt, hidden badges, zero balance. The ad and
		// ll_flag are left as they were.
		if (prefUtil.getString("appauthid","").equals("")){
			center_head.setImageResource(gRes.getDrawableId("center_head"));
			center_name_tv.setText("登录/注册");
			center_num_dfk.setVisibility(View.GONE);
			center_num_dsh.setVisibility(View.GONE);
			center_num_dpj.setVisibility(View.GONE);
			center_price_tv.setText("0.00");
		}else{
			// When logged in, everything is refreshed from the server on each resume, so changes
			// made on other screens show up on return.
			initData();
		}
	}

	@Override
	protected void initView() {
		// Each view is looked up by its resource name through gRes; these fields must be set
		// before setOnClickListener and onResume use them.
		center_wdmsg=(RelativeLayout) findViewById(gRes.getViewId("center_wdmsg"));
		center_lljl_tv=(TextView) findViewById(gRes.getViewId("center_lljl_tv"));
		back=(ImageView) findViewById(gRes.getViewId("back"));
		center_wdsc_tv=(TextView) findViewById(gRes.getViewId("center_wdsc_tv"));
		center_goods_attention_tv=(TextView) findViewById(gRes.getViewId("center_goods_attention_tv"));
		center_stores_attention_tv=(TextView) findViewById(gRes.getViewId("center_stores_attention_tv"));
		center_stores_publish_tv=(TextView) findViewById(gRes.getViewId("center_stores_publish_tv"));
		center_num_dfk=(TextView) findViewById(gRes.getViewId("center_num_dfk"));
		center_num_dsh=(TextView) findViewById(gRes.getViewId("center_num_dsh"));
		center_num_dpj=(TextView) findViewById(gRes.getViewId("center_num_dpj"));
		ll_flag=(LinearLayout) findViewById(gRes.getViewId("ll_flag"));

		center_account_ll=(LinearLayout) findViewById(gRes.getViewId("center_account_ll"));

		center_dfk=(RelativeLayout) findViewById(gRes.getViewId("center_dfk"));
		center_dsh=(RelativeLayout) findViewById(gRes.getViewId("center_dsh"));
		center_dpj=(RelativeLayout) findViewById(gRes.getViewId("center_dpj"));
		center_order=(RelativeLayout) findViewById(gRes.getViewId("center_order"));
		center_zxzx=(RelativeLayout) findViewById(gRes.getViewId("center_zxzx"));
        center_zxly=(RelativeLayout) findViewById(gRes.getViewId("center_zxly"));
        center_sqzw=(RelativeLayout) findViewById(gRes.getViewId("center_sqzw"));
        center_zxjm=(RelativeLayout) findViewById(gRes.getViewId("center_zxjm"));
        center_dzgl=(RelativeLayout) findViewById(gRes.getViewId("center_dzgl"));
        center_spgl=(RelativeLayout) findViewById(gRes.getViewId("center_spgl"));
        center_dtgl=(RelativeLayout) findViewById(gRes.getViewId("center_dtgl"));
        center_zzgl=(RelativeLayout) findViewById(gRes.getViewId("center_zzgl"));
        center_gszl=(RelativeLayout) findViewById(gRes.getViewId("center_gszl"));
        center_wdxx=(RelativeLayout) findViewById(gRes.getViewId("center_wdxx"));
        center_ye=(RelativeLayout) findViewById(gRes.getViewId("center_ye"));
		center_wdtg=(LinearLayout) findViewById(gRes.getViewId("center_wdtg"));
		center_wdgg=(LinearLayout) findViewById(gRes.getViewId("center_wdgg"));

        center_setting_iv=(ImageView) findViewById(gRes.getViewId("center_setting_iv"));
        center_head=(ImageView) findViewById(gRes.getViewId("center_head"));
        center_name_tv=(TextView) findViewById(gRes.getViewId("center_name_tv"));
        center_price_tv=(TextView) findViewById(gRes.getViewId("center_price_tv"));
		center_cart_tv=(TextView) findViewById(gRes.getViewId("center_cart_tv"));
		center_lt_tv=(TextView) findViewById(gRes.getViewId("center_lt_tv"));

        // The field guanggao maps to the layout id named "guanggaowei".
        guanggao=(ImageView) findViewById(gRes.getViewId("guanggaowei"));
	}
	
	/** 返回 **/
	public void goBackindex(View view){
		finish();
	}

	@Override
	protected void setOnClickListener() {
		// The activity itself is the listener for every entry, so onClick has to tell the taps
		// apart by comparing view ids.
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
		// Back is checked first and returns early, so it never reaches the login checks below.
		if (v.getId() == back.getId()) {
			finish();
			return ;
		}

		// Each branch that follows first checks the token and opens Login instead of the target
		// when it is empty.
		if(v.getId() == center_wdmsg.getId()){
			//我的消息
			if (prefUtil.getString("appauthid","").equals("")) {
				Intent intent = new Intent(context, Login.class);
				context.startActivity(intent);
			}else{
				Intent intent = new Intent(context, MineMessage.class);
				// MineMessage gets the int extra "flag" to choose its mode; this entry and the
				// consultation entry both pass 1, so they open the same mode.
				intent.putExtra("flag", 1);
				context.startActivity(intent);
			}
		}else if(v.getId() == center_zxly.getId()){
			//在线留言
			if (prefUtil.getString("appauthid","").equals("")){
				Intent intent = new Intent(context, Login.class);
				context.startActivity(intent);
			}else{
				Intent intent = new Intent(context, MineMessage.class);
				// Online messages open MineMessage with flag 3.
				intent.putExtra("flag", 3);
				context.startActivity(intent);
			}
		}else if(v.getId() == center_zxzx.getId()){
			//在线咨询
			if (prefUtil.getString("appauthid","").equals("")) {
				Intent intent = new Intent(context, Login.class);
				context.startActivity(intent);
			}else{
				Intent intent = new Intent(context, MineMessage.class);
				intent.putExtra("flag", 1);
				context.startActivity(intent);
			}
		}else if(v.getId() == center_zxjm.getId()){
			//在线解梦
			if (prefUtil.getString("appauthid","").equals("")) {
				Intent intent = new Intent(context, Login.class);
				context.startActivity(intent);
			}else{
				Intent intent = new Intent(context, MineMessage.class);
				// This entry opens MineMessage with flag 2.
				intent.putExtra("flag", 2);
				context.startActivity(intent);
			}
		}else if(v.getId() == center_sqzw.getId()){
			//申请展位
			if (prefUtil.getString("appauthid","").equals("")) {
				Intent intent = new Intent(context, Login.class);
				context.startActivity(intent);
			}else{
				Intent intent = new Intent(context, MineMessage.class);
				// Booth application opens MineMessage with flag 4.
				intent.putExtra("flag", 4);
				context.startActivity(intent);
			}
		}else if(v.getId() == center_lljl_tv.getId()){
			//浏览记录
			if(prefUtil.getString("appauthid","").equals("")) {
				Intent intent = new Intent(context, Login.class);
				context.startActivity(intent);
			}else{
				Intent intent = new Intent(context, BrowsingHistory.class);
				context.startActivity(intent);
			}
		}else if(v.getId() == center_goods_attention_tv.getId()){
			//商品关注
			if(prefUtil.getString("appauthid","").equals("")) {
				Intent intent = new Intent(context, Login.class);
				context.startActivity(intent);
			}else{
				Intent intent = new Intent(context, GoodsAttention.class);
				context.startActivity(intent);
			}
		}else if(v.getId() == center_stores_attention_tv.getId()){
			//店铺关注
			if(prefUtil.getString("appauthid","").equals("")) {
				Intent intent = new Intent(context, Login.class);
				context.startActivity(intent);
			}else{
				Intent intent = new Intent(context, StoreAttention.class);
				context.startActivity(intent);
			}
		}else if(v.getId() == center_stores_publish_tv.getId()){
			//发布
			if(prefUtil.getString("appauthid","").equals("")) {
				Intent intent = new Intent(context, Login.class);
				context.startActivity(intent);
			}else{
				Intent intent = new Intent(context, MyPublish.class);
				context.startActivity(intent);
			}
		}else if(v.getId() == center_wdsc_tv.getId()){
			//我的收藏
			if(prefUtil.getString("appauthid","").equals("")) {
				Intent intent = new Intent(context, Login.class);
				context.startActivity(intent);
			}else{
				Intent intent = new Intent(context, MyCollection.class);
				context.startActivity(intent);
			}
		}else if(v.getId() == center_account_ll.getId()){
			//账户变动
			if(prefUtil.getString("appauthid","").equals("")) {
				Intent intent = new Intent(context, Login.class);
				context.startActivity(intent);
			}else{
				Intent intent = new Intent(context, AccountControl.class);
				// Unlike the int extras elsewhere, this passes the String field flag, taken from
				// the last "mark" reply's status, or "1" if that reply has not arrived or failed
				// to parse.
				intent.putExtra("flag",flag);
				context.startActivity(intent);
			}
		}else if(v.getId() == center_dfk.getId()){
			//待付款
			if(prefUtil.getString("appauthid","").equals("")) {
				Intent intent = new Intent(context, Login.class);
				context.startActivity(intent);
			}else{
				Intent intent = new Intent(context, MyOrder.class);
				// MyOrder's int flag selects the order tab: 1 pending payment, 2 pending receipt,
				// 3 pending review.
				intent.putExtra("flag", 1);
				context.startActivity(intent);
			}
		}else if(v.getId() == center_dsh.getId()){
			//待收货
			if(prefUtil.getString("appauthid","").equals("")) {
				Intent intent = new Intent(context, Login.class);
				context.startActivity(intent);
			}else{
				Intent intent = new Intent(context, MyOrder.class);
				intent.putExtra("flag", 2);
				context.startActivity(intent);
			}
		}else if(v.getId() == center_dpj.getId()){
			//待评价
			if(prefUtil.getString("appauthid","").equals("")) {
				Intent intent = new Intent(context, Login.class);
				context.startActivity(intent);
			}else{
				Intent intent = new Intent(context, MyOrder.class);
				intent.putExtra("flag", 3);
				context.startActivity(intent);
			}
		}else if(v.getId() == center_order.getId()){
			//我的订单
			if(prefUtil.getString("appauthid","").equals("")) {
				Intent intent = new Intent(context, Login.class);
				context.startActivity(intent);
			}else{
			    Intent intent = new Intent(context, MyOrder.class);
				// "My orders" also passes 1, so it opens the same tab as pending payment.
				intent.putExtra("flag", 1);
				context.startActivity(intent);
			}
		}else if(v.getId() == center_dzgl.getId()){
			//地址管理
			if(prefUtil.getString("appauthid","").equals("")) {
				Intent intent = new Intent(context, Login.class);
				context.startActivity(intent);
			}else{
			    Intent intent = new Intent(context, AddressList.class);
				context.startActivity(intent);
			}
		}else if(v.getId() == center_setting_iv.getId()){
			//设置
			if(prefUtil.getString("appauthid","").equals("")) {
				Intent intent = new Intent(context, Login.class);
				context.startActivity(intent);
			}else{
				Intent intent = new Intent(context, Setting.class);
				context.startActivity(intent);
			}
		}else if(v.getId() == center_ye.getId()){
			//余额
			if(prefUtil.getString("appauthid","").equals("")) {
				Intent intent = new Intent(context, Login.class);
				context.startActivity(intent);
			}else{
				Intent intent = new Intent(context, RemainingSum.class);
				context.startActivity(intent);
			}
		}else if(v.getId() == center_dtgl.getId()){
			//动态管理
			if(prefUtil.getString("appauthid","").equals("")) {
				Intent intent = new Intent(context, Login.class);
				context.startActivity(intent);
			}else{
				Intent intent = new Intent(context, DynamicManagement.class);
				context.startActivity(intent);
			}
		}else if(v.getId() == center_spgl.getId()){
			//商品管理
			if(prefUtil.getString("appauthid","").equals("")) {
				Intent intent = new Intent(context, Login.class);
				context.startActivity(intent);
			}else{
				Intent intent = new Intent(context, GoodsManagement.class);
				context.startActivity(intent);
			}
		}else if(v.getId() == center_zzgl.getId()){
			//资质管理
			if(prefUtil.getString("appauthid","").equals("")) {
				Intent intent = new Intent(context, Login.class);
				context.startActivity(intent);
			}else{
				Intent intent = new Intent(context, QualificationsManagement.class);
				context.startActivity(intent);
			}
		}else if(v.getId() == center_gszl.getId()){
			//公司资料
			if(prefUtil.getString("appauthid","").equals("")) {
				Intent intent = new Intent(context, Login.class);
				context.startActivity(intent);
			}else{
				Intent intent = new Intent(context, CompanyProfile.class);
				context.startActivity(intent);
			}
		}else if(v.getId() == center_wdxx.getId()){
			//我的信息
			if(prefUtil.getString("appauthid","").equals("")) {
				Intent intent = new Intent(context, Login.class);
				context.startActivity(intent);
			}else{
				Intent intent = new Intent(context, MyInfomation.class);
				context.startActivity(intent);
			}
		}else if(v.getId() == center_wdtg.getId()){
			//我的推广
			if(prefUtil.getString("appauthid","").equals("")) {
				Intent intent = new Intent(context, Login.class);
				context.startActivity(intent);
			}else{
				Intent intent = new Intent(context, MyPromotion.class);
				context.startActivity(intent);
			}
		}else if(v.getId() == center_wdgg.getId()){
			//我的广告
			if(prefUtil.getString("appauthid","").equals("")) {
				Intent intent = new Intent(context, Login.class);
				context.startActivity(intent);
			}else{
				Intent intent = new Intent(context, MyAdvert.class);
				context.startActivity(intent);
			}
		}else if(v.getId() == center_cart_tv.getId()){
			// Cart and forum are the only entries opened without the login check.
			Intent intent = new Intent(context,ShoppingCart.class);
			context.startActivity(intent);
		}else if(v.getId() == center_lt_tv.getId()){
			//论坛
			Intent intent = new Intent(context, ForumActivity.class);
			context.startActivity(intent);
		}
	}

	@Override
	protected void initData() {
		// The "member_setting" request is sent even when logged out, with an empty appauth value;
		// its reply sets flag and ll_flag.
		RequestParams params =new RequestParams();
		params.put("act", "member_setting");
		params.put("appauth",prefUtil.getString("appauthid",""));
		setRequst(params, "mark");

		// The banner request does not depend on the token.
		lbtRequest();

		// Profile data is requested only with a non-empty token, because its reply fills the name,
		// avatar, badges and balance.
		if (!prefUtil.getString("appauthid","").equals("")){
			RequestParams params2 =new RequestParams();
			params2.put("act", "member_index");
			params2.put("appauth",prefUtil.getString("appauthid",""));
			setRequst(params2, "center");
		}
	}




	/**轮播图广告位接口**/
	private void lbtRequest() {
		// Asks the "ad_app" action for the fixed ad slot item; the reply is a JSON array handled
		// under the "lbt" tag.
		RequestParams params =new RequestParams();
		params.put("act", "ad_app");
		params.put("itemid", "33");
		setRequst(params, "lbt");
	}


	@Override
	protected void onfinish(String result, String tag) {
		// Assigned only in the "lbt" branch and never reassigned, so it stays effectively final
		// and the anonymous click listener below can capture it.
		List<Def1LbtBean> lbtList ;

		// The tag chosen at setRequst time decides which parser handles the body; an unknown tag
		// is ignored.
		if(tag.equals("center")){
			try {
				// Every key below is read with getString, which throws if the key is missing. The
				// broad catch ends the update at that point with no message, leaving later views
				// unchanged.
				JSONObject js = new JSONObject(result);
				// The avatar is fetched with both memory and network caching off, so a new avatar
				// at the same URL shows after resume; it is resized to 200x200 before the circle
				// crop.
				Picasso.with(context).load(gRes.valueOf(js.getString("avatar")))
						.resize(200,200)
						.transform(new CircleTransform())//必须在前面  在此才能设置圆形
						.placeholder(gRes.getDrawableId("center_head"))
						.memoryPolicy(MemoryPolicy.NO_CACHE)
						.networkPolicy(NetworkPolicy.NO_CACHE)
				        .error(gRes.getDrawableId("center_head"))//异常的时候显示的图片
						.into(center_head);

				center_name_tv.setText(js.getString("username"));

				// Counts are compared as strings, so only exactly "0" hides a badge; any other
				// value, for example "3", is shown as returned.
				if(js.getString("pay").equals("0")){
					center_num_dfk.setVisibility(View.GONE);
				}else{
					center_num_dfk.setVisibility(View.VISIBLE);
					center_num_dfk.setText(js.getString("pay"));
				}
				if(js.getString("receive").equals("0")){
					center_num_dsh.setVisibility(View.GONE);
				}else{
					center_num_dsh.setVisibility(View.VISIBLE);
					center_num_dsh.setText(js.getString("receive"));
				}
				if(js.getString("commont").equals("0")){
					center_num_dpj.setVisibility(View.GONE);
				}else{
					center_num_dpj.setVisibility(View.VISIBLE);
					center_num_dpj.setText(js.getString("commont"));
				}
				// Text size shrinks with the length of the balance string. For example "12.00" (5
				// characters) gets 15, "123.45" (6) gets 10, and "12345.67" (8) gets 8.
				if(js.getString("money").length()>5 && js.getString("money").length()<8){
					center_price_tv.setTextSize(10);
				}else if(js.getString("money").length()<=5){
					center_price_tv.setTextSize(15);
				}else{
					center_price_tv.setTextSize(8);
				}
				// The balance text is set last, so a failure in any earlier key leaves the
				// previous balance on screen.
				center_price_tv.setText(""+js.getString("money"));
			} catch (Exception e) {

			}
		}else if (tag.equals("mark")){
			try {
				JSONObject js = new JSONObject(result);
				// The status is kept in flag for the account-change click. If parsing fails, flag
				// keeps its previous value and ll_flag is not changed.
				this.flag=js.getString("status");
				if (this.flag.equals("0")){
					ll_flag.setVisibility(View.VISIBLE);
				}else {
					ll_flag.setVisibility(View.GONE);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}else if (tag.equals("lbt")){
			try {
				// fastjson maps the array to Def1LbtBean objects, and only the first one is used.
				// An empty array throws IndexOutOfBoundsException, which the catch logs, leaving
				// the image as it was and no listener attached.
				lbtList = JSON.parseArray(result,Def1LbtBean.class);
				Picasso.with(context).load(gRes.valueOf(lbtList.get(0).thumb))
						.placeholder(gRes.getDrawableId("default_gg"))
						.error(gRes.getDrawableId("default_gg"))
						.into(guanggao);
				// Each "lbt" reply replaces the listener, so a tap always uses the most recent
				// list.
				guanggao.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						// The web page opens only when the first item's image_url is non-empty;
						// the URL goes in "data" and the item's title in "title".
						if (!lbtList.get(0).image_url.equals("")){
							Intent intent = new Intent(context, WebViewActivty.class);
							intent.putExtra("data", lbtList.get(0).image_url);
							intent.putExtra("title", lbtList.get(0).title);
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
