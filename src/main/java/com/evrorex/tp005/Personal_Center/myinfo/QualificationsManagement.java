/*
 * Plain screen titled 资质管理 with only the back bar; it requests nothing at all.
 */
package com.evrorex.tp005.Personal_Center.myinfo;

import com.evrorex.tp005.base.TitleActivity;

/**
 * 资质管理.
 */
public class QualificationsManagement extends TitleActivity {

	@Override
	protected String title() {
		return "资质管理";
	}
}
