/*
 * Holds one order awaiting shipment as six strings behind plain getters and setters; unset ones
 * stay null.
 */
package com.evrorex.tp005.Personal_Center.order;

/**
 * An order awaiting shipment.
 */
public class DshlistBean {

	private String number;
	private String mallid;
	private String title;
	private String thumb;
	/**
	 * Price and amount are text like the rest, so computing a total means parsing both first and
	 * handling null.
	 */
	private String price;
	private String amount;

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getMallid() {
		return mallid;
	}

	public void setMallid(String mallid) {
		this.mallid = mallid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}
}
