/*
 * Shows one store. initData sends act=list_store with the store's userid, tagged "show", and
 * onfinish takes the first record of the reply. Logo, company, address and promotion line go to
 * the header through ShowActivity.show, and then one square picture per goods is appended to the
 * view named body.
 */
package com.evrorex.tp005.enterprise;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evrorex.tp005.base.ShowActivity;
import com.evrorex.tp005.utils.Dp2pxUtil;
import com.evrorex.tp005.utils.MCResource;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

/**
 * A store (extra id = its userid): logo, company, address, promotion line and its goods pictures.
 */
public class EnterpriseShow extends ShowActivity {

	@Override
	protected String title() {
		return "店铺";
	}

	@Override
	protected void initData() {
		RequestParams params = new RequestParams();
		params.put("act", "list_store");
		params.put("userid", getIntent().getStringExtra("id"));
		setRequst(params, "show");
	}

	@Override
	protected void onfinish(String json, String type) {
		EnterpriseBean bean = first(json, EnterpriseBean.class);
		if (bean == null) {
			return;
		}
		show(bean.thumb, bean.company, bean.address, bean.new_title);
		// Without a pictures list only the header is filled.
		if (bean.mall_thumb != null) {
			LinearLayout body = (LinearLayout) findViewById(gRes.getViewId("body"));
			// Each picture is 100 dp square; at density 2.0 that is 200 px a side.
			int size = Dp2pxUtil.dip2px(context, 100);
			for (StoreAttImglistBean goods : bean.mall_thumb) {
				ImageView image = new ImageView(context);
				body.addView(image, new LinearLayout.LayoutParams(size, size));
				// A blank goods thumb gives a null address, so the defaultbj picture stays in that
				// square.
				Picasso.with(context).load(MCResource.valueOf(goods.thumb)).placeholder(gRes.getDrawableId("defaultbj"))
						.error(gRes.getDrawableId("defaultbj")).into(image);
			}
		}
	}
}
