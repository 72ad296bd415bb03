/*
 * Plain holder for an attribute's id and name from a goods record.
 */
package com.evrorex.tp005.mall;

/**
 * One attribute of a goods.
 */
public class Attr {

	public String id;
	public String name;
}
