/*
 * Holds one buy request as public string fields; a missing field stays null.
 */
package com.evrorex.tp005.buy;

/**
 * A buy request; addtime is in seconds.
 */
public class BuyBean {

	public String itemid;
	public String title;
	public String thumb;
	public String addtime;
	public String introduce;
}
