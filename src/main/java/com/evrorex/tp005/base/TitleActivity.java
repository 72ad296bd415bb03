package com.evrorex.tp005.base;

import android.view.View;
import android.widget.TextView;

/**
 * A plain screen with a back button, its title and a line of text (layout activity_plain).
 */
public abstract class TitleActivity extends BaseActivity {

	private TextView back;
	protected TextView title, text;

	/** The screen's title. */
	protected abstract String title();

	@Override
	protected void setContentView() {
		setContentView(gRes.getLayoutId("activity_plain"));
	}

	@Override
	protected void initView() {
		back = (TextView) findViewById(gRes.getViewId("back"));
		title = (TextView) findViewById(gRes.getViewId("title"));
		text = (TextView) findViewById(gRes.getViewId("text"));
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
		if (v == back) {
			finish();
		}
	}

	@Override
	protected void onfinish(String json, String type) {
	}
}
