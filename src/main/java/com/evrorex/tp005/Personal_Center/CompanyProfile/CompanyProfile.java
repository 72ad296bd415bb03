/*
 * Shows the signed-in member's company. initData posts act member_index with the appauth token
 * saved in the dianzan preferences. onfinish either toasts the reply's msg or fills the name, type
 * and mode views and keeps the introduction HTML. A tap on the introduction opens WebViewAct with
 * that HTML, and a tap on edit opens RegisterCompany. html stays empty until the reply arrives, so
 * an early tap opens WebViewAct with no content.
 */
package com.evrorex.tp005.Personal_Center.CompanyProfile;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evrorex.tp005.base.TitleActivity;
import com.evrorex.tp005.other.RegisterCompany;
import com.evrorex.tp005.utils.SharedPrefUtil;
import com.loopj.android.http.RequestParams;

/**
 * 公司资料 of the signed-in member (the centre opens it only then): company, type and modes from
 * the site's member data. Opens RegisterCompany, and WebViewAct with the introduction as HTML.
 */
public class CompanyProfile extends TitleActivity {

	private TextView company, com_type, com_mode, introduce, edit;
	/** The introduction's HTML; empty until the member data arrives. */
	private String html = "";

	@Override
	protected String layout() {
		return "activity_company_profile";
	}

	@Override
	protected String title() {
		return "公司资料";
	}

	@Override
	protected void initView() {
		super.initView();
		// Views are found by name through gRes, after super.initView has found back and title.
		company = (TextView) findViewById(gRes.getViewId("company"));
		com_type = (TextView) findViewById(gRes.getViewId("com_type"));
		com_mode = (TextView) findViewById(gRes.getViewId("com_mode"));
		introduce = (TextView) findViewById(gRes.getViewId("introduce"));
		edit = (TextView) findViewById(gRes.getViewId("edit"));
	}

	@Override
	protected void setOnClickListener() {
		super.setOnClickListener();
		// The screen listens to both, and onClick tells them apart by identity.
		introduce.setOnClickListener(this);
		edit.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		RequestParams params = new RequestParams();
		params.put("act", "member_index");
		// A missing token is sent as an empty string.
		params.put("appauth", new SharedPrefUtil(context, "dianzan").getString("appauthid", ""));
		// onfinish never checks the tag member and treats every reply as member data.
		setRequst(params, "member");
	}

	@Override
	protected void onfinish(String json, String type) {
		JSONObject member = JSON.parseObject(json);
		// A refused token gets {status, msg} without the company fields.
		if (member.getString("company") == null) {
			alertToast(member.getString("msg"));
			return;
		}
		company.setText(member.getString("company"));
		com_type.setText("公司类型：" + member.getString("com_type"));
		com_mode.setText("经营模式：" + member.getString("com_mode"));
		// Kept for onClick; the introduce view itself is not filled with it.
		html = member.getString("introduce");
	}

	@Override
	public void onClick(View v) {
		// super.onClick runs first so the back button still closes the screen.
		super.onClick(v);
		if (v == introduce) {
			Intent intent = new Intent(context, WebViewAct.class);
			intent.putExtra("data", html);
			startActivity(intent);
		} else if (v == edit) {
			startActivity(new Intent(context, RegisterCompany.class));
		}
	}
}
