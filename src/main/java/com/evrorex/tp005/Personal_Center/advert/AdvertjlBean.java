/*
 * Holds one bought ad as public string fields; a field the reply leaves out stays null.
 */
package com.evrorex.tp005.Personal_Center.advert;

/**
 * An ad the member bought; times are in seconds.
 */
public class AdvertjlBean {

	public String title;
	public String amount;
	public String fromtime;
	public String totime;
	public String time_status;
	public String image_src;
}
