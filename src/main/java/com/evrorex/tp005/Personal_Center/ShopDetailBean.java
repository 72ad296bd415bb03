/*
 * Holds a thread's own post as four strings behind plain getters and setters; unset ones stay
 * null.
 */
package com.evrorex.tp005.Personal_Center;

/**
 * A forum thread's own post; addtime is in seconds.
 */
public class ShopDetailBean {

	private String title;
	private String content;
	private String truename;
	private String addtime;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTruename() {
		return truename;
	}

	public void setTruename(String truename) {
		this.truename = truename;
	}

	/**
	 * Multiply by 1000 for milliseconds, e.g. 60 becomes 60000.
	 */
	public String getAddtime() {
		return addtime;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}
}
