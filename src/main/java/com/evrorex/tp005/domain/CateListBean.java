/*
 * Plain holder filled from a site reply; every field is public and is read directly by the
 * screens.
 */
package com.evrorex.tp005.domain;

/**
 * A category or column from the site; flag marks the selected one.
 */
public class CateListBean {

	public String catid;
	public String catname;
	public String typeid;
	public String typename;
	public String thumb;
	public String introduce;
	public boolean flag;
}
