/*
 * Lets the user pick a company type and business modes on two picker screens and shows the picks
 * in com_type and com_mode. Tapping a row starts its picker for a result. onActivityResult tells
 * the picks apart by the result code the picker sets, not by the request code.
 */
package com.evrorex.tp005.other;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrorex.tp005.base.TitleActivity;

/**
 * Company registration: the company type (picked in RegistCompanyClass, result 20, extra
 * FromMars) and the business modes (RegistCompanyMode, result 21, extra FromMode, names joined by
 * ","). A cancelled pick changes nothing.
 */
public class RegisterCompany extends TitleActivity {

	private static final int PICK_TYPE = 1, PICK_MODE = 2;

	private TextView com_type, com_mode;
	private LinearLayout type_ll, mode_ll;

	@Override
	protected String layout() {
		return "activity_register_company";
	}

	@Override
	protected String title() {
		return "公司注册";
	}

	@Override
	protected void initView() {
		super.initView();
		type_ll = (LinearLayout) findViewById(gRes.getViewId("type_ll"));
		mode_ll = (LinearLayout) findViewById(gRes.getViewId("mode_ll"));
		com_type = (TextView) findViewById(gRes.getViewId("com_type"));
		com_mode = (TextView) findViewById(gRes.getViewId("com_mode"));
	}

	@Override
	protected void setOnClickListener() {
		super.setOnClickListener();
		type_ll.setOnClickListener(this);
		mode_ll.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == type_ll) {
			startActivityForResult(new Intent(context, RegistCompanyClass.class), PICK_TYPE);
		} else if (v == mode_ll) {
			startActivityForResult(new Intent(context, RegistCompanyMode.class), PICK_MODE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 20 comes from the type picker and 21 from the mode picker; a cancel returns another
		// code, so both labels keep their text.
		if (resultCode == 20) {
			// getStringExtra gives null when FromMars is absent, and setText(null) leaves the
			// label empty.
			com_type.setText(data.getStringExtra("FromMars"));
		} else if (resultCode == 21) {
			com_mode.setText(data.getStringExtra("FromMode"));
		}
	}
}
