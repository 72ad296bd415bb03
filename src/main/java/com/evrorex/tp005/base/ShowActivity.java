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
public abstract class ShowActivity extends TitleActivity {

	private TextView name, price, text;
	private ImageView thumb;

	@Override
	protected String layout() {
		return "activity_show";
	}

	@Override
	protected void initView() {
		super.initView();
		thumb = (ImageView) findViewById(gRes.getViewId("thumb"));
		name = (TextView) findViewById(gRes.getViewId("name"));
		price = (TextView) findViewById(gRes.getViewId("price"));
		text = (TextView) findViewById(gRes.getViewId("text"));
	}

	protected void show(String image, String itemName, String itemPrice, String itemText) {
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
