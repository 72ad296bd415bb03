/*
 * Holds one ad slot for sale as public strings, with width and height as text.
 */
package com.evrorex.tp005.Personal_Center.advert;

/**
 * An ad slot for sale.
 */
public class AdverttgBean {

	public String pid;
	public String name;
	public String typeid;
	public String typename;
	public String width;
	public String height;
	public String price;
}
