/*
 * Sends a buy request. A tap on submit checks that title and content are not blank, then posts act
 * buy_add with the itemid extra, the stored appauth token and the trimmed texts. onfinish reads
 * status and msg from the reply, always toasts msg, and closes the screen only when status is 1.
 */
package com.evrorex.tp005.Personal_Center.publish;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.evrorex.tp005.base.TitleActivity;
import com.evrorex.tp005.domain.TongYongBean;
import com.evrorex.tp005.utils.SharedPrefUtil;
import com.loopj.android.http.RequestParams;

/**
 * Posts a buy request (extra itemid, "-1" for a new one) with its title and content.
 */
public class NewBuyFabu extends TitleActivity {

	private EditText name, text;
	private Button submit;

	@Override
	protected String layout() {
		return "activity_fabu";
	}

	@Override
	protected String title() {
		return "发布求购";
	}

	@Override
	protected void initView() {
		super.initView();
		name = (EditText) findViewById(gRes.getViewId("name"));
		text = (EditText) findViewById(gRes.getViewId("text"));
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
			// Both texts are trimmed first, so a field of only spaces counts as empty and nothing
			// is sent.
			if (name.getText().toString().trim().equals("") || text.getText().toString().trim().equals("")) {
				alertToast("请填写标题和内容");
				return;
			}
			RequestParams params = new RequestParams();
			params.put("act", "buy_add");
			params.put("itemid", getIntent().getStringExtra("itemid"));
			params.put("appauth", new SharedPrefUtil(context, "dianzan").getString("appauthid", ""));
			params.put("title", name.getText().toString().trim());
			params.put("content", text.getText().toString().trim());
			// onfinish never checks the tag fabu.
			setRequst(params, "fabu");
		}
	}

	@Override
	protected void onfinish(String json, String type) {
		TongYongBean bean = JSON.parseObject(json, TongYongBean.class);
		alertToast(bean.msg);
		// "1".equals keeps the screen open on any other or missing status, so the user can correct
		// the texts and send again.
		if ("1".equals(bean.status)) {
			finish();
		}
	}
}
