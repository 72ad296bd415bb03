/*
 * Plain holder for one top-level category parsed from a site reply, with its subcategories in
 * child.
 */
package com.evrorex.tp005.domain;

import java.util.List;

/**
 * A category with its subcategories (child may be null).
 */
public class CateListAllBean {

	public String typeid;
	public String typename;
	public boolean flag;
	public List<CateListBean> child;
}
