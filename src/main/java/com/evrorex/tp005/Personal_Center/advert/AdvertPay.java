/*
 * Buys an ad slot. initData copies the extras into four labels. A tap on pay sends the slot's
 * order string and price to Billing.pay. A true result toasts success and closes the screen;
 * anything else toasts that nothing was bought and leaves the screen open for another try.
 */
package com.evrorex.tp005.Personal_Center.advert;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evrorex.tp005.base.TitleActivity;

import billing.Billing;

/**
 * Buying an ad slot chosen in MyAdvert (extras admc = name, adgg = width*height, adprice,
 * adtype = type name, adtypeid, adpid = slot id): shows the slot and pays for it through the
 * payment service.
 */
public class AdvertPay extends TitleActivity {

	private TextView name, size, price, type;
	private Button pay;

	@Override
	protected String layout() {
		return "activity_advert_pay";
	}

	@Override
	protected String title() {
		return "购买广告位";
	}

	@Override
	protected void initView() {
		super.initView();
		name = (TextView) findViewById(gRes.getViewId("ad_name"));
		size = (TextView) findViewById(gRes.getViewId("ad_size"));
		price = (TextView) findViewById(gRes.getViewId("ad_price"));
		type = (TextView) findViewById(gRes.getViewId("ad_type"));
		pay = (Button) findViewById(gRes.getViewId("pay"));
	}

	@Override
	protected void setOnClickListener() {
		super.setOnClickListener();
		pay.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		name.setText(getIntent().getStringExtra("admc"));
		size.setText("规格：" + getIntent().getStringExtra("adgg"));
		// The price extra is shown as given with 元 after it, e.g. "200" reads 价格：200元.
		price.setText("价格：" + getIntent().getStringExtra("adprice") + "元");
		type.setText("类型：" + getIntent().getStringExtra("adtype"));
	}

	@Override
	public void onClick(View v) {
		// super.onClick keeps the back button working.
		super.onClick(v);
		if (v == pay) {
			// The order names the slot and its type, as the pair pid|typeid.
			String order = getIntent().getStringExtra("adpid") + "|" + getIntent().getStringExtra("adtypeid");
			// The price text shown on screen is the amount passed; the screen closes only when pay
			// returns true.
			if (Billing.pay(order, getIntent().getStringExtra("adprice"))) {
				alertToast("购买成功");
				finish();
			} else {
				alertToast("支付未完成，广告位未购买");
			}
		}
	}
}
