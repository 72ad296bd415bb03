/*
 * Holds one site module for ad slots, with a selected flag false by default.
 */
package com.evrorex.tp005.Personal_Center.advert;

/**
 * A site module that ad slots belong to; flag marks the selected one.
 */
public class AdvertmkBean {

	public String module;
	public String name;
	public boolean flag;
}
