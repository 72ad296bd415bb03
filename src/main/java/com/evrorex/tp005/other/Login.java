/*
 * Signs a member in. onClick checks both fields and posts act=login, tagged "login", and onfinish
 * reads status, msg and appauth from the JSON reply. On status "1" the token is saved, msg shown
 * and the screen closed, returning to the screen that opened it. Any other status only shows msg.
 */
package com.evrorex.tp005.other;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.evrorex.tp005.base.TitleActivity;
import com.evrorex.tp005.utils.SharedPrefUtil;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sign-in with name and password. The site's token is stored as "appauthid" in the preference
 * file "dianzan", which every screen that needs a member reads.
 */
public class Login extends TitleActivity {

	private EditText username, password;
	private Button submit;

	@Override
	protected String layout() {
		return "activity_login";
	}

	@Override
	protected String title() {
		return "登录";
	}

	@Override
	protected void initView() {
		super.initView();
		username = (EditText) findViewById(gRes.getViewId("username"));
		password = (EditText) findViewById(gRes.getViewId("password"));
		submit = (Button) findViewById(gRes.getViewId("submit"));
	}

	@Override
	protected void setOnClickListener() {
		super.setOnClickListener();
		submit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == submit) {
			// The name is trimmed, but the password is sent as typed, spaces included.
			String name = username.getText().toString().trim();
			String pass = password.getText().toString();
			if (name.equals("") || pass.equals("")) {
				alertToast("请输入用户名和密码");
				return;
			}
			RequestParams params = new RequestParams();
			params.put("act", "login");
			params.put("username", name);
			params.put("password", pass);
			setRequst(params, "login");
		}
	}

	@Override
	protected void onfinish(String json, String type) {
		try {
			JSONObject reply = new JSONObject(json);
			if ("1".equals(reply.getString("status"))) {
				// commit writes synchronously, so the token is stored before finish and the screen
				// returned to can read it in onResume.
				new SharedPrefUtil(context, "dianzan").putString("appauthid", reply.getString("appauth")).commit();
				alertToast(reply.getString("msg"));
				finish();
			} else {
				alertToast(reply.getString("msg"));
			}
		} catch (JSONException e) {
			// Reached when the reply is not JSON or lacks status, msg or appauth.
			alertToast("登录失败");
		}
	}
}
