/*
 * Shows an HTML string passed in the launching intent's "data" extra in a WebView with zoom and
 * JavaScript on. setContentView reads the extra, initView sets up the view, and initData loads the
 * string.
 */
package com.evrorex.tp005.Personal_Center.CompanyProfile;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evrorex.tp005.base.BaseActivity;

public class WebViewAct extends BaseActivity {
	private String data;
	private WebView web_act;
	private WebSettings webSettings;

	@Override
	protected void setContentView() {
		setContentView(gRes.getLayoutId("activity_web"));
		data = getIntent().getStringExtra("data");
	}

	@Override
	protected void initView() {
		web_act = (WebView) findViewById(gRes.getViewId("web_act"));
		// Loading the tapped URL here and returning true keeps link navigation inside this WebView
		// instead of handing it to another app.
		web_act.setWebViewClient(new HelloWebViewClient());
		webSettings = web_act.getSettings();
		webSettings.setSupportZoom(true); // 设置支持缩放
		webSettings.setJavaScriptEnabled(true); // 设置支持javascript脚本
		webSettings.setDefaultTextEncodingName("utf-8");
	}

	@Override
	protected void initData() {
		web_act.loadData(data, "text/html; charset=UTF-8", null);
	}

	@Override
	protected void setOnClickListener() {

	}

	@Override
	protected void onfinish(String json, String type) {
	}

	// Web视图
	private class HelloWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}
	}

}
