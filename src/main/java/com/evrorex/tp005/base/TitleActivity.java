/*
 * Gives a screen its top bar. setContentView inflates layout() by name. initView finds back and
 * title and sets the title from title(). setOnClickListener routes back to onClick, which
 * finishes. Subclasses that override these call super first, so the bar is wired before their own
 * views.
 */
package com.evrorex.tp005.base;

import android.view.View;
import android.widget.TextView;

/**
 * A screen under a top bar (layout activity_title, included by its layout) with a back button
 * and the screen's title. Without a layout of its own it is a plain screen (activity_plain).
 */
public abstract class TitleActivity extends BaseActivity {

	private TextView back;
	protected TextView title;

	/** The screen's title. */
	protected abstract String title();

	/** The screen's layout. */
	protected String layout() {
		return "activity_plain";
	}

	@Override
	protected void setContentView() {
		// The layout name resolves through gRes, so layout() must name an existing layout.
		setContentView(gRes.getLayoutId(layout()));
	}

	@Override
	protected void initView() {
		// Every layout used here must contain views named back and title.
		back = (TextView) findViewById(gRes.getViewId("back"));
		title = (TextView) findViewById(gRes.getViewId("title"));
		title.setText(title());
	}

	@Override
	protected void setOnClickListener() {
		back.setOnClickListener(this);
	}

	@Override
	protected void initData() {
	}

	@Override
	public void onClick(View v) {
		// Only back is handled here; subclasses handle their own views after calling
		// super.onClick.
		if (v == back) {
			finish();
		}
	}

	@Override
	protected void onfinish(String json, String type) {
	}
}
