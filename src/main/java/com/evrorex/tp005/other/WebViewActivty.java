package com.evrorex.tp005.other;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.evrorex.tp005.base.BaseActivity;

/**
 * A web page: extra data = its address, title = the page title.
 */
public class WebViewActivty extends BaseActivity {

	private TextView back, title;
	private WebView web;

	@Override
	protected void setContentView() {
		setContentView(gRes.getLayoutId("activity_webview"));
	}

	@Override
	protected void initView() {
		back = (TextView) findViewById(gRes.getViewId("back"));
		title = (TextView) findViewById(gRes.getViewId("title"));
		web = (WebView) findViewById(gRes.getViewId("web"));
		web.setWebViewClient(new WebViewClient());
		web.getSettings().setJavaScriptEnabled(true);
	}

	@Override
	protected void setOnClickListener() {
		back.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		title.setText(getIntent().getStringExtra("title"));
		web.loadUrl(getIntent().getStringExtra("data"));
	}

	@Override
	public void onClick(View v) {
		if (v == back) {
			finish();
		}
	}

	@Override
	protected void onfinish(String json, String type) {
	}
}
