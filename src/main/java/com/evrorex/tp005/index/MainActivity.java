package com.evrorex.tp005.index;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evrorex.tp005.base.BaseActivity;
import com.evrorex.tp005.base.BasePager;
import com.evrorex80362yz.templte.R;

/**
 * The app's start: the page named by the setting "index" above a bar of tabs.
 */
public class MainActivity extends BaseActivity {

	private FrameLayout content;
	private TextView tab_home;
	private TextView tab_category;
	private BasePager homePager;

	@Override
	protected void setContentView() {
		setContentView(gRes.getLayoutId("activity_main"));
	}

	@Override
	protected void initView() {
		content = (FrameLayout) findViewById(gRes.getViewId("content"));
		tab_home = (TextView) findViewById(gRes.getViewId("tab_home"));
		tab_category = (TextView) findViewById(gRes.getViewId("tab_category"));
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
		tab_category.setOnClickListener(this);
	}

	@Override
	protected void initData() {
	}

	@Override
	public void onClick(View v) {
		if (v == tab_home) {
			show(homePager, tab_home);
		} else if (v == tab_category) {
			// The screen named by the setting "category" (package pager).
			startActivity(new Intent().setClassName(this, "com.evrorex.tp005.pager." + getString(R.string.category)));
		}
	}

	@Override
	protected void onfinish(String json, String type) {
	}
}
