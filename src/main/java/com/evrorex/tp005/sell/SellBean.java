/*
 * Plain holder for one supply record; SellShow reads thumb, title, price, unit, area and
 * introduce.
 */
package com.evrorex.tp005.sell;

/**
 * A supply offer.
 */
public class SellBean {

	public String itemid;
	public String title;
	public String price;
	public String thumb;
	public String unit;
	public String minamount;
	public String area;
	public String introduce;
}
