/*
 * Opens the address from the data extra inside an in-app WebView with JavaScript turned on.
 */
package com.evrorex.tp005.other;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evrorex.tp005.base.TitleActivity;

/**
 * A web page: extra data = its address, title = the page title.
 */
public class WebViewActivty extends TitleActivity {

	private WebView web;

	@Override
	protected String layout() {
		return "activity_webview";
	}

	@Override
	protected String title() {
		return getIntent().getStringExtra("title");
	}

	@Override
	protected void initView() {
		super.initView();
		web = (WebView) findViewById(gRes.getViewId("web"));
		// With a WebViewClient set, links tapped in the page load in this view instead of opening
		// another app.
		web.setWebViewClient(new WebViewClient());
		web.getSettings().setJavaScriptEnabled(true);
	}

	@Override
	protected void initData() {
		web.loadUrl(getIntent().getStringExtra("data"));
	}
}
