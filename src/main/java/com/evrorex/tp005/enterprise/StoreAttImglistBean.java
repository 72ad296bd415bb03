/*
 * Plain holder for one entry of a store's mall_thumb list.
 */
package com.evrorex.tp005.enterprise;

/**
 * A picture of a store's goods with its price.
 */
public class StoreAttImglistBean {

	public String thumb;
	public String price;
}
