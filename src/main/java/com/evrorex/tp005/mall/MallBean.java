/*
 * Plain holder for one goods record from list and detail replies; MallList shows title, price and
 * thumb, and MallShow adds introduce.
 */
package com.evrorex.tp005.mall;

/**
 * A goods; a1..a3, p1..p3, n1..n3 and attr1..attr3 describe its three attributes.
 */
public class MallBean {

	public String itemid;
	public String title;
	public String price;
	public String thumb;
	public String introduce;
	public String a1;
	public String a2;
	public String a3;
	public String p1;
	public String p2;
	public String p3;
	public String n1;
	public String n2;
	public String n3;
	public Attr attr1;
	public Attr attr2;
	public Attr attr3;
}
