package com.evrorex.tp005.Personal_Center.order;

import android.view.View;
import android.widget.TextView;

import com.evrorex.tp005.base.BaseActivity;

/**
 * My orders, opened from the personal centre. Its int extra "flag" names the state the entry
 * stands for (1 待付款 and 我的订单, 2 待收货, 3 待评价, 4 待发货), but the only order list there is
 * is OrderdfhFragment (待发货), so every flag shows that one.
 */
public class MyOrder extends BaseActivity {

	private TextView back, title;

	@Override
	protected void setContentView() {
		setContentView(gRes.getLayoutId("activity_my_order"));
	}

	@Override
	protected void initView() {
		back = (TextView) findViewById(gRes.getViewId("back"));
		title = (TextView) findViewById(gRes.getViewId("title"));
		title.setText("我的订单");
		int content = gRes.getViewId("order_content");
		// A recreated screen gets its fragment back from the fragment manager.
		if (getFragmentManager().findFragmentById(content) == null) {
			getFragmentManager().beginTransaction().add(content, new OrderdfhFragment()).commit();
		}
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
