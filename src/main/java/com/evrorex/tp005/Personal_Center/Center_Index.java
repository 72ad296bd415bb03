/*
 * Opens the personal centre. setContentView reads the setting center and either hands over to
 * another variant and closes, or builds the page Index_p1 by reflection and shows its view.
 * onResume reloads that page every time the screen comes back.
 */
package com.evrorex.tp005.Personal_Center;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.evrorex.tp005.base.BaseActivity;
import com.evrorex.tp005.base.BasePager;
import com.evrorex80362yz.templte.R;

/**
 * The personal centre that every page header opens. The setting "center" picks the variant: 2 and
 * 3 open Center_Index2 / Center_Index3 and close this one; 1 shows the page Index_p1 here.
 */
public class Center_Index extends BaseActivity {

	private BasePager page;

	@Override
	protected void setContentView() {
		String center = getString(R.string.center);
		if (!center.equals("1")) {
			startActivity(new Intent().setClassName(this, "com.evrorex.tp005.Personal_Center.Center_Index" + center));
			finish();
			return;
		}
		try {
			// The class is loaded by name through its Context constructor; a missing class or
			// constructor becomes an IllegalStateException that stops the screen.
			page = (BasePager) Class.forName("com.evrorex.tp005.pager.Index_p1")
					.getConstructor(Context.class).newInstance(this);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		setContentView(page.rootView);
	}

	@Override
	protected void onResume() {
		// page stays null after a hand-over, and the check keeps inData from running on nothing.
		super.onResume();
		// The page doesn't load by itself; reloading on return shows a sign-in done meanwhile.
		if (page != null) {
			page.inData(0);
		}
	}

	/**
	 * These hooks stay empty because BaseActivity.onCreate still calls them after a hand-over,
	 * when no views were set.
	 */
	@Override
	protected void initView() {
	}

	@Override
	protected void setOnClickListener() {
	}

	@Override
	protected void initData() {
	}

	/**
	 * Public with one View parameter, the form a layout's onClick attribute calls; it closes the
	 * centre.
	 */
	public void goBackindex(View v) {
		finish();
	}

	@Override
	protected void onfinish(String json, String type) {
	}
}
