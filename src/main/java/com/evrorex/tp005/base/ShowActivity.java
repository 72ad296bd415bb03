package com.evrorex.tp005.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrorex.tp005.utils.MCResource;
import com.squareup.picasso.Picasso;

/**
 * A detail screen (layout activity_show): back, title, picture, name, price or date, and text.
 * Subclasses request their item in initData and hand it to show.
 */
public abstract class ShowActivity extends BaseActivity {

	private TextView back, title, name, price, text;
	private ImageView thumb;

	@Override
	protected void setContentView() {
		setContentView(gRes.getLayoutId("activity_show"));
	}

	@Override
	protected void initView() {
		back = (TextView) findViewById(gRes.getViewId("back"));
		title = (TextView) findViewById(gRes.getViewId("title"));
		thumb = (ImageView) findViewById(gRes.getViewId("thumb"));
		name = (TextView) findViewById(gRes.getViewId("name"));
		price = (TextView) findViewById(gRes.getViewId("price"));
		text = (TextView) findViewById(gRes.getViewId("text"));
	}

	@Override
	protected void setOnClickListener() {
		back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == back) {
			finish();
		}
	}

	protected void show(String screenTitle, String image, String itemName, String itemPrice, String itemText) {
		title.setText(screenTitle);
		if (image == null) {
			thumb.setVisibility(View.GONE);
		} else {
			Picasso.with(context).load(MCResource.valueOf(image)).placeholder(gRes.getDrawableId("defaultbj"))
					.error(gRes.getDrawableId("defaultbj")).into(thumb);
		}
		name.setText(itemName);
		price.setText(itemPrice);
		text.setText(itemText);
	}
}
