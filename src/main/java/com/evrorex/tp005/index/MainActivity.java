package com.evrorex.tp005.index;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evrorex.tp005.Article.ArticleList2;
import com.evrorex.tp005.base.BaseActivity;
import com.evrorex.tp005.base.BasePager;
import com.evrorex.tp005.enterprise.EnterpriseList2;
import com.evrorex80362yz.templte.R;

/**
 * The app's start: the page named by the setting "index" above a bar of tabs.
 */
public class MainActivity extends BaseActivity {

	private FrameLayout content;
	private TextView tab_home;
	private TextView tab_article, tab_store;
	private BasePager homePager;

	@Override
	protected void setContentView() {
		setContentView(gRes.getLayoutId("activity_main"));
	}

	@Override
	protected void initView() {
		content = (FrameLayout) findViewById(gRes.getViewId("content"));
		tab_home = (TextView) findViewById(gRes.getViewId("tab_home"));
		tab_article = (TextView) findViewById(gRes.getViewId("tab_article"));
		tab_store = (TextView) findViewById(gRes.getViewId("tab_store"));
		homePager = createPager(getString(R.string.index));
		show(homePager, tab_home);
	}

	/** Creates the page class of that name (package pager) with this activity as its context. */
	private BasePager createPager(String name) {
		try {
			return (BasePager) Class.forName("com.evrorex.tp005.pager." + name)
					.getConstructor(Context.class).newInstance(this);
		} catch (Exception e) {
			throw new IllegalStateException("no page " + name, e);
		}
	}

	private void show(BasePager page, TextView tab) {
		content.removeAllViews();
		content.addView(page.rootView);
		tab_home.setTextColor(tab == tab_home ? 0xFFE53935 : 0xFF333333);
	}

	@Override
	protected void setOnClickListener() {
		tab_home.setOnClickListener(this);
		tab_article.setOnClickListener(this);
		tab_store.setOnClickListener(this);
	}

	@Override
	protected void initData() {
	}

	@Override
	public void onClick(View v) {
		if (v == tab_home) {
			show(homePager, tab_home);
		} else if (v == tab_article) {
			startActivity(new Intent(this, ArticleList2.class));
		} else if (v == tab_store) {
			startActivity(new Intent(this, EnterpriseList2.class));
		}
	}

	@Override
	protected void onfinish(String json, String type) {
	}
}
