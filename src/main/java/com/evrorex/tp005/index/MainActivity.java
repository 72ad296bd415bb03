/*
 * Hosts two pages inside the content frame and swaps them on tab taps, while the other three tabs
 * start separate screens. Both pages are built once in initView by reflection from class names in
 * string resources, so each page class needs a public constructor taking a Context. show replaces
 * whatever the frame holds with the page's root view and recolours the home and mine tabs. The
 * centre page reloads each time its tab is tapped and on every resume while it is in the frame.
 */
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
 * The app's start: a bar of tabs under the page shown. 首页 shows the page named by the setting
 * "index", 分类 opens the screen named by "category", 资讯 and 店铺 open the article and store
 * lists, 我的 shows the page Index_p named by "center".
 */
public class MainActivity extends BaseActivity {

	/**
	 * Holds exactly one page's root view at a time.
	 */
	private FrameLayout content;
	private TextView tab_home;
	private TextView tab_category, tab_article, tab_store, tab_mine;
	private BasePager homePager;
	private BasePager minePager;

	@Override
	protected void setContentView() {
		setContentView(gRes.getLayoutId("activity_main"));
	}

	@Override
	protected void initView() {
		content = (FrameLayout) findViewById(gRes.getViewId("content"));
		tab_home = (TextView) findViewById(gRes.getViewId("tab_home"));
		tab_category = (TextView) findViewById(gRes.getViewId("tab_category"));
		tab_article = (TextView) findViewById(gRes.getViewId("tab_article"));
		tab_store = (TextView) findViewById(gRes.getViewId("tab_store"));
		tab_mine = (TextView) findViewById(gRes.getViewId("tab_mine"));
		// Built once here; every later tab tap reuses these two objects rather than creating new
		// ones.
		homePager = createPager(getString(R.string.index));
		// The centre page's class is Index_p followed by the center setting; for example a setting
		// of 1 gives com.evrorex.tp005.pager.Index_p1.
		minePager = createPager("Index_p" + getString(R.string.center));
		show(homePager, tab_home);
	}

	/** Creates the page class of that name (package pager) with this activity as its context. */
	private BasePager createPager(String name) {
		// Any failure, whether no such class, no Context constructor, a throwing constructor or a
		// class that is not a BasePager, becomes IllegalStateException, so a wrong setting stops
		// the activity at start.
		try {
			return (BasePager) Class.forName("com.evrorex.tp005.pager." + name)
					.getConstructor(Context.class).newInstance(this);
		} catch (Exception e) {
			throw new IllegalStateException("no page " + name, e);
		}
	}

	private void show(BasePager page, TextView tab) {
		// Removing first also detaches the page's root view when it is already shown, since adding
		// a view that still has a parent throws.
		content.removeAllViews();
		content.addView(page.rootView);
		// Only these two tabs change colour, as only they show a page in the frame.
		tab_home.setTextColor(getResources().getColor(tab == tab_home ? R.color.main_color : R.color.text_color));
		tab_mine.setTextColor(getResources().getColor(tab == tab_mine ? R.color.main_color : R.color.text_color));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The centre page doesn't load by itself; reloading on return shows a sign-in done meanwhile.
		if (minePager.rootView.getParent() == content) {
			minePager.inData(0);
		}
	}

	/** The back button of the centre pages (XML onClick): back to the home page. */
	public void goBackindex(View v) {
		show(homePager, tab_home);
	}

	@Override
	protected void setOnClickListener() {
		tab_home.setOnClickListener(this);
		tab_category.setOnClickListener(this);
		tab_article.setOnClickListener(this);
		tab_store.setOnClickListener(this);
		tab_mine.setOnClickListener(this);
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
		} else if (v == tab_article) {
			startActivity(new Intent(this, ArticleList2.class));
		} else if (v == tab_store) {
			startActivity(new Intent(this, EnterpriseList2.class));
		} else if (v == tab_mine) {
			show(minePager, tab_mine);
			// Reloads on every tap, even when the centre page was already showing.
			minePager.inData(0);
		}
	}

	@Override
	protected void onfinish(String json, String type) {
	}
}
